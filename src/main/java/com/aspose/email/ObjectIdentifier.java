/*
 * Keeps an item's identifiers as named string properties in one dictionary behind a private lock,
 * with getters and setters for the EWS, WebDav and Google ids keyed by ImapConstants fields.
 * Storing a null or blank value removes that id instead of keeping an empty entry.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;

/** 
 Object Identifier.
*/
public class ObjectIdentifier
{
	public ObjectIdentifier()
	{
	}

	ObjectIdentifier(String type, String value)
	{
		properties.addItem(type, value);
	}

	private final Dictionary<String, String> properties = new Dictionary<String, String>();

	/**
	 * Shared by getProperty and setProperty so that the containsKey check and the following read,
	 * add, set or remove happen as one step.
	 */
	private final Object lock = new Object();
	
	/**
	 * Gives null when the name has no entry, which is also the result after an id was set to null
	 * or blank.
	 */
	final String getProperty(String name)
	{
		synchronized (lock)
		{
			return properties.containsKey(name) ? properties.get_Item(name) : null;
		}
	}
	
	/**
	 * A value is blank when null or only whitespace after trimming. For an existing name, blank
	 * removes the entry and anything else replaces it; for a new name, blank adds nothing. The
	 * stored value is the original, untrimmed: "  " removes the key, while " a " is kept as " a ".
	 */
	final void setProperty(String name, String value)
	{
		synchronized (lock)
		{
			if (properties.containsKey(name))
			{
				String text = value;
				if (text == null) {
					text = StringHelper.Empty;
				}
				if (StringHelper.equals(StringHelper.trim(text), StringHelper.Empty))
				{
					properties.removeItemByKey(name);
				}
				else
				{
					properties.set_Item(name, value);
				}
			}
			else
			{
				String text = value;
				if (text == null) {
					text = StringHelper.Empty;
				}
				if (!StringHelper.equals(StringHelper.trim(text), StringHelper.Empty))
				{
					properties.addItem(name, value);
				}
			}
		}
	}

	/** 
	 EWS Id.
	*/
	public final String getEWSId()
	{
		return getProperty(ImapConstants.lineEnd);
	}
	final void setEWSId(String value)
	{
        	setProperty(ImapConstants.lineEnd, value);
	}

	// the EWS id under the names its callers set it by
	final void assignEWSId(String value)
	{
		setEWSId(value);
	}

	final void setValue(String value)
	{
		setEWSId(value);
	}

	/** 
	 WebDav Id.
	*/
	public final String getWebDavId()
	{
		return getProperty(ImapConstants.nilValue);
	}
	final void setWebDavId(String value)
	{
        	setProperty(ImapConstants.nilValue, value);
	}

	/** 
	 Google Id.
	*/
	public final String getGoogleId()
	{
		return getProperty(ImapConstants.separator);
	}
	final void setGoogleId(String value)
	{
        	setProperty(ImapConstants.separator, value);
	}

	// the change key and the folder id of the item on an Exchange server
	private String changeKey;
	/**
	 * Unlike the ids above, these two are plain fields, not held in the dictionary and not guarded
	 * by the lock.
	 */
	private String folderId;

	final void setChangeKey(String value)
	{
		changeKey = value;
	}

	final void setFolderId(String value)
	{
		folderId = value;
	}

}
