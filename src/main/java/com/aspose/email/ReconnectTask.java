package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

/**
 * Connects a session again after the server has ended it: the session (and the one that started
 * this task) takes a new connection of the pool, the old one is let go, and the folder that was
 * selected is selected again, in the same mode.
 */
class ReconnectTask extends ImapSessionCommand
{
	public ReconnectTask(ImapSession session)
	{
		super(ByteStrings.decode(new byte[]{}), session);
	}

	@Override
	void execute()
	{
		// Folder and mode are read before the old connection is released.
		PooledImapConnection previous = this.getConnection();
		ImapFolderInfo folder = previous != null ? previous.getSelectedFolder() : null;
		boolean readOnly = previous != null && previous.isReadOnly();

		// The new connection is taken before the old one is let go.
		PooledImapConnection connection = (PooledImapConnection) this.getConnectionPool().acquire(false, null);
		if (previous != null)
		{
			try
			{
				// A failure to release is swallowed, so the reconnect still completes.
				this.getConnectionPool().release(previous.getId());
			}
			catch (RuntimeException ignored)
			{
				// the old connection may be gone already
			}
		}

		this.setConnection(connection);
		if (this.getParent() != null)
		{
			// The parent gets the same connection, so both sessions use it.
			this.getParent().setConnection(connection);
		}

		if (folder != null && !StringHelper.isNullOrEmpty(folder.getName()))
		{
			// The mode that was recorded decides which command selects the folder again.
			if (readOnly)
			{
				new NamedByteStream(this, folder.getName()).execute();
			}
			else
			{
				new ByteStreamBase(this, folder.getName()).execute();
			}
		}

		this.setResult(connection);
	}
}
