package com.aspose.email;

/// Thrown when a template node can not be rendered; tells where the node stands.
class TemplateRenderException extends com.aspose.email.system.exceptions.Exception
{
	private final int line;
	private final int column;

	/**
	 * Line and column are stored as given; nothing checks their range or whether they count from 0
	 * or 1.
	 */
	TemplateRenderException(String message, int line, int column)
	{
		super(message);
		this.line = line;
		this.column = column;
	}

	final int getLine()
	{
		return line;
	}

	final int getColumn()
	{
		return column;
	}
}
