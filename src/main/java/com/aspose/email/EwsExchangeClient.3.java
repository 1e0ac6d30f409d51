package com.aspose.email;

import com.aspose.email.ByteConverter;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MailTipsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfEmailAddressesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfRecipientsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfStringsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleActionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleOperationErrorType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleValidationErrorType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryObjectType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryObjectTypesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.DictionaryEntry;

/**
 * Represents a client for Exchange Web Services.
 */
class EwsExchangeClient extends DateTimeHelper implements IEWSClient {

    RuleActionsType toRuleActionsType(RuleActions actions) {
        RuleActionsType result = new RuleActionsType();
        if (actions.getAssignCategories() != null && actions.getAssignCategories().size() > 0) {
            result.setAssignCategories(new ArrayOfStringsType());
            for (String category : actions.getAssignCategories())
                result.getAssignCategories().getString().add(category);
        }

        if (!StringHelper.isNullOrEmpty(actions.getCopyToFolder())) {
            result.setCopyToFolder(new TargetFolderIdType());
            BaseFolderIdType folderId = toBaseFolderId(actions.getCopyToFolder());
            if (folderId instanceof FolderIdType)
                result.getCopyToFolder().setFolderId((FolderIdType) folderId);

            if (folderId instanceof DistinguishedFolderIdType)
                result.getCopyToFolder().setDistinguishedFolderId((DistinguishedFolderIdType) folderId);

        }

        result.setDelete(actions.getDelete());

        if (actions.getForwardAsAttachmentToRecipients() != null && actions.getForwardAsAttachmentToRecipients().size() > 0) {
            result.setForwardAsAttachmentToRecipients(new ArrayOfEmailAddressesType());
            for (int i = 0; i < actions.getForwardAsAttachmentToRecipients().size(); i++) {
                result.getForwardAsAttachmentToRecipients().getAddress().add(toEmailAddressType(actions.getForwardAsAttachmentToRecipients().get_Item(i)));
            }
        }

        if (actions.getForwardToRecipients() != null && actions.getForwardToRecipients().size() > 0) {
            result.setForwardToRecipients(new ArrayOfEmailAddressesType());
            for (int i = 0; i < actions.getForwardToRecipients().size(); i++) {
                result.getForwardToRecipients().getAddress().add(toEmailAddressType(actions.getForwardToRecipients().get_Item(i)));
            }
        }

        result.setMarkAsRead(actions.getMarkAsRead());

        if (actions.getMarkImportance() != -1 && com.aspose.email.system.Enum.isDefined(TypeCast.toType(ImportanceChoices.class), TypeCast.box(actions.getMarkImportance())))
        {
            result.setMarkImportance(toImportanceChoicesType(actions.getMarkImportance()));
        }

        if (!StringHelper.isNullOrEmpty(actions.getMoveToFolder())) {
            result.setMoveToFolder(new TargetFolderIdType());
            BaseFolderIdType folderId = toBaseFolderId(actions.getMoveToFolder());
            if (folderId instanceof FolderIdType)
                result.getMoveToFolder().setFolderId((FolderIdType) folderId);

            if (folderId instanceof DistinguishedFolderIdType)
                result.getMoveToFolder().setDistinguishedFolderId((DistinguishedFolderIdType) folderId);

        }

        result.setPermanentDelete(actions.getPermanentDelete());
        if (actions.getRedirectToRecipients() != null && actions.getRedirectToRecipients().size() > 0) {
            result.setRedirectToRecipients(new ArrayOfEmailAddressesType());
            for (int i = 0; i < actions.getRedirectToRecipients().size(); i++)
                result.getRedirectToRecipients().getAddress().add(toEmailAddressType(actions.getRedirectToRecipients().get_Item(i)));
        }

        if (actions.getSendSMSAlertToRecipients() != null && actions.getSendSMSAlertToRecipients().size() > 0) {
            result.setSendSMSAlertToRecipients(new ArrayOfEmailAddressesType());
            for (int i = 0; i < actions.getSendSMSAlertToRecipients().size(); i++)
                result.getSendSMSAlertToRecipients().getAddress().add(toEmailAddressType(actions.getSendSMSAlertToRecipients().get_Item(i)));
        }

        if (!StringHelper.isNullOrEmpty(actions.getServerReplyWithMessage())) {
            result.setServerReplyWithMessage(new ItemIdType());
            result.getServerReplyWithMessage().setId(actions.getServerReplyWithMessage());
        }

        result.setStopProcessingRules(actions.getStopProcessingRules());

        return result;
    }

    String formatRuleErrors(UpdateInboxRulesResponseType response) {

        //text with error details
        if (response.getRuleOperationErrors() != null && response.getRuleOperationErrors().size() > 0) {
            TextBuilder sb = new TextBuilder();
            for (RuleOperationErrorType ruleError : response.getRuleOperationErrors().getRuleOperationError()) {
                sb.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[]{TypeCast.box(ruleError.getOperationIndex())});
                if (ruleError.getValidationErrors() != null && ruleError.getValidationErrors().size() > 0) {
                    sb.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[]{TypeCast.box(ruleError.getOperationIndex())});
                    for (RuleValidationErrorType validationError : ruleError.getValidationErrors().getError()) {
                        sb.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[]{TypeCast.boxEnum(validationError.getFieldURI())});
                        if (!StringHelper.isNullOrEmpty(validationError.getFieldValue())) {
                            sb.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[]{validationError.getFieldValue()});
                        }
                        sb.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[]{TypeCast.boxEnum(validationError.getErrorCode())});
                        if (!StringHelper.isNullOrEmpty(validationError.getErrorMessage())) {
                            sb.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[]{validationError.getErrorMessage()});
                        }
                        sb.appendLine();
                    }
                }
            }

            return sb.toString();
        }
        return null;
    }

    /**
     * Retrieves information that is intended for display by email clients
     * to notify senders of an email about restrictions or other factors
     * that may cause non-delivery of a message
     *
     * @param options The options of the request.
     * @return The collection of the {@link MailTips} objects.
     */
    @Override
    public MailTips[] getMailTips(GetMailTipsOptions options) {
        if (options == null)
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));

        GetMailTipsType getMailTipsType = new GetMailTipsType();
        getMailTipsType.getMailTipsRequested().add(mailTipsTypeName(options.getMailTipsRequested()));

        getMailTipsType.setSendingAs(toEmailAddressType(options.getSendingAs()));

        getMailTipsType.setRecipients(new ArrayOfRecipientsType());
        for (int j = 0; j < options.getRecipients().size(); j++)
            getMailTipsType.getRecipients().getMailbox().add(toEmailAddressType(options.getRecipients().get_Item(j)));

        GetMailTipsResponseMessageType response = getClient().getMailTips(getMailTipsType);
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{TypeCast.boxEnum(response.getResponseCode()), response.getMessageText()}));

        ArrayList list = new ArrayList();
        if (response.getResponseMessages() != null) {
            for (MailTipsResponseMessageType item : response.getResponseMessages().getMailTipsResponseMessageType()) {
                list.addItem(toMailTips(item.getMailTips()));
            }
        }

        return TypeCast.castArray(list.toArray(TypeCast.toType(MailTips.class)), MailTips[].class);
    }

    String mailTipsTypeName(int value) {
        return com.aspose.email.system.Enum.getName(MailTipsType.class, value);
    }

    long mailTipsTypeValue(String name) {
        return com.aspose.email.system.Enum.getValue(MailTipsType.class, name);
    }

    MailTips toMailTips(com.aspose.email.microsoft.schemas.exchange.services._2006.types.MailTips mailTipsType) {
        if (mailTipsType == null)
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));

        MailTips mailTips = new MailTips();

        mailTips.setCustomMailTip(mailTipsType.getCustomMailTip());
        mailTips.setDeliveryRestricted(mailTipsType.isDeliveryRestricted() == null ? false : mailTipsType.isDeliveryRestricted());
        mailTips.setDeliveryRestrictedSpecified(mailTipsType.isDeliveryRestricted() != null);
        mailTips.setInvalidRecipient(mailTipsType.isInvalidRecipient() == null ? false : mailTipsType.isInvalidRecipient());
        mailTips.setInvalidRecipientSpecified(mailTipsType.isInvalidRecipient() != null);
        mailTips.setModerated(mailTipsType.isIsModerated() == null ? false : mailTipsType.isIsModerated());
        mailTips.setModeratedSpecified(mailTipsType.isIsModerated() != null);
        mailTips.setMailboxFull(mailTipsType.isMailboxFull() == null ? false : mailTipsType.isMailboxFull());
        mailTips.setMailboxFullSpecified(mailTipsType.isMailboxFull() != null);
        if (mailTipsType.getExternalMemberCount() != null)
            mailTips.setExternalMemberCount(mailTipsType.getExternalMemberCount());
        if (mailTipsType.getMaxMessageSize() != null)
            mailTips.setMaxMessageSize(mailTipsType.getMaxMessageSize());
        if (mailTipsType.getOutOfOffice() != null) {
            mailTips.setOutOfOffice(toOutOfOfficeMailTip(mailTipsType.getOutOfOffice()));
        }
        if (mailTipsType.getPendingMailTips() != null && mailTipsType.getPendingMailTips().size() > 0) {
            mailTips.setPendingMailTips((int) mailTipsTypeValue(mailTipsType.getPendingMailTips().get(0)));

        }
        if (mailTipsType.getRecipientAddress() != null)
            mailTips.setRecipientAddress(new MailAddress(mailTipsType.getRecipientAddress().getEmailAddress(), mailTipsType.getRecipientAddress().getName()));

        if (mailTipsType.getTotalMemberCount() != null) {
            mailTips.setTotalMemberCount(mailTipsType.getTotalMemberCount());
        }

        return mailTips;
    }

    OutOfOfficeMailTip toOutOfOfficeMailTip(com.aspose.email.microsoft.schemas.exchange.services._2006.types.OutOfOfficeMailTip outOfOfficeMailTipType) {
        if (outOfOfficeMailTipType == null)
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));

        ReplyBody replayBody = null;
        DateRange dateRange = null;

        if (outOfOfficeMailTipType.getReplyBody() != null)
            replayBody = new ReplyBody(outOfOfficeMailTipType.getReplyBody().getMessage(), "");

        if (outOfOfficeMailTipType.getDuration() != null)
            dateRange = new DateRange(DateTimeConverter.toDateTime(outOfOfficeMailTipType.getDuration().getStartTime()), DateTimeConverter.toDateTime(outOfOfficeMailTipType.getDuration().getEndTime()));

        return new OutOfOfficeMailTip(replayBody, dateRange);
    }

    /**
     * Creates new information in the user's mailbox
     *
     * @param userConfiguration Information properties to create.
     */
    @Override
    public void createUserConfiguration(UserConfiguration userConfiguration) {
        if (userConfiguration == null)
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));

        CreateUserConfigurationResponseType response = getClient().createUserConfiguration(buildCreateUserConfigurationRequest(userConfiguration));
        if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{TypeCast.boxEnum(response.getResponseMessages().getItems().get(0).getResponseCode()), response.getResponseMessages().getItems().get(0).getMessageText()}));
    }

    CreateUserConfigurationType buildCreateUserConfigurationRequest(UserConfiguration userConfiguration) {
        CreateUserConfigurationType request = new CreateUserConfigurationType();
        request.setUserConfiguration(toUserConfigurationType(userConfiguration));
        return request;
    }

    /**
     * Update a name/value pair in the user's mailbox
     *
     * @param userConfiguration The information properties to update.
     */
    @Override
    public void updateUserConfiguration(UserConfiguration userConfiguration) {
        if (userConfiguration == null)
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));

        UpdateUserConfigurationResponseType response = getClient().updateUserConfiguration(buildUpdateUserConfigurationRequest(userConfiguration));
        if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{TypeCast.boxEnum(response.getResponseMessages().getItems().get(0).getResponseCode()), response.getResponseMessages().getItems().get(0).getMessageText()}));
    }

    UpdateUserConfigurationType buildUpdateUserConfigurationRequest(UserConfiguration userConfiguration) {
        UpdateUserConfigurationType request = new UpdateUserConfigurationType();
        request.setUserConfiguration(toUserConfigurationType(userConfiguration));
        return request;
    }

    UserConfigurationType toUserConfigurationType(UserConfiguration userConfiguration) {
        UserConfigurationType userConfigurationType = new UserConfigurationType();

        if (userConfiguration.getBinaryData() != null)
            userConfigurationType.setBinaryData(userConfiguration.getBinaryData());

        if (userConfiguration.getXmlData() != null)
            userConfigurationType.setXmlData(userConfiguration.getXmlData());

        userConfigurationType.setUserConfigurationName(toUserConfigurationNameType(userConfiguration.getUserConfigurationName()));

        if (!StringHelper.isNullOrEmpty(userConfiguration.getId())) {
            userConfigurationType.setItemId(new ItemIdType());
            userConfigurationType.getItemId().setId(userConfiguration.getId());
        }

        if (userConfiguration.getRawDictionary() != null && userConfiguration.getRawDictionary().size() > 0) {
            ArrayList list = new ArrayList();
            for (DictionaryEntry entry : (Iterable<DictionaryEntry>) userConfiguration.getRawDictionary()) {
                UserConfigurationDictionaryEntryType dictionaryEntryType = new UserConfigurationDictionaryEntryType();
                dictionaryEntryType.setDictionaryKey(toDictionaryObjectType(entry.getKey()));
                if (dictionaryEntryType.getDictionaryKey() == null)
                    continue;

                dictionaryEntryType.setDictionaryValue(toDictionaryObjectType(entry.getValue()));
                if (dictionaryEntryType.getDictionaryValue() == null)
                    continue;

                list.addItem(dictionaryEntryType);
            }

            if (list.size() > 0) {
                userConfigurationType.setDictionary(new UserConfigurationDictionaryType());
                userConfigurationType.getDictionary().getDictionaryEntry().addAll(list);
            }

        }

        return userConfigurationType;
    }

    static UserConfigurationDictionaryObjectType toDictionaryObjectType(Object data) {
        UserConfigurationDictionaryObjectType dictionaryObjectType = new UserConfigurationDictionaryObjectType();
        if (TypeCast.isInstanceOf(data, DateTime.class)) {
            dictionaryObjectType.setType(UserConfigurationDictionaryObjectTypesType.DATE_TIME);
            dictionaryObjectType.getValue().add(TypeCast.unbox(data, DateTime.class).toUniversalTime().toString(""));
        } else if (TypeCast.isInstanceOf(data, Boolean.class)) {
            dictionaryObjectType.setType(UserConfigurationDictionaryObjectTypesType.BOOLEAN);
            dictionaryObjectType.getValue().add(StringHelper.toLower(data.toString()));
        } else if (TypeCast.isInstanceOf(data, Byte.class)) {
            dictionaryObjectType.setType(UserConfigurationDictionaryObjectTypesType.BYTE);
            dictionaryObjectType.getValue().add(data.toString());
        } else if (TypeCast.isInstanceOf(data, String.class)) {
            dictionaryObjectType.setType(UserConfigurationDictionaryObjectTypesType.STRING);
            dictionaryObjectType.getValue().add((String) data);
        } else if (TypeCast.isInstanceOf(data, Integer.class) || TypeCast.isInstanceOf(data, Short.class)) {
            dictionaryObjectType.setType(UserConfigurationDictionaryObjectTypesType.INTEGER_32);
            dictionaryObjectType.getValue().add(data.toString());
        } else if (TypeCast.isInstanceOf(data, Long.class) || TypeCast.isInstanceOf(data, Integer.class)) {
            dictionaryObjectType.setType(UserConfigurationDictionaryObjectTypesType.UNSIGNED_INTEGER_32);
            dictionaryObjectType.getValue().add(data.toString());
        } else if (TypeCast.isInstanceOf(data, Long.class)) {
            dictionaryObjectType.setType(UserConfigurationDictionaryObjectTypesType.INTEGER_64);
            dictionaryObjectType.getValue().add(data.toString());
        } else if (TypeCast.isInstanceOf(data, String[].class)) {
            dictionaryObjectType.setType(UserConfigurationDictionaryObjectTypesType.STRING_ARRAY);
            for (String s : (String[]) data)
                dictionaryObjectType.getValue().add(s);
        } else if (TypeCast.isInstanceOf(data, byte[].class)) {
            dictionaryObjectType.setType(UserConfigurationDictionaryObjectTypesType.BYTE_ARRAY);
            if (data != null) {
                byte[] bytes = (byte[]) data;
                for (int i = 0; i < bytes.length; i++)
                    dictionaryObjectType.getValue().add(ByteConverter.toText(bytes[i]));
            }
        } else {
            return null;
        }

        return dictionaryObjectType;
    }

}
