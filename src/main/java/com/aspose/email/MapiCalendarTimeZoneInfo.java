package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

/// <summary>
/// Represents MAPI time zone descriptor.
/// </summary>
public final class MapiCalendarTimeZoneInfo
{
	private int bias;
	private int standardBias;
	private int daylightBias;
	private int year;
	private MapiCalendarTimeZoneRule standardDate;
	private MapiCalendarTimeZoneRule daylightDate;
	private int timeZoneFlags;

	/** 
	 Gets and sets a bitwise combination of the <see cref="MapiTimeZoneFlags" /> values for the time zone.
	 
	*/
	public final int getTimeZoneFlags()
	{
		return timeZoneFlags;
	}

	public final void setTimeZoneFlags(int value)
	{
		timeZoneFlags = value;
	}

	/** 
	 Gets and sets year for time zone transition.
	 
	*/
	public final int getYear()
	{
		return year;
	}

	public final void setYear(int value)
	{
		year = value;
	}

	/** 
	 Gets and sets time zone bias, in minutes, for example, -480 for UTC+08:00 time zone.
	 
	*/
	public final int getBias()
	{
		return bias;
	}

	public final void setBias(int value)
	{
		bias = value;
	}

	/** 
	 Gets and sets bias to add for standard time period, in minutes.
	 
	*/
	public final int getStandardBias()
	{
		return standardBias;
	}

	public final void setStandardBias(int value)
	{
		standardBias = value;
	}

	/** 
	 Gets and sets bias to add for daylight saving time period, in minutes.
	 
	*/
	public final int getDaylightBias()
	{
		return daylightBias;
	}

	public final void setDaylightBias(int value)
	{
		daylightBias = value;
	}

	/** 
	 Gets and sets time zone rule for standard time period.
	 
	*/
	public final MapiCalendarTimeZoneRule getStandardDate()
	{
		return standardDate;
	}

	public final void setStandardDate(MapiCalendarTimeZoneRule value)
	{
		standardDate = value;
	}

	/** 
	 Gets and sets time zone rule for daylight saving time period.
	 
	*/
	public final MapiCalendarTimeZoneRule getDaylightDate()
	{
		return daylightDate;
	}

	public final void setDaylightDate(MapiCalendarTimeZoneRule value)
	{
		daylightDate = value;
	}

	static MapiCalendarTimeZoneInfo fromBytes(byte[] bytes)
	{
		if (bytes == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}

		if (bytes.length < 48)
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
		}

		MapiCalendarTimeZoneInfo mapiCalendarTimeZoneInfo = new MapiCalendarTimeZoneInfo();
		BinaryReader binaryReader = new BinaryReader(new MemoryStream(bytes));
		try
		{
			mapiCalendarTimeZoneInfo.bias = binaryReader.readInt();
			mapiCalendarTimeZoneInfo.standardBias = binaryReader.readInt();
			mapiCalendarTimeZoneInfo.daylightBias = binaryReader.readInt();
			binaryReader.readWord();
			mapiCalendarTimeZoneInfo.standardDate=MapiCalendarTimeZoneRule.readFrom(binaryReader);
			binaryReader.readWord();
			mapiCalendarTimeZoneInfo.daylightDate=MapiCalendarTimeZoneRule.readFrom(binaryReader);
		}
		finally
		{
			if (binaryReader != null)
			{
				binaryReader.dispose();
			}
		}
		return mapiCalendarTimeZoneInfo;
	}

	static MapiCalendarTimeZoneInfo readFrom(BinaryReader reader)
	{
		if (reader == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}

		if (reader.getStream().getLength() - reader.getStream().getPosition() < 66)
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
		}

		MapiCalendarTimeZoneInfo mapiTimeZoneInfo = new MapiCalendarTimeZoneInfo();
		reader.readBytes(4);
		int flags = reader.readWord();
		mapiTimeZoneInfo.timeZoneFlags = flags & '\uFFFF';
		mapiTimeZoneInfo.year = reader.readWord();
		reader.readBytes(14);
		mapiTimeZoneInfo.bias = reader.readInt();
		mapiTimeZoneInfo.standardBias = reader.readInt();
		mapiTimeZoneInfo.daylightBias = reader.readInt();
		mapiTimeZoneInfo.standardDate=MapiCalendarTimeZoneRule.readFrom(reader);
		mapiTimeZoneInfo.daylightDate=MapiCalendarTimeZoneRule.readFrom(reader);
		return mapiTimeZoneInfo;
	}

	final ZoneDescriptor toProperty()
	{
		ContentLineCollection lcs = new ContentLineCollection();
		DateTime dt = standardDate.toDateTime();
		lcs.add(new TextProperty2(dt.toString(ResourceStringDecoder.decode(new byte[] {}))));
		lcs.add(new TextValueProperty(ResourceStringDecoder.decode(new byte[] {})));
		lcs.add(new TypeProperty(new IntegerValue(-60000 * (bias + daylightBias))));
		lcs.add(new ClassProperty(new IntegerValue(-60000 * (bias + standardBias))));
		lcs.add(standardDate.toRuleValue());
		StandardTimeProperty standard = new StandardTimeProperty(lcs);

		lcs = new ContentLineCollection();
		dt = daylightDate.toDateTime();

		lcs.add(new TextProperty2(dt.toString(ResourceStringDecoder.decode(new byte[] {}))));
		lcs.add(new TextValueProperty(ResourceStringDecoder.decode(new byte[] {})));
		lcs.add(new TypeProperty(new IntegerValue(-60000 * (bias + standardBias))));
		lcs.add(new ClassProperty(new IntegerValue(-60000 * (bias + daylightBias))));
		lcs.add(daylightDate.toRuleValue());
		TypedSettings daylight = new TypedSettings(lcs);

		ItemList props = new ItemList();

		props.add(daylight);
		props.add(standard);
		ZoneDescriptor cal = new ZoneDescriptor(props);
		return cal;
	}

	final boolean isDaylightTime(DateTime date)
	{
		DateTime end = getStandardDate().computeDate(date.getYear()).Clone();
		DateTime start = getDaylightDate().computeDate(date.getYear()).Clone();

		// daylight time starts before standard time within the year
		boolean isDaylightFirst = DateTime.op_GreaterThanOrEqual(end, start);
		boolean isInsideZone = DateTime.op_GreaterThan(date, start);
		boolean isAfterEnd = DateTime.op_GreaterThan(date, end);

		// after both or before both transitions
		if (isInsideZone && isAfterEnd || !isInsideZone && !isAfterEnd)
		{
			return !isDaylightFirst;
		}
		return isDaylightFirst;
	}

	final byte[] toBytes()
	{
		byte[] result;
		MemoryStream memStream = new MemoryStream();
		try
		{
			BinaryWriter binWriter = new BinaryWriter(memStream);

			//write version
			binWriter.writeByte((byte)2);
			binWriter.writeByte((byte)1);

			//calculate the structure size
			int elementSize = 62;

			//write the size of the structure
			binWriter.writeWord(elementSize);

			//write the time zone flags            
			binWriter.writeWord(getTimeZoneFlags());

			//write the Year
			binWriter.writeWord(getYear());

			byte[] resBytes = new byte[14];

			//write the reserved
			binWriter.writeBytes(resBytes);

			//write the other parameters
			binWriter.writeInt(getBias());
			binWriter.writeInt(getStandardBias());
			binWriter.writeInt(getDaylightBias());

			binWriter.writeBytes(getStandardDate() != null ? getStandardDate().toBytes() : new byte[16]);
			binWriter.writeBytes(getDaylightDate() != null ? getDaylightDate().toBytes() : new byte[16]);

			binWriter.flush();
			result = memStream.toArray();
		}
		finally
		{
			if (memStream != null)
			{
				memStream.dispose();
			}
		}
		return result;
	}

	// the PidLidTimeZoneStruct form (bias, biases, years and the two rule dates)
	final byte[] toByteArray()
	{
		return toStructBytes();
	}

	// exports an object
	final byte[] toStructBytes()
	{
		byte[] result = new byte[48];
		MemoryStream memStream = new MemoryStream(result);
		try
		{
			BinaryWriter binWriter = new BinaryWriter(memStream);
			try
			{
				//write the other parameters
				binWriter.writeInt(getBias());
				binWriter.writeInt(getStandardBias());
				binWriter.writeInt(getDaylightBias());

				binWriter.writeWord(getStandardDate().getYear());
				binWriter.writeBytes(getStandardDate().toBytes());

				binWriter.writeWord(getDaylightDate().getYear());
				binWriter.writeBytes(getDaylightDate().toBytes());
			}
			finally
			{
				if (binWriter != null)
				{
					binWriter.dispose();
				}
			}

		}
		finally
		{
			if (memStream != null)
			{
				memStream.dispose();
			}
		}
		return result;
	}
}
