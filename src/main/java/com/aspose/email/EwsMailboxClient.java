package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ArchiveItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderPathType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindPeopleType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FolderInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetConversationItemsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetConversationItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetConversationItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetSearchableMailboxesResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetSearchableMailboxesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAllItemsAsReadType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MarkAsJunkType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfConversationRequestsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfPermissionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BasePathToElementType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationNodeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ExtendedPropertyType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexBasePointType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfFoldersType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionSetType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PermissionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PersonaType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SearchableMailboxType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.List;

import javax.xml.bind.JAXBElement;

/// <summary>
/// Provides methods to work with Exchange Web Services.
/// </summary>
class EwsMailboxClient extends EwsExchangeClient implements IEWSClient {

    /// <summary>
    /// Initializes a new instance of the EwsMailboxClient class.
    /// </summary>
    /// <param name="serviceUrl">The URL to exchange EWS service.</param>
    /// <param name="credentials">The credentials.</param>
    /// <param name="proxy">The proxy.</param>
    /// <param name="allowAutoredirect">if set to <c>true</c> enables autoredirect for HTTP operations, otherwise disables.</param>
    /// <param name="userAgent">The user agent for HTTP operation.</param>
    /// <param name="serverVersionInfo">SOAP server information.</param>
    /// <param name="holder">The holder of References.</param>
    public EwsMailboxClient(String serviceUrl, ICredentials credentials, WebProxy proxy, boolean allowAutoredirect,
                            String userAgent, ServerVersionInfo serverVersionInfo, ObjectHolder holder) {
        super(serviceUrl, credentials, proxy, allowAutoredirect, userAgent, serverVersionInfo, holder);
    }

    /// <summary>
    /// Marks messages as junk.
    /// </summary>
    /// <param name="isJunk">Whether to mark messages as junk.</param>
    /// <param name="messageUrIs">The message URIs.</param>
    /// <returns>An array of URIs for messages in their new location.</returns>
    @Override
    public String[] markAsJunk(boolean isJunk, String... messageUrIs) {
        return markAsJunk(isJunk, false, Array.<String>toGenericList(messageUrIs));
    }

    /// <summary>
    /// Marks messages as junk.
    /// </summary>
    /// <param name="isJunk">Whether to mark messages as junk.</param>
    /// <param name="moveItem">Moves item to junk folder.</param>
    /// <param name="messageUrIs">The message URIs.</param>
    /// <returns>An array of URIs for messages in their new location.</returns>
    @Override
    public String[] markAsJunk(boolean isJunk, boolean moveItem, String... messageUrIs) {
        return markAsJunk(isJunk, moveItem, Array.<String>toGenericList(messageUrIs));
    }

    /// <summary>
    /// Marks messages as junk.
    /// </summary>
    /// <param name="isJunk">Whether to mark messages as junk.</param>
    /// <param name="messageUrIs">The message URIs.</param>
    /// <returns>An array of URIs for messages in their new location.</returns>
    @Override
    public String[] markAsJunk(boolean isJunk, Iterable<String> messageUrIs) {
        return markAsJunk(isJunk, false, messageUrIs);
    }

    /// <summary>
    /// Marks messages as junk.
    /// </summary>
    /// <param name="isJunk">Whether to mark messages as junk.</param>
    /// <param name="moveItem">Moves item to junk folder.</param>
    /// <param name="messageUrIs">The message URIs.</param>
    /// <returns>An array of URIs for messages in their new location.</returns>
    @Override
    public String[] markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUrIs) {
        String[] movedMessageUrIs = null;
        String[] failedMessageUrIs = null;
        String[] errorMessages = null;
        String[][] movedHolder = new String[][]{movedMessageUrIs};
        String[][] failedHolder = new String[][]{failedMessageUrIs};
        String[][] errorHolder = new String[][]{errorMessages};
        markAsJunk(isJunk, moveItem, messageUrIs, movedHolder, failedHolder, errorHolder);
        movedMessageUrIs = movedHolder[0];
        failedMessageUrIs = failedHolder[0];
        errorMessages = errorHolder[0];
        if (errorMessages.length != 0) {
            TextBuilder sb = new TextBuilder();
            sb.append(ResourceStringDecoder.decode(new byte[]{}));
            for (String msg : errorMessages) {
                sb.append(msg);
            }
            throw new ExchangeException(sb.toString());
        }
        return movedMessageUrIs;
    }

    /// <summary>
    /// Marks messages as junk.
    /// </summary>
    /// <param name="isJunk">Whether to mark messages as junk.</param>
    /// <param name="moveItem">Moves item to junk folder.</param>
    /// <param name="messageUrIs">The message URIs.</param>
    /// <param name="movedMessageUrIs">The moved message URIs.</param>
    /// <param name="failedMessageUrIs">The failed message URIs.</param>
    /// <param name="errorMessages">The error messages.</param>
    @Override
    public void markAsJunk(boolean isJunk, boolean moveItem, Iterable<String> messageUrIs, String[][] movedMessageUrIs,
                           String[][] failedMessageUrIs, String[][] errorMessages) {
        if (messageUrIs == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        }
        List<String> list = new List<String>();
        for (String item : messageUrIs) {
            list.add(item);
        }
        if (list.size() == 0) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }
        MarkAsJunkType itemRequest = new MarkAsJunkType();
        itemRequest.setIsJunk(isJunk);
        itemRequest.setMoveItem(moveItem);
        itemRequest.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
        for (String messageUri : list) {
            ItemIdType item = new ItemIdType();
            item.setId(messageUri);
            itemRequest.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(item);
        }
        MarkAsJunkResponseType response = getDispatcher().markAsJunk(itemRequest);
        List<String> moveIds = new List<String>();
        List<String> failedIds = new List<String>();
        List<String> errorMsgs = new List<String>();
        for (JAXBElement<? extends ResponseMessageType> item : response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
            MarkAsJunkResponseMessageType resp = (MarkAsJunkResponseMessageType) item.getValue();
            if (resp.getResponseClass() != ResponseClassType.SUCCESS) {
                String id = resp.getMovedItemId().getId();
                failedIds.addItem(id);
                String errMsg = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{id, TypeCast.enumToString(resp.getResponseCode()), resp.getMessageText()});
                errorMsgs.addItem(errMsg);
                continue;
            }
            moveIds.addItem(resp.getMovedItemId().getId());
        }
        movedMessageUrIs[0] = new String[moveIds.size()];
        moveIds.copyTo(movedMessageUrIs[0]);
        failedMessageUrIs[0] = new String[failedIds.size()];
        failedIds.copyTo(failedMessageUrIs[0]);
        errorMessages[0] = new String[errorMsgs.size()];
        errorMsgs.copyTo(errorMessages[0]);
    }

    /// <summary>
    /// Marks all items in default Inbox folder as read.
    /// </summary>
    @Override
    public void markAllItemsAsRead() {
        markAllItems(true, true, new String[]{getMailboxInfo().getInboxUri()});
    }

    /// <summary>
    /// Marks all items in default Inbox folder as unread.
    /// </summary>
    @Override
    public void markAllItemsAsUnread() {
        markAllItems(false, true, new String[]{getMailboxInfo().getInboxUri()});
    }

    /// <summary>
    /// Marks all items in folders as read.
    /// </summary>
    /// <param name="folderIds">EWS folder URI identifiers.</param>
    @Override
    public void markAllItemsAsRead(String... folderIds) {
        markAllItems(true, true, Array.<String>toGenericList(folderIds));
    }

    /// <summary>
    /// Marks all items in folders as unread.
    /// </summary>
    /// <param name="folderIds">EWS folder URI identifiers.</param>
    @Override
    public void markAllItemsAsUnread(String... folderIds) {
        markAllItems(false, true, Array.<String>toGenericList(folderIds));
    }

    /// <summary>
    /// Marks all items in folders as read.
    /// </summary>
    /// <param name="folderIds">EWS folder URI identifiers.</param>
    @Override
    public void markAllItemsAsRead(Iterable<String> folderIds) {
        markAllItems(true, true, folderIds);
    }

    /// <summary>
    /// Marks all items in folders as unread.
    /// </summary>
    /// <param name="folderIds">EWS folder URI identifiers.</param>
    @Override
    public void markAllItemsAsUnread(Iterable<String> folderIds) {
        markAllItems(false, true, folderIds);
    }

    /// <summary>
    /// Marks all items in folders as read or unread.
    /// </summary>
    /// <param name="read">If true, marks all items as read; otherwise marks all items as unread.</param>
    /// <param name="folderIds">EWS folder URI identifiers.</param>
    @Override
    public void markAllItems(boolean read, String... folderIds) {
        markAllItems(read, true, Array.<String>toGenericList(folderIds));
    }

    /// <summary>
    /// Marks all items in folders as read or unread.
    /// </summary>
    /// <param name="read">If true, marks all items as read; otherwise marks all items as unread.</param>
    /// <param name="suppressReadReceipts">If true, does not send read receipt for the message</param>
    /// <param name="folderIds">EWS folder URI identifiers.</param>
    @Override
    public void markAllItems(boolean read, boolean suppressReadReceipts, String... folderIds) {
        markAllItems(read, suppressReadReceipts, Array.<String>toGenericList(folderIds));
    }

    /// <summary>
    /// Marks all items in folders as read or unread.
    /// </summary>
    /// <param name="read">If true, marks all items as read; otherwise marks all items as unread.</param>
    /// <param name="suppressReadReceipts">If true, does not send read receipt for the message</param>
    /// <param name="folderIds">EWS folder URI identifiers.</param>
    @Override
    public void markAllItems(boolean read, boolean suppressReadReceipts, Iterable<String> folderIds) {
        if (folderIds == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        }
        List<String> list = new List<String>();
        for (String item : folderIds) {
            list.add(item);
        }
        if (list.size() == 0) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }
        MarkAllItemsAsReadType items = new MarkAllItemsAsReadType();
        items.setSuppressReadReceipts(suppressReadReceipts);
        items.setReadFlag(read);
        items.setFolderIds(new NonEmptyArrayOfBaseFolderIdsType());
        for (String folderId : list) {
            items.getFolderIds().getFolderIdOrDistinguishedFolderId().add(toFolderId(folderId));
        }
        ResponseMessageType message = (ResponseMessageType) ((JAXBElement) getDispatcher().markAllItemsAsRead(items).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
        if (message.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCast.enumToString(message.getResponseCode()), message.getMessageText()}));
        }
    }

    // Creates a folder, or the whole relative path when slash is used as folder separator.
    @Override
    ExchangeFolderInfo createFolder(BaseFolderIdType parentFolderId, String folderName, ExchangeFolderPermissionCollection permissions, String folderClass) {
        if (parentFolderId == null) {
            new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(folderName)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }
        TargetFolderIdType targetFolderId = new TargetFolderIdType();
        targetFolderId.setItem(parentFolderId);
        List<ExtendedPropertyType> props = new List<ExtendedPropertyType>();
        props.addRange(Array.<ExtendedPropertyType>toGenericList(new ExtendedPropertyType[0]));
        String[] newPath = StringHelper.split(StringHelper.replace(folderName, "\\", "/"), new String[]{"/"}, 1);
        if (getUseSlashAsFolderSeparator() && newPath.length != 1) {
            CreateFolderPathType createFolderReq = new CreateFolderPathType();
            createFolderReq.setParentFolderId(targetFolderId);
            createFolderReq.setRelativeFolderPath(new NonEmptyArrayOfFoldersType());
            PermissionSetType permSetType = null;
            if (permissions != null && permissions.size() > 0) {
                permSetType = new PermissionSetType();
                permSetType.setPermissions(new ArrayOfPermissionsType());
                for (int i = 0; i < permissions.size(); ++i) {
                    permSetType.getPermissions().getPermission().add(toPermissionType(permissions.get_Item(i)));
                }
            }
            for (String folder : newPath) {
                FolderType newFolder = new FolderType();
                newFolder.setDisplayName(folder);
                newFolder.setPermissionSet(permSetType);
                if (props.size() > 0) {
                    newFolder.getExtendedProperty().addAll(props);
                }
                createFolderReq.getRelativeFolderPath().getFolderOrCalendarFolderOrContactsFolder().add(newFolder);

            }
            CreateFolderPathResponseType createFolderResp = getDispatcher().createFolderPath(createFolderReq);
            ExchangeFolderInfo folderInfo = null;
            for (JAXBElement<? extends ResponseMessageType> item : createFolderResp.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
                FolderInfoResponseMessageType folderInfoResponse = (FolderInfoResponseMessageType) item.getValue();
                if (folderInfoResponse.getResponseClass() != ResponseClassType.SUCCESS) {
                    throw new AsposeInvalidOperationException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{folderInfoResponse.getResponseCode(), folderInfoResponse.getMessageText()}));
                } else if (folderInfoResponse.getFolders() != null && folderInfoResponse.getFolders().getFolderOrCalendarFolderOrContactsFolder() != null
                        && folderInfoResponse.getFolders().getFolderOrCalendarFolderOrContactsFolder().size() > 0) {
                    folderInfo = toFolderInfo(folderInfoResponse.getFolders().getFolderOrCalendarFolderOrContactsFolder().get(0));
                }
            }
            return folderInfo;
        } else {
            FolderType folderType = new FolderType();
            if (props.size() > 0) {
                folderType.getExtendedProperty().addAll(props);
            }
            folderType.setDisplayName(folderName);
            if (!StringHelper.isNullOrEmpty(folderClass)) {
                folderType.setFolderClass(folderClass);
            }

            if (permissions != null && permissions.size() > 0) {
                folderType.setPermissionSet(new PermissionSetType());
                folderType.getPermissionSet().setPermissions(new ArrayOfPermissionsType());
                for (int i = 0; i < permissions.size(); ++i) {
                    folderType.getPermissionSet().getPermissions().getPermission().add(toPermissionType(permissions.get_Item(i)));
                }
            }
            CreateFolderType body = new CreateFolderType();
            body.setFolders(new NonEmptyArrayOfFoldersType());
            body.getFolders().getFolderOrCalendarFolderOrContactsFolder().add(folderType);
            body.setParentFolderId(targetFolderId);
            FolderInfoResponseMessageType message = (FolderInfoResponseMessageType) ((JAXBElement) getDispatcher().createFolder(body).getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
            if (message.getResponseClass() != ResponseClassType.SUCCESS) {
                throw new AsposeInvalidOperationException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{message.getResponseCode(), message.getMessageText()}));
            }
            if (message.getFolders() == null || message.getFolders().getFolderOrCalendarFolderOrContactsFolder() == null) {
                throw new AsposeInvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
            }
            if (message.getFolders().getFolderOrCalendarFolderOrContactsFolder().size() == 0) {
                throw new AsposeInvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
            }
            return toFolderInfo(message.getFolders().getFolderOrCalendarFolderOrContactsFolder().get(0));
        }
    }

    /// <summary>
    /// Finds people in the directory that match the given query string.
    /// </summary>
    /// <param name="queryString">The string to search people for.</param>
    /// <param name="maxNumberOfItems">Maximum number of items to return</param>
    /// <returns>The persona of individuals who match the search criteria. </returns>
    @Override
    public Contact[] findPeople(String queryString, int maxNumberOfItems) {
        FindPeopleType findPeople = new FindPeopleType();
        DistinguishedFolderIdType dir = new DistinguishedFolderIdType();
        dir.setId(DistinguishedFolderIdNameType.DIRECTORY);
        TargetFolderIdType findPeopleDir = new TargetFolderIdType();
        findPeopleDir.setItem(dir);
        findPeople.setParentFolderId(findPeopleDir);
        IndexedPageViewType pageView = new IndexedPageViewType();
        pageView.setMaxEntriesReturned(maxNumberOfItems);
        pageView.setOffset(0);
        pageView.setBasePoint(IndexBasePointType.BEGINNING);
        findPeople.setIndexedPageItemView(pageView);
        findPeople.setQueryString(queryString);
        java.util.List<PersonaType> pl = getDispatcher().findPeople(findPeople).getPeople().getPersona();
        Contact[] result = new Contact[pl.size()];
        int index = 0;
        for (PersonaType pt : pl) {
            result[index++] = toContact(pt);
        }
        return result;
    }

    /// <summary>
    /// Finds people from a given source by specified query parameters.
    /// </summary>
    /// <param name="folderUri">The global folder UID to search people for.</param>
    /// <param name="query">The query to search object by.</param>
    /// <param name="maxNumberOfItems">Maximum number of items to return</param>
    /// <returns>The persona of individuals who match the search criteria. </returns>
    @Override
    public Contact[] findPeople(String folderUri, MailQuery query, int maxNumberOfItems) {
        FindPeopleType findPeople = new FindPeopleType();
        TargetFolderIdType folderId = new TargetFolderIdType();
        folderId.setItem(toFolderId(folderUri));
        findPeople.setParentFolderId(folderId);
        IndexedPageViewType pageView = new IndexedPageViewType();
        pageView.setMaxEntriesReturned(maxNumberOfItems);
        pageView.setOffset(0);
        pageView.setBasePoint(IndexBasePointType.BEGINNING);
        findPeople.setIndexedPageItemView(pageView);
        if (query != null) {
            findPeople.setRestriction(toRestriction(query));
        }
        java.util.List<PersonaType> pl = getDispatcher().findPeople(findPeople).getPeople().getPersona();
        Contact[] result = new Contact[pl.size()];
        int index = 0;
        for (PersonaType pt : pl) {
            result[index++] = toContact(pt);
        }
        return result;
    }

    private Contact toContact(PersonaType pt) {
        Contact c = new Contact();

        if (pt.getEmailAddress() != null) {
            EmailAddressType ea = pt.getEmailAddress();
            EmailAddress emailAddr = new EmailAddress(ea.getEmailAddress(), ea.getName());
            emailAddr.setRoutingType(ea.getRoutingType());
            emailAddr.setPrefered(true);
            emailAddr.setCategory(EmailAddressCategory.getEmail1());
            c.getEmailAddresses().add(emailAddr);
        }
        c.setGivenName(pt.getGivenName());
        c.setMiddleName(pt.getMiddleName());
        c.setSurname(pt.getSurname());
        c.setSuffix(pt.getGeneration());
        c.setCompanyName(pt.getCompanyName());
        c.setFileAs(pt.getFileAs());
        c.setNickname(pt.getNickname());
        c.setDisplayName(pt.getDisplayName());
        c.setDepartmentName(pt.getDepartment());
        return c;
    }

    private static PermissionType toPermissionType(ExchangeBasePermission permission) {
        PermissionType result = new PermissionType();
        result.setUserId(new UserIdType());
        result.getUserId().setPrimarySmtpAddress(permission.getUserInfo().getPrimarySmtpAddress());
        result.getUserId().setDisplayName(permission.getUserInfo().getDisplayName());
        result.setCanCreateItems(permission.canCreateItems());
        result.setCanCreateSubFolders(permission.canCreateSubFolders());
        result.setIsFolderOwner(permission.isFolderOwner());
        result.setIsFolderVisible(permission.isFolderVisible());
        result.setIsFolderContact(permission.isFolderContact());
        // the action values None, Owned, All follow the schema's order
        result.setEditItems(PermissionActionType.values()[permission.getEditItems()]);
        result.setDeleteItems(PermissionActionType.values()[permission.getDeleteItems()]);
        return result;
    }

    /// <summary>
    /// Archive mail item.
    /// </summary>
    /// <param name="sourceFolderUri">Id of source folder.</param>
    /// <param name="item"> Item to archive.</param>
    @Override
    public void archiveItem(String sourceFolderUri, MapiMessageItemBase item) {
        ItemIdType itemId = null;
        MapiProperty objectUriProperty = item.getProperty(KnownPropertyList.OBJECT_URI);
        if (objectUriProperty != null) {
            String objectUri = (String) objectUriProperty.getValue();
            itemId = Exchange2007Client.toItemId(objectUri);
        }
        archiveItemById(sourceFolderUri, itemId);
    }

    /// <summary>
    /// Archive mail item.
    /// </summary>
    /// <param name="sourceFolderUri">Id of source folder.</param>
    /// <param name="appointment"> Item to archive.</param>
    @Override
    public void archiveItem(String sourceFolderUri, Appointment appointment) {
        AppointmentConverter converter = new AppointmentConverter(appointment, 5);
        ItemIdType itemId = converter.toItem().getItemId();
        archiveItemById(sourceFolderUri, itemId);
    }

    /// <summary>
    /// Archive mail item.
    /// </summary>
    /// <param name="sourceFolderUri">Id of source folder.</param>
    /// <param name="task"> Item to archive.</param>
    @Override
    public void archiveItem(String sourceFolderUri, ExchangeTask task) {
        TaskConverter converter = new TaskConverter(task, getTimezoneId());
        ItemIdType itemId = converter.toItem().getItemId();
        archiveItemById(sourceFolderUri, itemId);
    }

    /// <summary>
    /// Archive mail item.
    /// </summary>
    /// <param name="sourceFolderUri">Id of source folder.</param>
    /// <param name="uniqueId">Unique Id of item to archive.</param>
    @Override
    public void archiveItem(String sourceFolderUri, String uniqueId) {
        ItemIdType itemId = Exchange2007Client.toItemId(uniqueId);
        archiveItemById(sourceFolderUri, itemId);
    }

    void archiveItemById(String sourceFolderUri, ItemIdType itemId) {
        if (itemId == null) {
            throw new AsposeArgumentNullException(StringHelper.format("Parameter can not be null", new Object[0]));
        }
        SoapMessageDispatcher dispatcher = getDispatcher();
        ArchiveItemType archiveRequest = new ArchiveItemType();
        archiveRequest.setArchiveSourceFolderId(new TargetFolderIdType());
        archiveRequest.getArchiveSourceFolderId().setItem(toFolderId(sourceFolderUri));
        archiveRequest.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
        archiveRequest.getItemIds().add(itemId);
        dispatcher.archiveItem(archiveRequest);
    }

    /// <summary>
    /// Searches mailboxes matching the supplied filter.
    /// </summary>
    /// <param name="filter">A string on which to search.</param>
    /// <returns>The contacts of mailboxes matching the supplied filter.</returns>
    @Override
    public MapiContactCollection listMailboxes(String filter) {
        try {
            SoapMessageDispatcher dispatcher = getDispatcher();
            GetSearchableMailboxesType request = new GetSearchableMailboxesType();
            String filterValue = filter == null ? "" : filter.trim();
            if (!"".equals(filterValue))
                request.setSearchFilter(filter);
            GetSearchableMailboxesResponseMessageType response = dispatcher.getSearchableMailboxes(request);
            if (response.getResponseClass() == ResponseClassType.ERROR)
                throw new ExchangeException(
                        StringHelper.format("Operation failed. Response code: {0}, Message text: {1}", new Object[]{TypeCast.enumToString(
                                response.getResponseCode()), response.getMessageText()}));
            MapiContactCollection contacts = new MapiContactCollection();
            if (response.getSearchableMailboxes() != null
                    && response.getSearchableMailboxes().getSearchableMailbox() != null)
                for (SearchableMailboxType searchMailbox : response.getSearchableMailboxes().getSearchableMailbox()) {
                    MapiContact mailboxContact = new MapiContact();
                    mailboxContact.setNameInfo(new MapiContactNamePropertySet());
                    mailboxContact.getNameInfo().setDisplayName(searchMailbox.getDisplayName());
                    mailboxContact.setElectronicAddresses(new MapiContactElectronicAddressPropertySet());
                    mailboxContact.getElectronicAddresses().setEmail1(
                            MapiContactElectronicAddress.to_MapiContactElectronicAddress(searchMailbox
                                    .getPrimarySmtpAddress()));
                    contacts.add(mailboxContact);
                }
            return contacts;
        } catch (RuntimeException e) {
            return super.listMailboxes(filter);
        }
    }

    /// <summary>
    /// Fetch conversation messages.
    /// </summary>
    /// <param name="conversationId">A string unique conversation id.</param>
    /// <returns>Messages in conversation.</returns>
    @Override
    public MailMessageCollection fetchConversationMessages(String conversationId) {
        if (StringHelper.isNullOrEmpty(conversationId))
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        GetConversationItemsType request = new GetConversationItemsType();
        request.setConversations(new ArrayOfConversationRequestsType());
        ConversationRequestType conv = new ConversationRequestType();
        request.getConversations().getConversation().add(conv);
        conv.setConversationId(new ItemIdType());
        conv.getConversationId().setId(conversationId);
        BasePathToElementType[] additionalFields = new BasePathToElementType[]{
                toFieldPath(UnindexedFieldURIType.ITEM_INTERNET_MESSAGE_HEADERS),
                toFieldPath(UnindexedFieldURIType.ITEM_IS_DRAFT)};
        List<PropertyDescriptor> additionalProps = new List<PropertyDescriptor>();
        additionalProps.addRange(Array.<PropertyDescriptor>toGenericList(new PropertyDescriptor[]{KnownPropertyList.ORIGINAL_DISPLAY_TO, KnownPropertyList.VERB_STREAM,
                KnownPropertyList.TRANSPORT_MESSAGE_HEADERS}));
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        request.getItemShape().setIncludeMimeContent(true);
        request.getItemShape().setAdditionalProperties(
                buildAdditionalProperties(additionalProps,
                        toPathList(request.getItemShape().getAdditionalProperties()),
                        Array.<BasePathToElementType>toGenericList(additionalFields)));
        GetConversationItemsResponseType output = getDispatcher().getConversationItems(request);
        MailMessageCollection col = new MailMessageCollection();
        for (ResponseMessageType response : output.getResponseMessages().getItems())
            if (response instanceof GetConversationItemsResponseMessageType) {
                GetConversationItemsResponseMessageType responseMsg = (GetConversationItemsResponseMessageType) response;
                for (ConversationNodeType node : responseMsg.getConversation().getConversationNodes()
                        .getConversationNode())
                    col.addMessages(toMailMessages(node.getItems().getItemsArray(), (Iterable) null));
            }
        return col;
    }
}
