/*
 * A calendar-style component of type typeNameC whose content lines are looked up by name constants
 * from ContentLine or by Java type, and returned cast to typed properties. Several aliases
 * delegate to getParameter, getSubParameters or getParameters, so the converters can use their own
 * names. The nested components are kept in a separate ItemList, and toString writes the begin tag,
 * the lines, the nested items and the end tag.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;

class MailHeader extends ICalComponent
{
	private ItemList options;

	public ItemList getOptions()
	{
		return options;
	}

	public HeaderSectionProperty getHeaderSection()
	{
		// A line stored under this name with another type throws ClassCastException here, and a
		// missing line comes back as null.
		return (HeaderSectionProperty)getParameter(ContentLine.textConst6);
	}

	public StringProperty getBody()
	{
		return (StringProperty)getParameter(ContentLine.textConst7);
	}

	public StringProperty getAttachments()
	{
		return (StringProperty)getParameter(ContentLine.textConst8);
	}

	public ReferenceProperty getSender()
	{
		return (ReferenceProperty)getParameter(ContentLine.textConst35);
	}

	public RecipientsProperty getRecipients()
	{
		return (RecipientsProperty)getParameter(ContentLine.textConst10);
	}

	public DateValueProperty getDate()
	{
		return (DateValueProperty)getParameter(ContentLine.textConst11);
	}

	public TimeValue getSubject()
	{
		return (TimeValue)getParameter(ContentLine.textConst12);
	}

	public TextValue getPriority()
	{
		return (TextValue)getParameter(ContentLine.textConst18);
	}

	public HeaderValueProperty getCharset()
	{
		return (HeaderValueProperty)getParameter(ContentLine.textConst22);
	}

	public UriAttribute getContentType()
	{
		return (UriAttribute)getParameter(ContentLine.textConst36);
	}

	public FlagsProperty getFlags()
	{
		return (FlagsProperty)getParameter(ContentLine.textConst20);
	}

	// the names the calendar converters give the content line lookups
	public final ContentLine getProperty(String name)
	{
		return getParameter(name);
	}

	final ContentLine findProperty(String name)
	{
		return getParameter(name);
	}

	public final ContentLineCollection getProperties(String name)
	{
		return getSubParameters(name);
	}

	final ContentLineCollection getPropertyList(String name)
	{
		return getSubParameters(name);
	}

	final ContentLineCollection getLinesByKey(String name)
	{
		return getSubParameters(name);
	}

	final ContentLineCollection getLines()
	{
		return getParameters();
	}

	final ContentLineCollection getContentLines()
	{
		return getParameters();
	}

	// the lines of the given name, in their order
	final ContentLine[] getLinesByName(String name)
	{
		// Copies the filtered lines in collection order. No match gives a zero-length array, not
		// null.
		ContentLineCollection lines = getParameters().filterByName(name);
		ContentLine[] result = new ContentLine[lines.size()];
		for (int i = 0; i < result.length; i++)
		{
			result[i] = lines.getItem(i);
		}
		return result;
	}

	// the typed lines under the names the converters use
	final HeaderValueProperty getRecurrenceId()
	{
		// Returns the very same line as getCharset, which is keyed by textConst22.
		return getCharset();
	}

	final TextValue getSummary()
	{
		return getPriority();
	}

	final DurationProperty getDuration()
	{
		return findByType(DurationProperty.class);
	}

	// the start line: the property registered under this name is a TextProperty2
	final TextProperty2 getStart()
	{
		ContentLine line = getParameter(ContentLine.textConst8);
		// getAttachments casts the line under this same key directly to StringProperty. Here the
		// instanceof check returns null when the line is not a TextProperty2.
		return line instanceof TextProperty2 ? (TextProperty2) line : null;
	}

	// the event's lines found by their type
	final UidProperty getUid()
	{
		return findByType(UidProperty.class);
	}

	final OrganizerProperty getOrganizer()
	{
		return findByType(OrganizerProperty.class);
	}

	final StringProperty getDescription()
	{
		// Matching is by type alone, so the first StringProperty or subclass among the lines is
		// returned, whatever its name.
		return findByType(StringProperty.class);
	}

	final SecondaryStringSetting getLocation()
	{
		return findByType(SecondaryStringSetting.class);
	}

	final EndTimeProperty getEnd()
	{
		return findByType(EndTimeProperty.class);
	}

	final CreatedProperty getCreated()
	{
		return findByType(CreatedProperty.class);
	}

	final ZonedTime getLastModified()
	{
		ContentLine line = getParameter(ContentLine.LAST_MODIFIED);
		return line instanceof ZonedTime ? (ZonedTime) line : null;
	}

	// the components nested in the event are its alarms
	final ItemList getAlarms()
	{
		return getOptions();
	}

	final ItemList getSubComponents()
	{
		return getOptions();
	}

	/**
	 * Scans the lines in order and returns the first one that is an instance of type, subclasses
	 * included. Null elements never match, and an empty collection or no match gives null.
	 */
	private <T> T findByType(Class<T> type)
	{
		for (ContentLine line : getParameters())
		{
			if (type.isInstance(line))
			{
				return type.cast(line);
			}
		}
		return null;
	}

	public MailHeader()
	{
		super(typeNameC);
		options = new ItemList();
		// Only this constructor adds a DateStampProperty, so components built from a source
		// collection hold just the lines they were given.
		getParameters().add(new DateStampProperty());
	}

	public MailHeader(ContentLineCollection source)
	{
		super(typeNameC, source);
		options = new ItemList();
	}

	public MailHeader(ContentLineCollection source, ItemList options)
	{
		super(typeNameC, source);
		// Stores the caller's list itself, so changes made through either reference are seen by
		// both, and a null list makes getOptions return null.
		this.options = options;
	}

	@Override
	public String toString()
	{
		// Both tags are followed by ':' and the component name, with the lines before the nested
		// items.
		TextBuilder sb = new TextBuilder();
		sb.append(beginTag);
		sb.append(':');
		sb.append(getName());
		sb.append(TextUtil.emptyText);
		sb.append(getParameters());
		sb.append(getOptions());
		sb.append(endTag);
		sb.append(':');
		sb.append(getName());
		sb.append(TextUtil.emptyText);
		return sb.toString();
	}
}
