package com.aspose.email;

import com.aspose.email.system.exceptions.FormatException;

/** 
 Holder which stores value of the field either as date-time or as duration.
*/
class HeaderValueHolder extends HeaderValue
{
	/** 
	 The duration value, or null when the value is not a duration.
	*/
	private Duration2 value;
	
	public Duration2 getDurationValue()
	{
		return value;
	}

	final Duration2 getDuration()
	{
		return getDurationValue();
	}

	// the date-time value, or null when the value is a duration
	final DateTimeProperty getAbsoluteValue()
	{
		return getSource();
	}

	public void setValue(Duration2 value)
	{
		this.value = value;
		// reset datetime property
		super.setSource(null);
		// ensure value parameter have valid value
		if (this.getParameter(CalendarProperty.propertyKeywordTwentyOne) != null)
		{
			this.getParameters().setValueType(VCardParameterValue.DURATION);
		}
	}
	
	/** 
	 Initializes a new instance of the HeaderValueHolder class.
	 
	*/
	public HeaderValueHolder()
	{
		super(propertyKeyword);
	}
	
	/** 
	 Initializes a new instance of the HeaderValueHolder class, from
	 name and the string value.
	 
	 @param mdl The model, containing field value and type.
	 @param value The text which contains the string of form TEXT or TIME.
	*/
	public HeaderValueHolder(CalendarPropertyList mdl, String value)
	{
		super(propertyKeyword, mdl);
		this.parseText(value);
	}
	/** 
	 Initializes a new instance of the HeaderValueHolder class, from the duration value.
	 
	 @param value The duration value.
	*/
	public HeaderValueHolder(Duration2 value)
	{
		super(propertyKeyword);
		this.setValue(value);
	}
	/** 
	 Initializes a new instance of the HeaderValueHolder class, from the date-time value.
	 
	 @param value The date-time value.
	*/
	public HeaderValueHolder(DateTimeProperty value)
	{
		super(propertyKeyword);
		this.setSource(value);
	}
	
	/** 
	 Converts raw text to the property value.
	 
	 @param value The full string representation of property.
	*/
	@Override
	protected void parseText(String value)
	{
		try
		{
			super.parseText(value);
			this.value = null;
		}
		catch (FormatException exc)
		{
			this.value = new Duration2(value);
			// reset datetime property
			super.setSource(null);
		}
	}
		
	/** 
	 Returns the string representation of the duration or string
	 value otherwise.
	 
	 @return The field value as text.
	*/
	@Override
	protected String formatText()
	{
		if (this.value != null)
		{
			return this.value.toString();
		}
		return super.formatText();
	}
	
	/** 
	 Sets the date-time value to the header instance.
	 
	 @param value The property instance.
	*/
	@Override
	protected void setSource(DateTimeProperty value)
	{
		super.setSource(value);
		// reset duration property
		this.value = null;
		// ensure value parameter have valid value
		this.getParameters().setValueType(VCardParameterValue.DATE_TIME);
	}
}
