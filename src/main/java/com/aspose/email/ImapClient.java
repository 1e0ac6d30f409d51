package com.aspose.email;

/**
 * <p>The client of the IMAP protocol: works with the folders and messages of an IMAP server.</p>
 * The package uses the type to name the client of IMAP log files and to read its settings; the
 * operations of the client stand in the IMAP sessions and commands.
 */
public abstract class ImapClient extends EmailClient
{
	/**
	 * True by default. This class has no setter for it.
	 */
	private boolean autoCommit = true;

	protected ImapClient(String type)
	{
		// The type names the client in IMAP log files and picks its settings.
		super(type);
	}

	/**
	 * <p>Gets a value indicating whether the changes of the selected folder (messages marked
	 * deleted) are committed when another folder is selected.</p>
	 */
	public boolean getAutoCommit()
	{
		return autoCommit;
	}
}
