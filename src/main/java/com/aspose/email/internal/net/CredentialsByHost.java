package com.aspose.email.internal.net;

public interface CredentialsByHost
{
}
