/*
 * Holds a reminder attachment as either inline bytes or a URI, and each setter clears the other
 * field. The package constructor reads an AttachmentHeaderField, preferring its parsed URI and
 * otherwise copying its raw bytes; toInternal turns the object back into such a field.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ArrayCopier;
import com.aspose.email.internal.lang.InternalUri;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.net.URI;

public class ReminderAttachment
{
	private byte[] binaryData;
	private InternalUri uri;

	@SuppressWarnings("unused")
	private ReminderAttachment()
	{
	}

	ReminderAttachment(AttachmentHeaderField attach)
	{
		if (attach.getParsedText() != null)
		{
			uri = attach.getParsedText();
		}
		else
		{	
			byte[] rd = attach.getRawBytes();
			if (rd != null)
			{
				this.binaryData = new byte[rd.length];
				ArrayCopier.copy(Array.boxing(rd), 0, Array.boxing(binaryData), 0, rd.length);
			}
		}
	}

	public ReminderAttachment(byte[] binaryData)
	{
		setBinaryData(binaryData);
	}

	public ReminderAttachment(URI uri)
	{
		this(InternalUri.fromJava(uri));
	}

	ReminderAttachment(InternalUri uri)
	{
		setInternalUri(uri);		
	}

	public final byte[] getBinaryData()
	{
		return binaryData;
	}

	public final void setBinaryData(byte[] value)
	{
		if (value == null)
		{
			throw new AsposeArgumentNullException(ByteStrings.decode(new byte[]{}));
		}
		// Stores the caller's array itself, so later changes to that array show up here;
		// getBinaryData likewise returns this same array.
		this.binaryData = value;
		this.uri = null;		
	}

	public final URI getUri()
	{
		return InternalUri.toJava(getInternalUri());
	}

	InternalUri getInternalUri()
	{
		return uri;		
	}

	public final void setUri(URI value)
	{
		setInternalUri(InternalUri.fromJava(value));		
	}

	void setInternalUri(InternalUri value)
	{
		if (value == null)
		{
			throw new AsposeArgumentNullException(ByteStrings.decode(new byte[]{}));
		}
		this.uri = value;
		this.binaryData = null;		
	}

	final AttachmentHeaderField toInternal()
	{
		// An empty byte array counts as absent. With no URI either, the call throws
		// InvalidOperationException, as it does for an attachment built from a header field that
		// had neither.
		if (binaryData != null && binaryData.length > 0)
		{
			byte[] bd = new byte[binaryData.length];
			ArrayCopier.copy(Array.boxing(binaryData), 0, Array.boxing(bd), 0, binaryData.length);
			return new AttachmentHeaderField(bd);
		}
		else if (uri != null)
		{
			return new AttachmentHeaderField(uri);
		}
		else
		{
			throw new InvalidOperationException(ByteStrings.decode(new byte[]{}));
		}
	}
}
