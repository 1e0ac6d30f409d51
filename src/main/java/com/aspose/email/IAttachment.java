package com.aspose.email;

/**
 * <p>An attachment of a message.</p>
 */
public interface IAttachment
{
	/**
	 * <p>Gets the name of the attachment.</p>
	 */
	String getName();

	/**
	 * <p>Sets the name of the attachment.</p>
	 */
	void setName(String value);

	/**
	 * <p>Saves the attachment to a file.</p>
	 */
	void save(String fileName);
}
