package com.aspose.email;

import com.aspose.email.internal.conversion.TypeCast;
import com.aspose.email.internal.strings.StringHelper;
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

class EwsExchangeClient extends DateTimeHelper implements IEWSClient {

    public EwsExchangeClient(String url, ICredentials credentials, WebProxy proxy,
                             boolean validateServer, String certificateName, ServerVersionInfo versionInfo,
                             ObjectHolder useImpersonation) {
        super(url, credentials, proxy, validateServer, certificateName, versionInfo, useImpersonation);
    }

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
        if (ResponseMessageHelper.getResponseMessage(response, 0).getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                                                             new Object[]{TypeCast.toObject(ResponseMessageHelper.getResponseMessage(response, 0).getResponseCode()),
                                                             ResponseMessageHelper.getResponseMessage(response, 0).getMessageText()}));
        }
    }


    @Override
    protected void addContactAttachments(ItemIdType contactId, Contact contact) {
        // if contact is without photo and has no attachment return
        if ((contact.getPhoto() != null &&
             contact.getPhoto().getData() != null &&
             contact.getPhoto().getData().length > 0) ||
            (contact.getAttachments() != null && contact.getAttachments().size() > 0)) {
            List<AttachmentType> attachments = new List<AttachmentType>();
            if (contact.getPhoto() != null &&
                contact.getPhoto().getData() != null &&
                contact.getPhoto().getData().length > 0) {
                // the photo's name depends on its image format
                String photoName = ResourceStringDecoder.decode(new byte[]{});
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
                    attachment.setContent(((MemoryStream) att.getStream()).toArray());
                    attachment.setName(att.getName());
                    attachment.setContentType(att.getContentType().getMediaType());
                    attachments.addItem(attachment);
                }
            }

            AttachmentType[] at = new AttachmentType[attachments.size()];
            attachments.copyTo(at);
            //send request
            CreateAttachmentType request = new CreateAttachmentType();
            request.setAttachments(at);
            request.setParentItemId(contactId);
            CreateAttachmentResponseType response = getService().createAttachment(request);

            // test response
            if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                                                             new Object[]{TypeCast.toObject(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()),
                                                             ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));
            }
        }
    }


    @Override
    public void emptyFolder(String folderUri, int options) {
        if (StringHelper.isNullOrEmpty(folderUri)) {
            throw new AsposeArgumentException("Parameter '{0}' is not specified",
                    ResourceStringDecoder.decode(new byte[]{}));
        }

        if (getServerVersion().getMajorVersionSpecified() && (getServerVersion().getMajorVersion() <= 14) &&
            getServerVersion().getMinorVersionSpecified() && (getServerVersion().getMinorVersion() < 1)) {
            throw new ExchangeException(StringHelper
                                                .format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}",
                                                        new Object[]{getVersionInfo()}));
        }

        EmptyFolderType request = new EmptyFolderType();
        request.setFolderIds(new BaseFolderIdType[1]);
        request.getFolderIds().add(toFolderIdType(folderUri));
        if ((options & 1) > 0) {
            request.setDeleteSubFolders(true);
        }

        request.setDeleteType(((options & 2) > 0) ? DisposalType.HARD_DELETE : DisposalType.MOVE_TO_DELETED_ITEMS);

        EmptyFolderResponseType response = getService().emptyFolder(request);
        if (response.getResponseMessages() != null && response.getResponseMessages().getItems() != null &&
            response.getResponseMessages().getItems().size() > 0) {
            if (((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseClass() != ResponseClassType.SUCCESS) {
                throw new ExchangeException(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                                                             new Object[]{TypeCast.toObject(((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getResponseCode()),
                                                             ((ResponseMessageType) response.getResponseMessages().getItems().get(0)).getMessageText()}));
            }
        }
    }

    @Override
    public void deleteInboxRule(String ruleId, String mailbox) {
        if (StringHelper.isNullOrEmpty(ruleId)) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        if ((getServerVersion() != null) && getServerVersion().getMajorVersionSpecified() && (getServerVersion().getMajorVersion() <= 14) && getServerVersion().getMinorVersionSpecified() && (getServerVersion().getMinorVersion() < 1)) {
            throw new ExchangeException(StringHelper.format("This operation was introduced in Exchange 2010 SP1 (build number 14.1). The server version is {0}", new Object[]{getVersionInfo()}));
        }

        UpdateInboxRulesRequestType request = new UpdateInboxRulesRequestType();
        request.setRemoveOutlookRuleBlob(true);
        if (!StringHelper.isNullOrEmpty(mailbox)) {
            request.setMailboxSmtpAddress(mailbox);
        }
        request.setOperations(new RuleOperationType[1]);
        request.getOperations().add(new DeleteRuleOperationType());
        ((DeleteRuleOperationType) request.getOperations().get(0)).setRuleId(ruleId);

        String errorMessage = getInboxRuleError(getService().updateInboxRules(request));
        if (!StringHelper.isNullOrEmpty(errorMessage)) {
            throw new ExchangeException(errorMessage);
        }
    }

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
        if (response.getResponseClass() != ResponseClassType.SUCCESS) {
            throw new ExchangeException(StringHelper
                                                .format(ResourceStringDecoder.decode(new byte[]{}),
                                                        new Object[]{TypeCast.toObject(response.getResponseCode()), response.getMessageText()}));
        }
        if (response.getInboxRules() == null) {
            return new InboxRule[0];
        }

        InboxRule[] result = new InboxRule[response.getInboxRules().size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = toInboxRule(response.getInboxRules().get(i));
        }
        return result;
    }

    InboxRule toInboxRule(RuleType rule) {
        if (rule == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        InboxRule inboxRule = new InboxRule();
        if (rule.getActions() != null) {
            inboxRule.setActions(parseRuleActions(rule.getActions()));
        }
        if (rule.getConditions() != null) {
            inboxRule.setConditions(toRulePredicates(rule.getConditions()));
        }
        inboxRule.setDisplayName(rule.getDisplayName());
        if (rule.getExceptions() != null) {
            inboxRule.setExceptions(toRulePredicates(rule.getExceptions()));
        }
        inboxRule.setEnabled(rule.isIsEnabled());
        inboxRule.setInError(rule.isInErrorSpecified() && rule.isIsInError());
        inboxRule.setNotSupported(rule.isNotSupportedSpecified() && rule.isIsNotSupported());
        inboxRule.setPriority(rule.getPriority());
        inboxRule.setRuleId(rule.getRuleId());
        return inboxRule;
    }

    RulePredicates toRulePredicates(RulePredicatesType predicate) {
        if (predicate == null) {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        RulePredicates rule = new RulePredicates();
        if (predicate.getCategories() != null) {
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
        rule.setFlaggedForAction( predicate.getFlaggedForAction() != null ? flaggedForActionValue(predicate.getFlaggedForAction()) : -1);

        if (predicate.getFromAddresses() != null) {
            for (EmailAddressType mailAddress : predicate.getFromAddresses().getAddress()) {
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
            rule.setWithinDateRange( parseDateRange(predicate.getWithinDateRange()));
        }
        if (predicate.getWithinSizeRange() != null) {
            rule.setWithinSizeRange( parseSizeRange(predicate.getWithinSizeRange()));
        }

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
}
