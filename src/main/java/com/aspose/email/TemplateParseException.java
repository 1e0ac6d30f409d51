package com.aspose.email;

/// Thrown when a template's text can not be parsed; tells where the error stands.
class TemplateParseException extends com.aspose.email.system.exceptions.Exception
{
	private final int line;
	private final int column;
	private final int position;

	TemplateParseException(String message, int line, int column)
	{
		// A position of -1 means the position is unknown.
		this(message, line, column, -1);
	}

	/**
	 * Line, column and position are kept as given, and nothing checks their range.
	 */
	TemplateParseException(String message, int line, int column, int position)
	{
		super(message);
		this.line = line;
		this.column = column;
		this.position = position;
	}

	final int getLine()
	{
		return line;
	}

	final int getColumn()
	{
		return column;
	}

	final int getPosition()
	{
		return position;
	}
}
