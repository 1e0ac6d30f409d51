/*
 * Holds a content line whose text is split at the first ';' into a group and a value part, and
 * rebuilt by `getValue` from those two fields. The constructor and `setValue` share the same split
 * rule, and `DEFAULT_VALUE` is one shared instance with empty parameters.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.b.StringHelper;

class VCardGroupedValue extends ContentLine
{
	public static final VCardGroupedValue DEFAULT_VALUE = new VCardGroupedValue(new CalendarPropertyList(true), ResourceStringDecoder.decode(new byte[] {}));
	
	private String group;
	private String value;

    public VCardGroupedValue()
    {
        super(GROUPED_VALUE_KEY);
    }

    public VCardGroupedValue(CalendarPropertyList parameters, String value)
    {
        super(GROUPED_VALUE_KEY, parameters);
        // Text without ';' goes entirely into the value part and leaves the group unset.
        if (StringHelper.indexOfAny(value, ';') >= 0)
        {
            this.group = StringHelper.substring(value, 0, StringHelper.indexOfAny(value, ';') - 1 - 0);
            this.value = StringHelper.substring(value, StringHelper.indexOfAny(value, ';'));
        }
        else
        {
            this.value = value;
        }
    }

    public final String getValuePart()
    {
        return this.value;
    }

    public final String getGroup()
    {
        return this.group;
    }

    @Override
    protected void setValue(String value)
    {
        // Null input is rejected here, unlike in the constructor, which passes it straight to the
        // split.
        ArgumentChecks.notNull(value, ResourceStringDecoder.decode(new byte[] {}));

        if (StringHelper.indexOfAny(value, ';') >= 0)
        {
            this.group = StringHelper.substring(value, 0, StringHelper.indexOfAny(value, ';') - 1 - 0);
            this.value = StringHelper.substring(value, StringHelper.indexOfAny(value, ';'));
        }
        else
        {
            // The group is not cleared in this branch, so a group from an earlier value is kept.
            this.value = value;
        }
    }

    @Override
    protected String getValue()
    {
         // Joins the parts with ';' only when both are present: group "A" and value "B" give
         // "A;B", group alone gives "A", and neither gives "".
         final TextBuilder sb = new TextBuilder();

        if (getGroup() != null)
        {
            sb.append(getGroup());
            if (getValuePart() != null)
                sb.append(';');
        }

        if (getValuePart() != null)
            sb.append(getValuePart());

        return sb.toString();
    }
}
