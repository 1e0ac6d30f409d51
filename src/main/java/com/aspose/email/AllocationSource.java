package com.aspose.email;

/**
 * The store page an allocation bitmap was read from: the bitmap's first block lies at the
 * address of the page.
 */
interface AllocationSource
{
    PageReference getPageReference();

    /**
     * The place of a page in the file.
     */
    interface PageReference
    {
        long getAddress();
    }
}
