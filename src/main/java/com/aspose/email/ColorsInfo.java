package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;

/**
 * Stores Colors information for Calendar
 */
public class ColorsInfo
{
    public final static String KIND = ByteStrings.decode(new byte[] {});

    private DateTime updated = new DateTime();
    private final Dictionary<String, Colors> calendarColors = new Dictionary<String, Colors>();
    private final Dictionary<String, Colors> eventColors = new Dictionary<String, Colors>();

    /// Initializes a new instance of ColorsInfo class
    public ColorsInfo()
    {
    }

    /// Initializes a new instance of ColorsInfo class
    ///parameter updatedparameter calendarparameter event
    public ColorsInfo(java.util.Date updated, Dictionary<String, Colors> calendar, Dictionary<String, Colors> evnt)
    {
        this(DateTime.fromJava(updated), calendar, evnt);
    }

    /// Initializes a new instance of ColorsInfo class
    ///parameter updatedparameter calendarparameter event
    ColorsInfo(DateTime updated, Dictionary<String, Colors> calendar, Dictionary<String, Colors> evnt)
    {
        updated.CloneTo(this.updated);
        if (calendar != null)
        {
            for (KeyValuePair<String, Colors> p : calendar)
                calendarColors.addItem(p.getKey(), p.getValue());
        }

        if (evnt != null)
        {
            for (KeyValuePair<String, Colors> p : evnt)
                eventColors.addItem(p.getKey(), p.getValue());
        }
    }

    /// Gets Date and time when the color palette was updated.
    public final java.util.Date getUpdated()
    {
        return DateTime.toJava(getUpdatedDateTime());
    }

    /// Gets Date and time when the color palette was updated.
    DateTime getUpdatedDateTime()
    {
        return updated;
    }

    /// Sets Date and time when the color palette was updated.
    public final void setUpdated(java.util.Date value)
    {
        setUpdatedDateTime(DateTime.fromJava(value));
    }

    /// Sets Date and time when the color palette was updated.
    void setUpdatedDateTime(DateTime value)
    {
        value.CloneTo(updated);
    }

    /// Gets A dictionary of Map information. The keys are Calendar IDs of Color type and the values are Colors object at ColorDefinition.
    public final Dictionary<String, Colors> getCalendar()
    {
        return calendarColors;
    }

    /// Gets A dictionary of Map information. The keys are Event IDs of Color type and the values are Colors object at ColorDefinition.
    public final Dictionary<String, Colors> getEvent()
    {
        return eventColors;
    }
}
