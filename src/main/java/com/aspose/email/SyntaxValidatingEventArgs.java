package com.aspose.email;

/**
 <p>Provides data for the SyntaxValidating event: a handler may skip the syntax check and give its result.</p>
*/
public class SyntaxValidatingEventArgs extends com.aspose.email.system.EventArgs
{
	private final String emailAddress;
	/**
	 * False by default, so the check runs unless a handler sets it.
	 */
	private boolean skip;
	/**
	 * Null until set.
	 */
	private ValidationResult result;

	/**
	 * The address is fixed. Handlers can change only skip and result.
	 */
	SyntaxValidatingEventArgs(String emailAddress)
	{
		this.emailAddress = emailAddress;
	}

	/**
	 <p>Gets the email address being validated.</p>
	*/
	public final String getEmailAddress()
	{
		return emailAddress;
	}

	/**
	 <p>Gets or sets a value indicating whether the syntax check is skipped; the result set here is used instead.</p>
	*/
	public final boolean getSkip()
	{
		return skip;
	}

	public final void setSkip(boolean value)
	{
		skip = value;
	}

	/**
	 <p>Gets or sets the validation result.</p>
	*/
	public final ValidationResult getResult()
	{
		return result;
	}

	public final void setResult(ValidationResult value)
	{
		result = value;
	}
}
