package com.aspose.email;

class TextValue extends ContentLine implements FlagSource {
	/**
	Text of this value
	 */
	private String text;

	/**
	Default constructor
	 */
	public TextValue() {
		super(textConst18);
	}

	/**
	Constructor for this class taking text

	@param text
	The text for this value.
	 */

	public TextValue(String text) {
		super(textConst18);
		setValue(text);
	}

	/**
	Constructor for this class taking parameters list and text

	@param parameters
	The parameters list

	@param text
	The text for this value.
	 */

	public TextValue(CalendarPropertyList parameters, String text) {
		super(textConst18, parameters);
		setValue(text);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected void setValue(String value) {
		text = value;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected String getValue() {
		return text;
	}



	private boolean visible=true;

	@Override
	public boolean isReady(){
		return visible;
	}

	@Override
	public void setFlag(boolean value){
		visible = value;
	}
}
