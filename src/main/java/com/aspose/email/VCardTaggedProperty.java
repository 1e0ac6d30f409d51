/*
 * Renders a vCard component as begin keyword, ':' and name, then the parameters, then end keyword,
 * ':' and name.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;

class VCardTaggedProperty extends ICalComponent
{
    public VCardTaggedProperty()
    {
        super(VCARD_COMPONENT);
    }

    public VCardTaggedProperty(ContentLineCollection parameters)
    {
        super(VCARD_COMPONENT, parameters);
    }

    @Override
    public String toString()
    {
        TextBuilder sb = new TextBuilder();
        sb.append(beginKeyword);
        sb.append(':');
        sb.append(getName());
        // `TextUtil.emptyText` follows each name, so whatever it holds separates the header, the
        // parameters and the footer.
        sb.append(TextUtil.emptyText);

        // The parameters are appended through their own string form, with no separator added here.
        sb.append(getParameters());

        sb.append(endKeyword);
        sb.append(':');
        sb.append(getName());
        sb.append(TextUtil.emptyText);

        return sb.toString();
    }
}
