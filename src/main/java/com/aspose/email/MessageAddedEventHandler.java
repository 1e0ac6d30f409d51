package com.aspose.email;

/**
 <p>Represents the method that handles the MessageAdded event of a folder.</p>
*/
public abstract class MessageAddedEventHandler extends com.aspose.email.system.EventHandler<MessageAddedEventArgs>
{
	/**
	 <p>Called when a message has been added to the folder.</p>
	 @param sender The folder the message was added to.
	 @param e The event data.
	*/
	public abstract void invoke(Object sender, MessageAddedEventArgs e);
}
