package com.aspose.email.internal.bits;

public class BitVector32
{
}
