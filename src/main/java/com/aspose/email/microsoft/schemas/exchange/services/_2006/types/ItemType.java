/*
 * Base item bound by JAXB, holding identity, subject, body, attachments, flags, dates and extended
 * properties; MessageType extends it. Optional values are kept in boxed or nullable fields, and
 * each Specified method reports whether its field is non-null, so callers can tell an unsent value
 * from a default. The boolean readers for the reminder and attachment flags turn a missing value
 * into false. The extended property list is created on first read and can be replaced wholesale
 * from an array.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ItemType")
public class ItemType {
	@XmlElement(name = "MimeContent")
	protected MimeContentType mimeContent;
	@XmlElement(name = "ItemId")
	protected ItemIdType itemId;
	@XmlElement(name = "ItemClass")
	protected String itemClass;
	@XmlElement(name = "Subject")
	protected String subject;
	@XmlElement(name = "Body")
	protected BodyType body;
	@XmlElement(name = "Attachments")
	protected NonEmptyArrayOfAttachmentsType attachments;
	@XmlElement(name = "Importance")
	protected ImportanceChoicesType importance;
	/**
	 * XMLGregorianCalendar keeps the xs:dateTime form, including any time zone offset that was
	 * read.
	 */
	@XmlElement(name = "DateTimeSent")
	protected XMLGregorianCalendar dateTimeSent;
	@XmlElement(name = "ReminderDueBy")
	protected XMLGregorianCalendar reminderDueBy;
	@XmlElement(name = "ReminderIsSet")
	protected Boolean reminderIsSet;
	@XmlElement(name = "HasAttachments")
	protected Boolean hasAttachments;
	/**
	 * Repeated ExtendedProperty elements. Stays null until getExtendedProperty or
	 * setExtendedProperty creates the list.
	 */
	@XmlElement(name = "ExtendedProperty")
	protected List<ExtendedPropertyType> extendedProperty;

	public MimeContentType getMimeContent() {
		return this.mimeContent;
	}

	public void setMimeContent(MimeContentType value) {
		this.mimeContent = value;
	}

	public ItemIdType getItemId() {
		return this.itemId;
	}

	public void setItemId(ItemIdType value) {
		this.itemId = value;
	}

	public String getItemClass() {
		return this.itemClass;
	}

	public void setItemClass(String value) {
		this.itemClass = value;
	}

	public String getSubject() {
		return this.subject;
	}

	public void setSubject(String value) {
		this.subject = value;
	}

	public BodyType getBody() {
		return this.body;
	}

	public void setBody(BodyType value) {
		this.body = value;
	}

	public NonEmptyArrayOfAttachmentsType getAttachments() {
		return this.attachments;
	}

	public void setAttachments(NonEmptyArrayOfAttachmentsType value) {
		this.attachments = value;
	}

	public ImportanceChoicesType getImportance() {
		return this.importance;
	}

	public void setImportance(ImportanceChoicesType value) {
		this.importance = value;
	}

	/**
	 * True when an importance is stored; null means the element is left out.
	 */
	public boolean getImportanceSpecified() {
		return this.importance != null;
	}

	public XMLGregorianCalendar getDateTimeSent() {
		return this.dateTimeSent;
	}

	public void setDateTimeSent(XMLGregorianCalendar value) {
		this.dateTimeSent = value;
	}

	public boolean getDateTimeSentSpecified() {
		return this.dateTimeSent != null;
	}

	public XMLGregorianCalendar getReminderDueBy() {
		return this.reminderDueBy;
	}

	public void setReminderDueBy(XMLGregorianCalendar value) {
		this.reminderDueBy = value;
	}

	public boolean getReminderDueBySpecified() {
		return this.reminderDueBy != null;
	}

	/**
	 * Maps null to false, so it cannot tell an unset flag from an explicit false;
	 * getReminderIsSetSpecified makes that distinction.
	 */
	public boolean isReminderIsSet() {
		return this.reminderIsSet == null ? false : this.reminderIsSet;
	}

	public void setReminderIsSet(Boolean value) {
		this.reminderIsSet = value;
	}

	public boolean getReminderIsSetSpecified() {
		return this.reminderIsSet != null;
	}

	/**
	 * There is no plain getter; the value is read through hasAttachments and
	 * hasAttachmentsSpecified.
	 */
	public void setHasAttachments(Boolean value) {
		this.hasAttachments = value;
	}

	/**
	 * Returns the live list and creates an empty one on the first call. Callers add entries to it
	 * directly instead of calling a setter.
	 */
	public List<ExtendedPropertyType> getExtendedProperty() {
		if (this.extendedProperty == null) {
			this.extendedProperty = new ArrayList<ExtendedPropertyType>();
		}
		return this.extendedProperty;
	}

	/**
	 * False both when the flag is false and when it was never set.
	 */
	public boolean hasAttachments() {
		return this.hasAttachments != null && this.hasAttachments;
	}
	public boolean hasAttachmentsSpecified() {
		return this.hasAttachments != null;
	}
	/**
	 * Replaces the list with a new one holding only the non-null entries, in order. A null array
	 * throws NullPointerException.
	 */
	public void setExtendedProperty(ExtendedPropertyType[] value) {
		this.extendedProperty = new ArrayList<ExtendedPropertyType>();
		for (ExtendedPropertyType v : value) {
			if (v != null) {
				this.extendedProperty.add(v);
			}
		}
	}
}
