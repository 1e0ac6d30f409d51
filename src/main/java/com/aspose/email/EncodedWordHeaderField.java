/*
 * Stores a content line value as a parsed URI when possible, and otherwise as plain text. If the
 * input is not already a valid URI, setValue decodes it through ImapResponseParser. It then
 * applies two replacements, strips single quotes and tries to build the URI. getValue returns the
 * URI's text, or the raw text when no URI was parsed.
 */
package com.aspose.email;

import com.aspose.email.internal.af.ImapResponse;
import com.aspose.email.internal.af.ImapResponseParser;
import com.aspose.email.internal.lang.InternalUri;
import com.aspose.email.internal.b.StringHelper;

class EncodedWordHeaderField extends ContentLine
{
    private String rawText = null;

    private InternalUri parsedValue;


    @Override
    protected String getValue()
    {
    	if (parsedValue == null)
    	{
    		// When neither form is set, an empty string is returned instead of null.
    		return rawText != null ? rawText : StringHelper.EMPTY;	    		
    	}
    	else
    	{
            try
            {
            	return parsedValue.toString();                
            }
            catch (RuntimeException ae)
            {
                // If rendering the URI throws, its raw string is returned instead.
                return parsedValue.toRawString();            
            }
    	}
    }

    @Override
    protected void setValue(String value)
    {
    	String text = value;
        if (!InternalUri.isValid(value, 0))
        {
            ImapResponse t = ImapResponseParser.parse(value, ResourceStringDecoder.decode(new byte[] {}), 66);
            // The decoded text is used only when the parser reports one; otherwise the input
            // passes through unchanged.
            if (t.hasDecodedValue())
            {
                text = t.getDecodedValue();
            }
        }
        value = text;
        value =StringHelper.replace(StringHelper.replace(value, ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {})), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
        try
        {
            parsedValue = new InternalUri(StringHelper.replace(value, "'", StringHelper.EMPTY), 0);
        }
        catch (RuntimeException ae)
        {
            // When URI parsing fails, the cleaned text is kept in rawText.
            rawText = StringHelper.replace(value, "'", StringHelper.EMPTY);            
        }
    }

    public EncodedWordHeaderField()
    {
    	 super(encodedWordDescriptor);
    }

    public EncodedWordHeaderField(String value)
    {
    	super(encodedWordDescriptor);
    	this.setValue(value);
    }

    public EncodedWordHeaderField(CalendarPropertyList parameters, String value)
    {
    	super(encodedWordDescriptor, parameters);
    	this.setValue(value);
    }

	
}
