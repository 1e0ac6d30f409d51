/*
 * Lists property paths that can be named by field URI. Each constant carries the prefixed string,
 * such as item:Subject, that JAXB reads and writes for it. The prefix before the colon groups the
 * fields: item for general item properties, task for task fields, and message, contacts and
 * distributionlist for those kinds of item.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "UnindexedFieldURIType")
@XmlEnum
public enum UnindexedFieldURIType {
	@XmlEnumValue("item:Attachments")
	ITEM_ATTACHMENTS("item:Attachments"),
	@XmlEnumValue("item:Body")
	ITEM_BODY("item:Body"),
	@XmlEnumValue("item:Importance")
	ITEM_IMPORTANCE("item:Importance"),
	@XmlEnumValue("item:InternetMessageHeaders")
	ITEM_INTERNET_MESSAGE_HEADERS("item:InternetMessageHeaders"),
	@XmlEnumValue("item:IsDraft")
	ITEM_IS_DRAFT("item:IsDraft"),
	@XmlEnumValue("item:MimeContent")
	ITEM_MIME_CONTENT("item:MimeContent"),
	@XmlEnumValue("item:ItemClass")
	ITEM_ITEM_CLASS("item:ItemClass"),
	@XmlEnumValue("item:ReminderDueBy")
	ITEM_REMINDER_DUE_BY("item:ReminderDueBy"),
	@XmlEnumValue("item:ReminderIsSet")
	ITEM_REMINDER_IS_SET("item:ReminderIsSet"),
	@XmlEnumValue("item:Subject")
	ITEM_SUBJECT("item:Subject"),
	/**
	 * The task group maps one to one onto the fields of TaskType; for example,
	 * task:PercentComplete matches its PercentComplete element.
	 */
	@XmlEnumValue("task:ActualWork")
	TASK_ACTUAL_WORK("task:ActualWork"),
	@XmlEnumValue("task:BillingInformation")
	TASK_BILLING_INFORMATION("task:BillingInformation"),
	@XmlEnumValue("task:Companies")
	TASK_COMPANIES("task:Companies"),
	@XmlEnumValue("task:CompleteDate")
	TASK_COMPLETE_DATE("task:CompleteDate"),
	@XmlEnumValue("task:DueDate")
	TASK_DUE_DATE("task:DueDate"),
	@XmlEnumValue("task:Mileage")
	TASK_MILEAGE("task:Mileage"),
	@XmlEnumValue("task:PercentComplete")
	TASK_PERCENT_COMPLETE("task:PercentComplete"),
	@XmlEnumValue("task:Recurrence")
	TASK_RECURRENCE("task:Recurrence"),
	@XmlEnumValue("task:StartDate")
	TASK_START_DATE("task:StartDate"),
	@XmlEnumValue("task:Status")
	TASK_STATUS("task:Status"),
	@XmlEnumValue("task:TotalWork")
	TASK_TOTAL_WORK("task:TotalWork"),
	/**
	 * These item entries are not grouped with the earlier item ones. Constant order matters only
	 * to ordinal() and values(), not to the XML text.
	 */
	@XmlEnumValue("item:DateTimeReceived")
	ITEM_DATE_TIME_RECEIVED("item:DateTimeReceived"),
	@XmlEnumValue("item:DateTimeSent")
	ITEM_DATE_TIME_SENT("item:DateTimeSent"),
	@XmlEnumValue("item:DateTimeCreated")
	ITEM_DATE_TIME_CREATED("item:DateTimeCreated"),
	@XmlEnumValue("item:Size")
	ITEM_SIZE("item:Size"),
	@XmlEnumValue("message:From")
	MESSAGE_FROM("message:From"),
	@XmlEnumValue("item:DisplayTo")
	ITEM_DISPLAY_TO("item:DisplayTo"),
	@XmlEnumValue("item:DisplayCc")
	ITEM_DISPLAY_CC("item:DisplayCc"),
	@XmlEnumValue("message:InternetMessageId")
	MESSAGE_INTERNET_MESSAGE_ID("message:InternetMessageId"),
	@XmlEnumValue("contacts:DisplayName")
	CONTACTS_DISPLAY_NAME("contacts:DisplayName"),
	@XmlEnumValue("distributionlist:Members")
	DISTRIBUTIONLIST_MEMBERS("distributionlist:Members");

	/**
	 * Holds the exact XML text that value() returns, so ITEM_SUBJECT.value() gives item:Subject.
	 */
	private final String value;

	UnindexedFieldURIType(String v) {
		this.value = v;
	}

	public String value() {
		return this.value;
	}
}
