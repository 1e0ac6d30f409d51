package com.aspose.email;

/**
 <p>Represents the method that handles the DomainValidating event of an EmailValidator.</p>
*/
public abstract class DomainValidatingEventHandler extends com.aspose.email.system.EventHandler<DomainValidatingEventArgs>
{
	/**
	 <p>Called before the domain of an address is checked.</p>
	 @param sender The validator.
	 @param e The event data.
	*/
	public abstract void invoke(Object sender, DomainValidatingEventArgs e);
}
