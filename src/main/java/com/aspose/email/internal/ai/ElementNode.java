package com.aspose.email.internal.ai;

public class ElementNode
{
}
