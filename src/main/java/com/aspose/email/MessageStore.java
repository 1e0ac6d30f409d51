package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

/** 
 Represents a message store extracted from an Outlook PST file.
*/
public class MessageStore  
{

    private final PackedValue sequenceKey = new PackedValue(33L);
    private MapiPropertyCollection properties;
    private MapiStoreReader source;

    /** 
     Returns the name of the message store.
    */
    public final String getDisplayName()
    {
        String displayName = properties.containsKey(805371935L) ? properties.get_Item(805371935L).getString()
                : properties.containsKey(805371934L) ? properties.get_Item(805371934L).getString() : StringHelper.EMPTY;
        displayName = displayName == null ? StringHelper.EMPTY : displayName;

        return displayName;
    }


    /** 
     Returns a mutable collection of properties that are associated with this message store.
    */
    public final MapiPropertyCollection getProperties()
    {
        return properties;
    }

    /** 
     Returns a value indicating if the message store is password protected.
    */
    public final boolean isPasswordProtected()
    {
        return getProperties().containsKey(1744764931L) && getProperties().get_Item(1744764931L).getLong() != 0;
    }

    /** 
     Returns the store record key data.
     
     @return A byte array object that represnt record key.
    */
    final byte [] getRecordKeyData()
    {
        return properties.containsKey(267976962L) ? properties.get_Item(267976962L).getData() : null;
    }

    /** 
     Return the entry id data of store
     
     @return A byte array that contains data associate with the property of store
    */
    final byte [] getEntryIdData()
    {
        return properties.containsKey(903872770L) ? properties.get_Item(903872770L).getData() : null;
    }

    MessageStore(MapiStoreReader doer) 
	{
		ArgumentChecks.checkNotNull(doer, ByteStrings.decode(new byte[]{}));
		properties = new MapiPropertyCollection();

		source = doer;

		IGenericEnumerator items = source.openPropertyRows();
		while (items.hasNext())
		{
			MapiPropertyRecord record = (MapiPropertyRecord)items.next();
			if (record == null)
				break;
			getProperties().add(record.getTag(), record.getNameProperty());
		}
	}

    /** 
     Validates the password protection set for the PST.
     
     @param password The password to validate.
     @return true if the password matches the expected value; otherwise, false.
    */
    public final boolean isPasswordValid(String password)
    {
        return isPasswordProtected() && getProperties().get_Item(1744764931L).getLong() == (Checksum.compute(TextEncoding.getPasswordEncoding().getBytes(password)) & 0xffffffffL);
    }

    /** 
     Changes the display name of the message store.
     
     @param newName The new name to set.
    */
	public final void changeDisplayName(String newName) {
		String methodName = ByteStrings.decode(new byte[]{});
		if (StringHelper.isNullOrEmpty(newName)) {
			throw new ArgumentNullException(ByteStrings.decode(new byte[]{}),
					ByteStrings.decode(new byte[]{}));
		}

		if (getProperties() == null || getProperties().size() == 0) {
			throw new InvalidOperationException(StringHelper.concat(new String[]{}));
		}

		long displayNameTag = (source.getFormat() == 0) ? 805371935L : 805371934L;
		if (!getProperties().containsKey(displayNameTag)) {
			throw new InvalidOperationException(StringHelper.concat(new String[]{}));
		}

		setProperty(MapiProperty.createMapiPropertyFromBytes(displayNameTag,
				(displayNameTag == 805371935L ? TextEncoding.getUnicode() : TextEncoding.getNameEncoding()).getBytes(newName)));
	}

    /** 
     Changes the password for the PST.
     
     @param password The new password to set.
    */
    public final void changePassword(String password)
    {
        long pswdHash = password == null ? 0L : Checksum.compute(TextEncoding.getPasswordEncoding().getBytes(password));
        setProperty(new MapiProperty(1744764931L, BitConverter.getBytesInt64(pswdHash & 0xffffffffL)));
    }

    /** 
     Sets the specified property to the properties collection of the store.
     
     @param property The property to set.
    */
    public final void setProperty(MapiProperty property)
    {
        ArgumentChecks.checkNotNull(property, ByteStrings.decode(new byte[]{}));
        if (properties.containsKey(property.getTag()))
            properties.get_Item(property.getTag()).updateData(property.getData());
        else
            getProperties().add(property.getTag(), property);

        MapiPropertyCollection propertiesToSet = new MapiPropertyCollection();
        propertiesToSet.add(property.getTag(), property);
        source.loadFolderProperties(sequenceKey, propertiesToSet);

        source.flushStore();
    }

}
