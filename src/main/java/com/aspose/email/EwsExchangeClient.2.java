package com.aspose.email;

import com.aspose.email.internal.text.StringHelper;
import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.microsoft.schemas.exchange.services._2006.messages.UpdateInboxRulesRequestType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfEmailAddressesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ArrayOfStringsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.CreateRuleOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.EmailAddressType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.FlaggedForActionType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.ImportanceChoicesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleActionsType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleOperationType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RulePredicateDateRangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RulePredicateSizeRangeType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RulePredicatesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.RuleType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SensitivityChoicesType;
import com.aspose.email.microsoft.schemas.exchange.services._2006.types.SetRuleOperationType;
import com.aspose.email.system.DateTime;

class EwsExchangeClient extends DateTimeHelper implements IEWSClient {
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

  RuleActions toRuleActions(RuleActionsType ruleActionsType) {
    if (ruleActionsType == null) {
      throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
    }

    final RuleActions result = new RuleActions();
    if (ruleActionsType.getAssignCategories() != null) {
      result.getAssignCategories().addRange(ruleActionsType.getAssignCategoriesA());
    }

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
    if (ruleActionsType.getServerReplyWithMessage() != null) {
      result.setServerReplyWithMessage(ruleActionsType.getServerReplyWithMessage().getId());
    }

    result.setStopProcessingRules(ruleActionsType.getStopProcessingRulesSpecified() == true && ruleActionsType.isStopProcessingRules());
    return result;
  }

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

    final String resultCode = getResponseErrorMessage(getService().updateInboxRules(buildCreateRuleRequest(mailboxName, rule)));
    if (StringHelper.isNullOrEmpty(resultCode) == false) {
      throw new ExchangeException(resultCode);
    }
  }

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

    final String resultCode = getResponseErrorMessage(getService().updateInboxRules(buildUpdateRuleRequest(mailboxName, rule)));
    if (StringHelper.isNullOrEmpty(resultCode) == false) {
      throw new ExchangeException(resultCode);
    }
  }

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

    if ((predicates.getRulePredicateFlags() & 50331648) > 0) {
      if ((predicates.getRulePredicateFlags() & 16777216) > 0) {
        rulePredicatesType.setSentToMe(true);
      } else {
        rulePredicatesType.setNotSentToMe(true);
      }
    }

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
}
