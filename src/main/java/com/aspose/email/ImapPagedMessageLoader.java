/*
 * Fetches one page of message summaries from an IMAP folder. It pages either by page number over
 * the folder's sequence numbers or over the results of a search. The constructors choose the mode:
 * those taking a PageInfo set pageInfo, and the others set itemsPerPage and pageOffset and leave
 * pageInfo null. execute dispatches on pageInfo, stores the page as the result, then re-sorts its
 * items by sequence number in the requested direction. Both paths resolve the folder and run the
 * folder command on the first page, or when no folder is current.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.Comparison;
import com.aspose.email.system.collections.generic.List;

/// <summary>
    /// Helper class for downloading page of messages.
    /// </summary>
    class ImapPagedMessageLoader extends ImapMessageListCommand
    {
        /**
         * Null for page-number loading. When set, execute takes the search path, and itemsPerPage
         * and pageOffset go unused.
         */
        private com.aspose.email.PageInfo pageInfo;
        private int itemsPerPage;
        private int pageOffset;
        
        public ImapPagedMessageLoader(IConnection connection, String folder, int itemsPerPage, int offset, long headerSize, Iterable<String> mimeTypes, boolean ascending)
        {
            super(connection, folder, headerSize, false, mimeTypes,ascending);
            this.itemsPerPage = itemsPerPage;
            this.pageOffset = offset;
        }
        
        public ImapPagedMessageLoader(EmailClient client, String folder, int itemsPerPage, int offset, long headerSize, Iterable<String> mimeTypes, boolean ascending)
        {
            super(client, folder, headerSize, false, mimeTypes,ascending);
            this.itemsPerPage = itemsPerPage;
            this.pageOffset = offset;
        }
        
        public ImapPagedMessageLoader(IConnection connection, String folder, MailQuery query, com.aspose.email.PageInfo pageInfo, long headerSize, Iterable<String> mimeTypes, boolean ascending)
        {
            super(connection, folder, query, 0L, headerSize, mimeTypes, ascending);
            this.pageInfo = pageInfo;
        }
        
        public ImapPagedMessageLoader(EmailClient client, String folder, MailQuery query, com.aspose.email.PageInfo pageInfo, long headerSize, Iterable<String> mimeTypes, boolean ascending)
        {
            super(client, folder, query, 0L, headerSize, mimeTypes, ascending);
            this.pageInfo = pageInfo;
        }
        
        
        @Override
        void execute()
        {
            ImapPageInfo p = null;
            if (pageInfo != null)
            {
                p = loadPageByQuery(query, pageInfo, pageSize, fieldNames);
                setResult(p);
            }
            else
            {
                p = loadPageByNumber(itemsPerPage, pageOffset, pageSize, fieldNames);
                setResult(p);
            }

            // Items are re-sorted by sequence number, ascending or descending to match the flag.
            // The sorted copy replaces the items of the same page object that was passed to
            // setResult.
            List messages = new List(p.getItems());
            messages.sort(new Comparison<ImapMessageInfo>() {

                public int compare(ImapMessageInfo first, ImapMessageInfo second) {
                    if(first.getSequenceNumber() == second.getSequenceNumber() )
                    {
                        return 0;
                    }
                    else if(ascending) 
                    {
                        return first.getSequenceNumber()  > second.getSequenceNumber()  ? 1 : -1;
                    }
                    else
                    {
                        return first.getSequenceNumber() < second.getSequenceNumber() ? 1 : -1;
                    }
                }

                @Override
                public int invoke(Object x0, Object x1) {
                    return compare((ImapMessageInfo) x0, (ImapMessageInfo) x1);
                }
            });
            p.setItems(new ImapMessageInfoCollection(messages));
        }
        
        private ImapPageInfo loadPageByQuery(MailQuery query, com.aspose.email.PageInfo pageInfo, long headerSize, Iterable<String> mimeTypes)
        {
            // Folder setup runs only for the first page or when the connection has no current
            // folder; later pages use the folder already in place.
            if (pageInfo.getPageOffset() == 0 || getConnection().getCurrentFolder() == null)
            {
                String folderName = this.folderName != null ? this.folderName : "";
                // A blank folder name falls back to the current folder's name when that is
                // non-blank, and otherwise to the inbox.
                if ("".equals(StringHelper.trim(folderName)))
                {
                    String imapFolderName = getConnection().getCurrentFolder() != null ? getConnection().getCurrentFolder().getName() : null;
                    if (imapFolderName == null)
                    {
                        imapFolderName = "";
                    }
                    this.folderName = getConnection().getCurrentFolder() != null && !"".equals(StringHelper.trim(imapFolderName)) ? getConnection().getCurrentFolder().getName() : ImapFolderInfo.IN_BOX;
                }

                new ImapCreateFolderCommand(this, this.folderName).run();
            }

            // A search result carried on an incoming ImapPageInfo is reused, so later pages skip
            // re-running the search. Otherwise the query is searched and the sequence numbers are
            // sorted in the chosen direction.
            ImapPageInfo tempPageInfo = TypeCast.tryCast(pageInfo, ImapPageInfo.class);
            List searchResult = null;
            if (tempPageInfo != null && tempPageInfo.getSearchResult() != null)
            {
                searchResult = tempPageInfo.getSearchResult();
            }
            else
            {
                ContentHolder[] terms = buildSearchCriteria(query);
                ImapSearchCommand serachCommand = new ImapSearchCommand(this, terms);
                serachCommand.run();

                searchResult = serachCommand.getSearchResults();
                searchResult.sort(new Comparison<Long>() {

                    public int compare(Long first, Long second) {
                        if (first.equals(second)) return 0;

                        if (ascending) return first > second ? 1 : -1;
                        else return first < second ? 1 : -1;
                    }

                    @Override
                    public int invoke(Object x0, Object x1) {
                        return compare((Long) x0, (Long) x1);
                    }
                });
            }

            // Window of search-result indexes for this page. Example: absolute offset 0, 10 items
            // per page and page offset 2 give start 20 and end 30; the page is marked last when
            // the search has 30 or fewer hits.
            int start = pageInfo.getAbsoluteOffset() + (pageInfo.getItemsPerPage() * pageInfo.getPageOffset());
            int end = start + pageInfo.getItemsPerPage();
            
            // The total given here is the full search hit count, not the number of items on this
            // page.
            ImapPageInfo p = new ImapPageInfo(searchResult.size(), pageInfo.getItemsPerPage(), pageInfo.getPageOffset(), end >= searchResult.size(), searchResult);
            
            List seqNums = new List();
            int appendItemsNum = 0;

            // Each pass fetches the window, clipped to the result range, and keeps the summaries
            // that match the query; each rejected one extends the window by one past end. Example:
            // fetching 20..29 with 3 rejections next fetches 30..32. The loop ends when a pass
            // rejects none or the window holds no valid index.
            do
            {
                appendItemsNum = 0;
                seqNums.clear();

                for (int i = start; i < end; i++)
                {
                    if (i >= 0 && i < searchResult.size())
                    {
                        seqNums.addItem(searchResult.get_Item(i));
                    }
                }
                
                if (seqNums.size() == 0) return p;
                FetchCommand fetchCommand = new FetchCommand(this, seqNums, headerSize, mimeTypes, 1);
                // The fetch inherits this command's error tolerance.
                fetchCommand.setIgnoreErrors(this.isErrorTolerant());
                fetchCommand.run();
                
                ImapMessageInfoCollection infos = fetchCommand.getMessageInfos();
                
                for (ImapMessageInfo info : infos)
                {
                    if (matchesQuery(info, query))
                    {
                        p.getItems().add(info);
                    }
                    else
                    {
                        appendItemsNum++;
                    }
                }
                    
                if (appendItemsNum > 0)
                {
                    start = end;
                    end = end + appendItemsNum;
                }
            }
            while (appendItemsNum != 0);
            return p;
        }
        
        private ImapPageInfo loadPageByNumber(int itemsPerPage, int pageOffset, long headerSize, Iterable<String> mimeTypes)
        {
            // Same folder setup as on the search path.
            if (pageOffset == 0 || getConnection().getCurrentFolder() ==  null)
            {
                String folderName = this.folderName != null ? this.folderName : "";
                if ("".equals(StringHelper.trim(folderName)))
                {
                    String imapFolderName = getConnection().getCurrentFolder() != null ? getConnection().getCurrentFolder().getName() : null;
                    if (imapFolderName == null)
                    {
                        imapFolderName = "";
                    }
                    this.folderName = getConnection().getCurrentFolder() != null && !"".equals(StringHelper.trim(imapFolderName)) ? getConnection().getCurrentFolder().getName() : ImapFolderInfo.IN_BOX;
                }

                new ImapCreateFolderCommand(this, this.folderName).run();
            }
            
            
            // Ascending pages count up from sequence number 1, and descending pages count down
            // from the total. Both use the current folder's message count, which this path expects
            // to be set.
            if( ascending )
            {
                //this index starts from 1
                int i = (itemsPerPage * pageOffset) + 1;
                // the number of folder messages is smaller than the start index
                if (i > getConnection().getCurrentFolder().getTotalMessageCount())
                {
                    // Start is past the last message, so an empty page flagged last is returned.
                    // Example: 10 per page, page offset 3 and 25 messages give start 31, which is
                    // more than 25.
                    return new ImapPageInfo(getConnection().getCurrentFolder().getTotalMessageCount(), itemsPerPage, pageOffset, true, new ImapMessageInfoCollection()); // no items: end of list
                }
                else
                {
                    // Example: 10 per page, page offset 2 and 25 messages give 21..30, clamped to
                    // 21..25. The page is last since 25 <= 25.
                    int endIndex = i + itemsPerPage - 1;
                    endIndex = endIndex > getConnection().getCurrentFolder().getTotalMessageCount() ? getConnection().getCurrentFolder().getTotalMessageCount() : endIndex;
                    FetchCommand fetchCommand = new FetchCommand(this, i, endIndex, headerSize, mimeTypes);
                    fetchCommand.setIgnoreErrors(this.isErrorTolerant());
                    fetchCommand.run();

                    ImapMessageInfoCollection infos = fetchCommand.getMessageInfos();
                    return new ImapPageInfo(getConnection().getCurrentFolder().getTotalMessageCount(), itemsPerPage, pageOffset,
                                getConnection().getCurrentFolder().getTotalMessageCount() <= endIndex, infos);
                }
            }
            else
            {
                //this index starts from 1
                int i = getConnection().getCurrentFolder().getTotalMessageCount() - (itemsPerPage * pageOffset);
                // the start index is before the first folder message
                if (i < 1)
                {
                    // Start fell below 1, so an empty last page is returned. Example: 25 messages,
                    // 10 per page and page offset 3 give 25 - 30 = -5.
                    return new ImapPageInfo(getConnection().getCurrentFolder().getTotalMessageCount(), itemsPerPage, pageOffset, true, new ImapMessageInfoCollection()); // no items: end of list
                }
                else
                {
                    // Example with 25 messages and 10 per page: offset 1 fetches 6..15 and is not
                    // last. Offset 2 gives 5 - 9 = -4, clamped to 1, so it fetches 1..5 and marks
                    // the page last.
                    int endIndex = i - itemsPerPage + 1;
                    endIndex = endIndex < 1 ? 1 : endIndex;
                    FetchCommand fetchCommand = new FetchCommand(this, endIndex, i, headerSize, mimeTypes);
                    fetchCommand.setIgnoreErrors(this.isErrorTolerant());
                    fetchCommand.run();
                    
                    ImapMessageInfoCollection infos = fetchCommand.getMessageInfos();
                    return new ImapPageInfo(getConnection().getCurrentFolder().getTotalMessageCount(), itemsPerPage, pageOffset, 
                            endIndex <= 1, infos);
                }
            }
        }
    }
