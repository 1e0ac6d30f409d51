package com.aspose.email.internal.text;

public class TextConverter
{
}
