package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.collections.generic.List;

/**
 
 Represents a collection of Pop3MessageInfo.
 
*/
public final class Pop3MessageInfoCollection extends List<Pop3MessageInfo>
{
	/**
	 
	 Initializes a new instance of the Pop3MessageInfoCollection class.
	 
*/
	public Pop3MessageInfoCollection()
	{
	}

	/**
	 
	 Gets the message info with the unique id, or null when the collection holds none.
	 
*/
	public final Pop3MessageInfo getMessage(String uniqueId)
	{
		// A linear search in list order; when unique ids repeat, the first match wins.
		for (Pop3MessageInfo info : this)
		{
			if (StringHelper.equals(info.getUniqueId(), uniqueId))
			{
				return info;
			}
		}
		return null;
	}

	/**
	 
	 Gets the message info with the sequence number, or null when the collection holds none.
	 
*/
	public final Pop3MessageInfo getMessage(int sequenceNumber)
	{
		for (Pop3MessageInfo info : this)
		{
			// Compared exactly, and the first match in list order is returned.
			if (info.getSequenceNumber() == sequenceNumber)
			{
				return info;
			}
		}
		return null;
	}
}
