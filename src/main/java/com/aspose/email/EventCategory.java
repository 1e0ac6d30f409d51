package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;

/** <p>Event category</p> */
public class EventCategory
{
    /** <p>Custom category</p> */
    public static final String CUSTOM_VALUE = ResourceStringDecoder.decode(new byte[]{});
    /** <p>Birthday event category</p> */
    public static final String BIRTHDAY_VALUE = ResourceStringDecoder.decode(new byte[]{});
	/** <p>Anniversary event category</p> */
	public static final String ANNIVERSARY_VALUE = ResourceStringDecoder.decode(new byte[]{});

    /** <p>Birthday event category</p> */
    private static final EventCategory birthday = new EventCategory(BIRTHDAY_VALUE, StringHelper.Empty);

    /** <p>Anniversary event category.</p> */
    private static final EventCategory anniversary = new EventCategory(ANNIVERSARY_VALUE, StringHelper.Empty);

    /** <p>Custom category</p> */
    private static final EventCategory custom = new EventCategory(CUSTOM_VALUE, StringHelper.Empty);
	
    public static EventCategory getBirthday() {
		return birthday;
	}

	public static EventCategory getAnniversary() {
		return anniversary;
	}

	public static EventCategory getCustom() {
		return custom;
	}

	private final int hashCode;
    private final String value;
	private final String description;
    private final String text;

    EventCategory(String value, String description)
	{
        this.value = value;
		this.description = description;
        if (!CUSTOM_VALUE.equals(getValue()))
        {
            text = getValue();
        }
        else
        {
        	text = StringHelper.isNullOrEmpty(getDescription())
        			? getValue()
                    : StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{CUSTOM_VALUE, description});
        }
        hashCode = text.hashCode();
    }

    /** <p>Initialized a new instance of the <see cref="EventCategory"/> class.</p>
    @param description category
    */
    public EventCategory(String description)
	{
        this(CUSTOM_VALUE, description);
    }

    /** <p>Value for event category.</p> */
    public final String getValue() {
        return value;
    }

    /** <p>Description for event category</p> */
    public final String getDescription() {
    	return description;
    }

    /** <p>Gets a string that represents the current object.</p>
    @return string representation of category
    */
    @Override
    public String toString()
	{
        return text;
    }

    /** <p>Represent category as hash code</p>
    @return hash code of category
    */
    @Override
    public int hashCode()
	{
        return hashCode;
    }

    /** <p>Determines whether the specified object is equal to the current Category.</p> */
    @Override
    public boolean equals(Object obj)
	{
        if (obj == null)
		{
            return false;
        }

		EventCategory l = TypeCast.as(obj, EventCategory.class);
        if (l != null)
		{
            return equals(l);
        }

        return false;
    }

    /** <p>Determine whether objects are equals</p>
    @param l Category
    @param r Category
    @return <c>true</c> if is equal
    */
    public static boolean op_Equality(EventCategory l, EventCategory r)
	{
        if (l == null && r == null)
		{
            return true;
        }

        if (l == null || r == null)
		{
            return false;
        }

        return l.equals(r);
    }

    /** <p>Determine whether objects are not equals</p>
    @param l Category
    @param r Category
    @return <c>true</c> if is not equal
    */
    public static boolean op_Inequality(EventCategory l, EventCategory r)
	{
        return !(op_Equality(l, r));
    }

    /** <p>Determine weather the specified object is equal to current</p>
     @param category Category object for checking equality
     @return <c>true</c> if is equal
    */
    public boolean equals(EventCategory category)
	{
        if (category == null)
		{
            return false;
        }

        return StringHelper.equals(toString(), category.toString());
    }
}
