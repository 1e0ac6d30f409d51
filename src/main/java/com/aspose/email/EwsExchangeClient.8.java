package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AppendToItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DeleteItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DictionaryURIType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistributionListType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MemberType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MembersListType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangeDescriptionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToIndexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;

import javax.xml.bind.JAXBElement;

/**
 * <p>Represents the Exchange Client.</p>
 */
class EwsExchangeClient extends DateTimeHelper implements IEWSClient {

    /**
     * Deletes the specified distribution list.
     *
     * @param distributionList The distribution list.
     * @param deletePermanently if set to <c>true</c> [delete permanently].
     */
    @Override
    public void deleteDistributionList(ExchangeDistributionList distributionList, boolean deletePermanently) {
        if (distributionList == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(distributionList.getId())) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        DeleteItemType objectInstance = new DeleteItemType();
        objectInstance.setDeleteType(deletePermanently ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);
        objectInstance.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
        ItemIdType objectInstance2 = new ItemIdType();
        objectInstance2.setId(distributionList.getId());
        objectInstance2.setChangeKey(distributionList.getChangeKey());
        objectInstance.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(objectInstance2);

        for (Object obj : getExchangeService().deleteItem(objectInstance).getResponseMessages()
                .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()) {
            ResponseMessageType messageType = (ResponseMessageType) ((JAXBElement) obj).getValue();
            if (messageType.getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                        new Object[]{com.aspose.email.internal.hu.TypeCast.toText(messageType.getResponseCode()), messageType.getMessageText()}));
            }
        }
    }

    /**
     * Fetches the distribution list.
     *
     * @param distributionList The distribution list.
     * @return a MailAddressCollection value.
     */
    @Override
    public MailAddressCollection fetchDistributionList(ExchangeDistributionList distributionList) {
        if (distributionList == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(distributionList.getId())) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        GetItemType objectInstance = new GetItemType();
        objectInstance.setItemShape(new ItemResponseShapeType());
        objectInstance.getItemShape().setBaseShape(DefaultShapeNamesType.ALL_PROPERTIES);
        objectInstance.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
        ItemIdType objectInstance2 = new ItemIdType();
        objectInstance.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(objectInstance2);
        objectInstance2.setId(distributionList.getId());

        ItemInfoResponseMessageType messageType = null;
        ResponseMessageType responseMessageType = (ResponseMessageType) ((JAXBElement) getExchangeService().getItem(objectInstance)
                .getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
        if (responseMessageType.getResponseClass() == ResponseClassType.SUCCESS) {
            messageType = (ItemInfoResponseMessageType) responseMessageType;
        } else {
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{com.aspose.email.internal.hu.TypeCast.toText(responseMessageType.getResponseCode()), responseMessageType.getMessageText()}));
        }

        ItemType tmpItemType = (ItemType) messageType.getItems().getItemOrMessageOrCalendarItem().get(0);
        if (tmpItemType == null) {
            throw new ExchangeException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (!com.aspose.email.internal.hu.TypeCast.isInstance(tmpItemType, DistributionListType.class)) {
            throw new ExchangeException(StringHelper.concat(new String[]{}));
        }

        MailAddressCollection addressesColl = new MailAddressCollection();
        {
            DistributionListType distributionListType = (DistributionListType) tmpItemType;
            MailAddress mailAddress = null;
            distributionList.setChangeKey(distributionListType.getItemId().getChangeKey());
            if (distributionListType.getMembers() != null) {
                for (MemberType member : distributionListType.getMembers().getMember()) {
                    mailAddress = new MailAddress(member.getMailbox().getEmailAddress());
                    mailAddress.getId().assignEWSId(member.getKey());
                    addressesColl.addItem(mailAddress);
                }
            }
        }

        return addressesColl;
    }

    /**
     * Adds the members to the distribution list.
     *
     * @param distributionList The distribution list.
     * @param members          The members.
     */
    @Override
    public void addToDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members) {
        if (distributionList == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (members == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(distributionList.getId())) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (members.size() == 0) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        UpdateItemType objectInstance = new UpdateItemType();
        objectInstance.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
        objectInstance.setItemChanges(new NonEmptyArrayOfItemChangesType());
        ItemChangeType objectInstance2 = new ItemChangeType();
        objectInstance.getItemChanges().getItemChange().add(objectInstance2);
        ItemIdType objectInstance3 = new ItemIdType();
        objectInstance3.setId(distributionList.getId());
        objectInstance3.setChangeKey(distributionList.getChangeKey());
        objectInstance2.setItemId(objectInstance3);
        objectInstance2.setUpdates(new NonEmptyArrayOfItemChangeDescriptionsType());
        AppendToItemFieldType objectInstance4 = new AppendToItemFieldType();
        objectInstance2.getUpdates().getAppendToItemFieldOrSetItemFieldOrDeleteItemField().add(objectInstance4);
        PathToUnindexedFieldType objectInstance5 = new PathToUnindexedFieldType();
        objectInstance5.setFieldURI(UnindexedFieldURIType.DISTRIBUTIONLIST_MEMBERS);
        objectInstance4.setPath(Factory.createFieldURI(objectInstance5));
        DistributionListType objectInstance6 = new DistributionListType();
        objectInstance6.setMembers(new MembersListType());
        objectInstance4.setDistributionList(objectInstance6);

        for (MailAddress address : members) {
            MemberType objectInstance7 = new MemberType();
            objectInstance6.getMembers().getMember().add(objectInstance7);
            objectInstance7.setMailbox(new EmailAddressType());
            objectInstance7.getMailbox().setEmailAddress(address.getAddress());
        }

        ResponseMessageType responseMessageType = (ResponseMessageType) ((JAXBElement) getExchangeService().updateItem(objectInstance)
                .getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();

        if (responseMessageType.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{com.aspose.email.internal.hu.TypeCast.toText(responseMessageType.getResponseCode()), responseMessageType.getMessageText()}));
        }

        distributionList.setChangeKey(((ItemType) ((ItemInfoResponseMessageType) responseMessageType)
                .getItems().getItemOrMessageOrCalendarItem().get(0)).getItemId().getChangeKey());
    }

    /**
     * Deletes the members from the distribution list.
     *
     * @param distributionList The distribution list.
     * @param members          The members.
     */
    @Override
    public void deleteFromDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members) {
        if (distributionList == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(distributionList.getId())) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (members.size() == 0) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        UpdateItemType objectInstance = new UpdateItemType();
        objectInstance.setConflictResolution(ConflictResolutionType.ALWAYS_OVERWRITE);
        objectInstance.setItemChanges(new NonEmptyArrayOfItemChangesType());
        ItemChangeType objectInstance2 = new ItemChangeType();
        objectInstance.getItemChanges().getItemChange().add(objectInstance2);
        ItemIdType objectInstance3 = new ItemIdType();
        objectInstance3.setId(distributionList.getId());
        objectInstance3.setChangeKey(distributionList.getChangeKey());
        objectInstance2.setItemId(objectInstance3);
        objectInstance2.setUpdates(new NonEmptyArrayOfItemChangeDescriptionsType());

        for (MailAddress address : members) {
            DeleteItemFieldType objectInstance4 = new DeleteItemFieldType();
            objectInstance2.getUpdates().getAppendToItemFieldOrSetItemFieldOrDeleteItemField().add(objectInstance4);
            PathToIndexedFieldType objectInstance5 = new PathToIndexedFieldType();
            if (StringHelper.isNullOrEmpty(address.getId().getEWSId())) {
                throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
            }

            objectInstance5.setFieldIndex(address.getId().getEWSId());
            objectInstance5.setFieldURI(DictionaryURIType.DISTRIBUTIONLIST_MEMBERS_MEMBER);
            objectInstance4.setPath(Factory.createIndexedFieldURI(objectInstance5));
        }

        ResponseMessageType responseMessageType = (ResponseMessageType) ((JAXBElement) getExchangeService().updateItem(objectInstance)
                .getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
        if (responseMessageType.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{com.aspose.email.internal.hu.TypeCast.toText(responseMessageType.getResponseCode()), responseMessageType.getMessageText()}));
        }

        distributionList.setChangeKey(((ItemType) ((ItemInfoResponseMessageType) responseMessageType).getItems()
                .getItemOrMessageOrCalendarItem().get(0)).getItemId().getChangeKey());
    }

    /**
     * Expands the distribution list.
     *
     * @param mailAddress The MailAddress.
     * @return a MailAddressCollection value.
     */
    @Override
    public MailAddressCollection expandDistributionList(MailAddress mailAddress) {
        if (mailAddress == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(mailAddress.getAddress())) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        ExpandDLType objectInstance = new ExpandDLType();
        EmailAddressType objectInstance2 = new EmailAddressType();
        objectInstance2.setEmailAddress(mailAddress.getAddress());
        objectInstance.setMailbox(objectInstance2);
        ExpandDLResponseMessageType messageType = null;
        ResponseMessageType responseMessageType = (ResponseMessageType) ((JAXBElement) getExchangeService().expandDL(objectInstance)
                .getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
        if (responseMessageType.getResponseClass() == ResponseClassType.SUCCESS) {
            messageType = (ExpandDLResponseMessageType) responseMessageType;
        } else {
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{com.aspose.email.internal.hu.TypeCast.toText(responseMessageType.getResponseCode()), responseMessageType.getMessageText()}));
        }

        java.util.List emailAddressType = messageType.getDLExpansion().getMailbox();
        if (emailAddressType == null) {
            throw new ExchangeException(ResourceStringDecoder.decode(new byte[]{}));
        }

        MailAddressCollection emailsColl = new MailAddressCollection();
        for (EmailAddressType recipientInfo : (java.util.List<EmailAddressType>) emailAddressType) {
            emailsColl.addItem(new MailAddress(recipientInfo.getEmailAddress()));
        }

        return emailsColl;
    }
}
