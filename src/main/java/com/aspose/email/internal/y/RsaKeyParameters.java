package com.aspose.email.internal.y;

public class RsaKeyParameters
{
}
