package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

/** 
 Class to hold validation result information about an email address.
*/
public class ValidationResult
{
	/** 
 Email address validation return code.
	*/
	private int returnCode;
	public final int getReturnCode()
	{
		return returnCode;
	}
	public final void setReturnCode(int value)
	{
		returnCode = value;
	}
	/** 
 Get the validation result message, if any.
	*/
	
	public final String getMessage()
	{
		String result = "";
		switch (getReturnCode())
		{
			case ValidationResponseCode.ValidationSuccess:
				result = successMessage;
				break;
			case ValidationResponseCode.MailServerValidationError:
				result = serverMessage;
				break;
			case ValidationResponseCode.DomainValidationFailed:
				result = domainMessage;
				break;
			case ValidationResponseCode.SyntaxValidationFailed:
				result = syntaxMessage;
				break;
		}

		if (ValidationResponseCode.ValidationSuccess != getReturnCode() && null != getLastException())
		{
			result = StringHelper.concat(result, StringHelper.concatAll(new String[]{}));
		}

		return result;
	}

	/** 
 Get the LastException thrown during the validation process if any.
	*/
	
	private RuntimeException lastException;
	public final RuntimeException getLastException()
	{
		return lastException;
	}
	public final void setLastException(RuntimeException value)
	{
		lastException = value;
	}
	
	/** 
 Default constructor.
	*/
	public ValidationResult()
	{
		this(ValidationResponseCode.ValidationSuccess);
	}

	/** 
 Constructor.
 The ValidationResponseCode that should be set as a return code.
	*/
	public ValidationResult(int responseCode)
	{
		setReturnCode(responseCode);
	}

	/** 
 Constructor.
 The ValidationResponseCode that should be set as a return code.
 The LastException thrown during validation process.
	*/
	public ValidationResult(int responseCode, RuntimeException lastException)
	{
		setLastException(lastException);
		setReturnCode(responseCode);
	}

	private final String successMessage = ByteStrings.decode(new byte[]{});
	private final String syntaxMessage = ByteStrings.decode(new byte[]{});
	private final String domainMessage = ByteStrings.decode(new byte[]{});
	private final String serverMessage = ByteStrings.decode(new byte[]{});
}
