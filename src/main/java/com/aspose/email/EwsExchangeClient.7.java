package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ArrayOfServiceConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DisconnectPhoneCallResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DisconnectPhoneCallType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetPhoneCallInformationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetPhoneCallInformationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServiceConfigurationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServiceConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.PlayOnPhoneResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.PlayOnPhoneType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseCodeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ServiceConfigurationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConnectionFailureCauseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConstantValueType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistributionListType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MemberType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MembersListType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfTimeZoneIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneCallIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneCallStateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnifiedMessageServiceConfiguration;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.List;

import javax.xml.bind.JAXBElement;

// Exchange Web Services client: phone call, unified messaging, server time zone
// and distribution list operations.
class EwsExchangeClient extends DateTimeHelper implements IEWSClient {

    /**
     Disconnects an incoming voice conversation to a speech enabled unified messaging (UM) user.
     @param callId Identifies a particular call to be disconnected.
     */
    @Override
    public void disconnectPhoneCall(String callId) {
        PhoneCallIdType p = new PhoneCallIdType();
        p.setId(callId);
        DisconnectPhoneCallType request = new DisconnectPhoneCallType();
        request.setPhoneCallId(p);
        DisconnectPhoneCallResponseMessageType response = getDispatcher().disconnectPhoneCall(request);
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(com.aspose.email.internal.b.StringHelper.format(ResourceStringDecoder
                            .decode(new byte[]{}),
                    new Object[]{TypeCast.box(response.getResponseCode()), response.getMessageText()}));
    }

    @Override
    public CallInformation getCallInfo(String callId) {
        PhoneCallIdType p = new PhoneCallIdType();
        p.setId(callId);
        GetPhoneCallInformationType request = new GetPhoneCallInformationType();
        request.setPhoneCallId(p);
        GetPhoneCallInformationResponseMessageType response = getDispatcher().getPhoneCallInformation(request);
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(com.aspose.email.internal.b.StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{com.aspose.email.internal.hu.TypeCast.box(response.getResponseCode()),
                            response.getMessageText()}));
        return new CallInformation(
                mapPhoneCallState(response.getPhoneCallInformation().getPhoneCallState()),
                mapConnectionFailureCause(
                        response.getPhoneCallInformation().getConnectionFailureCause()),
                response.getPhoneCallInformation().getSIPResponseCode() != null
                        ? (response.getPhoneCallInformation().getSIPResponseCode()).intValue()
                        : 0,
                response.getPhoneCallInformation().getSIPResponseText());
    }

    protected int mapPhoneCallState(PhoneCallStateType phoneCallState) {
        switch (phoneCallState) {
            case IDLE:
                return 0;
            case CONNECTING:
                return 1;
            case ALERTED:
                return 2;
            case CONNECTED:
                return 3;
            case DISCONNECTED:
                return 4;
            case INCOMING:
                return 5;
            case TRANSFERRING:
                return 6;
            case FORWARDING:
                return 7;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                        new Object[]{TypeCast.box(phoneCallState)});
        }
    }

    protected int mapConnectionFailureCause(ConnectionFailureCauseType failureCause) {
        switch (failureCause) {
            case NONE:
                return 0;
            case USER_BUSY:
                return 1;
            case NO_ANSWER:
                return 2;
            case UNAVAILABLE:
                return 3;
            case OTHER:
                return 4;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}",
                        new Object[]{TypeCast.box(failureCause)});
        }
    }

    /**
     Gets the user's UM configuration.
     @return Object containing the user's UM configuration data.
     */
    @Override
    public UnifiedMessagingConfiguration getUMConfiguration() {
        GetServiceConfigurationType request = new GetServiceConfigurationType();
        request.setRequestedConfiguration(new ArrayOfServiceConfigurationType());
        java.util.List ls = new java.util.ArrayList<>();
        ls.add(ResourceStringDecoder.decode(new byte[]{}));
        request.getRequestedConfiguration().getConfigurationName()
                .add(Factory2.createArrayOfServiceConfigurationTypeConfigurationName(ls));
        GetServiceConfigurationResponseMessageType response = getDispatcher().getServiceConfiguration(request);
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(com.aspose.email.internal.b.StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCast.box(response.getResponseCode()),
                    response.getMessageText()}));
        UnifiedMessageServiceConfiguration umConfig = null;
        if ((response.getResponseMessages() != null)
                && (response.getResponseMessages().getServiceConfigurationResponseMessageType().size() > 0)) {
            umConfig = ((ServiceConfigurationResponseMessageType) response.getResponseMessages()
                    .getServiceConfigurationResponseMessageType().get(0)).getUnifiedMessagingConfiguration();
        }
        return (umConfig == null) ? null
                : new UnifiedMessagingConfiguration(umConfig.isUmEnabled(),
                umConfig.getPlayOnPhoneDialString(), umConfig.isPlayOnPhoneEnabled());
    }

    /**
     Initiates a call from a speech-enabled unified messaging (UM) user and plays the specified voice message.
     @param messageId The ItemID of the voice message to play.
     @param dialString The phone number of the intended recipient of the voice message.
     @return Identifies the particular phone call.
     */
    @Override
    public String playOnPhone(String messageId, String dialString) {
        ItemIdType itemIdType = new ItemIdType();
        itemIdType.setId(messageId);
        PlayOnPhoneType request = new PlayOnPhoneType();
        request.setItemId(itemIdType);
        request.setDialString(dialString);
        PlayOnPhoneResponseMessageType response = getDispatcher().playOnPhone(request);
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(com.aspose.email.internal.b.StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCast.box(response.getResponseCode()),
                    response.getMessageText()}));
        return response.getPhoneCallId() != null ? response.getPhoneCallId().getId() : null;
    }

    /**
     Gets time zones supported by Exchange server.
     @return Array of Exchange server time zone identifiers.
     */
    @Override
    public String[] getServerTimeZoneIds() {
        return getServerTimeZoneIds((Iterable<String>) null);
    }

    @Override
    public String[] getServerTimeZoneIds(String... timeZoneIds) {
        return getServerTimeZoneIds(Array.toGenericList(timeZoneIds));
    }

    /**
     Gets the client's current time zone identifier.
     */
    @Override
    public String getTimezoneId() {
        synchronized (timeZoneLock) {
            return timezoneId;
        }
    }

    /**
     Sets the client's time zone identifier and loads its definition from the server.
     */
    @Override
    public void setTimezoneId(String value) {
        synchronized (timeZoneLock) {
            if (StringHelper.areEqual(timezoneId, value, ComparisonMode.defaultMode())) {
                return;
            }
            SoapMessageDispatcher dispatcher = getDispatcher();
            GetServerTimeZonesType request = new GetServerTimeZonesType();
            request.setIds(new NonEmptyArrayOfTimeZoneIdType());
            request.getIds().getId().add(value);
            request.setReturnFullTimeZoneData(true);
            GetServerTimeZonesResponseType response = dispatcher.getServerTimeZones(request);
            java.util.List rms = response
                    .getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage();
            GetServerTimeZonesResponseMessageType resMsg = TypeCast.castAs(
                    (response != null && rms != null && rms.size() > 0)
                            ? (ResponseMessageType) ((JAXBElement) rms.get(0)).getValue() : null,
                    GetServerTimeZonesResponseMessageType.class);
            if (resMsg != null && resMsg.getResponseCode() == ResponseCodeType.NO_ERROR
                    && resMsg.getTimeZoneDefinitions() != null
                    && resMsg.getTimeZoneDefinitions().getTimeZoneDefinition() != null
                    && resMsg.getTimeZoneDefinitions().getTimeZoneDefinition().size() > 0) {
                timeZoneDefinition = (TimeZoneDefinitionType) resMsg.getTimeZoneDefinitions()
                        .getTimeZoneDefinition().get(0);
            }
            if (timeZoneDefinition == null) {
                timeZoneDefinition = new TimeZoneDefinitionType();
                timeZoneDefinition.setId(value);
            }
            timezoneId = value;
        }
    }

    /**
     Gets time zones supported by Exchange server.
     @param timeZoneIds Optional time zone identifiers to return.
     @return Array of Exchange server time zone identifiers.
     */
    @Override
    public String[] getServerTimeZoneIds(Iterable<String> timeZoneIds) {
        GetServerTimeZonesType request = new GetServerTimeZonesType();
        if (timeZoneIds != null) {
            List<String> ids = new List<String>();
            for (String id : timeZoneIds) {
                ids.add(id);
            }
            if (ids.size() > 0) {
                request.setIds(new NonEmptyArrayOfTimeZoneIdType());
                request.getIds().getId().addAll(ids);
            }
        }
        GetServerTimeZonesResponseMessageType zones = (GetServerTimeZonesResponseMessageType) ((JAXBElement) getDispatcher()
                .getServerTimeZones(request).getResponseMessages()
                .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().get(0)).getValue();
        if (zones.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCast.box(zones.getResponseCode()),
                    zones.getMessageText()}));
        }
        String[] tzids = {};
        if (zones.getTimeZoneDefinitions() != null
                && zones.getTimeZoneDefinitions().getTimeZoneDefinition() != null) {
            tzids = new String[zones.getTimeZoneDefinitions().getTimeZoneDefinition().size()];
            int i = 0;
            for (TimeZoneDefinitionType tzd : zones.getTimeZoneDefinitions().getTimeZoneDefinition()) {
                tzids[i++] = tzd.getId();
            }
        }
        return tzids;
    }

    /**
     Creates an Exchange distribution list.
     @param distributionList The definition of the distribution list.
     @param members A collection of mail addresses to be members of the created distribution list.
     @return Returns the identifier of the created distribution list.
     */
    @Override
    public String createDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members) {
        if (distributionList == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(distributionList.getDisplayName())) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }
        CreateItemType request = new CreateItemType();
        request.setItems(new NonEmptyArrayOfAllItemsType());
        DistributionListType list = new DistributionListType();
        request.getItems().getItemOrMessageOrCalendarItem().add(list);
        request.setMessageDisposition(MessageDispositionType.SAVE_ONLY);
        list.setDisplayName(distributionList.getDisplayName());
        if (members != null) {
            list.setMembers(new MembersListType());
            for (MailAddress address : members) {
                MemberType m = new MemberType();
                list.getMembers().getMember().add(m);
                EmailAddressType e = new EmailAddressType();
                m.setMailbox(e);
                e.setEmailAddress(address.getAddress());
            }
        }
        ResponseMessageType responseMessage = (ResponseMessageType) ((JAXBElement) getDispatcher().createItem(request)
                .getResponseMessages()
                .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
                .get(0)).getValue();
        if (responseMessage.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCast.box(responseMessage.getResponseCode()),
                    responseMessage.getMessageText()}));
        }
        ItemInfoResponseMessageType dlCreateResponse = (ItemInfoResponseMessageType) responseMessage;
        String id = ((ItemType) dlCreateResponse.getItems().getItemOrMessageOrCalendarItem().get(0)).getItemId()
                .getId();
        String changeKey = ((ItemType) dlCreateResponse.getItems().getItemOrMessageOrCalendarItem().get(0))
                .getItemId().getChangeKey();
        distributionList.setId(id);
        distributionList.setChangeKey(changeKey);
        return id;
    }

    /**
     Lists existing distribution lists in Exchange server.
     @return An array of distribution lists.
     */
    @Override
    public ExchangeDistributionList[] listDistributionLists() {
        FindItemType request = new FindItemType();
        request.setTraversal(ItemQueryTraversalType.SHALLOW);
        request.setItemShape(new ItemResponseShapeType());
        request.getItemShape().setBaseShape(DefaultShapeNamesType.DEFAULT);
        DistinguishedFolderIdType folderId = new DistinguishedFolderIdType();
        folderId.setId(DistinguishedFolderIdNameType.CONTACTS);
        request.setParentFolderIds(new NonEmptyArrayOfBaseFolderIdsType());
        request.getParentFolderIds().getFolderIdOrDistinguishedFolderId().add(folderId);
        IsEqualToType restriction = new IsEqualToType();
        request.setRestriction(new RestrictionType());
        request.getRestriction().getExistsOrExcludesOrIsEqualTo().add(restriction);
        PathToUnindexedFieldType field = new PathToUnindexedFieldType();
        field.setFieldURI(UnindexedFieldURIType.ITEM_ITEM_CLASS);
        restriction.setPath(Factory.createFieldURI(field));
        restriction.setFieldURIOrConstant(new FieldURIOrConstantType());
        restriction.getFieldURIOrConstant().setConstant(new ConstantValueType());
        restriction.getFieldURIOrConstant().getConstant().setValue(ResourceStringDecoder.decode(new byte[]{}));
        ResponseMessageType rm = (ResponseMessageType) ((JAXBElement) getDispatcher().findItem(request)
                .getResponseMessages()
                .getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage()
                .get(0)).getValue();
        if (rm.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(com.aspose.email.internal.b.StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{
                    com.aspose.email.internal.hu.TypeCast.box(rm.getResponseCode()), rm.getMessageText()}));
        }
        java.util.List its = ((FindItemResponseMessageType) rm).getRootFolder().getItems()
                .getItemOrMessageOrCalendarItem();
        if (its == null) {
            return new ExchangeDistributionList[]{};
        }
        ExchangeDistributionList[] distributionLists = new ExchangeDistributionList[its.size()];
        for (int i = 0; i < its.size(); i++) {
            DistributionListType list = (DistributionListType) its.get(i);
            distributionLists[i] = new ExchangeDistributionList();
            distributionLists[i].setDisplayName(list.getDisplayName());
            distributionLists[i].setId(list.getItemId().getId());
            distributionLists[i].setChangeKey(list.getItemId().getChangeKey());
        }
        return distributionLists;
    }
}
