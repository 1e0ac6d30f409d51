package com.aspose.email;

/// The METHOD parameter of a calendar content line: the scheduling method it is sent with.
class MethodParameter extends CalendarProperty
{
	private final String method;

	public MethodParameter(String method)
	{
		super(ParameterKeys.METHOD_VALUE);
		this.method = method;
	}

	@Override
	protected String getValue()
	{
		return this.method;
	}
}
