package com.aspose.email.internal.ht;

import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/**
 * Work that writes into a java.io output stream through a library stream. Callers override the
 * one method their work is in, under any of the names process, invoke, write or execute: each
 * hands on to the next, so the runner reaches the overridden one.
 */
public abstract class StreamCallback
{
	private final OutputStream output;

	public StreamCallback(OutputStream output)
	{
		this.output = output;
	}

	public OutputStream getOutput()
	{
		return output;
	}

	/**
	 * Each of these four methods calls the next, so overriding any one is enough for the runner to
	 * reach the work.
	 */
	public void process(Stream stream)
	{
		invoke(stream);
	}

	public void invoke(Stream stream)
	{
		write(stream);
	}

	public void write(Stream stream)
	{
		execute(stream);
	}

	/**
	 * The end of the chain: when nothing is overridden, nothing is written.
	 */
	public void execute(Stream stream)
	{
	}
}
