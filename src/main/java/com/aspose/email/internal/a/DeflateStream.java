package com.aspose.email.internal.a;

public class DeflateStream
{
}
