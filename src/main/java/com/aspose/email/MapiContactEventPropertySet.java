/*
 * Holds a contact's birthday and wedding anniversary and converts them between a MAPI message, a
 * MAPI property collection and a vCard. Both fields are created once and never reassigned;
 * constructors and setters copy new values into them with CloneTo. The Java Date accessors wrap
 * the internal DateTime accessors through DateTimeConverter and DateTime.fromJava. Each write
 * method skips any date it treats as unset.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.DateTime;

import java.util.Date;

public final class MapiContactEventPropertySet
{
	private DateTime birthday = new DateTime();
	private DateTime weddingAnniversary = new DateTime();

	/**
	 Constructor for MapiContactEventPropertySet
	 
	*/
	public MapiContactEventPropertySet()
	{
	}

	MapiContactEventPropertySet(MapiMessage msg)
	{
		ArgumentChecks.checkNotNull(msg, ResourceStringDecoder.decode(new byte[] {}));
		// Each read falls back to a copy of DateTime.MinValue when no date is found.
		this.readBirthday(msg).CloneTo(birthday);
		this.readAnniversary(msg).CloneTo(weddingAnniversary);
	}

	public MapiContactEventPropertySet(MapiPropertyCollection properties)
	{
		// Only keys that are present are copied; a missing key leaves its field at its initial
		// value.
		if (properties.containsKey(977403968L))
		{
			properties.get_Item(977403968L).getDateTimeValue().CloneTo(birthday);
		}

		if (properties.containsKey(977338432L))
		{
			properties.get_Item(977338432L).getDateTimeValue().CloneTo(weddingAnniversary);
		}
	}

	MapiContactEventPropertySet(VCard properties)
	{
		if (properties.contains(ResourceStringDecoder.decode(new byte[] {})))
		{
			// The field is passed in an array so tryParseDate can hand back a result, which is
			// then copied into the field.
			DateTime[] tempVar = new DateTime[]{this.birthday};
			properties.getByName(ResourceStringDecoder.decode(new byte[] {})).tryParseDate(tempVar);
			tempVar[0].CloneTo(this.birthday);
		}
		// Four vCard property names are checked in turn and the last one present supplies the
		// value, so later names take priority.
		String anniversary = StringHelper.Empty;
		if (properties.contains(ResourceStringDecoder.decode(new byte[] {})))
		{
				anniversary = properties.getByName(ResourceStringDecoder.decode(new byte[] {})).getValue();
		}
		if (properties.contains(ResourceStringDecoder.decode(new byte[] {})))
		{
				anniversary = properties.getByName(ResourceStringDecoder.decode(new byte[] {})).getValue();
		}
		if (properties.contains(ResourceStringDecoder.decode(new byte[] {})))
		{
				anniversary = properties.getByName(ResourceStringDecoder.decode(new byte[] {})).getValue();
		}
		if (properties.contains(ResourceStringDecoder.decode(new byte[] {})))
		{
				anniversary = properties.getByName(ResourceStringDecoder.decode(new byte[] {})).getValue();
		}
		if (!StringHelper.isNullOrEmpty(anniversary))
		{
				DateTime[] tempVar2 = new DateTime[]{this.weddingAnniversary};
				// A general parse is tried first. Only if it fails is an exact parse with one
				// fixed format tried, starting again from the current field value.
				boolean tryFormatAlt = !DateTime.tryParse(anniversary, tempVar2);
				tempVar2[0].CloneTo(this.weddingAnniversary);
				if (tryFormatAlt)
				{
					tempVar2[0] = this.weddingAnniversary;
					DateTime.tryParseExact(anniversary, ResourceStringDecoder.decode(new byte[] {}), null, 0, tempVar2);
					tempVar2[0].CloneTo(this.weddingAnniversary);
				}
		}
	}

	public final java.util.Date getBirthday()
	{
		return DateTimeConverter.toJavaDate(getBirthdayTime());
	}

	
	DateTime getBirthdayTime()
	{
		return birthday;
	}

	public final void setBirthday(java.util.Date value)
	{
		setBirthdayTime(DateTime.fromJava(value));
	}

	
	void setBirthdayTime(DateTime value)
	{
		value.CloneTo(birthday);
	}

	// the names the contact converter reads the dates by
	final DateTime getBirthdayDateTime()
	{
		return getBirthdayTime();
	}

	final DateTime getWeddingAnniversaryDateTime()
	{
		return getAnniversaryTime();
	}

	public final java.util.Date getWeddingAnniversary()
	{
		return DateTimeConverter.toJavaDate(getAnniversaryTime());
	}

	
	DateTime getAnniversaryTime()
	{
		return weddingAnniversary;
	}

	public final void setWeddingAnniversary(java.util.Date value)
	{
		setAnniversaryTime(DateTime.fromJava(value));
	}

	
	void setAnniversaryTime(DateTime value)
	{
		value.CloneTo(weddingAnniversary);
	}

	final void writeTo(VCard vCard)
	{
		writeDatesTo(vCard);
	}

	final void writeDatesTo(VCard properties)
	{
		// Only dates with positive ticks are written, each formatted with a fixed pattern.
		if (this.getBirthdayTime().getTicks() > 0)
		{
				VCardProperty v = new VCardProperty();
				v.setName(ResourceStringDecoder.decode(new byte[] {}));
				v.setValue(this.getBirthdayTime().toString(ResourceStringDecoder.decode(new byte[] {})));
				properties.addItem(v);
		}

		if (this.getAnniversaryTime().getTicks() > 0)
		{
				VCardProperty v = new VCardProperty();
				v.setName(ResourceStringDecoder.decode(new byte[] {}));
				v.setValue(this.getAnniversaryTime().toString(ResourceStringDecoder.decode(new byte[] {})));
				properties.addItem(v);
		}
	}

	final void saveToMessage(MapiMessage message)
	{
		// Here the test is inequality to DateTime.MinValue, and each date goes to a fixed tag as a
		// date-time property.
		if (DateTime.op_Inequality(birthday, DateTime.MinValue))
		{
				message.setProperty(MapiProperty.createDateTimeProperty(977403968L, birthday.Clone()));
		}
		if (DateTime.op_Inequality(weddingAnniversary, DateTime.MinValue))
		{
				message.setProperty(MapiProperty.createDateTimeProperty(977338432L, weddingAnniversary.Clone()));
		}
	}

	private DateTime readAnniversary(MapiMessage msg)
	{
		// A date under the known tag is returned unchanged; only the named-property fallback is
		// converted to universal time.
		if (msg.getProperties().containsKey(KnownPropertyList.WEDDING_ANNIVERSARY.getTag()))
		{
				DateTime result = msg.tryGetPropertyDateTime(KnownPropertyList.WEDDING_ANNIVERSARY.getTag());
				return (result != null) ? result.Clone() : DateTime.MinValue.Clone();
		}
		else
		{
				DateTime result = msg.tryGetPropertyDateTime(msg.getNamedPropertyTag(32991));
				return (result != null) ? result.Clone().toUniversalTime() : DateTime.MinValue.Clone();
		}
	}

	private DateTime readBirthday(MapiMessage msg)
	{
		// Same lookup as readAnniversary, using the birthday tag and named property.
		if (msg.getProperties().containsKey(KnownPropertyList.BIRTHDAY.getTag()))
		{
				DateTime result = msg.tryGetPropertyDateTime(KnownPropertyList.BIRTHDAY.getTag());
				return (result != null) ? result.Clone() : DateTime.MinValue.Clone();
		}
		else
		{
				DateTime result = msg.tryGetPropertyDateTime(msg.getNamedPropertyTag(32990));
				return (result != null) ? result.Clone().toUniversalTime() : DateTime.MinValue.Clone();
		}
	}
}
