/*
 * Holds the format strings and CSS that drive HTML rendering of message headers, and keeps a
 * dictionary of per-field templates derived from them. The templates are built by reflection over
 * the public static fields of MhtTemplateName and its nested Contact and Task classes, once in the
 * constructor and again whenever setDefaultHeaderFormat runs. The constructor also reads the whole
 * CSS text from a resource stream located through the concrete subclass's type. The other format
 * setters only store their value, so their changes reach the templates only at the next rebuild.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.resources.ResourceManager;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.collections.specialized.StringDictionary;
import com.aspose.email.system.io.StreamReader;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

public abstract class HeadersFormattingOptions extends SaveOptions {
    private String defaultPageHeaderFormat = ResourceStringDecoder.decode(new byte[]{});
    private String defaultHeaderFormat = ResourceStringDecoder.decode(new byte[]{});
    private String beforeHeadersFormat = "";
    private String afterHeadersFormat = "";
    static final String templateResource = ResourceStringDecoder.decode(new byte[]{});
    /**
     * Filled by initFormatTemplates and handed out directly by getFormatTemplates, so callers'
     * edits land in this same dictionary until setDefaultHeaderFormat clears it.
     */
    final StringDictionary formatTemplates;
    private String cssStyles;
    
    private int renderedContactFields = 256;

    /**
     * Gets or sets html contact info fiedls that should be rendered to html.
     */
    public final int getRenderedContactFields()
    {
        return renderedContactFields;
    }
    public final void setRenderedContactFields(int value)
    {
        renderedContactFields = value;
    }

    /**
     * Gets css styles that are used in html file generation. 
     */
    public final String getCssStyles()
    {
        return cssStyles;
    }
    public final void setCssStyles(String value)
    {
        cssStyles = value;
    }

    /**
     * string to be used in html rendering as a header for the page
     */
    public final String getDefaultPageHeaderFormat()
    {
        return defaultPageHeaderFormat;
    }
    /**
     * Stores the value only; the page-header entry in formatTemplates keeps the old text until
     * setDefaultHeaderFormat triggers a rebuild.
     */
    public final void setDefaultPageHeaderFormat(String value)
    {
        defaultPageHeaderFormat = value;
    }
    
    /**
     * string to be used in html rendering as a default header. It 
     * contains format for name-value pair of headers
     */
    public final String getDefaultHeaderFormat()
    {
        return defaultHeaderFormat;
    }
    public final void setDefaultHeaderFormat(String value)
    {
        defaultHeaderFormat = value;
	// Clearing first drops every template, including ones callers changed through
	// getFormatTemplates, and stops the unconditional adds in initFormatTemplates from meeting
	// keys already present.
	formatTemplates.clear();
	initFormatTemplates();
    }

    /**
     * Gets or sets string to be added to html rendering BEFORE headers' block. 
     */
    public final String getBeforeHeadersFormat()
    {
        return beforeHeadersFormat;
    }
    public final void setBeforeHeadersFormat(String value)
    {
        beforeHeadersFormat = value;
    }

    /**
     * Gets or sets string to be added to html rendering AFTER headers' block.
     * 
     */
    public final String getAfterHeadersFormat()
    {
        return afterHeadersFormat;
    }
    public final void setAfterHeadersFormat(String value)
    {
        afterHeadersFormat = value;
    }

    /**
     * gets templates to be used in rendering the message.
     */
    public final StringDictionary getFormatTemplates()
    {
        return formatTemplates;
    }
    
    /**
     * Returns the list of mail message's headers, which should be rendered. 
     */
    public final java.util.List<String> getRenderingHeaders()
    {
        return List.toJava(getRenderingHeaderList());
    }
    
    /**
     * Returns the internal list itself, so code in this package that changes it also changes what
     * getRenderingHeaders reports.
     */
    List<String> getRenderingHeaderList()
    {
        return renderingHeaders;
    }
    
    /**
     * Starts empty in the constructor; nothing in this class adds to it.
     */
    List<String> renderingHeaders;

    /**
     * Initializes new instance of <see cref="HeadersFormattingOptions"/>
     */
    public HeadersFormattingOptions()
    {
	// Both collections must exist before initFormatTemplates, which writes into formatTemplates;
	// the format fields it reads are already set, because field initializers run before this body.
	formatTemplates = new StringDictionary();
	renderingHeaders = new List<String>();
	initFormatTemplates();
        // getClass() yields the runtime subclass, so the resource is looked up relative to that
        // type; the try/finally releases the reader even if readToEnd throws.
        StreamReader reader = new StreamReader(ResourceManager.getInstance().getStream(TypeCast.typeOf(getClass()), templateResource));
        try {
        cssStyles = reader.readToEnd();
        } finally {if (reader != null) reader.dispose(); }
    }
	private void initFormatTemplates()
	{
		// Only public static fields are kept, which is what lets field.get(null) read their values
		// without an instance.
		Field[] fields = MhtTemplateName.class.getDeclaredFields();
		java.util.List<Field> fieldList = new ArrayList<Field>();
		for(Field field : fields)
		{
			if(Modifier.isStatic(field.getModifiers()) &&
					Modifier.isPublic(field.getModifiers()))
				fieldList.add(field);
		}
		try
		{
			for(Field field : fieldList)
			{
				// Three field names get special handling: one is keyed by its value and given the
				// page-header format, one is skipped, and one is keyed by the field's name rather
				// than its value. Every other field maps its value to the default header format,
				// formatted with that value as the single argument.
				if(StringHelper.isEqual(field.getName(), ResourceStringDecoder.decode(new byte[]{})))
					formatTemplates.add((String)field.get(null), getDefaultPageHeaderFormat());
				else if(StringHelper.isEqual(field.getName(), ResourceStringDecoder.decode(new byte[]{})))
					continue;
				else if(StringHelper.isEqual(field.getName(), ResourceStringDecoder.decode(new byte[]{})))
					formatTemplates.add(field.getName(), ResourceStringDecoder.decode(new byte[]{}));
				else
					formatTemplates.add((String)field.get(null), StringHelper.format(getDefaultHeaderFormat(), new Object[]{field.get(null)}));				
			}
		}
		catch (Exception ex)
		{
		    // Any failure, whether from reflective access or from a field value that is not a
		    // String, surfaces as IllegalAccessError carrying only the original message.
		    throw new IllegalAccessError(ex.getMessage());
		}
		fields = MhtTemplateName.Contact.class.getDeclaredFields();
		fieldList = new ArrayList<Field>();
		for(Field field : fields)
		{
			if(Modifier.isStatic(field.getModifiers()) &&
					Modifier.isPublic(field.getModifiers()))
				fieldList.add(field);
		}
		try
		{
			// Contact fields add only keys not already present, so a value shared with
			// MhtTemplateName keeps the template set by the first pass.
			for(Field field : fieldList)
				if(!formatTemplates.containsKey((String)field.get(null)))
					formatTemplates.add((String)field.get(null), StringHelper.format(getDefaultHeaderFormat(), new Object[]{field.get(null)}));
		}
		catch (Exception ex)
		{
		    throw new IllegalAccessError(ex.getMessage());
		}		
		fields = MhtTemplateName.Task.class.getDeclaredFields();
		fieldList = new ArrayList<Field>();
		for(Field field : fields)
		{
			if(Modifier.isStatic(field.getModifiers()) &&
					Modifier.isPublic(field.getModifiers()))
				fieldList.add(field);
		}
		try
		{
			// Task fields follow the same rule, so they also yield to keys set by either earlier
			// pass.
			for(Field field : fieldList)
				if(!formatTemplates.containsKey((String)field.get(null)))
					formatTemplates.add((String)field.get(null), StringHelper.format(getDefaultHeaderFormat(), new Object[]{field.get(null)}));
		}
		catch (Exception ex)
		{
		    throw new IllegalAccessError(ex.getMessage());
		}			
	}
}
