package com.aspose.email.internal.streams;

public class OutputStreamHandler
{
}
