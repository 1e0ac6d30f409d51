/*
 * Reads one entry of a MAPI storage tree. readProperties finds the sub-storage named by the entry,
 * loading it from an embedded OLE stream when needed. It lists that sub-storage's children as
 * StorageProperty or StreamProperty descriptors and passes them to the subclass through
 * applyEntries. The static dispatch helper handles multivalue string and binary tags by reading
 * one value stream and appending it to the container's existing property with that tag.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.io.MemoryStream;

/// Provides methods for reading entries within storage objects.
abstract class PropertyReader2 implements StoragePropertyReader {

    /**
     * Set only on the first readProperties call, to that call's parent storage; later calls keep
     * it.
     */
    public MapiStorage children;

    /// Reads the entries of the storage that belongs to the specified entry.
    /// <param name="storage">A storage containing entries.</param>
    @Override
    public void readProperties(MapiPropertyContainer container, MapiPropertyDescriptor entry, MapiStorage storage) {

        ArgumentChecks.checkNotNull(storage, ByteStrings.decode(new byte[]{}));

        boolean isExist = storage.containsKey(entry.getName());

        // Get the storage that corresponds to the entry.
        MapiStorage containedStorage =
                com.aspose.email.internal.hu.TypeCast
                        .as(storage.getValue(entry.getName()), MapiStorage.class);

        // Create a PropertyList that will contain the list of properties.
        PropertyList properties = new PropertyList();

        // A stream entry without a storage is loaded as an embedded OLE storage.
        if ((entry instanceof StreamProperty) && isExist && containedStorage == null) {
            // The stream's whole buffer is parsed as an in-memory OLE file, and its root storage
            // takes the place of the missing one.
            byte[] stream = storage.getStream(entry.getName()).getBuffer();
            OleStorage ole = new OleStorage(new MemoryStream(stream));
            containedStorage = ole.getRoot();
        }

        // An entry that exists must have resolved to a storage by now, either directly or through
        // the embedded stream.
        if (isExist && containedStorage == null)
            throw new FileCorruptedException(ByteStrings.decode(new byte[]{}));

        // Parse each entry of storage.
        for (String name : containedStorage.getKeys()) {
            Object datum = containedStorage.getValue(name);

            boolean isStorage = (datum instanceof MapiStorage);

            // Create a DirectoryEntry.
            DirectoryEntry directoryEntry = new DirectoryEntry();
            // As in OLE compound files, object type 1 marks a storage and 2 a stream, matching the
            // descriptor class added below.
            directoryEntry.objectType = isStorage ? 1 : 2;
            directoryEntry.name = name.toString();

            // Add it to properties list.
            if (isStorage) {
                properties.addEntry(new StorageProperty(directoryEntry.duplicate()));
            } else {
                // Every child that is not a storage is cast to a MemoryStream; its length becomes
                // the stream size that getLength reports later.
                MemoryStream stream = ((MemoryStream) datum);

                directoryEntry.streamSize = stream.getLength();
                properties.addEntry(new StreamProperty(directoryEntry.duplicate()));
            }
        }
        if (children == null) {
            children = storage;
        }
        // Subclasses receive the scanned sub-storage, not the parent, so their stream lookups
        // resolve names among the entry's own children.
        applyEntries(container, entry, properties, containedStorage);
    }

    protected abstract void applyEntries(MapiPropertyContainer container, MapiPropertyDescriptor entry,
                                         PropertyList list, MapiStorage storage);

    static boolean dispatch(StoragePropertyReader parser, MapiPropertyContainer container, MapiPropertyDescriptor property, MapiStorage config) {
        // Only the low 16 bits of the tag choose a handler; any other type returns false.
        switch ((int) (parser.getTag() & 0xFFFF)) {
            case 4126: // multivalue 8-bit string
            case 4127: // multivalue unicode
            {
                if (appendStringValue(container, property, config, parser.getTag())) {
                    return true;
                }
                break;
            }
            case 4354: // multivalue binary
            {
                if (appendBinaryValue(container, property, config, parser.getTag())) {
                    return true;
                }
                break;
            }
        }
        return false;
    }

    static private boolean appendStringValue(MapiPropertyContainer container, MapiPropertyDescriptor property,
                                             MapiStorage storage, long tagId) {
        // A name of exactly 29 characters is accepted unchecked; any other name must start with a
        // prefix formatted from the tag, or false is returned.
        if (property.getName().length() != 29)
        {
            String expected = StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{Long.valueOf(tagId)});
            if (!StringHelper.startsWith(property.getName(), expected)) {
                return false;
            }
        }

        MapiProperty target = container.getProperties().get_Item(tagId);
        int codePage = container.getCodePage();
        // With no property of this tag in the container, true is still returned, so the stream
        // counts as handled while nothing is added.
        if (target != null) {
            byte[] bytes = storage.getStream(property.getName()).getBuffer();
            // A temporary property wraps the raw stream bytes so getString can decode them with
            // the container's code page.
            MapiProperty data = new MapiProperty(property.getName(), tagId, 6L, null);
            data.setRawValue(bytes);

            target.getMVEntries().addItem(data.getString(codePage));
            // The 8-byte length field gets only its first 4 bytes set, to the entry count times 4;
            // for example, after the third value it holds 12.
            byte[] lengthBytes = new byte[8];
            Array.copy(Array.boxing(BitConverter.getBytesInt32(target.getMVEntries().size() * 4)), 0,
                    Array.boxing(lengthBytes), 0, 4);
            target.setLengthBytes(lengthBytes);
        }
        return true;
    }

    static private boolean appendBinaryValue(MapiPropertyContainer container, MapiPropertyDescriptor property,
                                             MapiStorage storage, long tagId) {
        if (property.getName().length() != 29)
        {
            String expected = StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{Long.valueOf(tagId)});
            if (!StringHelper.startsWith(property.getName(), expected)) {
                return false;
            }
        }

        MapiProperty target = container.getProperties().get_Item(tagId);
        if (target != null) {
            byte[] bytes = storage.getStream(property.getName()).getBuffer();
            MapiProperty data = new MapiProperty(property.getName(), tagId, 6L, null);
            data.setRawValue(bytes);

            // The temporary property's data bytes are appended rather than a decoded string.
            target.getMVEntries().addItem(data.getData());
            byte[] lengthBytes = new byte[8];
            // Same length rule as for strings: the entry count times 4 in the first 4 bytes.
            Array.copy(Array.boxing(BitConverter.getBytesInt32(target.getMVEntries().size() * 4)), 0,
                    Array.boxing(lengthBytes), 0, 4);
            target.setLengthBytes(lengthBytes);
        }
        return true;
    }
}
