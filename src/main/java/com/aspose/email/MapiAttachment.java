/*
 * Represents one attachment of a MAPI message as a property container. The constructors fill the
 * usual attachment properties for raw bytes, for bytes with a content id, or for an embedded
 * MapiMessage, and the getters read names, data and tags back from the property collection. Once a
 * parent item is set through setParentItem or one of its alias methods, the attachment takes the
 * parent's code page and falls back to the parent for property lookups and named-property
 * resolution. writeData turns the stored bytes or embedded object back into a byte stream, and
 * save, toMemoryStream and toMessage all go through it.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

/** 
 <p>Implements MAPI attachment.</p>
*/
public class MapiAttachment extends MapiPropertyContainer
{
	/**
	 * Long name kept beside the properties: setFileNames, the message constructor and setProperty
	 * update it, and getLongFileName returns it when no name offset applies.
	 */
	private String longFileName;
	/**
	 * Lazily filled cache for resolveFileName; once set to a non-empty value it is returned
	 * unchanged.
	 */
	private String resolvedFileName;
	
	/**
	 * Owner used for code page, property fallback, named-property mapping and the named properties
	 * that setProperty(PropertyDescriptor, Object) writes; null until setParentItem is called.
	 */
	private MapiMessageItemBase parentItem;
	
	/**
	 * When set, this mapping takes precedence over the parent's in getNamedProperties,
	 * resolveNamedProperty and writeOutlookMessage.
	 */
	protected MapiNamedPropertyMappingStorage namedPropertyMappingStorage;

	MapiAttachment()
	{
	}

	/**
	 Creates a new instance of {@link MapiAttachment} for an 
	 embedded item.
	 @param itemId The id of the embedded item.
	 @param attachName The name of the embedded item.
	 @param attachData Data of the embedded item.
	 @param count The number of the attachment.
	*/
	MapiAttachment(String itemId, String attachName, byte[] attachData, int count)
	{
		this(itemId, attachName, attachData, null, count);
	}

	/**
	 Creates a new instance of {@link MapiAttachment} for an 
	 embedded item.
	 @param itemId The id of the embedded item.
	 @param attachName The name of the embedded item.
	 @param attachData Data of the embedded item.
	 @param mimeTag Mime-tag of the attachment.
	 @param count The number of the attachment.
	*/
	MapiAttachment(String itemId, String attachName, byte[] attachData, String mimeTag, int count)
	{
		// The attachment number goes in as saveType, with docFormat 1, preserveDates false and
		// code page 0, so an item built this way always gets fresh timestamps.
		this(attachName, attachData, count, 1, false, 0);
		
		setItemId(itemId);
		
		if (!StringHelper.isNullOrEmpty(mimeTag))
		{
			// Unicode variant of the mime-tag property
			setProperty(MapiProperty.createMapiPropertyFromBytes((923664414L + 1), TextEncoding.getDefault().getBytes(mimeTag)));
		}
				
		// Size value: when the tag is not stored yet, it is the current data size plus 4, so a
		// size of 100 is stored as 104; when it is already present, the size is stored as is.
		setPropertyLong(236978179L, getProperties().containsKey(236978179L) ? getPropertyCount() : getPropertyCount() + 4);
	}
	
	MapiAttachment(String attachName, byte[] attachData, int saveType, int docFormat, boolean preserveDates, int codePage)
	{
		this();
		cachedCodePage = codePage;
		initBinary(attachName, attachData, saveType, docFormat, preserveDates);
	}

	MapiAttachment(String attachName, String attachContentId, byte[] attachData, int saveType, int docFormat, boolean preserveDates)
	{
		this();
		initWithContentId(attachName, attachContentId, attachData, saveType, docFormat, preserveDates);
	}

	MapiAttachment(String attachName, MapiMessage attachMsg, int saveType, int docFormat, boolean preserveDates)
	{
		this();
		// Must run before attachMsg.cachedCodePage is read on the next lines.
		ArgumentChecks.checkNotNull(attachMsg, zblb.a(new byte[]{}));

		// initFromMessage sets the display and short names but no long-name property, so the long
		// name lives only in this field.
		longFileName = attachName;
		cachedCodePage = attachMsg.cachedCodePage;
		initFromMessage(attachName, attachMsg, saveType, docFormat, preserveDates);
	}

	/**
	 <p>Gets the id of this item.</p>
	*/
	public String getItemId()
	{
		// Goes through the overriding getProperty(PropertyDescriptor), so an id missing here is
		// looked up on the parent item.
		MapiProperty idProp = getProperty(KnownPropertyList.OBJECT_URI);

		return (idProp != null) ? idProp.getString() : null;
	}

	final void setItemId(String value)
	{
		setProperty(KnownPropertyList.OBJECT_URI, value);
	}

	/**
	 <p>Gets the extension of this attachment.</p>
	*/
	public final String getExtension()
	{
		return tryGetPropertyString(922943518L);
	}

	/**
	 <p>Gets the property stream of this attachment.</p>
	*/
	public final MapiPropertyStream getPropertyStream()
	{
		// Builds a new wrapper over the live property collection on each call.
		return new MapiAttachmentPropertyStream(getProperties());
	}

	/**
	 <p>Gets the substorages of this attachment.</p>
	*/
	public final MapiPropertyCollection getSubStorages()
	{
		return getSignificantProperties();
	}

	/**
	 <p>Gets the name of this attachment.</p>
	*/
	public final String getFileName()
	{
		// A positive offset is the parent's code page, and it is passed on so the name is read in
		// that page.
		int nameOffset = getNameOffset();

		if (nameOffset > 0)
		{
			return tryGetPropertyString(923009054L, nameOffset);
		}
		else
		{
			return tryGetPropertyString(923009054L);
		}
	}

	/**
	 <p>Gets the long name of this attachment.</p>
	*/
	public final String getLongFileName()
	{
		int nameOffset = getNameOffset();

		if (nameOffset > 0)
		{
			return tryGetPropertyString(923205662L, nameOffset);
		}
		else
		{
			// Without an offset the cached field is returned rather than the property, so it
			// reflects whatever setProperty or setFileNames last stored.
			return longFileName;
		}
	}

	/**
	 <p>Gets the display name of this attachment.</p>
	*/
	public final String getDisplayName()
	{
		int nameOffset = getNameOffset();
		if (nameOffset > 0)
		{
			return tryGetPropertyString(805371934L, nameOffset);
		}
		else
		{
			return tryGetPropertyString(805371934L);
		}
	}

	/**
	 <p>Gets the mime-tag of this attachment.</p>
	*/
	public final String getMimeTag()
	{
		return tryGetPropertyString(923664414L);
	}

	/**
	 <p>Gets the binary data of this attachment.</p>
	*/
	public final byte[] getBinaryData()
	{
		return getPropertyBytes(922812674L);
	}

	/**
	 <p>Sets the binary data of this attachment.</p>
	 @throws ArgumentNullException When the <paramref name="attachData">value</paramref> is null.
	*/
	public final void setBinaryData(byte[] value)
	{
		if (value == null)
		{
			throw new ArgumentNullException(zblb.a(new byte[]{}), zblb.a(new byte[]{}));
		}

		setPropertyData(922812674L, value);
	}

	/**
	 <p>Gets the content of this attachment.</p>
	*/
	public final Object getContent()
	{
		MapiStorage storageContent = new MapiStorage();

		// Only storable properties are written; each becomes a stream named from its tag.
		for (MapiProperty item : (IGenericCollection<MapiProperty>) getProperties().getValues())
		{
			if (!item.isStorable())
			{
				continue;
			}

			String name = StringHelper.format(zblb.a(new byte[]{}), new Object[]{Long.valueOf(item.getTag())});

			// The low 16 bits of the tag carry the property type, which picks how the value is
			// split into streams.
			switch ((int)(item.getTag() & 0xFFFF))
			{
				// multi-valued binary property
				case 4354 :
				{
					MemoryStream stream = new MemoryStream();
					try
					{
						// The index counts only entries that cast to byte[], so skipped entries
						// leave no gaps in the numbered stream names.
						int index=0;
						for (Object entry : item.getMVEntries())
						{
							byte[] array=com.aspose.email.internal.hu.TypeCast.cast(entry,byte[].class);
							if (array!=null)
							{
								// Each entry gets an 8-byte record: its length as a 4-byte integer
								// followed by 4 zero bytes. Three entries of sizes 10, 20 and 30
								// give a 24-byte index stream.
								byte[] data = new byte[8];
				
								com.aspose.email.internal.b.ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt32(array.length)), 0, Array.boxing(data), 0, 4);
								stream.write(data, 0,
									8);
								MemoryStream streamItem = new MemoryStream(array);
								storageContent.addStream(StringHelper.format(zblb.a(new byte[]{}), new Object[]{name, Integer.valueOf(index)}), streamItem);
								index++;
							}
						}
						
						// The index stream goes under the plain property name, after all numbered
						// entry streams.
						storageContent.addStream(name, new MemoryStream(stream.toArray()));
					}
					finally
					{
						if (stream != null)
						{
							stream.dispose();
						}
					}
					break;
				}
				default:
					// Every other type becomes a single stream holding the raw property bytes.
					storageContent.addStream(name, new MemoryStream(item.getData()));
					break;
			}
		}

		// Adds the serialized property table last, beside the per-property streams.
		MapiPropertyStream mapiPropStream = new MapiAttachmentPropertyStream(getProperties());

		storageContent.addItem(mapiPropStream.getName(), mapiPropStream.getContent());
		return storageContent;
	}

	final String resolveFileName()
	{
		if (StringHelper.isNullOrEmpty(resolvedFileName))
		{
			// Order of preference: the tag that initAttachmentProperties fills with the content
			// id, then the long name with spaces turned into underscores ("My File.pdf" becomes
			// "My_File.pdf"), then a generated GUID-based name.
			resolvedFileName = tryGetPropertyString(923926558L);
			if (StringHelper.isNullOrEmpty(resolvedFileName) && !StringHelper.isNullOrEmpty(getLongFileName()))
			{
				resolvedFileName = StringHelper.replace(getLongFileName(), " ", "_");
			}

			if (StringHelper.isNullOrEmpty(resolvedFileName))
			{
				resolvedFileName = StringHelper.concat(new String[]{zblb.a(new byte[]{}), com.aspose.email.internal.b.Guid.newGuid().format("")});
			}
		}

		return resolvedFileName;
	}

	/**
	 <p>This method returns data object.</p>
	*/
	public final MapiObjectProperty getObjectData()
	{
		// The cast returns null when the tag is missing or holds a plain property, and callers
		// then treat the attachment as having no object data.
		MapiObjectProperty fdata = com.aspose.email.internal.hu.TypeCast.cast(properties.get_Item(922812429L),MapiObjectProperty.class);
		if (fdata == null)
		{
			return null;
		}

		return fdata;
	}

	final MapiObjectProperty getRequiredObjectData()
	{
		MapiObjectProperty fdata = com.aspose.email.internal.hu.TypeCast.cast(properties.get_Item(922812429L),MapiObjectProperty.class);

		// Unlike getObjectData, this fails through checkNotNull instead of returning null;
		// writeData only calls it after getObjectData returned non-null.
		ArgumentChecks.checkNotNull(fdata, zblb.a(new byte[]{}));

		return fdata;
	}
	
	final void setNamedPropertyMappingStorage(MapiNamedPropertyMappingStorage value)
	{
		namedPropertyMappingStorage = value;
	}

	/**
	 <p>Gets the named properties of this item.</p>
	*/
	public final MapiPropertyCollection getNamedProperties()
	{
		// Own mapping first, then the parent's; with neither, an empty collection is returned and
		// no mapping is attempted.
		if (namedPropertyMappingStorage != null)
		{
			return properties.mapNamedProperties(namedPropertyMappingStorage);
		}

		return (parentItem != null) ? properties.mapNamedProperties(parentItem.getNamedPropertyMapping()) : new MapiPropertyCollection();
	}

	final boolean isHidden()
	{
		// A missing flag counts as not hidden.
		MapiProperty isHiddenProperty = properties.get_Item(2147352587L);
		if (isHiddenProperty == null)
		{
			return false;
		}

		return isHiddenProperty.getBoolean();
	}

	// what an attachment converted from this one keeps of its origin (its MAPI properties, the hidden
	// flag among them), so that converting it back can restore them
	final Object getSourceInfo()
	{
		return this;
	}

	public final void save(String fileName)
	{
		if (fileName == null)
		{
			throw new ArgumentNullException(zblb.a(new byte[]{}));
		}

		// The stream is disposed in the finally block even when writeData throws, for example when
		// there is no data to write.
		FileStream stream = com.aspose.email.internal.n.FileStreamFactory.open(fileName);
		try
		{
			writeData(stream);

			if (ApiClient.isActive())
			{
				Metered.meterStream(stream);
			}
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}
	
	public final void save(final OutputStream stream)
	{
		// Adapts the java.io stream to the internal Stream type; the callback runs writeTo, which
		// meters the request before writing.
		com.aspose.email.internal.ht.StreamCallbackRunner.run(new com.aspose.email.internal.ht.StreamCallback(stream)
		{
			@Override
			public void write(Stream streamToWrite) {
				MapiAttachment.this.writeTo(streamToWrite);
			}  
		});
	}

	void writeTo(Stream output)
	{
		if (ApiClient.isActive())
		{
			Metered.meterRequest();
		}
		writeData(output);
	}

	final void writeData(Stream output)
	{
		if (output == null)
		{
			throw new ArgumentNullException(zblb.a(new byte[]{}));
		}

		// Binary data takes priority over object data; getBinaryData is read again for each use
		// rather than held in a local.
		if (getBinaryData() != null)
		{
			// skip the 128-byte header when present
			if (TextCodec.isValidHeader(getBinaryData()))
			{
				output.write(getBinaryData(), 128, getBinaryData().length - 128);
			}
			else
			{
				output.write(getBinaryData(), 0, getBinaryData().length);
			}
		}
		else if (getObjectData() != null && getRequiredObjectData().getData() != null)
		{
			// Inside the object, a sub-property 3 or 5 with the expected name is written as is
			// before the Outlook-message check is tried.
			if (getRequiredObjectData().getProperties().containsKey(3L) && zblb.a(new byte[]{}).equals(getRequiredObjectData().getProperties().get_Item(3L).getName()))
			{
				output.write(getRequiredObjectData().getProperties().get_Item(3L).getData(), 0, getRequiredObjectData().getProperties().get_Item(3L).getData().length);
			}
			else if (getRequiredObjectData().getProperties().containsKey(5L) && zblb.a(new byte[]{}).equals(getRequiredObjectData().getProperties().get_Item(5L).getName()))
			{
				output.write(getRequiredObjectData().getProperties().get_Item(5L).getData(), 0, getRequiredObjectData().getProperties().get_Item(5L).getData().length);
			}
			else if (getRequiredObjectData().isOutlookMessage())
			{
				// An embedded Outlook message is re-serialized as a full message file instead of
				// copying the stored object bytes.
				writeOutlookMessage(parentItem, output);
			}
			else
			{
				output.write(getRequiredObjectData().getData(), 0, getRequiredObjectData().getData().length);
			}
		}
		else
		{
			// Reached when the attachment has neither binary data nor object data with bytes.
			throw new InvalidOperationException(zblb.a(new byte[]{}));
		}
	}

	@Override
	public void setProperty(MapiProperty value)
	{
		super.setProperty(value);

		// Setting either tag refreshes the cached long name, read back through the 923205662L
		// getter, so getLongFileName stays in step.
		if ((value.getTag()== 923205662L) || (value.getTag()== 923205663L))
		{
			this.longFileName = tryGetPropertyString(923205662L);
		}
	}

	/**
	 <p>Removes the property with specified id from the collection.</p>
	*/
	public final void removeProperty(long propId)
	{
		getProperties().remove(propId);
	}

	@Override
	public StoragePropertyReader createMapiNode(String tag)
	{
		// Child nodes of an attachment are parsed with the factory's third parser set.
		return MapiNodeFactory.getInstance3().createParser(tag);
	}

	final void setParentItem(MapiMessageItemBase parentItem)
	{
		this.parentItem = parentItem;

		if (this.parentItem != null)
		{
			// The parent's code page replaces the cached one whenever a non-null parent is
			// attached.
			this.cachedCodePage = this.parentItem.getCodePage();
		}
	}

	private void writeOutlookMessage(MapiMessageItemBase item, Stream output)
	{
		// The embedded message is rebuilt from the object data and given the mapping chosen below
		// before it is written.
		MapiMessage message = MapiMessage.extractEmbeddedMessage(getObjectData(), (Object) null);

		if (namedPropertyMappingStorage != null)
		{
			message.setNamedPropertyMapping(namedPropertyMappingStorage);
		}
		else
		{
			message.setNamedPropertyMapping(item.getNamedPropertyMapping());
		}

		message.writeMsg(output);
	}

	private void initBinary(String attachName, byte[] attachData, int saveType, int docFormat, boolean preserveDates)
	{
		// Base properties come first, then the names, then data and size; the size comes last so
		// it counts every property set before it.
		initBaseProperties(attachName, saveType, docFormat, preserveDates);
		setFileNames(attachName, saveType, docFormat);

		// The message constructor stores 5 under tag 923074563L where this one stores 1; writeData
		// checks for object data, not this value.
		setPropertyLong(268304387L, 7L);
		setPropertyLong(923074563L, 1L);
		setPropertyData(922812674L, attachData);

		setPropertyLong(236978179L, getProperties().containsKey(236978179L) ? getPropertyCount() : getPropertyCount() + 4);
	}

	private void initWithContentId(String attachName, String attachContentId, byte[] attachData, int saveType, int docFormat, boolean preserveDates)
	{
		// Unlike initBinary, this path sets no short name or extension, only the display name,
		// content id and, when non-empty, the long name.
		initAttachmentProperties(attachName, attachContentId, saveType, docFormat, preserveDates);

		setPropertyLong(268304387L, 7L);
		setPropertyLong(923074563L, 1L);
		setPropertyData(922812674L, attachData);

		setPropertyLong(236978179L, getProperties().containsKey(236978179L) ? getPropertyCount() : getPropertyCount() + 4);
	}

	final int getPropertyCount()
	{
		// Returns the collection's data size, not a number of properties; the size tag and
		// getEstimatedSize use it.
		return getProperties().getDataSize();
	}

	private void initFromMessage(String attachName, MapiMessage attachMsg, int saveType, int docFormat, boolean preserveDates)
	{
		initBaseProperties(attachName, saveType, docFormat, preserveDates);

		setPropertyLong(268304387L, 7L);
		setPropertyLong(923074563L, 5L);

		if (attachName != null)
		{
			// A name ending in the suffix given by zblb.a loses its last four characters before it
			// is stored as display and short name.
			String name = StringHelper.endsWith(attachName, zblb.a(new byte[]{})) ? StringHelper.substring(attachName, 0, attachName.length() - 
				4) : attachName;

			setPropertyString(805371934L, name, docFormat);
			setPropertyString(923009054L, name, docFormat);
		}

		MemoryStream objectStream = new MemoryStream();
		// The message is written once; that byte array gives both the size value and the object
		// property's data.
		attachMsg.writeMsg(objectStream);
		
		setProperty(MapiProperty.createMapiPropertyFromLong(236978179L, objectStream.getLength()));

		MapiObjectProperty objectProperty = new MapiObjectProperty(922812429L);

		objectProperty.setData(objectStream.toArray());

		// Named properties are copied only when the source message's own named-property map knows
		// their tag, so unmapped named entries are dropped.
		for (MapiProperty prop : (IGenericCollection<MapiProperty>) attachMsg.getProperties().getValues())
		{
			if (prop.isNamed() && !attachMsg.getNamedProperties().containsKey(prop.getTag()))
			{
				continue;
			}

			objectProperty.getProperties().add(prop.getTag(), prop);
		}

		objectProperty.setOleDocumentFormat(OleDocumentFormat.getMicrosoftOutlookMessage());

		setProperty(objectProperty);
	}

	private void initAttachmentProperties(String attachName, String attachContentId, int saveType, int docFormat, boolean preserveDates)
	{
		// Shared by display-name and content-id attachments; it differs from initBaseProperties by
		// adding names, content id and an empty binary under tag 922878210L, and by omitting the
		// 924057603L entry.
		byte[] emptyBytes = new byte[0];

		setPropertyLong(237043715L, saveType);

		setPropertyLong(267649027L, 2L);
		setPropertyLong(267845635L, 0L);
		setPropertyLong(923467779L, 4294967295L);

		setProperty(MapiProperty.createMapiPropertyFromLong(2147090435L, 0L, 0L));
		setProperty(MapiProperty.createMapiPropertyFromLong(2147287043L, 0L, 0L));
		setPropertyData(267976962L, MapiHelper.toBytes32(saveType));

		setPropertyString(805371934L, attachName, docFormat);

		setPropertyData(922878210L, emptyBytes);

		// With preserveDates false, four date tags each get their own getNow call, so they may
		// differ by a few ticks.
		if (!preserveDates)
		{
			setPropertyDateTime(805765184L, DateTime.getNow().Clone());
			setPropertyDateTime(805830720L, DateTime.getNow().Clone());
			setPropertyDateTime(2147156032L, DateTime.getNow().Clone());
			setPropertyDateTime(2147221568L, DateTime.getNow().Clone());
		}

		// docFormat 1 selects 265849 and any other format 134777.
		setPropertyLong(873267203L, (docFormat == 1) ? 265849 : 134777);

		// content id of the attachment
		setPropertyString(923926558L, attachContentId, docFormat);

		if (!StringHelper.isNullOrEmpty(attachName))
		{
			setPropertyString(923205662L, attachName, docFormat);
		}
	}

	private void initBaseProperties(String attachName, int saveType, int docFormat, boolean preserveDates)
	{
		setPropertyLong(237043715L, saveType);

		setPropertyLong(267649027L, 2L);
		setPropertyLong(267845635L, 0L);
		setPropertyLong(923467779L, 4294967295L);

		setProperty(MapiProperty.createMapiPropertyFromLong(924057603L, 0L, 6L));
		setProperty(MapiProperty.createMapiPropertyFromLong(2147090435L, 0L, 0L));
		setProperty(MapiProperty.createMapiPropertyFromLong(2147287043L, 0L, 0L));
		setPropertyData(267976962L, MapiHelper.toBytes32(saveType));

		if (!preserveDates)
		{
			setPropertyDateTime(805765184L, DateTime.getNow().Clone());
			setPropertyDateTime(805830720L, DateTime.getNow().Clone());
			setPropertyDateTime(2147156032L, DateTime.getNow().Clone());
			setPropertyDateTime(2147221568L, DateTime.getNow().Clone());
		}

		setPropertyLong(873267203L, (docFormat == 1) ? 265849 : 134777);
	}

	private void setFileNames(String attachName, int saveType, int docFormat)
	{
		// The display name is skipped for null and for the name that zblb.a gives.
		if (attachName != null && !zblb.a(new byte[]{}).equals(attachName))
		{
			setPropertyString(805371934L, attachName, docFormat);
		}

		String fileName = attachName;
		if (fileName == null)
		{
			// A null name is built from saveType + 1, so saveType 2 formats the number 3.
			fileName = StringHelper.format(zblb.a(new byte[]{}), new Object[]{Integer.valueOf(saveType + 1)});
		}

		if (zblb.a(new byte[]{}).equals(fileName))
		{
			setPropertyString(923009054L, zblb.a(new byte[]{}), docFormat);
			setPropertyString(923205662L, zblb.a(new byte[]{}), docFormat);
		}
		else
		{
			// The last piece of the split is taken as the extension; a name that does not split
			// gives itself as the extension.
			String[] splittedAttachName = StringHelper.split(fileName, new char[]
			{
			});
			String extension = splittedAttachName[splittedAttachName.length - 1];

			// short (8.3 style) name limited to 12 characters
			String shortName = fileName;
			// Short names are capped at 12 characters. If "quarterly_report.pdf" (20 characters)
			// has extension "pdf", it keeps its first 8 characters plus ".pdf", giving
			// "quarterl.pdf".
			if (fileName.length() > 12)
			{
				if ((extension.length() > 0) && (extension.length() < 12))
				{
					shortName = StringHelper.concat(new String[]{StringHelper.substring(fileName, 0, 12 - extension.length() - 1), ".", extension});
				}
				else
				{
					// Reached when the extension is empty or 12 or more characters, including an
					// unsplit name longer than 12, and cuts the name to its first 12 characters.
					shortName = StringHelper.substring(fileName, 0, 12);
				}
			}

			longFileName = fileName;

			setPropertyString(923009054L, shortName, docFormat);
			setPropertyString(923205662L, longFileName, docFormat);

			// The extension property is set only when the split gave more than one piece; it is
			// stored with a leading dot.
			if (splittedAttachName.length > 1 && extension.length() > 0)
			{
				setPropertyString(922943518L, StringHelper.concat(new String[]{".", extension}), docFormat);
			}
		}
	}

	final MapiAttachment copyAttachment()
	{
		// The copy shares the parent and copies the long name and properties; the mapping storage,
		// the resolved file name and the cached code page are not carried over.
		MapiAttachment attach = new MapiAttachment();
		attach.parentItem = parentItem;
		attach.longFileName = longFileName;
		getProperties().copyPropertiesTo(attach.getProperties());
		return attach;
	}

	// the names other classes give the members above
	final MapiAttachment copy()
	{
		return copyAttachment();
	}

	final MapiAttachment cloneAttachment()
	{
		return copyAttachment();
	}

	final void attachToOwner(MapiMessageItemBase owner)
	{
		setParentItem(owner);
	}

	final void setMessage(MapiMessage message)
	{
		setParentItem(message);
	}

	final void setParentMessage(MapiMessage message)
	{
		setParentItem(message);
	}

	final void setNamedMapping(MapiNamedPropertyMappingStorage value)
	{
		setNamedPropertyMappingStorage(value);
	}

	final int getEstimatedSize()
	{
		return getPropertyCount();
	}

	final void writeContentTo(MemoryStream stream)
	{
		writeData(stream);
	}

	final MemoryStream toMemoryStream()
	{
		MemoryStream stream = new MemoryStream();
		// Holds exactly what save would write, including the 128-byte header skip and the
		// embedded-message re-serialization.
		writeData(stream);
		return stream;
	}

	final MapiMessage toMessage()
	{
		MemoryStream ms = new MemoryStream();
		try
		{
			// The message is parsed from the bytes writeData produced, so this fails like
			// writeData when the attachment has no data.
			writeData(ms);
			return MapiMessage.readStreamMessage(ms);
		}
		finally
		{
			if (ms != null)
			{
				ms.dispose();
			}
		}
	}

	@Override
	public MapiProperty getProperty(PropertyDescriptor propertyDescriptor)
	{
		// Own properties win; only on a miss is the parent asked, and with no parent the result is
		// null.
		MapiProperty foundProperty = getProperties().getProperty(propertyDescriptor);
		
		if (foundProperty!=null)
		{
			return foundProperty;
		}

		if (parentItem == null)
		{
			return null;
		}

		return parentItem.getProperty(propertyDescriptor);
	}
	
	@Override
	boolean resolveNamedProperty(MapiProperty property, MapiNamedProperty[] namedProperty)
	{
		// Same precedence as getNamedProperties: own mapping, then parent, then the container
		// default.
		if (namedPropertyMappingStorage != null)
		{
			return namedPropertyMappingStorage.resolveNamedProperty(property, namedProperty);
		}

		if (parentItem != null)
		{
			return parentItem.resolveNamedProperty(property, namedProperty);
		}

		return super.resolveNamedProperty(property, namedProperty);
	}

	@Override
	public void setProperty(PropertyDescriptor propertyDescriptor, Object value)
	{
		// The value is encoded once and the descriptor type decides where it goes; any other
		// descriptor type encodes it and stores nothing.
		byte[] data = PropertyDescriptor.encodeValue(propertyDescriptor, value);

		PidLidPropertyDescriptor descriptor = com.aspose.email.internal.hu.TypeCast.cast(propertyDescriptor,PidLidPropertyDescriptor.class);
		// Named properties, by long id here and by string name below, are written on the parent
		// item, not on the attachment's own collection.
		if (descriptor != null)
		{
			parentItem.setNamedLongProperty(descriptor.getDataType(), data,
				descriptor.getLongId(), descriptor.getInternalPropertySet().getGuid());
		}
		else if (com.aspose.email.internal.hu.TypeCast.isInstance(propertyDescriptor,PidNamePropertyDescriptor.class))
		{
			PidNamePropertyDescriptor desc = (PidNamePropertyDescriptor)propertyDescriptor;
			parentItem.setNamedStringProperty(desc.getDataType(), data, desc.getName(), desc
				.getInternalPropertySet().getGuid());
		}
		else if (com.aspose.email.internal.hu.TypeCast.isInstance(propertyDescriptor,PidTagPropertyDescriptor.class))
		{
			// A tag property replaces any existing entry; going through setProperty(MapiProperty)
			// keeps the cached long name updated.
			PidTagPropertyDescriptor desc = (PidTagPropertyDescriptor)propertyDescriptor;
			if (getProperties().containsKey(desc.getTag()))
			{
				getProperties().remove(desc.getTag());
			}
			setProperty(MapiProperty.createMapiPropertyFromBytes(desc.getTag(), data));
		}
	}

	private int getNameOffset()
	{
		if (parentItem == null)
		{
			return 0;
		}

		// A non-zero offset, the parent's code page, is returned only when that page is not
		// compatible and the parent's body type is 0; every other case yields 0.
		if (!MailContentHelper.isCodePageCompatible(parentItem) && parentItem.getBodyType() == 0)
		{
			return MailContentHelper.getCodePage(parentItem);
		}

		return 0;
	}
}
