package com.aspose.email.internal.g;

public class DebugTrace
{
}
