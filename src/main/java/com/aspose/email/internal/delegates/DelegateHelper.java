package com.aspose.email.internal.delegates;

public class DelegateHelper
{
}
