package com.aspose.email;

import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CreateActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FlagStatusType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfUploadItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.OccurrenceItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RecurringMasterItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UploadItemType;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.List;

import javax.xml.bind.JAXBElement;

/// <summary>
/// The class implementing the API to talk with EWS.
/// </summary>
class EwsExchangeClient extends DateTimeHelper implements IEWSClient {

    /// <summary>
    /// Converts an EWS conversation into an <see cref="ExchangeConversation"/>.
    /// </summary>    
    /// <param name="item">The conversation returned by the server.</param>
    ExchangeConversation toConversation(ConversationType item) {
        if (item == null) {
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        ExchangeConversation conversation = new ExchangeConversation();
        if (item.getCategories() != null) {
            conversation.getCategories().addRange(item.getCategories().getString().toArray(new String[0]));
        }
        if (item.getGlobalCategories() != null) {
            conversation.getGlobalCategories().addRange(item.getGlobalCategories().getString().toArray(new String[0]));
        }
        if (item.getGlobalItemClasses() != null) {
            conversation.getGlobalItemClasses().addRange(item.getGlobalItemClasses().getItemClass().toArray(new String[0]));
        }
        if (item.getGlobalUniqueRecipients() != null) {
            conversation.getGlobalUniqueRecipients().addRange(item.getGlobalUniqueRecipients().getString().toArray(new String[0]));
        }
        if (item.getGlobalUniqueSenders() != null) {
            conversation.getGlobalUniqueSenders().addRange(item.getGlobalUniqueSenders().getString().toArray(new String[0]));
        }
        if (item.getGlobalUniqueUnreadSenders() != null) {
            conversation.getGlobalUniqueUnreadSenders().addRange(item.getGlobalUniqueUnreadSenders().getString().toArray(new String[0]));
        }
        if (item.getItemClasses() != null) {
            conversation.getItemClasses().addRange(item.getItemClasses().getItemClass().toArray(new String[0]));
        }
        if (item.getUniqueRecipients() != null) {
            conversation.getUniqueRecipients().addRange(item.getUniqueRecipients().getString().toArray(new String[0]));
        }
        if (item.getUniqueSenders() != null) {
            conversation.getUniqueSenders().addRange(item.getUniqueSenders().getString().toArray(new String[0]));
        }
        if (item.getUniqueUnreadSenders() != null) {
            conversation.getUniqueUnreadSenders().addRange(item.getUniqueUnreadSenders().getString().toArray(new String[0]));
        }
        if (item.getGlobalItemIds() != null) {
            for (Object idObject : item.getGlobalItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId()) {
                if (idObject == null) {
                    continue;
                }
                ItemIdType itemId = TypeCast.as(idObject, ItemIdType.class);
                if (itemId != null) {
                    conversation.getGlobalItemIds().addItem(itemId.getId());
                    continue;
                }
                if (TypeCast.is(idObject, OccurrenceItemIdType.class)) {
                    conversation.getGlobalItemIds().addItem(((OccurrenceItemIdType)idObject).getRecurringMasterId());
                    continue;
                }
                if (TypeCast.is(idObject, RecurringMasterItemIdType.class)) {
                    conversation.getGlobalItemIds().addItem(((RecurringMasterItemIdType)idObject).getOccurrenceId());
                    continue;
                }
            }
        }
        if (item.getItemIds() != null) {
            for (Object idObject : item.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId()) {
                if (idObject == null) {
                    continue;
                }
                ItemIdType itemId = TypeCast.as(idObject, ItemIdType.class);
                if (itemId != null) {
                    conversation.getItemIds().addItem(itemId.getId());
                    continue;
                }
                if (TypeCast.is(idObject, OccurrenceItemIdType.class)) {
                    conversation.getItemIds().addItem(((OccurrenceItemIdType)idObject).getRecurringMasterId());
                    continue;
                }
                if (TypeCast.is(idObject, RecurringMasterItemIdType.class)) {
                    conversation.getItemIds().addItem(((RecurringMasterItemIdType) idObject).getOccurrenceId());
                    continue;
                }
            }
        }
        if (item.getConversationId() != null) {
            conversation.setConversationId(item.getConversationId().getId());
        }
        conversation.setConversationTopic(item.getConversationTopic());
        conversation.setFlagStatus(item.getFlagStatus() != null ? toFlagStatus(item.getFlagStatus()) : -1);
        conversation.setGlobalFlagStatus((item.getGlobalFlagStatus() != null ? toFlagStatus(item.getGlobalFlagStatus()) : -1));
        conversation.setHasAttachments(item.isHasAttachments() != null && item.isHasAttachments());
        conversation.setGlobalHasAttachments(item.isGlobalHasAttachments() != null && item.isGlobalHasAttachments());
        conversation.setGlobalImportance(item.getGlobalImportance() != null ? importanceValue(item.getGlobalImportance()) : -1);
        if (item.getLastDeliveryTime() != null) {
            conversation.setLastDeliveryTime(DateTimeConverter2.toDateTime(item.getLastDeliveryTime()));
        }
        if (item.getGlobalLastDeliveryTime() != null) {
            conversation.setGlobalLastDeliveryTime(DateTimeConverter2.toDateTime(item.getGlobalLastDeliveryTime()));
        }
        if (item.getGlobalMessageCount() != null) {
            conversation.setGlobalMessageCount(item.getGlobalMessageCount());
        }
        if (item.getGlobalSize() != null) {
            conversation.setGlobalSize(item.getGlobalSize());
        }
        if (item.getGlobalUnreadCount() != null) {
            conversation.setGlobalUnreadCount(item.getGlobalUnreadCount());
        }
        if (item.getMessageCount() != null) {
            conversation.setMessageCount(item.getMessageCount());
        }
        if (item.getSize() != null) {
            conversation.setSize(item.getSize());
        }
        if (item.getUnreadCount() != null) {
            conversation.setUnreadCount(item.getUnreadCount());
        }
        conversation.setImportance(item.getImportance() != null ? importanceValue(item.getImportance()) : -1);

        return conversation;
    }

    int toFlagStatus(FlagStatusType value) {
        switch (value) {
            case COMPLETE:
                return 2;
            case FLAGGED:
                return 1;
            case NOT_FLAGGED:
                return 0;
            default:
                throw new IllegalArgumentException(EncodedStrings.decode(new byte[]{}));
        }
    }

    /// <summary>
    /// Uploads items to the Exchange server and creates new items in the specified folder.
    /// </summary>
    /// <param name="items">The items to upload.</param>
    /// <param name="parentFolderUri">The destination folder URI.</param>
    /// <returns>The results for each uploaded item.</returns>
    @Override
    public ExchangeUploadItemResult[] createItems(ExchangeStreamedItem[] items, String parentFolderUri) {
        return uploadItems(items, parentFolderUri, CreateActionType.CREATE_NEW);
    }

    /// <summary>
    /// Updates messages with specified external ids and uploaded data.
    /// </summary>
    /// <param name="items">The items to update with new data.</param>
    /// <param name="parentFolderUri">The parent folder URI; not used.</param>
    /// <returns>The results for each uploaded item.</returns>
    @Override
    public ExchangeUploadItemResult[] updateItems(ExchangeStreamedItem[] items, String parentFolderUri) {
        return updateItemsCore(items);
    }

    /// <summary>
    /// Updates messages with specified external ids and uploaded data.
    /// </summary>
    /// <param name="items">The items to update with new data.</param>
    /// <returns>The results for each uploaded item.</returns>
    private ExchangeUploadItemResult[] updateItemsCore(ExchangeStreamedItem[] items) {
        if (items == null) {
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }
        if (items.length <= 0) {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        List<ItemChangeType> changes = new List<ItemChangeType>();
        for (ExchangeStreamedItem item : items) {
            ItemChangeType change = new ItemChangeType();
            change.setItem(this.createItemId(item.getItemId()));
            change.setUpdates(com.aspose.email.MapiConverter2.toUpdates(item));
            changes.addItem(change);
        }
        
        UpdateItemType request = new UpdateItemType();
        request.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
        request.setItemChanges(new NonEmptyArrayOfItemChangesType());
        for (ItemChangeType itemChange : changes) {
            request.getItemChanges().add(itemChange);
        }

        request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);

        UpdateItemResponseType response = getService().updateItem(request);
        ArrayList results = new ArrayList();
        if (response.getResponseMessages() != null && response.getResponseMessages().getItems() != null) {
            for (ResponseMessageType message : response.getResponseMessages().getItems()) {
                UpdateItemResponseMessageType otherResponse = (UpdateItemResponseMessageType) TypeCast.as(message, UpdateItemResponseMessageType.class);
                if (otherResponse != null) {
                    ExchangeUploadItemResult itemResult = new ExchangeUploadItemResult();
                    itemResult.setSuccessful(message.getResponseClass() == ResponseClassType.SUCCESS);
                    if (!itemResult.isSuccessful()) {
                        itemResult.setErrorMessage(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[] { message.getResponseCode(), message.getMessageText() }));
                    }
                    results.addItem(itemResult);
                }
            }
        }

        return TypeCast.cast(results.toArray(TypeCast.newArray(ExchangeUploadItemResult.class)), ExchangeUploadItemResult[].class);
    }

    /// <summary>
    /// Uploads items to the Exchange server and saves them to the specified destination folder with the specified action.
    /// </summary>
    /// <param name="items">The items to upload.</param>
    /// <param name="parentFolderUri">The destination folder URI.</param>
    /// <param name="itemsAction">The items action: overwrite, replace or create new.</param>
    /// <returns>The results for each uploaded item.</returns>
    ExchangeUploadItemResult[] uploadItems(ExchangeStreamedItem[] items, String parentFolderUri, CreateActionType itemsAction) {
        if (items == null) {
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }
        if (items.length <= 0) {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(parentFolderUri)) {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        if (getServerVersion() != null && getServerVersion().getMajorVersion() != null && getServerVersion().getMajorVersion() <= 14 && getServerVersion().getMinorVersion() != null && getServerVersion().getMinorVersion() < 1) {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
        }

        UploadItemsType request = new UploadItemsType();
        request.setItems(new NonEmptyArrayOfUploadItemsType());
        for (int i = 0; i < items.length; i++) {
            if (StringHelper.isNullOrEmpty(items[i].getItemId())) {
                if (itemsAction != CreateActionType.CREATE_NEW) {
                    throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[] { TypeCast.box(i) }));
                }
            } else {
                if (itemsAction == CreateActionType.CREATE_NEW) {
                    throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[] { TypeCast.box(i) }));
                }
            }

            UploadItemType uploadItem = toUploadItemType(items[i], parentFolderUri, itemsAction);
            request.getItems().getItem().add(uploadItem);
        }

        UploadItemsResponseType response = getService().uploadItems(request);

        ArrayList results = new ArrayList();
        if (response.getResponseMessages() != null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null) {
            for (JAXBElement element : response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
                ResponseMessageType message = (ResponseMessageType) element.getValue();
                UploadItemsResponseMessageType otherResponse = TypeCast.as(message, UploadItemsResponseMessageType.class);
                if (otherResponse == null) {
                    continue;
                }

                ExchangeUploadItemResult itemResult = toUploadResult(otherResponse);
                results.addItem(itemResult);
            }
        }

        return TypeCast.cast(results.toArray(TypeCast.newArray(ExchangeUploadItemResult.class)), ExchangeUploadItemResult[].class);
    }

    ExchangeUploadItemResult toUploadResult(UploadItemsResponseMessageType message) {
        if (message == null) {
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }

        ExchangeUploadItemResult uploadResult = new ExchangeUploadItemResult();
        uploadResult.setSuccessful(message.getResponseClass() == ResponseClassType.SUCCESS);
        if (!uploadResult.isSuccessful()) {
            uploadResult.setErrorMessage(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[] { TypeCast.boxEnum(message.getResponseCode()), message.getMessageText() }));
        }

        if (message.getItemId() != null) {
            uploadResult.setItemId(message.getItemId().getId());
        }

        return uploadResult;
    }

    UploadItemType toUploadItemType(ExchangeStreamedItem item, String parentFolderUri, CreateActionType action) {
        if (StringHelper.isNullOrEmpty(parentFolderUri)) {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        UploadItemType type = new UploadItemType();
        type.setData(item.getData());

        if (!StringHelper.isNullOrEmpty(item.getItemId())) {
            type.setItemId(new ItemIdType());
            type.getItemId().setId(item.getItemId());
        }

        type.setParentFolderId(TypeCast.as(toFolderId(parentFolderUri), FolderIdType.class));
        type.setCreateAction(action);

        return type;
    }

    /// <summary>
    /// Exports the items with the given ids as streamed items.
    /// </summary>
    /// <param name="itemIds">The ids of the items to export.</param>
    /// <returns>Array of streamed items.</returns>
    @Override
    public ExchangeStreamedItem[] exportItems(String... itemIds) {
        if (itemIds == null) {
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }
        if (itemIds.length <= 0) {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        if (getServerVersion() != null && getServerVersion().getMajorVersion() != null && getServerVersion().getMajorVersion() <= 14 && getServerVersion().getMinorVersion() != null && getServerVersion().getMinorVersion() < 1) {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
        }

        ArrayList requestIds = new ArrayList();
        for (String externalItemId : itemIds) {
            if (!StringHelper.isNullOrEmpty(externalItemId)) {
                ItemIdType type = new ItemIdType();
                type.setId(externalItemId);
                requestIds.addItem(type);
            }
        }

        if (requestIds.size() <= 0) {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        ExportItemsType request = new ExportItemsType();
        request.setItemIds(new NonEmptyArrayOfItemIdsType());
        request.getItemIds().getItemId().addAll(requestIds);

        ExportItemsResponseType response = getService().exportItems(request);

        ArrayList items = new ArrayList();
        if (response.getResponseMessages() != null && response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() != null) {
            for (JAXBElement element : response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
                ResponseMessageType responseMessages = (ResponseMessageType) element.getValue();
                if (responseMessages.getResponseClass() != ResponseClassType.SUCCESS) {
                    throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[] { TypeCast.boxEnum(responseMessages.getResponseCode()), responseMessages.getMessageText() }));
                }
                ExportItemsResponseMessageType otherResponse = TypeCast.as(responseMessages, ExportItemsResponseMessageType.class);
                if (otherResponse != null) {
                    ExchangeStreamedItem item = toStreamedItem(otherResponse);
                    items.addItem(item);
                }
            }
        }

        return TypeCast.cast(items.toArray(TypeCast.newArray(ExchangeStreamedItem.class)), ExchangeStreamedItem[].class);
    }

    ExchangeStreamedItem toStreamedItem(ExportItemsResponseMessageType message) {
        if (message == null) {
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }
        if (message.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        ExchangeStreamedItem item = new ExchangeStreamedItem();
        if (message.getItemId() != null) {
            item.setItemId(message.getItemId().getId());
        }
        item.setData(message.getData());

        return item;
    }
}
