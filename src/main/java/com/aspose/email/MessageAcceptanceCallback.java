package com.aspose.email;

/**
 <p>Represents the method that decides whether a message is taken, e.g. exported to a mailbox file.</p>
*/
public abstract class MessageAcceptanceCallback extends com.aspose.email.system.MulticastDelegate
{
	/**
	 <p>Called for each message.</p>
	 @param message The message.
	 @return true to take the message; false to skip it.
	*/
	public abstract boolean invoke(MapiMessage message);
}
