package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.Stream;

/**
 * A write-only stream that passes a message on to another stream for sending: a line that
 * starts with a period gets a second one (the transparency of SMTP, RFC 5321 4.5.2), so that the
 * message cannot end the data early. Disposing it closes the other stream.
 */
class MessageStreamWriter extends Stream
{
	private Stream inner;
	private boolean lineStart = true;
	private long written;
	private com.aspose.email.system.exceptions.Exception errorHandler;

	MessageStreamWriter(Stream inner)
	{
		if (inner == null)
		{
			throw new ArgumentNullException("inner");
		}
		this.inner = inner;
	}

	/**
	 * Sets the error raised in place of a failure of the other stream; with none, the failure
	 * itself is raised.
	 */
	final void setErrorHandler(com.aspose.email.system.exceptions.Exception value)
	{
		errorHandler = value;
	}

	@Override
	public boolean canRead()
	{
		return false;
	}

	@Override
	public boolean canSeek()
	{
		return false;
	}

	@Override
	public boolean canWrite()
	{
		return inner != null;
	}

	/** The number of bytes written, periods added included. */
	@Override
	public long getLength()
	{
		return written;
	}

	@Override
	public void setLength(long value)
	{
		throw new NotSupportedException();
	}

	@Override
	public long getPosition()
	{
		return written;
	}

	@Override
	public void setPosition(long value)
	{
		throw new NotSupportedException();
	}

	@Override
	public int read(byte[] buffer, int offset, int count)
	{
		throw new NotSupportedException();
	}

	@Override
	public long seek(long offset, int origin)
	{
		throw new NotSupportedException();
	}

	@Override
	public void write(byte[] buffer, int offset, int count)
	{
		if (buffer == null)
		{
			throw new ArgumentNullException("buffer");
		}
		byte[] output = new byte[count * 2];
		int length = 0;
		for (int i = offset; i < offset + count; i++)
		{
			byte b = buffer[i];
			if (lineStart && b == '.')
			{
				output[length++] = '.';
			}
			output[length++] = b;
			lineStart = b == '\n';
		}
		try
		{
			inner.write(output, 0, length);
		}
		catch (RuntimeException ex)
		{
			if (errorHandler != null)
			{
				throw errorHandler;
			}
			throw ex;
		}
		written += length;
	}

	@Override
	public void flush()
	{
		if (inner != null)
		{
			inner.flush();
		}
	}

	@Override
	protected void dispose(boolean disposing)
	{
		if (disposing && inner != null)
		{
			inner.flush();
			inner.close();
			inner = null;
		}
	}
}
