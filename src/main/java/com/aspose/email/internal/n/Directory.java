package com.aspose.email.internal.n;

public class Directory
{
}
