/*
 * Represents a content line whose value is either a URI or inline binary data, and builds an
 * Attachment from it. setValue parses text into one of the two forms, depending on whether the
 * propertyKeywordSeven parameter is present. getValue renders whichever form is set, preferring
 * the URI. toAttachment reads name and description parameters and builds a URI-based or
 * stream-based Attachment. toString writes name, parameters, colon and value through
 * FoldingWriter, which limits how long each output line grows.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Booleans;
import com.aspose.email.internal.lang.InternalUri;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.b.ArrayCopier;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.io.MemoryStream;

class AttachmentHeaderField extends ContentLine
{
	private InternalUri parsedText;

	public InternalUri getParsedText()
	{
		return parsedText;
	}

	private byte[] rawBytes;

	public byte[] getRawBytes()
	{
		return rawBytes;
	}

	public AttachmentHeaderField()
	{
		super(attachmentDescriptor);
	}

	public AttachmentHeaderField(CalendarPropertyList parameters, String value)
	{
		super(attachmentDescriptor, parameters);
		setValue(value);
	}

	public AttachmentHeaderField(byte[] data)
	{
		super(attachmentDescriptor);
		// Adds the kindFive and BASE64 parameters before storing the bytes, so the serialized line
		// declares how its value is encoded.
		getParameters().add(TransferKind.kindFive);
		getParameters().add(VCardParameterValue.BASE64);
		this.rawBytes = data;
	}

	public AttachmentHeaderField(CalendarPropertyList parameters, byte[] rawData)
	{
		super(attachmentDescriptor, parameters);
		this.rawBytes = rawData;
	}

	
	public AttachmentHeaderField(InternalUri url)
	{
		super(attachmentDescriptor);

         this.parsedText = url;
	}
	
	@Override
	protected void setValue(String value)
	{
		// The propertyKeywordSeven parameter selects decoding into bytes; without it the text is
		// parsed as a URI.
		if (getParameter(CalendarProperty.propertyKeywordSeven) != null)
		{
			try
			{
				rawBytes = Booleans.decode(value);
			}
			catch (IOException e)
			{

			}
		}
		else
		{
			try
			{
				parsedText = new InternalUri(value, 0);
			}
			catch (Exception e)
			{

			}
		}
	}

	@Override
	protected String getValue()
	{
		// A URI takes precedence over raw bytes when both are set.
		if (getParsedText() != null)
		{
			return parsedText.toString();
		}
		else if (getRawBytes() != null)
		{
			try
			{
                       		return Booleans.encode(rawBytes);
                	}
			catch (IOException e){}
		}
		else
		{
			return null;
		}
		return null;
	}

	final Attachment toAttachment()
	{
		CalendarProperty fileName = getParameter(ResourceStringDecoder.decode(new byte[] {}));
		
		// The second name lookup is tried only for binary attachments that lack the first
		// parameter.
		if (fileName == null && getParsedText() == null)
		{
			fileName = getParameter(ResourceStringDecoder.decode(new byte[] {}));
		}
			
		String attachmentFileName = fileName != null ? fileName.getValue() : ResourceStringDecoder.decode(new byte[] {});
		CalendarProperty description = getParameter(ResourceStringDecoder.decode(new byte[] {}));
		String attachmentDescription = description == null ? null : description.getValue();
		Attachment attachment = null;
		if (getParsedText() != null)
		{
			attachment = new Attachment(getParsedText(), attachmentFileName, attachmentDescription);
		}
		else
		{
			byte[] data;
			if (getRawBytes() != null)
			{
				data = new byte[getRawBytes().length];
				ArrayCopier.copy(Array.boxing(getRawBytes()), 0, Array.boxing(data), 0, data.length);
			}
			else
			{
				// Missing bytes give an empty stream rather than a null one.
				data = new byte[0];
			}
			attachment = new Attachment(new MemoryStream(data), attachmentFileName, attachmentDescription);
		}
		return attachment;
	}

	
	@Override
	public String toString()
	{
		FoldingWriter writer = new FoldingWriter();
		writer.writeFolded(getName());
		if (getParameters() != null)
		{
			writer.writeFolded(getParameters().toString());
		}
		writer.writeFolded(":");
		writer.writeFolded(TextUtil.toStringOrEmpty((Object) getValue()));

		writer.writeRaw(TextUtil.emptyText);
		return writer.getOutput().toString();
	}

	
	/**
	 * Keeps the current line length across calls, so consecutive writeFolded calls share one line
	 * budget of 76 columns, with the length starting at 1.
	 */
	private static class FoldingWriter
	{
		private final TextBuilder output;

		public final TextBuilder getOutput()
		{
			return output;
		}

		private int lineLength = 1;

		public FoldingWriter()
		{
			output = new TextBuilder();
		}

		public final void writeFolded(String text)
		{

			int offset = 0;
            String tmpText;
            
			while(offset < text.length())
			{
				// Takes as many chars as fit before column 76, or the rest of the text if that is
				// shorter. With lineLength 1, a 100-char string is written as 75 chars, a
				// separator, then 25 chars, leaving lineLength at 26.
				int thisIterationLength = 76 - lineLength;
				if (offset + thisIterationLength > text.length())
				{
					thisIterationLength = text.length() - offset;
				}
				tmpText = StringHelper.substring(text, offset, thisIterationLength);
				output.append(tmpText);
				offset += thisIterationLength;
				lineLength += thisIterationLength;
				if (lineLength >= 76)
				{
					output.append(ResourceStringDecoder.decode(new byte[] {}));
					lineLength = 1;
				}
			}
		}

		/**
		 * Appends text without counting it toward the line length.
		 */
		public final void writeRaw(String text)
		{
			output.append(text);
		}

	}
}
