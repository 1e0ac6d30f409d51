/*
 * Holds one attachment's content and MIME metadata by delegating to the AttachmentSource in part,
 * which every accessor reads or writes. Constructors fill part from a stream, a file or nothing.
 * The setContent family replaces the content with encoded text or raw bytes, disposing the
 * previous stream first. Saving copies the part's stream to a target, skipping a recognised
 * 128-byte header, then seeks back to the start. Disposal releases part once and nulls it, after
 * which stream access throws ObjectDisposedException.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.lang.InternalUri;
import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.internal.ht.StreamCallbackRunner;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

public abstract class AttachmentBase implements IDisposable, java.io.Closeable 
{
    /**
     * Set only by dispose(boolean); getStream, setStream and writeContent check it before touching
     * part.
     */
    boolean disposed;
    AttachmentSource part = new AttachmentSource();
    /**
     * Stays -1 until an AttachmentCollection stamps it with its next counter value on insert or
     * replace.
     */
    int index = -1;
    private boolean linked;

    protected AttachmentBase()
    {
    }

    AttachmentBase(AttachmentSource part)
    {
        // A null source is rejected here; the no-argument constructor instead keeps the fresh
        // AttachmentSource from the field initializer.
        if (part == null)
        {
            throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
        }

        this.part = part;
    }

    protected AttachmentBase(InputStream contentStream, String name, String mediaType)
    {
        // Each InputStream constructor adapts the stream to the internal Stream type and delegates
        // to the matching Stream overload.
        this(Stream.fromJava(contentStream), name, mediaType);
    }

    protected AttachmentBase(Stream contentStream, String name, String mediaType)
    {
        this.part.setContent(contentStream, name, mediaType);
    }

    protected AttachmentBase(String fileName)
    {
        // An empty media type means loadFromFile never takes its message branch, so the file bytes
        // are copied into memory.
        this.loadFromFile(fileName, com.aspose.email.internal.b.StringHelper.EMPTY);
    }

    protected AttachmentBase(String fileName, String mediaType)
    {
        this.loadFromFile(fileName, mediaType);
    }

    protected AttachmentBase(String fileName, ContentType contentType)
    {
        // Unlike loadFromFile, setContentFromFile may keep the opened file stream itself as the
        // content instead of copying it.
        this.setContentFromFile(fileName, contentType);
    }

    protected AttachmentBase(InputStream contentStream)
    {
        this(Stream.fromJava(contentStream));
    }

    AttachmentBase(Stream contentStream)
    {
        this.part.setStream(contentStream);
    }

    protected AttachmentBase(InputStream contentStream, String mediaType)
    {
        this(Stream.fromJava(contentStream), mediaType);
    }

    AttachmentBase(Stream contentStream, String mediaType)
    {
        // A null name is passed, so only the media type describes the content.
        this.part.setContent(contentStream, null, mediaType);
    }

    protected AttachmentBase(InputStream contentStream, ContentType contentType)
    {
        this(Stream.fromJava(contentStream), contentType);
    }

    AttachmentBase(Stream contentStream, ContentType contentType)
    {
        this.part.setContent(contentStream, contentType);
    }

    public final InputStream getContentStream()
    {
        return com.aspose.email.system.io.Stream.toJava(getStream(), true);
    }

    Stream getStream()
    {
        if (disposed)
        {
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(com.aspose.email.internal.b.ObjectTypes.getType(this).getName());
        }

        return this.part.getStream();
    }

    public final void setContentStream(InputStream value)
    {
        setStream(com.aspose.email.system.io.Stream.fromJava(value));
    }

    void setStream(Stream stream)
    {
        if (disposed)
        {
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(com.aspose.email.internal.b.ObjectTypes.getType(this).getName());
        }

        if (stream == null)
        {
            throw new ArgumentNullException(ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}));
        }

        this.part.setStream(stream);
    }

    /**
     * Protected so subclasses can change the ID scheme. getContentId calls it lazily, the first
     * time an ID is requested and none is stored.
     */
    protected String generateContentId()
    {
        return com.aspose.email.internal.b.Guid.newGuid().toString();
    }

    /**
     * Reading has a side effect: an attachment with no content ID gets a generated one, stored in
     * bracketed form by setContentId.
     */
    public final String getContentId()
    {
        String id = this.part.getContentId();
        // if no content id is set then create it
        if (com.aspose.email.internal.b.StringHelper.isNullOrEmpty(id))
        {
            id = generateContentId();
            setContentId(id);
            return id;
        }
        // a content id enclosed in angle brackets is returned without them
        else if (id.length() >= 2 && id.charAt(0) == '<' && id.charAt(id.length() - 1) == '>')
        {
            // Start 1 and count length minus 2 drop both brackets: "<abc>" has length 5, so 3
            // characters from index 1 give "abc"; "<>" gives an empty string.
            return com.aspose.email.internal.b.StringHelper.substring(id, 1, id.length() - 2);
        }

        return id;
    }

    public final void setContentId(String value)
    {
        // A null or empty value clears the stored ID, so the next getContentId call generates a
        // fresh one.
        if (com.aspose.email.internal.b.StringHelper.isNullOrEmpty(value))
        {
            this.part.setContentId((String)null);
        }
        else
        {
            /// replace angle brackets inside the content id by '_'
            String content_id = com.aspose.email.internal.b.StringHelper.trim(value, new char[0]);
            content_id = com.aspose.email.internal.b.StringHelper.replace(content_id, '<', '_');
            content_id = com.aspose.email.internal.b.StringHelper.replace(content_id, '>', '_');
            /// surround the content id in angle brackets
            content_id = com.aspose.email.internal.b.StringHelper.concat(new String[] { "<", content_id, ">" });
            // Example: "a<b>" becomes "a_b_" and is stored as "<a_b_>", which getContentId then
            // returns as "a_b_".
            this.part.setContentId(content_id);
        }
    }

    public HeaderCollection getHeaders()
    {
        return this.part.getHeaders();
    }

    public final ContentType getContentType()
    {
        return this.part.getContentType();
    }

    public final void setContentType(ContentType value)
    {
        this.part.setContentType(value);
    }

    public final int getTransferEncoding()
    {
        return this.part.getTransferEncoding();
    }

    public final void setTransferEncoding(int value)
    {
        this.part.setTransferEncoding(value);
    }

    final InternalUri getContentLocationUri()
    {
        // The one-element array acts as tryCreate's out parameter; an unparseable location yields
        // null rather than an exception.
        InternalUri[] contentLocationUri = new InternalUri[] { null };
        if (!com.aspose.email.internal.lang.InternalUri.tryCreate(this.part.getContentLocation(), 0, contentLocationUri))
        {
            return null;
        }

        return contentLocationUri[0];
    }

    final void setContentLocationUri(InternalUri value)
    {
        if (value == null)
        {
            this.part.setContentLocation(null);
        }
        else
        {
            // File URIs are stored as a local path; any other URI is stored as the string it was
            // created from.
            this.part.setContentLocation(value.isFile() ? value.getLocalPath() : value.getOriginalString());
        }
    }

    final AttachmentSource getPart()
    {
        return this.part;
    }

    // the MAPI attachment this one was converted from, or null
    private Object sourceInfo;

    final Object getSourceInfo()
    {
        return sourceInfo;
    }

    final void setSourceInfo(Object value)
    {
        sourceInfo = value;
    }

    // the names the message classes give the part and its content stream
    final AttachmentSource getMimePart()
    {
        return getPart();
    }

    final AttachmentSource getSource()
    {
        return getPart();
    }

    final Stream getDataStream()
    {
        return getStream();
    }

    final Stream getContentData()
    {
        return getStream();
    }

    final boolean isLinked()
    {
        return this.linked;
    }

    final void setLinked(boolean value)
    {
        this.linked = value;
    }

    public void save(final OutputStream stream)
    {
        // The runner hands an internal Stream to invoke, which writes through saveTo just like the
        // file overload.
        StreamCallbackRunner.run(new StreamCallback(stream) {@Override public void invoke(final Stream s) {saveTo(s);}});
    }

    void saveTo(Stream stream)
    {
        writeContent(stream);
        // Metering is counted only after writeContent returns; if writing throws, no operation is
        // recorded.
        if (MeteredLicenseState.isActive())
            Metered.addOperation();
    }

    void writeContent(Stream stream)
    {
        // The null target is checked before the disposed state.
        if (stream == null)
        {
            throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
        }
        else if (disposed)
        {
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(com.aspose.email.internal.b.ObjectTypes.getType(this).getName());
        }

        // Rewinding first makes the 128 bytes probed below the start of the content.
        this.part.rewind();
        // skip a leading 128-byte header when one is present
        byte[] buffer = new byte[128];
        // Content shorter than 128 bytes fills only part of the buffer; the rest stays zero when
        // isHeader inspects it.
        this.part.getStream().read(buffer, 0, buffer.length);
        long skipBytes = 0;
        if (BinaryHeader.isHeader(buffer))
            skipBytes = 128;
        // Seeking to skipBytes undoes the probe's read: with no header the copy starts at byte 0,
        // with one it starts at byte 128.
        this.part.getStream().seek(skipBytes, 0);
        StreamCopier.copyStream(this.part.getStream(), stream);
        // Position 0 is restored so later readers of the part, such as getContentStream, start at
        // the beginning.
        this.part.getStream().seek(0L, 0);
    }

    public void save(String fileName)
    {
        // Null and empty names are rejected before any file is created.
        if (com.aspose.email.internal.b.StringHelper.isNullOrEmpty(fileName))
        {
            throw new ArgumentException(ByteStrings.decode(new byte[] {}));
        }

        {final FileStream stream = new FileStream(fileName, 2);

        // The stream is disposed in finally, so a failure while writing still closes the file.
        try {
            saveTo(stream);
            /// add usage statistics
            if (MeteredLicenseState.isActive())
                Metered.addStream(stream);
        } finally {
            if (stream != null)
                stream.dispose();
        }}
    }

    /// Disposes the resources used by this object.
    @Override
    public final void dispose()
    {
        // close routes here too; a repeat call does nothing because dispose(boolean) checks the
        // flag.
        dispose(true);
    }

    @Override
    public void close()
    {
        dispose();
    }

    private void setContentFromFile(String fileName, ContentType contentType)
    {
        if (fileName == null)
        {
            throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
        }
        else if (com.aspose.email.internal.b.StringHelper.equals(fileName, com.aspose.email.internal.b.StringHelper.EMPTY))
        {
            throw new com.aspose.email.system.exceptions.ArgumentException(com.aspose.email.internal.b.StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[] {}), ByteStrings.decode(new byte[] {}));
        }

        // When the media type matches one fixed name under the given comparison option, the file
        // is parsed as a MailMessage and re-serialised into memory, so the content is the written
        // message rather than the raw file bytes.
        if (contentType != null && !com.aspose.email.internal.b.StringHelper.isNullOrEmpty(contentType.getMediaType()) && com.aspose.email.internal.b.StringHelper.equals(contentType.getMediaType(), ByteStrings.decode(new byte[] {}), (short)5))
        {
            MemoryStream stream = new MemoryStream();
            MailMessage.load(fileName).writeTo(stream);
            this.part.setContent(stream, contentType);
        }
        else
        {
            // the file stream becomes the attachment content and stays open
            final FileStream fileStream = new FileStream(fileName, 3, 1, 1);
            // Nothing in this method disposes the file stream; it is registered with metering and
            // left open as the part's content.
            this.part.setContent(fileStream, contentType);
            if (MeteredLicenseState.isActive())
                Metered.addStream(fileStream);
            if (MeteredLicenseState.isActive())
                Metered.addOperation();
        }
    }

    private void loadFromFile(String fileName, String mediaType)
    {
        if (fileName == null)
        {
            throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
        }
        else if (com.aspose.email.internal.b.StringHelper.equals(fileName, com.aspose.email.internal.b.StringHelper.EMPTY))
        {
            throw new com.aspose.email.system.exceptions.ArgumentException(com.aspose.email.internal.b.StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[] {}), ByteStrings.decode(new byte[] {}));
        }

        // Same message branch as setContentFromFile, keyed on the media type string instead of a
        // ContentType.
        if (!com.aspose.email.internal.b.StringHelper.isNullOrEmpty(mediaType) && com.aspose.email.internal.b.StringHelper.equals(mediaType, ByteStrings.decode(new byte[] {}), (short)5))
        {
            MemoryStream stream = new MemoryStream();
            MailMessage.load(fileName).writeTo(stream);
            this.part.setContent(stream, null, mediaType);
        }
        else
{
        // Unlike setContentFromFile, the file is copied into a MemoryStream and closed in finally,
        // so the attachment no longer depends on the file.
        final FileStream fileStream = new FileStream(fileName, 3, 1, 1);

        try {

        final MemoryStream ms = new MemoryStream();
        StreamCopier.copyStream(fileStream, ms);
        this.part.setContent(ms, null, mediaType);
        if (MeteredLicenseState.isActive())
            Metered.addStream(fileStream);
        } finally {
            if (fileStream != null)
                fileStream.dispose();
        }}
    }

    final void setContentString(String contentString, ContentType contentType)
    {
        // A null encoding and -1 leave both charset and transfer encoding to setContent's
        // detection.
        setContent(contentString, null, contentType, -1);
    }

    final void setTextContent(String contentString, TextEncoding encoding, String subtype)
    {
        // Null or empty becomes text/plain; the value is used as the whole media type string given
        // to ContentType.
        if (com.aspose.email.internal.b.StringHelper.isNullOrEmpty(subtype))
            subtype = MediaTypeNames.Text.PLAIN;
        ContentType contentType = new ContentType(subtype);

        setContent(contentString, encoding, contentType, -1);
    }

    protected final void setContentFromString(final String contentString, final Charset encoding, final ContentType contentType, final int te)
    {
        // te is passed through as the transfer encoding, with -1 meaning derive it from the
        // encoding.
        setContent(contentString, TextEncoding.fromCharset(encoding), contentType, te);
    }

    void setContent(String contentString, TextEncoding encoding, ContentType contentType, int transferEncoding)
    {
        if (contentString == null)
        {
            throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
        }

        if (contentType == null)
        {
            throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
        }

        // Any previous stream is disposed before replacement; the new content is always an
        // in-memory copy of the encoded string.
        if (this.part.getStream() != null)
            this.part.getStream().dispose();

                TextEncoding enc = encoding;

                // without an explicit encoding, detect one from the content type or the content itself
                if (enc == null)
                {
                        enc = detectEncoding(contentString, contentType);
                }

                // This mutates the caller's ContentType: its charset is overwritten with the
                // chosen encoding's web name so the header matches the encoded bytes.
                contentType.setCharSet(enc.getWebName());
        byte[] contentArray = enc.getBytes(contentString);
        this.part.setContent(new MemoryStream(contentArray), contentType);
        if (transferEncoding != -1)
        {
                this.part.setTransferEncoding(transferEncoding);
        }
        else
        {
                // With -1 the transfer encoding follows UriParser.getCharsetOptions for the
                // encoding: 1 when it returns true, otherwise 0.
                this.part.setTransferEncoding(UriParser.getCharsetOptions(enc) ? 1 : 0);
        }
    }

    protected static Charset getEncodingFromContent(String contentString, ContentType contentType)
    {
        return TextEncoding.toCharset(detectEncoding(contentString, contentType));
    }

    static TextEncoding detectEncoding(String content, ContentType contentType)
    {
        TextEncoding enc = null;
        // A charset named in the content type wins; an unrecognised name falls back to
        // TextEncoding.getDefaultEncoding rather than failing.
        if (contentType != null && contentType.getCharSet() != null)
        {
            TextEncoding[] encArray = { enc };
            if (!CodePageInfo.tryGetEncodingByName(contentType.getCharSet(), encArray))
                enc = TextEncoding.getDefaultEncoding();
            else
                enc = encArray[0];
        }
        else
        {
            // try guessing the default encoding
            enc = !UriParser.isAsciiSafe(content, false) ? TextEncoding.getUtf8() :
                EncodingHelper.getEncodingByName(UriParser.defaultCharsetName);
        }
        // Example with no charset: "café" is not ASCII-safe and gets UTF-8, while "cafe" gets the
        // encoding named by UriParser.defaultCharsetName.
        return enc;
    }

    final void setContentFromBytes(byte[] bytes)
    {
        // The bytes replace any previous stream under the default media type with a fixed name and
        // disposition, and transfer encoding is forced to 1 whatever the bytes are.
        if (this.part.getStream() != null)
            this.part.getStream().dispose();

        ContentType contentType = new ContentType(KnownMediaTypes.DEFAULT_MEDIA_TYPE);
        contentType.setName(ByteStrings.decode(new byte[] {}));
        this.part.setContentDisposition(new ContentDisposition(ByteStrings.decode(new byte[] {})));
        this.part.getContentDisposition().setFileName(ByteStrings.decode(new byte[] {}));
        this.part.setContent(new MemoryStream(bytes), contentType);

        this.part.setTransferEncoding(1);
    }

    void rewind()
    {
        this.part.rewind();
    }

    // readies the part for writing into a message: its content is read from the start
    void prepare()
    {
        rewind();
    }

    /**
     * Each concrete attachment type builds its MAPI form from the flags, rendering position and
     * exportAsMsg choice supplied by the caller.
     */
    abstract MapiAttachment createMapiAttachment(int attachFlags, int renderingPosition, int displayflags, boolean exportAsMsg);

    /**
     * Only the disposing path releases anything; a second call sees the flag and returns without
     * touching part, which is null by then.
     */
    protected void dispose(boolean disposing)
    {
        if (disposing)
        {
            if (!disposed)
            {
                disposed = true;
                this.part.dispose();
                this.part = null;
            }
        }
    }
}
