package com.aspose.email;

/**
 * The mark added to the subject of a message in evaluation mode. Stand-in: no key is read, so
 * resolve finds no owner's mark and the evaluation mark stays on (its text is a hidden string).
 */
final class SubjectResolver
{
	private SubjectResolver()
	{
	}

	// The owner's mark read from the key data: none, as no key is accepted.
	static String resolve(byte[] source)
	{
		// Returns null for any source, so no owner's mark is found.
		return null;
	}

	// The evaluation mark.
	static String getDefault()
	{
		return StringDecoder.decode(new byte[] {});
	}
}
