/*
 * A client operation that, when performed, begins a StateReset on itself. It can be built from
 * either a connection or an email client.
 */
package com.aspose.email;

class SessionCommand extends ClientOperation
{
	public SessionCommand(IConnection connection){
		super(ResourceStringDecoder.decode(new byte[]{}), connection);
	}
	public SessionCommand(EmailClient client){
		super(ResourceStringDecoder.decode(new byte[]{}), client);
	}

	@Override
	void perform()
	{
		new StateReset(this).begin();
	}
}
