package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;

/// Represents a named component with its content lines.
abstract class ICalComponent {
    // constants
    final static String beginKeyword = ResourceStringDecoder.decode(new byte[]{});
    final static String endKeyword = ResourceStringDecoder.decode(new byte[]{});
    final static String typeNameC = ResourceStringDecoder.decode(new byte[]{});
    final static String typeNameD = ResourceStringDecoder.decode(new byte[]{});
    final static String typeNameE = ResourceStringDecoder.decode(new byte[]{});
    final static String typeNameF = ResourceStringDecoder.decode(new byte[]{});
    static final String typeNameG = ResourceStringDecoder.decode(new byte[]{});
    final static String typeNameH = ResourceStringDecoder.decode(new byte[]{});
    final static String typeNameI = ResourceStringDecoder.decode(new byte[]{});
    static final String VCARD_COMPONENT = ResourceStringDecoder.decode(new byte[]{});
    static final String TASK = ResourceStringDecoder.decode(new byte[]{});
    // the same keywords and names under the names some callers use
    static final String beginTag = beginKeyword;
    static final String endTag = endKeyword;
    static final String messageHeader = typeNameC;
    static final String MAIL_HEADER = typeNameC;

    // fields
    private final String name;
    private final ContentLineCollection parameters;
    
    /// Gets the name of the component.
    /// The name of the component.
    public String getName()
    {
    	return name;
    }

    protected ICalComponent(String name)
    {
        this(name, new ContentLineCollection());
    }

    protected ICalComponent(String name, ContentLineCollection parameters)
    {
        this.name = name;
        ContentLineCollection lineCollection = parameters;
        if (lineCollection == null) lineCollection = new ContentLineCollection();
        this.parameters = lineCollection;
    }

    @Override
    public String toString()
    {
        TextBuilder sb = new TextBuilder();

        sb.append(beginKeyword);
        sb.append(':');
        sb.append(getName());
        sb.append(TextUtil.emptyText);
        sb.append(getParameters());
        sb.append(endKeyword);
        sb.append(':');
        sb.append(getName());
        sb.append(TextUtil.emptyText);

        return sb.toString();
    }

    /// Gets the component's parameters.
    /// The component's parameters.
    public final ContentLineCollection getParameters()
    {
        return parameters;
    }

    final ContentLineCollection getPropertyBuilder()
    {
        return parameters;
    }

    /// Gets the sub-parameters of this component.
    ///
    /// <param name="name">The name of the sub-parameters.</param>
    /// The sub-parameters.
    public final ContentLineCollection getSubParameters(String name)
    {
        return getParameters().filterByName(name);
    }

    /// Gets the parameter with the given name of this component.
    ///
    /// <param name="name">The name of the parameter.</param>
    /// The parameter.
    public final ContentLine getParameter(String name)
    {
    	return getParameters().findByName(name);
    }

}
