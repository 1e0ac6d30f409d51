package com.aspose.email;

/**
 * Represents calendar.
 */
public class Calendar extends BaseDataObject {
    /**
     * Constant string representing the kind for calendar.
     */
    public static final String CALENDAR_KIND = ByteStrings.decode(new byte[]{});

    private String summary;
    private String description;
    private String location;
    private String timeZone;
    private final ConferenceProperties conferenceProperties = new ConferenceProperties();

    /**
     * Initializes a new instance of the Calendar class.
     */
    public Calendar() {
        super(CALENDAR_KIND);
    }

    /**
     * Initializes a new instance of the Calendar class.
     *
     * @param summary Summary for the calendar
     */
    public Calendar(String summary) {
        this(null, null, summary, null, null, null);
    }

    /**
     * Initializes a new instance of the Calendar class.
     *
     * @param id Calendar Id.
     * @param summary Summary for the calendar
     */
    public Calendar(String id, String summary) {
        this(id, null, summary, null, null, null);
    }

    /**
     * Initializes a new instance of the Calendar class.
     *
     * @param summary Summary of the calendar
     * @param description Description of calendar
     * @param location Location of calendar
     * @param timeZone Timezone of calendar
     */
    public Calendar(String summary, String description, String location, String timeZone) {
        this(null, null, summary, description, location, timeZone);
    }

    /**
     * Initializes a new instance of the Calendar class.
     *
     * @param id Calendar Id.
     * @param summary Summary of the calendar
     * @param description Description of calendar
     * @param location Location of calendar
     * @param timeZone Timezone of calendar
     */
    public Calendar(String id, String summary, String description, String location, String timeZone) {
        this(id, null, summary, description, location, timeZone);
    }

    /**
     * Initializes a new instance of the Calendar class.
     *
     * @param id Calendar Id.
     * @param eTag ETag of the calendar entity.
     * @param summary Summary for the calendar
     * @param description Description of calendar
     * @param location Location of calendar
     * @param timeZone Timezone of calendar
     */
    public Calendar(String id, String eTag, String summary, String description, String location, String timeZone) {
        this(id, eTag, CALENDAR_KIND, summary, description, location, timeZone);
    }
    
    /**
     * Initializes a new instance of the Calendar class.
     *
     * @param id Calendar Id.
     * @param eTag ETag of the calendar entity.
     * @param kind Kind of calendar entity.
     * @param summary Summary for the calendar
     * @param description Description of calendar
     * @param location Location of calendar
     * @param timeZone Timezone of calendar
     */
    Calendar(String id, String eTag, String kind, String summary, String description, String location, String timeZone) {
        super(kind, id, eTag);
        this.summary = summary;
        this.description = description;
        this.location = location;
        this.timeZone = timeZone;
    }

    /**
     * Gets the summary of the calendar.
     *
     * @return Calendar's summary field.
     */
    public String getSummary() {
        return summary;
    }

    /**
     * Sets the summary of the calendar.
     *
     * @param value Calendar's summary field.
     */
    public void setSummary(String value) {
        summary = value;
    }

    /**
     * Gets the description of the calendar.
     *
     * @return Calendar's description field.
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the description of the calendar.
     *
     * @param value Calendar's description field.
     */
    public void setDescription(String value) {
        description = value;
    }

    /**
     * Gets the location of the calendar.
     *
     * @return Calendar's location field.
     */
    public String getLocation() {
        return location;
    }

    /**
     * Sets the location of the calendar.
     *
     * @param value Calendar's location field.
     */
    public void setLocation(String value) {
        location = value;
    }

    /**
     * Gets the calendar's time zone.
     * 
     * @return Calendar's time zone
     */
    public String getTimeZone() {
        return timeZone;
    }

    /**
     * Sets the calendar's time zone.
     * 
     * @param value Calendar's time zone
     */
    public void setTimeZone(String value) {
        timeZone = value;
    }
    
    /**
     * Gets list of conference related properties.
     * 
     * @return list of conference related properties
     */
    public ConferenceProperties getConferenceProperties() {
        return conferenceProperties;
    }

    /**
     * Returns a string that represents the current object.
     *
     * @return A string that represents the current object.
     */
    @Override
    public String toString() {
        return new CalendarTextWriter().formatCalendar(this);
    }
}
