package com.aspose.email;

import com.aspose.email.internal.b.ArrayCopier;
import com.aspose.email.internal.core.Booleans;
import com.aspose.email.internal.b.Guid;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.m.CodePageFactory;
import com.aspose.email.internal.imageformat.ImageFormats;
import com.aspose.email.internal.imaging.Image;
import com.aspose.email.internal.imaging.ImageSize;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.n.UriUtil;
import com.aspose.email.internal.af.ImapResponseParser;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamReader;

class MailContentHelper {
    private static final ImapResponseParser emptyCodec = new ImapResponseParser(StringDecoder.decode(new byte[]{}), 0);

    static boolean isGuid(String str) {
        if (StringHelper.isNullOrEmpty(str))
            return false;

        str = StringHelper.trim(str);

        boolean isGuid = ('{' == str.charAt(0) && str.length() >= 38) ? ('}' == str.charAt(37)) && (38 == str.length()) : (36 == str.length());
        if (!isGuid)
            return false;

        int limit = str.length();
        int start = 0;

        if ('{' == str.charAt(0))
            start++;

        isGuid = ('-' == str.charAt(start + 8)) && ('-' == str.charAt(start + 13)) && ('-' == str.charAt(start + 18)) && ('-' == str.charAt(start + 23));
        if (!isGuid)
            return false;

        limit -= start;
        for (int i = start; i < limit; i++) {
            char ch = str.charAt(i);
            isGuid ='A' <= ch && 'F' >= ch || 'a' <= ch && 'f' >= ch || '0' <= ch && '9' >= ch || '-' == ch;

            if (!isGuid)
                break;
        }

        return isGuid;
    }

    static boolean isPrivateUseRange(long btCodePage) {
        return (btCodePage >> 16 >= 32768) && (btCodePage >> 16 <= 65534);
    }

    static byte[] toBytes32(long value) {
        byte[] byteArray = new byte[4];

        byteArray[0] = (byte) (value & 0xFF);
        byteArray[1] = (byte) ((value & 0xFF00) >> 8);
        byteArray[2] = (byte) ((value & 0xFF0000) >> 16);
        byteArray[3] = (byte) ((value & 0xFF000000L) >> 24);

        return byteArray;
    }

    static byte[] toBytes64(long value, long highValue) {
        byte[] byteArray = new byte[8];

        byteArray[0] = (byte) (value & 0xFF);
        byteArray[1] = (byte) ((value & 0xFF00) >> 8);
        byteArray[2] = (byte) ((value & 0xFF0000) >> 16);
        byteArray[3] = (byte) ((value & 0xFF000000L) >> 24);
        byteArray[4] = (byte) ((highValue & 0xFF000000L) >> 24);
        byteArray[5] = (byte) ((highValue & 0xFF0000) >> 16);
        byteArray[6] = (byte) ((highValue & 0xFF00) >> 8);
        byteArray[7] = (byte) (highValue & 0xFF);

        return byteArray;
    }

    static long readUInt32(byte[] buffer, int offset) {
        if (offset + 4 <= buffer.length)
            return ((long) ((buffer[3 + offset] & 0xFF) << 24) & 0xffffffffL |
                    (long) ((buffer[2 + offset] & 0xFF) << 16) & 0xffffffffL |
                    (long) ((buffer[1 + offset] & 0xFF) << 8) & 0xffffffffL |
                    (buffer[0 + offset] & 0xFF)) & 0xffffffffL;
        else
            throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}));
    }

    static int indexOf(byte[] buff, String substr) {
        return indexOfFrom(buff, substr, 0);
    }

    static Integer[] findAllIndexes(byte[] buff, String substr) {
        List<Integer> result = new List<Integer>();
        byte[] searchBuff = TextEncoding.getAscii().getBytes(substr);
        if (buff.length < searchBuff.length)
            return result.toArray(new Integer[0]);

        for (int i = Array.indexOf(Array.boxing(buff), searchBuff[0]); i != -1; i = Array.indexOf(Array.boxing(buff), searchBuff[0], i + 1)) {
            if (buff.length - i < searchBuff.length)
                return result.toArray(new Integer[0]);

            boolean isEqual = true;
            for (int j = 0; j < substr.length(); j++) {
                if (buff[i + j] != searchBuff[j]) {
                    isEqual = false;
                    break;
                }
            }
            if (isEqual)
                result.addItem(i);
        }

        return result.toArray(new Integer[0]);
    }

    static int indexOfFrom(byte[] buff, String substr, int startIndex) {
        byte[] searchBuff = TextEncoding.getAscii().getBytes(substr);
        if (buff.length < searchBuff.length)
            return -1;

        int i = Array.indexOf(Array.boxing(buff), searchBuff[0], startIndex);
        while (i != -1) {
            if (buff.length - i < searchBuff.length)
                return -1;

            boolean isEqual = true;
            for (int j = 0; j < substr.length(); j++) {
                if (buff[i + j] != searchBuff[j]) {
                    isEqual = false;
                    break;
                }
            }

            if (isEqual)
                return i;

            i = Array.indexOf(Array.boxing(buff), searchBuff[0], i + 1);
        }

        return i;
    }

    static String decodeBytes(byte[] bytes, int offset, int length) {
        byte[] value = new byte[length];
        ArrayCopier.copy(Array.boxing(bytes), offset, Array.boxing(value), 0, length);
        return TextEncoding.getAscii().getString(value);
    }

    static String replaceFirst(String value, String searchString, String replacement) {
        if (StringHelper.isNullOrEmpty(value))
            return StringHelper.EMPTY;
        else
            if (StringHelper.isNullOrEmpty(searchString))
                return value;

        if (StringHelper.isNullOrEmpty(replacement))
            replacement = StringHelper.EMPTY;

        int pos = StringHelper.indexOf(value, searchString, (short) 4);
        if (pos == -1)
            return value;
        else {
            String front = StringHelper.remove(value, pos, searchString.length());
            return StringHelper.insert(front, pos, replacement);
        }
    }

    static boolean isTaggedString(String value) {
        if (value == null)
            return false;

        return ImapResponseParser.isMatch(value, StringDecoder.decode(new byte[]{}));
    }

    static boolean matchesPatternA(String value) {
        if (value == null)
            return false;

        return ImapResponseParser.isMatchWithOptions(value, StringDecoder.decode(new byte[]{}), 66);
    }

    static boolean matchesPatternB(String value) {
        if (value == null)
            return false;

        return ImapResponseParser.isMatchWithOptions(value, StringDecoder.decode(new byte[]{}), 66);
    }

    static boolean matchesPatternC(String value) {
        if (value == null)
            return false;

        return ImapResponseParser.isMatchWithOptions(value, StringDecoder.decode(new byte[]{}), 66);
    }

    static byte[] encodeBySelector(String s, int encodeType) {
        return encodeType == 1 ? TextEncoding.getUnicode().getBytes(s) : TextEncoding.getAscii().getBytes(s);
    }

    static byte[] encodeWithDetectedCharset(String str) {
        CharsetDetector charsetDetector = new CharsetDetector();
        charsetDetector.setInput(str);

        TextEncoding enc = EncodingHelper.getEncodingByName(charsetDetector.getCharset());
        charsetDetector.close();

        return enc.getBytes(str);
    }

    static boolean isCodePageCompatible(MapiPropertyContainer mapiContainer) {
        int codePage = getCodePage(mapiContainer);

        if (codePage > 0) {
            TextEncoding enc1 = EncodingHelper.getEncodingByCodePage(mapiContainer.getCodePage());
            TextEncoding enc2 = EncodingHelper.getEncodingByCodePage(codePage);
            return EncodingHelper.getCodePage(enc1) == EncodingHelper.getCodePage(enc2);
        }

        return true;
    }

    static int getCodePage(MapiPropertyContainer mapiContainer) {
        int localeId = 0;

        int[] refLocaleId = new int[]{localeId};
        boolean contains = mapiContainer.tryGetPropertyInt32(1072758787L, refLocaleId);
        localeId = refLocaleId[0];

        if (contains) {
            try {
                return CodePageFactory.forLocaleId(localeId).getTextInfo().getAnsiCodePage();
            } catch (java.lang.RuntimeException e) {
                return 0;
            }
        }

        return 0;
    }

    /**
     Builds a header block followed by three strings, each terminated by two zero bytes.
    */
    static byte[] buildStreamHeader(String name, String newName, String key) {
        name = StringHelper.trim(name);
        List<byte[]> headerThree = new List<byte[]>();
        headerThree.add(new byte[]{});
        headerThree.add(PrefixClassifier.emptySecond);
        headerThree.add(new byte[]{});

        byte[] header = ByteUtils.concatIterable(headerThree);
        byte[] delim = new byte[]{(byte) 0, (byte) 0};

        MemoryStream stream = new MemoryStream();

        try {
            stream.write(header, 0, header.length);
            byte[] buffer = StringHelper.isNullOrEmpty(newName) ? TextEncoding.getUnicode().getBytes(name) : TextEncoding.getUnicode().getBytes(newName);
            stream.write(buffer, 0, buffer.length);
            stream.write(delim, 0, delim.length);
            buffer = TextEncoding.getUnicode().getBytes(key);
            stream.write(buffer, 0, buffer.length);
            stream.write(delim, 0, delim.length);
            buffer = TextEncoding.getUnicode().getBytes(name);
            stream.write(buffer, 0, buffer.length);
            stream.write(delim, 0, delim.length);

            return stream.toArray();
        } finally {
            if (stream != null) stream.dispose();
        }
    }

    static boolean prefixEquals(byte[] src, byte[] dest, int length) {
        if ((src == dest) || (src == null) || (dest == null))
            return true;

        if ((src.length < length) || (dest.length < length))
            return false;

        for (int i = 0; i < length; i++) {
            if (src[i] != dest[i])
                return false;
        }

        return true;
    }

    static void setStringProperty(long propTag, String str, MapiMessage msg) {
        if (!StringHelper.isNullOrEmpty(str)) {
            TextEncoding encoding = msg.getStringEncoding();
            byte[] bytes = encoding.getBytes(str);

            MapiProperty stringProperty = MapiProperty.createMapiPropertyFromBytes(propTag, bytes);
            msg.setProperty(stringProperty);
        }
    }

    /**
     Simple heuristics to detect encoding based on byte prefixes.
     @param bytes Byte array to analyse.
     @return Detected encoding identifier or -1.
    */
    static int detectEncodingId(byte[] bytes) {
        String encoding = detectEncodingName(bytes);
        int code = charsetTable.indexOf(encoding);

        switch (code) {
            case 0:
                return 3;
            case 1:
                return 1;
            case 2:
                return 4;
            case 3:
                return 0;
        }

        return -1;
    }

    static String detectEncodingName(byte[] bytes) {
        if ((bytes == null) || (bytes.length < 4))
            return null;

        byte[] byteOrderUnicode = TextEncoding.getAscii().getBytes("");
        byte[] byteOrderUnicodeRev = TextEncoding.getAscii().getBytes(StringDecoder.decode(new byte[]{}));
        byte[] byteOrderUtfLe = new byte[]{};
        byte[] byteOrderUtfBe = new byte[]{};
        byte[] byteOrderUtf32LeAlt = new byte[]{};
        byte[] byteOrderUtf32BeAlt = new byte[]{};
        byte[] byteOrderUtf32BeAlt2 = new byte[]{};
        byte[] msgHeader = new byte[]{};
        byte[] header = BitConverter.getBytesUInt32(BitConverter.toUInt32(bytes, 0));

        if (prefixEquals(header, byteOrderUnicode, byteOrderUnicode.length))
            return StringDecoder.decode(new byte[]{});
        else if (prefixEquals(header, byteOrderUnicodeRev, byteOrderUnicodeRev.length))
            return StringDecoder.decode(new byte[]{});
        else if (prefixEquals(header, byteOrderUtfLe, byteOrderUtfLe.length))
            return StringDecoder.decode(new byte[]{});
        else if (prefixEquals(header, byteOrderUtfBe, byteOrderUtfBe.length))
            return StringDecoder.decode(new byte[]{});
        else if (prefixEquals(header, byteOrderUtf32LeAlt, byteOrderUtf32LeAlt.length))
            return StringDecoder.decode(new byte[]{});
        else if (prefixEquals(header, byteOrderUtf32BeAlt, byteOrderUtf32BeAlt.length))
            return StringDecoder.decode(new byte[]{});
        else if (prefixEquals(header, byteOrderUtf32BeAlt2, byteOrderUtf32BeAlt2.length))
            return StringDecoder.decode(new byte[]{});
        else if (isKnownDocument(bytes))
            return StringDecoder.decode(new byte[]{});
        else if (isRiffWave(bytes))
            return StringDecoder.decode(new byte[]{});
        else if (isOleCompound(bytes))
            return StringDecoder.decode(new byte[]{});
        else if ((bytes.length >= 8) && prefixEquals(BitConverter.getBytesUInt64(BitConverter.toUInt64(bytes, 0)), msgHeader, msgHeader.length))
            return StringDecoder.decode(new byte[]{});

        return StringHelper.EMPTY;
    }

    public static boolean isOleCompound(byte[] bytes) {
        MemoryStream stream = new MemoryStream(bytes);

        try {
            BinaryReader reader = new BinaryReader(stream);

            if (reader.readUInt32() != 1196314761L)
                return false;

            if (reader.readUInt32() != 169478669L)
                return false;

            return true;
        } finally {
            if (stream != null) stream.dispose();
        }
    }

    public static boolean isKnownDocument(byte[] bytes) {
        return isTnefFormat(bytes) || isDbxFormat(bytes);
    }

    public static boolean isTnefFormat(byte[] bytes) {
        MemoryStream stream = new MemoryStream(bytes);

        try {
            BinaryReader reader = new BinaryReader(stream);

            short signature = reader.readInt16();
            if ((signature != 0) && (signature != 1))
                return false;

            short leValue = reader.readInt16();
            if (leValue != 9)
                return false;

            reader.readInt16();
            reader.readInt32();
            reader.readInt16();
            reader.readInt32();

            if (reader.readInt16() != 0)
                return false;

            return true;
        } finally {
            if (stream != null) stream.dispose();
        }
    }

    public static boolean isDbxFormat(byte[] bytes) {
        MemoryStream stream = new MemoryStream(bytes);

        try {
            BinaryReader reader = new BinaryReader(stream);

            long signature = reader.readUInt32();
            if (signature != 2596720087L)
                return false;

            int fileType = reader.readInt16();
            if (fileType != 0)
                return false;

            return true;
        } finally {
            if (stream != null) stream.dispose();
        }
    }

    public static boolean isRiffWave(byte[] bytes) {
        MemoryStream stream = new MemoryStream(bytes);

        try {
            BinaryReader reader = new BinaryReader(stream);

            long signature = reader.readUInt32();
            if (signature != 1)
                return false;

            if (reader.getBaseStream().getLength() < 44)
                return false;

            reader.getBaseStream().setPosition(40);

            if (reader.readUInt32() != 1179469088L)
                return false;

            return true;
        } finally {
            if (stream != null) stream.dispose();
        }
    }

    /**
     Creates new message id bytes.
     @return Message id bytes.
    */
    static byte[] createMessageIdBytes() {
        String unique = Guid.newGuid().toString();
        return createIdBytes(unique);
    }

    /**
     Creates new data buffer based on unique identifier.
     @param uniqueID Unique identifier.
     @return Data buffer.
    */
    static byte[] createIdBytes(String uniqueID) {
        DateTime curDateTime = DateTime.getNow().Clone();
        return buildIdBlob(curDateTime, uniqueID);
    }

    static byte[] buildIdBlob(DateTime creationDate, String uniqueId) {
        byte[] data = null;
        byte[] header = new byte[]{};
        byte[] bytes = TextEncoding.getUtf8().getBytes(uniqueId);

        if (hasFiveChars(uniqueId)) {
            try {
                Guid uid = new Guid(uniqueId);
                bytes = uid.toByteArray();
            } catch (java.lang.Throwable e) {
            }
        }

        byte[] reservedBytes = new byte[4];
        data = ByteArrays.concatArrays(data, header);
        data = ByteArrays.concatArrays(data, reservedBytes);

        if (DateTime.op_Equality(creationDate, DateTime.MinValue))
            data = ByteArrays.concatArrays(data, new byte[8]);
        else {
            MapiProperty prop = MapiProperty.fromDateTime(805765184L, creationDate.Clone());
            data = ByteArrays.concatArrays(data, prop.getData());
        }

        byte lastWriteTime[] = new byte[8];
        data = ByteArrays.concatArrays(data, lastWriteTime);
        byte[] length = BitConverter.getBytesInt32(bytes.length);
        data = ByteArrays.concatArrays(data, length);
        data = ByteArrays.concatArrays(data, bytes);

        return data;
    }

    private static boolean hasFiveChars(String value) {
        return value.split("").length == 5;
    }

    /**
     Creates Hex string from data buffer based on unique identifier.
     @param uniqueID Unique identifier.
     @return Hex string.
    */
    static String toHexString(String uniqueID) {
        byte[] idBuffer = createIdBytes(uniqueID);
        return Booleans.toHexString(idBuffer);
    }

    static String decodeStringFromBlob(byte[] value) {
        if ((value == null) || (value.length < 40))
            return StringHelper.EMPTY;

        int uniqueLength = BitConverter.toInt32(value, 36);
        if ((uniqueLength < 1) || (value.length - 40 < uniqueLength))
            return StringHelper.EMPTY;

        byte[] uniqueBytes = new byte[uniqueLength];
        Array.copy(Array.boxing(value), 40, Array.boxing(uniqueBytes), 0, uniqueLength);

        try {
            Guid uid = new Guid(uniqueBytes);
            return uid.toString();
        } catch (java.lang.RuntimeException e) {
            TextEncoding enc = TextEncoding.getUtf8();
            return enc.getString(uniqueBytes);
        }
    }

    /**
     Joins the address collection into a single string.
     @param addressCol Address collection.
     @return Address list.
    */
    static String joinAddresses(MailAddressCollection addressCol, boolean useEncoding) {
        TextBuilder sb = new TextBuilder(100);

        final String DELIMITER = "";

        for (int i = 0; i < addressCol.size(); i++) {
            String displayName = addressCol.get_Item(i).getDisplayName();
            if (displayName.length() > 0)
                sb.append(displayName).append(DELIMITER);
            else
                if(useEncoding)
                    sb.append(StringHelper.replace(addressCol.get_Item(i).getOriginalAddressString(), "", " ")).append(DELIMITER);
                else
                    sb.append(addressCol.get_Item(i).getAddress()).append(DELIMITER);
        }

        int separatorLength = 1;
        if (sb.getLength() > 0)
            sb.setLength(sb.getLength() - separatorLength);

        return sb.toString();
    }

    /**
     Detects the formatted body.
     @param msg MailMessage.
     @return Formatted body.
    */
    static String getPlainBody(MailMessage msg) {
        String body = msg.getBody();
        if (!StringHelper.isNullOrEmpty(body))
            return body;

        AlternateViewCollection altViews = msg.getAlternateViews();
        for (int i = 0; i < msg.getAlternateViews().size(); i++) {
            AlternateView view = altViews.get_Item(i);

            if (StringHelper.compare(view.getContentType().getMediaType(), StringDecoder.decode(new byte[]{})) == 0) {
                try {
                    TextEncoding enc = view.getEncodingInfo().getEncoding();

                    if (enc == null)
                        enc = TextEncoding.getUtf8();

                    view.prepare();
                    return new StreamReader(view.getStream(), enc).readToEnd();
                } finally {
                    try {
                        view.getStream().seek(0L, 0);
                    } catch (java.lang.RuntimeException e) {
                    }
                }
            }
        }

        return StringHelper.EMPTY;
    }

    static String getHtmlBodyText(MailMessage msg) {
        String body = msg.getHtmlBody();
        if (!StringHelper.isNullOrEmpty(body))
            return body;

        AlternateViewCollection altViews = msg.getAlternateViews();

        for (int i = 0; i < msg.getAlternateViews().size(); i++) {
            AlternateView view = altViews.get_Item(i);

            if (StringHelper.compare(view.getContentType().getMediaType(), StringDecoder.decode(new byte[]{})) == 0) {
                try {
                    TextEncoding enc = view.getEncodingInfo().getEncoding();

                    if (enc == null)
                        enc = TextEncoding.getUtf8();

                    view.prepare();
                    return new StreamReader(view.getStream(), enc).readToEnd();
                } finally {
                    try {
                        view.getStream().seek(0L, 0);
                    } catch (java.lang.RuntimeException e) {
                    }
                }
            }
        }

        return StringHelper.EMPTY;
    }

    static byte[] getFirstAlternateViewBytes(MailMessage msg) {
        byte[] result = null;

        for (AlternateView alternateView : msg.getAlternateViews()) {
            if (StringHelper.compareWithOption(alternateView.getContentType().getMediaType(), StringDecoder.decode(new byte[]{}), (short) 5) == 0) {
                if (alternateView.getStream() != null) {
                    result = new byte[(int) alternateView.getStream().getLength()];
                    alternateView.getStream().seek(0L, 0);
                    alternateView.getStream().read(result, 0, result.length);
                }
                break;
            }
        }
        return result;
    }

    /**
     Gets latest date and time between headers.
     @param msg MailMessage.
     @return Date and Time.
    */
    static DateTime getLatestHeaderDate(MailMessage msg) {
        DateTime latest = DateTime.MinValue.Clone();
        DateTime fileTimeMinValue = DateTime.fromFileTime(0L).Clone();
        List dates = msg.getHeaders().getValueList(HeaderNames.getNameByCode(27));
        if (dates == null)
            return latest;

        for (Object value : dates) {
            LazyDateValue lazyVal = TypeCast.tryCast(value, LazyDateValue.class);

            if (lazyVal != null && lazyVal.getDate() != null && DateTime.op_GreaterThan(lazyVal.getDate(), fileTimeMinValue) && DateTime.op_GreaterThan(lazyVal.getDate(), latest))
                lazyVal.getDate().CloneTo(latest);
        }

        return latest;
    }

    static String firstNonNullDecoded(String caption, String value) {
        String result = null;

        if (caption.length() > 0) {
            try {
                result = TextCodec.decodeCaption(caption);
            } catch (java.lang.RuntimeException e) {
            }
        }

        if (result == null && value.length() > 0) {
            try {
                result = TextCodec.plainTextToHtml(value);
            } catch (java.lang.RuntimeException e) {
            }
        }

        if (result == null)
            result = StringDecoder.decode(new byte[]{});

        return result;
    }

    static final List<Integer> codePages = new List<Integer>();
    private static final ExtensionTable charsetTable;

    public static String normalizeText(String value) {
        value = ImapResponseParser.replace(value, StringDecoder.decode(new byte[]{}),
                StringHelper.EMPTY, 66);

        final String pattern = StringDecoder.decode(new byte[]{});
        final String replacement = StringDecoder.decode(new byte[]{});

        value = ImapResponseParser.replace(value, pattern, replacement, 66);
        value = ImapResponseParser.replace(value, pattern, replacement, 66);

        return value;
    }

    private static String normalizeHtml(String value) {
        boolean isHtml = StringHelper.contains(value, StringDecoder.decode(new byte[]{}));
        if (isHtml)
            value = normalizeText(value);

        value = StringHelper.replace(value, StringDecoder.decode(new byte[]{}), "");
        value = StringHelper.replace(value, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        value = StringHelper.replace(value, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        return value;
    }

    private static String cleanupText(String value) {
        value = ImapResponseParser.replacePlain(value, StringDecoder.decode(new byte[]{}), StringHelper.EMPTY);

        value = StringHelper.replace(value, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        value = StringHelper.replace(value, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        value = StringHelper.replace(value, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        value = StringHelper.replace(value, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

        value = ImapResponseParser.replace(value, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), 66);
        return value;
    }

    public static String getBodyWithEmbeddedImages(MailMessage msg) {
        if (msg.getBody() == null)
            return StringHelper.EMPTY;

        String body;

        switch (msg.getBodyType()) {
            case 0:
                body = TextCodec.plainTextToHtml(msg.getBody());
                break;
            case 1:
                body = normalizeHtml(msg.getHtmlBody());
                body = TextCodec.prepareHtml(body, msg.getBodyEncoding());
                body = embedAttachments(msg.getAttachments(), body);
                body = embedLinkedResources(msg.getLinkedResources(), body);

                for (AlternateView view : msg.getAlternateViews())
                    body = embedLinkedResources(view.getLinkedResources(), body);
                break;
            case 2:
                body = embedAttachments(msg.getAttachments(), msg.getBody());
                break;
            default:
                throw new ArgumentOutOfRangeException();
        }

        return cleanupText(body);
    }

    private static String embedAttachments(AttachmentCollection attachments, String body) {
        for (Attachment att : attachments) {
            if ((att.getContentType() != null) && att.getContentType().getMediaType().startsWith(StringDecoder.decode(new byte[]{}))
                    && !StringHelper.isNullOrEmpty(att.getContentId()) && (att.getStream() != null) && (att.getStream().getLength() > 0)
                    && (!StringDecoder.decode(new byte[]{}).equals(att.getContentDisposition().getDispositionType()))) {
                String cid = StringDecoder.decode(new byte[]{}) + att.getContentId();
                byte[] attBytes = new byte[(int) att.getStream().getLength()];

                if (att.getStream().getPosition() != 0)
                    att.getStream().seek(0L, 0);
                att.getStream().read(attBytes, 0, attBytes.length);

                body = replaceCidReference(body, cid, att.getContentType().getMediaType(), attBytes);
            }
        }

        return body;
    }

    private static String embedLinkedResources(LinkedResourceCollection resources, String body) {
        for (LinkedResource resource : resources) {
            if ((resource.getContentType() != null) && !StringHelper.endsWith(resource.getContentType().getName(), StringDecoder.decode(new byte[]{}))
                    && !StringHelper.endsWith(resource.getContentType().getName(), StringDecoder.decode(new byte[]{})) && !StringHelper.isNullOrEmpty(resource.getContentId())
                    && (resource.getStream() != null) && (resource.getStream().getLength() > 0) && (StringHelper.startsWith(resource.getContentType().getMediaType(), StringDecoder.decode(new byte[]{}))
                    || StringHelper.startsWith(resource.getContentType().getMediaType(), StringDecoder.decode(new byte[]{})))) {
                String cid = StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), resource.getContentId()});
                byte[] attBytes = new byte[(int) resource.getStream().getLength()];

                if (resource.getStream().getPosition() != 0)
                    resource.getStream().seek(0L, 0);
                resource.getStream().read(attBytes, 0, attBytes.length);

                body = replaceCidReference(body, cid, resource.getContentType().getMediaType(), attBytes);
            }
        }

        return body;
    }

    private static String buildInlineImageHtml(String html, byte[] imageBytes, String cid) {
        TextBuilder sb = new TextBuilder();
        MemoryStream ms = new MemoryStream();

        try {
            MemoryStream streamSource = new MemoryStream(imageBytes);

            try {
                Image jpgImage = Image.load(streamSource);

                try {
                    jpgImage.save(ms, ImageFormats.getJpeg());
                } catch (ArgumentException e) {
                        return null;
                } finally {
                    if (jpgImage != null) jpgImage.dispose();
                }

                imageBytes = ms.toArray();
            } catch (java.lang.Exception e) {
                // the original bytes are kept when the image can't be converted
            } finally {
                if (streamSource != null) streamSource.dispose();
            }

            MemoryStream tmpMs = new MemoryStream(imageBytes);
            ImageSize jpgSize = parseJpegDimensions(tmpMs).copy();

            String width = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] {jpgSize.getWidth() * 96f / 8f});
            String height = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] {jpgSize.getHeight() * 96f / 8f});

            if (!StringHelper.contains(html, StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] {width, height, cid})))
                sb.appendFormat(StringDecoder.decode(new byte[]{}), new Object[] {width, height});

            sb.append(StringDecoder.decode(new byte[]{}));

            if (sb.getLength() > 0) {
                for (byte b : imageBytes) {
                    sb.append(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { Byte.valueOf(b) }));
                }

                return sb.toString();
            }

            return null;
        } finally {
            if (ms != null) ms.dispose();
        }
    }

    private static String replaceCidReference(String body, String cid, String mediaType, byte[] imageBytes) {
        String replaceResult = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[] { cid });
        String imgStr = buildInlineImageHtml(body, imageBytes, replaceResult);

        if (imgStr != null)
            body = StringHelper.replace(body, replaceResult, imgStr);

        return body;
    }

    public static long mapCharsetToIndex(String charset) {
        int code = charsetTable.indexOf(charset);

        switch (code) {
            case 4:
                return 1;
            case 5:
                return 2;
            case 6:
                return 3;
            case 7:
                return 4;
            case 8:
                return 5;
            case 9:
                return 6;
            case 10:
                return 7;
            case 11:
                return 8;
            case 12:
                return 9;
        }

        return -1;
    }

    public static ImageSize parseJpegDimensions(Stream jpeg) {
        byte[] header = new byte[4];
        jpeg.read(header, 0, 4);

        // Header signature
        if (((header[0] & 0xFF) != 0xFF) || ((header[1] & 0xFF) != 0xD8) || ((header[2] & 0xFF) != 0xFF) || ((header[3] & 0xFF) != 0xE0))
            return new ImageSize(0, 0);

        long afterAppHeaderPos = jpeg.getPosition();
        jpeg.read(header, 0, 2);
        int appHeaderLen = ((header[0] & 0xFF) << 8) + (header[1] & 0xFF);

        jpeg.read(header, 0, 4);
        if (!StringDecoder.decode(new byte[]{})
            .equals(TextEncoding.getAscii().getStringRange(header, 0, 4)) || jpeg.readByte() != 0x00)
            return new ImageSize(0, 0);

        long afterAppHeader = afterAppHeaderPos + appHeaderLen;

        for (long posJumping = afterAppHeader; posJumping < jpeg.getLength(); posJumping += 2 + appHeaderLen) {
            jpeg.setPosition(posJumping);
            jpeg.read(header, 0, 4);

            appHeaderLen = ((header[2] & 0xFF) << 8) + (header[3] & 0xFF);

            if ((appHeaderLen < 7) || ((header[0] & 0xFF) != 0xFF) || ((header[1] & 0xFF) != 0xC0))
                continue;

            jpeg.setPosition(jpeg.getPosition() + 1);
            jpeg.read(header, 0, 4);

            int height = ((header[0] & 0xFF) << 8) + (header[1] & 0xFF);
            int width = ((header[2] & 0xFF) << 8) + (header[3] & 0xFF);

            return new ImageSize(width, height);
        }

        return new ImageSize(0, 0);
    }

    public static void parseAttachmentStream(MemoryStream ms, AttachmentBase att) {
        byte[] buf = new byte[10];
        ms.read(buf, 0, 6);

        int delim = 0;
        do {
            delim = ms.readByte();
            if (delim == -1)
                return;
        } while (delim != 0);

        do {
            delim = ms.readByte();
            if (delim == -1)
                return;
        } while (delim != 0);

        ms.read(buf, 0, 8);

        do {
            delim = ms.readByte();
            if (delim == -1)
                return;
        } while (delim != 0);

        ms.read(buf, 0, 4);

        int contentLen = BitConverter.toInt32(buf, 0);
        if (contentLen < 0)
            return;

        long available = ms.getLength() - ms.getPosition();
        if (contentLen > available)
            contentLen = (int) Math.max(0L, available);

        byte[] content = new byte[contentLen];

        int readLen = ms.read(content, 0, contentLen);
        att.getContentType().setMediaType(StringDecoder.decode(new byte[]{}));

        TextEncoding unicode = TextEncoding.getUnicode();

        att.getStream().write(content, 0, readLen);
        att.getStream().seek(0L, 0);

        byte[] rest = new byte[(int) (ms.getLength() - ms.getPosition())];
        ms.read(rest, 0, rest.length);
        String fileName = unicode.getString(rest);

        String[] fileNameToExtension = StringHelper.split(fileName, new char[] {'\u0000'}, (short) 1);

        if (fileNameToExtension.length > 0) {
            if (att instanceof Attachment) {
                ((Attachment)att).setName(UriUtil.unescape(fileNameToExtension[fileNameToExtension.length - 1]));
            }
        }

    }

    /**
     Is embedded message object.
     @param message Mapi message.
     @return False or True.
    */
    static boolean isEmbeddedMessage(MapiMessage message) {
        if (!StringHelper.areEqual(message.getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5))
            return false;

        if (message.getAttachments().size() != 1)
            return false;

        MapiAttachment att = message.getAttachments().get_Item(0);
        String attName = !StringHelper.isNullOrEmpty(att.getLongFileName()) ? att.getLongFileName() : att.getFileName();
        return (StringHelper.areEqual(att.getMimeTag(), StringDecoder.decode(new byte[]{}), (short) 5) || StringHelper.areEqual(att.getMimeTag(), StringDecoder.decode(new byte[]{}), (short) 5) || StringHelper.areEqual(att.getMimeTag(), StringDecoder.decode(new byte[]{}), (short) 5)) && StringHelper.endsWithCulture(attName, StringDecoder.decode(new byte[]{}), true, CodePageFactory.getInvariant());
    }

    /**
     Checks whether the single attachment has attach method 1 and the expected MIME tag.
     @param message Mapi message.
     @return False or True.
    */
    static boolean isAttachmentFlagged(MapiMessage message) {
        if (!StringHelper.areEqual(message.getMessageClass(), StringDecoder.decode(new byte[]{}), (short) 5))
            return false;
        if (message.getAttachments().size() != 1)
            return false;
        MapiAttachment att = message.getAttachments().get_Item(0);

        int[] refAttachFlags = new int[]{0};
        boolean hasFlags = att.tryGetPropertyInt32(923074563L, refAttachFlags);
        int attachFlags = refAttachFlags[0];

        if (!hasFlags)
            return false;

        if ((attachFlags != 1))
            return false;

        if (!StringHelper.areEqual(att.getMimeTag(), StringDecoder.decode(new byte[]{}), (short) 5))
            return false;

        return true;
    }

    public static byte[] readFieldEntry(MemoryStream stream, int[] fieldID, int[] fieldType, String[] fieldAnsiName) {
        byte[] temp = new byte[4];
        stream.read(temp, 0, temp.length);
        long nton = BitConverter.toUInt32(temp, 0);

        if ((nton == 4294967295L) || (nton == 4294967294L)) {
            stream.read(temp, 0, temp.length);
            long ft = BitConverter.toUInt32(temp, 0);
            switch ((int)ft) {
                case 3:
                    fieldAnsiName[0] = StringDecoder.decode(new byte[]{});
                    break;
                case 8:
                    fieldAnsiName[0] = StringDecoder.decode(new byte[]{});
                    break;
                case 14:
                    fieldAnsiName[0] = StringDecoder.decode(new byte[]{});
                    break;
                case 2:
                    return null;
            }
        } else {
            if ((nton & 0xffffffffL) > 0 && (nton & 0xffffffffL) <= 513) {
                byte[] b = new byte[(int) (nton & 0xffffffffL)];
                stream.read(b, 0, b.length);
                fieldAnsiName[0] = TextEncoding.getAscii().getString(b);
            } else if ((nton & 0xffffffffL) == 0 || (nton & 0xffffffffL) > 513) {
                return null;
            }
        }

        byte[] temp32 = new byte[4];
        stream.read(temp32, 0, temp32.length);
        long fases = BitConverter.toUInt32(temp32, 0);

        if ((fases & 0xffffffffL) >= 5 && (fases & 0xffffffffL) <= 4294967295L) {
            long skipLen = Math.min(fases & 0xffffffffL, Math.max(0L, stream.getLength() - stream.getPosition()));
            byte[] b = new byte[(int) skipLen];
            stream.read(b, 0, b.length);
        }

        byte[] temp64 = new byte[16];
        stream.read(temp64, 0, temp64.length);

        temp = new byte[4];
        stream.read(temp, 0, temp.length);
        fieldID[0] = BitConverter.toInt32(temp, 0);

        temp = new byte[4];
        stream.read(temp, 0, temp.length);
        fieldType[0] = BitConverter.toInt32(temp, 0);

        temp32 = new byte[4];
        stream.read(temp32, 0, 4);

        int valueLen = BitConverter.toInt32(temp32, 0);
        if (valueLen < 0)
            return null;

        long remaining = stream.getLength() - stream.getPosition();
        if (valueLen > remaining)
            valueLen = (int) Math.max(0L, remaining);

        temp = new byte[valueLen];
        stream.read(temp, 0, temp.length);

        return temp;
    }

    /**
     Whether the string starts with the marker.
     @param subject String to check.
     @return <code>True</code> if strings starts with the marker.
    */
    static boolean startsWithMarker(String subject) {
        if (StringHelper.isNullOrEmpty(subject))
            return false;

        return StringHelper.startsWith(subject, StringDecoder.decode(new byte[]{}));
    }

    /**
     Whether the string represented by bytes starts with the marker.
     @param subjectBytes Bytes representation of string to check.
     @return <code>True</code> if strings starts with the marker.
    */
    static boolean isMarkerBytes(byte[] subjectBytes) {
        if (subjectBytes == null)
            return false;

        String str = TextEncoding.getAscii().getString(subjectBytes);
        return startsWithMarker(str);
    }

    /**
     Builds a date from packed date bits (day, month, year) and packed time bits (second, minute, hour).
    */
    static DateTime decodePackedDateTime(int packedDate, int packedTime) {
        if (packedDate <= 0)
            return DateTime.MinValue;

        int hour = 0;
        int minute = 0;
        int second = 0;
        int day = packedDate & 0x1F;
        int month = (packedDate >> 5) & 0xF;
        int year = (packedDate >> 9) & 0x3FFFFF;

        if (packedTime > 0) {
            second = packedTime & 0x3F;
            minute = (packedTime >> 6) & 0x3F;
            hour = (packedTime >> 12) & 0x1F;
        }

        return new DateTime(year, month, day, hour, minute, second, 1L);
    }

    static {
        codePages.addItem(37);
        codePages.addItem(437);
        codePages.addItem(500);
        codePages.addItem(708);
        codePages.addItem(720);
        codePages.addItem(737);
        codePages.addItem(775);
        codePages.addItem(850);
        codePages.addItem(852);
        codePages.addItem(855);
        codePages.addItem(857);
        codePages.addItem(858);
        codePages.addItem(860);
        codePages.addItem(861);
        codePages.addItem(862);
        codePages.addItem(863);
        codePages.addItem(864);
        codePages.addItem(865);
        codePages.addItem(866);
        codePages.addItem(869);
        codePages.addItem(870);
        codePages.addItem(874);
        codePages.addItem(875);
        codePages.addItem(932);
        codePages.addItem(936);
        codePages.addItem(949);
        codePages.addItem(950);
        codePages.addItem(1026);
        codePages.addItem(1047);
        codePages.addItem(1140);
        codePages.addItem(1141);
        codePages.addItem(1142);
        codePages.addItem(1143);
        codePages.addItem(1144);
        codePages.addItem(1145);
        codePages.addItem(1146);
        codePages.addItem(1147);
        codePages.addItem(1148);
        codePages.addItem(1149);
        codePages.addItem(1200);
        codePages.addItem(1201);
        codePages.addItem(1250);
        codePages.addItem(1251);
        codePages.addItem(1252);
        codePages.addItem(1253);
        codePages.addItem(1254);
        codePages.addItem(1255);
        codePages.addItem(1256);
        codePages.addItem(1257);
        codePages.addItem(1258);
        codePages.addItem(1361);
        codePages.addItem(10000);
        codePages.addItem(10001);
        codePages.addItem(10002);
        codePages.addItem(10003);
        codePages.addItem(10004);
        codePages.addItem(10005);
        codePages.addItem(10006);
        codePages.addItem(10007);
        codePages.addItem(10008);
        codePages.addItem(10010);
        codePages.addItem(10017);
        codePages.addItem(10021);
        codePages.addItem(10029);
        codePages.addItem(10079);
        codePages.addItem(10081);
        codePages.addItem(10082);
        codePages.addItem(12000);
        codePages.addItem(12001);
        codePages.addItem(20000);
        codePages.addItem(20001);
        codePages.addItem(20002);
        codePages.addItem(20003);
        codePages.addItem(20004);
        codePages.addItem(20005);
        codePages.addItem(20105);
        codePages.addItem(20106);
        codePages.addItem(20107);
        codePages.addItem(20108);
        codePages.addItem(20127);
        codePages.addItem(20261);
        codePages.addItem(20269);
        codePages.addItem(20273);
        codePages.addItem(20277);
        codePages.addItem(20278);
        codePages.addItem(20280);
        codePages.addItem(20284);
        codePages.addItem(20285);
        codePages.addItem(20290);
        codePages.addItem(20297);
        codePages.addItem(20420);
        codePages.addItem(20423);
        codePages.addItem(20424);
        codePages.addItem(20833);
        codePages.addItem(20838);
        codePages.addItem(20866);
        codePages.addItem(20871);
        codePages.addItem(20880);
        codePages.addItem(20905);
        codePages.addItem(20924);
        codePages.addItem(20932);
        codePages.addItem(20936);
        codePages.addItem(20949);
        codePages.addItem(21025);
        codePages.addItem(21866);
        codePages.addItem(28591);
        codePages.addItem(28592);
        codePages.addItem(28593);
        codePages.addItem(28594);
        codePages.addItem(28595);
        codePages.addItem(28596);
        codePages.addItem(28597);
        codePages.addItem(28598);
        codePages.addItem(28599);
        codePages.addItem(28603);
        codePages.addItem(28605);
        codePages.addItem(29001);
        codePages.addItem(38598);
        codePages.addItem(50220);
        codePages.addItem(50221);
        codePages.addItem(50222);
        codePages.addItem(50225);
        codePages.addItem(50227);
        codePages.addItem(51932);
        codePages.addItem(51936);
        codePages.addItem(51949);
        codePages.addItem(52936);
        codePages.addItem(54936);
        codePages.addItem(57002);
        codePages.addItem(57003);
        codePages.addItem(57004);
        codePages.addItem(57005);
        codePages.addItem(57006);
        codePages.addItem(57007);
        codePages.addItem(57008);
        codePages.addItem(57009);
        codePages.addItem(57010);
        codePages.addItem(57011);
        codePages.addItem(65000);
        codePages.addItem(65001);

        charsetTable = new ExtensionTable(StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), "", "",
                StringDecoder.decode(new byte[]{}), "",
                StringDecoder.decode(new byte[]{}), "", "",
                "", StringDecoder.decode(new byte[]{}));
    }
}
