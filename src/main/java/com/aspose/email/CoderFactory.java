/*
 * Supplies settings and a coder for stream encoding: copyTo wraps the source in an EncoderStream
 * that calls back into this factory, drains it into the destination and then flushes. Subclasses
 * provide createCopier, and may override handleEvent to receive the events the stream raises
 * through onEvent.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.Stream;

abstract class CoderFactory implements CoderEventHandler
{
	int bufferSize = 4096;
	boolean leaveOpen;
	int maxChunkSize = 64 * 1024;
	// set once a pipeline was made from the factory's settings
	boolean pipelineCreated;

	/**
	 * Only the destination is checked for null, and the flush runs only after the whole copy has
	 * finished.
	 */
	public final void copyTo(Stream source, Stream destinationStream)
	{
		if (destinationStream == null)
		{
			throw new ArgumentNullException("destinationStream");
		}

		EncoderStream encoderStream = new EncoderStream(source, this);
		StreamCopier.copyStream(encoderStream, destinationStream);
		destinationStream.flush();
	}

	abstract StreamCoder createCopier(Stream source, EncoderStream parent);

	@Override
	public final void onEvent(int id, Object data)
	{
		handleEvent(id, data);
	}

	/**
	 * The default ignores every event.
	 */
	void handleEvent(int id, Object data)
	{
	}

	final int getBufferSize()
	{
		return bufferSize;
	}

	final int getMaxChunkSize()
	{
		return maxChunkSize;
	}

	// the names the coder stream gives the pipeline and the buffer sizes
	final StreamCoder create(Stream source, EncoderStream parent)
	{
		return createCopier(source, parent);
	}

	final int getInputBufferSize()
	{
		return getBufferSize();
	}

	/**
	 * With the default settings this returns 65536, and the input size is 4096.
	 */
	final int getOutputBufferSize()
	{
		return getMaxChunkSize();
	}
}
