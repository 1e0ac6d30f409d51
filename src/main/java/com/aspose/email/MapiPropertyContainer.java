package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Date;

///<summary>
/// <para>Represents a container of Outlook messaging API properties.</para>
///</summary>
public class MapiPropertyContainer 
{
	/** 
	 Represents cached codePage.
	*/
	int cachedCodePage;

	/** 
	 Holds list of properties in stream.
	*/
	MapiPropertyCollection properties;

	/** The message the properties belong to; a message answers itself, other containers none. */
	MapiMessage getOwnerMessage()
	{
		return null;
	}

	MapiPropertyContainer()
	{
		properties = new MapiPropertyCollection();
	}

	MapiPropertyContainer(MapiPropertyCollection mapiProperties)
	{
		this();
		if (mapiProperties != null)
		{
			mapiProperties.copyPropertiesTo(properties);
		}
	}

	///<summary>
	/// gets the properties collection of message.
	///</summary>
	public MapiPropertyCollection getProperties()
	{
		return properties;
	}

	///<summary>
	/// Get the MapiProperty with specified <see cref="Aspose.Email.PropertyDescriptor"/>.
	///</summary>
	///<param name="identifier">Property Identifier</param>
	///<returns>Returns null if propery couldn't be found.</returns>
	public MapiProperty getProperty(PropertyDescriptor identifier)
	{
		return this.getProperties().getProperty(identifier);
	}

	///<summary>
	/// Set the property value for the specified property identifier.
	///</summary>
	///<param name="id">Property Identifier</param>
	///<param name="value">Property value</param>
	///<seealso cref="Aspose.Email.PropertyTag"/>
	public void setProperty(PropertyDescriptor id, Object value)
	{
		this.getProperties().setProperty(id, value);
	}

	/** 
	 Returns a <see cref="Aspose.Email.MapiPropertyCollection"/> of <see cref="Aspose.Email.MapiProperty"/> which is significant in positional or conformance information.
	 Determine MapiProperty IsSignificant boolean property for checking conformance information.
	*/
	final MapiPropertyCollection getSignificantProperties()
	{
		MapiPropertyCollection props = new MapiPropertyCollection();
		for (MapiProperty property : (IGenericCollection<MapiProperty>) properties.getValues())
		{
			if (property.isSignificant())
			{
				props.add(property.getTag(), property);
			}
		}

		return props;
	}

	/** 
	 Attempts to retrieve the code page id.
	 Returns codePage in integer
	*/
	public int getCodePage()
	{

		if (cachedCodePage != 0)
		{
			return cachedCodePage;
		}

		int[] RefArg0 = new int[]{ cachedCodePage };
		// PR_INTERNET_CPID
		Boolean RefArg1 = tryGetPropertyInt32(0x3FDE0003L, RefArg0);
		cachedCodePage = RefArg0[0];
		if (!RefArg1)
		{
			cachedCodePage = 20127; //Assume ANSI/US ASCII
			return cachedCodePage;
		}
		else
		{
			if (cachedCodePage == 65001 || cachedCodePage == 65000)
			{
				if (!isStoreUnicodeOk())
				{
					int[] RefArg2 = new int[]{ 0 };
					// PR_MESSAGE_CODEPAGE
					Boolean RefArg3 = tryGetPropertyInt32(0x3FFD0003L, RefArg2);
					int ltmp1 = RefArg2[0];
					if (RefArg3)
					{
						//If prop is available overwrite the value for the codePage
						//Otherwise cacheCodePage will remain 65001 otherwise 65000
						cachedCodePage = ltmp1;
					}
					else
					{
						int[] RefArg4 = new int[]{ 0 };
						// PR_MESSAGE_LOCALE_ID
						Boolean RefArg5 = tryGetPropertyInt32(0x3FF10003L, RefArg4);
						int flags = RefArg4[0];
						if (RefArg5)
						{
							if (flags == 1031)
							{
								cachedCodePage = 1252; //windows-1252 (Latin 1; Western European (Windows))
							}
						}
						else
						{
							//Try resolving the encoding from the PR_BODY data
							MapiProperty p = getProperties().get_Item(0x1000001EL);
							if (p != null && p.getData() != null)
							{
								TextEncoding enc = EncodingDetector.detect(p.getData());
								cachedCodePage = (enc != null) ? enc.getCodePage() : 1252;
							}
						}
					}

					if (cachedCodePage == 1200)
					{
						cachedCodePage = 1252; //windows-1252 (Latin 1; Western European (Windows))
					}
				}
			}
		}

		RefArg0[0] = cachedCodePage;
		// PR_MESSAGE_CODEPAGE
		Boolean RefArg6 = !ValueSizes.knownCodePages.containsItem(cachedCodePage) && !tryGetPropertyInt32(0x3FFD0003L, RefArg0);
		cachedCodePage = RefArg0[0];
		if (RefArg6)
		{
			cachedCodePage = 20127; //Assume ANSI/US ASCII
		}
		if (cachedCodePage == 50932)
		{
			// Replace the Japanese auto-select code page with 50220
			cachedCodePage = 50220;
		}
		return cachedCodePage;
	}

	/** 
	 try Retrieve property value with the specified tag number and codepage.
	 The <see cref="Aspose.Email.MapiProperty.GetString(int)"/> method will be used to convert the binary data to string.
	 
	 @param key A tag number.
	 @param codepage The codePage.
	 
	 @return Returns null if the property not found.
	*/
	public final String tryGetPropertyString(long key, int codepage)
	{

		MapiProperty p = properties.get_Item(key);
		if (p == null)
		{
			if ((key & 0x0000FFFF) == (long)MapiPropertyType.PT_STRING8)
			{
				return getPropertyString(key & 0xFFFF0000L | (long)MapiPropertyType.PT_UNICODE, codepage);
			}
			else if ((key & 0x0000FFFF) == (long)MapiPropertyType.PT_UNICODE)
			{
				return getPropertyString(key & 0xFFFF0000L | (long)MapiPropertyType.PT_STRING8, codepage);
			}
			else
			{
				return null;
			}
		}

		return p.getString(codepage);
	}

	/** 
	 try retrieve binary data of the property with the specified tag number.
	 
	 @param key A tag number.
	 
	 @return The byte[] array of binary data. Returns null if the property not found.
	*/
	public final byte[] tryGetPropertyData(long key)
	{
		MapiProperty p = properties.get_Item(key);
		if (p == null)
		{
			if ((key & 0x0000FFFF) == (long)MapiPropertyType.PT_STRING8)
			{
				return getPropertyBytes(key & 0xFFFF0000L | (long)MapiPropertyType.PT_UNICODE);
			}
			else if ((key & 0x0000FFFF) == (long)MapiPropertyType.PT_UNICODE)
			{
				return getPropertyBytes(key & 0xFFFF0000L | (long)MapiPropertyType.PT_STRING8);
			}
			else
			{
				return null;
			}
		}

		return p.getData();
	}

	/** 
	 try retrieve property string with the specified tag number.
	 
	 @param key A tag number.
	 
	 @return Returns null if the property not found.
	*/
	public final String tryGetPropertyString(long key)
	{
		int codepage = getCodePage();
		if (codepage == 20127)
		{
			MapiProperty p = properties.get_Item(key);
			if (p == null)
			{
				if ((key & 0x0000FFFF) == (long)MapiPropertyType.PT_STRING8)
				{
					return getPropertyString(key & 0xFFFF0000L | (long)MapiPropertyType.PT_UNICODE);
				}
				else if ((key & 0x0000FFFF) == (long)MapiPropertyType.PT_UNICODE)
				{
					return getPropertyString(key & 0xFFFF0000L | (long)MapiPropertyType.PT_STRING8);
				}
				else
				{
					return null;
				}
			}

			return p.getString(codepage);
		}
		else
		{
			return tryGetPropertyString(key, codepage);
		}

	}

	/** 
	 Retrieve property value with the specified tag number and codepage.
	 The <see cref="Aspose.Email.MapiProperty.GetString(int)"/> method will be used to convert the binary data to string.
	 
	 @param key A tag number.
	 @param codepage The codePage.
	 
	 @return Returns null if the property not found.
	*/
	public final String getPropertyString(long key, int codepage)
	{

		MapiProperty p = properties.get_Item(key);
		if (p == null)
		{
			return null;
		}

		return p.getString(codepage);
	}

	/** 
	 Retrieve property value with the specified tag number.
	 The <see cref="Aspose.Email.MapiProperty.GetString()"/> method will be used to convert the binary data to string.
	 
	 @param key A tag number.
	 
	 @return Returns null if the property not found.
	*/
	public final String getPropertyString(long key)
	{
		MapiProperty p = properties.get_Item(key);
		if (p == null)
		{
			return null;
		}

		return p.getString();
	}

	/** 
	 Retrieve binary data of the property with the specified tag number.
	 
	 @param key A tag number.
	 
	 @return The byte[] array of binary data. Returns null if the property not found.
	*/
	public final byte[] getPropertyBytes(long key)
	{
		MapiProperty p = properties.get_Item(key);
		if (p == null)
		{
			return null;
		}

		return p.getData();
	}

	/** 
	 Set property with the MapiProperty object.
	 <exception cref = "System.ArgumentNullException"/>
	 <exception cref = "System.ArgumentException"/>
	 
	 @param p The MapiProperty object.
	*/
	public void setProperty(MapiProperty p)
	{
		if (p == null)
		{
			throw new ArgumentNullException(zblb.a(new byte[]{}),
					zblb.a(new byte[]{}));
		}

		if (p.getData() == null)
		{
			throw new ArgumentException(zblb.a(new byte[]{}), zblb.a(new byte[]{}));
		}

		if (!properties.containsKey(p.getTag()))
		{
			if (p.isNamed())
			{
				MapiNamedProperty[] RefArg0 = new MapiNamedProperty[]{ null };
				Boolean RefArg1 = resolveNamedProperty(p, RefArg0);
				MapiNamedProperty mp = RefArg0[0];
				if (RefArg1 && mp != null)
				{
					properties.add(mp.getTag(), mp);
				}
				else
				{
					properties.add(p.getTag(), p);
				}
			}
			else
			{
				properties.add(p.getTag(), p);
			}
		}
		else
		{
			properties.get_Item(p.getTag()).setData(p.getData());
		}
	}


	public final Integer getPropertyInt32(long key)
	{
		MapiProperty p = properties.get_Item(key);
		if (p == null)
		{
			return null;
		}

		return p.getInt32();
	}

	public final Long getPropertyLong(long key)
	{
		MapiProperty p = properties.get_Item(key);
		if (p == null)
		{
			return null;
		}

		return p.getLong();
	}

	public final Short getPropertyShort(long key)
	{
		MapiProperty p = properties.get_Item(key);
		if (p == null)
		{
			return null;
		}

		return p.getShort();
	}

	public final Boolean getPropertyBoolean(long key)
	{
		MapiProperty p = properties.get_Item(key);
		if (p == null)
		{
			return null;
		}

		return p.getBoolean();
	}

	public final Date getPropertyDateTime(long key)
	{
		return DateTimeConverter.toJavaDate(getPropertyDateTimeValue(key));
	}

	DateTime getPropertyDateTimeValue(long key)
	{
		MapiProperty p = properties.get_Item(key);
		if (p == null)
		{
			return null;
		}

		return p.getDateTime();
	}

	public final boolean isStoreUnicodeOk()
	{
		Boolean isUnicodeOk = null; //unknown
		long[] RefArg0 = new long[]{ 0 };
		// PR_STORE_SUPPORT_MASK
		Boolean RefArg1 = tryGetPropertyLong(0x340D0003L, RefArg0);
		long ul = RefArg0[0];
		if (RefArg1)
		{
			// 0x00040000 marks unicode support in the store support mask
			isUnicodeOk = ((ul & 0x00040000) == 0x00040000) ? true : false;
		}
		else
		{
			for (MapiProperty prop : (IGenericCollection<MapiProperty>) properties.getValues())
			{
				if (prop.getDataType() == (long)MapiPropertyType.PT_UNICODE)
				{
					if (isUnicodeOk != null && prop.getDataType() == (long)MapiPropertyType.PT_STRING8)
					{
						throw new InvalidOperationException(zblb.a(new byte[]{}));
					}

					isUnicodeOk = true;
				}

				if (prop.getDataType() == (long)MapiPropertyType.PT_STRING8)
				{
					if (isUnicodeOk != null && prop.getDataType() == (long)MapiPropertyType.PT_UNICODE)
					{
						throw new InvalidOperationException(zblb.a(new byte[]{}));
					}

					isUnicodeOk = false;
				}
			}
		}

		return isUnicodeOk != null && isUnicodeOk == true;
	}

	/** 
	 Try Get the value of a property of type string.
	 
	 @param key The property key.
	 @param codepage The codepage to use
	 @param value The value of the property
	 
	 @return true if successful, otherwise false
	*/
	public final boolean tryGetPropertyString(long key, String[] value, int codepage)
	{
		MapiProperty p = properties.get_Item(key);
		if (p == null)
		{
			return false;
		}

		value[0] = tryGetPropertyString(key, codepage);
		return true;
	}

	/** 
	 Try Get the value of a property of type string.
	 
	 @param key The property key.
	 @param value The value of the property
	 
	 @return true if successful, otherwise false
	*/
	public final boolean tryGetPropertyString(long key, String[] value)
	{
		MapiProperty p = properties.get_Item(key);
		if (p == null)
		{
			return false;
		}

		value[0] = tryGetPropertyString(key);
		return true;
	}


	/** 
	 Try get the value of the property of type date time.
	 
	 @param key The property key. Type should be MAPI_SYSTIME.
	 @param value The property value
	 
	 @return true if successful, otherwise false
	*/
	public final boolean tryGetPropertyDateTime(long key, Date[] value)
	{
		DateTime[] RefArg0 = new DateTime[]{ null };
		Boolean RefArg1 = tryGetDateTimeProperty(key, RefArg0);
		DateTime dateTime = RefArg0[0];
		if (RefArg1)
		{
			value[0] = DateTimeConverter.toJavaDate(dateTime);
		}
		return RefArg1;
	}

	boolean tryGetDateTimeProperty(long key, DateTime[] value)
	{
		MapiProperty p = properties.get_Item(key);
		if (p == null)
		{
			return false;
		}

		value[0] = p.getDateTime();
		return true;
	}

	/** 
	 Try Get the value of a property of type long.
	 
	 @param key The property key. Type should be MAPI_I8.
	 @param value The property value
	 
	 @return true if successful, otherwise false
	*/
	public final boolean tryGetPropertyLong(long key, long[] value)
	{
		MapiProperty p = properties.get_Item(key);
		if (p == null)
		{
			return false;
		}

		value[0] = p.getLong();
		return true;
	}

	/** 
	 Try Get the value of a property of type int.
	 
	 @param key The property key. Type should be MAPI_IT or MAPI_I2.
	 @param value The property value
	 
	 @return true if successful, otherwise false
	*/
	public final boolean tryGetPropertyInt32(long key, int[] value)
	{
		MapiProperty p = properties.get_Item(key);
		if (p == null)
		{
			return false;
		}

		value[0] = p.getInt32();
		return true;
	}

	/** 
	 Get appropriate string encoding for this store.
	 Takes into account whether the store supports unicode
	 and the string codepage.
	*/
	final TextEncoding getStringEncoding()
	{
		if (isStoreUnicodeOk())
		{
			return TextEncoding.getUnicode();
		}

		TextEncoding enc;
		try
		{
			enc = EncodingHelper.getEncodingByCodePage(getCodePage());
			if (!(enc.equals(TextEncoding.getUnnormalized())))
			{
				enc = EncodingHelper.normalizeEncoding(enc);
			}
		}
		catch (UnsupportedOperationException e)
		{
			//Now try obtaining code page from properties (PR_MESSAGE_CODEPAGE)
			enc = EncodingHelper.getEncodingByCodePage(getProperties().containsKey(0x3FFD0003L) ? getProperties().get_Item(0x3FFD0003L).getInt32() : TextEncoding.getDefault().getCodePage());
		}

		return enc;
	}

	public StoragePropertyReader createMapiNode(String encodedString)
	{
		return MapiParserFactory.getInstance().createParser(encodedString);
	}

	final void setPropertyData(long key, byte[] value)
	{
		MapiProperty p = new MapiProperty(key);
		p.initData(value);
		setProperty(p);
	}

	final void setPropertyString(long key, String value, int codepage)
	{
		setPropertyString(key, value, codepage == 1);
	}

	final void setPropertyString(long key, String value, boolean unicode)
	{
		setStringProperty(key, value, unicode, getStringEncoding());
	}

	final void setPropertyString(long key, String value, TextEncoding encoder)
	{
		ArgumentChecks.requireEncoding(encoder,
				zblb.a(new byte[]{}));
		setStringProperty(key, value, isStoreUnicodeOk(), encoder);
	}

	private void setStringProperty(long key, String value, boolean unicode, TextEncoding codePage)
	{
		MapiProperty p;
		if (unicode)
		{
			p = new MapiProperty(key & 0xFFFF0000L | (long)MapiPropertyType.PT_UNICODE);
			p.initData(TextEncoding.getUnicode().encode(value));
		}
		else
		{
			p = new MapiProperty(key & 0xFFFF0000L | (long)MapiPropertyType.PT_STRING8);
			p.initData(codePage.encode(value));
		}
		setProperty(p);
	}

	final void setPropertyString(long key, String value)
	{
		setPropertyString(key, value, getStringEncoding());
	}

	final void setPropertyDateTime(long key, DateTime value)
	{
		setProperty(MapiProperty.createMapiPropertyFromDateTime(key, (value.getTicks() == 0) ? value.Clone() : value.toUniversalTime().Clone()));
	}

	final void setPropertyLong(long key, long value)
	{
		setProperty(MapiProperty.createMapiPropertyFromLong(key, value));
	}

	// the names the message classes give the setters above
	final void setPropertyBytes(long key, byte[] value)
	{
		setPropertyData(key, value);
	}

	final void setPropertyInt32(long key, int value)
	{
		setPropertyLong(key, value);
	}

	final void setPropertyValue(long key, long value)
	{
		setPropertyLong(key, value);
	}

	final void setPropertyStringFormat(long key, String value, int codepage)
	{
		setPropertyString(key, value, codepage);
	}

	final void setPropertyStringEncoded(long key, String value, TextEncoding encoder)
	{
		setPropertyString(key, value, encoder);
	}

	final void setPropertyStringEncoded(long key, String value, java.nio.charset.Charset charset)
	{
		setPropertyString(key, value, TextEncoding.fromCharset(charset));
	}

	final void setStringProperty(long key, String value, int codepage)
	{
		setPropertyString(key, value, codepage);
	}

	final void setInt32Property(long key, int value)
	{
		setPropertyLong(key, value);
	}

	final void setInt64Property(long key, long value)
	{
		setPropertyLong(key, value);
	}

	final void setLongProperty(long key, long value)
	{
		setPropertyLong(key, value);
	}

	final DateTime getDateTimeProperty(long key)
	{
		return getPropertyDateTimeValue(key);
	}

	final void setDateTimeProperty(long key, DateTime value)
	{
		setPropertyDateTime(key, value);
	}

	// the date of the property, or null when there is none
	final DateTime tryGetPropertyDateTime(long key)
	{
		return getPropertyDateTimeValue(key);
	}

	final boolean tryGetPropertyDateTime(long key, DateTime[] value)
	{
		return tryGetDateTimeProperty(key, value);
	}

	boolean resolveNamedProperty(MapiProperty p, MapiNamedProperty[] mn)
	{
		mn[0] = null;
		return false;
	}
}
