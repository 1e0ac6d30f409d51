/*
 * Serializes a MessageObject into a compound-file message. write checks its arguments and builds a
 * root MapiStorage, which writeMessage fills with a header property stream, one sub-storage per
 * recipient and per attachment, and a nested storage for each embedded message. Every
 * writeProperties call shares one list that collects each distinct named property by id, so the
 * named properties of embedded messages are gathered too. Only after the whole tree is written
 * does the root call writeNamedProperties, which builds the GUID, string, entry and hash-bucket
 * streams from that list. OleStorage then writes the storage tree to the output stream.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.Guid;
import com.aspose.email.internal.b.NameHasher;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

final class MsgFileWriter extends MessageWriterBase {
    /**
     * Both arguments must be non-null. The named-property list starts empty and is filled while
     * writeMessage runs.
     */
    public void write(Stream stream, MessageObject mo) {
        if (stream == null) {
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));
        }
        if (mo == null) {
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));
        }
        // Unlicensed mode: properties 0x0037001F and 0x0037001E are rewritten through a format string
        if (LicenseVerifier.getLicenseStatus() == 0) {
            com.aspose.email.MessageObjectProperty mp = mo.getProperties().tryGetValue(3604511L);
            String template = ByteStrings.decode(new byte[]{});
            if (mp != null) {
                mp.setValue(StringHelper.format(template, new Object[]{mp.getValue()}));
            }
            mp = mo.getProperties().tryGetValue(3604510L);
            if (mp != null) {
                mp.setValue(StringHelper.format(template, new Object[]{mp.getValue()}));
            }
        }

        MapiStorage stg = new MapiStorage(new Guid(ByteStrings.decode(new byte[]{}))); 
        List<com.aspose.email.MessageObjectProperty> props = new List<com.aspose.email.MessageObjectProperty>();
        // Passing isRoot as true makes this call, and only this one, write the named-property
        // storage.
        this.writeMessage(stg, mo, props, true);
        new com.aspose.email.OleStorage(stg).writeTo(stream);
    }

    private void writeMessage(MapiStorage msgStg, com.aspose.email.MessageObject mo, List<com.aspose.email.MessageObjectProperty> props, boolean isRoot) {
        // A fresh context is built for each message from that message's own code page, so an
        // embedded message can be written with a different encoding than its parent.
        EncodingContext es = new EncodingContext(); 
        es.setEncoding(EncodingHelper.getEncodingByCodePage(mo.getCodepage()));
        // The order is header, then recipients, then attachments. The named-property storage must
        // be written last because it reads the list that these three steps fill.
        this.writeMessageHeader(msgStg, props, es, mo, isRoot);
        this.writeRecipients(msgStg, props, es, mo.getRecipients());
        this.writeAttachments(msgStg, props, es, mo.getAttachments());
        if (isRoot) {
            MapiStorage namedPropertiesStg = new MapiStorage();
            this.writeNamedProperties(namedPropertiesStg, props);
            msgStg.addSubStorage(MessageFormats.getNoneText(), namedPropertiesStg);
        }
    }

    private void writeNamedProperties(MapiStorage namedPropertiesStg, List<com.aspose.email.MessageObjectProperty> props) {
        MemoryStream streamNameToEntry = new MemoryStream();
        MemoryStream streamEntryStrings = new MemoryStream();
        MemoryStream streamGuid = new MemoryStream();
        namedPropertiesStg.addStream(MessageFormats.getPrefix(), streamNameToEntry);
        namedPropertiesStg.addStream(MessageFormats.getSeparator(), streamGuid);
        namedPropertiesStg.addStream(MessageFormats.getSuffix(), streamEntryStrings);
        // The three streams are added before this check, so they exist even when there are no
        // named properties.
        if (props.size() == 0) {
            return;
        }
        
        // Sorting by id lets a property's position in the list serve as its index. The check then
        // requires the last id minus 0x8000 to equal size - 1. For example, ids 0x8000, 0x8001 and
        // 0x8002 give 0x8002 - 0x8000 = 2 = size - 1, so with distinct ids starting at 0x8000, any
        // gap throws.
        props.sort(new PropertyIdComparator());
        if (props.get_Item(props.size() - 1).getId() - 0x8000 != props.size() - 1) {
            throw new InvalidOperationException(ByteStrings.decode(new byte[]{}));
        }

        // GUID indexes 1 and 2 are fixed for PS_MAPI and PS_PUBLIC_STRINGS and are never written
        // to the GUID stream. Every other GUID gets the next index, size + 1, and its 16 bytes are
        // appended, so the n-th appended GUID has index n + 2.
        Dictionary<String,Integer> dic = new Dictionary<String,Integer>();
        dic.addItem(MapiGuidConstants.PS_MAPI.getGuidString(), 1);
        dic.addItem(MapiGuidConstants.PS_PUBLIC_STRINGS.getGuidString(),2);

        for (int i = 0; i < props.size(); i++) {
            com.aspose.email.MessageObjectProperty mp = props.get_Item(i);
            // ibox serves as the out parameter of tryGetValue.
            Integer[] ibox = new Integer[1];
            ibox[0] = 0;
            boolean found = dic.tryGetValue(mp.getGuidField().getGuidString(), ibox);
            int p = ibox[0]; 
            if (!found) {
                p = dic.size() + 1;
                dic.addItem(mp.getGuidField().getGuidString(), p);

                streamGuid.write(mp.getGuidField().toByteArray(), 0, 16);
            }

            // For a numeric name (kind 0), the entry record stores the name id itself.
            long nmid = mp.getNameId();
            long nameUVHash = 0;
            // Bucket stream index: 0x1000 + (name id XOR (guid index << 1)) mod 0x1F
            long idx = 0x1000 + ((mp.getNameId() & 0xffffffffL) ^ (p << 1)) % 0x1F;
            // For a string name (kind 1), the entry's first field becomes the name's byte offset
            // in the string stream, read before the name is appended. A null name is written as an
            // empty one.
            if (mp.getPropertyKind() == 1) {
                nmid = streamEntryStrings.getPosition();
                String name = mp.getName();
                if (name == null) {
                    name = StringHelper.EMPTY;
                }
                byte[] nameBytes = TextEncoding.getUnicode().getBytes(name);

                // Name Entry
                //     DWORD  dwPropertyNameSize: The size of the property name buffer without padding.
                //     BYTE[] bdwPropertyName:    Variable length. The property name.
                //     BYTE[] bdwPadding:
                streamEntryStrings.write(BitConverter.getBytesInt32(nameBytes.length), 0, 4);
                streamEntryStrings.write(nameBytes, 0, nameBytes.length);
                for(int patternPos = 0; patternPos < (4 - nameBytes.length % 4); patternPos++)
                    streamEntryStrings.writeByte((byte)0x00); 

               // String names hash their encoded bytes, and the low bit of the XOR operand is set
               // to match the kind bit in iGuidAndPropKind.
               nameUVHash = NameHasher.computeHash(nameBytes);
                idx = 0x1000 + ((nameUVHash & 0xffffffffL) ^ ((p << 1) | 1)) % 0x1F;
            }

            // The 16-bit field packs the GUID index above the kind bit: index 3 with kind 1 gives
            // (3 << 1) | 1 = 7. mapiID is the position in the sorted list, which the earlier check
            // ties to id - 0x8000.
            byte[] iGuidAndPropKind = BitConverter.getBytesUInt16((p << 1) | mp.getPropertyKind());
            byte[] mapiID = BitConverter.getBytesUInt16(i);


            // Each entry-stream record is 8 bytes: the name id or string offset, then the packed
            // GUID/kind field, then the index.
            streamNameToEntry.write(BitConverter.getBytesUInt32(nmid), 0, 4);
            streamNameToEntry.write(iGuidAndPropKind, 0, 2);
            streamNameToEntry.write(mapiID, 0, 2);

            // The bucket stream name is built with idx in the high 16 bits and 0x0102 in the low
            // 16 bits; for example, idx 0x1018 gives 0x10180102.
            String shortstm = MessageFormats.formatSize(0x0102L | (idx << 16));

            // Several properties can land in the same bucket, so an existing bucket stream is
            // appended to rather than replaced.
            MemoryStream memStm = namedPropertiesStg.getStream(shortstm);
            if (memStm != null) {
                // origin 2: seek from the end
                memStm.seek(0L, 2);
            }
            else {
                memStm = new MemoryStream();
                namedPropertiesStg.addStream(shortstm, memStm);
            }

            // The PropertyName; either the Id or the UVHash
            long pn = ((mp.getPropertyKind() == 0) ? (mp.getNameId() & 0xffffffffL) : (nameUVHash & 0xffffffffL));
            // Bucket records use the same 8-byte layout as entry records, except that string names
            // store their hash here instead of the string offset.
            memStm.write(BitConverter.getBytesUInt32(pn), 0, 4);
            memStm.write(iGuidAndPropKind, 0, 2);
            memStm.write(mapiID, 0, 2);
        }
    }

    private void writeAttachments(MapiStorage parent, List<com.aspose.email.MessageObjectProperty> props, EncodingContext es,
            MessageObjectAttachmentsCollection attachments) {
        // Each attachment gets a sub-storage named from its index, holding a property stream that
        // begins with 8 zero bytes before its properties.
        for (int i = 0; i < attachments.size(); i++) {
            MapiStorage attachStg = new MapiStorage();
            parent.addSubStorage(MessageFormats.formatCount(i), attachStg);
            MemoryStream streamEndRecip = new MemoryStream();
            attachStg.addStream(MessageFormats.getEndText(), streamEndRecip);

            // AttachmentProperties
            streamEndRecip.write(new byte[8], 0, 8);
            this.writeProperties(attachStg, streamEndRecip, props, es, attachments.get_Item(i));

            streamEndRecip.setPosition(0);

            // An embedded message is written recursively into a nested storage with isRoot false,
            // so it gets neither a named-property storage nor the extra header bytes, while its
            // named properties join the shared list. Otherwise, custom storage data is copied as
            // one stream per key of its data set. An attachment with neither gets only its
            // property stream.
            if (attachments.get_Item(i).getEmbeddedMessage() != null) {
                MessageObjectAttachmentEntity attachment = attachments.get_Item(i);
                MapiStorage embeddedMessageStg = new MapiStorage();
                attachStg.addSubStorage(MessageFormats.getTerminator(), embeddedMessageStg);
                this.writeMessage(embeddedMessageStg, attachment.getEmbeddedMessage(), props, false);
            } else  if (attachments.get_Item(i).getCustomAttachmentStorageData() != null) {
            	MapiStorage embeddedMessageStg = new MapiStorage();
                attachStg.addSubStorage(MessageFormats.getTerminator(), embeddedMessageStg);
            	for (String key : attachments.get_Item(i).getCustomAttachmentStorageData().getDataSet().getKeys()) {
                    embeddedMessageStg.addStream(key, new MemoryStream(attachments.get_Item(i).getCustomAttachmentStorageData().getDataSet().get_Item(key)));
            	}
            }
        }
    }

    private void writeRecipients(MapiStorage parent, List<com.aspose.email.MessageObjectProperty> props, EncodingContext es,
            com.aspose.email.MessageObjectRecipientsCollection recipients) {
        // Recipients follow the attachment layout of 8 zero bytes followed by properties. Each
        // sub-storage is named with formatNumber(i) and attached to the parent only after it is
        // filled.
        for (int i = 0; i < recipients.size(); i++) {
            MapiStorage recipStg = new MapiStorage();
            MemoryStream streamEndRecip = new MemoryStream();
            recipStg.addStream(MessageFormats.getEndText(), streamEndRecip);

            // RecipientProperties
            streamEndRecip.write(new byte[8], 0, 8);
            this.writeProperties(recipStg, streamEndRecip, props, es, recipients.get_Item(i));
            streamEndRecip.setPosition(0);
            parent.addSubStorage(MessageFormats.formatNumber(i), recipStg);
        }
    }

    private void writeMessageHeader(MapiStorage msgStg, List<com.aspose.email.MessageObjectProperty> props, EncodingContext es, com.aspose.email.MessageObject mo, boolean isRoot) {
        MemoryStream streamEndMsg = new MemoryStream();
        msgStg.addStream(MessageFormats.getEndText(), streamEndMsg);

        // TopLevelProperties
        streamEndMsg.write(new byte[8], 0, 8);

        // The recipient and attachment counts are each written twice as 32-bit values; for
        // example, 2 recipients and 1 attachment give 2, 1, 2, 1.
        streamEndMsg.write(BitConverter.getBytesInt32(mo.getRecipients().size()), 0, 4);
        streamEndMsg.write(BitConverter.getBytesInt32(mo.getAttachments().size()), 0, 4);
        streamEndMsg.write(BitConverter.getBytesInt32(mo.getRecipients().size()), 0, 4);
        streamEndMsg.write(BitConverter.getBytesInt32(mo.getAttachments().size()), 0, 4);

        // Only the root message gets 8 more zero bytes here, so an embedded message's header is 8
        // bytes shorter.
        if (isRoot) {
            streamEndMsg.write(new byte[8], 0, 8);
        }

        this.writeProperties(msgStg, streamEndMsg, props, es, mo);

        streamEndMsg.setPosition(0);
    }

    private void writeProperties(MapiStorage containerStg, Stream str, List<com.aspose.email.MessageObjectProperty> props, EncodingContext es, IMessageObjectPropertyContainer propContainer) {
        for (final MessageObjectProperty mp : propContainer.getProperties()) {
            // A property whose type gets no writer from the factory is left out of the stream, but
            // it can still be recorded below as named.
            MapiPropertyWriter writer = MapiPropertyWriterFactory.getWriter(mp.getPropertyType());
            if (writer != null) {
                writer.write(containerStg, str, mp, es);
            }
            // A named property is added once per id. A later property with the same id, even from
            // another recipient, attachment or embedded message, is skipped, so the first one seen
            // supplies the GUID and name.
            if (mp.getNamed() && !props.exists(new Predicate() {
            	public boolean matchesId(com.aspose.email.MessageObjectProperty p_1) {
            		return mp.getId() == p_1.getId();
            	}

				@Override
				public boolean invoke(Object obj) {
					return matchesId((com.aspose.email.MessageObjectProperty)obj);
				}
            })) {
                props.addItem(mp);
            }
        }
    }

}
