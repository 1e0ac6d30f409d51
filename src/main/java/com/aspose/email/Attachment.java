package com.aspose.email;

import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.internal.n.UriUtil;
import com.aspose.email.internal.b.ArrayCopier;
import com.aspose.email.internal.b.Guid;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.lang.InternalUri;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.net.URI;
import java.nio.charset.Charset;

/** 
 <p>Represents an email attachment. Use attachments to include files and other data with your email messages.</p>
 *<p>
 The <see cref="IAttachment.getName"/> property aliases the information contained in the file name attribute of the 
 content disposition and name attribute of the content type header.
 </p>
 */
public class Attachment extends AttachmentBase implements IAttachment, IPreferredTextEncodingProvider
{
    /** 
     Contains a seed used to build the generated content id.
     
     */
    int contentIdSeed = 0;
	private final ObjectIdentifier objectIdentifier = new ObjectIdentifier();

	/** 
	 Attachment name encoding.
	 
	 */
	private TextEncoding nameEncoding;
	/** 
	 Attachment text encoding.
	 
	 */
	private TextEncoding preferredEncoding;
	/** 
	 Whether to use the Content-Disposition header.
	 
	 */
	private boolean useDisposition;
	/** 
	 Whether the attachment content is a URI.
	 
	 */
	private boolean uri;

	/** Initializes a new instance of the {@link Attachment} class by using a file name.
	 
	 @param fileName Attachment file name.
	 */
	public Attachment(String fileName)
	{
		super(fileName);
		setName(UriUtil.getFileName(fileName));
		ensureContentDisposition();
	}

	/** Initializes a new instance of the {@link Attachment} class by using a file name. Specifies a media type.
	 
	 @param fileName Attachment file name.
	 @param mediaType MediaType property value.
	 */
	public Attachment(String fileName, String mediaType)
	{
		super(fileName, mediaType);
		setName(UriUtil.getFileName(fileName));
		ensureContentDisposition();
	}

	/** Initializes a new instance of the {@link Attachment} class. Specifies a file name and a content type.
	 
	 @param fileName File name.
	 @param contentType ContentType property value.
	 */
	public Attachment(String fileName, ContentType contentType)
	{
		super(fileName, contentType);
		if (contentType != null)
		{
			if (!StringHelper.isNullOrEmpty(contentType.getCharSet()))
			{
				nameEncoding = EncodingHelper.getEncodingByName(contentType.getCharSet());
			}
			setName(StringHelper.isNullOrEmpty(contentType.getName()) ? UriUtil.getFileName(fileName) : contentType.getName());
		}
		ensureContentDisposition();
	}

	/** Initializes a new instance of the {@link Attachment} class. Specifies a stream from which the content is read.
	 
	 @param contentStream The stream from which the content should be read.
	 @param name The attachment's name.
	 */
	public Attachment(InputStream contentStream, String name)
	{
		this(Stream.fromJava(contentStream), name);
	}

	/** Initializes a new instance of the {@link Attachment} class. Specifies a stream from which the content is read.
	 
	 @param contentStream The stream from which the content should be read.
	 @param name The attachment's name.
	 */
	Attachment(Stream contentStream, String name)
	{
		super(contentStream, null, null);
		setName(name);
		ensureContentDisposition();
	}

	/** Initializes a new instance of the {@link Attachment} class. Specifies a URI, a file name, and a media type.
	 
	 @param uri The URI.
	 @param name The attachment's name.
	 @param mediaType The media type of the attachment.
	 */
	public Attachment(URI uri, String name, String mediaType)
	{
		this(InternalUri.fromJava(uri), name, mediaType);
	}

	/** Initializes a new instance of the {@link Attachment} class. Specifies a URI, a file name, and a media type.
	 
	 @param uri The URI.
	 @param name The attachment's name.
	 @param mediaType The media type of the attachment.
	 */
	Attachment(InternalUri uri, String name, String mediaType)
	{
		this(uri == null ? null : new MemoryStream(TextEncoding.getDefault().getBytes(uri.toString())), name, mediaType);
		this.uri = true;
	}

	/** Initializes a new instance of the {@link Attachment} class. Specifies a stream, a file name, and a media type.
	 
	 @param contentStream The stream from which the content should be read.
	 @param name File name.
	 @param mediaType MediaType property value.
	 */
	public Attachment(InputStream contentStream, String name, String mediaType)
	{
		this(Stream.fromJava(contentStream), name, mediaType);
	}

	/** Initializes a new instance of the {@link Attachment} class. Specifies a stream, a file name, and a media type.
	 
	 @param contentStream The stream from which the content should be read.
	 @param name File name.
	 @param mediaType MediaType property value.
	 */
	Attachment(Stream contentStream, String name, String mediaType)
	{
		super(contentStream, null, mediaType);
		if (name != null)
		{
			setName(mediaType != null && StringHelper.equals(mediaType, ResourceStringDecoder.decode(new byte[]{}), (short) 5) ? StringHelper.replace(name, ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})) : name);
		}
		ensureContentDisposition();
		if (getPart().getContentType() == null)
		{
			getPart().setContentType(new ContentType(mediaType));
		}
	}

	/** Initializes a new instance of the {@link Attachment} class. Specifies a stream and a media type.
	 
	 @param contentStream The stream from which the content should be read.
	 @param contentType MediaType property value.
	 */
	public Attachment(InputStream contentStream, ContentType contentType)
	{
		this(Stream.fromJava(contentStream), contentType);
	}

	/** Initializes a new instance of the {@link Attachment} class. Specifies a stream and a media type.
	 
	 @param contentStream The stream from which the content should be read.
	 @param contentType MediaType property value.
	 */
	Attachment(Stream contentStream, ContentType contentType)
	{
		super(contentStream, contentType);
		ensureContentDisposition();
	}

	Attachment()
	{
		ensureContentDisposition();
	}

	Attachment(MemoryStream content, ContentType contentType, String name, String contentLocation, String contentId)
	{
		if (contentType != null)
		{
			part.setContent(content, contentType);
		}
		else
		{
			part.setContent(content, null, null);
			setName(name);
		}
		if (StringHelper.isNullOrEmpty(getName()))
		{
			setName(name);
		}
		if (!StringHelper.isNullOrEmpty(contentId))
		{
			setContentId(contentId);
		}
		if (!StringHelper.isNullOrEmpty(contentLocation))
		{
			getPart().setContentLocation(contentLocation);
		}
		ensureContentDisposition();
	}

	Attachment(AttachmentSource part)
	{
		super(part);
		ensureContentDisposition();
	}

	// hidden when it was converted from a MAPI attachment that is marked hidden
	final boolean isHidden()
	{
		MapiAttachment source = com.aspose.email.internal.hu.TypeCast.as(getSourceInfo(), MapiAttachment.class);
		return source != null && source.isHidden();
	}

	/** Gets a value indicating whether this attachment has a content type <b>message</b> and contains an email message.
	 
	 @return @true if this instance is embedded message; otherwise, @false.
	 */
	public final boolean isEmbeddedMessage()
	{
		return getContentType() != null && StringHelper.equals(getContentType().getMediaType(), ResourceStringDecoder.decode(new byte[]{}), (short) 5);
	}

	/** 
	 Gets or sets the filename of the {@link Attachment}.
	 
	 @return A String value specifying the attachment name.
	 
	 {@link IAttachment#getName()}
	 **/
	@Override
	public final String getName()
	{
		String s = getRawName();
		if (s == null)
		{
			s = getFallbackName();
		}
		String s1 = s;
		return UriParser.containsEncodedWord(s1) ? UriParser.decodeEncodedWords(s1) : s1;
	}
	@Override
	public final void setName(String value)
	{
		setNameInternal(value);
	}

	/** Gets name encoding.
	 
	 @return A TextEncoding value specifying the name encoding.
	 */
	public final Charset getNameEncoding()
	{
		return TextEncoding.toCharset(resolveNameEncoding());
	}

	TextEncoding resolveNameEncoding()
	{
		String s = getRawName();
		if (s == null)
		{
			s = getNameParameter();
		}
		String s1 = s;
		if (UriParser.containsEncodedWord(s1))
		{
			nameEncoding = UriParser.getEncodingFromWord(s1);
		}
		return nameEncoding;
	}
	/** Sets the name encoding.
	 
	 @param value Name encoding.
	 */
	public final void setNameEncoding(Charset value)
	{
		updateNameEncoding(TextEncoding.fromCharset(value));
	}

	void updateNameEncoding(TextEncoding value)
	{
		nameEncoding = value;
		setNameInternal(getName());
	}

	/** 
	 Gets or sets the {@link ContentDisposition}, which add information about how to display the attached content.
	 
	 @return A {@link ContentDisposition} value that specifies additional information about how to display the attached content.
	 
	 
	 */
	public final ContentDisposition getContentDisposition()
	{
		ContentDisposition disposition = getPart().getContentDisposition();
		if (disposition == null)
		{
			disposition = new ContentDisposition();
			getPart().setContentDisposition(disposition);
		}
		return disposition;
	}
	/** Sets whether to use {@link ContentDisposition} object.
	 
	 @param value The boolean value.
	 */
	final void setUseDisposition(boolean value)
	{
		useDisposition = value;
	}

	/** Gets a value specifying whether this attachment content is a URI.
	 
	 @return The boolean value.
	 */
	public final boolean isUri()
	{
		return uri;
	}

	/** Gets object identifier.
	 
	 @return The <see cref="ObjectIdentifier"/> value.
	 */
	final ObjectIdentifier getObjectIdentifier()
	{
		return objectIdentifier;
	}

	private String rawName;
	final String getRawName()
	{
		return rawName;
	}
	final void setRawName(String value)
	{
		rawName = value;
	}

	/** Gets preferred attachment text encoding.
	 
	 @return The preferred text encoding.
	 */
	@Override
	public final Charset getPreferredTextEncoding()
	{
		return TextEncoding.toCharset(resolvePreferredEncoding());
	}

	TextEncoding resolvePreferredEncoding()
	{
		TextEncoding enc = preferredEncoding;
		if (enc == null)
		{
			enc = nameEncoding;
		}
		return enc;
	}
	/** Sets preferred attachment text encoding.
	 
	 @param value The preferred text encoding.
	 */
	@Override
	public final void setPreferredTextEncoding(Charset value)
	{
		setPreferredEncodingInternal(TextEncoding.fromCharset(value));
	}

	void setPreferredEncodingInternal(TextEncoding value)
	{
		preferredEncoding = value;
	}

	/** Creates a new instance of the {@link Attachment} class from string with specified name.
	 
	 @param content The string value representing content.
	 @param name The string value representing attachment's name.
	 @return The new instance of the {@link Attachment} class.
	 */
	public static Attachment createAttachmentFromString(String content, String name)
	{
		Attachment res = new Attachment();
		res.setTextContent(content, null, StringHelper.EMPTY);
		res.setName(name);
		return res;
	}

	/** Creates a new instance of the {@link Attachment} class from string with specified name, encoding and media type.
	 
	 @param content The string value representing content.
	 @param name The string value representing attachment's name.
	 @param contentEncoding The encoding which will be
	 used to convert the characters of Content string into array of bytes.
	 @param mediaType The string value of media type.
	 @return The new instance of the {@link Attachment} class.
	 */
	public static Attachment createAttachmentFromString(String content, String name, Charset contentEncoding, String mediaType)
	{
		return createFromStringWithEncoding(content, name, TextEncoding.fromCharset(contentEncoding), mediaType);
	}

	/** Creates a new instance of the {@link Attachment} class from string with specified name, encoding and media type.
	 
	 @param content The string value representing content.
	 @param name The string value representing attachment's name.
	 @param contentEncoding The encoding which will be
	 used to convert the characters of Content string into array of bytes.
	 @param mediaType The string value of media type.
	 @return The new instance of the {@link Attachment} class.
	 */
	static Attachment createFromStringWithEncoding(String content, String name, TextEncoding contentEncoding, String mediaType)
	{
		Attachment res = new Attachment();
		res.setTextContent(content, contentEncoding, mediaType);
		res.setName(name);
		return res;
	}

	/** Creates a new instance of the {@link Attachment} class from string and content type. Content type must contain media type and char set of the content.
	 
	 @param content The string value representing content.
	 @param contentType The content type of the {@link Attachment}.
	 @return The new instance of the {@link Attachment}.
	 */
	public static Attachment createAttachmentFromString(String content, ContentType contentType)
	{
		Attachment res = new Attachment();
		res.setContentString(content, contentType);
		res.setName(contentType.getName());
		return res;
	}

	final Attachment copy()
	{
		Attachment att = new Attachment();
		att.nameEncoding = nameEncoding;
		att.part = part.deepCopy();
		att.index = index;

		return att;
	}

	/** Converts the attachment to an AttachmentHeaderField object in order to save the attachment data into a storage.
	 
	 @return AttachmentHeaderField object. If this {@link Attachment}, contains no data, then null is returned.
	 */
	final AttachmentHeaderField toStorageAttachment()
	{
		byte[] fileContent;
		if (getPart().getContentStream() == null)
		{
			return null;
		}
		else
		{
			byte[] hData = ((MemoryStream)getPart().getContentStream()).toArray();
			fileContent = new byte[hData.length];
			ArrayCopier.copy(Array.boxing(hData), 0, Array.boxing(fileContent), 0, hData.length);
		}

		AttachmentHeaderField hAtt;
		if (uri)
		{
			hAtt = new AttachmentHeaderField(new InternalUri(TextEncoding.getDefault().getString(fileContent), 0));
			hAtt.getParameters().add(new EncodedStringValue2(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})));
			hAtt.getParameters().add(new StringIdentifier(getPart().getContentType().getMediaType()));
		}
		else
		{
			hAtt = new AttachmentHeaderField(fileContent);
			hAtt.getParameters().add(new EncodedStringValue2(ResourceStringDecoder.decode(new byte[]{}), getName()));
		}
		return hAtt;
	}

	@Override
	MapiAttachment createMapiAttachment(int attachNum, int renderingPosition, int attachMethod, boolean fixUnicodeProperties)
	{
		MapiAttachment mapiAttachment;
		if (getContentType() != null && StringHelper.equals(getContentType().getMediaType(), ResourceStringDecoder.decode(new byte[]{}), (short) 5))
		{
			MailMessage embeddedMessage = MailMessage.loadFromStreamInternal(getStream());
			mapiAttachment = new MapiAttachment(getName(), MapiMessage.fromMailMessage(embeddedMessage), attachMethod, attachNum, fixUnicodeProperties);
		}
		else
		{
			MemoryStream tempStream = new MemoryStream();
			try
			{
				writeContent(tempStream);
				mapiAttachment = new MapiAttachment(getName(), tempStream.toArray(), attachMethod, attachNum, fixUnicodeProperties, renderingPosition);
			}
			finally
			{
				if (tempStream != null)
				{
					tempStream.dispose();
				}
			}
		}

		//content type
		if (getContentType() != null && !StringHelper.isNullOrEmpty(getContentType().getMediaType()))
		{
			mapiAttachment.setPropertyString(923664414L, getContentType().getMediaType(), attachNum);
		}

		//content id
		String cId = part.getHeaders().get_Item(HeaderNames.getNameByCode(5));
		if (!StringHelper.isNullOrEmpty(cId))
		{
			//trim the Content-Id value before storing it

			String seq = StringHelper.trimEnd(StringHelper.trimStart(cId, new char[]{}), new char[]{});
			if (seq.length() > 0)
			{
				mapiAttachment.setPropertyString(923926558L, seq);
				//mark attachment as inline
				if (this.getContentDisposition() != null && this.getContentDisposition().getInline())
				{
					mapiAttachment.setPropertyLong(924057603L, 4L);
				}
			}
		}

		int pos = mapiAttachment.getProperties().containsKey(236978179L) ? mapiAttachment.getPropertyCount() : mapiAttachment.getPropertyCount() + 4;
		mapiAttachment.setPropertyLong(236978179L, pos);

		return mapiAttachment;
	}

	/** This method creates content-ID.
	 
	 @return Content-ID as it should be added to MIME message.
	 */
	@Override
	protected String generateContentId()
	{
		if (contentIdSeed != 0)
		{
			//split the seed into bytes
			int i, j = 0, shift;
			byte[] guid = new byte[4];
			for (i = 0; i < guid.length; i++)
			{
				shift = (guid.length - (i + 1)) * 8;
				guid[i] = (byte)((contentIdSeed & (255 << shift)) >> shift);
			}

			byte[] guid1 = {};
			for (i = 0; i < guid1.length; i++)
			{
				if (guid[j] != 0)
				{
					guid1[i] = guid[j];
				}
				if (++j == guid.length)
				{
					j = 0;
				}
			}
			return new Guid(guid1).toString();
		}
		else
		{
			return ResourceStringDecoder.decode(new byte[]{});
		}
	}

	private String getNameFromHeaders(boolean isContentDisposition[])
	{
		ContentDisposition cd = getPart().getContentDisposition();
		if ((cd != null) && !StringHelper.isNullOrEmpty(cd.getFileName()))
		{
			isContentDisposition[0] = true;
			return cd.getFileName();
		}

		isContentDisposition[0] = false;
		ContentType ct = getPart().getContentType();
		if ((ct != null) && !StringHelper.isNullOrEmpty(ct.getName()))
		{
			return ct.getName();
		}

		return StringHelper.EMPTY;
	}

	private String getNameParameter()
	{
		ContentDisposition cd = getPart().getContentDisposition();
		if ((cd != null) && !StringHelper.isNullOrEmpty(cd.getFileName()))
		{
			return cd.getParameters().get_Item(ResourceStringDecoder.decode(new byte[]{}));
		}
		else
		{
			ContentType ct = getPart().getContentType();
			if ((ct != null) && !StringHelper.isNullOrEmpty(ct.getName()))
			{
				return ct.getParameters().get_Item(ResourceStringDecoder.decode(new byte[]{}));
			}
		}

		return StringHelper.EMPTY;
	}

	private String getFallbackName()
	{
		if ((getPart().getContentDisposition() != null) && !StringHelper.isNullOrEmpty(getPart().getContentDisposition().getFileName()))
		{
			return getPart().getContentDisposition().getFileName();
		}
		else if ((getPart().getContentType() != null) && !StringHelper.isNullOrEmpty(getPart().getContentType().getName()))
		{
			return getPart().getContentType().getName();
		}

		return StringHelper.EMPTY;
	}

	private void setNameInternal(String value)
	{
		boolean isContentDisposition[] = new boolean[]{false};
		getNameFromHeaders(isContentDisposition);
		//if name property has been set previously in attachment's headers, it will be used in filename and name attributes
		//if not, new Content-Type header will be created

		boolean isContentDisp = isContentDisposition[0];

		if (!StringHelper.isNullOrEmpty(value) && !UriParser.isAsciiSafe(value, true))
		{
			TextEncoding enc = nameEncoding;
			if (enc == null)
			{
				enc = EncodingHelper.getEncodingByName(UriParser.defaultCharsetName);
			}

			value = UriParser.encodeWords(value, enc, UriParser.getCharsetOptions(enc));
		}

		ContentType contentType = getPart().getContentType();
		if (isContentDisp)
		{
			getPart().getContentDisposition().setFileName(value);
			//update name in content type header if name param is set
			if ((contentType != null) && !StringHelper.isNullOrEmpty(contentType.getName()))
			{
				contentType.setName(value);
			}
		}
		else
		{
			if (contentType == null)
			{
				getPart().setContentType(new ContentType(ResourceStringDecoder.decode(new byte[]{})));
				contentType = getPart().getContentType();
			}
			contentType.setName(value);
			setRawName((String)null);
		}

	}

	// readies the part for writing: the disposition carries the file name
	@Override
	void prepare()
	{
		ensureContentDisposition();
		super.prepare();
	}

	private void ensureContentDisposition()
	{
		if (getPart() != null && getPart().getContentDisposition() == null)
			getPart().setContentDisposition(new ContentDisposition());

		if (!StringHelper.isNullOrEmpty(getName()) && getPart() != null && StringHelper.isNullOrEmpty(getPart().getContentDisposition().getFileName()))
			getPart().getContentDisposition().setFileName(getName());
	}

	final String buildFileName(int index)
	{
		String result = null;
		if (getPart() != null && getPart().getContentType() != null && !StringHelper.isNullOrEmpty(getPart().getContentType().getMediaType()))
		{
			String name = getHeaders().get_Item(ResourceStringDecoder.decode(new byte[]{}));

			name = !StringHelper.isNullOrEmpty(name) ? StringHelper.replace(name, '"', '_') : StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{index});
			switch (mediaTypeMap.indexOf(StringHelper.toLower(getPart().getContentType().getMediaType())))
			{
				case 0:
					result = StringHelper.concat(new String[]{name, ResourceStringDecoder.decode(new byte[]{})});
					break;
				case 1:
					result = StringHelper.concat(new String[]{name, ResourceStringDecoder.decode(new byte[]{})});
					break;
				case 2:
					result = StringHelper.concat(new String[]{name, ResourceStringDecoder.decode(new byte[]{})});
					break;
				case 3:
					result = StringHelper.concat(new String[]{name, ResourceStringDecoder.decode(new byte[]{})});
					break;
				case 4:
					result = StringHelper.concat(new String[]{name, ResourceStringDecoder.decode(new byte[]{})});
					break;
				case 5:
					result = ResourceStringDecoder.decode(new byte[]{});
					break;
				case 6:
					result = StringHelper.concat(name, ResourceStringDecoder.decode(new byte[]{}));
					break;
			}
		}
		return result;
	}
	private final static ExtensionTable mediaTypeMap = new ExtensionTable(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
}
