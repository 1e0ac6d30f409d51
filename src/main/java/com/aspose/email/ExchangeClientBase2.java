package com.aspose.email;

import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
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

    private final Object timeZoneLock = new Object();

    private String timezoneId;

    private ExchangeMailboxInfo mailboxInfo;

    ExchangeClientBase2(String mailboxUri, ICredentials credentials, WebProxy proxy) {
        super(mailboxUri, credentials, proxy);
    }

    // the service binding the requests are sent through
    SoapMessageDispatcher getDispatcher() {
        return serviceBinding;
    }

    public String getTimezoneId() {
        synchronized (timeZoneLock) {
            return timezoneId;
        }
    }

    public void setTimezoneId(String value) {
        synchronized (timeZoneLock) {
            timezoneId = value;
        }
    }

    // the URIs of the mailbox's well-known folders
    public ExchangeMailboxInfo getMailboxInfo() {
        synchronized (lock) {
            if (mailboxInfo == null) {
                mailboxInfo = Exchange2007Client.wellKnownFolders();
            }
            return mailboxInfo;
        }
    }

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
}
