package com.aspose.email;

/**
 * <p>The client of the POP3 protocol: reads and deletes the messages of a POP3 mailbox.</p>
 * The package uses the type to name the client of POP3 log files and to make its connection
 * manager; the operations of the client stand in the POP3 commands.
 */
public abstract class Pop3Client extends EmailClient
{
	/**
	 * The type goes unchanged to the EmailClient constructor.
	 */
	protected Pop3Client(String type)
	{
		super(type);
	}
}
