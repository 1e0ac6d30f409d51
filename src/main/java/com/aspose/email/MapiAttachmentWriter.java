/*
 * Reads an attachment's child property entries into a new MapiAttachment, derives file-name
 * properties for embedded messages, and stores the attachment on the containing message.
 * applyEntries builds a node for each child and lets dispatch or the node read its properties. It
 * then calls setFileNameProperties before attaching the result. setFileNameProperties takes the
 * embedded message's subject when present, otherwise the attachment's display name. From that name
 * it writes the long file name (0x3707), a short 8.3-style name (0x3704) and the extension
 * (0x3703).
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;

class MapiAttachmentWriter extends PropertyReader2
{
	static void setFileNameProperties(MapiAttachment attachment, boolean isUnicode)
	{
		// Adding 1 turns a string8 tag ending in 001E into its Unicode 001F form; for example,
		// 0x3001001E becomes 0x3001001F. This makes the containsKey checks look for the variant
		// that matches isUnicode.
		int propertyFormat = isUnicode ? 1 : 0;
		MapiObjectProperty objectProp = attachment.getObjectData();
		if (objectProp != null)
		{
			// Only embedded messages get derived names; other attachments are left unchanged.
			if (objectProp.isOutlookMessage())
			{
				String userName = ResourceStringDecoder.decode(new byte[] {});
				// Prefers the string8 subject, then the Unicode one.
				MapiProperty fullfilename = objectProp.getProperties().get_Item(0x0037001EL) != null 
						? objectProp.getProperties().get_Item(0x0037001EL) : objectProp.getProperties().get_Item(0x0037001FL);
				// Without a subject, the name comes from the display name. If that is also absent,
				// only the extension is written.
				if (fullfilename == null || StringHelper.isNullOrEmpty(fullfilename.getString()))
				{
					attachment.setPropertyString(0x3703001EL, userName, isUnicode);
					if (!attachment.getProperties().containsKey(0x3001001EL + propertyFormat))
					{
						return;
					}
					
					String baseName = attachment.getProperties().get_Item(0x3001001EL + propertyFormat).getString();
					String fullOuterFileName = StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { baseName, userName });
					if (baseName != null)
					{
						String safeFileName = toSafeFileName(baseName, userName);
						attachment.setPropertyString(0x3707001EL, fullOuterFileName, isUnicode);
						// An existing short file name is kept; only a missing one is filled in,
						// here and in the subject branch.
						if (!attachment.getProperties().containsKey(0x3704001EL + propertyFormat))
						{
							attachment.setPropertyString(0x3704001EL, safeFileName, isUnicode);
						}
					}
				}
				else
				{
					// Decodes the subject with the embedded message's code page and trims it. It
					// then removes colons and turns each of / * ? " < > | into a space.
					String cleanName = StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(
							StringHelper.trim(fullfilename.getString(getAttachmentCodePage(objectProp))),
							":", StringHelper.EMPTY), '/', ' '), '*', ' '), '?', ' '), '"', ' '), '<', ' '), '>', ' '), '|', ' ');
					String fullOuterName = StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), new Object[] { cleanName, userName });
					String safeFileName = toSafeFileName(cleanName, userName);
					if (!attachment.getProperties().containsKey(0x3704001EL + propertyFormat))
					{
						attachment.setPropertyString(0x3704001EL, safeFileName, isUnicode);
					}
					attachment.setPropertyString(0x3707001EL, fullOuterName, isUnicode);
					attachment.setPropertyString(0x3703001EL, userName, isUnicode);
				}
			}
		}
	}

	/**
	 * Checks three code page properties in order and uses the first one found. Otherwise it falls
	 * back to the default encoding's code page.
	 */
	private static int getAttachmentCodePage(MapiObjectProperty attachmentAsMessage) 
	{
		boolean hasCodepage = false;
		MapiProperty codePage[] = new MapiProperty[] {null};
		if (attachmentAsMessage.getProperties().tryGetValue(0x3FDE0003L, codePage) || attachmentAsMessage.getProperties().tryGetValue(0x3FFD0003L, codePage) || attachmentAsMessage.getProperties().tryGetValue(0x3FF10003L, codePage))
			hasCodepage = true;

		return hasCodepage ? codePage[0].getInt32() : TextEncoding.getDefault().getCodePage();
	}
	
    @Override
    protected void applyEntries(MapiPropertyContainer container, MapiPropertyDescriptor mapiNodeDescriptor, PropertyList propertyDescriptorList, MapiStorage storage)
    {
        // A null or empty descriptor list creates no attachment.
        if (propertyDescriptorList != null && propertyDescriptorList.size() > 0)
        {
            MapiAttachment attachment = new MapiAttachment();
            attachment.cachedCodePage = container.getCodePage();
            for (MapiPropertyDescriptor child : propertyDescriptorList)
            {
                StoragePropertyReader node = attachment.createMapiNode(child.getName());
                if (TypeCast.isInstanceOf(node, PropertyReader2.class))
                {
                	// Child readers of the same kind share this reader's children collection.
                	TypeCast.cast(node, PropertyReader2.class).children = children;
                }
                // dispatch gets the first chance to handle the node; readProperties runs only when
                // it returns false.
                if (!PropertyReader2.dispatch(node, attachment, child, storage))
                {
                    node.readProperties(attachment, child, storage);
                }
            }
            
            setFileNameProperties(attachment, container.isStoreUnicodeOk());

            // An attachment that ends up with no properties is not added to the message.
            if (attachment.getProperties().size() > 0)
            {
                ((MapiMessage) container).setProperty(attachment, 6L, getTag());
            }
        }
    }

    @Override
    public long getTag()
    {
    	return 9223372036854774805L;	
    }
    
    /**
     * Builds an 8.3-style short name. Non-ASCII chars become X and the text is lowercased. The
     * chars ; . = space \ [ ] + are removed and - becomes _. Names over 8 chars are cut to 6 chars
     * plus ~1, and up to 4 chars of the lowercased fallback follow. For example, "My Big-Report
     * v2" becomes "mybig_reportv2" (14 chars), then "mybig_~1" plus the fallback prefix. An empty
     * filtered name returns an empty string without the fallback.
     */
    private static String toSafeFileName(String fileName, String fallback) 
    {
    	int i;
		com.aspose.email.internal.ae.TextBuilder filteredName = new com.aspose.email.internal.ae.TextBuilder();
		for (i = 0; i < fileName.length(); i++)
		{
			if (fileName.charAt(i) > 127)
			{
				filteredName.append('X');
			}
			else
			{
				filteredName.append(fileName.charAt(i));
			}
		}
		
		String exptn = StringHelper.toLowerCase(fallback);
		String safestr = StringHelper.toLowerCase(filteredName.toString());
		if (exptn.length() > 4)
		{
			exptn = StringHelper.substring(exptn, 0, 4);
		}
		
		safestr = StringHelper.replace(safestr, ";", StringHelper.EMPTY);
		safestr = StringHelper.replace(safestr, ".", StringHelper.EMPTY);
		safestr = StringHelper.replace(safestr, "=", StringHelper.EMPTY);
		safestr = StringHelper.replace(safestr, " ", StringHelper.EMPTY);
		safestr = StringHelper.replace(safestr, "\\", StringHelper.EMPTY);
		safestr = StringHelper.replace(safestr, "[", StringHelper.EMPTY);
		safestr = StringHelper.replace(safestr, "]", StringHelper.EMPTY);
		safestr = StringHelper.replace(safestr, "+", StringHelper.EMPTY);
		safestr = StringHelper.replace(safestr, "-", "_");
		
		if (StringHelper.equals(safestr, StringHelper.EMPTY))
		{
			return StringHelper.EMPTY;
		}
		else
		{
			if (safestr.length() <= 8)
			{
				return StringHelper.concat(new String[]{ safestr, exptn });
			}
			else
			{
				return StringHelper.concat(new String[] { StringHelper.substring(safestr, 0, 6), "~1", exptn });
			}
		}
    }
}
