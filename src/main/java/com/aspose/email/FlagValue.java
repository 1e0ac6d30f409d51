/*
 * Calendar property whose value is a lowercase boolean text derived from the string given at
 * construction: true when that string contains a fixed text, false otherwise. The three shared
 * instances are built the same way from fixed strings.
 */
package com.aspose.email;

import com.aspose.email.internal.core.BooleanFormatter;
import com.aspose.email.internal.b.StringHelper;

class FlagValue extends CalendarProperty
{
	public static final FlagValue QUOTED = new FlagValue(ByteStrings.decode(new byte[]{}));
	public static final FlagValue UNQUOTED = new FlagValue(ByteStrings.decode(new byte[]{}));
	public static final FlagValue RESET_VALUE = new FlagValue(ByteStrings.decode(new byte[]{}));
	
	private final boolean quoted;
	
	public FlagValue(String s)
	{
		super(DEFAULT_KIND);	
		quoted = StringMatchUtils.containsText(s, ByteStrings.decode(new byte[]{}));
	}
	
	private boolean needsQuoting()
	{
		return quoted;
	}
	
	@Override
	protected String getValue() 
	{		
		return StringHelper.toLower(BooleanFormatter.format(needsQuoting()));
	}
}
