package com.aspose.email;

import com.aspose.email.internal.interop.Operators;
import com.aspose.email.internal.primitives.BooleanFormatter;
import com.aspose.email.internal.primitives.ByteConverter;
import com.aspose.email.internal.primitives.IntParser;
import com.aspose.email.internal.primitives.NumberParser;
import com.aspose.email.internal.primitives.Numbers;
import com.aspose.email.internal.primitives.StringHelper;
import com.aspose.email.internal.primitives.UnsignedLongParser;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FindMessageTrackingSearchResultType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageTrackingReportTemplateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageTrackingReportType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RecipientTrackingEventType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryObjectType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationType;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.ArrayList;

class EwsExchangeClient extends DateTimeHelper implements IEWSClient {

    /**
     * 
     *Gets a user configuration object from the server.
     * 
     * @param userConfigurationName Identifies the configuration object to get.
     * 
     * @return the user configuration
    */
    @Override
    public UserConfiguration getUserConfiguration(UserConfigurationName userConfigurationName)
    {
        if (userConfigurationName == null) throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

        GetUserConfigurationResponseType resp = getClient().getUserConfiguration(createGetUserConfigurationRequest(userConfigurationName));
        if (resp.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{Operators.box(resp.getResponseMessages().getItems().get(0).getResponseCode()),
                    resp.getResponseMessages().getItems().get(0).getMessageText()}));
        }

        return toUserConfiguration(((GetUserConfigurationResponseMessageType)resp.getResponseMessages().getItems().get(0)).getUserConfiguration());
    }

    /**
     * 
     *Converts exchange native object to Aspose object
     * @param userConfigurationType the exchange base object
     * @return user configuration object
    */
    UserConfiguration toUserConfiguration(UserConfigurationType userConfigurationType)
    {
        if (userConfigurationType == null) throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

        UserConfiguration userConfiguration = new UserConfiguration(toUserConfigurationName(userConfigurationType.getUserConfigurationName()));
        if (userConfigurationType.getBinaryData() != null)
        {
            userConfiguration.setBinaryData(userConfigurationType.getBinaryData());
        }
        if (userConfigurationType.getXmlData() != null)
        {
            userConfiguration.setXmlData(userConfigurationType.getXmlData());
        }
        if (userConfigurationType.getItemId() != null && !StringHelper.isNullOrEmpty(userConfigurationType.getItemId().getId()))
        {
            userConfiguration.setId(userConfigurationType.getItemId().getId());
        }

        if (userConfigurationType.getDictionary() != null)
        {
            for (UserConfigurationDictionaryEntryType dictionaryEntry : userConfigurationType.getDictionary().getDictionaryEntry())
            {
                Object key = toDictionaryValue(dictionaryEntry.getDictionaryKey());
                if (key == null)
                {
                    continue;
                }

                Object value = toDictionaryValue(dictionaryEntry.getDictionaryValue());
                if (value == null)
                {
                    continue;
                }

                userConfiguration.getTable().addItem(key, value);
            }
        }

        return userConfiguration;
    }

    /**
     * 
     *Convert dictionary object
     * @param obj the object to convert
     * @return new converted object, or null if it cannot be converted
    */
    Object toDictionaryValue(UserConfigurationDictionaryObjectType obj)
    {
        switch (obj.getType())
        {
            case BOOLEAN:
                boolean[] b = {false};
                if (obj.getValue() != null && obj.getValue().size() > 0 && BooleanFormatter.tryParse(obj.getValue().get(0), b))
                {
                    return Operators.box(b[0]);
                }
                break;
            case BYTE:
                byte[] bt = {0};
                if (obj.getValue() != null && obj.getValue().size() > 0 && ByteConverter.tryParse(obj.getValue().get(0), bt))
                {
                    return Operators.box(bt[0]);
                }
                break;
            case DATE_TIME:
                DateTime d = new DateTime();
                DateTime[] dates = {d};
                boolean parsed = obj.getValue() != null && obj.getValue().size() > 0 && DateTime.tryParse(obj.getValue().get(0), dates);
                dates[0].CloneTo(d);
                if (parsed)
                {
                    return Operators.box(d);
                }
                break;
            case INTEGER_32:
                int[] i32 = {0};
                if (obj.getValue() != null && obj.getValue().size() > 0 && IntParser.tryParse(obj.getValue().get(0), i32))
                {
                    return Operators.box(i32[0]);
                }
                break;
            case INTEGER_64:
                long[] i64 = {0L};
                if (obj.getValue() != null && obj.getValue().size() > 0 && NumberParser.tryParse(obj.getValue().get(0), i64))
                {
                    return Operators.box(i64[0]);
                }
                break;
            case STRING:
                if (obj.getValue() != null && obj.getValue().size() > 0)
                {
                    return obj.getValue().get(0);
                }
                break;
            case UNSIGNED_INTEGER_32:
                long[] u32 = {0L};
                if (obj.getValue() != null && obj.getValue().size() > 0 && Numbers.tryParse(obj.getValue().get(0), u32))
                {
                    return Operators.box(u32[0]);
                }
                break;
            case UNSIGNED_INTEGER_64:
                long[] u64 = {0L};
                if (obj.getValue() != null && obj.getValue().size() > 0 && UnsignedLongParser.tryParse(obj.getValue().get(0), u64))
                {
                    return Operators.box(u64[0]);
                }
                break;
            case STRING_ARRAY:
                if (obj.getValue() != null)
                {
                    return obj.getValue();
                }
                break;
            case BYTE_ARRAY:
                if (obj.getValue() != null)
                {
                    ArrayList al = new ArrayList();
                    byte s = 0;
                    for (String bts : obj.getValue())
                    {
                        byte[] parsedByte = {s};
                        boolean ok = ByteConverter.tryParse(bts, parsedByte);
                        s = parsedByte[0];
                        if (ok) {
                            al.addItem(Operators.box(s));
                        }
                    }
                    return al;
                }
                break;
        }

        return null;
    }

    /**
     * 
     *Converts exchange native object to Aspose object
     * @param userConfigurationNameType the exchange base object
     * @return user configuration name object
    */
    UserConfigurationName toUserConfigurationName(UserConfigurationNameType userConfigurationNameType)
    {
        if (userConfigurationNameType == null) throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

        String folderId = null;
        String name = userConfigurationNameType.getName();
        if (userConfigurationNameType.getFolderId() != null)
        {
            folderId = toFolderIdString(userConfigurationNameType.getFolderId());
        }
        if (userConfigurationNameType.getDistinguishedFolderId() != null)
        {
            folderId = userConfigurationNameType.getDistinguishedFolderId().getId().value();
        }

        return new UserConfigurationName(name, folderId);
    }

    /**
     * 
     *Deletes a user configuration object from the users mailbox.
     * @param userConfigurationName Identifies the configuration object to delete.
    */
    @Override
    public void deleteUserConfiguration(UserConfigurationName userConfigurationName)
    {
        if (userConfigurationName == null) throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

        DeleteUserConfigurationResponseType resp = getClient().deleteUserConfiguration(createDeleteUserConfigurationRequest(userConfigurationName));
        if (resp.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{Operators.box(resp.getResponseMessages().getItems().get(0).getResponseCode()),
                    resp.getResponseMessages().getItems().get(0).getMessageText()}));
        }
    }

    /**
     * 
     *Creates native delete user configuration object
     * @param userConfigurationName the user configuration object
     * @return native object
    */
    DeleteUserConfigurationType createDeleteUserConfigurationRequest(UserConfigurationName userConfigurationName)
    {
        DeleteUserConfigurationType deleteUserConfigurationType = new DeleteUserConfigurationType();
        deleteUserConfigurationType.setUserConfigurationName(toUserConfigurationNameType(userConfigurationName));
        return deleteUserConfigurationType;
    }

    /**
     * 
     *Converts Aspose object to native exchange object
     * @param userConfigurationName Aspose UserConfigurationName
     * @return native exchange object
    */
    UserConfigurationNameType toUserConfigurationNameType(UserConfigurationName userConfigurationName)
    {
        UserConfigurationNameType userConfigurationNameType = new UserConfigurationNameType();
        userConfigurationNameType.setName(userConfigurationName.getName());
        if (!StringHelper.isNullOrEmpty(userConfigurationName.getFolderId()))
        {
            userConfigurationNameType.setItem(toFolderIdItem(userConfigurationName.getFolderId()));
        }

        return userConfigurationNameType;
    }

    /**
     * 
     *Creates native get user configuration object
     * @param userConfigurationName the user configuration object
     * @return native object
    */
    GetUserConfigurationType createGetUserConfigurationRequest(UserConfigurationName userConfigurationName)
    {
        GetUserConfigurationType typ = new GetUserConfigurationType();
        typ.setUserConfigurationName(toUserConfigurationNameType(userConfigurationName));
        typ.getUserConfigurationProperties().add(ResourceStringDecoder.decode(new byte[]{}));
        return typ;
    }

    /**
     * 
     *Finds message tracking records matching the specified options.
     * @param findMessageTrackingReportOptions the report options
     * @return metadata for the tracking report request.
    */
    @Override
    public MessageTrackingReportInfo[] findMessageTrackingReport(FindMessageTrackingReportOptions findMessageTrackingReportOptions)
    {
        if (findMessageTrackingReportOptions == null) throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

        FindMessageTrackingReportResponseMessageType resp = getClient().findMessageTrackingReport(createFindMessageTrackingReportRequest(findMessageTrackingReportOptions));
        if (resp.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{Operators.box(resp.getResponseCode()),
                    resp.getMessageText()}));
        }

        ArrayList messageTrackingReportInfos = new ArrayList();
        if (resp.getMessageTrackingSearchResults() != null)
        {
            for (FindMessageTrackingSearchResultType searchResult : resp.getMessageTrackingSearchResults().getMessageTrackingSearchResult())
            {
                messageTrackingReportInfos.addItem(toMessageTrackingReportInfo(searchResult));
            }
        }

        Object mtris = messageTrackingReportInfos.toArray(Operators.typeOf(MessageTrackingReportInfo.class));

        return Operators.as(mtris, MessageTrackingReportInfo[].class);
    }

    /**
     * 
     *Convert to Aspose object
     * @param searchResultType object to convert
     * @return new MessageTrackingReportInfo
    */
    MessageTrackingReportInfo toMessageTrackingReportInfo(FindMessageTrackingSearchResultType searchResultType)
    {
        if (searchResultType == null) throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

        MessageTrackingReportInfo messageTrackingReportInfo = new MessageTrackingReportInfo();
        messageTrackingReportInfo.setMessageTrackingReportId(searchResultType.getMessageTrackingReportId());
        messageTrackingReportInfo.setPreviousHopServer(searchResultType.getPreviousHopServer());
        if (searchResultType.getRecipients() != null)
        {
            for (EmailAddressType emailAddressType : searchResultType.getRecipients().getMailbox())
            {
                messageTrackingReportInfo.getRecipients().addMailAddress(new MailAddress(emailAddressType.getEmailAddress(), emailAddressType.getName()));
            }
        }

        if (searchResultType.getSender() != null) messageTrackingReportInfo.setSender( new MailAddress(
                searchResultType.getSender().getEmailAddress(),
                searchResultType.getSender().getName()));

        messageTrackingReportInfo.setSubject(searchResultType.getSubject());
        messageTrackingReportInfo.setSubmittedTime(DateTimeConverter2.toDateTime(searchResultType.getSubmittedTime()));

        return messageTrackingReportInfo;
    }

    /**
     * 
     *Converts to native object
     * @param findMessageTrackingReportOptions Aspose object
     * @return native object
    */
    FindMessageTrackingReportRequestType createFindMessageTrackingReportRequest(FindMessageTrackingReportOptions findMessageTrackingReportOptions)
    {
        if (StringHelper.isNullOrEmpty(findMessageTrackingReportOptions.getDomain())) throw new ExchangeException(ResourceStringDecoder.decode(new byte[]{}));

        FindMessageTrackingReportRequestType trackingReportRequestType = new FindMessageTrackingReportRequestType();
        trackingReportRequestType.setDomain(findMessageTrackingReportOptions.getDomain());
        if (!StringHelper.isNullOrEmpty(findMessageTrackingReportOptions.getScope()))
        {
            trackingReportRequestType.setScope(findMessageTrackingReportOptions.getScope());
        }

        if (findMessageTrackingReportOptions.getSender() != null)
        {
            trackingReportRequestType.setSender(toEmailAddressType(findMessageTrackingReportOptions.getSender()));
        }

        if (findMessageTrackingReportOptions.getRecipient() != null) trackingReportRequestType.setRecipient(toEmailAddressType(findMessageTrackingReportOptions.getRecipient()));
        if (findMessageTrackingReportOptions.getFederatedDeliveryMailbox() != null) trackingReportRequestType.setFederatedDeliveryMailbox(toEmailAddressType(findMessageTrackingReportOptions.getFederatedDeliveryMailbox()));
        if (!StringHelper.isNullOrEmpty(findMessageTrackingReportOptions.getSubject())) trackingReportRequestType.setSubject(findMessageTrackingReportOptions.getSubject());
        if (!StringHelper.isNullOrEmpty(findMessageTrackingReportOptions.getDiagnosticsLevel())) trackingReportRequestType.setDiagnosticsLevel(findMessageTrackingReportOptions.getDiagnosticsLevel());
        if (!StringHelper.isNullOrEmpty(findMessageTrackingReportOptions.getMessageId())) trackingReportRequestType.setMessageId(findMessageTrackingReportOptions.getMessageId());
        if (DateTime.op_Inequality(findMessageTrackingReportOptions.getStartDateTimeRaw(), DateTime.MinValue))
        {
            trackingReportRequestType.setStartDateTime(DateTimeConverter2.toXmlCalendarViaJava(findMessageTrackingReportOptions.getStartDateTimeRaw().Clone()));
        }

        if (DateTime.op_Inequality(findMessageTrackingReportOptions.getEndDateTimeRaw(), DateTime.MinValue))
        {
            trackingReportRequestType.setEndDateTime(DateTimeConverter2.toXmlCalendarViaJava(findMessageTrackingReportOptions.getEndDateTimeRaw().Clone()));
        }

        return trackingReportRequestType;
    }

    /**
     * 
     *Return some details about a message tracking report.
     * @param getMessageTrackingReportOptions the report options
     * @return the report, or null if the server returned none
    */
    @Override
    public MessageTrackingReport getMessageTrackingReport(GetMessageTrackingReportOptions getMessageTrackingReportOptions)
    {
        if (getMessageTrackingReportOptions == null) throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

        GetMessageTrackingReportResponseMessageType resp = getClient().getMessageTrackingReport(createGetMessageTrackingReportRequest(getMessageTrackingReportOptions));
        if (resp.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{Operators.box(resp.getResponseCode()),
                    resp.getMessageText()}));
        }

        if (resp.getMessageTrackingReport() == null)
        {
            return null;
        }

        return toMessageTrackingReport(resp.getMessageTrackingReport());
    }

    /**
     * 
     *Convert to Aspose object
     * @param from native exchange object
     * @return Aspose object
    */
    MessageTrackingReport toMessageTrackingReport(MessageTrackingReportType from)
    {

        if (from == null) throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

        MessageTrackingReport mtr = new MessageTrackingReport();
        if (from.getSender() != null)
        {
            mtr.setSender(new MailAddress(
                    from.getSender().getEmailAddress(),
                    from.getSender().getName()));
        }

        mtr.setSubject(from.getSubject());


        if (from.getSubmitTime() != null)
        {
            mtr.setSubmitTime(DateTimeConverter2.toDateTime(from.getSubmitTime()));
        }

        if (from.getOriginalRecipients() != null)
        {
            MailAddressCollection originalR = new MailAddressCollection();
            for (int index = 0; index < from.getOriginalRecipients().getAddress().size(); index++)
            {
                if (from.getOriginalRecipients().getAddress().get(index) != null)
                {
                    EmailAddressType direction = from.getOriginalRecipients().getAddress().get(index);
                    originalR.addMailAddress(new MailAddress(direction.getEmailAddress(), direction.getName()));
                }
            }

            mtr.setOriginalRecipients(originalR);
        }

        if (from.getRecipientTrackingEvents() != null)
        {
            RecipientTrackingEvent[] tr = new RecipientTrackingEvent[from.getRecipientTrackingEvents().getRecipientTrackingEvent().size()];
            for (int index = 0; index < from.getRecipientTrackingEvents().getRecipientTrackingEvent().size(); index++)
            {
                if (from.getRecipientTrackingEvents().getRecipientTrackingEvent().get(index) != null)
                {
                    tr[index] = toRecipientTrackingEvent(from.getRecipientTrackingEvents().getRecipientTrackingEvent().get(index));
                }
            }
            mtr.setRecipientTrackingEvents(tr);
        }

        return mtr;

    }

    /**
     * 
     *Convert to Aspose object
     * @param recipientTrackingEventType the exchange object
     * @return the Aspose object
    */
    RecipientTrackingEvent toRecipientTrackingEvent(RecipientTrackingEventType recipientTrackingEventType)
    {
        if (recipientTrackingEventType == null) throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

        RecipientTrackingEvent recipientTrackingEvent = new RecipientTrackingEvent();
        recipientTrackingEvent.setBccRecipient(recipientTrackingEventType.isBccRecipient() != null ? recipientTrackingEventType.isBccRecipient() : false);
        recipientTrackingEvent.setDate(DateTimeConverter2.toDateTime(recipientTrackingEventType.getDate()));
        recipientTrackingEvent.setDeliveryStatus(recipientTrackingEventType.getDeliveryStatus());
        recipientTrackingEvent.setEventDescription(recipientTrackingEventType.getEventDescription());


        if (recipientTrackingEventType.getEventData() != null)
        {
            recipientTrackingEvent.getEventData().addRange(recipientTrackingEventType.getEventData().getString().toArray(new String[0]));
        }

        recipientTrackingEvent.setHiddenRecipient(recipientTrackingEventType.isHiddenRecipient() != null ? recipientTrackingEventType.isHiddenRecipient() : false);

        if (recipientTrackingEventType.getInternalId() != null)
        {
            int[] result = {0};
            IntParser.tryParse(recipientTrackingEventType.getInternalId().toString(), result);
            recipientTrackingEvent.setInternalId(result[0]);
        }

        if (recipientTrackingEventType.getRecipient() != null)
        {
            recipientTrackingEvent.setRecipient(new MailAddress(
                    recipientTrackingEventType.getRecipient().getEmailAddress(),
                    recipientTrackingEventType.getRecipient().getName()));
        }

        recipientTrackingEvent.setServer(recipientTrackingEventType.getServer());
        recipientTrackingEvent.setUniquePathId(recipientTrackingEventType.getUniquePathId());
        return recipientTrackingEvent;
    }

    /**
     * 
     *Converts to native object
     * @param getMessageTrackingReportOptions the report options
     * @return native object
    */
    GetMessageTrackingReportRequestType createGetMessageTrackingReportRequest(GetMessageTrackingReportOptions getMessageTrackingReportOptions)
    {
        GetMessageTrackingReportRequestType getMessageTrackingReportRequestType = new GetMessageTrackingReportRequestType();

        if (!StringHelper.isNullOrEmpty(getMessageTrackingReportOptions.getScope()))
        {
            getMessageTrackingReportRequestType.setScope(getMessageTrackingReportOptions.getScope());
        }

        if (getMessageTrackingReportOptions.getRecipientFilter() != null)
        {
            getMessageTrackingReportRequestType.setRecipientFilter(toEmailAddressType(getMessageTrackingReportOptions.getRecipientFilter()));
        }

        if (!StringHelper.isNullOrEmpty(getMessageTrackingReportOptions.getDiagnosticsLevel()))
        {
            getMessageTrackingReportRequestType.setDiagnosticsLevel(getMessageTrackingReportOptions.getDiagnosticsLevel());
        }

        if (!StringHelper.isNullOrEmpty(getMessageTrackingReportOptions.getMessageTrackingReportId()))
        {
            getMessageTrackingReportRequestType.setMessageTrackingReportId(getMessageTrackingReportOptions.getMessageTrackingReportId());
        }
        if (getMessageTrackingReportOptions.getReportTemplate() >= 0 && getMessageTrackingReportOptions.getReportTemplate() < 2)
        {
            getMessageTrackingReportRequestType.setReportTemplate(toReportTemplateType(getMessageTrackingReportOptions.getReportTemplate()));
        }

        getMessageTrackingReportRequestType.setReturnQueueEvents(getMessageTrackingReportOptions.getReturnQueueEvents());

        return getMessageTrackingReportRequestType;
    }

    /**
     * 
     *Convert to exchange object
     * @param enumValue report template value: 0 for summary, 1 for recipient path
     * @return native object
    */
    MessageTrackingReportTemplateType toReportTemplateType(int enumValue)
    {
        switch (enumValue)
        {
            case 0:
                return MessageTrackingReportTemplateType.SUMMARY;
            case 1:
                return MessageTrackingReportTemplateType.RECIPIENT_PATH;
            default: throw new IllegalArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }
    }
}
