package com.aspose.email.internal.n;

public class DirectoryHelper
{
}
