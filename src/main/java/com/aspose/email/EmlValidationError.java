package com.aspose.email;

/**
 <p>Represents an error found while validating the structure of a message.</p>
*/
public class EmlValidationError
{
	private final int errorType;
	private final int lineNumber;
	private final String errorInfo;

	/**
	 * Package-private: errors are made by code of this package, and their values are fixed once
	 * made.
	 */
	EmlValidationError(int errorType, int lineNumber, String errorInfo)
	{
		this.errorType = errorType;
		this.lineNumber = lineNumber;
		this.errorInfo = errorInfo;
	}

	/**
	 <p>Gets the type of the error, one of the {@link EmlValidationErrorType} values.</p>
	*/
	public final int getErrorType()
	{
		return errorType;
	}

	/**
	 <p>Gets the number of the line where the error was found.</p>
	*/
	public final int getLineNumber()
	{
		return lineNumber;
	}

	/**
	 <p>Gets the description of the error.</p>
	*/
	public final String getErrorInfo()
	{
		return errorInfo;
	}

	@Override
	public String toString()
	{
		// Gives the description alone, so it is null when the error has none.
		return errorInfo;
	}
}
