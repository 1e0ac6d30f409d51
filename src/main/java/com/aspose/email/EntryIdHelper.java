package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 Builds and reads the entry identifiers of the items of a personal storage, and the property sets of its folders.
 An entry identifier is 4 bytes of flags (zero), the 16 bytes of the store's record key, and the 4 bytes of the node id.
 */
final class EntryIdHelper
{
	private static final int FLAGS_SIZE = 4;
	private static final int RECORD_KEY_SIZE = 16;
	/**
	 * An entry identifier is 24 bytes: 4 flag bytes, 16 record-key bytes, then 4 bytes of node id
	 * at offset 20.
	 */
	private static final int ENTRY_ID_SIZE = FLAGS_SIZE + RECORD_KEY_SIZE + 4;

	private static final long PR_DISPLAY_NAME_W = 0x3001001FL;
	private static final long PR_CONTENT_COUNT = 0x36020003L;
	private static final long PR_CONTENT_UNREAD = 0x36030003L;
	private static final long PR_SUBFOLDERS = 0x360A000BL;
	private static final long PR_CONTAINER_CLASS_W = 0x3613001FL;

	private EntryIdHelper()
	{
	}

	/**
	 Gets the node id that an entry identifier points to.
	 @param entryId The entry identifier.
	 @return The node id.
	 @throws ArgumentException The entry identifier is too short.
	 */
	static long getNodeId(byte[] entryId)
	{
		if (entryId == null)
			throw new ArgumentNullException("entryId");
		// A longer array is accepted, and only its first 24 bytes are read.
		if (entryId.length < ENTRY_ID_SIZE)
			throw new ArgumentException("The entry identifier is not valid.", "entryId");

		// The node id is little-endian at offset 20. For example, bytes 21 00 20 00 give
		// 0x00200021.
		int offset = FLAGS_SIZE + RECORD_KEY_SIZE;
		// Masking each byte with 0xFFL stops sign extension, so the result stays in 0..0xFFFFFFFF.
		return (entryId[offset] & 0xFFL)
			| ((entryId[offset + 1] & 0xFFL) << 8)
			| ((entryId[offset + 2] & 0xFFL) << 16)
			| ((entryId[offset + 3] & 0xFFL) << 24);
	}

	/**
	 Creates the entry identifier of a node of the store.
	 @param nodeId The node id.
	 @param recordKey The record key of the store.
	 @return The entry identifier.
	 */
	static byte[] createEntryId(PackedValue nodeId, byte[] recordKey)
	{
		// The four flag bytes are never written and stay zero.
		byte[] entryId = new byte[ENTRY_ID_SIZE];
		// With a null key the 16 key bytes stay zero. A shorter key is zero-padded, and a longer
		// one is cut to 16 bytes.
		if (recordKey != null)
			System.arraycopy(recordKey, 0, entryId, FLAGS_SIZE, Math.min(recordKey.length, RECORD_KEY_SIZE));

		// Only the low 32 bits of the packed value are stored; higher bits are dropped.
		long value = nodeId.getPackedValue();
		int offset = FLAGS_SIZE + RECORD_KEY_SIZE;
		entryId[offset] = (byte) value;
		entryId[offset + 1] = (byte) (value >> 8);
		entryId[offset + 2] = (byte) (value >> 16);
		entryId[offset + 3] = (byte) (value >> 24);
		return entryId;
	}

	/**
	 Creates the properties of a new folder: its name, empty item counts, the sub-folders flag and the container class.
	 @param displayName The name of the folder.
	 @param hasSubFolders Whether the folder has sub-folders.
	 @param containerClass The container class; none is set when empty.
	 @return The folder's properties.
	 */
	static MapiPropertyCollection createFolderProperties(String displayName, boolean hasSubFolders, String containerClass)
	{
		MapiPropertyCollection properties = new MapiPropertyCollection();
		// A null name is stored as an empty string, so the name property is always present.
		properties.add(PR_DISPLAY_NAME_W, MapiProperty.createStringProperty(PR_DISPLAY_NAME_W,
			displayName == null ? "" : displayName, TextEncoding.getUnicode()));
		// A new folder starts with zero items and zero unread items.
		properties.add(PR_CONTENT_COUNT, MapiProperty.createMapiPropertyFromLong(PR_CONTENT_COUNT, 0L));
		properties.add(PR_CONTENT_UNREAD, MapiProperty.createMapiPropertyFromLong(PR_CONTENT_UNREAD, 0L));
		// The flag is stored as 1 or 0.
		properties.add(PR_SUBFOLDERS, MapiProperty.createMapiPropertyFromLong(PR_SUBFOLDERS, hasSubFolders ? 1L : 0L));
		// A null or empty class leaves the property out altogether.
		if (containerClass != null && containerClass.length() != 0)
		{
			properties.add(PR_CONTAINER_CLASS_W, MapiProperty.createStringProperty(PR_CONTAINER_CLASS_W,
				containerClass, TextEncoding.getUnicode()));
		}

		return properties;
	}

	/**
	 Gets the properties of an updated message that are new or changed against the stored message.
	 @param stored The message as the store holds it.
	 @param updated The updated message.
	 @return The new and changed properties.
	 */
	static MapiPropertyCollection mergeProperties(MapiMessage stored, MapiMessage updated)
	{
		MapiPropertyCollection changed = new MapiPropertyCollection();
		// Only the tags of the updated message are visited, so a property that only the stored
		// message has never appears in the result.
		for (Long tag : updated.getProperties().get_Keys())
		{
			MapiProperty property = updated.getProperties().get_Item(tag.longValue());
			// With no stored message, every non-null property of the update counts as new.
			MapiProperty old = stored == null ? null : stored.getProperties().get_Item(tag.longValue());
			// Values are compared by their raw data bytes.
			if (property != null && (old == null || !java.util.Arrays.equals(old.getData(), property.getData())))
				changed.add(tag.longValue(), property);
		}

		return changed;
	}

	/**
	 Replaces the 8-bit string properties of the collection by Unicode string properties of the same values,
	 as a Unicode store needs them.
	 @param properties The properties to convert.
	 */
	static void convertToUnicode(MapiPropertyCollection properties)
	{
		if (properties == null)
			return;

		// The tags are copied first because the loop removes and adds entries, which would change
		// the key collection under iteration.
		List<Long> tags = new List<Long>();
		for (Long tag : properties.get_Keys())
		{
			tags.addItem(tag);
		}

		for (Long tag : tags)
		{
			MapiProperty property = properties.get_Item(tag.longValue());
			if (property == null || property.getDataType() != MapiPropertyType.PT_STRING8)
				continue;

			String value = property.getString();
			// The upper 16 bits (the property id) are kept and only the type is replaced. For
			// example, 0x0037001E becomes 0x0037001F.
			long unicodeTag = (tag.longValue() & 0xFFFF0000L) | MapiPropertyType.PT_UNICODE;
			// The 8-bit entry is removed first, so only the Unicode entry remains. A null string
			// becomes an empty string.
			properties.remove(tag.longValue());
			properties.add(unicodeTag, MapiProperty.createStringProperty(unicodeTag,
				value == null ? "" : value, TextEncoding.getUnicode()));
		}
	}
}
