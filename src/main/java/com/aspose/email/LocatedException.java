/*
 * Exception that carries a source line and column along with its message; the constructor takes
 * the column before the line.
 */
package com.aspose.email;

class LocatedException extends AsposeException
{
	private final int column;
	private final int line;

	public LocatedException(String message, int column, int line)
	{
		super(message);

		this.column = column;
		this.line = line;
	}

	public final int getLine()
	{
		return this.line;
	}

	public final int getColumn()
	{
		return this.column;
	}
}
