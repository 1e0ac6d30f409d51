package com.aspose.email.internal.crypto;

public class Sha1Hash
{
}
