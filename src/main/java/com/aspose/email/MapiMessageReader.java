/*
 * Opens an MSG compound file from a path or stream and turns the entries under its root storage
 * into a MapiMessage or an attachment collection. Each read builds one descriptor per root entry,
 * gets a reader from the parser factory by entry name, and lets PropertyReader2 or that reader
 * fill a fresh message. The named-property mapping given to each new message must be set before
 * reading to take effect. saveToFile removes matching entries from the opened root in memory and
 * then writes it out, so reads after it see the reduced storage.
 */
package com.aspose.email;

import com.aspose.email.internal.core.DisposeHelper;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.Closeable;
import java.io.InputStream;

/**
 * Represents MSG file reader. This class cannot be inherited.
 */
public final class MapiMessageReader implements IDisposable, Closeable {
    /**
     * Root captured once at construction; both read methods walk its keys.
     */
    private final MapiStorage storage;
    private final OleStorage reader;
    /**
     * Starts as an empty TaggedBlob and is passed to every message these reads create.
     */
    private TaggedBlob namedPropertyMapping;
    private boolean disposed;

    /**
     * Initializes a new instance of MapiMessageReader.
     * 
     * @param fileName
     *            Path to the msg file.
     */
    public MapiMessageReader(String fileName) {
        namedPropertyMapping = new TaggedBlob();
        // A null or empty path is rejected before any file is opened.
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentException(ByteStrings.decode(new byte[] {}));
        }
        reader = new OleStorage(fileName);
        storage = reader.getRoot();
    }

    /**
     * Initializes a new instance of MapiMessageReader.
     * 
     * @param inputStream
     *            The input stream.
     */
    public MapiMessageReader(InputStream inputStream) {
        this(Stream.fromJava(inputStream));
    }

    /**
     * Initializes a new instance of MapiMessageReader.
     * 
     * @param inputStream
     *            The input stream.
     */
    MapiMessageReader(Stream inputStream) {
        namedPropertyMapping = new TaggedBlob();
        // Null is rejected before OleStorage is built, so no storage is opened for it.
        if (inputStream == null) {
            throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
        }

        reader = new OleStorage(inputStream);
        storage = reader.getRoot();
    }

    /**
     * Reads MapiMessage instance from the msg file.
     * 
     */
    public final MapiMessage readMessage() {
        // A new message is created on each call with the current mapping, so repeated calls give
        // separate messages.
        MapiMessage message = MapiMessage.createFromSource(namedPropertyMapping);
        PropertyList listElements = new PropertyList();
        for (String Key : storage.getKeys()) {
            Object contents = storage.getValue(Key);
            // Sub-storages become StorageProperty entries of object type 1; any other value is
            // cast to MemoryStream and becomes a StreamProperty of type 2 carrying its length, so
            // a value of another type would fail the cast.
            boolean createStream = contents instanceof MapiStorage;
            DirectoryEntry descriptor = new DirectoryEntry();
            descriptor.objectType = createStream ? 1 : 2;
            descriptor.name = Key.toString();

            MapiPropertyDescriptor myEntry = null;
            if (createStream) {
                myEntry = new StorageProperty(descriptor.duplicate());
                listElements.addEntry(myEntry);
            } else {
                descriptor.streamSize = ((MemoryStream) contents).getLength();
                myEntry = new StreamProperty(descriptor.duplicate());
                listElements.addEntry(myEntry);
            }
        }
        if (listElements.size() > 0) {
            for (int i = 0; i < listElements.size(); i++) {
                MapiPropertyDescriptor descripter = listElements.get_Item(i);
                // The parser is chosen by entry name; PropertyReader2.dispatch is tried first, and
                // the reader's own readProperties runs only when dispatch returns false.
                MapiParserFactory map = MapiParserFactory.getInstance();
                StoragePropertyReader reader = map.createParser(descripter.getName());
                if (!PropertyReader2.dispatch(reader, message, descripter, storage)) {
                    reader.readProperties(message, descripter, storage);
                }
            }
        }
        return message;
    }

    /**
     * Reads attachments referred by the MapiMessage instance from the msg
     * file.
     * 
     */
    public final MapiAttachmentCollection readAttachments() {
        // The message here serves only as a holder; just its attachment collection is returned.
        MapiMessage message = MapiMessage.createFromSource(namedPropertyMapping);
        PropertyList listElements = new PropertyList();
        for (String Key : storage.getKeys()) {
            Object contents = storage.getValue(Key);
            boolean createStream = contents instanceof MapiStorage;
            DirectoryEntry descriptor = new DirectoryEntry();
            descriptor.objectType = createStream ? 1 : 2;
            descriptor.name = Key.toString();

            MapiPropertyDescriptor myEntry = null;
            // Only sub-storages whose names have the given prefix are read; streams and all other
            // storages are skipped, and the null check runs before hasPrefix.
            if (createStream && descriptor.name != null
                    && StringHelper.hasPrefix(descriptor.name, ByteStrings.decode(new byte[] {}))) {
                myEntry = new StorageProperty(descriptor.duplicate());
                listElements.addEntry(myEntry);
            }
        }
        for (MapiPropertyDescriptor item : listElements) {
            MapiPropertyDescriptor descripter = item;
            MapiParserFactory map = MapiParserFactory.getInstance();
            StoragePropertyReader reader = map.createParser(descripter.getName());
            if (!PropertyReader2.dispatch(reader, message, descripter, storage)) {
                reader.readProperties(message, descripter, storage);
            }
        }
        return message.getAttachments();
    }

    /**
     * Save to msg file.
     * 
     * @param fileName
     *            Path to the file.
     */
    final void saveToFile(String fileName) {
        // remove matching entries from storage
        IGenericEnumerator keys = reader.getRoot().getKeys().iterator();
        // Matching keys are gathered first and removed afterwards, so the root is not changed
        // while its keys are being iterated.
        StringCollection toBeRemove = new StringCollection();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            // Compares the first 17 characters of the key with the decoded name, ignoring case; a
            // result of 0 marks the entry for removal.
            if (StringHelper.compare(key, 0, ByteStrings.decode(new byte[] {}), 0, 17, true) == 0) {
                toBeRemove.addItem(key);
            }
        }
        for (String key : toBeRemove) {
            reader.getRoot().removeItemByKey(key);
        }
        // Write file
        FileStream fs = new FileStream(fileName, 2);

        // The whole modified storage is written, and the file stream is disposed in finally even
        // when saving or metering throws.
        try {
            reader.save(fs);
            if (MeteredLicenseState.isActive()) {
                Metered.meterStream(fs);
            }
        } finally {
            if (fs != null) {
                fs.dispose();
            }
        }
    }

    /**
     * Reads the attachments, then saves the file.
     * 
     * @param fileName
     *            Path to the file.
     */
    final MapiAttachmentCollection readAttachmentsAndSave(String fileName) {
        // Attachments are read first, before saveToFile removes entries from the root storage.
        MapiAttachmentCollection files = readAttachments();
        saveToFile(fileName);
        return files;
    }

    /**
     * Releases all resources used by the current instance of the
     * MapiMessageReader class.
     * 
     */
    @Override
    public final void dispose() {
        // Marks the instance disposed and asks the runtime to skip finalization.
        markDisposed(true);
        DisposeHelper.suppressFinalize(this);
    }

    @Override
    public void close() {
        // Lets try-with-resources close the reader through the same dispose path.
        dispose();
    }

    private void markDisposed(boolean disposed) {
        // Sets the flag once; later calls leave it set.
        if (!this.disposed) {
            this.disposed = true;
        }
    }

    /**
     * Set named property mapping information
     * 
     * @param namedPropertyMapping
     *            The named property mapping.
     */
    final void setNamedPropertyMapping(TaggedBlob namedPropertyMapping) {
        // Replaces the mapping that later readMessage and readAttachments calls pass to the
        // messages they create.
        this.namedPropertyMapping = namedPropertyMapping;
    }

    // the names the message class gives the members above
    final void setMessageSource(TaggedBlob source) {
        setNamedPropertyMapping(source);
    }

    /**
     * Returns the attachments that were read before the file is written.
     */
    final MapiAttachmentCollection removeAttachments(String fileName) {
        return readAttachmentsAndSave(fileName);
    }

    /**
     * Writes the file with matching entries removed but reads no attachments.
     */
    final void destroyAttachments(String fileName) {
        saveToFile(fileName);
    }
}
