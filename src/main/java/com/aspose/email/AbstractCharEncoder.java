package com.aspose.email;

/**
	 Base for encoders that work on character buffers.

	*/
abstract class AbstractCharEncoder 
{
	/**
	 * Value returned by isDone().
	 */
	protected boolean done;
	/**
	 * Value returned by getCount().
	 */
	protected int count;

	public abstract boolean encode(char[][] array, int[] offset, int[] charBufferLength, int[] byteBufferLimit);

	public abstract int convert(int byteBufferOffset, int byteBufferLength);

	public abstract void skip(int skipCount);

	/**
		 Attaches a callback; does nothing by default.

		 @param callback the callback
	*/
	public void attach(EncoderCallback callback)
	{
	}

	public final boolean isDone()
	{
		return this.done;
	}

	public final int getCount()
	{
		return this.count;
	}
}
