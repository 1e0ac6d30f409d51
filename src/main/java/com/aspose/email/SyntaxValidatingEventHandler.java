package com.aspose.email;

/**
 <p>Represents the method that handles the SyntaxValidating event of an EmailValidator.</p>
*/
public abstract class SyntaxValidatingEventHandler extends com.aspose.email.system.EventHandler<SyntaxValidatingEventArgs>
{
	/**
	 <p>Called before the syntax of an address is checked.</p>
	 @param sender The validator.
	 @param e The event data.
	*/
	public abstract void invoke(Object sender, SyntaxValidatingEventArgs e);
}
