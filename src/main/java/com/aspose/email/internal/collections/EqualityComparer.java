package com.aspose.email.internal.collections;

public class EqualityComparer
{
}
