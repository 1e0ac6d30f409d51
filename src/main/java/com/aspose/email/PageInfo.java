package com.aspose.email;

/**
 * <p>
 * Represents a page of the items of a folder: how many items a page holds, which page it is
 * and, once loaded, how many items there are in all and whether it is the last page.
 * </p>
 */
public class PageInfo
{
    private final int itemsPerPage;
    private final int pageOffset;
    private int absoluteOffset;
    /**
     * Only the package constructor sets totalCount and lastPage, so the public constructors leave
     * them at 0 and false.
     */
    private int totalCount;
    private boolean lastPage;

    /**
     * <p>
     * Initializes the first page with the number of items per page.
     * </p>
     * @param itemsPerPage The number of items per page.
     */
    public PageInfo(int itemsPerPage)
    {
        // Page index 0 is the first page.
        this(itemsPerPage, 0);
    }

    /**
     * <p>
     * Initializes a page with the number of items per page and the index of the page.
     * </p>
     * @param itemsPerPage The number of items per page.
     * @param pageOffset The zero-based index of the page.
     */
    public PageInfo(int itemsPerPage, int pageOffset)
    {
        this.itemsPerPage = itemsPerPage;
        this.pageOffset = pageOffset;
    }

    PageInfo(int totalCount, int itemsPerPage, int pageOffset, boolean lastPage)
    {
        // Page size and index are set as in the public constructor, and the two loaded values are
        // added after.
        this(itemsPerPage, pageOffset);
        this.totalCount = totalCount;
        this.lastPage = lastPage;
    }

    /**
     * <p>
     * Gets the number of items per page.
     * </p>
     */
    public final int getItemsPerPage()
    {
        return itemsPerPage;
    }

    /**
     * <p>
     * Gets the zero-based index of the page.
     * </p>
     */
    public final int getPageOffset()
    {
        return pageOffset;
    }

    /**
     * <p>
     * Gets the number of items skipped before the first page.
     * </p>
     */
    public final int getAbsoluteOffset()
    {
        return absoluteOffset;
    }

    /**
     * <p>
     * Gets the total number of items.
     * </p>
     */
    public final int getTotalCount()
    {
        return totalCount;
    }

    /**
     * <p>
     * Gets whether the page is the last one.
     * </p>
     */
    public final boolean getLastPage()
    {
        return lastPage;
    }
}
