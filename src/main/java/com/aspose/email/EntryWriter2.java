/*
 * Converts attachments between MapiAttachment objects and property bags. convertAttachments walks
 * a value list of bags and builds each attachment with convertAttachment, which reads fields
 * through parseAttachment and then assigns an item id encoded from the owner reference, also
 * stored as the object URI property. In the other direction serializeAttachment, also reached
 * through write, fills a fresh bag with the name, encoded content, file tag and optional MIME tag
 * and returns its string form; readAttachment is an alias of convertAttachment.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Booleans;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.DateTime;

class EntryWriter2
{
	static MapiAttachmentCollection convertAttachments(com.aspose.email.internal.propertybag.ValueList attachmentList, ItemReference ow, String exchangeVersionId)
	{
		MapiAttachmentCollection attachments = new MapiAttachmentCollection();
		// The raw double cast treats every list element as a PropertyBag; an element of another
		// type fails with ClassCastException when the loop reaches it.
		for (com.aspose.email.internal.hw.PropertyBag p : (Iterable<com.aspose.email.internal.hw.PropertyBag>)(Iterable)attachmentList)
		{
			attachments.addMapiAttachment(convertAttachment(p, ow, exchangeVersionId));
		}
		return attachments;
	}
	static MapiAttachment convertAttachment(com.aspose.email.internal.hw.PropertyBag bag, ItemReference ow, String exchangeVersionId)
	{
		MapiAttachment att = parseAttachment(bag);
		// The reference takes the owner's kind, version and change key, a string from the bag,
		// null and exchangeVersionId; its encoded key becomes the item id.
		att.setItemId(new ItemReference(ow.getKind(), bag.getString(""), null, exchangeVersionId, ow.getVersion(), ow.getChangeKey()).encodeKey());
		// Set after parseAttachment, which has no owner reference, so the object URI always equals
		// the item id.
		att.setProperty(KnownPropertyList.OBJECT_URI, att.getItemId());
		return att;
	}
	static String write(MapiAttachment value)
	{
		return serializeAttachment(value);
	}

	static MapiAttachment readAttachment(com.aspose.email.internal.hw.PropertyBag bag, ItemReference ow, String exchangeVersionId)
	{
		return convertAttachment(bag, ow, exchangeVersionId);
	}

	static String serializeAttachment(MapiAttachment value)
	{
		com.aspose.email.internal.hw.PropertyBag bag = new com.aspose.email.internal.hw.PropertyBag();
		bag.setValue(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
		bag.setValue(ResourceStringDecoder.decode(new byte[] {}), value.getDisplayName());

		MapiProperty prop = value.getProperty(KnownPropertyList.ATTACH_DATA_BINARY);
		byte[] content = null;
		if (prop != null)
		{
			content = com.aspose.email.internal.hu.TypeCast.cast(prop.getValue(), byte[].class);
		}
		// An absent property or a null cast result becomes an empty array, so the bag always
		// receives an encoded content value.
		if (content == null)
		{
			content = new byte[] {  };
		}
		bag.setValue(ResourceStringDecoder.decode(new byte[] {}), Booleans.encodeBytes(content));

		MapiProperty displayNameProp = value.getProperty(KnownPropertyList.DISPLAY_NAME);
		MapiProperty fileNameProp = value.getProperty(KnownPropertyList.ATTACH_FILENAME);
		// Prefers the display name property and falls back to the file name property; with
		// neither, the fixed placeholder text is written.
		MapiProperty fileTag = displayNameProp;
		if (fileTag == null)
		{
			fileTag = fileNameProp;
		}
		bag.setValue(ResourceStringDecoder.decode(new byte[] {}), fileTag != null ? (String)fileTag.getValue() : "Attachment name hasn't been defined");

		// The prop variable is reused; the MIME tag is written only when that property exists.
		prop = value.getProperty(KnownPropertyList.ATTACH_MIME_TAG);
		if (prop != null)
		{
			bag.setValue(ResourceStringDecoder.decode(new byte[] {}), (String)prop.getValue());
		}

		return bag.toString();
	}
	private static MapiAttachment parseAttachment(com.aspose.email.internal.hw.PropertyBag bag)
	{
		MapiAttachment attachment = new MapiAttachment();

		String name = "";
		if (bag.containsKey(ResourceStringDecoder.decode(new byte[] {})))
		{
			name = bag.getString(ResourceStringDecoder.decode(new byte[] {}));
		}
		// An absent key leaves the name empty; an empty or whitespace-only name sets neither the
		// display name nor the file name property.
		if (StringHelper.trim(name).length() != 0)
		{
			attachment.setProperty(KnownPropertyList.DISPLAY_NAME, bag.getString(ResourceStringDecoder.decode(new byte[] {})));
			attachment.setProperty(KnownPropertyList.ATTACH_FILENAME, bag.getString(ResourceStringDecoder.decode(new byte[] {})));
		}

		String mimeTag = "";
		if (bag.containsKey(ResourceStringDecoder.decode(new byte[] {})))
		{
			mimeTag = bag.getString(ResourceStringDecoder.decode(new byte[] {}));
		}
		// Same rule as the name: a blank MIME tag sets no property.
		if (StringHelper.trim(mimeTag).length() != 0)
		{
			attachment.setProperty(KnownPropertyList.ATTACH_MIME_TAG, bag.getString(ResourceStringDecoder.decode(new byte[] {})));
		}

		if (bag.containsKey(ResourceStringDecoder.decode(new byte[] {})))
		{
			attachment.setProperty(KnownPropertyList.ATTACH_SIZE, Integer.valueOf(bag.getInt(ResourceStringDecoder.decode(new byte[] {}))));
		}

		if (bag.containsKey(ResourceStringDecoder.decode(new byte[] {})))
		{
			DateTime modified = DateTime.parse(bag.getString(ResourceStringDecoder.decode(new byte[] {})));
			// A clone of the parsed value is stored, not the parsed instance itself.
			attachment.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, modified.Clone());
		}

		if (bag.containsKey(ResourceStringDecoder.decode(new byte[] {})))
		{
			// Content is decoded with decodeBytes, the counterpart of the encodeBytes call in
			// serializeAttachment.
			byte[] data = Booleans.decodeBytes(bag.getString(ResourceStringDecoder.decode(new byte[] {})));
			attachment.setProperty(KnownPropertyList.ATTACH_DATA_BINARY, data);
		}
		return attachment;
	}
}
