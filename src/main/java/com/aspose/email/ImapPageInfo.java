package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * <p>
 * A page of the messages of an IMAP folder: the messages of the page, and, for a page of a
 * search, the sequence numbers the search found, so that the next page needs no new search.
 * </p>
 */
public class ImapPageInfo extends PageInfo
{
    private ImapMessageInfoCollection items;
    /**
     * Raw list of the sequence numbers the search found.
     */
    private final List searchResult;

    ImapPageInfo(int totalCount, int itemsPerPage, int pageOffset, boolean lastPage, ImapMessageInfoCollection items)
    {
        super(totalCount, itemsPerPage, pageOffset, lastPage);
        // A null collection becomes an empty one, so getItems returns non-null unless setItems is
        // given null.
        this.items = items == null ? new ImapMessageInfoCollection() : items;
        // Null marks a page that is not from a search.
        this.searchResult = null;
    }

    ImapPageInfo(int totalCount, int itemsPerPage, int pageOffset, boolean lastPage, List searchResult)
    {
        super(totalCount, itemsPerPage, pageOffset, lastPage);
        // Starts empty. setItems replaces it with the fetched messages.
        this.items = new ImapMessageInfoCollection();
        this.searchResult = searchResult;
    }

    /**
     * <p>
     * Gets the messages of the page.
     * </p>
     */
    public final ImapMessageInfoCollection getItems()
    {
        return items;
    }

    final void setItems(ImapMessageInfoCollection value)
    {
        items = value;
    }

    /**
     * Gets the sequence numbers the search found, or null for a page that is not of a search.
     */
    final List getSearchResult()
    {
        return searchResult;
    }
}
