/*
 * Byte helpers for MAPI messages. The two joins forward to MapiHelper.concat.
 * convertStringProperties rewrites each string property of one type as the other: it decodes with
 * the source encoding, drops trailing NULs and encodes with the target encoding.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;

/**
 * Byte buffer helpers of MAPI messages.
 */
final class BufferUtil
{
    private BufferUtil()
    {
    }

    static byte[] concat(byte[] first, byte[] second)
    {
        return MapiHelper.concat(first, second);
    }

    static byte[] concatThree(byte[] first, byte[] second, byte[] third)
    {
        return MapiHelper.concat(first, second, third);
    }

    /**
     * Turns the string properties of one type (0x1E 8-bit, 0x1F Unicode) into the other,
     * reading and writing 8-bit strings in the given code page.
     */
    static void convertStringProperties(MapiPropertyCollection properties, long fromType, long toType, int codePage)
    {
        TextEncoding codePageEncoding = EncodingHelper.getEncodingByCodePage(codePage);
        // Type 31 (0x1F) is read as Unicode, and any other type uses the code page's encoding.
        TextEncoding from = fromType == 31L ? TextEncoding.getUnicode() : codePageEncoding;
        TextEncoding to = toType == 31L ? TextEncoding.getUnicode() : codePageEncoding;
        for (Long key : properties.getKeyArray())
        {
            long tag = key;
            if ((tag & 0xFFFFL) != fromType)
                continue;
            MapiProperty property = properties.get_Item(tag);
            byte[] data = property == null ? null : property.getData();
            // Keeps the property id and swaps the type, so 0x0037001E becomes 0x0037001F when
            // converting to 31.
            long newTag = (tag & 0xFFFF0000L) | toType;
            properties.remove(tag);
            // A null value stays null but still moves to the new tag.
            byte[] converted = data == null ? null : to.getBytes(trimTerminator(from.getString(data)));
            properties.add(newTag, new MapiProperty(newTag, converted));
        }
    }

    private static String trimTerminator(String value)
    {
        int end = value.length();
        // "ab\0\0" gives "ab", and a string of only NULs gives an empty string.
        while (end > 0 && value.charAt(end - 1) == '\0')
            end--;
        return value.substring(0, end);
    }
}
