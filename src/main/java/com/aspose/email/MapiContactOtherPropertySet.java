/*
 * Holds a contact's private and journal flags, reminder time and topic, and four user fields, and
 * moves them between a MAPI message and a VCard. The message constructor reads the flags and
 * reminder through readBoolean and readDateTime, and reads the strings through ids resolved by
 * getPropertyId. writeToMessage writes back only flags that are true, a reminder other than
 * DateTime.MinValue, and non-empty user fields. On the VCard side only the user fields are
 * carried, each as a property whose first value tells which field it holds.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;

/** 
 <p>A helper class for working with the other contact properties.</p>
*/
public final class MapiContactOtherPropertySet
{
	/** 
	 Private flag.
	*/
	private boolean privateFlag;
	/** 
	 Journal flag.
	*/
	private boolean journalFlag;
	/** 
	 Reminder time.
	*/
	private DateTime reminderTime = new DateTime();
	/** 
	 Reminder topic.
	*/
	private String reminderTopic;
	/** 
	 The User Field 1.
	*/
	private String userField1;
	/** 
	 The User Field 2.
	*/
	private String userField2;
	/** 
	 The User Field 3.
	*/
	private String userField3;
	/** 
	 The User Field 4.
	*/
	private String userField4;

	/** 
	 Initializes a new instance of the MapiContactOtherPropertySet class.
	*/
	public MapiContactOtherPropertySet()
	{
	}

	/** 
	 Initializes a new instance of the MapiContactOtherPropertySet class.
	
	 @param messageObject The MAPI messageObject.
	*/
	MapiContactOtherPropertySet(MapiMessage messageObject)
	{
		ArgumentChecks.requireNonNull(messageObject, ResourceStringDecoder.decode(new byte[]{}));
		// Flags default to false and the reminder to DateTime.MinValue when their ids do not
		// resolve, so such values are skipped on a later writeToMessage.
		setPrivate(readBoolean(34054, messageObject));
		setJournal(readBoolean(32805, messageObject));
		setReminderTimeValue(readDateTime(34050, messageObject).Clone());
		// Each string is read through an id resolved per message. The user-field ids 32847 to
		// 32850 are the same ones writeToMessage writes under.
		setReminderTopic(messageObject.tryGetPropertyString(messageObject.getPropertyId(34096)));
		setUserField1(messageObject.tryGetPropertyString(messageObject.getPropertyId(32847)));
		setUserField2(messageObject.tryGetPropertyString(messageObject.getPropertyId(32848)));
		setUserField3(messageObject.tryGetPropertyString(messageObject.getPropertyId(32849)));
		setUserField4(messageObject.tryGetPropertyString(messageObject.getPropertyId(32850)));
	}
	
	/** 
	 Initializes a new instance of the MapiContactOtherPropertySet class.
	
	 @param properties The properties.
	*/
	MapiContactOtherPropertySet(VCard properties)
	{
		// Scans every property with one name and picks the user field by its first value. The
		// branches are exclusive, so one property fills at most one field, and a later property
		// with the same first value overwrites an earlier one. Properties with no values match no
		// branch.
		for (VCardProperty property : properties.getAllByName(ResourceStringDecoder.decode(new byte[]{})))
		{
			if (property.getValues().size() > 0 && ResourceStringDecoder.decode(new byte[]{}).equals(property.getValues()
				.get_Item(0)))
			{
				setUserField1(property.getValue());
			}
			else if (property.getValues().size() > 0 && ResourceStringDecoder.decode(new byte[]{}).equals(property.getValues()
				.get_Item(0)))
			{
				setUserField2(property.getValue());
			}
			else if (property.getValues().size() > 0 && ResourceStringDecoder.decode(new byte[]{}).equals(property.getValues()
				.get_Item(0)))
			{
				setUserField3(property.getValue());
			}
			else if (property.getValues().size() > 0 && ResourceStringDecoder.decode(new byte[]{}).equals(property.getValues
				().get_Item(0)))
			{
				setUserField4(property.getValue());
			}
		}
	}

	/** 
	 Gets or sets a value indicating whether this contact is private.
	*/
	public final boolean getPrivate()
	{
		return privateFlag;
	}
	
	public final void setPrivate(boolean value)
	{
		privateFlag = value;
	}

	/** 
	 Gets or sets a value indicating whether to associate Journal with contact.
	*/
	public final boolean getJournal()
	{
		return journalFlag;
	}
	
	public final void setJournal(boolean value)
	{
		journalFlag = value;
	}

	/** 
	 Gets or sets the reminder time.
	*/
	public final java.util.Date getReminderTime()
	{
		// Converts the stored DateTime on each call.
		return DateTime.toJava(getReminderTimeValue());
	}
	
	DateTime getReminderTimeValue()
	{
		return reminderTime;
	}
	
	public final void setReminderTime(java.util.Date value)
	{
		setReminderTimeValue(DateTime.fromJava(value));
	}
	
	void setReminderTimeValue(DateTime value)
	{
		// The value is written through CloneTo into the existing reminderTime instance rather than
		// replacing the field reference.
		value.CloneTo(reminderTime);
	}

	/** 
	 Gets or sets the reminder topic.
	*/
	public final String getReminderTopic()
	{
		return reminderTopic;
	}
	
	public final void setReminderTopic(String value)
	{
		reminderTopic = value;
	}

	/** 
	 Gets or sets user field 1.
	*/
	public final String getUserField1()
	{
		return userField1;
	}
	
	public final void setUserField1(String value)
	{
		userField1 = value;
	}

	/** 
	 Gets or sets user field 2.
	*/
	public final String getUserField2()
	{
		return userField2;
	}
	
	public final void setUserField2(String value)
	{
		userField2 = value;
	}

	/** 
	 Gets or sets user field 3.
	*/
	public final String getUserField3()
	{
		return userField3;
	}
	
	public final void setUserField3(String value)
	{
		userField3 = value;
	}

	/** 
	 Gets or sets user field 4.
	*/
	public final String getUserField4()
	{
		return userField4;
	}
	
	public final void setUserField4(String value)
	{
		userField4 = value;
	}

	/** 
	 Writes to <a href="//MapiMessage">MapiMessage</a>.
	
	 @param messageObject The message object.
	*/
	final void writeToMessage(MapiMessage messageObject)
	{
		ArgumentChecks.requireNonNull(messageObject, ResourceStringDecoder.decode(new byte[]{}));
		// Strings use type 31 when the store accepts Unicode and 30 otherwise, and are encoded
		// with the message's own text encoding.
		int strType = messageObject.isStoreUnicodeOk() ? 31 : 30;
		TextEncoding encoding = messageObject.getTextEncoding();
		
		// A flag is written only when true, as type 11 with an eight-byte value of 1. A false flag
		// writes nothing, so any value already in the message stays.
		if (getPrivate())
		{
			messageObject.writeProperty(11, BitConverter.getBytesInt64(1L), 34054L, BlobConstants.emptyBlob1.getData());
		}
		
		if (getJournal())
		{
			messageObject.writeProperty(11, BitConverter.getBytesInt64(1L), 32805L, BlobConstants.emptyBlob3.getData());
		}
		
		// A reminder equal to DateTime.MinValue, which is what readDateTime returns when no id
		// resolves, is skipped.
		if (DateTime.op_Inequality(getReminderTimeValue(), DateTime.MinValue
			))
		{
			messageObject.writeProperty(64, MapiProperty.fromDateTime(1L, getReminderTimeValue().Clone()).getData(
			), 34050L, BlobConstants.emptyBlob1.getData());
		}
		
		// Each user field is written under its own id, and only when it is non-empty.
		if (!StringHelper.isEmpty(getUserField1()))
		{
			messageObject.writeProperty(strType, encoding.encode(getUserField1()), 32847L, BlobConstants.emptyBlob3.getData
			());
		}
		
		if (!StringHelper.isEmpty(getUserField2()))
		{
			messageObject.writeProperty(strType, encoding.encode(getUserField2()), 32848L, BlobConstants.emptyBlob3.getData
			());
		}
		
		if (!StringHelper.isEmpty(getUserField3()))
		{
			messageObject.writeProperty(strType, encoding.encode(getUserField3()), 32849L, BlobConstants.emptyBlob3.getData
			());
		}
		
		if (!StringHelper.isEmpty(getUserField4()))
		{
			messageObject.writeProperty(strType, encoding.encode(getUserField4()), 32850L, BlobConstants.emptyBlob3.getData
			());
		}
	}
	
	final void writeTo(VCard vCard)
	{
		exportToProperties(vCard);
	}

	/** 
	 Exports to properties.
	
	 @param properties The properties.
	*/
	final void exportToProperties(VCard properties)
	{
		// Each non-empty user field becomes a new property that gets a marker as its first value
		// and the field text as its value. The VCard constructor tests that first value to tell
		// the four fields apart.
		VCardProperty userField1 = null;
		VCardProperty userField2 = null;
		VCardProperty userField3 = null;
		VCardProperty userField4 = null;
		
		if (!StringHelper.isEmpty(getUserField1()))
		{
			userField1 = new VCardProperty();
			userField1.setName(ResourceStringDecoder.decode(new byte[]{}));
			userField1.addValue(ResourceStringDecoder.decode(new byte[]{}));
			userField1.setValue(getUserField1());
			properties.addItem(userField1);
		}
		
		if (!StringHelper.isEmpty(getUserField2()))
		{
			userField2 = new VCardProperty();
			userField2.setName(ResourceStringDecoder.decode(new byte[]{}));
			userField2.addValue(ResourceStringDecoder.decode(new byte[]{}));
			userField2.setValue(getUserField2());
			properties.addItem(userField2);
		}
		
		if (!StringHelper.isEmpty(getUserField3()))
		{
			userField3 = new VCardProperty();
			userField3.setName(ResourceStringDecoder.decode(new byte[]{}));
			userField3.addValue(ResourceStringDecoder.decode(new byte[]{}));
			userField3.setValue(getUserField3());
			properties.addItem(userField3);
		}
		
		if (!StringHelper.isEmpty(getUserField4()))
		{
			userField4 = new VCardProperty();
			userField4.setName(ResourceStringDecoder.decode(new byte[]{}));
			userField4.addValue(ResourceStringDecoder.decode(new byte[]{}));
			userField4.setValue(getUserField4());
			properties.addItem(userField4);
		}
	}
	
	private boolean readBoolean(int propertyType, MapiMessage message)
	{
		boolean result = false;
		
		// Ids of 1 or less are treated as absent and return false without touching the property
		// collection, and a null property also yields false.
		long propId = message.getPropertyId(propertyType);
		
		if (propId > 1)
		{
			MapiProperty property = message.getProperties().get_Item(propId);
			
			result = property != null && property.getBoolean();
		}
		
		return result;
	}
	
	private DateTime readDateTime(int propertyType, MapiMessage message)
	{
		// Starts from a clone of DateTime.MinValue, which is returned unchanged when the id is 1
		// or less.
		DateTime dateTime = DateTime.MinValue.Clone();
		
		long propId = message.getPropertyId(propertyType);
		
		if (propId > 1)
		{
			// fetchDateTime takes a one-element array seeded with the MinValue default as its
			// output slot, and the slot's final value is then cloned into dateTime.
			DateTime[] defaultDate = {dateTime};
			message.fetchDateTime(propId, defaultDate);
			defaultDate[0].CloneTo(dateTime);
		}
		
		return dateTime;
	}
}
