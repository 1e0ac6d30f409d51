package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Date;

/// <summary>
/// Represents a MAPI time zone store.
/// </summary>
public final class MapiCalendarTimeZone {
	// property
	private String keyName;
	private MapiCalendarTimeZoneInfoCollection timeZoneRules;

	// constructor
	/// <summary>
	/// Initializes a new instance of the <see cref="MapiCalendarTimeZone" /> class.
	/// </summary>
	public MapiCalendarTimeZone() {
		timeZoneRules = new MapiCalendarTimeZoneInfoCollection();
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="MapiCalendarTimeZone" /> class.
	/// </summary>
	/// <param name="timeZone">The windows time zone.</param>
	public MapiCalendarTimeZone(DefaultSettingsProvider timeZone) {
		timeZoneRules = new MapiCalendarTimeZoneInfoCollection();
		throw new NotImplementedException();
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="MapiCalendarTimeZone" /> class.
	/// </summary>
	/// <param name="keyName">Time zone identifier in Olson format.</param>
	public MapiCalendarTimeZone(String keyName) {
		this(keyName, new Date());
	}

	/// <summary>
	/// Initializes a new instance of the <see cref="MapiCalendarTimeZone" /> class.
	/// </summary>
	/// <param name="keyName">Time zone identifier in Olson format.</param>
	/// <param name="startDate">Start date.</param>
	public MapiCalendarTimeZone(String keyName, Date startDate) {
		timeZoneRules = new MapiCalendarTimeZoneInfoCollection();

		this.keyName = keyName;
		// get Olson to windows time zone converter
		EntryGroup entry = DefaultSettingsProvider.findEntryGroup(keyName);
		if (entry == null) {
			return;
		}

		ZoneDescriptor timeZone = AppointmentConverter.createTimeZoneComponent(entry, DateTime.fromJava(startDate));
		int utcOffset = new TimeZoneRef(timeZone).getOffset() / 60000;

		StandardTimeProperty standard = (timeZone == null)
				? null
				: (StandardTimeProperty) timeZone.getData().findByName(ResourceStringDecoder.decode(new byte[] {}));
		TypedSettings daylight = (timeZone == null)
				? null
				: (TypedSettings) timeZone.getData().findByName(ResourceStringDecoder.decode(new byte[] {}));

		MapiCalendarTimeZoneInfo info = new MapiCalendarTimeZoneInfo();
		info.setTimeZoneFlags(2);
		info.setYear(1601);
		info.setBias(-utcOffset);
		// standard delta
		info.setStandardBias(
				(standard == null) ? 0 : utcOffset - (int) standard.getOffsetTo().getOffsetValue().getTotalMilliseconds() / 60000);
		// daylight delta
		info.setDaylightBias((daylight == null) ? 0
				: (int) (daylight.getOffsetFrom().getOffsetValue().getTotalMilliseconds() - daylight.getOffsetTo().getOffsetValue().getTotalMilliseconds()) / 60000);
		info.setStandardDate(MapiMessage.createTimeZoneRule(standard));
		info.setDaylightDate(MapiMessage.createTimeZoneRule(daylight));
		this.getTimeZoneRules().addItem(info);
	}

	/** 
	 Gets and sets Olson time zone identifier, for example, America/Los_Angeles.
	 
	*/
	public final String getKeyName() {
		return keyName;
	}

	public final void setKeyName(String value) {
		keyName = value;
	}

	/** 
	 Gets and sets a collection of <see cref="MapiCalendarTimeZoneInfo" /> objects.
	 
	*/
	public final MapiCalendarTimeZoneInfoCollection getTimeZoneRules() {
		return timeZoneRules;
	}

	public final void setTimeZoneRules(MapiCalendarTimeZoneInfoCollection value) {
		timeZoneRules = value;
	}

	// logic: the timeZoneInfo is the first rule
	static MapiCalendarTimeZone fromInfoBytes(byte[] bytes) {
		MapiCalendarTimeZone result = new MapiCalendarTimeZone();
		result.timeZoneRules.addItem(MapiCalendarTimeZoneInfo.fromBytes(bytes));
		return result;
	}

	static MapiCalendarTimeZone fromBytes(byte[] bytes) {
		if (bytes == null) {
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}

		MapiCalendarTimeZone mapiCalendarTimeZone = new MapiCalendarTimeZone();
		BinaryReader binaryReader = new BinaryReader(new MemoryStream(bytes));
		try {
			binaryReader.readBytes(2);
			int headerEnd = (binaryReader.readWord() & '\uFFFF') + 4;
			binaryReader.readBytes(2);
			int keyLength = binaryReader.readWord() & '\uFFFF';
			String name = TextEncoding.getDefault().decode(binaryReader.readBytes(keyLength * 2));
			mapiCalendarTimeZone.keyName = (StringHelper.isNullOrEmpty(name)) ? ResourceStringDecoder
					.decode(new byte[] {}) : name;
			binaryReader.getStream().setPosition(headerEnd - 2);
			int count = binaryReader.readWord() & '\uFFFF';
			while (count > 0) {
				mapiCalendarTimeZone.timeZoneRules.addItem(MapiCalendarTimeZoneInfo.readFrom(binaryReader));
				count--;
			}
		} finally {
			if (binaryReader != null) {
				binaryReader.dispose();
			}
		}
		return mapiCalendarTimeZone;
	}

	final void addTimeZoneProperty(CalendarDocument cal) {
		boolean exists = false;

		// add a cal property, can have multiple, but unlikely
		if (timeZoneRules == null || timeZoneRules.size() < 1) {
			return;
		}

		ItemList tmp = cal.findProperties(ICalComponent.typeNameG);
		if (tmp != null && tmp.size() > 0) {
			for (Object item : tmp) {
				ICalComponent prop = (ICalComponent) item;
				ZoneDescriptor cals = com.aspose.email.internal.hu.TypeCast.cast(prop, ZoneDescriptor.class);
				if (cals != null
						&& StringHelper.matches(cals.getLabel().getText(), keyName, (short) 5)) {
					exists = true;
					break;
				}
			}
		}

		if (exists) {
			return;
		}

		ZoneDescriptor cal1 = timeZoneRules.get_Item(0).toProperty();

		{
			String name = keyName;
			if (StringHelper.isNullOrEmpty(name)) {
				name = ResourceStringDecoder.decode(new byte[] {});
			}
			cal1.getLabelSection().add(new ZoneName(name));
		}
		cal.getProperties().add(cal1);
	}

	/// <summary>
	/// Generates the byte array representing the current object.
	/// </summary>
	/// <returns>Byte array.</returns>
	final byte[] toBytes() {
		byte[] result;
		MemoryStream memStream = new MemoryStream();
		try {
			BinaryWriter binWriter = new BinaryWriter(memStream);

			// write version
			binWriter.writeByte((byte) 2);
			binWriter.writeByte((byte) 1);
			byte[] keyCmp = TextEncoding.getDefault().encode(getKeyName());

			binWriter.writeWord(keyCmp.length + 6);
			binWriter.writeWord(2);
			binWriter.writeWord(getKeyName().length());
			binWriter.writeBytes(keyCmp);

			// write time zone info count
			binWriter.writeWord(getTimeZoneRules().size());
			for (Object item : getTimeZoneRules()) {
				MapiCalendarTimeZoneInfo info = (MapiCalendarTimeZoneInfo) item;
				binWriter.writeBytes(info.toBytes());
			}
			binWriter.flush();
			result = memStream.toArray();
		} finally {
			if (memStream != null) {
				memStream.dispose();
			}
		}

		return result;
	}

	// the names the message converter uses: the definition blob, and a time of the zone in UTC
	final byte[] toByteArray() {
		return toBytes();
	}

	final DateTime convertTime(DateTime input) {
		return toLocal(input);
	}

	// shifts a universal time by the first rule's bias
	final DateTime toUtc(DateTime input) {
		if (timeZoneRules == null || timeZoneRules.size() < 1) {
			return input;
		}

		{
			MapiCalendarTimeZoneInfo tz = timeZoneRules.get_Item(0);
			DateTime utc = input.toUniversalTime().Clone();

			// specify kind
			utc = new DateTime(utc.getTicks(), 2L);
			if (tz.isDaylightTime(utc.Clone())) {
				return utc.addMinutes((double) (-tz.getBias() - tz.getDaylightBias()));
			}
			if (DateTime.op_Inequality(input, DateTime.MinValue)) {
				return utc.addMinutes((double) (-tz.getBias() - tz.getStandardBias()));
			}
			return input;
		}
	}

	// returns utc
	final DateTime toLocal(DateTime input) {
		if (input.getKind() == 1L) {
			return input;
		}

		if (timeZoneRules == null || timeZoneRules.size() < 1) {
			return input;
		}

		MapiCalendarTimeZoneInfo tz = timeZoneRules.get_Item(0);
		input = (tz.isDaylightTime(input.Clone()))
				? input.addMinutes((double) (tz.getBias() + tz.getDaylightBias())).Clone()
				: (DateTime.op_Inequality(input, DateTime.MinValue))
						? input.addMinutes((double) (tz.getBias() + tz.getStandardBias())).Clone()
						: input.Clone();

		return DateTime.specifyKind(input.Clone(), 1L);
	}
}
