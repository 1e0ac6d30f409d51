package com.aspose.email;

class ContentIdValidator
{
	/// A content id is unusable when it is empty or holds white space, control characters or angle brackets.
	static boolean isInvalid(String contentId)
	{
		if (contentId == null || contentId.trim().length() == 0)
		{
			return true;
		}

		for (int i = 0; i < contentId.length(); i++)
		{
			char c = contentId.charAt(i);
			// The check c <= ' ' covers space and every control character below 32, and 127 is
			// DEL. Characters above 127 are allowed.
			if (c <= ' ' || c == 127 || c == '<' || c == '>')
			{
				return true;
			}
		}
		return false;
	}
}
