package com.aspose.email.internal.a;

/** The error of compressed data that can't be unpacked. */
public class CompressionException extends RuntimeException
{
}
