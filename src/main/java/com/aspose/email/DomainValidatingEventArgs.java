package com.aspose.email;

/**
 <p>Provides data for the DomainValidating event: a handler may skip the domain check and give its result.</p>
*/
public class DomainValidatingEventArgs extends com.aspose.email.system.EventArgs
{
	/**
	 * Kept as given beside its parsed form; neither is ever reassigned.
	 */
	private final String emailAddress;
	private final MailAddress address;
	/**
	 * False until a handler sets it.
	 */
	private boolean skip;
	/**
	 * Null until a handler sets it; the array is stored as given, not copied, so later changes to
	 * it by the caller show through.
	 */
	private String[] mailExchangeServers;
	/**
	 * Null until a handler sets it.
	 */
	private ValidationResult result;

	/**
	 * Package-private, so only code of this package creates the event data.
	 */
	DomainValidatingEventArgs(String emailAddress, MailAddress address)
	{
		this.emailAddress = emailAddress;
		this.address = address;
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
	 <p>Gets or sets a value indicating whether the domain check is skipped; the result and the mail servers set here are used instead.</p>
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
	 <p>Gets or sets the mail exchange servers of the domain.</p>
	*/
	public final String[] getMailExchangeServers()
	{
		return mailExchangeServers;
	}

	public final void setMailExchangeServers(String[] value)
	{
		mailExchangeServers = value;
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
