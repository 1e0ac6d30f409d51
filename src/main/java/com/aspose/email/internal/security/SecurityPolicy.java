package com.aspose.email.internal.security;

public class SecurityPolicy
{
}
