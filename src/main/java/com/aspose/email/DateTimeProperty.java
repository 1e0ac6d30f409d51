package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.internal.af.ImapResponseParser;
import com.aspose.email.internal.ae.TextBuilder;

/// Represents a property that hold a date- time value.
class DateTimeProperty extends TimestampProperty {

	/// Gets a value indicating whether the value represents Coordinated Universal Time (UTC).
	public boolean isUtc() {
		return dateValue.isUtc();

	}

	public void setUtc(boolean value) {
		dateValue.setUtc(value);
	}

	/// Gets the time zone.
	/// The time zone of the property.
	public TimeZoneRef getTimeZone() {
		return dateValue.getTimeZone();
	}

	public void setTimeZone(TimeZoneRef value) {
		dateValue.setTimeZone(value);
	}

	// the property is its own date-time value
	final TimestampProperty getDateTimeValue() {
		return this;
	}

	/// The date and time value that periods compute and compare with.
	public final DateTime formatShortUtc() {
		return dateValue.getDateTime();
	}

	// constants
    private final static String formatBasic = ResourceStringDecoder.decode(new byte[]{});
    private final static String formatBasicUtc = ResourceStringDecoder.decode(new byte[]{});
    private final static String formatShortUtc = ResourceStringDecoder.decode(new byte[]{});
    private final static String formatDateOnly = ResourceStringDecoder.decode(new byte[]{});

    // fields
    private final DateTimeProperty2 dateValue;
    
    /// Parses a date-time string.
    public static DateTime parseDateTime(String value)
    {
    	ArgumentChecks.checkNotNull(value, ResourceStringDecoder.decode(new byte[]{}));

    	// parse styles used for values marked with 'Z'
    	int dateTimeStyles = StringHelper.indexOf(value, 'Z') > 0 ? 80 : 0;

    	if (StringHelper.indexOf(value, '-') > 0)
    		return DateTime.parse(value, null, dateTimeStyles);

    	String format = formatDateOnly;
    	if (StringHelper.indexOf(value, 'T') == 8)
    	{
    		format = formatBasic;
    		if (StringHelper.indexOf(value, 'Z') == 15)
    			format = formatBasicUtc;

    		if (StringHelper.indexOf(value, 'Z') == 13)
    			format = formatShortUtc;
    	}

    	if (StringHelper.isEmptyDateTime(value, ResourceStringDecoder.decode(new byte[]{})))
    		return DateTime.MinValue.Clone();

    	try {
    		return DateTime.parseExact(value, format, null, dateTimeStyles);
    	} catch (FormatException e) {

    		if (ImapResponseParser.matchesPattern(value, ResourceStringDecoder.decode(new byte[]{})))
    			throw e;

    		return DateTime.MinValue.Clone();
    	}
    }

	/// Initializes a new instance of the DateTimeProperty class.
	public DateTimeProperty() {
		this.dateValue = new DateTimeProperty2(DateTime.getNow().Clone(), TimeZoneRef.getDefault());
	}

	/// Initializes a new instance of the DateTimeProperty class.
	/// The date and time.
	public DateTimeProperty(DateTime dateTime) {
		super(dateTime.Clone());
		this.dateValue = new DateTimeProperty2(dateTime.Clone(), TimeZoneRef.getDefault());
	}

	public DateTimeProperty(DateTime dateTime, boolean isUtc) {
		super(dateTime.Clone());
		this.dateValue = new DateTimeProperty2(dateTime.Clone(), TimeZoneRef.getDefault(), isUtc);
	}

	/// Initializes a new instance of the DateTimeProperty class.
	///
	/// <param name="value">A string representation of the date and time.</param>
	public DateTimeProperty(String value) {
		this(value, null);
	}

	/// Initializes a new instance of the DateTimeProperty class.
	public DateTimeProperty(DateTime dateTime, TimeZoneRef timeZone) {
		super(dateTime.Clone());
		this.dateValue = new DateTimeProperty2(dateTime.Clone(), timeZone);
	}

	/// Initializes a new instance of the DateTimeProperty class.
	///
	/// <param name="value">A string representation of the date and time.</param>
	/// <param name="timeZone">The time zone.</param>
	public DateTimeProperty(String value, TimeZoneRef timeZone) {
		super(parseDateTime(value).Clone());
		this.dateValue = new DateTimeProperty2(parseDateTime(value).Clone(), timeZone, StringHelper.indexOf(StringHelper.orDefault(value, ""), 'Z') > 0);
	}

	public DateTimeProperty(boolean isUtc) {
		this.dateValue = new DateTimeProperty2(DateTime.getNow().Clone(),
				TimeZoneRef.getDefault(), isUtc);
	}

	/// Returns the value of this property as a string.
	@Override
	public String toString() {
		TextBuilder sb = new TextBuilder(super.toString());
		sb.append('T');
		sb.append(dateValue.toString());

		return sb.toString();
	}
}
