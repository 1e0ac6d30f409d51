package com.aspose.email.internal.d;

public class ItemStore<T>
{
}
