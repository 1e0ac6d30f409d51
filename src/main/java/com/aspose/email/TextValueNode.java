package com.aspose.email;

class TextValueNode extends CalendarProperty
{
	/**
	 Text node value.
	*/
	private final String text;
	
	/**
	 Initializes a new instance of the TextValueNode class.
	 
	 @param value The node's string value.
	*/
	public TextValueNode(String value) {
		super(propertyKeywordNineteen);
		this.text = TextUtil.unquote(value);
	}
	
	/**
	 Gets the string node value.
	 
	 @return The string node value.
	*/
	
	@Override
	protected String getValue()
	{
		return this.text;
	}
}
