/*
 * Represents a message body alternative built on AttachmentBase, which can be created from a file
 * name, a stream or a string and has its own collection of linked resources. The string factories
 * all lead to createAlternateView. It checks the arguments, detects the text encoding when none is
 * given, and for one specific media type rebuilds the content type from a parsed CalendarDocument
 * before storing the content. Java InputStream and URI values are converted to the library's
 * Stream and InternalUri types at the public boundary. b() and copyView return deep copies, and
 * dispose releases the linked resources before the base class.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.lang.InternalUri;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.net.URI;
import java.nio.charset.Charset;

public class AlternateView extends AttachmentBase {
    Object a;
    /**
     * This is created on first use by getLinkedResources and stays null until then, which both b()
     * and dispose check.
     */
    private LinkedResourceCollection e;

    public AlternateView(String fileName) {
        super(fileName);
    }

    public AlternateView(String fileName, String mediaType) {
        super(fileName, mediaType);
    }

    public AlternateView(String fileName, ContentType contentType) {
        super(fileName, contentType);
    }

    /**
     * The public InputStream constructors wrap the stream with Stream.fromJava and pass it to the
     * package-private Stream constructors.
     */
    public AlternateView(InputStream contentStream) {
        this(Stream.fromJava(contentStream));
    }

    AlternateView(Stream contentStream) {
        super(contentStream);
    }

    public AlternateView(InputStream contentStream, String mediaType) {
        this(Stream.fromJava(contentStream), mediaType);
    }

    AlternateView(Stream contentStream, String mediaType) {
        super(contentStream, mediaType);
    }

    public AlternateView(InputStream contentStream, ContentType contentType) {
        this(Stream.fromJava(contentStream), contentType);
    }

    AlternateView(Stream contentStream, ContentType contentType) {
        super(contentStream, contentType);
    }

    AlternateView() {
    }

    AlternateView(AttachmentSource part) {
        super(part);
    }

    /**
     * This throws once the view is disposed; otherwise it returns the same collection on every
     * call, creating it on the first one.
     */
    public final LinkedResourceCollection getLinkedResources() {
        if (disposed) {
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(
                    com.aspose.email.internal.b.ObjectTypes.getType(this).getName());
        }

        if (e == null) {
            e = new LinkedResourceCollection();
        }

        return e;
    }

    /**
     * The base URI is stored as the content location, so getting and setting it converts between
     * java.net.URI and InternalUri.
     */
    public final URI getBaseUri() {
        return InternalUri.toJava(getContentLocationUri());
    }

    public final void setBaseUri(URI value) {
        setContentLocationUri(InternalUri.fromJava(value));
    }

    // Creates a copy of this view together with its linked resources
    final AlternateView b() {
        AlternateView view = new AlternateView();
        if (e != null) {
            view.e = new LinkedResourceCollection();
            // Each resource is copied with copy(), so the new view shares no LinkedResource
            // objects with this one.
            for (int i = 0; i < e.size(); i++) {
                view.e.addItem(e.get_Item(i).copy());
            }
        }

        // A part that is a BoundaryGenerator is copied with deepCopy2; any other part is copied
        // with deepCopy.
        BoundaryGenerator boundaryGenerator = com.aspose.email.internal.hu.TypeCast.as(part, BoundaryGenerator.class);
        view.part = boundaryGenerator != null
                ? boundaryGenerator.deepCopy2()
                : part.deepCopy();

        return view;
    }

    public static AlternateView createAlternateViewFromString(String content)
    {
        // With a null encoding and an empty media type, the view falls back to text/plain and an
        // encoding detected from the content.
        return createAlternateViewWithEncoding(content, null, "");
    }

    public static AlternateView createAlternateViewFromString(String content, Charset contentEncoding, String mediaType)
    {
        return createAlternateViewWithEncoding(content, TextEncoding.fromCharset(contentEncoding), mediaType);
    }

    static AlternateView createAlternateViewWithEncoding(String content, TextEncoding encoding, String mediaType)
    {
        // A null or empty mediaType becomes MediaTypeNames.Text.PLAIN.
        if (StringHelper.isNullOrEmpty(mediaType)) {
            mediaType = MediaTypeNames.Text.PLAIN;
        }

        return createAlternateView(content, encoding, new ContentType(mediaType), 0);
    }

    static AlternateView createFromContent(String content, TextEncoding encoding, String mediaType)
    {
        return createAlternateViewWithEncoding(content, encoding, mediaType);
    }

    final AlternateView copyView()
    {
        return b();
    }

    public static AlternateView createAlternateViewFromString(String content, ContentType contentType)
    {
        return createAlternateView(content, null, contentType, 0);
    }

    public static AlternateView createAlternateViewFromString(String content, ContentType contentType,
                                                              int transferencoding)
    {
        return createAlternateView(content, null, contentType, transferencoding);
    }

    private static AlternateView createAlternateView(String content, TextEncoding encoding,
                                   ContentType contentType, int transferEncoding)
    {
        // A null content or content type throws ArgumentNullException before any other work is
        // done.
        if (content == null) {
            throw new ArgumentNullException(zblb.a(new byte[]{}));
        }

        if (contentType == null) {
            throw new ArgumentNullException(zblb.a(new byte[]{}));
        }

        if (encoding == null) {
            // Without an explicit encoding, one is detected from the content and the content type.
            encoding = detectEncoding(content, contentType);
        }

        // For one particular media type, the content is parsed as a CalendarDocument from its
        // encoded bytes. If parsing returns a document, the content type is replaced by one built
        // from the root component's code and the encoding's web name.
        if (StringHelper.equals(contentType.getMediaType(), zblb.a(new byte[]{}), (short) 5)) {
            CalendarDocument propertyBag = CalendarDocument.load(new MemoryStream(
                    encoding.getBytes(content)));

            if (propertyBag != null) {
                String webName = encoding.getWebName();
                String contentTypeString = Appointment.emptyFormat(
                        propertyBag.getRootComponent().getCode(), webName);

                contentType = new ContentType(contentTypeString);
            }
        }

        AlternateView view = new AlternateView();
        // The public string factories pass transfer encoding 0 unless the caller gives one.
        view.setContent(content, encoding, contentType, transferEncoding);
        return view;
    }

    // the encoding named by the charset of the view's content type; it holds none when there is none
    final EncodingHolder getEncodingInfo() {
        EncodingHolder info = new EncodingHolder();
        // A one-element array acts as the out parameter of tryGetEncodingByName.
        TextEncoding[] found = { null };
        if (getContentType() != null && getContentType().getCharSet() != null
                && CodePageInfo.tryGetEncodingByName(getContentType().getCharSet(), found)) {
            info.setEncoding(found[0]);
        }
        return info;
    }

    @Override
    MapiAttachment createMapiAttachment(int kind, int length, int offset, boolean isInline) {
        throw new NotImplementedException();
    }

    @Override
    protected void dispose(boolean disposing) {
        // Repeated dispose calls return at once.
        if (this.disposed) {
            return;
        }

        // Linked resources are disposed only when disposing is true, and before the base class
        // releases its own state.
        if (disposing && e != null) {
            e.dispose();
        }

        super.dispose(disposing);
    }
}
