package com.aspose.email.internal.hx;

public class DateFormatter
{
}
