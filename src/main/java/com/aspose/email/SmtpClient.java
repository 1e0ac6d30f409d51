package com.aspose.email;

/**
 * <p>The client of the SMTP protocol: sends messages through an SMTP server.</p>
 * The package uses the type only (to name the client of SMTP settings and log files); the sending
 * operations of the client stand in MessageSender and SmtpConnector.
 */
public abstract class SmtpClient extends EmailClient
{
	/**
	 * The type is handed to EmailClient unchanged.
	 */
	protected SmtpClient(String type)
	{
		super(type);
	}
}
