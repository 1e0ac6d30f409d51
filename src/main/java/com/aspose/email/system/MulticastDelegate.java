package com.aspose.email.system;

/**
 * Base of the delegate types declared by callers.
 */
public abstract class MulticastDelegate extends Delegate
{
}
