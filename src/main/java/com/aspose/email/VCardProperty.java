package com.aspose.email;

import com.aspose.email.internal.b.PlatformInfo;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.af.ImapResponseParser;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.text.AsciiTextEncoding;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

/** 
 Defines a property.
 Every property consists of the following parts:
 Property group - specifies a group of properties.
 Property name - specifies name of property.
 Property value - specifies a value of property and depends on the type of property.
 Property parameters - specifies parameters of property.
 
*/
class VCardProperty
{
    /** 
     Charset to use. Null if not specified.
     
    */
    TextEncoding charset;

    /**
     Gets or sets charset.
    */
    public final TextEncoding getCharset()
    {
        TextEncoding ret = this.charset;

        if (ret == null)
        {
            ret = TextEncoding.getUtf8();
        }

        return ret;
    }

    public final void setCharset(TextEncoding value)
    {
        this.charset = value;
    }

    /**
     String that contains property name.
    */
    String name;

    /**
     Gets or sets name.
    */
    public final String getName()
    {
        return name;
    }

    public final void setName(String value)
    {
        if (StringHelper.isNullOrEmpty(value))
        {
            throw new ArgumentException(ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}));
        }

        this.name = value;
    }

    /** 
     String that contains raw property value. Raw property value means property value as it is,
     for example still encoded with the property's encoding.
     See also {@link #setValue(String) }, {@link #getEncodedBytes() } and {@link #setEncodedBytes(byte[])}.
     
    */
    private String rawValue;

    /**
     Gets or sets raw value.
    */
    public final String getRawValue()
    {
        return rawValue;
    }

    public final void setRawValue(String value)
    {
        rawValue = value;
    }

    /** 
     Encoding used to encode property value; -1 if not set.
     
    */
    private int encodingType;

    /**
     Gets or sets encoding type.
    */
    public final int getEncodingType()
    {
        return encodingType;
    }

    public final void setEncodingType(int value)
    {
        encodingType = value;
    }

    /** 
     List of additional property parameters.
     
    */
    final List<String> values = new List<String>();

    /**
     Gets values.
    */
    public final List<String> getValues()
    {
        return values;
    }

    /** 
     Specifies where the property value is placed.
     See {@link #getLocation() }.
     
    */
    int location;

    /**
     Gets or sets where the property value is placed.
    */
    public final int getLocation()
    {
        return location;
    }

    public final void setLocation(int value)
    {
        if (!com.aspose.email.system.Enum.isDefined(TypeCast.typeOf(VCardValueLocation.class), value))
        {
            throw new ArgumentException(ByteStrings.decode(new byte[] {}));
        }

        this.location = value;
    }

    /** 
     String that contains property group.
     
    */
    private String group;

    /**
     Gets or sets group.
    */
    public final String getGroup()
    {
        return group;
    }

    public final void setGroup(String value)
    {
        group = value;
    }

    /**
     Creates a new property with no parameters.
    */
    public VCardProperty()
    {
		setEncodingType(-1);
    }

    /**
     Creates a copy of the given property.
    */
    static VCardProperty copy(VCardProperty right)
    {
        if (right == null)
        {
            return null;
        }

        VCardProperty prop = new VCardProperty();
        prop.charset = right.charset;
        prop.setRawValue(right.getRawValue());
        prop.setEncodingType(right.getEncodingType());
        prop.name = right.name;
        prop.location = right.location;
        prop.setGroup(right.getGroup());

        for (String itemStr : right.values)
        {
            prop.values.addItem(itemStr);
        }

        return prop;
    }

    public final ExtendedVCardProperty toExtended()
    {
        ExtendedVCardProperty prop = new ExtendedVCardProperty();
        prop.charset = this.charset;
        prop.setRawValue(this.getRawValue());
        prop.setEncodingType(this.getEncodingType());
        prop.name = this.name;
        prop.location = this.location;
        prop.setGroup(this.getGroup());

        for (String itemStr : this.values)
        {
            prop.values.addItem(itemStr);
        }

        return prop;
    }

    /**
     Parses a string containing vCard property.
     @param str String to parse into vCard property.
     @param defaultCharset Charset used when no charset is given and the value has non-ASCII characters.
     @return Returns new property object.
    */
    public static VCardProperty parse(String str, TextEncoding defaultCharset)
    {
        if (str == null)
        {
            throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
        }

        int valuePosition = StringHelper.indexOf(str, ':');
        if (valuePosition <= 0)
        {
            throw new ArgumentException(ByteStrings.decode(new byte[] {}));
        }

        List<String> parameters = new List<String>(Array.toGenericList(splitSemicolonValues(StringHelper.substring(str, 0, valuePosition))));
        if (parameters.size() <= 0)
        {
            throw new ArgumentException(ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}));
        }

        VCardProperty property = new VCardProperty();
        property.charset = null;

        property.setName(parameters.get_Item(0));
        property.setRawValue(((valuePosition + 1) < str.length()) ? StringHelper.substring(str, (valuePosition + 1)) : StringHelper.EMPTY);

        parameters.removeAt(0);

        List<String> currentParameters = new List<String>();
        for (String parameter : parameters)
        {
            if (StringHelper.startsWith(parameter, ByteStrings.decode(new byte[] {}), (short)5))
            {
				switch (format.indexOf(StringHelper.toLowerInvariant(StringHelper.trim(StringHelper.substring(parameter, (StringHelper.indexOf(parameter, '=') + 1))))))
				{
					case 0:
					case 1:
						property.setEncodingType(1);
						currentParameters.addItem(parameter);
						break;
					case 2:
					case 3:
						property.setEncodingType(0);
						currentParameters.addItem(parameter);
						break;
					case 4:
						property.setEncodingType(3);
						currentParameters.addItem(parameter);
						break;
				}
            }
            else if (StringHelper.startsWith(parameter, ByteStrings.decode(new byte[] {}), (short)5))
            {
                if (StringHelper.indexOf(parameter, '=') > 0)
                {
                    property.setGroup(StringHelper.trim(StringHelper.substring(parameter, (StringHelper.indexOf(parameter, '=') + 1))));
                }

                currentParameters.addItem(parameter);
            }
            else if (StringHelper.startsWith(parameter, ByteStrings.decode(new byte[] {}), (short)5))
            {
                property.charset = EncodingHelper.getEncodingByName((StringHelper.trim(StringHelper.substring(parameter, (StringHelper.indexOf(parameter, '=') + 1)))));
                currentParameters.addItem(parameter);
            }
            else if (StringHelper.startsWith(parameter, ByteStrings.decode(new byte[] {}), (short)5))
            {
				switch (format.indexOf(StringHelper.toLowerInvariant(StringHelper.trim(StringHelper.substring(parameter, (StringHelper.indexOf(parameter, '=') + 1))))))
				{
					case 5:
						property.setLocation(1);
						currentParameters.addItem(parameter);
						break;
					case 6:
						property.setLocation(3);
						currentParameters.addItem(parameter);
						break;
					case 7:
					case 8:
						property.setLocation(2);
						currentParameters.addItem(parameter);
						break;
				}
            }
        }

        for (String s : currentParameters)
        {
            parameters.removeItem(s);
        }

        if (property.charset == null)
        {
            if (property.getRawValue() != null)
            {
                for (int i = 0; i < property.getRawValue().length(); i++)
                {
                    if (property.getRawValue().charAt(i) > 127)
                    {
                        property.charset = defaultCharset;
                        break;
                    }
                }

                if (property.charset == null)
                {
                    property.setCharset(TextEncoding.getAscii());
                }
            }
            else
            {
                property.charset = TextEncoding.getAscii();
            }
        }

        for (String parameter : parameters)
        {
            property.values.addItem(parameter);
        }

        return property;
    }

    public final void addValue(String value)
    {
        values.addItem(value);
    }
    
    /**
     Creates string representation of vCard property that can be included in vCard.
     @return Returns string representation of vCard property.
    */
    @Override
    public String toString()
    {
        TextBuilder result = new TextBuilder(getName());

        if (!StringHelper.isNullOrEmpty(getGroup()))
        {
            result.appendFormat(ByteStrings.decode(new byte[] {}), new Object[] { StringHelper.replace(getGroup(), ',', ';') });
        }

        if (getValues() != null)
        {
            for (String itemStr : getValues())
            {
                if (!StringHelper.isNullOrEmpty(itemStr))
                {
                    result.appendFormat(ByteStrings.decode(new byte[] {}), new Object[] { itemStr });
                }
            }
        }

		switch (getEncodingType())
		{
			case 0:
				result.append(ByteStrings.decode(new byte[] {}));
				break;
			case 1:
				result.append(ByteStrings.decode(new byte[] {}));
				break;
			case 3:
				result.append(ByteStrings.decode(new byte[] {}));
				break;
		}

        if (getCharset() != null && !TypeCast.is(getCharset(), AsciiTextEncoding.class))
        {
            result.appendFormat(ByteStrings.decode(new byte[] {}), new Object[] { getCharset().getName() });
        }

        result.append(":");
        result.append(getRawValue());

        String nameStr = getName();
        if (nameStr == null)
        {
            nameStr = "";
        }

        if (StringHelper.equals(nameStr, ByteStrings.decode(new byte[] {}), (short)5) == false)
        {
            result.append(PlatformInfo.getNewLine());
        }

        return result.toString();
    }

    public final boolean tryParseDate(DateTime[] result)
    {
        if (DateTime.tryParse(getValue(), result))
        {
            return true;
        }

        if (DateTime.tryParseExact(getValue(), ByteStrings.decode(new byte[] {}), null, 64, result))
        {
            return true;
        }

        if (DateTime.tryParseExact(getValue(), ByteStrings.decode(new byte[] {}), null, 0, result))
        {
            return true;
        }

        if (DateTime.tryParseExact(getValue(), ByteStrings.decode(new byte[] {}), null, 0, result))
        {
            return true;
        }

        return false;
    }

    /**
     Gets decoded property value with line breaks and commas restored in it.
    */
    public final String getDisplayValue()
    {
        return StringHelper.replace(StringHelper.replace(decodeValue(), ByteStrings.decode(new byte[] {}), PlatformInfo.getNewLine()), ByteStrings.decode(new byte[] {}), ",");
    }

    /**
     Gets property value. If property value was encoded, it will be decoded.
     To get original (raw) property value see {@link #getRawValue() }.
    */
    public final String getValue()
    {
        return decodeValue();
    }

    public final void setValue(String value)
    {
        encodeValue(value);
    }

    /** 
     Splits given valueStr into single value items.
     @param valueStr String to split on separate value items.
     @return Returns array of single value items.
     
    */
    static String[] splitSemicolonValues(String valueStr)
    {
        if (StringHelper.isNullOrEmpty(valueStr))
        {
            return new String[] { };
        }

        String[] values = ImapResponseParser.split(valueStr, ByteStrings.decode(new byte[] {}));
        for (int i = 0; i < values.length; i++)
        {
            values[i] = StringHelper.replace(values[i], ByteStrings.decode(new byte[] {}), ";");
        }

        return values;
    }

    /** 
     Splits given valueStr into single value items.
     @param valueStr String to split on separate value items.
     @return Returns array of single value items.
     
    */
    static String[] splitCommaValues(String valueStr)
    {
        if (StringHelper.isNullOrEmpty(valueStr))
        {
            return new String[] { };
        }

        String[] values = ImapResponseParser.split(valueStr, ByteStrings.decode(new byte[] {}));
        for (int i = 0; i < values.length; i++)
        {
            values[i] = StringHelper.replace(values[i], ByteStrings.decode(new byte[] {}), ",");
        }

        return values;
    }

    /** 
     Joins given values into the single string using ';' as delimiter.
     @param data Data to join into string value.
     @return Returns string value that represents input data joined using ';' as separator.
     
    */
    static String joinSemicolon(String[] data)
    {
        if (data != null && data.length > 0)
        {
            TextBuilder result = new TextBuilder();
            result.append((data[0] != null) ? StringHelper.replace(data[0], ";", ByteStrings.decode(new byte[] {})) : StringHelper.EMPTY);

            for (int i = 1; i < data.length; i++)
            {
                result.append(";");
                result.append((data[i] != null) ? StringHelper.replace(data[i], ";", ByteStrings.decode(new byte[] {})) : StringHelper.EMPTY);
            }

            return ImapResponseParser.replace(result.toString(), ByteStrings.decode(new byte[] {}), "");
        }

        return StringHelper.EMPTY;
    }

    /** 
     Gets property value as bytes, decoded with the property's encoding if there is a codec for it.
     @return Returns property value bytes.
     
    */
    final byte[] getEncodedBytes()
    {
        if (StringHelper.isNullOrEmpty(getRawValue()))
        {
            return TextEncoding.getAscii().getBytes(getRawValue());
        }

        UuCodecBase codec = CodecFactory.createDecoder(this.getEncodingType());
        if (codec != null)
        {
            byte[] bytes = TextEncoding.getAscii().getBytes(getRawValue());
            MemoryStream source = new MemoryStream(bytes);
            MemoryStream result = new MemoryStream();

            codec.transform(source, result);

            return result.toArray();
        }

        return TextEncoding.getAscii().getBytes(getRawValue());
    }

    /** 
     Sets raw property value from given bytes, encoded with the property's encoding if there is a codec for it.
     @param value New property value bytes.
     
    */
    final void setEncodedBytes(byte[] value)
    {
        if (value == null)
        {
            setRawValue(StringHelper.EMPTY);
            return;
        }

        UuCodecBase codec = CodecFactory.createEncoder(null, this.getEncodingType());
        if (codec != null)
        {
            MemoryStream source = new MemoryStream(value);
            MemoryStream result = new MemoryStream();

            codec.transform(source, result);

            switch (this.getEncodingType())
            {
                case 0:
                    setRawValue(TextEncoding.getAscii().getString(result.toArray()));
                    setRawValue(ImapResponseParser.replace(getRawValue(), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {})));
                    break;
                case 1:
                case 5:
                case 6:
                    setRawValue(StringHelper.replace(TextEncoding.getAscii().getString(result.toArray()), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {})));
                    break;
			default:	
                    setRawValue(this.getCharset().getString(result.toArray()));
                    break;
            }
        }
        else
        {
            setRawValue(TextEncoding.getAscii().getString(value));
        }
    }

    /**
     Decodes encoded property value.
     @return Returns decoded property value.
    */
    private String decodeValue()
    {
        if (StringHelper.isNullOrEmpty(getRawValue()))
        {
            return getRawValue();
        }

        UuCodecBase codec = CodecFactory.createDecoder(this.getEncodingType());
        if (codec != null)
        {
            byte[] bytes = new byte[] { };
            switch (this.getEncodingType())
            {
                case 0:
                case 1:
                case 5:
                case 6:
                    bytes = TextEncoding.getAscii().getBytes(getRawValue());
                    break;
                default:
                    bytes = this.getCharset().getBytes(getRawValue());
                    break;
            }

            MemoryStream source = new MemoryStream(bytes);
            MemoryStream result = new MemoryStream();

            codec.transform(source, result);

            return this.getCharset().getString(result.toArray());
        }

        return getRawValue();
    }

    /**
     Encodes given value and sets it to property value.
    */
    private void encodeValue(String value)
    {
        if (StringHelper.isNullOrEmpty(value))
        {
            setRawValue(value);
            return;
        }

        updateCharset(value);

        UuCodecBase codec = CodecFactory.createEncoder(null, this.getEncodingType());
        if (codec != null)
        {
            byte[] bytes = getCharset().getBytes(value);
            MemoryStream source = new MemoryStream(bytes);
            MemoryStream result = new MemoryStream();

            codec.transform(source, result);

            switch (this.getEncodingType())
            {
                case 0:
                    setRawValue(TextEncoding.getAscii().getString(result.toArray()));
                    setRawValue(StringHelper.trimEnd(getRawValue(), '=', '\r', '\n'));
                    setRawValue(ImapResponseParser.replace(getRawValue(), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {})));
                    break;
                case 1:
                case 5:
                case 6:
                    setRawValue(TextEncoding.getAscii().getString(result.toArray()));
                    break;
			default:	
                    setRawValue(this.getCharset().getString(result.toArray()));
                    break;
            }
        }
        else
        {
            setRawValue(value);
        }
    }

    /**
     Picks a charset for the value when none or the plain one is set.
    */
    private void updateCharset(String value)
    {
        if (this.charset == null || TypeCast.is(this.charset, AsciiTextEncoding.class))
        {
            if (value != null)
            {
                for (int i = 0; i < value.length(); i++)
                {
                    if (value.charAt(i) > 127)
                    {
                        this.charset = TextEncoding.getUtf8();
                        return;
                    }
                }
                this.charset = TextEncoding.getAscii();
            }
        }
    }

    private static final ExtensionTable format = new ExtensionTable(
        ByteStrings.decode(new byte[] {}),"",
        ByteStrings.decode(new byte[] {}), "",
        ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}),
        ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}));
}
