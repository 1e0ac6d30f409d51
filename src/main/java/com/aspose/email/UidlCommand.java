package com.aspose.email;

import com.aspose.email.internal.b.IntParser;

//Represents a command that executes the UIDL command.
class UidlCommand extends StreamTask
{
	// The extracted list of messages returned by the POP3 server.
	private volatile UidlTable table;
	private boolean suppressResult = false;

	/** 
	 Initializes a new instance of the UidlCommand class.
	 
	 @param session The POP3 session that the command will use.
	*/
	public UidlCommand(ImapSession session)
	{
		super(ResourceStringDecoder.decode(new byte[]{}), false, session);
	}

	// a POP3 command: its session is the POP3 connection
	@Override
	public Pop3Connection getSession()
	{
		return (Pop3Connection) getConnectionBase();
	}

	// UIDL with a message number is answered by one "+OK n uid" line, without one by a listing
	private boolean isSingleMessage()
	{
		return getArguments() != null;
	}

	/**
	 Gets the table of message numbers and unique ids parsed from the response.
	*/
	public UidlTable getTable()
	{
		return table;
	}

	/** 
	 Handles the completion of the command.
	*/
	@Override
	public void processResponse()
	{
		if (getResponseLines() == null || getResponseLines().length < 1)
		{
			throw new Pop3Exception("The server returned an invalid response to the UIDL command.");
		}

		// Extract the response lines.
		table = new UidlTable();

		if (getResponseLines()[0].getKind() == 1)
		{
			int numTokens = isSingleMessage() ? 3 : 2;
			for (ChunkBuffer line : getResponseLines())
			{
				String[] tokens = new String[3];
				if (numTokens == new ResponseTokenizer(line.getText()).nextTokens(tokens.length, tokens))
				{
					try
					{
						switch (numTokens)
						{
							case 2:
								if (!ResourceStringDecoder.decode(new byte[]{}).equals(tokens[0]))
								{
									// id uid
									table.add(IntParser.parseInt(tokens[0]), tokens[1]);
								}
								break;

							case 3:
								if (ResourceStringDecoder.decode(new byte[]{}).equals(tokens[0]))
								{
									table.add(IntParser.parseInt(tokens[1]), tokens[2]);
								}
								break;

						}
					}
					catch (RuntimeException ex)
					{
						throw new Pop3Exception("The server returned an invalid response to the UIDL command.");
					}
				}
			}
		}

		if (!suppressResult)
			getSession().setUidlTable(table);
	}
}
