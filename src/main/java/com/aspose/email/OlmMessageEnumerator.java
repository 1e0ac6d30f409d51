/*
 * Walks the child tags of one OLM folder and turns each into a MapiMessage. hasNext does all the
 * work: it loads the folder's bytes and tag tree on demand through loadFolder, picks a converter
 * by the child's tag name, fills attachment data from the archive, and advances index. next only
 * returns the message that hasNext just built, so hasNext must run before each next, and two calls
 * to next return the same message. reset is not supported and dispose does nothing.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;

/// Enumerates the messages stored in an OLM folder.
class OlmMessageEnumerator implements IGenericEnumerable<MapiMessage>, IGenericEnumerator {

    private final OlmArchiveReader reader;
    private final OlmFolder folder;
    /**
     * Position of the next child of folderNode to convert; loadFolder sets it back to zero.
     */
    private int index = 0;
    private MapiMessage current;
    /**
     * Raw bytes of the folder entry, handed to each converter together with its child tag.
     */
    private byte[] folderData;
    private TnefAttribute2 folderNode;

    /**
     * Tag names in a fixed order; the position indexOf returns selects the converter case in
     * hasNext, and any other result falls into the default case and throws.
     */
    private static final com.aspose.email.internal.hu.ExtensionTable messageTypeMap;

    static {
        // Maps the tag name of a folder child to a converter.
        messageTypeMap = new com.aspose.email.internal.hu.ExtensionTable(
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}));
    }

    /// Initializes a new instance of the OlmMessageEnumerator class.
    public OlmMessageEnumerator(OlmArchiveReader reader, OlmFolder folder) {
        this.reader = reader;
        this.folder = folder;
    }

    @Override
    public final void dispose() {
    }

    @Override
    public final boolean hasNext() {
        // The folder is loaded only when no tree is held yet or every child has been used; a true
        // result from loadFolder guarantees a child exists at index zero.
        if ((folderNode != null && folderNode.getChildren().size() > index) || this.loadFolder()) {
            this.current = null;
            switch (messageTypeMap.indexOf(folderNode.getChildren().get_Item(index).getTagName())) {
                case 0:
                    this.current = new ContactConverter(folderNode.getChildren().get_Item(index), folderData).toMapiMessage();
                    break;
                case 1:
                    this.current = new AppointmentConverter(folderNode.getChildren().get_Item(index), folderData).getMapiMessage();
                    break;
                case 2:
                    this.current = new TaskConverter(folderNode.getChildren().get_Item(index), folderData).toMapiMessage();
                    break;
                case 3:
                    this.current = new MapiConverter(folderNode.getChildren().get_Item(index), folderData).toMapiMessage();
                    break;
                case 4:
                    this.current = new TnefMessageConverter(folderNode.getChildren().get_Item(index), folderData).toMapiMessage();
                    break;
                default:
                    throw new NotImplementedException();
            }

            // Load attachment data
            if (this.current.getAttachments().size() > 0) {
                for (int i = 0; i < this.current.getAttachments().size(); i++) {
                    MapiAttachment item = this.current.getAttachments().get_Item(i);
                    String attachProp =
                            item.getPropertyString(
                                    KnownPropertyList.FLAT_URL_NAME.getTag());

                    // Attachments without a flat URL name keep whatever data the converter gave
                    // them.
                    if (attachProp != null) {
                        OlmStreamData data = this.reader.readEntryByPath(attachProp);

                        // For this MIME tag the entry is parsed as a full mail message and
                        // converted to an embedded MAPI message in Unicode format; the old
                        // attachment is removed from its slot and the embedded one is added under
                        // the message subject. Any other tag gets the entry bytes as binary
                        // attachment data.
                        if (ByteStrings.decode(new byte[]{}).equals(item.getMimeTag())) {
                            MailMessage attachedMail = MailMessage.loadFromStreamInternal(new MemoryStream(data.getBytes()));
                            MapiMessage attachedMapi = MapiMessage.fromMailMessage(attachedMail, MapiConversionOptions.getUnicodeFormat());

                            this.current.getAttachments().removeAt(i);
                            this.current.getAttachments().add(attachedMail.getSubject(), attachedMapi);
                        } else {
                            this.current.getAttachments().get_Item(i).setProperty(KnownPropertyList.ATTACH_DATA_BINARY, data.getBytes());
                        }
                    }
                }
            }

            // Advances only after the message is fully built, so a conversion that throws leaves
            // index on the same child.
            this.index++;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Positions the reader on the folder, reads the entry at the start offset of the current
     * range, and parses its first tag as the folder node. Returns false if the reader cannot move
     * to the folder or the folder node has no children.
     */
    private boolean loadFolder() {
        index = 0;

        if (this.reader.moveToFolder(this.folder)) {
            OlmStreamData data = null;
            if (com.aspose.email.internal.hu.TypeCast.is(this.reader.getCurrentEntry(), ImapMessageRange.class)) {
                ImapMessageRange item = (ImapMessageRange) this.reader.getCurrentEntry();
                data = this.reader.readEntryAt(item.getStart());
            }

            // Also thrown when the current entry is not an ImapMessageRange, because data then
            // stays null.
            if (data == null) throw new InvalidOperationException();

            this.folderData = data.getBytes();

            // Move over headers
            this.folderNode = new TagParser(this.folderData).readNextTag();

            // Valid folder is expected to have at least one child
            if (this.folderNode != null && this.folderNode.getChildren().size() > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void reset() {
        throw new NotImplementedException();
    }

    public final MapiMessage getCurrent() {
        return this.current;
    }

    // Implement the interface method
    @Override
    public final IGenericEnumerator<MapiMessage> iterator() {
        // Returns this same object, so only one pass is possible and separate iterations share one
        // position.
        return this;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        return getCurrent();
    }
}
