/*
 * A class with no members, fields or methods.
 */
package com.aspose.email.internal.runtime;

public class InstanceFactory
{
}
