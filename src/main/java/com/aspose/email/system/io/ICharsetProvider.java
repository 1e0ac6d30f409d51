package com.aspose.email.system.io;

/**
 * A text encoding as the stream readers and writers take it: the Java charset it stands for, and
 * the bytes (byte order mark) written before text in it.
 */
public interface ICharsetProvider
{
	java.nio.charset.Charset getCharset();

	byte[] getPreamble();
}
