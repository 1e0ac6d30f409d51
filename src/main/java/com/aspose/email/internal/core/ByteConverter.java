/*
 * Declares an empty public class with no fields or methods.
 */
package com.aspose.email.internal.core;

public class ByteConverter
{
}
