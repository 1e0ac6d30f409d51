package com.aspose.email;

/**
 * <p>An object of a message (the message, an attachment, a recipient) that holds properties.</p>
 */
public interface IMessageObjectPropertyContainer
{
	/**
	 * <p>Gets the properties of the object.</p>
	 */
	MessageObjectPropertiesCollection getProperties();
}
