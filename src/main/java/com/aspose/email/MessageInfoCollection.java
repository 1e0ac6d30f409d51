package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * Represents a collection of MessageInfo objects: the messages of a folder.
*/
public class MessageInfoCollection extends List<MessageInfo>
{
	/**
	 * Initializes a new instance of the MessageInfoCollection class.
	*/
	public MessageInfoCollection()
	{
	}
}
