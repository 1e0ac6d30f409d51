package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Represents the collection of message's attachments. 
*/
public class MapiAttachmentCollection extends List<MapiAttachment>
{
	private MapiMessageItemBase owner;

	public MapiAttachmentCollection()
	{
	}

	public MapiAttachmentCollection(MapiMessageItemBase owner)
	{
		this.owner = owner;
	}

	/**
	 * Adds an attached message to attachment collection.
	 * @param attachmentName Specified file name of the attached MapiMessage.
	 * @param mapiMessage Message that should be attached.
	 *
	*/
	public final void add(String attachmentName, MapiMessage mapiMessage)
	{
		addMapiAttachment(createAttachment(attachmentName, mapiMessage, size()));
	}

	/**
	 * Adds an attachment that contains binary file data to attachment collection.
	 * @param longFileName Specified file name of the attachment.
	 * @param fileData The binary data of the attachment.
	 *
	*/
	public final void add(String longFileName, byte[] fileData)
	{
		if (StringHelper.isNullOrEmpty(longFileName))
		{
			throw new ArgumentNullException(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
		}
		if (fileData == null)
		{
			throw new ArgumentNullException(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
		}

		boolean isStoreUnicodeOk = !(owner != null) || owner.isStoreUnicodeOk();
		MapiAttachment attachment = new MapiAttachment(longFileName, fileData, size(), isStoreUnicodeOk ? 1 : 0, false, owner == null ? 0 : owner.getCodePage());
		// 0x0E200003 = PidTagAttachSize
		attachment.setProperty(MapiProperty.createMapiPropertyFromLong(236978179L, attachment.getProperties().containsKey(236978179L) ? attachment.getPropertyCount() : attachment.getPropertyCount() + 4));

		addMapiAttachment(attachment);
		updateIndices();
		if (owner != null)
		{
			owner.updateAttachmentFlag();
		}
	}

	/**
	 * Adds an attachment.
	 * @param attachment The attachment that should be added.
	 *
	*/
	public final void addMapiAttachment(MapiAttachment attachment)
	{
		ArgumentChecks.checkNotNull(attachment, ByteStrings.decode(new byte[]{}));
		if (owner != null)
		{
			attachment.attachToOwner(owner);
		}
		super.addItem(attachment);
		updateIndices();
		if (owner != null)
		{
			owner.updateAttachmentFlag();
		}
	}

	/**
	 * Inserts an item to the collection at the given index.
	 * @param index The index to add the item to.
	 * @param attachment The attached message to insert.
	 *
	*/
	public final void insertMapiAttachment(int index, MapiAttachment attachment)
	{
		ArgumentChecks.checkNotNull(attachment, ByteStrings.decode(new byte[]{}));
		if (owner != null)
		{
			attachment.attachToOwner(owner);
		}
		super.insertItem(index, attachment);
		updateIndices();
	}

	/**
	 * Inserts an item to the collection at the given index.
	 * @param index The index to add the attachment.
	 * @param attachmentName Specified file name of the attached MapiMessage.
	 * @param mapiMessage The attached message.
	 *
	*/
	public final void insert(int index, String attachmentName, MapiMessage mapiMessage)
	{
		insertMapiAttachment(index, createAttachment(attachmentName, mapiMessage, index));
	}

	/**
	 * Replaces an item to the collection at the given index.
	 * @param index The index to add the attachment.
	 * @param attachmentName Specified file name of the attached message.
	 * @param mapiMessage The attached message.
	 *
	*/
	public final void replace(int index, String attachmentName, MapiMessage mapiMessage)
	{
		MapiAttachment oldAtt = get_Item(index);
		MapiAttachment newAtt = createAttachment(attachmentName, mapiMessage, index);
		int renderingPosition = -1;
		// 0x370B0003 = PidTagRenderingPosition
		if (oldAtt.getProperties().containsKey(923467779L))
		{
			renderingPosition = oldAtt.getProperties().get_Item(923467779L).getInt32();
		}
		if (renderingPosition >= 0)
		{
			newAtt.setProperty(MapiProperty.createMapiPropertyFromLong(923467779L, renderingPosition));
		}
		super.removeAt(index);
		insertMapiAttachment(index, newAtt);
	}

	/**
	 * Removes the <see cref="MapiAttachment"/> item at the specified index in the collection.
	 * @param index Index of the removing attachment.
	 *
	*/
	@Override
	public final void removeAt(int index)
	{
		super.removeAt(index);
		updateIndices();
	}

	/**
	 * Removes an attachment from the collection.
	 * @param attachment The attachment that should be removed.
	 * @return True if the specified item has been removed; otherwise, false.
	*/
	public final boolean removeMapiAttachment(MapiAttachment attachment)
	{
		boolean tempVar = super.removeItem(attachment);
		boolean result = tempVar;
		if (result)
		{
			updateIndices();
		}
		return result;
	}

	/**
	 * Checks if attachment contains a specified name.
	 * @param fileName The file name.
	 * @return True if attachment contains a specified name, otherwise  - false.
	*/
	final boolean containsFileName(String fileName)
	{
		for (MapiAttachment attachment :this)
		{
			if (StringHelper.areEqual(attachment.getLongFileName(), fileName) || StringHelper.areEqual(attachment.getFileName(), fileName))
			{
				return true;
			}
		}
		return false;
	}

	final MapiAttachment insertMessage(String attachmentName, MapiMessage mapiMessage, int index)
	{
		MapiAttachment attachment = createAttachment(attachmentName, mapiMessage, index);
		insertMapiAttachment(index, attachment);
		return attachment;
	}

	final MapiAttachment createAttachment(String attachmentName, MapiMessage mapiMessage, int newIndex)
	{
		if (mapiMessage == null)
		{
			throw new ArgumentNullException(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
		}

		boolean storeUnicodeOk = !(owner != null) || owner.isStoreUnicodeOk();

		if (owner != null)
		{
			mapNamedProperties(mapiMessage);
		}

		return new MapiAttachment(StringHelper.isNullOrEmpty(attachmentName) ? mapiMessage.getSubject() : attachmentName, mapiMessage, newIndex, storeUnicodeOk ? 1 : 0, false);
	}

	private void updateIndices()
	{
		for (int index = 0; index < this.size(); index++)
		{
			// 0x0E210003 = PidTagAttachNumber
			get_Item(index).setProperty(MapiProperty.createMapiPropertyFromLong(237043715L, (long)index));
		}
	}

	private void mapNamedProperties(MapiMessage currentMapiMessage)
	{
		List<Long> remove = new List<Long>();
		List<MapiNamedProperty> readd = new List<MapiNamedProperty>();
		MapiPropertyCollection namedProperties = owner.getNamedProperties();

		for (MapiProperty p : (IGenericCollection<MapiProperty>) currentMapiMessage.getNamedProperties().getValues())
		{
			MapiNamedProperty np = (MapiNamedProperty)p;

			if (namedProperties.containsKey(np.getTag()))
			{
				MapiNamedProperty expProp = (MapiNamedProperty)namedProperties.get_Item(np.getTag());
				if (expProp.internalGuid().equals(np.internalGuid().copy()) && expProp.getKind() == np.getKind() && expProp.numericId == np.numericId && StringHelper.areEqual(expProp.getNameId(), np.getNameId()))
				{
					continue;
				}
			}
			remove.addItem(np.getTag());
			np.setPropertyId(owner.getNamedPropertyMapping().getNextAvailablePropertyId(np.getDataType()));
			readd.addItem(np);

			if (np.getKind() == 0)
			{
				owner.getNamedPropertyMapping().addMapping(np, np.numericId & 0x00000000FFFFFFFFL, np.internalGuid().copy());
			}
			else
			{
				owner.getNamedPropertyMapping().addMapping(np, np.getNameId(), np.internalGuid().copy());
			}
		}

		for (long del : remove)
		{
			currentMapiMessage.getProperties().remove(del);
		}

		for (MapiNamedProperty prop : readd)
		{
			currentMapiMessage.setProperty(prop);
		}
	}

	final void copyTo(MapiAttachmentCollection destination)
	{
		for (MapiAttachment attachment : this)
		{
			destination.addMapiAttachment(attachment.copyAttachment());
		}
	}
}
