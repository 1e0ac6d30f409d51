package com.aspose.email.internal.af;

public class ParseResult
{
}
