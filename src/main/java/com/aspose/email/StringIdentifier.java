/*
 * A calendar property holding an AddressList. A String input is unquoted and parsed into the list,
 * and getValue renders the list back through its toString.
 */
package com.aspose.email;

class StringIdentifier extends CalendarProperty
{
	public AddressList needsQuoting()
	{
		return value;
	}

	private final AddressList value;
	
	public StringIdentifier(String value) 
	{		
		this(new AddressList(TextUtil.unquote(value)));
	}

	public StringIdentifier(AddressList value)
	{
		super(propertyKeywordEleven);
		this.value = value;
	}

	@Override
	protected String getValue()
	{
		return needsQuoting().toString();
	}
}
