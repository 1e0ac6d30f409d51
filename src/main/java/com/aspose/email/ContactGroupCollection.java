package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 Represents a collection of contact groups.
*/
public class ContactGroupCollection extends Collection<GoogleContactGroup>
{
	/** Overrides the base method and sets the value for this instance 
 @param index the index of the element to set.
 @param value The value to set.*/
@Override
	protected void setItem(int index, GoogleContactGroup value)
	{
		if (value == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		super.setItem(index, value);
	}

	/** Adds an item to the collection at the specified index. 
 @param index The zero-based index at which the item should be inserted.
 @param item The contact group to insert. The value can not be null.*/
	@Override
	public void insertItem(int index, GoogleContactGroup item){
		if (item == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		super.insertItem(index, item);	
	}
}
