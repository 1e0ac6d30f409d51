package com.aspose.email;

/**
 * <p>
 * Represents the status of a long-running OneNote operation.
 * </p>
 */
public class OnenoteOperation
{
}
