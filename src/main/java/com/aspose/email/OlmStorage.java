/*
 * Opens an archive from a file name or stream through one shared archive reader and exposes its
 * folders, messages and conversion to MapiMessage. The public constructors read the folder list at
 * once, while fromFile and fromStream leave it unread until getFolders or getFolder runs.
 * extractMapiMessage rereads an item's entry using the range and index kept in an OlmMessageInfo,
 * converts it according to its kind and then fills in attachment data. dispose and close release
 * the reader and leave the field null.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.Closeable;
import java.io.InputStream;

public class OlmStorage implements IDisposable, Closeable {
	private OlmArchiveReader reader;
	/**
	 * Stays null after fromFile or fromStream until folders are first loaded; getFolders replaces
	 * it on every call.
	 */
	private List<OlmFolder> folders = null;

	public OlmStorage(String fileName)
	{
		this(fileName, true);
	}

	public OlmStorage(InputStream stream)
	{
		this(Stream.fromJava(stream));
	}

	OlmStorage(Stream stream)
	{
		this(stream, true);
	}

	/**
	 * When initFolderHierarchy is false only the reader is opened, which is how fromFile defers
	 * the folder scan.
	 */
	private OlmStorage(String fileName, boolean initFolderHierarchy)
	{
		if (StringHelper.isNullOrEmpty(fileName)) {
			throw new ArgumentNullException(
					ResourceStringDecoder.decode(new byte[] {}),
							ResourceStringDecoder.decode(new byte[] {}));
		}

		// If opening or the folder scan throws, any reader already created is disposed before the
		// exception is rethrown.
		try {
			reader = new OlmArchiveReader(fileName);
			if (initFolderHierarchy) {
				folders = reader.readFolders();
			}
		} catch (RuntimeException ex) {
			if (reader != null) {
				reader.dispose();
			}
			throw ex;
		}
	}

	/**
	 * Same open-then-scan sequence as the file constructor, with the same cleanup on failure.
	 */
	private OlmStorage(Stream stream, boolean initFolderHierarchy) {
		if (stream == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
        }

		try {
	        reader = new OlmArchiveReader(stream);
			if (initFolderHierarchy) {
	        	folders = reader.readFolders();
			}
		} catch (RuntimeException ex) {
	        if (reader != null) {
	        	reader.dispose();
	        }
			throw ex;
		}
	}

	/**
	 * Returns the cached field without reading; after fromFile or fromStream it holds nothing
	 * until getFolders or getFolder has run.
	 */
	public final java.util.List<OlmFolder> getFolderHierarchy()
	{
		return List.toJava(getCachedFolders());
	}

	List<OlmFolder> getCachedFolders() {
		return folders;
	}

	public static OlmStorage fromFile(String fileName)
	{
		return new OlmStorage(fileName, false);
	}

	public static OlmStorage fromStream(InputStream stream) {
		return openStream(Stream.fromJava(stream));
	}

	static OlmStorage openStream(Stream stream) {
		return new OlmStorage(stream, false);
	}

	public final java.util.List<OlmFolder> getFolders()
	{
		return List.toJava(loadFolders());
	}

	/**
	 * Always reads the folders again and replaces the cache, so getFolder afterwards returns
	 * objects from the new read, not earlier ones.
	 */
	List<OlmFolder> loadFolders() {
		folders = reader.readFolders();
		return folders;
	}

	public final OlmFolder getFolder(String name, boolean ignoreCase)
	{
		// Loads only when nothing is cached, so it can return folders from an earlier read.
		if (folders == null) {
			folders = this.loadFolders();
		}

		// Only the folders in this list are searched, not their subfolders, and the first name
		// match wins.
		for (OlmFolder folder : folders) {
			// 5: ordinal, ignoring case; 4: ordinal
			if (StringHelper.areEqual(
					folder.getName(),
					name,
					ignoreCase ? (short) 5
							: (short) 4)) {
				return folder;
			}
		}

		return null;
	}

	public final MapiMessage extractMapiMessage(OlmMessageInfo messageInfo)
	{
        // The entry is reread from the start of the item's range so the message is built from the
        // full data rather than the summary.
        OlmStreamData messageData = reader.readEntryAt(messageInfo.item.getStart());
		if (messageData == null) {
			throw new InvalidOperationException();
		}

		TnefAttribute2 messageXml = (new TagParser(messageData.getBytes())).readNextTag();

		// An entry whose data yields no tag gives null rather than throwing.
		if (messageXml != null) {
			MapiMessage message = null;

			// The child at the stored index decides which converter builds the message; a name
			// outside the five known positions throws.
			switch (propertyKeyMap.indexOf(messageXml.getChildren()
					.get_Item(messageInfo.index).getName()))
			{
			case 0:
				message = (new OlmStickyNoteConverter(messageXml.getChildren()
						.get_Item(messageInfo.index), messageData.getData())).convert();
				break;
			case 1:
				message = (new ContactConverter(messageXml.getChildren()
						.get_Item(messageInfo.index), messageData.getBytes())).toMapiMessage();
				break;
			case 2:
				message = (new OlmTaskConverter(messageXml.getChildren()
						.get_Item(messageInfo.index), messageData.getData())).convert();
				break;
			case 3:
				message = (new AppointmentConverter(messageXml.getChildren()
						.get_Item(messageInfo.index), messageData.getBytes())).getMapiMessage();
				break;
			case 4:
				message = (new TnefMessageConverter(messageXml.getChildren()
						.get_Item(messageInfo.index), messageData.getBytes())).toMapiMessage();
				break;
			default:
				throw new NotImplementedException();
			}

			if (message.getAttachments().size() > 0) {
				for (int i = 0; i < message.getAttachments().size(); i++) {
					MapiAttachment attachment = message.getAttachments().get_Item(i);
					String id = attachment
							.getPropertyString(KnownPropertyList.FLAT_URL_NAME.getTag());

					// Attachments without a flat URL name are left as the converter produced them.
					if (id != null) {
						// The id links the attachment to the entry recorded under it in the
						// summary's attachment map.
						OlmStreamData attachmentData = this.reader.readEntry(
								messageInfo.getAttachments()
										.get_Item(id));

						// Attachments with this MIME tag are parsed as mail messages: the original
						// is removed and an embedded MapiMessage, named by the parsed subject, is
						// added. All others simply receive the entry's bytes as binary data.
						if (ResourceStringDecoder.decode(new byte[] {}).equals(
                                attachment.getMimeTag())) {
							MailMessage eml =
									MailMessage.loadFromStreamInternal(new MemoryStream(attachmentData.getData()));
							MapiMessage msg =
									MapiMessage.fromMailMessage(eml, MapiConversionOptions.getUnicodeFormat());

							message.getAttachments().removeAt(i);
							message.getAttachments().add(eml.getSubject(), msg);
						} else {
							message.getAttachments().get_Item(i).setProperty(
							    KnownPropertyList.ATTACH_DATA_BINARY, attachmentData.getData());
						}
					}
				}
			}

			return message;
		}

        return null;
	}

	/**
	 * The folder is required, and the returned enumerator shares this storage's reader, so it
	 * should be used before dispose.
	 */
	public final IGenericEnumerable<MapiMessage> enumerateMessages(OlmFolder folder)
	{
		if (folder == null) {
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[] {}));
		}

		return new OlmMessageEnumerator(reader, folder);
	}

    @Override
    public final void dispose()
    {
        dispose(true);
    }

    @Override
    public void close() {
    	dispose();
    }

    /**
     * dispose(false) only drops the reference without disposing the reader; either way the field
     * ends null, so a second dispose does nothing more.
     */
    protected void dispose(boolean disposing) {
        if (disposing && this.reader != null) {
            this.reader.dispose();
        }

		this.reader = null;
    }

	/**
	 * Positions 0 to 4 select the converter in extractMapiMessage, so their order must match those
	 * cases.
	 */
	private static final ExtensionTable propertyKeyMap = new ExtensionTable(ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}));
}
