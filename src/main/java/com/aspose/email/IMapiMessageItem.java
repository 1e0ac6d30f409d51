package com.aspose.email;

/**
 * <p>Base interface for the MAPI items: messages, contacts, calendar items, tasks, notes and the like.</p>
 */
public interface IMapiMessageItem
{
	/**
	 * <p>Gets the message class of the item.</p>
	 */
	String getMessageClass();

	/**
	 * <p>Gets the body of the item.</p>
	 */
	String getBody();

	/**
	 * <p>Sets the body of the item.</p>
	 */
	void setBody(String value);

	/**
	 * <p>Gets the subject of the item.</p>
	 */
	String getSubject();

	/**
	 * <p>Sets the subject of the item.</p>
	 */
	void setSubject(String value);
}
