/*
 * Models a calendar component named by typeNameD that keeps its content lines through
 * ICalComponent and owns a nested ItemList of alarms. Typed getters find a line either by name,
 * keeping it only if it has the expected class, or by class alone, taking the first match.
 * toString writes a begin line with the name, the component's own lines, the nested list and an
 * end line.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;

/// The to-do component of a calendar: its content lines and the alarms nested in it.
class AlarmComponent extends ICalComponent
{
    private final ItemList alarms;

    public AlarmComponent(ContentLineCollection parameters)
    {
        this(parameters, new ItemList());
    }

    public AlarmComponent(ContentLineCollection parameters, ItemList alarms)
    {
        super(typeNameD, parameters);
        // A null list is replaced by an empty one, so getAlarms and toString never see null; a
        // list passed in is stored as is.
        this.alarms = alarms == null ? new ItemList() : alarms;
    }

    public final ItemList getAlarms()
    {
        return alarms;
    }

    public final IntegerParameter getPercentComplete()
    {
        return find(ContentLine.textConst13, IntegerParameter.class);
    }

    public final TextProperty2 getStart()
    {
        return find(ContentLine.textConst8, TextProperty2.class);
    }

    public final DurationProperty getDuration()
    {
        return find(ContentLine.textConst51, DurationProperty.class);
    }

    public final TextValue getSummary()
    {
        return find(ContentLine.textConst18, TextValue.class);
    }

    public final DueDateTimeProperty getDue()
    {
        return findByType(DueDateTimeProperty.class);
    }

    public final TaskStatusProperty getStatus()
    {
        return findByType(TaskStatusProperty.class);
    }

    public final StringProperty getDescription()
    {
        return findByType(StringProperty.class);
    }

    public final OrganizerProperty getOrganizer()
    {
        return findByType(OrganizerProperty.class);
    }

    public final TextProperty2 getCompleted()
    {
        return find(ContentLine.COMPLETED, TextProperty2.class);
    }

    public final TextProperty2 getLastModified()
    {
        return find(ContentLine.LAST_MODIFIED, TextProperty2.class);
    }

    /// Gets the content lines of the given name.
    public final ContentLineCollection getProperties(String name)
    {
        return getSubParameters(name);
    }

    private <T> T find(String name, Class<T> type)
    {
        ContentLine line = getParameter(name);
        // Null both when no line has that name and when the line found has another class, so a
        // caller cannot tell these cases apart.
        return type.isInstance(line) ? type.cast(line) : null;
    }

    private <T> T findByType(Class<T> type)
    {
        // Returns the first line of the class in parameter order and ignores later ones; because
        // isInstance is used, a subclass instance also matches.
        for (ContentLine line : getParameters())
        {
            if (type.isInstance(line))
            {
                return type.cast(line);
            }
        }
        return null;
    }

    @Override
    public String toString()
    {
        TextBuilder builder = new TextBuilder();
        builder.append(beginKeyword);
        builder.append(':');
        builder.append(getName());
        builder.append(TextUtil.emptyText);
        builder.append(getParameters());
        // The alarms go after the component's own lines and before the end keyword, so they are
        // nested inside it.
        builder.append(alarms);
        builder.append(endKeyword);
        builder.append(':');
        builder.append(getName());
        builder.append(TextUtil.emptyText);
        return builder.toString();
    }
}
