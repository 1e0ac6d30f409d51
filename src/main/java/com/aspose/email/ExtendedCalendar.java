/*
 * Extends the base Calendar with display, access and reminder settings for a calendar entry. Each
 * constructor funnels into the fifteen-argument one, which hands identity and descriptive text to
 * Calendar with EXTENDED_CALENDAR_KIND as its kind and stores the remaining values in fields.
 * Plain accessors expose those fields, and toString renders the whole object through
 * CalendarSerializer.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.KeyValuePair;

// 
//     Represents the metadata for a calendar.
//   

public class ExtendedCalendar extends Calendar
{
    /**
     * Kind value that every ExtendedCalendar passes to the base Calendar constructor, whichever
     * constructor is used.
     */
    public static final String EXTENDED_CALENDAR_KIND = ResourceStringDecoder.decode(new byte [] {});
    public static final String LIST_KIND = ResourceStringDecoder.decode(new byte [] {});

    private String summaryOverride;
    private String colorId;
    private String backgroundColor;
    private String foregroundColor;
    private boolean hidden;
    private boolean selected;
    private int accessRole;
    private KeyValuePair<Integer, Integer>[] defaultReminders;
    /**
     * Starts as an empty array while defaultReminders starts as null, and no constructor sets it;
     * callers reading the two must allow for that difference.
     */
    private KeyValuePair<Integer, Integer>[] notificationSettings = new KeyValuePair[0];
    private boolean primary;

    /**
     * Each shorter constructor fills the values it lacks with null, false or 0 and delegates down
     * the chain.
     */
    public ExtendedCalendar()
    {
        this(null, null, null, null, null, null, null, null, null, null, false, false, 0, null, false);
    }

    public ExtendedCalendar(String summary)
    {
        this(null, null, summary, null, null, null, null, null, null, null, false, false, 0, null, false);
    }

    public ExtendedCalendar(String id, String summary)
    {
        this(id, null, summary, null, null, null, null, null, null, null, false, false, 0, null, false);
    }

    public ExtendedCalendar(String summary, String description, String location, String tzone)
    {
        this(null, null, summary, description, location, tzone, null, null, null, null, false, false, 0, null, false);
    }

    public ExtendedCalendar(String id, String summary, String description, String location, String tzone)
    {
        this(id, null, summary, description, location, tzone, null, null, null, null, false, false, 0, null, false);
    }

    public ExtendedCalendar(String id, String summary, String description, String location, String tzone, String summaryOverride,
            String colorId, String backgroundColor, String foregroundColor, boolean hidden, boolean selected, int accessRole, KeyValuePair<Integer, Integer>[] defaultReminders, boolean primary)
    {
        // Same as the full constructor, with the etag set to null.
        this(id, null, summary, description, location, tzone, summaryOverride, colorId, backgroundColor, foregroundColor, hidden, selected, accessRole, defaultReminders, primary);
    }

    public ExtendedCalendar(String id, String etag, String summary, String description, String location, String tzone, String summaryOverride,
            String colorId, String backgroundColor, String foregroundColor, boolean hidden, boolean selected, int accessRole, KeyValuePair<Integer, Integer>[] defaultReminders, boolean primary)
    {
        // The kind argument is fixed here, so callers can never choose the kind of an
        // ExtendedCalendar.
        super(id, etag, EXTENDED_CALENDAR_KIND, summary, description, location, tzone);
        this.summaryOverride = summaryOverride;
        this.colorId = colorId;
        this.backgroundColor = backgroundColor;
        this.foregroundColor = foregroundColor;
        this.hidden = hidden;
        this.selected = selected;
        this.accessRole = accessRole;
        // The array reference is stored as given, so later changes the caller makes to that array
        // show up in this calendar.
        this.defaultReminders = defaultReminders;
        this.primary = primary;
    }

    public String getSummaryOverride()
    {
        return summaryOverride;
    }

    public void setSummaryOverride(String value)
    {
        this.summaryOverride = value;
    }

    public String getColorId()
    {
        return colorId;
    }

    public void setColorId(String value)
    {
        this.colorId = value;
    }

    public String getBackgroundColor()
    {
        return backgroundColor;
    }

    public void setBackgroundColor(String value)
    {
        this.backgroundColor = value;
    }

    public String getForegroundColor()
    {
        return foregroundColor;
    }

    public void setForegroundColor(String value)
    {
        this.foregroundColor = value;
    }

    public boolean getHidden()
    {
        return hidden;
    }

    public void setHidden(boolean value)
    {
        this.hidden = value;
    }

    public boolean getSelected()
    {
        return selected;
    }

    public void setSelected(boolean value)
    {
        this.selected = value;
    }

    public int getAccessRole()
    {
        return accessRole;
    }

    /**
     * Package-private, unlike the other setters, so outside code can set the access role only
     * through a constructor.
     */
    final void setAccessRole(int value)
    {
        this.accessRole = value;
    }

    /**
     * Returns the stored array itself, which may be null; editing its elements changes this
     * calendar.
     */
    public KeyValuePair<Integer, Integer>[] getDefaultReminders()
    {
        return defaultReminders;
    }

    public void setDefaultReminders(KeyValuePair<Integer, Integer>[] value)
    {
        this.defaultReminders = value;
    }

    /**
     * Non-null unless a caller has set it to null, since the field starts as an empty array.
     */
    public KeyValuePair<Integer, Integer>[] getNotificationSettings()
    {
        return notificationSettings;
    }

    public void setNotificationSettings(KeyValuePair<Integer, Integer>[] value)
    {
        this.notificationSettings = value;
    }

    public boolean getPrimary()
    {
        return primary;
    }

    public void setPrimary(boolean value)
    {
        this.primary = value;
    }


    @Override
    public String toString()
    {
        // Builds a new CalendarSerializer on each call, so the text always reflects the current
        // field values.
        return (new CalendarSerializer()).serializeExtendedCalendar(this);
    }
}
