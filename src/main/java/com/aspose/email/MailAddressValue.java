package com.aspose.email;

import com.aspose.email.internal.lang.InternalUri;
import com.aspose.email.internal.b.StringHelper;

/** 
 Represents header, property, parameter values that are mail addresses.
*/
class MailAddressValue extends CalendarProperty
{
	/** 
	 Uri of this value.
	*/
	private final InternalUri Uri;

	/** 
	 Initializes new object
	 
	 @param value String.
	*/
	public MailAddressValue(String value)
	{
		super(ADDRESS_HEADER_NAME);

		if (value == null)
		{
			value = "";
		}

	  value = StringHelper.trim(TextUtil.unquote(value));

		// remove the 7-character prefix as long as it is present
		while (StringHelper.startsWith(value, ResourceStringDecoder.decode(new byte[]{}), (short) 3))
		{
			value = StringHelper.trim(StringHelper.remove(value, 0, 7));
		}

		String mailAddr = "";
		if (!StringHelper.areEqual("", value))
		{
      EmailAddress adr = new EmailAddress(value);
		  mailAddr = adr.getAddress();
		}

		String comment = StringHelper.concat(new String[]{});
		this.Uri = new InternalUri(TextUtil.unquote(StringHelper.lastIndexOf(ResourceStringDecoder.decode(new byte[]{}), comment, (short) 5) == 0 ? ResourceStringDecoder.decode(new byte[]{}) : comment));
	}

	/** 
	 Gets the header value.
	*/
	@Override
	protected String getValue()
	{
		return Uri.toString();
	}
}
