package com.aspose.email;

/**
 * The store an allocation bitmap was read from and is written back to.
 */
interface AllocationSource
{
}
