package com.aspose.email.internal.imageformat;

public class ImageFormats
{
}
