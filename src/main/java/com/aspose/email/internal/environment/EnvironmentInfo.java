package com.aspose.email.internal.environment;

public class EnvironmentInfo
{
}
