package com.aspose.email;

/**
 <p>Represents the method that handles the MailServerValidating event of an EmailValidator.</p>
*/
public abstract class MailServerValidatingEventHandler extends com.aspose.email.system.EventHandler<MailServerValidatingEventArgs>
{
	/**
	 <p>Called before the mail servers of an address are checked.</p>
	 @param sender The validator.
	 @param e The event data.
	*/
	public abstract void invoke(Object sender, MailServerValidatingEventArgs e);
}
