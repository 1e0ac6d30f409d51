package com.aspose.email.internal.lang;

public class SizeLimits
{
}
