package com.aspose.email;

/// Runs the sessions (client operations) submitted to a connection, and completes them.
final class SessionDispatcher
{
	private final ImapConnectionBase connection;

	SessionDispatcher(ImapConnectionBase connection)
	{
		this.connection = connection;
	}

	/// Starts the session; a session that fails to start is completed with the error.
	void dispatch(ImapSession session)
	{
		try
		{
			session.start();
		}
		catch (RuntimeException error)
		{
			complete(session, error);
		}
	}

	/// The sessions run on the threads that submit them: there is nothing to release.
	void dispose()
	{
	}

	/// Completes the session: the error, when there is one, is kept as its error.
	void complete(ImapSession session, RuntimeException error)
	{
		// A session is completed once: a later call, with or without an error, leaves the first
		// result.
		if (session.isCompleted())
		{
			return;
		}
		if (error != null)
		{
			session.setError(error);
		}
		// The error is set before done, and done before the event, so handlers see both.
		session.setDone(true);
		session.raiseCompleted();
	}
}
