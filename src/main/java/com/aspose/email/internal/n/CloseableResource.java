package com.aspose.email.internal.n;

public interface CloseableResource
{
}
