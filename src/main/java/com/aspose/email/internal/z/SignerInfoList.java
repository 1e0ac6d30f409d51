package com.aspose.email.internal.z;

public class SignerInfoList
{
}
