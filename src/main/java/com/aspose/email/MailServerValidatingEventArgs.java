package com.aspose.email;

/**
 <p>Provides data for the MailServerValidating event: a handler may skip the mail server check and give its result.</p>
*/
public class MailServerValidatingEventArgs extends com.aspose.email.system.EventArgs
{
	private final String emailAddress;
	private final MailAddress address;
	private final String[] mailServers;
	/**
	 * Starts false, and result starts null; a handler that skips should also set a result.
	 */
	private boolean skip;
	private ValidationResult result;

	/**
	 * Only code in this package creates these. The array is held as passed, so changes to its
	 * elements show through getMailServers.
	 */
	MailServerValidatingEventArgs(String emailAddress, MailAddress address, String[] mailServers)
	{
		this.emailAddress = emailAddress;
		this.address = address;
		this.mailServers = mailServers;
	}

	/**
	 <p>Gets the email address being validated.</p>
	*/
	public final String getEmailAddress()
	{
		return emailAddress;
	}

	/**
	 <p>Gets the parsed address being validated.</p>
	*/
	public final MailAddress getAddress()
	{
		return address;
	}

	/**
	 <p>Gets the mail servers that are going to be checked.</p>
	*/
	public final String[] getMailServers()
	{
		return mailServers;
	}

	/**
	 <p>Gets or sets a value indicating whether the mail server check is skipped; the result set here is used instead.</p>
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
