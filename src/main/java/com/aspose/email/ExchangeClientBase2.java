/*
 * Builds item searches for the web-service clients and converts folder and item URIs through
 * static helpers, each of which hands its argument to the matching Exchange2007Client method.
 * findItems assembles a shallow, ID-only find request, capped by a page view when a positive count
 * is given and restricted when a query is given. When recursive, it first asks findSubfolderIds
 * for a deep folder search and names each returned folder as one more parent. Every response
 * message passes through checkResponse, which turns a non-success class into an ExchangeException.
 * The mailbox info is built once, on first use, under the shared lock.
 */
package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexBasePointType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;

/**
 * The base of the clients that work on the items of the web services (the task client): the service
 * binding, the client's time zone and the server's, and the folder and item URIs as the web service
 * client turns them into identifiers.
 */
abstract class ExchangeClientBase2 extends EWSClient {

    // the time zone the server gives the dates of items in
    protected java.util.TimeZone serverTimeZone = java.util.TimeZone.getTimeZone("UTC");

    /**
     * Null until the first getMailboxInfo call builds it; it is reused after that and is only read
     * or written while holding lock.
     */
    private ExchangeMailboxInfo mailboxInfo;

    ExchangeClientBase2(String mailboxUri, ICredentials credentials, WebProxy proxy) {
        super(mailboxUri, credentials, proxy);
    }

    // the service binding the requests are sent through
    SoapMessageDispatcher getDispatcher() {
        // Returns the inherited binding as is; findItems and findSubfolderIds send their requests
        // through it.
        return serviceBinding;
    }

    // the client's time zone: none is set on this client
    public String getTimezoneId() {
        return null;
    }

    // the URIs of the mailbox's well-known folders
    public ExchangeMailboxInfo getMailboxInfo() {
        // The check and the assignment both happen under lock, so two threads making the first
        // call together build the info once and get the same object.
        synchronized (lock) {
            if (mailboxInfo == null) {
                mailboxInfo = Exchange2007Client.wellKnownFolders();
            }
            return mailboxInfo;
        }
    }

    /**
     * These converters add no logic of their own, so any change in how URIs, paths or properties
     * are converted belongs in Exchange2007Client.
     */
    static BaseFolderIdType toFolderId(String folderUri) {
        return Exchange2007Client.toFolderId(folderUri);
    }

    static ItemIdType toItemId(String itemUri) {
        return Exchange2007Client.toItemId(itemUri);
    }

    static BasePathToElementType toFieldPath(UnindexedFieldURIType field) {
        return Exchange2007Client.toFieldPath(field);
    }

    static com.aspose.email.system.collections.generic.List<BasePathToElementType> toPathList(
            com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfPathsToElementType paths) {
        return Exchange2007Client.toPathList(paths);
    }

    static BasePathToElementType[] toPropertyPaths(Iterable<PropertyDescriptor> properties, Iterable<BasePathToElementType> paths) {
        return Exchange2007Client.toPropertyPaths(properties, paths);
    }

    static PropertyDescriptor toPropertyDescriptor(
            com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToExtendedFieldType path) {
        return Exchange2007Client.toPropertyDescriptor(path);
    }

    // the URI of the item with the identifier
    static String toUri(ItemIdType itemId) {
        return Exchange2007Client.itemIdToString(itemId);
    }

    // the identifiers of the items of the folder (and of all its subfolders when recursive) that the query
    // matches, every item when it is null; at most the given number when that is positive
    java.util.List<ItemType> findItems(String folderUri, int maxNumberOfItems, MailQuery query, boolean recursive) {
        // The ID_ONLY base shape asks for the identifiers of the items only, which is all the
        // returned ItemType objects are used for.
        FindItemType request = new FindItemType();
        request.setTraversal(ItemQueryTraversalType.SHALLOW);
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
        // Zero or a negative count sets no page view, and the check in the loop below then never
        // returns early. With 50, the server is asked for at most 50 entries starting at offset 0
        // from the beginning.
        if (maxNumberOfItems > 0) {
            IndexedPageViewType view = new IndexedPageViewType();
            view.setMaxEntriesReturned(maxNumberOfItems);
            view.setOffset(0);
            view.setBasePoint(IndexBasePointType.BEGINNING);
            request.setIndexedPageItemView(view);
        }
        // A null query sends no restriction, so each item of the named folders matches.
        if (query != null) {
            request.setRestriction(Exchange2007Client.toRestriction(query));
        }
        // The parent list starts with the folder itself. When recursive is set, a folder with
        // three folders anywhere below it yields four parents.
        request.setParentFolderIds(new NonEmptyArrayOfBaseFolderIdsType());
        request.getParentFolderIds().getFolderIdOrDistinguishedFolderId().add(toFolderId(folderUri));
        if (recursive) {
            // a find request on items doesn't go down into subfolders: each of them is named
            request.getParentFolderIds().getFolderIdOrDistinguishedFolderId().addAll(findSubfolderIds(folderUri));
        }
        java.util.List<ItemType> result = new java.util.ArrayList<ItemType>();
        // Each response message is checked before its items are read; the first failing one
        // throws, and the items already collected are discarded.
        for (ResponseMessageType response : getDispatcher().findItem(request).getResponseMessages().getItems()) {
            checkResponse(response);
            FindItemResponseMessageType found = (FindItemResponseMessageType) response;
            // A response with no item array adds nothing and is skipped rather than treated as an
            // error.
            if (found.getRootFolder().getItems() == null) {
                continue;
            }
            for (ItemType item : found.getRootFolder().getItems().getItemOrMessageOrCalendarItem()) {
                // The count is checked before each add and spans all response messages together.
                // With max 10 and two responses of 8 items each, all 8 of the first are kept, then
                // the first 2 of the second, and the method returns.
                if (maxNumberOfItems > 0 && result.size() >= maxNumberOfItems) {
                    return result;
                }
                result.add(item);
            }
        }
        return result;
    }

    // the identifiers of all the folders below the folder
    private java.util.List<BaseFolderIdType> findSubfolderIds(String folderUri) {
        FindFolderType request = new FindFolderType();
        // Deep traversal returns folders at every depth below the given one, not only its direct
        // children; ID_ONLY keeps just their identifiers.
        request.setTraversal(FolderQueryTraversalType.DEEP);
        request.setFolderShape(new FolderResponseShapeType());
        request.getFolderShape().setBaseShape(DefaultShapeNamesType.ID_ONLY);
        request.setParentFolderIds(new NonEmptyArrayOfBaseFolderIdsType());
        request.getParentFolderIds().getFolderIdOrDistinguishedFolderId().add(toFolderId(folderUri));
        // Only the first response message is read, since a single parent folder is named in the
        // request.
        ResponseMessageType response = getDispatcher().invokeFindFolder(request).getResponseMessages().getItems().get(0);
        checkResponse(response);
        java.util.List<BaseFolderIdType> result = new java.util.ArrayList<BaseFolderIdType>();
        FindFolderResponseMessageType found = (FindFolderResponseMessageType) response;
        // A folder with nothing below it gives no folder list, and the result stays empty.
        if (found.getRootFolder().getFolders() != null) {
            for (BaseFolderType folder : found.getRootFolder().getFolders().getFolderOrCalendarFolderOrContactsFolder()) {
                result.add(folder.getFolderId());
            }
        }
        return result;
    }

    private static void checkResponse(ResponseMessageType response) {
        // Any class other than SUCCESS, warnings included, counts as a failure. The response code
        // and message text fill the {0} and {1} placeholders of the exception message.
        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException("The search failed. Response code: {0}, Message text: {1}",
                    response.getResponseCode(), response.getMessageText());
        }
    }
}
