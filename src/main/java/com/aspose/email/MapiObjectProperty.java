package com.aspose.email;

import com.aspose.email.internal.b.ArrayCopier;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/** 
 A class that represent property which is an object.
*/
public class MapiObjectProperty extends MapiProperty
{
	private final MapiPropertyContainer container = new MapiPropertyContainer();
	private String documentName;
	private OleDocumentFormat oleDocumentFormat;
	private Stream messageStream;

	/** 
	 Initializes a new instance of the MapiObjectProperty class.
	 
	 @param embeddedMessage The embedded message.
	*/
	MapiObjectProperty(MapiMessage embeddedMessage)
	{
		this(922812429L);
		MemoryStream embeddedMessageStream = new MemoryStream();
		embeddedMessage.writeMsg(embeddedMessageStream);
		updateData(embeddedMessageStream.toArray());
		for (final MapiProperty prop : (IGenericCollection<MapiProperty>) embeddedMessage.getProperties().getValues())
		{
			getProperties().add(prop.getTag(), prop);
		}
		setOleDocumentFormat(OleDocumentFormat.getMicrosoftOutlookMessage());
	}

	/** 
	 Initializes a new instance of the MapiObjectProperty class.
	 
	 @param tag The tag.
	*/
	MapiObjectProperty(long tag)
	{
		super(tag);
	}

	/** 
	 Gets a value indicating whether this instance contains an embedded Outlook message.
	*/
	public final boolean isOutlookMessage()
	{
		if (getProperties().get_Item(0x001A001E) != null)
		{
			return true;
		}
		if (getProperties().get_Item(0x001A001F) != null)
		{
			return true;
		}
		if (getProperties().containsKey(0x10090102))
		{
			return true;
		}
		return false;
	}

	/** 
	 Reads MapiMessage from property byte data.
	 
	 @return MapiMessage instance.
	*/
	public final MapiMessage toMapiMessage()
	{
		if (getData() == null || getData().length == 0)
		{
			return null;
		}

		if (!isOutlookMessage())
		{
			return null;
		}

		MapiMessageReader reader = new MapiMessageReader(new MemoryStream(getData()));
		try
		{
			return reader.readMessage();
		}
		finally
		{
			if (reader != null)
				reader.dispose();
		}
	}

	final MapiPropertyContainer getContainer()
	{
		return container;
	}

	final void setOleDocumentFormat(OleDocumentFormat value)
	{
		oleDocumentFormat = value;
	}

	final void setDocumentName(String value)
	{
		documentName = value;
	}

	// the names other classes give the members above and below
	final void setDocumentFormat(OleDocumentFormat value)
	{
		setOleDocumentFormat(value);
	}

	final void setObjectData(byte[] value)
	{
		setData(value);
	}

	final MemoryStream createMessageStream(MapiMessage msg)
	{
		return getMessageStream(msg);
	}

	/** The stream the OLE object reader gave for the object's contents. */
	final void setMessageStream(Stream value)
	{
		messageStream = value;
	}

	final MemoryStream getMessageStream(MapiMessage msg)
	{
		MapiPropertyStream propStream = msg.getPropertyStream();
		if (propStream == null)
			return null;

		MemoryStream stream = TypeCast.castAs(propStream.getContent(), MemoryStream.class);
		if (stream == null)
			return stream;

		// drop the 8 bytes at offsets 24..31 of the property stream
		byte[] bytesWithoutHeader = new byte[stream.toArray().length - 8];
		byte[] xData = stream.toArray();
		ArrayCopier.blockCopy(Array.boxing(xData), 0, Array.boxing(bytesWithoutHeader), 0, 24);
		ArrayCopier.blockCopy(Array.boxing(xData), 32, Array.boxing(bytesWithoutHeader), 24, xData.length - 32);

		return new MemoryStream(bytesWithoutHeader);
	}

	/** 
	 Returns the ole document format.
	*/
	public final OleDocumentFormat getOleDocumentFormat()
	{
		// if no format has been set, detect an embedded Outlook message from the properties
        if ((oleDocumentFormat == null || oleDocumentFormat == OleDocumentFormat.getUnknown()) && isOutlookMessage())
		{
			oleDocumentFormat = OleDocumentFormat.getMicrosoftOutlookMessage();
		}

		return oleDocumentFormat;
	}

	/** 
	 Returns the name of the document.
	*/
	public final String getDocumentName()
	{
		return documentName;
	}

	final StoragePropertyReader getEncodingByName(String codePageName)
	{
		return MapiNodeFactory.getInstance3().createParser(codePageName);
	}

	public final MapiPropertyCollection getProperties()
	{
		return getContainer().getProperties();
	}

	@Override
	MapiProperty copyProperty()
	{
		MapiObjectProperty prop = new MapiObjectProperty(getTag());
		prop.setData(getData());
		if (getProperties() != null)
		{
			getProperties().copyPropertiesTo(prop.getProperties());
		}
		prop.setOleDocumentFormat(getOleDocumentFormat());
		return prop;
	}
}
