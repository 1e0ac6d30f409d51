package com.aspose.email.internal.o;

public interface IWebProxy
{
}
