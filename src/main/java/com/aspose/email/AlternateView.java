package com.aspose.email;

import com.aspose.email.internal.ae.zl;
import com.aspose.email.internal.b.zar;
import com.aspose.email.internal.b.zay;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.net.URI;
import java.nio.charset.Charset;

public class AlternateView extends AttachmentBase {
    Object a;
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

    AlternateView(zapc part) {
        super(part);
    }

    public final LinkedResourceCollection getLinkedResources() {
        if (b) {
            throw new com.aspose.email.system.exceptions.ObjectDisposedException(
                    com.aspose.email.internal.b.zaf.a(this).q());
        }

        if (e == null) {
            e = new LinkedResourceCollection();
        }

        return e;
    }

    public final URI getBaseUri() {
        return zay.a(a());
    }

    zay a() {
        return h();
    }

    public final void setBaseUri(URI value) {
        a(zay.a(value));
    }

    void a(zay uri) {
        b(uri);
    }

    // Creates a copy of this view together with its linked resources
    final AlternateView b() {
        AlternateView view = new AlternateView();
        if (e != null) {
            view.e = new LinkedResourceCollection();
            for (int i = 0; i < e.size(); i++) {
                view.e.addItem(e.get_Item(i).c());
            }
        }

        zaoz boundaryGenerator = com.aspose.email.internal.hu.zb.a(c, zaoz.class);
        view.c = boundaryGenerator != null
                ? boundaryGenerator.i()
                : c.n();

        return view;
    }

    public static AlternateView createAlternateViewFromString(String content)
    {
        return a(content, null, "");
    }

    public static AlternateView createAlternateViewFromString(String content, Charset contentEncoding, String mediaType)
    {
        return a(content, zl.a(contentEncoding), mediaType);
    }

    static AlternateView a(String content, zl encoding, String mediaType)
    {
        if (zar.a(mediaType)) {
            mediaType = MediaTypeNames.Text.PLAIN;
        }

        return b(content, encoding, new ContentType(mediaType), 0);
    }

    public static AlternateView createAlternateViewFromString(String content, ContentType contentType)
    {
        return b(content, null, contentType, 0);
    }

    public static AlternateView createAlternateViewFromString(String content, ContentType contentType,
                                                              int transferencoding)
    {
        return b(content, null, contentType, transferencoding);
    }

    private static AlternateView b(String content, zl encoding,
                                   ContentType contentType, int transferEncoding)
    {
        if (content == null) {
            throw new ArgumentNullException(zblb.a(new byte[]{}));
        }

        if (contentType == null) {
            throw new ArgumentNullException(zblb.a(new byte[]{}));
        }

        if (encoding == null) {
            encoding = b(content, contentType);
        }

        if (zar.e(contentType.getMediaType(), zblb.a(new byte[]{}), (short) 5)) {
            zhg propertyBag = zhg.a(new MemoryStream(
                    encoding.c(content)));

            if (propertyBag != null) {
                String webName = zmy.b(encoding);
                String contentTypeString = Appointment.a(
                        propertyBag.a().a(), webName);

                contentType = new ContentType(contentTypeString);
            }
        }

        AlternateView view = new AlternateView();
        view.a(content, encoding, contentType, transferEncoding);
        return view;
    }

    @Override
    MapiAttachment a(int kind, int length, int offset, boolean isInline) {
        throw new NotImplementedException();
    }

    @Override
    protected void dispose(boolean disposing) {
        if (this.b) {
            return;
        }

        if (disposing && e != null) {
            e.dispose();
        }

        super.dispose(disposing);
    }
}
