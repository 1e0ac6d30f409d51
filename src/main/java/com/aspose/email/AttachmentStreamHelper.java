/*
 * Pulls attachment content out of the bytes of OLE storage streams. extract parses an OLE 1.0
 * native-data block: after a 4-byte size word, a type word of 2 marks an embedded package, whose
 * file bytes and name are taken out when every length and offset fits the block; any other block
 * comes back whole, minus its size word. readInto copies stream bytes into an attachment and sets
 * its media type from detectMediaType, which matches the leading signature bytes. readShort and
 * readInt read multi-byte fields little-endian.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.MemoryStream;

/**
 * Takes the content of OLE attachments out of their storage streams.
 */
final class AttachmentStreamHelper
{
    /**
     * No instances; every member is static.
     */
    private AttachmentStreamHelper()
    {
    }

    /**
     * Reads the native data stream of an OLE 1.0 object. For a package (type 2) the embedded file
     * is taken out: its name goes to fileName, its place in the stream to offset and length.
     * Other native data is handed back whole. Null when the stream is too short.
     */
    static byte[] extract(MemoryStream stream, int[] offset, int[] length, String[] fileName)
    {
        byte[] data = stream.toArray();
        // The out-parameters are one-element arrays, reset first so that a caller sees offset 0,
        // length 0 and an empty name when null is returned.
        offset[0] = 0;
        length[0] = 0;
        fileName[0] = StringHelper.EMPTY;
        // Six bytes hold the 4-byte size and the 2-byte type word read next; shorter input gives
        // null.
        if (data.length < 6)
            return null;
        int nativeSize = readInt(data, 0);
        // The declared size bounds the parse only when it is positive and fits the data: size 20
        // in 30 bytes gives end 24, while size 0 or 40 in 30 bytes gives end 30.
        int end = nativeSize > 0 && 4 + nativeSize <= data.length ? 4 + nativeSize : data.length;
        int pos = 4;
        if (readShort(data, pos) == 2)
        {
            pos += 2;
            // indexOfZero returns end when no zero byte comes first, and the check below rejects
            // that case.
            int labelEnd = indexOfZero(data, pos, end);
            int pathStart = labelEnd + 1;
            int pathEnd = indexOfZero(data, pathStart, end);
            // two reserved words, then the temporary path, then the file data
            int tempPathLengthPos = pathEnd + 1 + 4;
            // Both names must end in a zero before end, and the temporary path length word must
            // fit, or the block is returned whole.
            if (labelEnd < end && pathEnd < end && tempPathLengthPos + 4 <= end)
            {
                int tempPathLength = readInt(data, tempPathLengthPos);
                int dataLengthPos = tempPathLengthPos + 4 + tempPathLength;
                // A negative length fails here and sends the block to the whole-block fallback
                // below.
                if (tempPathLength >= 0 && dataLengthPos + 4 <= end)
                {
                    int dataLength = readInt(data, dataLengthPos);
                    int dataStart = dataLengthPos + 4;
                    if (dataLength >= 0 && dataStart + dataLength <= end)
                    {
                        String label = TextEncoding.getDefault().getString(data, pos, labelEnd - pos);
                        String path = TextEncoding.getDefault().getString(data, pathStart, pathEnd - pathStart);
                        // The label names the file; an empty label falls back to the path, and
                        // fileNameOf keeps only what follows the last separator.
                        fileName[0] = fileNameOf(StringHelper.isNullOrEmpty(label) ? path : label);
                        // The offset is counted from the start of the stream, not from the start
                        // of the native data.
                        offset[0] = dataStart;
                        length[0] = dataLength;
                        byte[] result = new byte[dataLength];
                        System.arraycopy(data, dataStart, result, 0, dataLength);
                        return result;
                    }
                }
            }
        }
        // Fallback: everything after the size word up to end, for example bytes 4 to 23 when end
        // is 24.
        offset[0] = 4;
        length[0] = end - 4;
        byte[] result = new byte[end - 4];
        System.arraycopy(data, 4, result, 0, result.length);
        return result;
    }

    /**
     * Puts the content of the stream into the attachment and gives it the media type its bytes show.
     */
    static void readInto(MemoryStream stream, Attachment attachment)
    {
        byte[] data = stream.toArray();
        attachment.getStream().write(data, 0, data.length);
        // Rewound so that readers of the attachment start at its first byte.
        attachment.getStream().seek(0L, 0);
        String mediaType = detectMediaType(data);
        // The media type changes only when a signature matched and the attachment already has a
        // content type object.
        if (mediaType != null && attachment.getContentType() != null)
            attachment.getContentType().setMediaType(mediaType);
    }

    /**
     * The media type that the first bytes of the data show, or null.
     */
    static String detectMediaType(byte[] data)
    {
        // Fewer than four bytes never match, not even the two-byte BMP signature.
        if (data == null || data.length < 4)
            return null;
        // Checks run in this order and the first match wins.
        if (startsWith(data, 0x89, 'P', 'N', 'G'))
            return "image/png";
        if (startsWith(data, 0xFF, 0xD8, 0xFF))
            return "image/jpeg";
        if (startsWith(data, 'G', 'I', 'F', '8'))
            return "image/gif";
        if (startsWith(data, 'B', 'M'))
            return "image/bmp";
        if (startsWith(data, 'I', 'I', 0x2A, 0) || startsWith(data, 'M', 'M', 0, 0x2A))
            return "image/tiff";
        if (startsWith(data, 0xD7, 0xCD, 0xC6, 0x9A))
            return "image/x-wmf";
        if (startsWith(data, '%', 'P', 'D', 'F'))
            return "application/pdf";
        if (startsWith(data, '{', '\\', 'r', 't', 'f'))
            return "application/rtf";
        if (startsWith(data, 'P', 'K', 3, 4))
            return "application/zip";
        if (startsWith(data, 0xD0, 0xCF, 0x11, 0xE0))
            return "application/x-ole-storage";
        return null;
    }

    private static boolean startsWith(byte[] data, int... prefix)
    {
        if (data.length < prefix.length)
            return false;
        for (int i = 0; i < prefix.length; i++)
        {
            // Masking turns the signed byte into 0 to 255 so it can equal values such as 0x89;
            // chars in the prefix compare by their character code.
            if ((data[i] & 0xFF) != prefix[i])
                return false;
        }
        return true;
    }

    private static String fileNameOf(String path)
    {
        // The later of the two separators wins: for a/b\c.doc the result is c.doc.
        int slash = Math.max(path.lastIndexOf('\\'), path.lastIndexOf('/'));
        return slash >= 0 ? path.substring(slash + 1) : path;
    }

    private static int indexOfZero(byte[] data, int start, int end)
    {
        for (int i = start; i < end; i++)
        {
            if (data[i] == 0)
                return i;
        }
        return end;
    }

    private static int readShort(byte[] data, int pos)
    {
        // Little-endian: bytes 02 00 give 2.
        return (data[pos] & 0xFF) | ((data[pos + 1] & 0xFF) << 8);
    }

    private static int readInt(byte[] data, int pos)
    {
        // Little-endian: bytes 10 00 00 00 give 16; a top byte of 0x80 or more gives a negative
        // int.
        return (data[pos] & 0xFF) | ((data[pos + 1] & 0xFF) << 8)
                | ((data[pos + 2] & 0xFF) << 16) | ((data[pos + 3] & 0xFF) << 24);
    }
}
