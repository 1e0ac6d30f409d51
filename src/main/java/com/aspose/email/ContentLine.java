/*
 * Represents one named line made of a parameter list, a colon and a value that each subclass
 * supplies. toString builds the whole line in a single TextBuilder: name, parameters, colon,
 * value, then a trailing text, and finally foldLine inserts a break text at fixed intervals.
 * Escaping of the value depends on whether the concrete line also implements FlagSource and
 * reports isReady. The constructors guarantee a non-null parameter list, so the parameter
 * accessors can use it directly. The class also holds shared name strings, decoded once at class
 * initialization, that other classes use as keys.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.hu.TypeCast;

abstract class ContentLine
{
	/**
	 * Starts the line with its own empty parameter list.
	 */
	protected ContentLine(String name)
	{
		this(name, new CalendarPropertyList());
	}

	protected ContentLine(String name, CalendarPropertyList parameters)
	{
		this.name = name;
		// A null list is replaced with an empty one, so getParameter and addParameter never need a
		// null check.
		CalendarPropertyList resolved = parameters;
		if (resolved == null)
		{
			resolved = new CalendarPropertyList();
		}

		this.parameters = resolved;
	}

	@Override
	public String toString()
	{
		TextBuilder builder = new TextBuilder();

		builder.append(this.getName());
		if (this.getParameters() != null)
		{
			// The parameter list object is appended right after the name, and no separator is
			// added here, so any separator must come from the list's own text form.
			builder.append(this.getParameters());
		}

		builder.append(':');


		// getValue may return null; both branches pass it through toStringOrEmpty, so the builder
		// gets an empty string instead.
		FlagSource flagSource = TypeCast.cast(this, FlagSource.class);
		// The value is escaped only when the flag is set
		if (flagSource != null && flagSource.isReady())
		{
			builder.append(TextUtil.escape(TextUtil.toStringOrEmpty(getValue())));
		}
		else
		{
			builder.append(TextUtil.toStringOrEmpty(getValue()));
		}

		// The trailing text is appended before folding, so its characters count toward the length
		// that foldLine measures.
		builder.append(TextUtil.emptyText);

		// Folding runs on the finished line, so the name and parameters count toward the fold
		// points as well as the value.
		foldLine(builder);

		return builder.toString();
	}

	/**
	 * Inserts the break text at index 75 and then every 78 characters after that, but only when
	 * the line is longer than 77 characters; a 77-character line is left unchanged. The loop bound
	 * re-reads the length on each pass, so inserted text extends the range it walks. The step
	 * stays 78 whatever the length of the inserted text. Example: a 100-character line gets an
	 * insertion at index 75, and the next candidate index is 153.
	 */
	private void foldLine(TextBuilder builder)
	{

		if (builder.getLength() > 77)
		{
			for (int i = 75; i < builder.getLength(); i = i + 78)
			{
				builder.insert(i, ResourceStringDecoder.decode(new byte[] {}));
			}
		}

	}

	/**
	 * Never null, because both constructors store a non-null list.
	 */
	public final CalendarPropertyList getParameters()
	{
		return this.parameters;
	}

	// the parameters (the name some callers use)
	CalendarPropertyList getCategories()
	{
		return getParameters();
	}

	/**
	 * Delegates the lookup to the list's findByName; what comes back for an absent name depends on
	 * that method.
	 */
	public final CalendarProperty getParameter(String name)
	{
		return this.getParameters().findByName(name);
	}

	/**
	 * Adds to the same list object that getParameters returns, so callers holding that list see
	 * the addition.
	 */
	public final void addParameter(CalendarProperty parameter)
	{
		this.parameters.add(parameter);
	}

	protected abstract void setValue(String value);

	/**
	 * Supplies the text that toString writes after the colon; ContentLineCollection.parse also
	 * compares it when it checks an existing line.
	 */
	protected abstract String getValue();

	public String getName()
	{
		return this.name;
	}

	private final String name;
	private final CalendarPropertyList parameters;

	/**
	 * Shared constants initialized once when the class loads. Other classes read them as parameter
	 * names; for example, TimeZoneRef uses textConst26 for the zone identifier and textConst29 for
	 * the offset part.
	 */
	static final String textConst1 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst2 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst3 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst4 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst5 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst6 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst7 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst8 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst9 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst10 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst11 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst12 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst13 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst14 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst15 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst16 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst17 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst18 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst19 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst20 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst21 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst22 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst23 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst24 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst25 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst26 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst27 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst28 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst29 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst30 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst31 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst32 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst33 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst34 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst35 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst36 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst37 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst38 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst39 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst40 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst41 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst42 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst43 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst44 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst45 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst46 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst47 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst48 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst49 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst50 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst51 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst52 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst53 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst54 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst55 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst56 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst57 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst58 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst59 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst60 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst61 = ResourceStringDecoder.decode(new byte[] {});
	static final String textConst62 = ResourceStringDecoder.decode(new byte[] {});
	static final String ATTENDEE = ResourceStringDecoder.decode(new byte[] {});
	static final String BUSY_STATUS = ResourceStringDecoder.decode(new byte[] {});
	static final String COMPLETED = ResourceStringDecoder.decode(new byte[] {});
	static final String EXCEPTION_DATES = ResourceStringDecoder.decode(new byte[] {});
	static final String HTML_DESCRIPTION = ResourceStringDecoder.decode(new byte[] {});
	static final String LAST_MODIFIED = ResourceStringDecoder.decode(new byte[] {});
	static final String METHOD = ResourceStringDecoder.decode(new byte[] {});
	static final String MS_BUSY_STATUS = ResourceStringDecoder.decode(new byte[] {});
	static final String MS_INTENDED_STATUS = ResourceStringDecoder.decode(new byte[] {});
	static final String NORMALIZED_LINE = ResourceStringDecoder.decode(new byte[] {});
	static final String SEQUENCE = ResourceStringDecoder.decode(new byte[] {});
	static final String STAMP = ResourceStringDecoder.decode(new byte[] {});
	static final String STATUS = ResourceStringDecoder.decode(new byte[] {});
	static final String SUMMARY = ResourceStringDecoder.decode(new byte[] {});
	static final String TIME_STAMP = ResourceStringDecoder.decode(new byte[] {});
	static final String TRANSPARENCY = ResourceStringDecoder.decode(new byte[] {});
	static final String UID = ResourceStringDecoder.decode(new byte[] {});
	static final String BIAS_KEY = ResourceStringDecoder.decode(new byte[] {});
	static final String DAYLIGHT_BIAS_KEY = ResourceStringDecoder.decode(new byte[] {});
	static final String COMMA_LIST_PARAMETER = ResourceStringDecoder.decode(new byte[] {});
	static final String FLAG_STRING_ENTRY_A = ResourceStringDecoder.decode(new byte[] {});
	static final String FLAG_STRING_ENTRY_B = ResourceStringDecoder.decode(new byte[] {});
	static final String GROUPED_VALUE_KEY = ResourceStringDecoder.decode(new byte[] {});
	static final String INTEGER_HEADER_NAME = ResourceStringDecoder.decode(new byte[] {});
	static final String NAME = ResourceStringDecoder.decode(new byte[] {});
	static final String NAMED_PROPERTY_KIND = ResourceStringDecoder.decode(new byte[] {});
	static final String NAMED_SETTING_PROPERTY = ResourceStringDecoder.decode(new byte[] {});
	static final String NAME_KEY = ResourceStringDecoder.decode(new byte[] {});
	static final String OPTION_ITEM_TYPE = ResourceStringDecoder.decode(new byte[] {});
	static final String OPTION_VALUE_ID = ResourceStringDecoder.decode(new byte[] {});
	static final String PLAIN_TEXT_SPAN = ResourceStringDecoder.decode(new byte[] {});
	static final String PROPERTY_NAME = ResourceStringDecoder.decode(new byte[] {});
	static final String RECURRENCE_RULE = ResourceStringDecoder.decode(new byte[] {});
	static final String REPORT_LEVEL_PROPERTY = ResourceStringDecoder.decode(new byte[] {});
	static final String SETTING_NAME = ResourceStringDecoder.decode(new byte[] {});
	static final String STRING_FIELD_A = ResourceStringDecoder.decode(new byte[] {});
	static final String THREE_PART_PARAMETER = ResourceStringDecoder.decode(new byte[] {});
	static final String TEXT_HOLDER = ResourceStringDecoder.decode(new byte[] {});
	static final String URI_KEY = ResourceStringDecoder.decode(new byte[] {});
	static final String VALUE_TYPE_ID = ResourceStringDecoder.decode(new byte[] {});
	// the same names under the names some callers use
	static final String htmlDescription = HTML_DESCRIPTION;
	/**
	 * dtStart and the aliases below it hold the same string instance as the constant they copy, so
	 * either name can be used as a key; created is decoded separately.
	 */
	static final String dtStart = textConst8;
	static final String sequence = SEQUENCE;
	static final String lastModified = LAST_MODIFIED;
	static final String created = ResourceStringDecoder.decode(new byte[] {});
	static final String attendee = ATTENDEE;
	static final String busyStatus = BUSY_STATUS;
	static final String transparency = TRANSPARENCY;
	// the names the property classes register under (see the property factory registry)
	static final String zoneNameKeyword = textConst26;
	static final String multiValueHeaderName = textConst39;
	static final String encodedWordDescriptor = textConst38;
	static final String attachmentDescriptor = textConst37;
	// the calendar's root object name and the prefixes the unfolding of lines looks for
	static final String rootObjectName = ResourceStringDecoder.decode(new byte[] {});
	static final String continuationMarker = ResourceStringDecoder.decode(new byte[] {});
	static final String firstMultilinePrefix = ResourceStringDecoder.decode(new byte[] {});
	static final String secondMultilinePrefix = ResourceStringDecoder.decode(new byte[] {});
	static final String thirdMultilinePrefix = ResourceStringDecoder.decode(new byte[] {});
	// the names EnumeratedContentLine, PrimaryStringSetting, SecondaryStringSetting, CommaSeparatedSetting and UriContentLine register under
	static final String lineType = ResourceStringDecoder.decode(new byte[] {});
	static final String primarySettingName = ResourceStringDecoder.decode(new byte[] {});
	static final String secondarySettingName = ResourceStringDecoder.decode(new byte[] {});
	static final String listSettingName = ResourceStringDecoder.decode(new byte[] {});
	static final String q = ResourceStringDecoder.decode(new byte[] {});
}
