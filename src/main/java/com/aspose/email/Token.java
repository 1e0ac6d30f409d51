package com.aspose.email;

/// A token of a template's text: its kind, its text and where it starts.
class Token
{
	private final int kind;
	private final String text;
	private final int line;
	private final int column;

	/**
	 * Line and column mark where the token's text starts in the template.
	 */
	Token(int kind, String text, int line, int column)
	{
		this.kind = kind;
		this.text = text;
		this.line = line;
		this.column = column;
	}

	final int getKind()
	{
		return kind;
	}

	final String getText()
	{
		return text;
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
