/*
 * JAXB binding for the conditions a mail rule tests, such as strings to look for in subject, body,
 * headers, sender or recipients, address lists, importance, sensitivity, flag state, date and size
 * ranges, and a set of yes-or-no message traits. Object-valued predicates pass straight through
 * their getters and setters. Each trait is a nullable Boolean read through an isX getter that
 * treats null as false, paired with a method that reports whether a value was set. The string-list
 * predicates also have A-suffixed getters that return plain arrays through the private strings
 * helper.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RulePredicatesType")
public class RulePredicatesType {
	/**
	 * String-list predicates are ArrayOfStringsType wrappers; null means the condition is absent
	 * and is not marshalled, whereas an empty but non-null wrapper is still written as an element.
	 */
	@XmlElement(name = "Categories")
	protected ArrayOfStringsType categories;
	@XmlElement(name = "ContainsBodyStrings")
	protected ArrayOfStringsType containsBodyStrings;
	@XmlElement(name = "ContainsHeaderStrings")
	protected ArrayOfStringsType containsHeaderStrings;
	@XmlElement(name = "ContainsRecipientStrings")
	protected ArrayOfStringsType containsRecipientStrings;
	@XmlElement(name = "ContainsSenderStrings")
	protected ArrayOfStringsType containsSenderStrings;
	@XmlElement(name = "ContainsSubjectOrBodyStrings")
	protected ArrayOfStringsType containsSubjectOrBodyStrings;
	@XmlElement(name = "ContainsSubjectStrings")
	protected ArrayOfStringsType containsSubjectStrings;
	/**
	 * FlaggedForActionType holds the flag state to match; like the other object-valued fields it
	 * stays null when unused.
	 */
	@XmlElement(name = "FlaggedForAction")
	protected FlaggedForActionType flaggedForAction;
	@XmlElement(name = "FromAddresses")
	protected ArrayOfEmailAddressesType fromAddresses;
	@XmlElement(name = "FromConnectedAccounts")
	protected ArrayOfStringsType fromConnectedAccounts;
	/**
	 * The message traits from here on are nullable Boolean so that three states survive a round
	 * trip: absent, true and false.
	 */
	@XmlElement(name = "HasAttachments")
	protected Boolean hasAttachments;
	/**
	 * Importance to match; the field is enum-typed, so only ImportanceChoicesType values can be
	 * set.
	 */
	@XmlElement(name = "Importance")
	protected ImportanceChoicesType importance;
	@XmlElement(name = "IsApprovalRequest")
	protected Boolean isApprovalRequest;
	@XmlElement(name = "IsAutomaticForward")
	protected Boolean isAutomaticForward;
	@XmlElement(name = "IsAutomaticReply")
	protected Boolean isAutomaticReply;
	@XmlElement(name = "IsEncrypted")
	protected Boolean isEncrypted;
	@XmlElement(name = "IsMeetingRequest")
	protected Boolean isMeetingRequest;
	@XmlElement(name = "IsMeetingResponse")
	protected Boolean isMeetingResponse;
	@XmlElement(name = "IsNDR")
	protected Boolean isNDR;
	@XmlElement(name = "IsPermissionControlled")
	protected Boolean isPermissionControlled;
	@XmlElement(name = "IsReadReceipt")
	protected Boolean isReadReceipt;
	@XmlElement(name = "IsSigned")
	protected Boolean isSigned;
	@XmlElement(name = "IsVoicemail")
	protected Boolean isVoicemail;
	/**
	 * Two more string lists, each with an A-suffixed array getter near the end of the class.
	 */
	@XmlElement(name = "ItemClasses")
	protected ArrayOfStringsType itemClasses;
	@XmlElement(name = "MessageClassifications")
	protected ArrayOfStringsType messageClassifications;
	/**
	 * This group of Boolean traits has getXSpecified methods next to each getter, while the
	 * earlier traits have their presence checks at the end of the class.
	 */
	@XmlElement(name = "NotSentToMe")
	protected Boolean notSentToMe;
	@XmlElement(name = "SentCcMe")
	protected Boolean sentCcMe;
	@XmlElement(name = "SentOnlyToMe")
	protected Boolean sentOnlyToMe;
	@XmlElement(name = "SentToAddresses")
	protected ArrayOfEmailAddressesType sentToAddresses;
	@XmlElement(name = "SentToMe")
	protected Boolean sentToMe;
	@XmlElement(name = "SentToOrCcMe")
	protected Boolean sentToOrCcMe;
	/**
	 * Sensitivity to match, typed as SensitivityChoicesType and left out of the XML when null.
	 */
	@XmlElement(name = "Sensitivity")
	protected SensitivityChoicesType sensitivity;
	/**
	 * Nested range objects; their own Specified methods report which bound is set, and a null here
	 * leaves the whole range out.
	 */
	@XmlElement(name = "WithinDateRange")
	protected RulePredicateDateRangeType withinDateRange;
	@XmlElement(name = "WithinSizeRange")
	protected RulePredicateSizeRangeType withinSizeRange;

	/**
	 * Object-valued getters like this return the stored wrapper itself, so adding strings to it
	 * changes this predicate set.
	 */
	public ArrayOfStringsType getCategories() {
		return this.categories;
	}

	public void setCategories(ArrayOfStringsType value) {
		this.categories = value;
	}

	public ArrayOfStringsType getContainsBodyStrings() {
		return this.containsBodyStrings;
	}

	public void setContainsBodyStrings(ArrayOfStringsType value) {
		this.containsBodyStrings = value;
	}

	public ArrayOfStringsType getContainsHeaderStrings() {
		return this.containsHeaderStrings;
	}

	public void setContainsHeaderStrings(ArrayOfStringsType value) {
		this.containsHeaderStrings = value;
	}

	public ArrayOfStringsType getContainsRecipientStrings() {
		return this.containsRecipientStrings;
	}

	public void setContainsRecipientStrings(ArrayOfStringsType value) {
		this.containsRecipientStrings = value;
	}

	public ArrayOfStringsType getContainsSenderStrings() {
		return this.containsSenderStrings;
	}

	public void setContainsSenderStrings(ArrayOfStringsType value) {
		this.containsSenderStrings = value;
	}

	public ArrayOfStringsType getContainsSubjectOrBodyStrings() {
		return this.containsSubjectOrBodyStrings;
	}

	public void setContainsSubjectOrBodyStrings(ArrayOfStringsType value) {
		this.containsSubjectOrBodyStrings = value;
	}

	public ArrayOfStringsType getContainsSubjectStrings() {
		return this.containsSubjectStrings;
	}

	public void setContainsSubjectStrings(ArrayOfStringsType value) {
		this.containsSubjectStrings = value;
	}

	public FlaggedForActionType getFlaggedForAction() {
		return this.flaggedForAction;
	}

	public void setFlaggedForAction(FlaggedForActionType value) {
		this.flaggedForAction = value;
	}

	public ArrayOfEmailAddressesType getFromAddresses() {
		return this.fromAddresses;
	}

	public void setFromAddresses(ArrayOfEmailAddressesType value) {
		this.fromAddresses = value;
	}

	public ArrayOfStringsType getFromConnectedAccounts() {
		return this.fromConnectedAccounts;
	}

	public void setFromConnectedAccounts(ArrayOfStringsType value) {
		this.fromConnectedAccounts = value;
	}

	/**
	 * Reads an absent value as false; use hasAttachmentsSpecified to tell an unset trait from an
	 * explicit false.
	 */
	public boolean isHasAttachments() {
		return this.hasAttachments == null ? false : this.hasAttachments;
	}

	/**
	 * Passing null clears the trait, which then reads false and reports itself unspecified.
	 */
	public void setHasAttachments(Boolean value) {
		this.hasAttachments = value;
	}

	public ImportanceChoicesType getImportance() {
		return this.importance;
	}

	public void setImportance(ImportanceChoicesType value) {
		this.importance = value;
	}

	/**
	 * The isIs prefix follows the field name isApprovalRequest; the matching presence check is
	 * isApprovalRequestSpecified.
	 */
	public boolean isIsApprovalRequest() {
		return this.isApprovalRequest == null ? false : this.isApprovalRequest;
	}

	public void setIsApprovalRequest(Boolean value) {
		this.isApprovalRequest = value;
	}

	public boolean isIsAutomaticForward() {
		return this.isAutomaticForward == null ? false : this.isAutomaticForward;
	}

	public void setIsAutomaticForward(Boolean value) {
		this.isAutomaticForward = value;
	}

	public boolean isIsAutomaticReply() {
		return this.isAutomaticReply == null ? false : this.isAutomaticReply;
	}

	public void setIsAutomaticReply(Boolean value) {
		this.isAutomaticReply = value;
	}

	public boolean isIsEncrypted() {
		return this.isEncrypted == null ? false : this.isEncrypted;
	}

	public void setIsEncrypted(Boolean value) {
		this.isEncrypted = value;
	}

	public boolean isIsMeetingRequest() {
		return this.isMeetingRequest == null ? false : this.isMeetingRequest;
	}

	public void setIsMeetingRequest(Boolean value) {
		this.isMeetingRequest = value;
	}

	public boolean isIsMeetingResponse() {
		return this.isMeetingResponse == null ? false : this.isMeetingResponse;
	}

	public void setIsMeetingResponse(Boolean value) {
		this.isMeetingResponse = value;
	}

	/**
	 * Same null-as-false rule as the other traits; isNDRSpecified tells unset from false.
	 */
	public boolean isIsNDR() {
		return this.isNDR == null ? false : this.isNDR;
	}

	public void setIsNDR(Boolean value) {
		this.isNDR = value;
	}

	public boolean isIsPermissionControlled() {
		return this.isPermissionControlled == null ? false : this.isPermissionControlled;
	}

	public void setIsPermissionControlled(Boolean value) {
		this.isPermissionControlled = value;
	}

	public boolean isIsReadReceipt() {
		return this.isReadReceipt == null ? false : this.isReadReceipt;
	}

	public void setIsReadReceipt(Boolean value) {
		this.isReadReceipt = value;
	}

	public boolean isIsSigned() {
		return this.isSigned == null ? false : this.isSigned;
	}

	public void setIsSigned(Boolean value) {
		this.isSigned = value;
	}

	public boolean isIsVoicemail() {
		return this.isVoicemail == null ? false : this.isVoicemail;
	}

	public void setIsVoicemail(Boolean value) {
		this.isVoicemail = value;
	}

	public ArrayOfStringsType getItemClasses() {
		return this.itemClasses;
	}

	public void setItemClasses(ArrayOfStringsType value) {
		this.itemClasses = value;
	}

	public ArrayOfStringsType getMessageClassifications() {
		return this.messageClassifications;
	}

	public void setMessageClassifications(ArrayOfStringsType value) {
		this.messageClassifications = value;
	}

	/**
	 * For example, with notSentToMe never set this returns false and getNotSentToMeSpecified
	 * returns false; after setNotSentToMe(false) the first is unchanged but the second becomes
	 * true.
	 */
	public boolean isNotSentToMe() {
		return this.notSentToMe == null ? false : this.notSentToMe;
	}

	public void setNotSentToMe(Boolean value) {
		this.notSentToMe = value;
	}

	public boolean getNotSentToMeSpecified() {
		return this.notSentToMe != null;
	}

	/**
	 * sentCcMe, sentOnlyToMe, sentToMe and sentToOrCcMe are separate fields, so setting one never
	 * changes the others.
	 */
	public boolean isSentCcMe() {
		return this.sentCcMe == null ? false : this.sentCcMe;
	}

	public void setSentCcMe(Boolean value) {
		this.sentCcMe = value;
	}

	public boolean getSentCcMeSpecified() {
		return this.sentCcMe != null;
	}

	public boolean isSentOnlyToMe() {
		return this.sentOnlyToMe == null ? false : this.sentOnlyToMe;
	}

	public void setSentOnlyToMe(Boolean value) {
		this.sentOnlyToMe = value;
	}

	public boolean getSentOnlyToMeSpecified() {
		return this.sentOnlyToMe != null;
	}

	public ArrayOfEmailAddressesType getSentToAddresses() {
		return this.sentToAddresses;
	}

	public void setSentToAddresses(ArrayOfEmailAddressesType value) {
		this.sentToAddresses = value;
	}

	public boolean isSentToMe() {
		return this.sentToMe == null ? false : this.sentToMe;
	}

	public void setSentToMe(Boolean value) {
		this.sentToMe = value;
	}

	public boolean getSentToMeSpecified() {
		return this.sentToMe != null;
	}

	public boolean isSentToOrCcMe() {
		return this.sentToOrCcMe == null ? false : this.sentToOrCcMe;
	}

	public void setSentToOrCcMe(Boolean value) {
		this.sentToOrCcMe = value;
	}

	public boolean getSentToOrCcMeSpecified() {
		return this.sentToOrCcMe != null;
	}

	public SensitivityChoicesType getSensitivity() {
		return this.sensitivity;
	}

	public void setSensitivity(SensitivityChoicesType value) {
		this.sensitivity = value;
	}

	/**
	 * Returns the stored range object itself, so changing its bounds changes this predicate set.
	 */
	public RulePredicateDateRangeType getWithinDateRange() {
		return this.withinDateRange;
	}

	public void setWithinDateRange(RulePredicateDateRangeType value) {
		this.withinDateRange = value;
	}

	public RulePredicateSizeRangeType getWithinSizeRange() {
		return this.withinSizeRange;
	}

	/**
	 * Stores the reference as given; null removes the size condition.
	 */
	public void setWithinSizeRange(RulePredicateSizeRangeType value) {
		this.withinSizeRange = value;
	}

	/**
	 * Shared by every A-suffixed getter in this class: null yields a new empty array, otherwise
	 * the wrapper's list is copied into a new array, so the caller can edit the result without
	 * touching the stored strings.
	 */
	private static String[] strings(ArrayOfStringsType value) {
		return value == null ? new String[0] : value.getString().toArray(new String[0]);
	}
	/**
	 * For instance, categories holding two strings gives a two-element array in list order, and
	 * unset categories give length 0.
	 */
	public String[] getCategoriesA() {
		return strings(this.categories);
	}
	public String[] getContainsBodyStringsA() {
		return strings(this.containsBodyStrings);
	}
	public String[] getContainsHeaderStringsA() {
		return strings(this.containsHeaderStrings);
	}
	public String[] getContainsRecipientStringsA() {
		return strings(this.containsRecipientStrings);
	}
	public String[] getContainsSenderStringsA() {
		return strings(this.containsSenderStrings);
	}
	public String[] getContainsSubjectOrBodyStringsA() {
		return strings(this.containsSubjectOrBodyStrings);
	}
	public String[] getContainsSubjectStringsA() {
		return strings(this.containsSubjectStrings);
	}
	/**
	 * Each call builds a new array, so repeated calls do not share storage.
	 */
	public String[] getFromConnectedAccountsA() {
		return strings(this.fromConnectedAccounts);
	}
	public String[] getItemClassesA() {
		return strings(this.itemClasses);
	}
	public String[] getMessageClassificationsA() {
		return strings(this.messageClassifications);
	}
	/**
	 * Presence checks for the earlier Boolean traits: each is true exactly when its field is
	 * non-null, whether the stored value is true or false.
	 */
	public boolean hasAttachmentsSpecified() {
		return this.hasAttachments != null;
	}
	public boolean isApprovalRequestSpecified() {
		return this.isApprovalRequest != null;
	}
	public boolean isAutomaticForwardSpecified() {
		return this.isAutomaticForward != null;
	}
	public boolean isAutomaticReplySpecified() {
		return this.isAutomaticReply != null;
	}
	public boolean isEncryptedSpecified() {
		return this.isEncrypted != null;
	}
	public boolean isMeetingRequestSpecified() {
		return this.isMeetingRequest != null;
	}
	public boolean isMeetingResponseSpecified() {
		return this.isMeetingResponse != null;
	}
	/**
	 * True after setIsNDR(false) as well as setIsNDR(true); only a null field gives false.
	 */
	public boolean isNDRSpecified() {
		return this.isNDR != null;
	}
	public boolean isPermissionControlledSpecified() {
		return this.isPermissionControlled != null;
	}
	public boolean isReadReceiptSpecified() {
		return this.isReadReceipt != null;
	}
	public boolean isSignedSpecified() {
		return this.isSigned != null;
	}
	/**
	 * Last presence check; sentToMe and the related traits have theirs beside their getters above.
	 */
	public boolean isVoicemailSpecified() {
		return this.isVoicemail != null;
	}
}
