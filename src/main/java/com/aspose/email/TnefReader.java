/*
 * Reads one message section of a TNEF-style container into a MailMessage. The constructor walks
 * 8-byte attribute descriptors that start 100 bytes into the section and stops at the declared
 * count or at the section size limit; readMessage then visits those attributes in the same order.
 * Each attribute's data comes either from tnefBytes at readPos or from a second region read
 * through keyRdr at header.dataOffset, tracked by rtfPos. Recognised values go onto the
 * MailMessage, while some types are written raw to a memory stream; when that stream ends up
 * non-empty it is parsed as EML and returned in place of the built message. An attachment
 * descriptor sets pendingAttachment, which is then resolved against TnefObjectLink entries in
 * linkList by seeking keyRdr to the linked sector.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;

class TnefReader {

    /**
     * The position of an attribute's tag name here picks the case in applyAttribute: 0 subject, 1
     * To list, 2 message id, 3 address header, 4 RTF alternate view.
     */
    private static final com.aspose.email.internal.hu.ExtensionTable headerMap = new com.aspose.email.internal.hu.ExtensionTable(
            ResourceStringDecoder.decode(new byte[]{}), "", ResourceStringDecoder.decode(new byte[]{}),
            ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));

    TnefDocument header;
    List<TypeInfo> attributes = new List<TypeInfo>();
    /**
     * Offset into tnefBytes: while descriptors are read it points at the next descriptor, and
     * during readMessage it points at the next attribute's data.
     */
    private int readPos;
    /**
     * Offset into the bytes read from keyRdr for attributes that do not take the main-buffer path;
     * readMessage resets it to 68.
     */
    private int rtfPos;
    /**
     * Offset just past the last descriptor kept by readAttributes, which is where attribute data
     * begins; readMessage restarts readPos from here.
     */
    private int attributesOffset;
    /**
     * Descriptor of the attachment last announced by readAttachmentInfo; it stays set until
     * readAttachmentData or appendWrappedContent consumes it.
     */
    private FileInfo pendingAttachment;
    /**
     * Only the low 16 bits of the section size are used, so for example a size of 0x10200 gives a
     * limit of 0x200 (512).
     */
    private final int limit;

    public TnefReader(TnefDocument header, TnefRecordHeader messageSection, byte[] tnefBytes,
                      Dictionary<Integer, TnefPropertyInfo> tnefPropDict) {
        this.header = header;
        // Descriptors begin 100 bytes into the section; with a section offset of 512 the first
        // descriptor is read at 612.
        this.readPos = 100 + messageSection.getOffset();
        this.attributesOffset = messageSection.getOffset();
        this.limit = messageSection.size & 0xFFFF;
        // Called here so that attributes and attributesOffset are ready before any readMessage
        // call.
        readAttributes(tnefBytes, tnefPropDict);
    }

    public final MailMessage readMessage(byte[] tnefBytes, BinaryReader keyRdr, List<DataChunk> linkList,
                                         TaggedBlob eof) {
        MailMessage mailMessage = new MailMessage();
        mailMessage.applyInternalOptions(eof);
        mailMessage.isDraft(false);
        int bodyAttrId = 0;


        final MemoryStream msgStream = new MemoryStream();
        try {
            final BinaryWriter msgWrtr = new BinaryWriter(msgStream);
            try {
                // At most header.dataLength bytes are read, clipped by availableCount; when
                // dataOffset is at or past the stream end, rtfBytes stays null and attributes that
                // do not take the main-buffer path are skipped.
                keyRdr.getBaseStream().seek(header.dataOffset, 0);
                byte[] rtfBytes = null;
                if (header.dataOffset < keyRdr.getBaseStream().getLength()) {
                    rtfBytes = keyRdr.readBytes(availableCount(keyRdr, (int) header.dataLength));
                }
                // Both cursors are reset, so every readMessage call walks the data from the same
                // starting points.
                rtfPos = 68;
                readPos = attributesOffset;
                for (int i = 0; i < attributes.size(); i++) {
                    TypeInfo attr = attributes.get_Item(i);
                    // Because && binds tighter than ||, an attribute takes the main-buffer path
                    // when it has flag bit 4 and a name outside the excluded list, when it has
                    // data, when its name is one of four listed names, or when it has the last
                    // name with flags exactly 11; every other attribute goes to the keyRdr region.
                    if ((attr.flags & 4) == 4
                            && !ResourceStringDecoder.decode(new byte[]{}).equals(attr.name)
                            && !ResourceStringDecoder.decode(new byte[]{}).equals(attr.name)
                            && !ResourceStringDecoder.decode(new byte[]{}).equals(attr.name)
                            && !ResourceStringDecoder.decode(new byte[]{}).equals(attr.name)
                            && !ResourceStringDecoder.decode(new byte[]{}).equals(attr.name)
                            && !ResourceStringDecoder.decode(new byte[]{}).equals(attr.name)
                            && !ResourceStringDecoder.decode(new byte[]{}).equals(attr.name)
                            && !ResourceStringDecoder.decode(new byte[]{}).equals(attr.name)
                            && !ResourceStringDecoder.decode(new byte[]{}).equals(attr.name)
                            && !ResourceStringDecoder.decode(new byte[]{}).equals(attr.name)
                            && !ResourceStringDecoder.decode(new byte[]{}).equals(attr.name)
                            && !ResourceStringDecoder.decode(new byte[]{}).equals(attr.name)
                            && !ResourceStringDecoder.decode(new byte[]{}).equals(attr.name)
                            || attr.hasData()
                            || ResourceStringDecoder.decode(new byte[]{}).equals(attr.name)
                            || ResourceStringDecoder.decode(new byte[]{}).equals(attr.name)
                            || ResourceStringDecoder.decode(new byte[]{}).equals(attr.name)
                            || ResourceStringDecoder.decode(new byte[]{}).equals(attr.name)
                            || (ResourceStringDecoder.decode(new byte[]{}).equals(attr.name) && attr.flags == 11)) {
                        byte[] attrData = extractAttributeData(tnefBytes, readPos, attr);
                        // subType is set by extractBody during extraction, so this check must come
                        // after extractAttributeData; these types are kept raw for the EML stream
                        // instead of being applied.
                        if (attr.type == 517 ||
                                attr.type == 6400 ||
                                (attr.type == 4 && attr.subType == 517)) {
                            msgWrtr.write(attrData);
                        } else {
                            applyAttribute(attr, attrData, mailMessage);
                        }
                        // readPos advances by the attribute's 16-bit length whether or not the
                        // data was applied, keeping the cursor on the next attribute.
                        readPos += attr.length & 0xFFFF;
                        // Only a type-768 attribute whose extraction called readAttachmentInfo
                        // leaves pendingAttachment set; a null result from readAttachmentData adds
                        // no attachment.
                        if (attr.type == 768 &&
                                ResourceStringDecoder.decode(new byte[]{}).equals(attr.name) &&
                                pendingAttachment != null) {
                            byte[] attachedContent = readAttachmentData(keyRdr, linkList);
                            if (attachedContent != null) {
                                Attachment attachment = new Attachment(new MemoryStream(attachedContent),
                                        pendingAttachment.fileName);
                                mailMessage.addAttachment(attachment);
                            }
                        }
                    } else if (rtfBytes != null) {
                        try {
                            byte[] attrData = extractRtfPayload(rtfBytes, rtfPos, attr);
                            // rtfPos moves only after extraction succeeds; if extractRtfPayload
                            // throws, the catch below skips the advance for this attribute.
                            rtfPos += attr.length & 0xFFFF;

                            if (attr.type != 517 &&
                                    attr.type != 6400) {
                                // Only a type-256 attribute with the matching name becomes the
                                // plain body, and it is decoded through decodeTextRuns.
                                if (attr.type == 256) {
                                    if (ResourceStringDecoder.decode(new byte[]{}).equals(attr.name)) {
                                        String content = decodeTextRuns(attrData);
                                        bodyAttrId++;
                                        mailMessage.setBody(content);
                                    }
                                } else if (ResourceStringDecoder.decode(new byte[]{}).equals(attr.name)
                                        && attr.type != 256) {
                                    // Skip
                                }
                            } else if (pendingAttachment != null) {
                                // While an attachment is pending, the raw payload is written
                                // without its trailing name bytes and followed by the linked
                                // attachment data.
                                appendWrappedContent(msgWrtr, keyRdr, attrData, linkList);
                            } else {
                                msgWrtr.write(attrData);
                            }
                        } catch (RuntimeException ex) {
                            // payloads that cannot be read are ignored
                        }
                    }
                }
                // Once any raw bytes were written, the message is parsed again from the EML stream
                // and the MailMessage filled so far is discarded; the position is reset to 0 so
                // parsing starts from the first byte.
                if (msgStream.getLength() != 0L) {
                    msgWrtr.flush();
                    msgStream.setPosition(0L);
                    EmlLoadOptions loadOpts = new EmlLoadOptions();
                    loadOpts.setTaggedBlob(eof);
                    return MailMessage.loadFromStreamInternal(msgStream, loadOpts);
                } else {
                    return mailMessage;
                }
            } finally {
                if (msgWrtr != null) {
                    msgWrtr.dispose();
                }
            }
        } finally {
            if (msgStream != null) {
                msgStream.dispose();
            }

        }
    }

    /**
     * Content is decoded with the default text encoding for every case; unknown tag names and case
     * 4 with a type other than 4 change nothing.
     */
    private void applyAttribute(TypeInfo attr, byte[] content, MailMessage msg) {
        String property = attr.getTagName();
        switch (headerMap.indexOf(property)) {
            case 0:
                msg.setSubject(TextEncoding.getDefaultEncoding().getString(content));
                break;


            case 1:
                msg.setTo(MailAddressCollection.to_MailAddressCollection(
                        TextEncoding.getDefaultEncoding().getString(content)));
                break;


            case 2:
                msg.setMessageId(TextEncoding.getDefaultEncoding().getString(content));
                break;


            case 3:
                String addrStr = TextEncoding.getDefaultEncoding().getString(content);
                MailAddress callerId = MailAddress.createAddress(addrStr, null, true);
                msg.getHeaders().addAddress(HeaderNames.get(10), callerId);
                break;


            case 4:
                if (attr.type == 4) {
                    try {
                        // the message keeps an RTF body as an RTF alternate view
                        msg.getAlternateViews().addItem(new AlternateView(new MemoryStream(content), MediaTypeNames.Application.RTF));
                    } catch (RuntimeException ex) {
                        // values that cannot be parsed are ignored
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Scans for the marker bytes 0x85 0xFF, each followed by a 16-bit block length that includes
     * an 8-byte header, and splits each block's text on NUL characters. For example, a marker at
     * i=10 with length 20 copies the 12 bytes at 18..29; each non-empty part becomes one line.
     * Scanning stops at a length below 8 or, after the first byte, at a block that reaches the end
     * of the data.
     */
    private String decodeTextRuns(byte[] data) {
        com.aspose.email.internal.ae.TextBuilder sb = new com.aspose.email.internal.ae.TextBuilder();
        for (int i = 0; i < data.length; i++) {
            if (i == data.length - 1) {
                break;
            }
            if ((data[i] & 0xFF) != 0x85 || (data[i + 1] & 0xFF) != 0xFF) {
                continue;
            }
            int blockLength = BitConverter.toInt16(data, i + 2);
            if (blockLength < 8) {
                break;
            }
            if (i != 0 && i + blockLength >= data.length) {
                break;
            }
            byte[] block = new byte[blockLength - 8];
            com.aspose.email.internal.b.ArrayCopier.copy(Array.boxing(data), i + 8, Array.boxing(block), 0, block.length);
            if (block.length != 0) {
                String[] parts = StringHelper.split(TextEncoding.getDefaultEncoding().getString(block), (char) 0);
                for (String part : parts) {
                    if (!StringHelper.isNullOrEmpty(part)) {
                        sb.appendLine(part);
                    }
                }
            }
            // Together with the loop's i++, the next scan starts one byte past the block, at i +
            // blockLength + 1.
            i += blockLength;
        }
        return sb.toString();
    }

    /**
     * Clips count to the bytes left in the stream and never goes below 0; with length 1000,
     * position 900 and count 300 it returns 100.
     */
    private static int availableCount(BinaryReader rdr, int count) {
        long remaining = rdr.getBaseStream().getLength() - rdr.getBaseStream().getPosition();
        if (count > remaining) {
            return (int) Math.max(remaining, 0L);
        }
        return count;
    }

    /**
     * Reads the first two bytes as big-endian: 0x02 0x05 gives 517. A high byte of 0x80 or more
     * gives a negative value, so it matches none of the positive subtype cases.
     */
    private int readInt16BigEndian(byte[] bytes) {
        return (short) ((short) (bytes[0] & 0xFF) << 8) | (short) (bytes[1] & 0xFF);
    }

    /**
     * Requires a non-null pendingAttachment, which the caller checks. The linked data starts with
     * a 22-byte header whose 32-bit value at offset 2 is the total length including that header,
     * so only the remainder is copied. pendingAttachment is cleared whether or not a link matched.
     */
    private void appendWrappedContent(BinaryWriter msgWrtr, BinaryReader keyRdr,
                                      byte[] compressedData, List<DataChunk> linkList) {
        msgWrtr.write(compressedData, 0, compressedData.length - pendingAttachment.nameLength);
        for (DataChunk link : linkList) {
            if (!com.aspose.email.internal.hu.TypeCast.isInstanceOf(link, TnefObjectLink.class)) {
                continue;
            }
            TnefObjectLink linkDetail = (TnefObjectLink) link;
            if (linkDetail.objectId == pendingAttachment.fileId) {
                // Sectors are 256 bytes, so sector 3 starts at byte 768 of the keyRdr stream.
                long attPos = linkDetail.sector << 8;
                keyRdr.getBaseStream().seek(attPos, 0);
                byte[] attData;
                byte[] tempVal = keyRdr.readBytes(22);
                int tempLen = BitConverter.toInt32(tempVal, 2);
                attData = keyRdr.readBytes(availableCount(keyRdr, tempLen - 22));
                msgWrtr.write(attData);
                break;
            }
        }
        pendingAttachment = null;
    }

    /**
     * The header layout depends on fileType. Type 0 has a 22-byte header; for example a total
     * length of 122 yields 100 bytes. Type 1 skips a further 65 bytes and decompresses the rest
     * with LzfuDecoder into fileSize bytes. Type 2 has a 32-byte header. The method returns null
     * when no link matches or the type is unknown.
     */
    private byte[] readAttachmentData(BinaryReader keyRdr, List<DataChunk> linkList) {
        byte[] content = null;
        for (DataChunk link : linkList) {
            if (!com.aspose.email.internal.hu.TypeCast.isInstanceOf(link, TnefObjectLink.class)) {
                continue;
            }
            TnefObjectLink linkDetail = (TnefObjectLink) link;
            if (linkDetail.objectId == pendingAttachment.fileId) {
                long attPos = linkDetail.sector << 8;
                keyRdr.getBaseStream().seek(attPos, 0);
                switch (pendingAttachment.fileType) {
                    case 0:
                        int fileLen = BitConverter.toInt32(keyRdr.readBytes(22), 2);
                        return keyRdr.readBytes(availableCount(keyRdr, fileLen - 22));

                    case 1:
                        int comLen = BitConverter.toInt32(keyRdr.readBytes(22), 2);
                        keyRdr.readBytes(65);
                        int payloadLen = comLen - 22 - 65;
                        byte[] compressedData = keyRdr.readBytes(availableCount(keyRdr, payloadLen));
                        // A fileSize that cannot be an array length, or a failing decompression,
                        // makes the compressed bytes the result instead of throwing.
                        if (pendingAttachment.fileSize < 0L || pendingAttachment.fileSize > Integer.MAX_VALUE) {
                            return compressedData;
                        }
                        byte[] buffer = new byte[(int) pendingAttachment.fileSize];
                        try {
                            LzfuDecoder.decompress(compressedData, compressedData.length & 0xFFFFFFFFL, buffer,
                                    pendingAttachment.fileSize, 0L);
                            return buffer;
                        } catch (RuntimeException ex) {
                            return compressedData;
                        }

                    case 2:
                        int len = BitConverter.toInt32(keyRdr.readBytes(32), 2);
                        return keyRdr.readBytes(availableCount(keyRdr, len - 32));

                    default:
                        break;
                }
            }
        }
        pendingAttachment = null;
        return content;
    }

    /**
     * The running position starts at 100 and adds 8 per descriptor plus the data length when the
     * descriptor has data. For example, 100 plus a 50-byte attribute gives 158. Reaching limit
     * ends the walk and records readPos as the start of attribute data.
     */
    private void readAttributes(byte[] tnefBytes, Dictionary<Integer, TnefPropertyInfo> tnefPropDict) {
        int position = 100;
        for (int i = 0; i < (header.attributeCount & 0xFFFF); i++) {
            // The 8 descriptor bytes at readPos are copied into a new array that TypeInfo parses.
            byte[] attBytes = BitConverter.getBytesUInt64(BitConverter.toUInt64(tnefBytes, readPos));
            try {
                TypeInfo tnefAttr = new TypeInfo(attBytes, tnefPropDict);
                position = position + (tnefAttr.hasData() ? 8 + (tnefAttr.length & 0xFFFF) : 8);
                if (position >= limit) {
                    attributes.removeAt(i - 1);
                    this.readPos = this.readPos - 8;
                    this.attributesOffset = this.readPos;
                    return;
                } else {
                    attributes.addItem(tnefAttr);
                    this.readPos = this.readPos + 8;
                    this.attributesOffset = this.readPos;
                }
            } catch (InvalidOperationException ex) {
                // Skip attributes that cannot be read
            }
        }
    }

    /**
     * Types 4, 5, 261, 517 and 768 have their own extractors; any other type yields a copy of
     * exactly length bytes at pos.
     */
    private byte[] extractAttributeData(byte[] tnefBytes, int pos, TypeInfo tnefAttr) {
        byte[] content = null;
        int index = pos;
        int end = pos + (tnefAttr.length & 0xFFFF);
        switch (tnefAttr.type) {
            case 4:
                return extractBody(tnefBytes, pos, tnefAttr);

            case 5:
                return extractFlaggedData(tnefBytes, pos, tnefAttr);

            case 261:
                return extractObjectData(tnefBytes, pos, tnefAttr);

            case 517:
                return extractRtfData(tnefBytes, pos, tnefAttr);

            case 768:
                return extractPayload(tnefBytes, pos, tnefAttr);

            default:
                content = new byte[end - index];
                com.aspose.email.internal.b.ArrayCopier.copy(Array.boxing(tnefBytes), index, Array.boxing(content), 0, content.length);
                return content;
        }
    }

    /**
     * As a side effect this stores the first two bytes, read big-endian, into subType, which
     * readMessage checks afterwards. For subtype 517, byte 8 is a name length and the text starts
     * 16 bytes plus that length in; with a name length of 4 and an attribute length of 60, 40
     * bytes are taken before a decoded resource string's bytes are appended.
     */
    private byte[] extractBody(byte[] tnefBytes, int pos, TypeInfo tnefAttr) {
        int index = pos;
        int end = pos + (tnefAttr.length & 0xFFFF);
        byte[] buffer = new byte[end - index];
        com.aspose.email.internal.b.ArrayCopier.copy(Array.boxing(tnefBytes), index, Array.boxing(buffer), 0, buffer.length);
        // Data shorter than two bytes cannot hold a subtype, so it is returned as is.
        if (buffer.length == 0 || buffer.length == 1) {
            return buffer;
        }
        tnefAttr.subType = readInt16BigEndian(buffer);

        switch (tnefAttr.subType) {
            case 517:
                int nameLen = buffer[8] & 0xFF;
                int strOffset = 8 + 8 + nameLen;
                int strLen = (tnefAttr.length & 0xFFFF) - strOffset;
                byte[] strBytes = new byte[strLen];
                com.aspose.email.internal.b.ArrayCopier.copy(Array.boxing(buffer), strOffset, Array.boxing(strBytes), 0, strBytes.length);
                return ByteArrays.concat(strBytes, TextEncoding.getDefaultEncoding().getBytes(
                        ResourceStringDecoder.decode(new byte[]{})));

            default:
                break;
        }
        return buffer;
    }

    private byte[] extractRtfData(byte[] tnefBytes, int pos, TypeInfo tnefAttr) {
        return stripRecordHeader(tnefBytes, pos, tnefAttr.length);
    }

    /**
     * Skips a 14-byte header plus the number of bytes given by the byte at offset 6 and returns
     * the rest of length. With pos 0, length 40 and a value of 6 there, bytes 20..39 are returned.
     */
    private byte[] stripRecordHeader(byte[] tnefBytes, int pos, int length) {
        int index = pos;
        int end = pos + (length & 0xFFFF);
        index += 14 + ((int) tnefBytes[index + 6] & 0xFF);
        byte[] buffer = new byte[end - index];
        com.aspose.email.internal.b.ArrayCopier.copy(Array.boxing(tnefBytes), index, Array.boxing(buffer), 0, buffer.length);
        return buffer;
    }

    /**
     * Subtype 261 becomes a joined string list and subtype 517 loses its record header; both start
     * after the two subtype bytes.
     */
    private byte[] extractFlaggedData(byte[] tnefBytes, int pos, TypeInfo tnefAttr) {
        int index = pos;
        int end = pos + (tnefAttr.length & 0xFFFF);
        byte[] buffer = new byte[end - index];
        com.aspose.email.internal.b.ArrayCopier.copy(Array.boxing(tnefBytes), index, Array.boxing(buffer), 0, buffer.length);

        if (buffer.length == 0 || buffer.length == 1) {
            return buffer;
        }
        tnefAttr.subType = readInt16BigEndian(buffer);

        switch (tnefAttr.subType) {
            case 261:
                return readJoinedStrings(buffer, 2);

            case 517:
                return stripRecordHeader(buffer, 2, (buffer.length - 2) & 0xFFFF);

            default:
                break;
        }
        return buffer;
    }

    private byte[] copyRange(byte[] tnefBytes, int pos, int length) {
        byte[] content;
        int index = pos;
        int end = pos + (length & 0xFFFF);
        content = new byte[end - index];
        com.aspose.email.internal.b.ArrayCopier.copy(Array.boxing(tnefBytes), index, Array.boxing(content), 0, content.length);
        return content;
    }

    /**
     * The layout is a 16-bit count, then one 16-bit length for each string, then the strings back
     * to back. With pos 2 and a count of 2, the lengths are at 4 and 6 and the text starts at 8.
     * The strings are joined with ", ". A read failure keeps the strings decoded so far, and no
     * strings gives an empty array.
     */
    private byte[] readJoinedStrings(byte[] tnefBytes, int pos) {
        byte[] content;
        int index = pos;
        int stringCount = BitConverter.toInt16(tnefBytes, index);
        index += 2;
        int offset = index + 2 * stringCount;

        TextBuilder sb = new TextBuilder();
        try {
            for (int i = 0; i < stringCount; i++) {
                int strLen = BitConverter.toInt16(tnefBytes, index);
                byte[] strBuf = new byte[strLen];
                com.aspose.email.internal.b.ArrayCopier.copy(Array.boxing(tnefBytes), offset, Array.boxing(strBuf), 0, strLen);
                if (i > 0) {
                    sb.append(", ");
                }
                sb.append(TextEncoding.getDefaultEncoding().getString(strBuf));
                index += 2;
                offset += strLen;
            }
        } catch (RuntimeException ex) {
            // strings that cannot be read are ignored
        }
        if (sb.getLength() != 0) {
            content = TextEncoding.getDefaultEncoding().getBytes(sb.toString());
        } else {
            content = new byte[0];
        }
        return content;
    }

    private byte[] extractObjectData(byte[] tnefBytes, int pos, TypeInfo tnefAttr) {
        int index = pos;
        int end = pos + (tnefAttr.length & 0xFFFF);
        byte[] buffer = new byte[end - index];
        com.aspose.email.internal.b.ArrayCopier.copy(Array.boxing(tnefBytes), index, Array.boxing(buffer), 0, buffer.length);
        if (buffer.length == 0 || buffer.length == 1) {
            return buffer;
        }
        // Subtype 5 yields the bytes after the subtype; any other subtype reads a string list from
        // pos in the full buffer, so its count comes from the same two bytes that held the
        // subtype.
        tnefAttr.subType = readInt16BigEndian(buffer);
        switch (tnefAttr.subType) {
            case 5:
                return copyRange(buffer, 2, (buffer.length - 2) & 0xFFFF);

            default:
                return readJoinedStrings(tnefBytes, pos);
        }
    }

    private byte[] extractPayload(byte[] tnefBytes, int pos, TypeInfo tnefAttr) {
        int index = pos;
        int end = pos + (tnefAttr.length & 0xFFFF);
        byte[] content = null;
        // For the matching name, the bytes are also parsed as an attachment descriptor, which sets
        // pendingAttachment; the raw bytes are returned either way.
        if (ResourceStringDecoder.decode(new byte[]{}).equals(tnefAttr.name)) {
            readAttachmentInfo(tnefBytes, pos);
        }
        content = new byte[end - index];
        com.aspose.email.internal.b.ArrayCopier.copy(Array.boxing(tnefBytes), index, Array.boxing(content), 0, content.length);
        return content;
    }

    private byte[] extractRtfPayload(byte[] tnefBytes, int pos, TypeInfo tnefAttr) {
        int index = pos;
        int end = pos + (tnefAttr.length & 0xFFFF);
        byte[] content = null;

        switch (tnefAttr.type) {
            case 517:
                // Here the skipped length is a 16-bit value at offset 6, unlike stripRecordHeader,
                // which reads a single byte there.
                index += 14 + BitConverter.toInt16(tnefBytes, index + 6);
                break;

            case 6400:
                index += 20;
                break;

            default:
                break;
        }
        content = new byte[end - index];
        com.aspose.email.internal.b.ArrayCopier.copy(Array.boxing(tnefBytes), index, Array.boxing(content), 0, content.length);
        return content;
    }

    /**
     * When the first byte is 3, fileId is at pos+4, the name length at pos+8 and the name at
     * pos+38; any other first byte shifts each of these by one. fileType and fileSize are read at
     * fixed offsets 12 and 18 from pos either way.
     */
    private void readAttachmentInfo(byte[] bytes, int pos) {
        pendingAttachment = new FileInfo();
        int contentOffset = pos;
        int nameLen = bytes[contentOffset] & 0xFF;
        if (nameLen != 0x03) {
            contentOffset++;
        }
        contentOffset += 4;

        pendingAttachment.fileId = BitConverter.toUInt32(bytes, contentOffset);
        contentOffset += 4;

        pendingAttachment.nameLength = bytes[contentOffset] & 0xFF;
        pendingAttachment.fileType = bytes[pos + 12] & 0xFF;
        pendingAttachment.fileSize = BitConverter.toUInt32(bytes, pos + 18);

        byte[] nameBytes = new byte[pendingAttachment.nameLength];
        contentOffset += 30; // move to the file name bytes
        com.aspose.email.internal.b.ArrayCopier.copy(Array.boxing(bytes), contentOffset, Array.boxing(nameBytes), 0, pendingAttachment.nameLength);
        pendingAttachment.fileName = TextEncoding.getFileNameEncoding().getString(nameBytes);
    }

    /**
     * Holds one attachment's descriptor from readAttachmentInfo until readMessage looks up its
     * linked data.
     */
    private static class FileInfo {
        // Attachment ID, used for TnefObjectLink match
        public long fileId;

        // Length of following file name
        public int nameLength;

        // Attachment file name
        public String fileName;

        // File type code
        public int fileType;

        // Size of uncompressed attachment
        public long fileSize;

        public FileInfo() {
        }
    }

}
