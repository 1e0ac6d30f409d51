/*
 * A session operation that keeps a search query and, when executed, runs one ImapSearchCommand3
 * with itself as the session. It can be built from a connection or a client.
 */
package com.aspose.email;

class ImapSearchRequest extends ImapSessionCommand
{
	private final String query;

	public ImapSearchRequest(IConnection connection, String query)
	{
		super(ResourceStringDecoder.decode(new byte[]{}), connection);
		this.query = query;
	}

	public ImapSearchRequest(EmailClient client, String query)
	{
		super(ResourceStringDecoder.decode(new byte[]{}),
			client);
		this.query = query;
	}
	
	@Override
	void execute()
	{
	
		new ImapSearchCommand3(this, query).run();

	}	
}
