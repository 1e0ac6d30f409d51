package com.aspose.email;

import com.aspose.email.internal.strings.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationActionTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexBasePointType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfApplyConversationActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;

class EwsExchangeClient extends DateTimeHelper implements IEWSClient {

    @Override
    public void setConversationReadState(String conversationId, String contextFolderId, boolean isRead) 
    {

        if (StringHelper.isNullOrEmpty(conversationId)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

		//exception will be thrown if server version is less than 14.1
        if ((getServerVersion() != null && getServerVersion().getMajorVersion() != null && getServerVersion().getMinorVersion() != null && (getServerVersion().getMajorVersion() < 14 || (getServerVersion().getMajorVersion() == 14 && getServerVersion().getMinorVersion() < 1)))){
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                    new Object[]{getVersionInfo()}));
        }

        // Create request
        ApplyConversationActionType request = new ApplyConversationActionType();
        request.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());

        ConversationActionType conversationAction = new ConversationActionType();
        request.getConversationActions().getConversationAction().add(conversationAction);
        conversationAction.setAction(ConversationActionTypeType.SET_READ_STATE);
        conversationAction.setConversationId(new ItemIdType());
        conversationAction.getConversationId().setId(conversationId);
        if (!StringHelper.isNullOrEmpty(contextFolderId)) {
            conversationAction.setContextFolderId(new TargetFolderIdType());
            BaseFolderIdType contextFolder = toBaseFolderId(contextFolderId);
            if (contextFolder instanceof FolderIdType) {
                conversationAction.getContextFolderId().setFolderId((FolderIdType) contextFolder);
            } if (contextFolder instanceof DistinguishedFolderIdType) {
                conversationAction.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType) contextFolder);
            }
        }

        conversationAction.setIsRead(isRead);

        // Call the service operation with given request
        ApplyConversationActionResponseType response = getService().applyConversationAction(request);

        if (response.getResponseMessages() == null || response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() == null || response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() <= 0) {
            return;
        }

        if (DateTimeConverter2.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{com.aspose.email.internal.conversion.TypeCast.convert(DateTimeConverter2.getResponseMessage(response, 0).getResponseCode()), DateTimeConverter2.getResponseMessage(response, 0).getMessageText()}));
        }
    }

    @Override
    public void copyConversationItems(String conversationId, String contextFolderId, String destinationFolderId)
    {

        if (StringHelper.isNullOrEmpty(conversationId)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(destinationFolderId)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        //exception will be thrown if server version is less than 14.1
        if ((getServerVersion() != null && getServerVersion().getMajorVersion() != null && getServerVersion().getMinorVersion() != null && (getServerVersion().getMajorVersion() < 14 || (getServerVersion().getMajorVersion() == 14 && getServerVersion().getMinorVersion() < 1)))){
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                    new Object[]{getVersionInfo()}));
        }

        // Create request
        ApplyConversationActionType request = new ApplyConversationActionType();
        request.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());

        ConversationActionType conversationAction = new ConversationActionType();
        request.getConversationActions().getConversationAction().add(conversationAction);
        conversationAction.setAction(ConversationActionTypeType.COPY);
        conversationAction.setConversationId(new ItemIdType());
        conversationAction.getConversationId().setId(conversationId);
        if (!StringHelper.isNullOrEmpty(contextFolderId)) {
            conversationAction.setContextFolderId(new TargetFolderIdType());
            BaseFolderIdType contextFolder = toBaseFolderId(contextFolderId);
            if (contextFolder instanceof FolderIdType) {
                conversationAction.getContextFolderId().setFolderId((FolderIdType) contextFolder);
            } if (contextFolder instanceof DistinguishedFolderIdType) {
                conversationAction.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType) contextFolder);
            }
        }

        conversationAction.setDestinationFolderId(new TargetFolderIdType());
        BaseFolderIdType destinationFolder = toBaseFolderId(destinationFolderId);
        if (destinationFolder instanceof FolderIdType) {
            conversationAction.getDestinationFolderId().setFolderId((FolderIdType) destinationFolder);
        } 
		if (destinationFolder instanceof DistinguishedFolderIdType) {
            conversationAction.getDestinationFolderId().setDistinguishedFolderId((DistinguishedFolderIdType) destinationFolder);
        }

        // Call the service operation with given request
        ApplyConversationActionResponseType response = getService().applyConversationAction(request);

        if (response.getResponseMessages() == null || response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() == null || response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() <= 0) {
            return;
        }

        if (DateTimeConverter2.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{com.aspose.email.internal.conversion.TypeCast.convert(DateTimeConverter2.getResponseMessage(response, 0).getResponseCode()), DateTimeConverter2.getResponseMessage(response, 0).getMessageText()}));
        }
    }

    @Override
    public void moveConversationItems(String conversationId, String contextFolderId, String destinationFolderId)
    {

        if (StringHelper.isNullOrEmpty(conversationId)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(destinationFolderId)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        //exception will be thrown if server version is less than 14.1
        if ((getServerVersion() != null && getServerVersion().getMajorVersion() != null && getServerVersion().getMinorVersion() != null && (getServerVersion().getMajorVersion() < 14 || (getServerVersion().getMajorVersion() == 14 && getServerVersion().getMinorVersion() < 1)))){
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                    new Object[]{getVersionInfo()}));
        }

        // Create request
        ApplyConversationActionType request = new ApplyConversationActionType();
        request.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());

        ConversationActionType conversationAction = new ConversationActionType();
        request.getConversationActions().getConversationAction().add(conversationAction);
        conversationAction.setAction(ConversationActionTypeType.MOVE);
        conversationAction.setConversationId(new ItemIdType());
        conversationAction.getConversationId().setId(conversationId);
        if (!StringHelper.isNullOrEmpty(contextFolderId)) {
            conversationAction.setContextFolderId(new TargetFolderIdType());
            BaseFolderIdType contextFolder = toBaseFolderId(contextFolderId);
            if (contextFolder instanceof FolderIdType) {
                conversationAction.getContextFolderId().setFolderId((FolderIdType) contextFolder);
            } if (contextFolder instanceof DistinguishedFolderIdType) {
                conversationAction.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType) contextFolder);
            }
        }

        conversationAction.setDestinationFolderId(new TargetFolderIdType());
        BaseFolderIdType destinationFolder = toBaseFolderId(destinationFolderId);
        if (destinationFolder instanceof FolderIdType) {
            conversationAction.getDestinationFolderId().setFolderId((FolderIdType) destinationFolder);
        }
        if (destinationFolder instanceof DistinguishedFolderIdType) {
            conversationAction.getDestinationFolderId().setDistinguishedFolderId((DistinguishedFolderIdType) destinationFolder);
        }

        // Call the service operation with given request
        ApplyConversationActionResponseType response = getService().applyConversationAction(request);

        if (response.getResponseMessages() == null || response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() == null || response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() <= 0) {
            return;
        }

        if (DateTimeConverter2.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{com.aspose.email.internal.conversion.TypeCast.convert(DateTimeConverter2.getResponseMessage(response, 0).getResponseCode()), DateTimeConverter2.getResponseMessage(response, 0).getMessageText()}));
        }
    }


    @Override
    public void deleteConversationItems(String conversationId, String contextFolderId)
    {

        if (StringHelper.isNullOrEmpty(conversationId)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }
        
        //exception will be thrown if server version is less than 14.1
        if ((getServerVersion() != null && getServerVersion().getMajorVersion() != null && getServerVersion().getMinorVersion() != null && (getServerVersion().getMajorVersion() < 14 || (getServerVersion().getMajorVersion() == 14 && getServerVersion().getMinorVersion() < 1)))){
           
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                    new Object[]{getVersionInfo()}));
        }

        // Create request
        ApplyConversationActionType request = new ApplyConversationActionType();
        request.setConversationActions(new NonEmptyArrayOfApplyConversationActionType());

        ConversationActionType conversationAction = new ConversationActionType();
        request.getConversationActions().getConversationAction().add(conversationAction);
        conversationAction.setAction(ConversationActionTypeType.DELETE);
        conversationAction.setConversationId(new ItemIdType());
        conversationAction.getConversationId().setId(conversationId);
        conversationAction.setDeleteType(DisposalType.MOVE_TO_DELETED_ITEMS);
        if (!StringHelper.isNullOrEmpty(contextFolderId)) {
            conversationAction.setContextFolderId(new TargetFolderIdType());
            BaseFolderIdType contextFolder = toBaseFolderId(contextFolderId);
            if (contextFolder instanceof FolderIdType) {
                conversationAction.getContextFolderId().setFolderId((FolderIdType) contextFolder);
            } if (contextFolder instanceof DistinguishedFolderIdType) {
                conversationAction.getContextFolderId().setDistinguishedFolderId((DistinguishedFolderIdType) contextFolder);
            }
        }

        // Call the service operation with given request
        ApplyConversationActionResponseType response = getService().applyConversationAction(request);

        if (response.getResponseMessages() == null || response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() == null || response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() <= 0) {
            return;
        }

        if (DateTimeConverter2.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{com.aspose.email.internal.conversion.TypeCast.convert(DateTimeConverter2.getResponseMessage(response, 0).getResponseCode()), DateTimeConverter2.getResponseMessage(response, 0).getMessageText()}));
        }

    }

    @Override
    public ExchangeConversation[] findConversations(String folderId)
    {
        if (StringHelper.isNullOrEmpty(folderId)) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        //exception will be thrown if server version is less than 14.1
        if ((getServerVersion() != null && getServerVersion().getMajorVersion() != null && getServerVersion().getMinorVersion() != null && (getServerVersion().getMajorVersion() < 14 || (getServerVersion().getMajorVersion() == 14 && getServerVersion().getMinorVersion() < 1)))){
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                    new Object[]{getVersionInfo()}));
        }

        // Initialize paging.
        IndexedPageViewType indexedPageView = new IndexedPageViewType();
        indexedPageView.setBasePoint(IndexBasePointType.BEGINNING);
        indexedPageView.setOffset(0);

        // Create request
        FindConversationType findRequest = new FindConversationType();
        findRequest.setIndexedPageItemView(indexedPageView);

        findRequest.setParentFolderId(new TargetFolderIdType());
        BaseFolderIdType parentFolder = toBaseFolderId(folderId);
        if (parentFolder instanceof FolderIdType) {
            findRequest.getParentFolderId().setFolderId((FolderIdType) parentFolder);
        } if (parentFolder instanceof DistinguishedFolderIdType) {
            findRequest.getParentFolderId().setDistinguishedFolderId((DistinguishedFolderIdType) parentFolder);
        }

        // Call the service operation with given request
        FindConversationResponseMessageType response = getService().findConversation(findRequest);

        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{com.aspose.email.internal.conversion.TypeCast.convert(response.getResponseCode()), response.getMessageText()}));
        }

        if (response.getConversations() == null) {
              return new ExchangeConversation[0];
        }

        ExchangeConversation[] conversations = new ExchangeConversation[response.getConversations().getConversation().size()];
        for (int i = 0; i < conversations.length; i++) {
            conversations[i] = toConversation((ConversationType) response.getConversations().getConversation().get(i));
        }

        return conversations;
    }

}
