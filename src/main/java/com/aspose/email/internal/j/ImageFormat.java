package com.aspose.email.internal.j;

public class ImageFormat
{
}
