package com.aspose.email.internal.text;

/**
 * The replacement characters for one character that an encoding cannot encode, handed out one
 * by one, as .NET's EncoderFallbackBuffer.
 */
public abstract class EncoderFallbackBuffer
{
	/** Takes the unknown character at index; true when there is a replacement to read. */
	public abstract boolean fallback(char charUnknown, int index);

	/** Takes the unknown surrogate pair at index; true when there is a replacement to read. */
	public abstract boolean fallback(char charUnknownHigh, char charUnknownLow, int index);

	/** The next replacement character, or '\0' when there is none left. */
	public abstract char getNextChar();

	/** Steps back one character; false at the start. */
	public abstract boolean movePrevious();

	/** The number of replacement characters left to read. */
	public abstract int getRemaining();

	/**
	 * Drains what is left, relying on getNextChar to return '\0' once empty. A buffer that never
	 * does keeps this loop running forever. The encoding loop also stops at the first '\0'.
	 */
	public void reset()
	{
		while (getNextChar() != 0)
		{
		}
	}
}
