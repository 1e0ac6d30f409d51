package com.aspose.email.internal.a;

import com.aspose.email.internal.io.WrappedStream;
import com.aspose.email.system.io.Stream;

/** Reads the raw deflate data of another stream unpacked, as .NET's DeflateStream; see WrappedStream. */
public class DeflateStream extends WrappedStream
{
	public DeflateStream(Stream inner, int mode, boolean leaveOpen)
	{
		// mode and leaveOpen are passed on to WrappedStream unchanged.
		super(inner, mode, leaveOpen);
	}
}
