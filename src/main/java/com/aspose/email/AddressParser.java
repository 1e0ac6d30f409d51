package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.system.exceptions.FormatException;

/**
 * Reads and writes the parts of mail addresses (RFC 5322 address lists, local parts and domains).
 */
final class AddressParser
{
	private static final String INVALID_ADDRESS = "The specified string is not in the form required for an e-mail address.";

	private AddressParser()
	{
	}

	/**
	 * Tells whether the character is an atom character (atext) of RFC 5322.
	 */
	static boolean isAtomChar(char c)
	{
		// Only ASCII letters and digits count; non-ASCII letters are not atom characters.
		if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9'))
		{
			return true;
		}
		return "!#$%&'*+-/=?^_`{|}~".indexOf(c) >= 0;
	}

	/**
	 * Tells whether the character can not stand in an address without encoding: control and non-ASCII characters.
	 */
	static boolean isSpecialChar(char c)
	{
		// This includes tab and DEL. appendQuoted lets tab through and rejects the rest.
		return c < 0x20 || c > 0x7e;
	}

	/**
	 * Appends a local part or a display name, quoting it when it is not a dot-atom
	 * (or a sequence of encoded words).
	 */
	static void appendQuoted(String value, TextBuilder builder)
	{
		if (value == null)
		{
			return;
		}

		// A value wrapped in =? and ?= keeps its spaces unquoted, so encoded words are not put in
		// quotes.
		boolean encodedWords = value.startsWith("=?") && value.endsWith("?=");
		// A leading or trailing dot, a double dot or an empty value forces quoting; an empty value
		// is written as "".
		boolean quote = value.length() == 0 || value.charAt(0) == '.' || value.charAt(value.length() - 1) == '.' || value.indexOf("..") >= 0;
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			// Control and non-ASCII characters throw instead of being quoted.
			if (c != '\t' && isSpecialChar(c))
			{
				throw new FormatException(INVALID_ADDRESS);
			}
			if (!isAtomChar(c) && c != '.' && !(c == ' ' && encodedWords))
			{
				quote = true;
			}
		}

		if (!quote)
		{
			builder.append(value);
			return;
		}

		builder.append('"');
		for (int i = 0; i < value.length(); i++)
		{
			char c = value.charAt(i);
			// Only quotes and backslashes are escaped, so a"b becomes "a\"b".
			if (c == '"' || c == '\\')
			{
				builder.append('\\');
			}
			builder.append(c);
		}
		builder.append('"');
	}

	/**
	 * Appends a domain: a domain literal as it is, a dot-atom after checking its characters.
	 */
	static void appendDomain(String host, TextBuilder builder)
	{
		// A bracketed domain literal is appended without checking its characters.
		if (host.startsWith("[") && host.endsWith("]"))
		{
			builder.append(host);
			return;
		}

		for (int i = 0; i < host.length(); i++)
		{
			char c = host.charAt(i);
			// Non-ASCII characters pass here, unlike in appendQuoted. Controls and ASCII non-atom
			// characters other than the dot throw.
			if (c < 0x20 || (c < 0x80 && !isAtomChar(c) && c != '.'))
			{
				throw new FormatException(INVALID_ADDRESS);
			}
		}
		builder.append(host);
	}

	/**
	 * Reads an address ("local@domain" or "&lt;local@domain&gt;") from value at index[0]. A comment that
	 * follows the address gives the display name when there is none yet.
	 */
	static String extractAddress(String value, int[] index, String[] displayName)
	{
		// index is read and written: it moves past the address and any trailing comment, but only
		// once validation passes.
		int pos = skipSpaces(value, index[0]);
		String address;
		if (pos < value.length() && value.charAt(pos) == '<')
		{
			// A '>' inside quotes does not close the address.
			int end = findClosing(value, pos + 1, '>');
			if (end < 0)
			{
				throw new FormatException(INVALID_ADDRESS);
			}
			address = value.substring(pos + 1, end).trim();
			pos = end + 1;
		}
		else
		{
			int end = pos;
			boolean quoted = false;
			while (end < value.length())
			{
				char c = value.charAt(end);
				if (c == '\\' && quoted)
				{
					// The backslash skips the next character, so end can pass the length, which
					// the Math.min calls below allow for.
					end += 2;
					continue;
				}
				if (c == '"')
				{
					quoted = !quoted;
				}
				else if (!quoted && (c == ' ' || c == '\t' || c == '('))
				{
					break;
				}
				end++;
			}
			address = value.substring(pos, Math.min(end, value.length()));
			pos = Math.min(end, value.length());
		}

		pos = skipSpaces(value, pos);
		if (pos < value.length() && value.charAt(pos) == '(')
		{
			int end = findClosing(value, pos + 1, ')');
			if (end < 0)
			{
				// An unclosed comment runs to the end of the value instead of throwing.
				end = value.length();
			}
			String comment = value.substring(pos + 1, end).trim();
			if ((displayName[0] == null || displayName[0].length() == 0) && comment.length() > 0)
			{
				displayName[0] = comment;
			}
			pos = Math.min(end + 1, value.length());
		}

		// Validation comes before the index moves, so a rejected address leaves index[0] where it
		// was.
		validateAddress(address);
		index[0] = pos;
		return address;
	}

	/**
	 * Reads the next address of an address list from str at index[0], up to the next comma or
	 * semicolon that stands outside quotes, comments and angle brackets. Returns null at the end.
	 */
	static MailAddress parseNext(String str, int[] index, boolean smtpCheck)
	{
		int pos = index[0];
		while (pos < str.length())
		{
			char c = str.charAt(pos);
			// Leading separators and white space are skipped, so ",; a@b" reads a@b.
			if (c != ',' && c != ';' && c != ' ' && c != '\t' && c != '\r' && c != '\n')
			{
				break;
			}
			pos++;
		}
		if (pos >= str.length())
		{
			index[0] = pos;
			return null;
		}

		int start = pos;
		boolean quoted = false;
		int comment = 0;
		boolean angle = false;
		while (pos < str.length())
		{
			char c = str.charAt(pos);
			if (c == '\\' && (quoted || comment > 0))
			{
				// An escape inside quotes or a comment skips the next character, so pos can pass
				// the length, and the Math.min below allows for that.
				pos += 2;
				continue;
			}
			if (quoted)
			{
				if (c == '"')
				{
					quoted = false;
				}
			}
			else if (c == '"')
			{
				quoted = true;
			}
			else if (c == '(')
			{
				comment++;
			}
			else if (c == ')' && comment > 0)
			{
				// An unmatched ')' outside a comment is ignored.
				comment--;
			}
			else if (comment == 0)
			{
				if (c == '<')
				{
					angle = true;
				}
				else if (c == '>')
				{
					angle = false;
				}
				else if (!angle && (c == ',' || c == ';'))
				{
					// A comma or semicolon inside angle brackets, quotes or a comment does not end
					// the address.
					break;
				}
				else if (!angle && c == ':')
				{
					// a group name ("name: a@b, c@d;") is skipped
					start = pos + 1;
				}
			}
			pos++;
		}
		pos = Math.min(pos, str.length());
		index[0] = pos;

		String text = str.substring(start, pos).trim();
		if (text.length() == 0)
		{
			// index has already moved past this item, so each recursion makes progress; an empty
			// item is an empty group name followed directly by a separator.
			return parseNext(str, index, smtpCheck);
		}

		return smtpCheck ? new MailAddress(text) : MailAddress.createAddress(text, null, true);
	}

	/**
	 * Skips white space and one comma; tells whether there was a comma.
	 */
	static boolean skipComma(String str, int[] index)
	{
		return skipSeparator(str, index, ',');
	}

	/**
	 * Skips white space and one semicolon; tells whether there was a semicolon.
	 */
	static boolean skipSemicolon(String str, int[] index)
	{
		return skipSeparator(str, index, ';');
	}

	private static boolean skipSeparator(String str, int[] index, char separator)
	{
		// White space is skipped even when no separator follows, so index can move without a
		// separator.
		int pos = skipSpaces(str, index[0]);
		if (pos < str.length() && str.charAt(pos) == separator)
		{
			index[0] = pos + 1;
			return true;
		}
		index[0] = pos;
		return false;
	}

	private static int skipSpaces(String value, int pos)
	{
		// Character.isWhitespace is used here, which takes in more characters than the fixed set
		// parseNext skips.
		while (pos < value.length() && Character.isWhitespace(value.charAt(pos)))
		{
			pos++;
		}
		return pos;
	}

	/**
	 * Returns -1 when nothing closes; a backslash escapes only inside quotes.
	 */
	private static int findClosing(String value, int pos, char closing)
	{
		boolean quoted = false;
		for (int i = pos; i < value.length(); i++)
		{
			char c = value.charAt(i);
			if (c == '\\' && quoted)
			{
				i++;
			}
			else if (c == '"')
			{
				quoted = !quoted;
			}
			else if (!quoted && c == closing)
			{
				return i;
			}
		}
		return -1;
	}

	private static void validateAddress(String address)
	{
		// The last '@' is used, so a quoted local part may contain '@'. at <= 0 means no '@' or an
		// empty local part.
		int at = address.lastIndexOf('@');
		if (at <= 0 || at == address.length() - 1)
		{
			throw new FormatException(INVALID_ADDRESS);
		}

		String local = address.substring(0, at);
		// A local part in quotes, at least two characters long, is accepted without checking its
		// characters.
		if (!(local.length() > 1 && local.charAt(0) == '"' && local.charAt(local.length() - 1) == '"'))
		{
			for (int i = 0; i < local.length(); i++)
			{
				char c = local.charAt(i);
				if (c < 0x20 || (c < 0x80 && !isAtomChar(c) && c != '.'))
				{
					throw new FormatException(INVALID_ADDRESS);
				}
			}
		}

		String domain = address.substring(at + 1);
		// A domain literal in brackets is not checked; dot placement is never checked here.
		if (!(domain.startsWith("[") && domain.endsWith("]")))
		{
			for (int i = 0; i < domain.length(); i++)
			{
				char c = domain.charAt(i);
				if (c < 0x20 || (c < 0x80 && !isAtomChar(c) && c != '.'))
				{
					throw new FormatException(INVALID_ADDRESS);
				}
			}
		}
	}
}
