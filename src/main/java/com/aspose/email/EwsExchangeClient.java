/*
 * Implements the mailbox client operations that need the newer web-service calls, on top of the
 * inherited SOAP dispatcher. Each public operation checks its arguments, often rejects servers
 * older than version 14.1, builds a request from the schema types and sends it through getService
 * or one of its aliases. It then turns the response into a result, or throws ExchangeException
 * built from a resource format, the response code and the message text. Paired converters map
 * between the library's models and the schema types in both directions, with -1 meaning an unset
 * enumerated value. Distribution-list calls pass state forward through the list's id and change
 * key, and time-zone state is read and written under timeZoneLock.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.EmptyFolderResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.EmptyFolderType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetInboxRulesRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetInboxRulesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.BaseFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DeleteRuleOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DisposalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FileAttachmentType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FlaggedForActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImportanceChoicesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfRequestAttachmentIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RequestAttachmentIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResponseClassType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RulePredicatesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SensitivityChoicesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ServerVersionInfo;
import com.aspose.email.system.ICredentials;
import com.aspose.email.system.WebProxy;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.AppendToItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ApplyConversationActionType;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfEmailAddressesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfRecipientsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ArrayOfServiceConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfStringsType;
import com.aspose.email.internal.core.BooleanFormatter;
import com.aspose.email.ByteConverter;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConflictResolutionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConnectionFailureCauseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConstantValueType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationActionTypeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ConversationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CreateActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CreateRuleOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.CreateUserConfigurationType;
import com.aspose.email.system.DateTime;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DefaultShapeNamesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DeleteItemFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DeleteUserConfigurationType;
import com.aspose.email.system.collections.DictionaryEntry;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DictionaryURIType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DisconnectPhoneCallResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.DisconnectPhoneCallType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistinguishedFolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.DistributionListType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExpandDLType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ExportItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FieldURIOrConstantType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindConversationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.FindMessageTrackingReportResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FindMessageTrackingSearchResultType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FlagStatusType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FolderIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMailTipsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetMessageTrackingReportResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetPhoneCallInformationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetPhoneCallInformationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServerTimeZonesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServiceConfigurationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetServiceConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.GetUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexBasePointType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IndexedPageViewType;
import com.aspose.email.internal.b.IntParser;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.IsEqualToType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemChangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ItemInfoResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemQueryTraversalType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemResponseShapeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ItemType;
import javax.xml.bind.JAXBElement;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.MailTipsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MemberType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MembersListType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageDispositionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageTrackingReportTemplateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.MessageTrackingReportType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfAllItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfApplyConversationActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseFolderIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfBaseItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangeDescriptionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemChangesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfItemIdsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfTimeZoneIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.NonEmptyArrayOfUploadItemsType;
import com.aspose.email.internal.core.NumberParser;
import com.aspose.email.internal.core.NumberParser;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.OccurrenceItemIdType;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToIndexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PathToUnindexedFieldType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneCallIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.PhoneCallStateType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.PlayOnPhoneResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.PlayOnPhoneType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RecipientTrackingEventType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RecurringMasterItemIdType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResponseCodeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RestrictionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleActionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleOperationErrorType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RulePredicateDateRangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RulePredicateSizeRangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleValidationErrorType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ServiceConfigurationResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetRuleOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TargetFolderIdType;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.TimeZoneDefinitionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnifiedMessageServiceConfiguration;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UnindexedFieldURIType;
import com.aspose.email.internal.primitives.UnsignedLongParser;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateUserConfigurationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UploadItemType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsResponseMessageType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsResponseType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UploadItemsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryEntryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryObjectType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryObjectTypesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationDictionaryType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationNameType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.UserConfigurationType;

/**
 * Adds inbox rules, user configurations, message tracking, conversations, item upload and export,
 * unified messaging, time zones and distribution lists to the inherited client. The class declares
 * no instance fields of its own. The connection, version info and time-zone fields it reads come
 * from the base client.
 */
class EwsExchangeClient extends Exchange2007Client implements IEWSClient {
    // the schema element factories of the types and messages namespaces
    private static final com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory Factory = com.aspose.email.microsoft.schemas.exchange.services._2006.types.ObjectFactory.getInstance();
    /**
     * Factory wraps the field paths used by listDistributionLists and the distribution-list
     * updates into JAXB elements. Factory2 wraps the configuration-name list that
     * getUMConfiguration sends.
     */
    private static final com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ObjectFactory Factory2 = com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ObjectFactory.getInstance();

    /**
     * Hands every connection setting unchanged to the base client. That includes URL, credentials,
     * proxy, server validation, certificate name, version info and the impersonation holder.
     * Nothing else is set up here.
     */
    public EwsExchangeClient(String url, ICredentials credentials, WebProxy proxy,
                             boolean validateServer, String certificateName, ServerVersionInfo versionInfo,
                             ObjectHolder useImpersonation) {
        super(url, credentials, proxy, validateServer, certificateName, versionInfo, useImpersonation);
    }

    // the service binding of the client, under the names its operations call it by
    public SoapMessageDispatcher getService() {
        // Returns the inherited binding. Every request in this class goes out through this one
        // object, whichever alias the calling method uses.
        return serviceBinding;
    }

    /**
     * getClient, getExchangeService and getDispatcher all delegate to getService. The different
     * operation groups use different names, but all of them reach the same binding.
     */
    public SoapMessageDispatcher getClient() {
        return getService();
    }

    public SoapMessageDispatcher getExchangeService() {
        return getService();
    }

    public SoapMessageDispatcher getDispatcher() {
        return getService();
    }

    /**
     * Alias for the inherited getServerVersion. The inbox-rule create and update checks read the
     * version through this name, while the other version checks call getServerVersion directly, so
     * both see the same object.
     */
    public ServerVersionInfo getServerVersionInfo() {
        return getServerVersion();
    }

    // the address as a mailbox of the web service schema
    static EmailAddressType toEmailAddressType(MailAddress address) {
        // A null address gives null instead of an exception. Optional fields, such as the
        // mail-tips sender, the tracking sender, the recipient, the federated mailbox and the
        // recipient filter, can therefore be converted without a separate null check. The display
        // name and address are copied into a new schema mailbox.
        if (address == null) {
            return null;
        }
        EmailAddressType result = new EmailAddressType();
        result.setName(address.getDisplayName());
        result.setEmailAddress(address.getAddress());
        return result;
    }

    /**
     * Gathers every supplied attachment id into a single DeleteAttachment request. An empty
     * iterable returns before any server call. After the call, only the first response message is
     * inspected, and a non-success class there raises ExchangeException with its code and text.
     */
    @Override
    protected void deleteAttachments(Iterable<RequestAttachmentIdType> attachmentIds) {
        DeleteAttachmentType request = new DeleteAttachmentType();
        request.setAttachmentIds(new NonEmptyArrayOfRequestAttachmentIdsType());

        for (RequestAttachmentIdType id :
                attachmentIds) {
            request.getAttachmentIds().getAttachmentId().add(id);
        }

        // if no attachments for deletion return
        if ((request.getAttachmentIds() == null) ||
                (request.getAttachmentIds().getAttachmentId().size() == 0)) {
            return;
        }

        DeleteAttachmentResponseType response = getService().deleteAttachment(request);
        // DateTimeConverter2.getResponseMessage reads the message at index 0 of the response. The
        // same index-0 lookup fills both arguments of the error format.
        if (DateTimeConverter2.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                                                             new Object[]{TypeCast.toObject(DateTimeConverter2.getResponseMessage(response, 0).getResponseCode()),
                                                             DateTimeConverter2.getResponseMessage(response, 0).getMessageText()}));
        }
    }


    /**
     * Sends the contact's photo and its file attachments to the server as attachments of the given
     * contact item, in one CreateAttachment call. Nothing is sent when the photo has no bytes and
     * there are no attachments. A photo whose data array has length 0 counts as absent.
     */
    @Override
    protected void addContactAttachments(ItemIdType contactId, Contact contact) {
        // if contact is without photo and has no attachment return
        if ((contact.getPhoto() != null &&
             contact.getPhoto().getData() != null &&
             contact.getPhoto().getData().length > 0) ||
            (contact.getAttachments() != null && contact.getAttachments().size() > 0)) {
            // The photo, when present, goes into the list first and the regular attachments
            // follow. The request array keeps that order, and one request carries them all,
            // parented to contactId.
            List<AttachmentType> attachments = new List<AttachmentType>();
            if (contact.getPhoto() != null &&
                contact.getPhoto().getData() != null &&
                contact.getPhoto().getData().length > 0) {
                // the photo's name depends on its image format
                String photoName = ResourceStringDecoder.decode(new byte[]{});
                // Image formats 0 through 4 each append their own resource suffix to the base
                // resource name. Any other format value leaves the base name unchanged. The MIME
                // type set below is still looked up from the same format value through
                // MapiContactPhoto.getMimeType.
                switch (contact.getPhoto().getPhotoImageFormat()) {
                    case 0:
                        photoName = StringHelper.concat(photoName, ResourceStringDecoder.decode(new byte[]{}));
                        break;
                    case 1:
                        photoName = StringHelper.concat(photoName, ResourceStringDecoder.decode(new byte[]{}));
                        break;
                    case 2:
                        photoName = StringHelper.concat(photoName, ResourceStringDecoder.decode(new byte[]{}));
                        break;
                    case 3:
                        photoName = StringHelper.concat(photoName, ResourceStringDecoder.decode(new byte[]{}));
                        break;
                    case 4:
                        photoName = StringHelper.concat(photoName, ResourceStringDecoder.decode(new byte[]{}));
                        break;
                    default:
                        break;
                }
                FileAttachmentType attachment = new FileAttachmentType();
                // The contact-photo flag is what distinguishes this attachment from the ordinary
                // file attachments added afterwards to the same contact.
                attachment.setIsContactPhoto(true);
                attachment.setContent(contact.getPhoto().getData());
                attachment.setContentType(MapiContactPhoto.getMimeType(contact.getPhoto().getPhotoImageFormat()));
                attachment.setName(photoName);
                attachments.addItem(attachment);
            }
            if (contact.getAttachments() != null && contact.getAttachments().size() > 0) {
                FileAttachmentType attachment;
                for (Attachment att : contact.getAttachments()) {
                    attachment = new FileAttachmentType();
                    // Each attachment's stream is cast to MemoryStream and its whole byte array
                    // becomes the content. A contact attachment backed by any other stream type
                    // raises ClassCastException here, before any request is sent.
                    attachment.setContent(((MemoryStream) att.getStream()).toArray());
                    attachment.setName(att.getName());
                    attachment.setContentType(att.getContentType().getMediaType());
                    attachments.addItem(attachment);
                }
            }

            // The generic list is copied into an array because the request's attachments setter
            // takes AttachmentType[].
            AttachmentType[] at = new AttachmentType[attachments.size()];
            attachments.copyTo(at);
            //send request
            CreateAttachmentType request = new CreateAttachmentType();
            request.setAttachments(at);
            request.setParentItemId(contactId);
            CreateAttachmentResponseType response = getService().createAttachment(request);

            // test response
            if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                                                             new Object[]{TypeCast.toObject(response.getResponseMessages().getItems().get(0).getResponseCode()),
                                                             response.getResponseMessages().getItems().get(0).getMessageText()}));
            }
        }
    }


    /**
     * Empties the folder named by folderUri, with behaviour chosen by the bits of options. An
     * empty or null URI is rejected with an argument exception before the version check runs.
     */
    @Override
    public void emptyFolder(String folderUri, int options) {
        if (StringHelper.isNullOrEmpty(folderUri)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified",
                    ResourceStringDecoder.decode(new byte[]{}));
        }

        // Rejects servers reporting a major version of 14 or lower together with a minor version
        // of 0. For example, 14.0 and 12.0 throw, while 14.1 and 15.0 pass. When either part is
        // not marked as specified, the check is skipped and the request is sent.
        if (getServerVersion().getMajorVersionSpecified() && (getServerVersion().getMajorVersion() <= 14) &&
            getServerVersion().getMinorVersionSpecified() && (getServerVersion().getMinorVersion() < 1)) {
            throw new ExchangeException(StringHelper
                                                .format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                                                        new Object[]{getVersionInfo()}));
        }

        EmptyFolderType request = new EmptyFolderType();
        request.setFolderIds(new BaseFolderIdType[1]);
        request.getFolderIds().add(toFolderIdType(folderUri));
        // Options is a bit set: bit 1 also deletes subfolders, and bit 2 selects hard deletion.
        // For example, 3 does both; 2 hard-deletes the contents but keeps the subfolders; 1 moves
        // everything, subfolders included, to Deleted Items; 0 moves only the contents there.
        if ((options & 1) > 0) {
            request.setDeleteSubFolders(true);
        }

        request.setDeleteType(((options & 2) > 0) ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);

        EmptyFolderResponseType response = getService().emptyFolder(request);
        // A response without messages is accepted silently. Otherwise the class of the first
        // message decides between returning and throwing.
        if (response.getResponseMessages() != null && response.getResponseMessages().getItems() != null &&
            response.getResponseMessages().getItems().size() > 0) {
            if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                                                             new Object[]{TypeCast.toObject(response.getResponseMessages().getItems().get(0).getResponseCode()),
                                                             response.getResponseMessages().getItems().get(0).getMessageText()}));
            }
        }
    }

    /**
     * Deletes one inbox rule by id, optionally in another mailbox. The request reuses the envelope
     * shape of the create and update builders, but with a delete operation.
     */
    @Override
    public void deleteInboxRule(String ruleId, String mailbox) {
        if (StringHelper.isNullOrEmpty(ruleId)) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        // Same 14.1 gate as emptyFolder, except that a null version object also skips the check.
        if ((getServerVersion() != null) && getServerVersion().getMajorVersionSpecified() && (getServerVersion().getMajorVersion() <= 14) && getServerVersion().getMinorVersionSpecified() && (getServerVersion().getMinorVersion() < 1)) {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        UpdateInboxRulesRequestType request = new UpdateInboxRulesRequestType();
        // Every rule request built in this class sets RemoveOutlookRuleBlob to true: this delete
        // and both the create and update builders.
        request.setRemoveOutlookRuleBlob(true);
        // A null or empty mailbox leaves MailboxSmtpAddress out of the request entirely, instead
        // of sending an empty value.
        if (!StringHelper.isNullOrEmpty(mailbox)) {
            request.setMailboxSmtpAddress(mailbox);
        }
        // The operation list receives one DeleteRuleOperationType. Its rule id is then set through
        // a cast of element 0, so the list must hold that operation first.
        request.setOperations(new RuleOperationType[1]);
        request.getOperations().add(new DeleteRuleOperationType());
        ((DeleteRuleOperationType) request.getOperations().get(0)).setRuleId(ruleId);

        // formatRuleErrors returns null when the response has no operation errors. Only a
        // non-empty report becomes the text of the thrown ExchangeException.
        String errorMessage = formatRuleErrors(getService().updateInboxRules(request));
        if (!StringHelper.isNullOrEmpty(errorMessage)) {
            throw new ExchangeException(errorMessage);
        }
    }

    /**
     * Reads all inbox rules of the caller's mailbox, or of the named one when mailbox is
     * non-empty. Each rule is converted to the library model.
     */
    @Override
    public InboxRule[] getInboxRules(String mailbox) {
        if ((getServerVersion() != null) && getServerVersion().getMajorVersionSpecified() && (getServerVersion().getMajorVersion() <= 14) && getServerVersion().getMinorVersionSpecified() && (getServerVersion().getMinorVersion() < 1)) {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }
        GetInboxRulesRequestType request = new GetInboxRulesRequestType();
        if (!StringHelper.isNullOrEmpty(mailbox)) {
            request.setMailboxSmtpAddress(mailbox);
        }
        GetInboxRulesResponseType response = getService().getInboxRules(request);
        // This response is one message rather than a list, so its own class, code and text are
        // used directly.
        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper
                                                .format(ResourceStringDecoder.decode(new byte[]{}),
                                                        new Object[]{TypeCast.toObject(response.getResponseCode()), response.getMessageText()}));
        }
        // A response without a rule collection returns an empty array rather than null, so callers
        // can iterate without a check.
        if (response.getInboxRules() == null) {
            return new InboxRule[0];
        }

        // The array is sized from the server list and filled in the same order by toInboxRule.
        // Index i of the result matches rule i of the response.
        InboxRule[] result = new InboxRule[response.getInboxRules().size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = toInboxRule(response.getInboxRules().get(i));
        }
        return result;
    }

    /**
     * Converts a schema rule to InboxRule. Actions, conditions and exceptions are converted only
     * when present, because toRuleActions and toRulePredicates throw on null input. A null rule
     * itself is rejected at once.
     */
    InboxRule toInboxRule(RuleType rule) {
        if (rule == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        InboxRule inboxRule = new InboxRule();
        if (rule.getActions() != null) {
            inboxRule.setActions(toRuleActions(rule.getActions()));
        }
        if (rule.getConditions() != null) {
            inboxRule.setConditions(toRulePredicates(rule.getConditions()));
        }
        inboxRule.setDisplayName(rule.getDisplayName());
        if (rule.getExceptions() != null) {
            inboxRule.setExceptions(toRulePredicates(rule.getExceptions()));
        }
        inboxRule.setEnabled(rule.isIsEnabled());
        // InError and NotSupported become true only when the server both specified and set them.
        // An unspecified flag reads as false, the same as an explicit false.
        inboxRule.setInError(rule.isInErrorSpecified() && rule.isIsInError());
        inboxRule.setNotSupported(rule.isNotSupportedSpecified() && rule.isIsNotSupported());
        inboxRule.setPriority(rule.getPriority());
        inboxRule.setRuleId(rule.getRuleId());
        return inboxRule;
    }

    /**
     * Builds RulePredicates from the schema conditions. String lists are appended and address
     * lists become MailAddress collections. Enumerated choices become ints, with -1 for absent.
     * Every specified boolean condition is folded into one int of paired flag bits that
     * toRulePredicatesType reads back.
     */
    RulePredicates toRulePredicates(RulePredicatesType predicate) {
        if (predicate == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        RulePredicates rule = new RulePredicates();
        if (predicate.getCategories() != null) {
            // Each library list is filled from the schema's matching array getter, and only when
            // the schema list exists. Absent lists leave the library collections at their initial
            // contents.
            rule.getCategories().addRange(predicate.getCategoriesA());
        }
        if (predicate.getContainsBodyStrings() != null) {
            rule.containsBodyStrings().addRange(predicate.getContainsBodyStringsA());
        }
        if (predicate.getContainsHeaderStrings() != null) {
            rule.containsHeaderStrings().addRange(predicate.getContainsHeaderStringsA());
        }
        if (predicate.getContainsRecipientStrings() != null) {
            rule.containsRecipientStrings().addRange(predicate.getContainsRecipientStringsA());
        }
        if (predicate.getContainsSenderStrings() != null) {
            rule.containsSenderStrings().addRange(predicate.getContainsSenderStringsA());
        }
        if (predicate.getContainsSubjectOrBodyStrings() != null) {
            rule.containsSubjectOrBodyStrings().addRange(predicate.getContainsSubjectOrBodyStringsA());
        }
        if (predicate.getContainsSubjectStrings() != null) {
            rule.containsSubjectStrings().addRange(predicate.getContainsSubjectStringsA());
        }
        if (predicate.getFromConnectedAccounts() != null) {
            rule.getFromConnectedAccounts().addRange(predicate.getFromConnectedAccountsA());
        }
        if (predicate.getItemClasses() != null) {
            rule.getItemClasses().addRange(predicate.getItemClassesA());
        }
        if (predicate.getMessageClassifications() != null) {
            rule.getMessageClassifications().addRange(predicate.getMessageClassificationsA());
        }
        // FlaggedForAction, importance and sensitivity store -1 when absent. toRulePredicatesType
        // checks for -1 before sending any of them back, so an unset choice round-trips as unset.
        rule.setFlaggedForAction( predicate.getFlaggedForAction() != null ? flaggedForActionValue(predicate.getFlaggedForAction()) : -1);

        if (predicate.getFromAddresses() != null) {
            for (EmailAddressType mailAddress : predicate.getFromAddresses().getAddress()) {
                // Rule addresses are built with the three-argument MailAddress constructor and
                // true as the last argument, both here and in toRuleActions. The tracking
                // conversions further down use the two-argument form.
                rule.getFromAddresses().addMailAddress(new MailAddress(mailAddress.getEmailAddress(),
                                                                       mailAddress.getName(), true));
            }
        }
        if (predicate.getSentToAddresses() != null) {
            for (EmailAddressType emailAddressType : predicate.getSentToAddresses().getAddress()) {
                rule.getSentToAddresses().addMailAddress(new MailAddress(emailAddressType.getEmailAddress(),
                                                                         emailAddressType.getName(), true));
            }
        }
        rule.setImportance( predicate.getImportance() != null ? importanceValue(predicate.getImportance()) : -1);
        rule.setSensitivity( predicate.getSensitivity() != null ? sensitivityValue(predicate.getSensitivity()) : -1);
        if (predicate.getWithinDateRange() != null) {
            rule.setWithinDateRange( toDateRange(predicate.getWithinDateRange()));
        }
        if (predicate.getWithinSizeRange() != null) {
            rule.setWithinSizeRange( toSizeRange(predicate.getWithinSizeRange()));
        }

        // Each specified boolean condition sets one of two bits: the lower means true and the next
        // means false. An unspecified condition leaves both clear. For example, IsApprovalRequest
        // true adds 1, false adds 2, and absent adds nothing; IsAutomaticForward uses 4 and 8 in
        // the same way.
        if (predicate.isApprovalRequestSpecified()) {
            rule.setRulePredicateFlags(rule.getRulePredicateFlags() |
                                               (predicate.isIsApprovalRequest() ? 1 : 2));
        }
        if (predicate.isAutomaticForwardSpecified()) {
            rule.setRulePredicateFlags(rule.getRulePredicateFlags() |
                                               (predicate.isIsAutomaticForward() ? 4 : 8));
        }
        if (predicate.isAutomaticReplySpecified()) {
            rule.setRulePredicateFlags(rule.getRulePredicateFlags() |
                                               (predicate.isIsAutomaticReply() ? 16 : 32));
        }
        if (predicate.isEncryptedSpecified()) {
            rule.setRulePredicateFlags(rule.getRulePredicateFlags() |
                                               (predicate.isIsEncrypted() ? 64 : 128));
        }
        // HasAttachments uses the pair 65536 and 131072. Those sit above the meeting, NDR and
        // permission pairs, so the bit values do not rise in the order of these checks.
        if (predicate.hasAttachmentsSpecified()) {
            rule.setRulePredicateFlags(rule.getRulePredicateFlags() |
                                               (predicate.isHasAttachments() ?
                                                        65536 : 131072));
        }
        if (predicate.isMeetingRequestSpecified()) {
            rule.setRulePredicateFlags(rule.getRulePredicateFlags() |
                                               (predicate.isIsMeetingRequest() ?
                                                        256 : 512));
        }
        if (predicate.isMeetingResponseSpecified()) {
            rule.setRulePredicateFlags(rule.getRulePredicateFlags() |
                                               (predicate.isIsMeetingResponse() ?
                                                        1024 : 2048));
        }
        if (predicate.isNDRSpecified()) {
            rule.setRulePredicateFlags(rule.getRulePredicateFlags() |
                                               (predicate.isIsNDR() ?
                                                        4096 : 8192));
        }
        // NotSentToMe records only a true value, as 0x2000000. A false or unspecified value leaves
        // no mark, so this condition cannot be read back as an explicit false.
        if (predicate.getNotSentToMeSpecified() && predicate.isNotSentToMe()) {
            rule.setRulePredicateFlags(rule.getRulePredicateFlags() |
                                               0x2000000);
        }
        if (predicate.isPermissionControlledSpecified()) {
            rule.setRulePredicateFlags(rule.getRulePredicateFlags() |
                                               (predicate.isIsPermissionControlled() ?
                                                        16384 : 32768));
        }
        if (predicate.isReadReceiptSpecified()) {
            rule.setRulePredicateFlags(rule.getRulePredicateFlags() |
                                               (predicate.isIsReadReceipt() ?
                                                        262144 : 524288));
        }
        // SentCcMe uses 67108864 for true and 134217728 for false. SentOnlyToMe below uses
        // 268435456 and 536870912, so each keeps the usual true-low, false-high pair.
        if (predicate.getSentCcMeSpecified()) {
            rule.setRulePredicateFlags(rule.getRulePredicateFlags() |
                                               (predicate.isSentCcMe() ?
                                                        67108864 : 134217728));
        }
        if (predicate.getSentOnlyToMeSpecified()) {
            rule.setRulePredicateFlags(rule.getRulePredicateFlags() |
                                               (predicate.isSentOnlyToMe() ?
                                                        268435456 : 536870912));
        }
        // SentToMe records only true, as 0x1000000, the lower partner of the NotSentToMe bit.
        // SentToOrCcMe likewise records only true, as 0x40000000.
        if (predicate.getSentToMeSpecified() && predicate.isSentToMe()) {
            rule.setRulePredicateFlags(rule.getRulePredicateFlags() |
                                               0x1000000);
        }
        if (predicate.getSentToOrCcMeSpecified() && predicate.isSentToOrCcMe()) {
            rule.setRulePredicateFlags(rule.getRulePredicateFlags() |
                                               0x40000000);
        }
        if (predicate.isSignedSpecified()) {
            rule.setRulePredicateFlags(rule.getRulePredicateFlags() |
                                               (predicate.isIsSigned() ?
                                                        1048576 : 2097152));
        }
        if (predicate.isVoicemailSpecified()) {
            rule.setRulePredicateFlags(rule.getRulePredicateFlags() |
                                               (predicate.isIsVoicemail() ?
                                                        4194304 : 8388608));

        }
        return rule;
    }

    /**
     * Numbers the flag choices for the library model. FYI is 4 and FORWARD is 5, which match the
     * reverse table in toFlaggedForActionType, so a value read and written back keeps its choice.
     * A constant with no case falls through to IllegalArgumentException.
     */
    int flaggedForActionValue(FlaggedForActionType flagged) {
        switch (flagged) {
            case ANY:
                return 0;
            case CALL:
                return 1;
            case DO_NOT_FORWARD:
                return 2;
            case FOLLOW_UP:
                return 3;
            case FORWARD:
                return 5;
            case FYI:
                return 4;
            case NO_RESPONSE_NECESSARY:
                return 6;
            case READ:
                return 7;
            case REPLY:
                return 8;
            case REPLY_TO_ALL:
                return 9;
            case REVIEW:
                return 10;
        }
        throw new IllegalArgumentException(ResourceStringDecoder.decode(new byte[]{}));

    }

    /**
     * Maps LOW, NORMAL and HIGH to 0, 1 and 2. toImportanceChoicesType turns the same numbers
     * back. Rule predicates, rule actions and conversations all use this mapping.
     */
    int importanceValue(ImportanceChoicesType importance) {
        switch (importance) {
            case HIGH:
                return 2;
            case LOW:
                return 0;
            case NORMAL:
                return 1;
        }
        throw new IllegalArgumentException(ResourceStringDecoder.decode(new byte[]{}));

    }

    /**
     * Maps NORMAL, PERSONAL, PRIVATE and CONFIDENTIAL to 0 through 3, the exact inverse of
     * toSensitivityChoicesType. Any other constant throws.
     */
    int sensitivityValue(SensitivityChoicesType sensitivity) {
        switch (sensitivity) {
            case CONFIDENTIAL:
                return 3;
            case NORMAL:
                return 0;
            case PERSONAL:
                return 1;
            case PRIVATE:
                return 2;
        }
        throw new IllegalArgumentException(ResourceStringDecoder.decode(new byte[]{}));
    }

  /**
   * Copies only the size bounds that the server marked as specified. An unmarked bound keeps
   * SizeRange's default. On the way back, toSizeRangeType sends only bounds above 0.
   */
  SizeRange toSizeRange(RulePredicateSizeRangeType rulePredicateSizeRangeType) {
    if (rulePredicateSizeRangeType == null) {
      throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
    }

    final SizeRange result = new SizeRange();
    if (rulePredicateSizeRangeType.getMaximumSizeSpecified()) {
      result.setMaximumSize(rulePredicateSizeRangeType.getMaximumSize());
    }

    if (rulePredicateSizeRangeType.getMinimumSizeSpecified()) {
      result.setMinimumSize(rulePredicateSizeRangeType.getMinimumSize());
    }

    return result;
  }

  /**
   * Converts each specified bound through DateTimeConverter2.toDateTime. An unspecified bound
   * keeps DateRange's default. On the way back, toDateRangeType omits a bound equal to
   * DateTime.MinValue.
   */
  DateRange toDateRange(RulePredicateDateRangeType rulePredicateDateRangeType) {
    if (rulePredicateDateRangeType == null) {
      throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
    }

    final DateRange result = new DateRange();
    if (rulePredicateDateRangeType.getStartDateTimeSpecified()) {
      result.setStart(DateTimeConverter2.toDateTime(rulePredicateDateRangeType.getStartDateTime()));
    }

    if (rulePredicateDateRangeType.getEndDateTimeSpecified()) {
      result.setEnd(DateTimeConverter2.toDateTime(rulePredicateDateRangeType.getEndDateTime()));
    }

    return result;
  }

  /**
   * Converts schema rule actions to the library model. Boolean actions are true only when both
   * specified and set. Importance becomes -1 when absent. Folder targets become strings, and
   * recipient lists become MailAddress collections.
   */
  RuleActions toRuleActions(RuleActionsType ruleActionsType) {
    if (ruleActionsType == null) {
      throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
    }

    final RuleActions result = new RuleActions();
    if (ruleActionsType.getAssignCategories() != null) {
      result.getAssignCategories().addRange(ruleActionsType.getAssignCategoriesA());
    }

    // When a target carries both a plain id and a distinguished id, the distinguished name is
    // written second and is the one kept. A plain id is turned into text by folderIdToString.
    if (ruleActionsType.getCopyToFolder() != null) {
      if (ruleActionsType.getCopyToFolder().getFolderId() != null) {
        result.setCopyToFolder(folderIdToString(ruleActionsType.getCopyToFolder().getFolderId()));
      }

      if (ruleActionsType.getCopyToFolder().getDistinguishedFolderId() != null) {
        result.setCopyToFolder(ruleActionsType.getCopyToFolder().getDistinguishedFolderId().getId().value());
      }
    }

    result.setDelete(ruleActionsType.getDeleteSpecified() == true && ruleActionsType.isDelete());
    if (ruleActionsType.getForwardAsAttachmentToRecipients() != null) {
      for (EmailAddressType emailAddressType : ruleActionsType.getForwardAsAttachmentToRecipients().getAddress()) {
        result.getForwardAsAttachmentToRecipients().addMailAddress(new MailAddress(emailAddressType.getEmailAddress(), emailAddressType.getName(), true));
      }
    }

    if (ruleActionsType.getForwardToRecipients() != null) {
      for (EmailAddressType emailAddressType : ruleActionsType.getForwardToRecipients().getAddress()) {
        result.getForwardToRecipients().addMailAddress(new MailAddress(emailAddressType.getEmailAddress(), emailAddressType.getName(), true));
      }
    }

    if (ruleActionsType.getRedirectToRecipients() != null) {
      for (EmailAddressType emailAddressType : ruleActionsType.getRedirectToRecipients().getAddress()) {
        result.getRedirectToRecipients().addMailAddress(new MailAddress(emailAddressType.getEmailAddress(), emailAddressType.getName(), true));
      }
    }

    if (ruleActionsType.getSendSMSAlertToRecipients() != null) {
      for (EmailAddressType emailAddressType : ruleActionsType.getSendSMSAlertToRecipients().getAddress()) {
        result.getSendSMSAlertToRecipients().addMailAddress(new MailAddress(emailAddressType.getEmailAddress(), emailAddressType.getName(), true));
      }
    }

    result.setMarkAsRead(ruleActionsType.getMarkAsReadSpecified() == true && ruleActionsType.isMarkAsRead());
    // MarkImportance becomes -1 when the action does not set it, which toRuleActionsType later
    // treats as no importance change.
    result.setMarkImportance(ruleActionsType.getMarkImportance() != null ? importanceValue(ruleActionsType.getMarkImportance()) : -1);
    if (ruleActionsType.getMoveToFolder() != null) {
      if (ruleActionsType.getMoveToFolder().getFolderId() != null) {
        result.setMoveToFolder(folderIdToString(ruleActionsType.getMoveToFolder().getFolderId()));
      }

      if (ruleActionsType.getMoveToFolder().getDistinguishedFolderId() != null) {
        result.setMoveToFolder(ruleActionsType.getMoveToFolder().getDistinguishedFolderId().getId().value());
      }
    }

    result.setPermanentDelete(ruleActionsType.getPermanentDeleteSpecified() == true && ruleActionsType.isPermanentDelete());
    // Only the id of the reply template item is kept. Any other parts of that item id are not
    // carried over.
    if (ruleActionsType.getServerReplyWithMessage() != null) {
      result.setServerReplyWithMessage(ruleActionsType.getServerReplyWithMessage().getId());
    }

    result.setStopProcessingRules(ruleActionsType.getStopProcessingRulesSpecified() == true && ruleActionsType.isStopProcessingRules());
    return result;
  }

  /**
   * Creates one inbox rule, optionally in the named mailbox. The rule must not be null, and the
   * server must pass the 14.1 version gate.
   */
  @Override
  public void createInboxRule(final InboxRule rule, final String mailboxName) {
    if (rule == null) {
      throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
    }

    // Inbox rule operations need Exchange 2010 SP1 (14.1) or later
    if (getServerVersionInfo() != null && getServerVersionInfo().getMajorVersionSpecified() && getServerVersionInfo().getMajorVersion().intValue() <= 14 && getServerVersionInfo().getMinorVersionSpecified() && getServerVersionInfo().getMinorVersion().intValue() < 1) {
      throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
          new Object[]{getVersionInfo()}));
    }

    // The request holds a single create operation built by toRuleType. Any operation errors come
    // back as one formatted text from formatRuleErrors and are thrown whole.
    final String resultCode = formatRuleErrors(getService().updateInboxRules(buildCreateRuleRequest(mailboxName, rule)));
    if (StringHelper.isNullOrEmpty(resultCode) == false) {
      throw new ExchangeException(resultCode);
    }
  }

  /**
   * Builds the rule-update envelope with one CreateRuleOperationType whose rule comes from
   * toRuleType. An empty mailbox name leaves the address unset, as in deleteInboxRule.
   */
  UpdateInboxRulesRequestType buildCreateRuleRequest(final String mailboxName, final InboxRule rule) {
    final UpdateInboxRulesRequestType updateInboxRulesRequestType = new UpdateInboxRulesRequestType();
    updateInboxRulesRequestType.setRemoveOutlookRuleBlob(true);
    if (StringHelper.isNullOrEmpty(mailboxName) == false) {
      updateInboxRulesRequestType.setMailboxSmtpAddress(mailboxName);
    }

    updateInboxRulesRequestType.setOperations(new RuleOperationType[1]);
    updateInboxRulesRequestType.getOperations().add(new CreateRuleOperationType());
    ((CreateRuleOperationType) updateInboxRulesRequestType.getOperations().get(0)).setRule(toRuleType(rule));
    return updateInboxRulesRequestType;
  }

  /**
   * Replaces an existing inbox rule through a SetRule operation. The version and null checks are
   * the same as in createInboxRule.
   */
  @Override
  public void updateInboxRule(final InboxRule rule, final String mailboxName) {
    if (rule == null) {
      throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
    }

    // Inbox rule operations need Exchange 2010 SP1 (14.1) or later
    if (getServerVersionInfo() != null && getServerVersionInfo().getMajorVersionSpecified() && getServerVersionInfo().getMajorVersion().intValue() <= 14 && getServerVersionInfo().getMinorVersionSpecified() && getServerVersionInfo().getMinorVersion().intValue() < 1) {
      throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
          new Object[]{getVersionInfo()}));
    }

    // toRuleType copies the rule's RuleId into the operation, so the rule passed in carries the id
    // that the SetRule operation uses.
    final String resultCode = formatRuleErrors(getService().updateInboxRules(buildUpdateRuleRequest(mailboxName, rule)));
    if (StringHelper.isNullOrEmpty(resultCode) == false) {
      throw new ExchangeException(resultCode);
    }
  }

  /**
   * Differs from buildCreateRuleRequest only in wrapping the converted rule in a
   * SetRuleOperationType instead of a create operation.
   */
  UpdateInboxRulesRequestType buildUpdateRuleRequest(final String mailboxName, final InboxRule rule) {
    final UpdateInboxRulesRequestType updateInboxRulesRequestType = new UpdateInboxRulesRequestType();
    updateInboxRulesRequestType.setRemoveOutlookRuleBlob(true);
    if (StringHelper.isNullOrEmpty(mailboxName) == false) {
      updateInboxRulesRequestType.setMailboxSmtpAddress(mailboxName);
    }

    updateInboxRulesRequestType.setOperations(new RuleOperationType[1]);
    updateInboxRulesRequestType.getOperations().add(new SetRuleOperationType());
    ((SetRuleOperationType) updateInboxRulesRequestType.getOperations().get(0)).setRule(toRuleType(rule));
    return updateInboxRulesRequestType;
  }

  /**
   * Converts InboxRule to the schema rule. Actions, conditions and exceptions are converted only
   * when non-null, and the display name is sent only when non-empty. The enabled flag, priority
   * and id are copied as they are, even when the id is null.
   */
  RuleType toRuleType(InboxRule rule) {
    final RuleType ruleType = new RuleType();
    if (rule.getActions() != null) {
      ruleType.setActions(toRuleActionsType(rule.getActions()));
    }

    if (rule.getConditions() != null) {
      ruleType.setConditions(toRulePredicatesType(rule.getConditions()));
    }

    if (StringHelper.isNullOrEmpty(rule.getDisplayName()) == false) {
      ruleType.setDisplayName(rule.getDisplayName());
    }

    if (rule.getExceptions() != null) {
      ruleType.setExceptions(toRulePredicatesType(rule.getExceptions()));
    }

    ruleType.setIsEnabled(rule.isEnabled());
    ruleType.setPriority(rule.getPriority());
    ruleType.setRuleId(rule.getRuleId());
    return ruleType;
  }

  /**
   * Reverse of toRulePredicates. A list is sent only when non-empty, an enumerated int only when
   * it is not -1 and is defined for its enum, and each flag pair becomes a schema boolean. A pair
   * with neither bit set leaves that element out of the request.
   */
  RulePredicatesType toRulePredicatesType(final RulePredicates predicates) {
    final RulePredicatesType rulePredicatesType = new RulePredicatesType();
    if (predicates.getCategories() != null && predicates.getCategories().size() > 0) {
      rulePredicatesType.setCategories(new ArrayOfStringsType());
      for (String s : predicates.getCategories())
        rulePredicatesType.getCategories().getString().add(s);
    }

    if (predicates.containsBodyStrings() != null && predicates.containsBodyStrings().size() > 0) {
      rulePredicatesType.setContainsBodyStrings(new ArrayOfStringsType());
      for (String s : predicates.containsBodyStrings())
        rulePredicatesType.getContainsBodyStrings().getString().add(s);
    }

    if (predicates.containsHeaderStrings() != null && predicates.containsHeaderStrings().size() > 0) {
      rulePredicatesType.setContainsHeaderStrings(new ArrayOfStringsType());
      for (String s : predicates.containsHeaderStrings())
        rulePredicatesType.getContainsHeaderStrings().getString().add(s);
    }

    if (predicates.containsRecipientStrings() != null && predicates.containsRecipientStrings().size() > 0) {
      rulePredicatesType.setContainsRecipientStrings(new ArrayOfStringsType());
      for (String s : predicates.containsRecipientStrings())
        rulePredicatesType.getContainsRecipientStrings().getString().add(s);
    }

    if (predicates.containsSenderStrings() != null && predicates.containsSenderStrings().size() > 0) {
      rulePredicatesType.setContainsSenderStrings(new ArrayOfStringsType());
      for (String s : predicates.containsSenderStrings())
        rulePredicatesType.getContainsSenderStrings().getString().add(s);
    }

    if (predicates.containsSubjectOrBodyStrings() != null && predicates.containsSubjectOrBodyStrings().size() > 0) {
      rulePredicatesType.setContainsSubjectOrBodyStrings(new ArrayOfStringsType());
      for (String s : predicates.containsSubjectOrBodyStrings())
        rulePredicatesType.getContainsSubjectOrBodyStrings().getString().add(s);
    }

    if (predicates.containsSubjectStrings() != null && predicates.containsSubjectStrings().size() > 0) {
      rulePredicatesType.setContainsSubjectStrings(new ArrayOfStringsType());
      for (String s : predicates.containsSubjectStrings())
        rulePredicatesType.getContainsSubjectStrings().getString().add(s);
    }

    // Enum.isDefined screens out numbers that have no FlaggedForAction member.
    // toFlaggedForActionType would otherwise reject such a number with IllegalArgumentException.
    if (predicates.getFlaggedForAction() != -1 && com.aspose.email.system.Enum.isDefined(TypeCast.typeOf(FlaggedForAction.class), TypeCast.box(predicates.getFlaggedForAction()))) {
      rulePredicatesType.setFlaggedForAction(toFlaggedForActionType(predicates.getFlaggedForAction()));
    }

    if (predicates.getFromAddresses() != null && predicates.getFromAddresses().size() > 0) {
      rulePredicatesType.setFromAddresses(new ArrayOfEmailAddressesType());
      for (int i = 0; i < predicates.getFromAddresses().size(); i++)
        rulePredicatesType.getFromAddresses().getAddress().add(toEmailAddressType(predicates.getFromAddresses().get_Item(i)));
    }

    if (predicates.getFromConnectedAccounts() != null && predicates.getFromConnectedAccounts().size() > 0) {
      rulePredicatesType.setFromConnectedAccounts(new ArrayOfStringsType());
      for (String s : predicates.getFromConnectedAccounts())
        rulePredicatesType.getFromConnectedAccounts().getString().add(s);
    }

    if (predicates.getImportance() != -1 && com.aspose.email.system.Enum.isDefined(TypeCast.typeOf(ImportanceChoices.class), TypeCast.box(predicates.getImportance()))) {
      rulePredicatesType.setImportance(toImportanceChoicesType(predicates.getImportance()));
    }

    // Each condition uses a pair of flag bits: the lower bit means true, the higher one false
    if ((predicates.getRulePredicateFlags() & 196608) > 0) {
      // For example, flags holding 131072 alone send HasAttachments false, 65536 sends true, and
      // neither bit leaves HasAttachments out. If both bits are set, the true bit decides.
      rulePredicatesType.setHasAttachments((predicates.getRulePredicateFlags() & 65536) > 0);
    }

    if ((predicates.getRulePredicateFlags() & 3) > 0) {
      rulePredicatesType.setIsApprovalRequest((predicates.getRulePredicateFlags() & 1) > 0);
    }

    if ((predicates.getRulePredicateFlags() & 12) > 0) {
      rulePredicatesType.setIsAutomaticForward((predicates.getRulePredicateFlags() & 4) > 0);
    }

    if ((predicates.getRulePredicateFlags() & 48) > 0) {
      rulePredicatesType.setIsAutomaticReply((predicates.getRulePredicateFlags() & 16) > 0);
    }

    if ((predicates.getRulePredicateFlags() & 192) > 0) {
      rulePredicatesType.setIsEncrypted((predicates.getRulePredicateFlags() & 64) > 0);
    }

    if ((predicates.getRulePredicateFlags() & 768) > 0) {
      rulePredicatesType.setIsMeetingRequest((predicates.getRulePredicateFlags() & 256) > 0);
    }

    if ((predicates.getRulePredicateFlags() & 3072) > 0) {
      rulePredicatesType.setIsMeetingResponse((predicates.getRulePredicateFlags() & 1024) > 0);
    }

    if ((predicates.getRulePredicateFlags() & 12288) > 0) {
      rulePredicatesType.setIsNDR((predicates.getRulePredicateFlags() & 4096) > 0);
    }

    if ((predicates.getRulePredicateFlags() & 49152) > 0) {
      rulePredicatesType.setIsPermissionControlled((predicates.getRulePredicateFlags() & 16384) > 0);
    }

    if ((predicates.getRulePredicateFlags() & 786432) > 0) {
      rulePredicatesType.setIsReadReceipt((predicates.getRulePredicateFlags() & 262144) > 0);
    }

    if ((predicates.getRulePredicateFlags() & 3145728) > 0) {
      rulePredicatesType.setIsSigned((predicates.getRulePredicateFlags() & 1048576) > 0);
    }

    if ((predicates.getRulePredicateFlags() & 12582912) > 0) {
      rulePredicatesType.setIsVoicemail((predicates.getRulePredicateFlags() & 4194304) > 0);
    }

    if ((predicates.getRulePredicateFlags() & 201326592) > 0) {
      rulePredicatesType.setSentCcMe((predicates.getRulePredicateFlags() & 67108864) > 0);
    }

    if ((predicates.getRulePredicateFlags() & 805306368) > 0) {
      rulePredicatesType.setSentOnlyToMe((predicates.getRulePredicateFlags() & 268435456) > 0);
    }

    // SentToMe and NotSentToMe share the mask 50331648. Bit 16777216 sends SentToMe true, and
    // 33554432 alone sends NotSentToMe true. If both bits are set, only SentToMe is sent.
    if ((predicates.getRulePredicateFlags() & 50331648) > 0) {
      if ((predicates.getRulePredicateFlags() & 16777216) > 0) {
        rulePredicatesType.setSentToMe(true);
      } else {
        rulePredicatesType.setNotSentToMe(true);
      }
    }

    // SentToOrCcMe has a single bit, so this code can only ever send it as true.
    if ((predicates.getRulePredicateFlags() & 1073741824) > 0) {
      rulePredicatesType.setSentToOrCcMe(true);
    }

    if (predicates.getItemClasses() != null && predicates.getItemClasses().size() > 0) {
      rulePredicatesType.setItemClasses(new ArrayOfStringsType());
      for (String s : predicates.getItemClasses())
        rulePredicatesType.getItemClasses().getString().add(s);
    }

    if (predicates.getMessageClassifications() != null && predicates.getMessageClassifications().size() > 0) {
      rulePredicatesType.setMessageClassifications(new ArrayOfStringsType());
      for (String s : predicates.getMessageClassifications())
        rulePredicatesType.getMessageClassifications().getString().add(s);
    }

    // Sensitivity is sent only when it is not -1 and is defined in SensitivityChoices, which keeps
    // toSensitivityChoicesType from throwing on an unknown number.
    if (predicates.getSensitivity() != -1 && com.aspose.email.system.Enum.isDefined(TypeCast.typeOf(SensitivityChoices.class), TypeCast.box(predicates.getSensitivity()))) {
      rulePredicatesType.setSensitivity(toSensitivityChoicesType(predicates.getSensitivity()));
    }

    if (predicates.getSentToAddresses() != null && predicates.getSentToAddresses().size() > 0) {
      rulePredicatesType.setSentToAddresses(new ArrayOfEmailAddressesType());
      for (int i = 0; i < predicates.getSentToAddresses().size(); i++)
        rulePredicatesType.getSentToAddresses().getAddress().add(toEmailAddressType(predicates.getSentToAddresses().get_Item(i)));
    }

    if (predicates.getWithinDateRange() != null) {
      rulePredicatesType.setWithinDateRange(toDateRangeType(predicates.getWithinDateRange()));
    }

    if (predicates.getWithinSizeRange() != null) {
      rulePredicatesType.setWithinSizeRange(toSizeRangeType(predicates.getWithinSizeRange()));
    }

    return rulePredicatesType;
  }

  /**
   * Inverse of flaggedForActionValue. Numbers 0 through 10 map to their choices, and anything
   * else, such as 11 or -1, throws IllegalArgumentException.
   */
  FlaggedForActionType toFlaggedForActionType(int flaggedForAction) {
    switch (flaggedForAction) {
      case 0: {
        return FlaggedForActionType.ANY;
      }

      case 1: {
        return FlaggedForActionType.CALL;
      }

      case 2: {
        return FlaggedForActionType.DO_NOT_FORWARD;
      }

      case 3: {
        return FlaggedForActionType.FOLLOW_UP;
      }

      case 4: {
        return FlaggedForActionType.FYI;
      }

      case 5: {
        return FlaggedForActionType.FORWARD;
      }

      case 6: {
        return FlaggedForActionType.NO_RESPONSE_NECESSARY;
      }

      case 7: {
        return FlaggedForActionType.READ;
      }

      case 8: {
        return FlaggedForActionType.REPLY;
      }

      case 9: {
        return FlaggedForActionType.REPLY_TO_ALL;
      }

      case 10: {
        return FlaggedForActionType.REVIEW;
      }
    }

    throw new IllegalArgumentException(ResourceStringDecoder.decode(new byte[]{}));
  }

  /**
   * Inverse of importanceValue. Values other than 0, 1 and 2 throw, which is why the callers test
   * Enum.isDefined on ImportanceChoices before calling.
   */
  ImportanceChoicesType toImportanceChoicesType(int importanceChoice) {
    switch (importanceChoice) {
      case 0: {
        return ImportanceChoicesType.LOW;
      }

      case 1: {
        return ImportanceChoicesType.NORMAL;
      }

      case 2: {
        return ImportanceChoicesType.HIGH;
      }
    }

    throw new IllegalArgumentException(ResourceStringDecoder.decode(new byte[]{}));
  }

  /**
   * Inverse of sensitivityValue. Values other than 0 through 3 throw IllegalArgumentException.
   */
  SensitivityChoicesType toSensitivityChoicesType(int sensitivityChoice) {
    switch (sensitivityChoice) {
      case 0: {
        return SensitivityChoicesType.NORMAL;
      }

      case 1: {
        return SensitivityChoicesType.PERSONAL;
      }

      case 2: {
        return SensitivityChoicesType.PRIVATE;
      }

      case 3: {
        return SensitivityChoicesType.CONFIDENTIAL;
      }
    }

    throw new IllegalArgumentException(ResourceStringDecoder.decode(new byte[]{}));
  }

  /**
   * A bound of 0 or less is treated as unset. For example, a range with minimum 0 and maximum 1000
   * sends only the maximum, and an all-zero range sends an empty element.
   */
  RulePredicateSizeRangeType toSizeRangeType(SizeRange sizeRange) {
    final RulePredicateSizeRangeType sizeRangeType = new RulePredicateSizeRangeType();
    if (sizeRange.getMaximumSize() > 0) {
      sizeRangeType.setMaximumSize(sizeRange.getMaximumSize());
    }

    if (sizeRange.getMinimumSize() > 0) {
      sizeRangeType.setMinimumSize(sizeRange.getMinimumSize());
    }

    return sizeRangeType;
  }

  RulePredicateDateRangeType toDateRangeType(DateRange dateRange) {
    final RulePredicateDateRangeType dateRangeType = new RulePredicateDateRangeType();
    // DateTime.MinValue marks an unset bound
    if (DateTime.op_Inequality(dateRange.getStart(), DateTime.MinValue)) {
      dateRangeType.setStartDateTime(DateTimeConverter2.toXmlCalendarViaJava(dateRange.getStart().Clone()));
    }

    if (DateTime.op_Inequality(dateRange.getEnd(), DateTime.MinValue)) {
      dateRangeType.setEndDateTime(DateTimeConverter2.toXmlCalendarViaJava(dateRange.getEnd().Clone()));
    }

    return dateRangeType;
  }

    /**
     * Reverse of toRuleActions. Categories and recipient lists are sent only when non-empty, and
     * folder targets and the reply template only for non-empty ids. Delete, mark-as-read,
     * permanent delete and stop-processing are copied unconditionally.
     */
    RuleActionsType toRuleActionsType(RuleActions actions) {
        RuleActionsType result = new RuleActionsType();
        if (actions.getAssignCategories() != null && actions.getAssignCategories().size() > 0) {
            result.setAssignCategories(new ArrayOfStringsType());
            for (String category : actions.getAssignCategories())
                result.getAssignCategories().getString().add(category);
        }

        if (!StringHelper.isNullOrEmpty(actions.getCopyToFolder())) {
            result.setCopyToFolder(new TargetFolderIdType());
            // toBaseFolderId turns the text into a base folder id. The instanceof tests set the
            // target field that matches its runtime type, either a plain or a distinguished folder
            // id.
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

        // An importance of -1, or a number outside ImportanceChoices, leaves MarkImportance out of
        // the actions.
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

        // The reply template is referenced by item id only, wrapped into a new ItemIdType.
        if (!StringHelper.isNullOrEmpty(actions.getServerReplyWithMessage())) {
            result.setServerReplyWithMessage(new ItemIdType());
            result.getServerReplyWithMessage().setId(actions.getServerReplyWithMessage());
        }

        result.setStopProcessingRules(actions.getStopProcessingRules());

        return result;
    }

    /**
     * Builds a readable report of rule operation errors. For each failed operation it writes its
     * index; then, for each validation error, the field, the optional value, the error code and
     * the optional message, ending that error's line. It returns null when the response lists no
     * errors, and callers treat null or empty as success.
     */
    String formatRuleErrors(UpdateInboxRulesResponseType response) {

        //text with error details
        if (response.getRuleOperationErrors() != null && response.getRuleOperationErrors().size() > 0) {
            TextBuilder sb = new TextBuilder();
            for (RuleOperationErrorType ruleError : response.getRuleOperationErrors().getRuleOperationError()) {
                sb.appendFormat(EncodedStrings.decode(new byte[]{}), new Object[]{TypeCast.box(ruleError.getOperationIndex())});
                // The validation block repeats the operation index through a second resource
                // format before listing its errors. An operation without validation errors
                // contributes only the first format.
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
        // The options argument is required. The recipient list inside it is read without a null
        // check, so it must be present as well.
        if (options == null)
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));

        GetMailTipsType getMailTipsType = new GetMailTipsType();
        // Only one mail-tip kind is requested. Its member name comes from the int in the options
        // through Enum.getName on MailTipsType.
        getMailTipsType.getMailTipsRequested().add(mailTipsTypeName(options.getMailTipsRequested()));

        getMailTipsType.setSendingAs(toEmailAddressType(options.getSendingAs()));

        getMailTipsType.setRecipients(new ArrayOfRecipientsType());
        // Each recipient is converted with toEmailAddressType, keeping its display name. The
        // server answers per recipient in the response message list.
        for (int j = 0; j < options.getRecipients().size(); j++)
            getMailTipsType.getRecipients().getMailbox().add(toEmailAddressType(options.getRecipients().get_Item(j)));

        GetMailTipsResponseMessageType response = getClient().getMailTips(getMailTipsType);
        // The overall response class is checked first. The per-recipient messages are then
        // converted without their own class being tested.
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{TypeCast.boxEnum(response.getResponseCode()), response.getMessageText()}));

        ArrayList list = new ArrayList();
        if (response.getResponseMessages() != null) {
            for (MailTipsResponseMessageType item : response.getResponseMessages().getMailTipsResponseMessageType()) {
                list.addItem(toMailTips(item.getMailTips()));
            }
        }

        // The ArrayList of converted tips is turned into a typed MailTips array. An absent
        // response list gives a zero-length array.
        return TypeCast.castArray(list.toArray(TypeCast.toType(MailTips.class)), MailTips[].class);
    }

    /**
     * Maps the numeric mail-tip kind to the enum member name used on the wire. mailTipsTypeValue
     * below does the reverse for pending tips.
     */
    String mailTipsTypeName(int value) {
        return com.aspose.email.system.Enum.getName(MailTipsType.class, value);
    }

    long mailTipsTypeValue(String name) {
        return com.aspose.email.system.Enum.getValue(MailTipsType.class, name);
    }

    /**
     * Converts one schema mail-tips block. Each optional Boolean is split into a value, false when
     * absent, and a Specified flag, so callers can tell an explicit false from an unreported tip.
     * Counts and sizes are set only when present.
     */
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
            // Only the first pending mail-tip name is turned back into a number. Any further names
            // in that list are not reflected in the result.
            mailTips.setPendingMailTips((int) mailTipsTypeValue(mailTipsType.getPendingMailTips().get(0)));

        }
        // The recipient keeps both address and display name through the two-argument MailAddress
        // constructor.
        if (mailTipsType.getRecipientAddress() != null)
            mailTips.setRecipientAddress(new MailAddress(mailTipsType.getRecipientAddress().getEmailAddress(), mailTipsType.getRecipientAddress().getName()));

        if (mailTipsType.getTotalMemberCount() != null) {
            mailTips.setTotalMemberCount(mailTipsType.getTotalMemberCount());
        }

        return mailTips;
    }

    /**
     * Builds the out-of-office tip from its reply text and duration. Either part may be absent and
     * is then passed to the constructor as null.
     */
    OutOfOfficeMailTip toOutOfOfficeMailTip(com.aspose.email.microsoft.schemas.exchange.services._2006.types.OutOfOfficeMailTip outOfOfficeMailTipType) {
        if (outOfOfficeMailTipType == null)
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));

        ReplyBody replayBody = null;
        DateRange dateRange = null;

        if (outOfOfficeMailTipType.getReplyBody() != null)
            replayBody = new ReplyBody(outOfOfficeMailTipType.getReplyBody().getMessage(), "");

        if (outOfOfficeMailTipType.getDuration() != null)
            dateRange = new DateRange(DateTimeConverter2.toDateTime(outOfOfficeMailTipType.getDuration().getStartTime()), DateTimeConverter2.toDateTime(outOfOfficeMailTipType.getDuration().getEndTime()));

        return new OutOfOfficeMailTip(replayBody, dateRange);
    }

    /**
     * Creates new information in the user's mailbox
     *
     * @param userConfiguration Information properties to create.
     */
    @Override
    public void createUserConfiguration(UserConfiguration userConfiguration) {
        // Sends the converted configuration in a create request. A non-success class in the first
        // response message throws with its code and text.
        if (userConfiguration == null)
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));

        CreateUserConfigurationResponseType response = getClient().createUserConfiguration(buildCreateUserConfigurationRequest(userConfiguration));
        if (response.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(StringHelper.format(EncodedStrings.decode(new byte[]{}), new Object[]{TypeCast.boxEnum(response.getResponseMessages().getItems().get(0).getResponseCode()), response.getResponseMessages().getItems().get(0).getMessageText()}));
    }

    /**
     * Wraps toUserConfigurationType's result in a create request.
     * buildUpdateUserConfigurationRequest does the same for updates.
     */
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
        // Same flow as createUserConfiguration, except that the request is an update and uses the
        // update response.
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

    /**
     * Binary and XML data are set when present. The name is always converted. The item id is set
     * only for a non-empty id. Dictionary entries whose key or value has no supported type are
     * dropped, and if every entry is dropped the dictionary element is left out rather than sent
     * empty.
     */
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
            // The raw dictionary is walked as DictionaryEntry pairs. For example, an entry with a
            // Double value converts to null in toDictionaryObjectType and is skipped, while its
            // neighbours are still sent.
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

    /**
     * Chooses the schema type from the runtime class of the value, tested in this order: DateTime,
     * Boolean, Byte, String, Integer or Short, Long in 0..0xFFFFFFFF, any other Long, String[],
     * byte[]. Any other class returns null so that the caller skips the entry.
     */
    static UserConfigurationDictionaryObjectType toDictionaryObjectType(Object data) {
        UserConfigurationDictionaryObjectType dictionaryObjectType = new UserConfigurationDictionaryObjectType();
        if (TypeCast.isInstanceOf(data, DateTime.class)) {
            dictionaryObjectType.setType(UserConfigurationDictionaryObjectTypesType.DATE_TIME);
            // Dates are converted to universal time before being written as text.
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
        } else if ((TypeCast.isInstanceOf(data, Long.class) && (Long) data >= 0 && (Long) data <= 0xFFFFFFFFL) || TypeCast.isInstanceOf(data, Integer.class)) {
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
            // A byte array becomes one value string per byte, each produced by
            // ByteConverter.toText, in array order.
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
        // Reads one user configuration by name and converts it. The request asks for the
        // properties named by a resource text set in createGetUserConfigurationRequest.
        if (userConfigurationName == null) throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

        GetUserConfigurationResponseType resp = getClient().getUserConfiguration(createGetUserConfigurationRequest(userConfigurationName));
        if (resp.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCast.box(resp.getResponseMessages().getItems().get(0).getResponseCode()),
                    resp.getResponseMessages().getItems().get(0).getMessageText()}));
        }

        // The first response message is cast to the get-configuration message type so that its
        // configuration can be read. A null configuration there makes toUserConfiguration throw.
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
        // Builds the library configuration around the converted name. Data and id are copied when
        // present, and dictionary entries are parsed back into typed objects.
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
                // Keys and values both go through toDictionaryValue. An entry is skipped when
                // either side fails to parse, so the table can end up with fewer entries than the
                // server sent.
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
        // Parses the first value string according to the declared type and returns the boxed
        // result. It returns null when the list is empty or the text fails to parse. Unsigned
        // 32-bit values come back as long so the full range fits, string arrays return the value
        // list itself, and byte arrays return an ArrayList of the bytes that parsed.
        switch (obj.getType())
        {
            case BOOLEAN:
                // The parsers write through one-element arrays, which act as out parameters. Each
                // case reads index 0 only after tryParse succeeded.
                boolean[] b = {false};
                if (obj.getValue() != null && obj.getValue().size() > 0 && BooleanFormatter.tryParse(obj.getValue().get(0), b))
                {
                    return TypeCast.box(b[0]);
                }
                break;
            case BYTE:
                byte[] bt = {0};
                if (obj.getValue() != null && obj.getValue().size() > 0 && ByteConverter.tryParse(obj.getValue().get(0), bt))
                {
                    return TypeCast.box(bt[0]);
                }
                break;
            case DATE_TIME:
                DateTime d = new DateTime();
                DateTime[] dates = {d};
                boolean parsed = obj.getValue() != null && obj.getValue().size() > 0 && DateTime.tryParse(obj.getValue().get(0), dates);
                // The parse target is copied back into d with CloneTo before d is boxed, so the
                // returned value is the parsed date.
                dates[0].CloneTo(d);
                if (parsed)
                {
                    return TypeCast.box(d);
                }
                break;
            case INTEGER_32:
                int[] i32 = {0};
                if (obj.getValue() != null && obj.getValue().size() > 0 && IntParser.tryParse(obj.getValue().get(0), i32))
                {
                    return TypeCast.box(i32[0]);
                }
                break;
            case INTEGER_64:
                long[] i64 = {0L};
                if (obj.getValue() != null && obj.getValue().size() > 0 && NumberParser.tryParse(obj.getValue().get(0), i64))
                {
                    return TypeCast.box(i64[0]);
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
                if (obj.getValue() != null && obj.getValue().size() > 0 && NumberParser.tryParse(obj.getValue().get(0), u32))
                {
                    return TypeCast.box(u32[0]);
                }
                break;
            case UNSIGNED_INTEGER_64:
                long[] u64 = {0L};
                if (obj.getValue() != null && obj.getValue().size() > 0 && UnsignedLongParser.tryParse(obj.getValue().get(0), u64))
                {
                    return TypeCast.box(u64[0]);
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
                    // Unparsable byte strings are left out rather than stored as 0, so the
                    // returned list can be shorter than the value list.
                    for (String bts : obj.getValue())
                    {
                        byte[] parsedByte = {s};
                        boolean ok = ByteConverter.tryParse(bts, parsedByte);
                        s = parsedByte[0];
                        if (ok) {
                            al.addItem(TypeCast.box(s));
                        }
                    }
                    return al;
                }
                break;
        }

        // Reached by any case whose value is missing or fails to parse. Types with no case here
        // also return null, which the caller treats as skip.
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
        // A null name throws. When both a plain and a distinguished folder id exist, the
        // distinguished one is read second and wins. A plain id becomes text through
        // toFolderIdString.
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
        // Deletes one configuration by name. Only the first response message is checked for
        // success.
        if (userConfigurationName == null) throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

        DeleteUserConfigurationResponseType resp = getClient().deleteUserConfiguration(createDeleteUserConfigurationRequest(userConfigurationName));
        if (resp.getResponseMessages().getItems().get(0).getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCast.box(resp.getResponseMessages().getItems().get(0).getResponseCode()),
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
        // Wraps the converted name in a delete request. The name's folder id, when present, is
        // converted by toUserConfigurationNameType.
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
        // The name is always copied. The folder id is optional and is converted into the name's
        // folder item by toFolderIdItem only when non-empty.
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
        // Builds the get request for a name, asking for one property set that is given by a
        // resource text.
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
        // Searches tracking records and returns a summary per match. Options must be non-null, and
        // their domain must be non-empty, which createFindMessageTrackingReportRequest enforces.
        if (findMessageTrackingReportOptions == null) throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

        FindMessageTrackingReportResponseMessageType resp = getClient().findMessageTrackingReport(createFindMessageTrackingReportRequest(findMessageTrackingReportOptions));
        if (resp.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCast.box(resp.getResponseCode()),
                    resp.getMessageText()}));
        }

        // Each search result is converted in server order. A response without a result list gives
        // an empty array.
        ArrayList messageTrackingReportInfos = new ArrayList();
        if (resp.getMessageTrackingSearchResults() != null)
        {
            for (FindMessageTrackingSearchResultType searchResult : resp.getMessageTrackingSearchResults().getMessageTrackingSearchResult())
            {
                messageTrackingReportInfos.addItem(toMessageTrackingReportInfo(searchResult));
            }
        }

        Object mtris = messageTrackingReportInfos.toArray(TypeCast.typeOf(MessageTrackingReportInfo.class));

        return TypeCast.as(mtris, MessageTrackingReportInfo[].class);
    }

    /**
     * 
     *Convert to Aspose object
     * @param searchResultType object to convert
     * @return new MessageTrackingReportInfo
    */
    MessageTrackingReportInfo toMessageTrackingReportInfo(FindMessageTrackingSearchResultType searchResultType)
    {
        // Copies the id, previous hop, recipients, sender, subject and submitted time. The
        // submitted time is converted without a null test, unlike the other optional parts.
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
        // The domain is mandatory and its absence raises ExchangeException rather than an argument
        // exception. Every other field is sent only when set, and DateTime.MinValue on either time
        // bound means no bound.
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
        // Fetches one tracking report by the id and options given. A failing response class
        // throws.
        if (getMessageTrackingReportOptions == null) throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

        GetMessageTrackingReportResponseMessageType resp = getClient().getMessageTrackingReport(createGetMessageTrackingReportRequest(getMessageTrackingReportOptions));
        if (resp.getResponseClass() != ResponseClassType.SUCCESS)
        {
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCast.box(resp.getResponseCode()),
                    resp.getMessageText()}));
        }

        // A successful response that carries no report returns null instead of throwing.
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

        // Sender, submit time, recipients and tracking events are converted only when present,
        // while the subject is copied as is.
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
                // Null recipient entries are skipped, so the collection can be shorter than the
                // server list.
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
            // The event array keeps the server list's size. A null event leaves a null slot at the
            // same index rather than shortening the array.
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
        // Missing Bcc and hidden-recipient flags read as false. Date, status, description, server
        // and path id are copied, and event data is appended when present.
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
            // The internal id is turned to text and parsed into an int through a one-element array
            // that starts at 0.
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
        // Each optional option is sent only when set, and ReturnQueueEvents is copied
        // unconditionally.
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
        // Only templates 0 and 1 are sent, mapped by toReportTemplateType. Any other number, such
        // as -1 or 2, leaves the template out of the request.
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
        // Maps 0 to the summary template and 1 to the recipient-path template. Other values throw,
        // but the caller screens them out first.
        switch (enumValue)
        {
            case 0:
                return MessageTrackingReportTemplateType.SUMMARY;
            case 1:
                return MessageTrackingReportTemplateType.RECIPIENT_PATH;
            default: throw new IllegalArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }
    }

    /**
     * Marks every item of a conversation read or unread through a single ApplyConversationAction.
     * The conversation id is required; the context folder is optional.
     */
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
        // The request carries exactly one conversation action. Its action type, conversation id
        // and read flag are filled in after it has been added to the list.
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

        // A response without messages is treated as success. Otherwise the class of the first
        // message decides whether ExchangeException is thrown.
        if (response.getResponseMessages() == null || response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage() == null || response.getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage().size() <= 0) {
            return;
        }

        if (DateTimeConverter2.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{com.aspose.email.internal.hu.TypeCast.convert(DateTimeConverter2.getResponseMessage(response, 0).getResponseCode()), DateTimeConverter2.getResponseMessage(response, 0).getMessageText()}));
        }
    }

    /**
     * Copies a conversation's items to a destination folder. Both the conversation id and the
     * destination are required, while the context folder stays optional.
     */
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

        // The destination text goes through toBaseFolderId like the context folder, and the
        // matching target field is set from its runtime type.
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
                    new Object[]{com.aspose.email.internal.hu.TypeCast.convert(DateTimeConverter2.getResponseMessage(response, 0).getResponseCode()), DateTimeConverter2.getResponseMessage(response, 0).getMessageText()}));
        }
    }

    /**
     * Same request shape and checks as copyConversationItems, but with the MOVE action.
     */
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
                    new Object[]{com.aspose.email.internal.hu.TypeCast.convert(DateTimeConverter2.getResponseMessage(response, 0).getResponseCode()), DateTimeConverter2.getResponseMessage(response, 0).getMessageText()}));
        }
    }

    /**
     * Deletes a conversation's items, optionally limited by a context folder. The version gate is
     * the same as for the other conversation actions.
     */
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
        // The disposal type is fixed to moving items to Deleted Items. This method has no
        // permanent-delete option.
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
                    new Object[]{com.aspose.email.internal.hu.TypeCast.convert(DateTimeConverter2.getResponseMessage(response, 0).getResponseCode()), DateTimeConverter2.getResponseMessage(response, 0).getMessageText()}));
        }

    }

    /**
     * Lists the conversations in one folder. The folder id is required and is converted through
     * toBaseFolderId.
     */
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
                    new Object[]{com.aspose.email.internal.hu.TypeCast.convert(response.getResponseCode()), response.getMessageText()}));
        }

        // A successful response without a conversations element returns an empty array.
        if (response.getConversations() == null) {
              return new ExchangeConversation[0];
        }

        ExchangeConversation[] conversations = new ExchangeConversation[response.getConversations().getConversation().size()];
        for (int i = 0; i < conversations.length; i++) {
            conversations[i] = toConversation(response.getConversations().getConversation().get(i));
        }

        return conversations;
    }

    /// <summary>
    /// Converts an EWS conversation into an <see cref="ExchangeConversation"/>.
    /// </summary>    
    /// <param name="item">The conversation returned by the server.</param>
    ExchangeConversation toConversation(ConversationType item) {
        // A null conversation throws. String lists are appended only when present, and the same
        // applies to the id lists and numeric fields further down.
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
            // Conversation item ids arrive as a mixed list of plain, occurrence and
            // recurring-master ids. Nulls are skipped, and each recognised id adds one string.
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
        // Flag statuses and importances use -1 when absent, and the attachment flags read false
        // when absent. Times, counts and sizes are set only when the server sent them.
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

    /**
     * Maps NOT_FLAGGED, FLAGGED and COMPLETE to 0, 1 and 2. Any other constant throws.
     */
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
        // Creation reuses the upload path with CREATE_NEW. uploadItems therefore rejects any item
        // here that already carries an item id.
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
        // Updates go through UpdateItem in updateItemsCore rather than through UploadItems, and
        // parentFolderUri is not passed on.
        return updateItemsCore(items);
    }

    /// <summary>
    /// Updates messages with specified external ids and uploaded data.
    /// </summary>
    /// <param name="items">The items to update with new data.</param>
    /// <returns>The results for each uploaded item.</returns>
    private ExchangeUploadItemResult[] updateItemsCore(ExchangeStreamedItem[] items) {
        // The items array must be non-null and non-empty. Each item becomes one item change with
        // its id and the field updates from MapiConverter2.toUpdates.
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
        // ALWAYS_OVERWRITE applies the changes whatever the stored change key is, and SAVE_ONLY
        // saves a message without sending it.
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
                // Only update-item messages produce results, one per message in server order. A
                // failed one carries a formatted error text instead of throwing.
                UpdateItemResponseMessageType otherResponse = TypeCast.as(message, UpdateItemResponseMessageType.class);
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
        // Uploads streamed items under one create action. Items, the parent folder and the server
        // version are all checked before anything is sent.
        if (items == null) {
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }
        if (items.length <= 0) {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(parentFolderUri)) {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        // Same 14.1 gate as the inbox-rule methods, written with null tests on each version part.
        if (getServerVersion() != null && getServerVersion().getMajorVersion() != null && getServerVersion().getMajorVersion() <= 14 && getServerVersion().getMinorVersion() != null && getServerVersion().getMinorVersion() < 1) {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
        }

        UploadItemsType request = new UploadItemsType();
        request.setItems(new NonEmptyArrayOfUploadItemsType());
        for (int i = 0; i < items.length; i++) {
            // Ids and action must agree: CREATE_NEW forbids an item id and the other actions
            // require one. For example, a second item that carries an id under CREATE_NEW throws
            // with index 1 before any request is sent.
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
            // Messages of other kinds are skipped. Failures do not throw; they come back as
            // unsuccessful results with their error text.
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

    /**
     * Success follows the response class. A failure stores the formatted code and text, and the
     * new item id is kept whenever the server returned one.
     */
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

    /**
     * Copies the item's data, sets the item id only when non-empty, and applies the requested
     * create action. The parent folder URI must be non-empty.
     */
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

        // The parent folder URI goes through toFolderId and is set through TypeCast.as to
        // FolderIdType.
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
        // Exports the given items as raw data. The array must be non-null and non-empty, and the
        // server must pass the 14.1 gate.
        if (itemIds == null) {
            throw new AsposeArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }
        if (itemIds.length <= 0) {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        }

        if (getServerVersion() != null && getServerVersion().getMajorVersion() != null && getServerVersion().getMajorVersion() <= 14 && getServerVersion().getMinorVersion() != null && getServerVersion().getMinorVersion() < 1) {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[] { getVersionInfo() }));
        }

        // Blank ids are dropped. If none remain, the call fails before contacting the server.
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
                // Any failed message aborts the whole export with ExchangeException, discarding
                // the items already converted.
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

    /**
     * Rejects a null message and a non-success class. Otherwise it copies the item id when
     * present, along with the exported data.
     */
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

    /**
     Disconnects an incoming voice conversation to a speech enabled unified messaging (UM) user.
     @param callId Identifies a particular call to be disconnected.
     */
    @Override
    public void disconnectPhoneCall(String callId) {
        // The call id is sent as given, without a local check. A failing response class throws
        // with its code and text.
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

    /**
     * Reads the state of one phone call. A failing response throws before the call information is
     * read.
     */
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
        // State and failure cause are mapped to ints by the two helpers below, and a missing SIP
        // response code becomes 0.
        return new CallInformation(
                mapPhoneCallState(response.getPhoneCallInformation().getPhoneCallState()),
                mapConnectionFailureCause(
                        response.getPhoneCallInformation().getConnectionFailureCause()),
                response.getPhoneCallInformation().getSIPResponseCode() != null
                        ? (response.getPhoneCallInformation().getSIPResponseCode()).intValue()
                        : 0,
                response.getPhoneCallInformation().getSIPResponseText());
    }

    /**
     * Numbers the call states 0 through 7 in the order of the cases. An unlisted state throws
     * AsposeArgumentOutOfRangeException naming the value.
     */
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

    /**
     * Numbers the failure causes 0 through 4. Any other cause throws
     * AsposeArgumentOutOfRangeException.
     */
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
        // Asks for one service configuration, named by a resource text, and reads the unified
        // messaging part of the first response message.
        GetServiceConfigurationType request = new GetServiceConfigurationType();
        request.setRequestedConfiguration(new ArrayOfServiceConfigurationType());
        // The raw list holding the configuration name is wrapped into a JAXB element by the
        // messages factory before it is added to the request.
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
            umConfig = response.getResponseMessages()
                    .getServiceConfigurationResponseMessageType().get(0).getUnifiedMessagingConfiguration();
        }
        // Returns null when the server sent no unified messaging section. Otherwise it copies the
        // enabled flags and the dial string into the library object.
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
        // Asks the server to call dialString and play the given voice message.
        ItemIdType itemIdType = new ItemIdType();
        itemIdType.setId(messageId);
        PlayOnPhoneType request = new PlayOnPhoneType();
        request.setItemId(itemIdType);
        request.setDialString(dialString);
        PlayOnPhoneResponseMessageType response = getDispatcher().playOnPhone(request);
        if (response.getResponseClass() != ResponseClassType.SUCCESS)
            throw new ExchangeException(com.aspose.email.internal.b.StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{TypeCast.box(response.getResponseCode()),
                    response.getMessageText()}));
        // Returns the new call's id, or null when none came back. That id is what getCallInfo and
        // disconnectPhoneCall take.
        return response.getPhoneCallId() != null ? response.getPhoneCallId().getId() : null;
    }

    /**
     Gets time zones supported by Exchange server.
     @return Array of Exchange server time zone identifiers.
     */
    @Override
    public String[] getServerTimeZoneIds() {
        // Passing null leaves the request without ids, so the server's whole list of time zones is
        // requested.
        return getServerTimeZoneIds((Iterable<String>) null);
    }

    @Override
    public String[] getServerTimeZoneIds(String... timeZoneIds) {
        // Varargs are turned into a generic list for the Iterable overload.
        return getServerTimeZoneIds(Array.toGenericList(timeZoneIds));
    }

    /**
     Gets the client's current time zone identifier.
     */
    @Override
    public String getTimezoneId() {
        // Reads under timeZoneLock, the same lock that setTimezoneId holds while it changes
        // timezoneId and timeZoneDefinition.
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
            // Setting the current id again returns at once, without a server call.
            if (StringHelper.areEqual(timezoneId, value, ComparisonMode.defaultMode())) {
                return;
            }
            SoapMessageDispatcher dispatcher = getDispatcher();
            GetServerTimeZonesType request = new GetServerTimeZonesType();
            request.setIds(new NonEmptyArrayOfTimeZoneIdType());
            request.getIds().getId().add(value);
            // Full time zone data is requested so that the stored definition carries more than the
            // id.
            request.setReturnFullTimeZoneData(true);
            GetServerTimeZonesResponseType response = dispatcher.getServerTimeZones(request);
            java.util.List rms = response
                    .getResponseMessages().getCreateItemResponseMessageOrDeleteItemResponseMessageOrGetItemResponseMessage();
            GetServerTimeZonesResponseMessageType resMsg = TypeCast.castAs(
                    (response != null && rms != null && rms.size() > 0)
                            ? (ResponseMessageType) ((JAXBElement) rms.get(0)).getValue() : null,
                    GetServerTimeZonesResponseMessageType.class);
            // The definition is replaced only when the first message reports NoError and holds at
            // least one definition.
            if (resMsg != null && resMsg.getResponseCode() == ResponseCodeType.NO_ERROR
                    && resMsg.getTimeZoneDefinitions() != null
                    && resMsg.getTimeZoneDefinitions().getTimeZoneDefinition() != null
                    && resMsg.getTimeZoneDefinitions().getTimeZoneDefinition().size() > 0) {
                timeZoneDefinition = resMsg.getTimeZoneDefinitions()
                        .getTimeZoneDefinition().get(0);
            }
            // When no definition is held after the call, a bare one carrying only the id is
            // created, so one is always present afterwards.
            if (timeZoneDefinition == null) {
                timeZoneDefinition = new TimeZoneDefinitionType();
                timeZoneDefinition.setId(value);
            }
            // The id is stored last, after the definition has been settled, all within the same
            // lock.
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
        // Lists time zone ids known to the server, optionally limited to the given ids.
        GetServerTimeZonesType request = new GetServerTimeZonesType();
        if (timeZoneIds != null) {
            List<String> ids = new List<String>();
            for (String id : timeZoneIds) {
                ids.add(id);
            }
            // An empty id list leaves Ids unset, which gives the same request as passing null.
            if (ids.size() > 0) {
                request.setIds(new NonEmptyArrayOfTimeZoneIdType());
                request.getIds().getId().addAll(ids);
            }
        }
        // Only the first response message is read, and a failing class throws.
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
                // Ids are copied in server order. Without definitions the result is a zero-length
                // array.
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
        // Creates a distribution list in one CreateItem call. The display name is required.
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
        // Members carry only their address; display names are not sent. A null members collection
        // leaves the member list out.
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
        // A successful create is read as an item-info message whose first item holds the new id
        // and change key. Both are written back into distributionList, which the later fetch, add,
        // delete and remove calls read.
        ItemInfoResponseMessageType dlCreateResponse = (ItemInfoResponseMessageType) responseMessage;
        String id = dlCreateResponse.getItems().getItemOrMessageOrCalendarItem().get(0).getItemId()
                .getId();
        String changeKey = dlCreateResponse.getItems().getItemOrMessageOrCalendarItem().get(0)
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
        // Searches the Contacts folder shallowly, restricted to items whose item class equals a
        // resource constant.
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
            // Each returned item is cast to DistributionListType, so the restriction must keep
            // other item kinds out of the result.
            DistributionListType list = (DistributionListType) its.get(i);
            distributionLists[i] = new ExchangeDistributionList();
            distributionLists[i].setDisplayName(list.getDisplayName());
            distributionLists[i].setId(list.getItemId().getId());
            distributionLists[i].setChangeKey(list.getItemId().getChangeKey());
        }
        return distributionLists;
    }

    /**
     * Deletes the specified distribution list.
     *
     * @param distributionList The distribution list.
     * @param deletePermanently if set to <c>true</c> [delete permanently].
     */
    @Override
    public void deleteDistributionList(ExchangeDistributionList distributionList, boolean deletePermanently) {
        // Deletes one distribution list by its stored id and change key. The list and its id are
        // required.
        if (distributionList == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(distributionList.getId())) {
            throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        DeleteItemType objectInstance = new DeleteItemType();
        // deletePermanently chooses hard deletion. Otherwise the list moves to Deleted Items.
        objectInstance.setDeleteType(deletePermanently ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);
        objectInstance.setItemIds(new NonEmptyArrayOfBaseItemIdsType());
        ItemIdType objectInstance2 = new ItemIdType();
        objectInstance2.setId(distributionList.getId());
        objectInstance2.setChangeKey(distributionList.getChangeKey());
        objectInstance.getItemIds().getItemIdOrOccurrenceItemIdOrRecurringMasterItemId().add(objectInstance2);

        // Every response message is checked, not only the first, and the first failure throws.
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
        // Reads a list's members. The stored change key is refreshed and each member's key is kept
        // for later removal.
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

        // The first returned item must exist and must be a distribution list. Otherwise
        // ExchangeException is thrown.
        ItemType tmpItemType = messageType.getItems().getItemOrMessageOrCalendarItem().get(0);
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
            // The change key read here replaces the stored one, so a following add or delete sends
            // the current key.
            distributionList.setChangeKey(distributionListType.getItemId().getChangeKey());
            if (distributionListType.getMembers() != null) {
                for (MemberType member : distributionListType.getMembers().getMember()) {
                    mailAddress = new MailAddress(member.getMailbox().getEmailAddress());
                    // Each member's key is stored as the address's EWS id.
                    // deleteFromDistributionList needs that id, so addresses passed for removal
                    // come from this method.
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
        // Appends members to an existing list. List, members, id and a non-empty member collection
        // are all required.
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
        // A single AppendToItemField on the members field carries every new member in one update.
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

        // The change key from the response replaces the stored one, so the next update sends the
        // current key.
        distributionList.setChangeKey(((ItemInfoResponseMessageType) responseMessageType)
                .getItems().getItemOrMessageOrCalendarItem().get(0).getItemId().getChangeKey());
    }

    /**
     * Deletes the members from the distribution list.
     *
     * @param distributionList The distribution list.
     * @param members          The members.
     */
    @Override
    public void deleteFromDistributionList(ExchangeDistributionList distributionList, MailAddressCollection members) {
        // Removes members identified by their EWS ids. The list and id are required, and members
        // must not be empty.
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

        // Each member adds one DeleteItemField addressed by its key through the indexed members
        // field. An address without an EWS id throws before the request is sent.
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

        // As with adding, the returned change key is written back for the next update.
        distributionList.setChangeKey(((ItemInfoResponseMessageType) responseMessageType).getItems()
                .getItemOrMessageOrCalendarItem().get(0).getItemId().getChangeKey());
    }

    /**
     * Expands the distribution list.
     *
     * @param mailAddress The MailAddress.
     * @return a MailAddressCollection value.
     */
    @Override
    public MailAddressCollection expandDistributionList(MailAddress mailAddress) {
        // Expands a distribution list by its address. The address must be non-null and non-empty.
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

        // A successful expansion without a mailbox list throws ExchangeException. Otherwise each
        // entry keeps only its address.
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

    /**
     Searches mailboxes whose names resolve from the supplied filter.
     */
    public MapiContactCollection listMailboxes(String filter) {
        // Resolves the filter text into matching mailboxes through ResolveNames and returns them
        // as contacts.
        com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesType request =
                new com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesType();
        request.setUnresolvedEntry(filter);
        MapiContactCollection contacts = new MapiContactCollection();
        for (ResponseMessageType message : getDispatcher().invokeResolveNames(request).getResponseMessages().getItems()) {
            // Only the ERROR class throws, so warning messages are read like successes.
            if (message.getResponseClass() == ResponseClassType.ERROR) {
                throw new ExchangeException(StringHelper.format("Operation failed. Response code: {0}, Message text: {1}",
                        new Object[]{TypeCast.enumToString(message.getResponseCode()), message.getMessageText()}));
            }
            // Each resolution becomes a MapiContact holding the mailbox name as display name and
            // its address as the first e-mail address.
            for (com.aspose.email.microsoft.schemas.exchange.services._2006.types.ResolutionType resolution
                    : ((com.aspose.email.microsoft.schemas.exchange.services._2006.messages.ResolveNamesResponseMessageType) message).getResolutionSet()) {
                MapiContact mailboxContact = new MapiContact();
                mailboxContact.setNameInfo(new MapiContactNamePropertySet());
                mailboxContact.getNameInfo().setDisplayName(resolution.getMailbox().getName());
                mailboxContact.setElectronicAddresses(new MapiContactElectronicAddressPropertySet());
                mailboxContact.getElectronicAddresses().setEmail1(
                        MapiContactElectronicAddress.to_MapiContactElectronicAddress(resolution.getMailbox().getEmailAddress()));
                contacts.add(mailboxContact);
            }
        }
        return contacts;
    }
}
