/*
 * Static helpers for MAPI property data: in-place byte scrambling and substitution through the
 * lookup table `table`, byte-array joining and header trimming, 16-bit packing and folding, filter
 * evaluation for folders, string re-encoding of property collections, building, copying and
 * diffing collections, size estimates, and reading and writing multi-valued property blobs. Filter
 * checks dispatch on an operator's position in `operators`: matchesFilter recurses over the XML
 * tree down to matchesFolderCondition, which calls matchString or compareLong. readMultiValue
 * parses through readMultiValueEntries the same count-offsets-data layout that writeMultiValue
 * produces. The only shared state is the two static final tables, which the methods only read.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.core.BooleanFormatter;
import com.aspose.email.internal.b.Booleans;
import com.aspose.email.internal.core.NumberParser;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.xml.FilterValue;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

class MapiHelper {
    /**
     * Substitution table read as three 256-entry blocks starting at 0, 256 and 512; scramble walks
     * through all three and applyTable uses either the first or the third, so lookups reach index
     * 767 at most.
     */
    private static final byte[] table = {};

    /**
     * Transforms the array in place, one byte at a time, through four add/lookup/subtract steps
     * keyed by a 16-bit key that goes up by one per byte. Example: uniqueID 0x12345678 gives key
     * 0x12345678 ^ 0x1234 = 0x1234444C, so the first byte uses low byte 0x4C and high byte 0x44,
     * and the second byte uses key 0x444D.
     */
    public static void scramble(byte[] dataToScramble, long uniqueID)
    {
        // Null data is rejected here, before the loop indexes into it.
        ArgumentChecks.notNull(dataToScramble, ByteStrings.decode(new byte[]{}));

        // initialize the counter and the index
        int index = 0;
        // The counter only counts the remaining bytes down; an empty array skips the loop and is
        // left unchanged.
        int counter = dataToScramble.length;

        // take the lower 32 bits of the ID
        int word = (int)(uniqueID & 0xFFFFFFFFL);
        // seed the key with the low and high word values
        int scrambleKey = (int)(word & 0xFFFFFFFFL) ^ (int)(((word & 0xFFFFFFFFL) >>> 16));
        while (--counter >= 0)
        {
            // use the scramble key to decode the data
            byte firstByte = (byte)((dataToScramble[index] & 0xFF) + (((byte)(scrambleKey & 0xFFFF)) & 0xFF));
            // Step two looks the byte up in the first block and adds the key's high byte, again
            // modulo 256.
            byte secondByte = (byte)((table[firstByte & 0xFF] & 0xFF) + ((byte)((scrambleKey & 0XFFFF) >>> 8) & 0xFF));
            // Step three uses the second block (offset 256) and subtracts the high byte.
            byte thirdByte = (byte)((table[(secondByte & 0xFF) + 256] & 0xFF) - ((byte)((scrambleKey & 0XFFFF) >>> 8) & 0xFF));
            // Step four uses the third block (offset 512) and subtracts the low byte, which gives
            // the output byte.
            byte fourthByte = (byte)((table[(thirdByte & 0xFF) + 512] & 0xFF) - ((byte)(scrambleKey & 0xFFFF) & 0xFF));
            // get the next decoding byte
            dataToScramble[index] = fourthByte;
            ++index;
            // The mask drops everything above bit 15 before incrementing, so the key wraps: 0xFFFF
            // + 1 = 0x10000, whose low and high bytes are both 0 for the next byte.
            scrambleKey = (scrambleKey & 0xFFFF) + 1;
        }
    }

    /**
     * Replaces each byte in place with the table entry it indexes: the block at 0 when forward,
     * the block at 512 otherwise. The loop handles eight bytes per pass and then the remainder, so
     * a 19-byte buffer gets two passes over indices 0..15 and then 16, 17 and 18 one at a time. A
     * null buffer is ignored.
     */
    public static void applyTable(byte[] buffer, boolean forward)
    {
        // if buffer is null return
        if (buffer == null)
        {
            return;
        }
        final int STEP = 8;


        int eigthsCount = buffer.length / STEP; // number of eights in the buffer

        // First index not covered by a whole group of eight; the tail loop starts here.
        int lastEigth = eigthsCount * STEP;

        int index = 0;
        int charValue;
        int charValue2;
        int charValue3;
        int charValue4;
        int charValue5;
        int charValue6;
        int charValue7;
        int charValue8;
        int binarySearchIndex = 0;

        if(!forward){
            // Reverse mode moves every lookup into the third block of the table.
            binarySearchIndex += 512;
        }



        // decrypt each eigth
        while (index < lastEigth)
        {
            // get the first byte value, search in the table and decode the first byte
            charValue = buffer[index];
            // & 0xFF maps the signed byte to 0..255 before the block offset is added, so a byte of
            // -1 reads entry 255 of the block.
            buffer[index] = table[0 + (charValue & 0xFF) + binarySearchIndex];

            // get the second byte value, search in the table and decode the second byte
            charValue2 = buffer[index + 1];
            buffer[index + 1] = table[0 + (charValue2 & 0xFF) + binarySearchIndex];

            // get the third byte value, search in the table and decode the third byte
            charValue3 = buffer[index + 2];
            buffer[index + 2] = table[0 + (charValue3 & 0xFF) + binarySearchIndex];

            // get the fourth byte value, search in the table and decode the fourth byte
            charValue4 = buffer[index + 3];
            buffer[index + 3] = table[0 + (charValue4 & 0xFF) + binarySearchIndex];

            // get the fifth byte value, search in the table and decode the fifth byte
            charValue5 = buffer[index + 4];
            buffer[index + 4] = table[0 + (charValue5 & 0xFF) + binarySearchIndex];

            // get the sixth byte value, search in the table and decode the sixth byte
            charValue6 = buffer[index + 5];
            buffer[index + 5] = table[0 + (charValue6 & 0xFF) + binarySearchIndex];

            // get the seventh byte value, search in the table and decode the seventh byte
            charValue7 = buffer[index + 6];
            buffer[index + 6] = table[0 + (charValue7 & 0xFF) + binarySearchIndex];

            // get the eighth byte value, search in the table and decode the eighth byte
            charValue8 = buffer[index + 7];
            buffer[index + 7] = table[0 + (charValue8 & 0xFF) + binarySearchIndex];

            // go to the next eigth
            index += 8;
        }

        // decrypt the rest of the string
        for (int i = 0; i < buffer.length % 8; i++)
        {
            // Tail bytes use the same lookup as the unrolled loop; for buffers shorter than eight
            // bytes this is the only loop that runs.
            int currentIndex = i + lastEigth;
            charValue = buffer[currentIndex];
            buffer[currentIndex] = table[0 + (charValue & 0xFF) + binarySearchIndex];
        }
    }

    /**
     * Reads bytes 20..23 as an unsigned 32-bit value, so the array must be at least 24 bytes long.
     */
    public static long readChecksum(byte[] properties)
    {
        return BitConverter.toUInt32(properties,20);
    }

    /**
     * Builds a fresh 24-byte record: bytes 0..3 stay zero, the input goes to bytes 4 onward, and
     * the packed value then overwrites bytes 20..23. The input can be at most 20 bytes, and any
     * input bytes past the sixteenth are replaced by the packed value, because that value is
     * written after the copy.
     */
    public static byte[] withPackedValue(PackedValue packedValue, byte[] properties)
    {
        byte[] newProperties = new byte[24];

        // write the old values in the new properties
        com.aspose.email.internal.b.ArrayCopier.copy(Array.boxing(properties), 0, Array.boxing(newProperties), 4, properties.length);
        // write the new unpacked value
        com.aspose.email.internal.b.ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt32(packedValue.getPackedValue())), 0, Array.boxing(newProperties), 20, 4);

        // return the properties with the changed value
        return newProperties;
    }

    /**
     * Puts the low 16 bits of left above the low 16 bits of right; higher bits of both are
     * discarded. Example: packPair(1, 2) = 0x00010002 = 65538.
     */
    public static long packPair(int left, int right)
    {
        return ((left & 0xFFFF) << 16) | (right & 0xFFFF);
    }

    /**
     * Works in two passes, first summing the lengths and then copying at a running position, so
     * the result is sized exactly. Null and empty arrays are skipped, and with no usable input the
     * result is a new empty array.
     */
    public static byte[] concat(byte[]... arrays)
    {
        //sum total number of bytes
        int totalBytesCount = 0;

        //find out total number of bytes in the array list
        for (byte[] array : arrays)
        {
            //no array to concatenate
            if (array == null || array.length == 0)
            {
                continue;
            }

            totalBytesCount += array.length;
        }

        //if the total number of bytes is 0 then no bytes will be set, empty array is returned
        byte[] bytes = new byte[totalBytesCount];

        int position = 0;
        for (byte[] array : arrays)
        {
            //no array to concatenate
            if (array == null || array.length == 0)
            {
                continue;
            }

            //copy bytes to byte array
            com.aspose.email.internal.b.ArrayCopier.copy(Array.boxing(array), 0, Array.boxing(bytes), position, array.length);
            position += array.length;

        }

        return bytes;
    }

    // the four little-endian bytes of the value
    static byte[] toBytes32(int value)
    {
        return com.aspose.email.system.BitConverter.getBytesInt32(value);
    }

    /**
     * When one side is null the other array is returned itself, not a copy, so the caller shares
     * it; two nulls give null. readMultiValue relies on this and starts its accumulator at null.
     */
    public static byte[] concat(byte[] bytes1, byte[] bytes2)
    {
        //if either one is null, no need to do anything, the other one is already initialized
        if (bytes1 == null)
        {
            return bytes2;
        }
        if (bytes2 == null)
        {
            return bytes1;
        }

        byte[] bytes = new byte[bytes1.length + bytes2.length];

        //copy bytes to the final result
        com.aspose.email.internal.b.ArrayCopier.copy(Array.boxing(bytes1), 0, Array.boxing(bytes), 0, bytes1.length);
        com.aspose.email.internal.b.ArrayCopier.copy(Array.boxing(bytes2), 0, Array.boxing(bytes), bytes1.length, bytes2.length);

        return bytes;
    }

    /**
     * A null argument falls back to the two-array overload, so the null rules there apply; for
     * instance all three null gives null.
     */
    public static byte[] concat(byte[] bytes1, byte[] bytes2, byte[] bytes3)
    {
        //if either one is null, no need to do anything, the other one is already initialized
        if (bytes1 == null)
        {
            return concat(bytes2, bytes3);
        }
        if (bytes2 == null)
        {
            return concat(bytes1, bytes3);
        }
        if (bytes3 == null)
        {
            return concat(bytes1, bytes2);
        }

        byte[] bytes = new byte[bytes1.length + bytes2.length + bytes3.length];

        //copy bytes to the final result
        com.aspose.email.internal.b.ArrayCopier.copy(Array.boxing(bytes1), 0, Array.boxing(bytes), 0, bytes1.length);
        com.aspose.email.internal.b.ArrayCopier.copy(Array.boxing(bytes2), 0, Array.boxing(bytes), bytes1.length, bytes2.length);
        com.aspose.email.internal.b.ArrayCopier.copy(Array.boxing(bytes3), 0, Array.boxing(bytes), bytes1.length + bytes2.length,
                bytes3.length);

        return bytes;
    }

    /**
     * XORs the two values, then folds bits 16..31 of the result onto bits 0..15, giving 0..65535;
     * bits above 31 are ignored. Since & binds tighter than ^, this is (high 16 bits) ^ (low 16
     * bits). Example: l = 0x12345678, h = 0 gives 0x1234 ^ 0x5678 = 0x444C.
     */
    public static int xorFold(long l, long h)
    {
        long foldedKey = l ^ h;
        return (int)(foldedKey >> 16) & 0xffff ^ (int)foldedKey & 0xffff;
    }

    public static int hashWithHandle(long lowPart, Handle handle)
    {
        // Same fold, with the handle's id as the high part.
        return MapiHelper.xorFold(lowPart, handle.getId());
    }

    /**
     * Returns the array itself when skip is 0, and otherwise a new array holding everything after
     * the first skip bytes; skip must not exceed the length.
     */
    private static byte[] skipBytes(byte[] bytes, int skip)
    {
        if (bytes == null)
        {
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));
        }

        if (skip == 0)
        {
            return bytes;
        }
        
        byte[] tmp = new byte[bytes.length - skip];
        com.aspose.email.internal.b.ArrayCopier.copy(Array.boxing(bytes), skip, Array.boxing(tmp), 0, tmp.length);
        return tmp;
    }

    public static long hashOf(byte[] data)
    {
        // Each call creates a new calculator with both seeds 0, so equal data always gives equal
        // hashes and no state carries over between calls.
        return HashCalculator.create(0L, 0L).compute(data);
    }

    /**
     * Methods switch on an operator's position in this table rather than on the string. The
     * literal positions are 2 "=", 5 "!=", 6 "<", 7 ">=", 8 ">" and 9 "<="; positions 10 and 11
     * are the logical operators matchesFilter handles, and 12..17 are the field names
     * matchesFolderCondition handles. Inserting or reordering entries changes every switch below.
     * A string at no handled position falls to the default branch.
     */
    private static final ExtensionTable operators = new ExtensionTable(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), "=", ByteStrings.decode(new byte[]{}),
            ByteStrings.decode(new byte[]{}), "!=", "<", ">=", ">", "<=", ByteStrings.decode(new byte[]{}), "", ByteStrings.decode(new byte[]{}),
            ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
            ByteStrings.decode(new byte[]{}));

    /**
     * Returns null for null or empty input, and otherwise the array with a small leading header
     * removed when one is detected, or the same array unchanged. Type 1 drops two bytes when the
     * first byte is 1. Any other type drops four bytes when the first 16-bit value is 1, so {1, 0,
     * 0, 0, 65} becomes {65}; this branch needs at least two bytes.
     */
    public static byte[] trimHeader(byte[] bytes, int type)
    {
        if (bytes != null && bytes.length > 0)
        {
            switch (type)
            {
                case 1:
                {
                    // trim the first two bytes
                    if (bytes[0] == 1)
                    {
                        bytes = skipBytes(bytes, 2);
                    }
                    break;
                }
                default:
                {
                    int firstTwoBytes = (int) BitConverter.toInt16(bytes, 0);

                    // trim the first four bytes
                    if (firstTwoBytes == 1)
                    {
                        bytes = skipBytes(bytes, 4);
                    }
                    break;
                }
            }


        }
        else
        {
            return null;
        }
        return bytes;
    }

    /**
     * Positions 0 and 3 test whether str2 occurs in str1, and the negation of that; an empty or
     * null str1 gives false for 0 and true for 3. Positions 1 and 4 only test whether str1 equals
     * the empty string, and str2 is ignored. Positions 2 and 5 compare the two strings, honouring
     * matchCase. A null or empty operator throws, and an unhandled one throws
     * NotSupportedException.
     */
    public static boolean matchString(String str1, String op, String str2, boolean matchCase)
    {
        if (StringHelper.isNullOrEmpty(op))
        {
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));
        }

        switch (MapiHelper.operators.indexOf(op))
        {
            case 0:
                if (StringHelper.isNullOrEmpty(str1))
                {
                    return false;
                }
                else
                {
                    if (matchCase)
                    {
                        // Case-sensitive matching goes through indexOf with comparison mode 5,
                        // while the other branch uses contains.
                        return StringHelper.indexOf(str1, str2, (short) 5) >= 0;
                    }
                    else
                    {
                        return StringHelper.contains(str1,str2);
                    }
                }
            case 3:
                if (StringHelper.isNullOrEmpty(str1))
                {
                    return true;
                }
                else
                {
                    if (matchCase)
                    {
                        return StringHelper.indexOf(str1, str2, (short) 5) < 0;
                    }
                    else
                    {
                        return !StringHelper.contains(str1,str2);
                    }
                }
            case 1:
                return StringHelper.areEqual(str1, StringHelper.EMPTY);
            case 4:
                return !StringHelper.areEqual(str1, StringHelper.EMPTY);
            case 2:
                return StringHelper.compare(str1, str2, matchCase) == 0;
            case 5:
                return StringHelper.compare(str1, str2, matchCase) != 0;
            default:
                throw new NotSupportedException(
                        StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{op}));
        }
    }

    /**
     * str3 chooses the mode and must be one of the two accepted words, compared after lowercasing,
     * or NotSupportedException is thrown. Only the "=" position is supported. The first word holds
     * when every bit of str2 is set in str1, and the second when at least one is missing. Example:
     * str1 = 0b1011, str2 = 0b0011 gives (str1 & str2) == str2, so the first mode is true.
     */
    public static boolean matchFlags(long str1, String op, long str2, String str3)
    {
        if (StringHelper.isNullOrEmpty(op))
        {
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));
        }

        // The word check comes before the operator switch, so an unknown word is reported even
        // when the operator is also unsupported.
        if (!(ByteStrings.decode(new byte[]{})).equals(StringHelper.toLower(str3)) &&
                !(ByteStrings.decode(new byte[]{})).equals(StringHelper.toLower(str3)))
        {
            throw new NotSupportedException(
                    StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{str3}));
        }

        switch (MapiHelper.operators.indexOf(op))
        {
            case 2:
                if ((ByteStrings.decode(new byte[]{})).equals(StringHelper.toLower(str3)))
                {
                    return (str1 & str2) == str2;
                }
                else if ((ByteStrings.decode(new byte[]{})).equals(StringHelper.toLower(str3)))
                {
                    return (str1 & str2) != str2;
                }
                else
                {
                    // Cannot be reached after the check above, which lets only the two words
                    // through.
                    return false;
                }
            default:

                throw new com.aspose.email.system.exceptions.NotSupportedException(StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{op}));
        }
    }

    /**
     * Maps the six relational operator positions straight onto Java comparisons; anything else,
     * including the logical and field-name positions, throws NotSupportedException.
     */
    public static boolean compareLong(long left, String op, long right)
    {
        if (StringHelper.isNullOrEmpty(op))
        {
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));
        }

        switch (MapiHelper.operators.indexOf(op))
        {
            case 6:
                return left < right;
            case 9:
                return left <= right;
            case 8:
                return left > right;
            case 7:
                return left >= right;
            case 2:
                return left == right;
            case 5:
                return left != right;
            default:
                throw new NotSupportedException(
                        StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{op}));
        }
    }

    /**
     * Only the low 16 bits choose the case, so 0x0037001F matches case 31; the listed types are
     * passed whole to MessageFormats.formatSize, and every other type gives an empty string.
     */
    public static String formatForType(long valueDataType)
    {
        switch ((int)(valueDataType & 0xFFFF))
        {
            case 13:
            case 30:
            case 31:
            case 72:
            case 258:
            case 4098:
            case 4099:
            case 4100:
            case 4101:
            case 4102:
            case 4103:
            case 4116:
            case 4126:
            case 4160:
            case 4168:
                return MessageFormats.formatSize(valueDataType);
        }
        return StringHelper.EMPTY;
    }

    /**
     * Evaluates an XML filter tree recursively against one folder. A node with a logical operator
     * attribute combines its children: position 10 requires every child to match and stops at the
     * first failure, and position 11 stops at the first success. Because matching starts false, a
     * combining node with no children is false for both. A node without that attribute but with a
     * name attribute is a leaf condition. Every other node, and a null folder, gives false.
     */
    static boolean matchesFilter(XmlNode filter, FolderInfo folder)
    {
        if (folder == null)
        {
            return false;
        }

        boolean matching = false;

        if (filter.getAttributes() != null)
        {
            if (filter.getAttributes().getNamedItem(FilterAttributes.LOGICAL_OPERATOR) != null)
            {
                String op = filter.getAttributes().getNamedItem(FilterAttributes.LOGICAL_OPERATOR).getValue();

                switch (MapiHelper.operators.indexOf(op))
                {
                    // and
                    case 10:
                    {
                        Iterator iterator = filter.getChildNodes().iterator();
                        while (iterator.hasNext())
                        {
                            matching = MapiHelper.matchesFilter((XmlNode) iterator.next(), folder);
                            if (!matching)
                            {
                                break;
                            }
                        }
                        break;
                    }
                    // or
                    case 11:
                    {
                        Iterator iterator = filter.getChildNodes().iterator();
                        while (iterator.hasNext())
                        {
                            matching = MapiHelper.matchesFilter((XmlNode) iterator.next(), folder);
                            if (matching)
                            {
                                break;
                            }
                        }
                        break;
                    }
                    // An unrecognised logical operator is not an error here; the node just does
                    // not match.
                    default:
                        break;
                }
            }
            else if (filter.getAttributes().getNamedItem(FilterAttributes.NAME) != null)
            {
                matching = MapiHelper.matchesFolderCondition(filter, folder);
            }
        }

        return matching;
    }

    /**
     * The name, operator and value attributes are read before any of them is checked for
     * emptiness, and a missing one throws from getFilterValue, so every leaf must carry all three.
     * The optional match-case attribute defaults to false. The name's position picks the folder
     * field, and an unhandled name throws NotSupportedException.
     */
    private static boolean matchesFolderCondition(XmlNode filter, FolderInfo folder)
    {
        if (filter.getAttributes() == null)
        {
            return false;
        }

        String name = MapiHelper.getFilterValue(filter, FilterAttributes.NAME);
        String op = MapiHelper.getFilterValue(filter, FilterAttributes.OPERATOR);
        String value = MapiHelper.getFilterValue(filter, FilterAttributes.VALUE);

        boolean matchCase = false;
        if (filter.getAttributes().getNamedItem(FilterAttributes.MATCH_CASE) != null)
        {
            matchCase = BooleanFormatter.parse(filter.getAttributes().getNamedItem(FilterAttributes.MATCH_CASE).getValue());
        }

        if (!StringHelper.isNullOrEmpty(name) && !StringHelper.isNullOrEmpty(op))
        {
            switch (MapiHelper.operators.indexOf(name))
            {
                case 12:
                    // folder type
                    return MapiHelper.matchString(folder.getContainerClass(), op, value, matchCase);
                case 13:
                    // folder name
                    return MapiHelper.matchString(folder.getDisplayName(), op, value, matchCase);
                case 14:
                    // folder total item count

                    long numItems[] = { 0 };
                    // The parse result flag is not checked; the slot starts at 0, and a negative
                    // count makes the condition false without comparing.
                    NumberParser.tryParse( value, numItems);
                    long numItemsToMatch = numItems[0];
                    return numItemsToMatch >= 0 && MapiHelper.compareLong(folder.
                            getContentCount(), op, numItemsToMatch);
                case 15:
                    // folder unread item count
                    long numUnreadItems[] = { 0 };
                    // Same parse and sign rule as the total count, applied to the unread count.
                    NumberParser.tryParse(value, numUnreadItems);
                    long numUnreadItemsToMatch = numUnreadItems[0];
                    return numUnreadItemsToMatch >= 0 && MapiHelper.compareLong( folder.
                            getContentUnreadCount(), op, numUnreadItemsToMatch);
                case 16:
                    // folder subfolders
                    switch (MapiHelper.operators.indexOf(op))
                    {
                        case 2:
                            // Only "=" is allowed. The first accepted word matches folders that
                            // have subfolders and the second matches folders without them; any
                            // other value gives false.
                            return ((ByteStrings.decode(new byte[]{})).
                                    equals(StringHelper.toLower(value)) && folder.
                                    hasSubFolders()) ||
                                    ((ByteStrings.decode(new byte[]{})).
                                            equals(StringHelper.toLower(value)) && !folder.
                                            hasSubFolders());
                        default:
                            throw new NotSupportedException (
                                    StringHelper.format(ByteStrings.decode(new byte[]{}),
                                            new Object[]{op}));
                    }
                case 17:
                    switch (MapiHelper.operators.indexOf(op))
                    {
                        case 2:
                            // Same two-word equality rule as the subfolder case, applied to the
                            // writable flag.
                            return ((ByteStrings.decode(new byte[]{})).
                                    equals(StringHelper.toLower(value)) && folder.
                                    isWritable()) ||
                                    ((ByteStrings.decode(new byte[]{})).
                                            equals(StringHelper.toLower(value)) && !folder.
                                            isWritable());
                        default:
                            throw new NotSupportedException (
                                    StringHelper.format(ByteStrings.decode(new byte[]{}),
                                            new Object[]{op}));
                    }
                default:
                    throw new NotSupportedException(
                            StringHelper.format(
                                    ByteStrings.decode(new byte[]{}),
                                    new Object[]{name}));
            }
        }

        return false;
    }

    /**
     * Never returns null: a missing attribute throws ArgumentNullException, while an attribute
     * that is present may still hold an empty string.
     */
    private static String getFilterValue(XmlNode filter, String fieldName)
    {
        FilterValue value = filter.getAttributes().getNamedItem(fieldName);
        if (value != null)
        {
            return value.getValue();
        }
        throw new ArgumentNullException(
                ByteStrings.decode(new byte[]{}));
    }

    /**
     * Takes the code page from property 1073545219 when the collection has it, and otherwise from
     * the default encoding, then converts type 30 string properties to type 31.
     */
    public static void convertProperties(MapiPropertyCollection properties)
    {
        int newCodePage = properties.containsKey(1073545219L)?properties.get_Item(1073545219L).getInt32():TextEncoding.getDefault().getCodePage();
        convertProperties(properties, 30L, 31L, newCodePage);
    }

    /**
     * The code page builds the decoder. The encoder is the default encoding when the source type
     * is 31 and Unicode otherwise. Removals and additions are gathered first and applied after the
     * loop. A converted tag keeps its upper bits and takes the target type as its low byte, so
     * 0x0037001E becomes 0x0037001F and 0x8001101E becomes 0x8001101F. Properties of any other
     * type are left as they are.
     */
    public static void convertProperties(MapiPropertyCollection properties, long sourceDataType, long targetDataType, int newCodePage)
    {
        TextEncoding oldEnc = EncodingHelper.getEncodingByCodePage(newCodePage);
        TextEncoding newEnc = (sourceDataType&0xFFFFFFFFL) == 31?TextEncoding.getDefault():TextEncoding.getUnicode();
        List<Long> removeTags = new List<Long>();
        List<MapiProperty> addProperties = new List<MapiProperty>();

        // browse a copy of the properties, the collection is modified in the loop
        List<MapiProperty> propertyList = new List<MapiProperty>(properties.getValues());

        for (MapiProperty mapiProperty : propertyList)
        {
            // Object properties are never re-tagged; only those that hold an embedded message are
            // replaced, by its Unicode conversion, under the same tag.
            MapiObjectProperty mapiObjectProperty = com.aspose.email.internal.hu.TypeCast.tryCast(mapiProperty, MapiObjectProperty.class);

            if (mapiObjectProperty != null)
            {
                MapiMessage embeddedMessage = mapiObjectProperty.toMapiMessage();
                if (embeddedMessage != null)
                {
                    MapiMessage message = embeddedMessage.convertToUnicode();
                    // replace the embedded message with the converted one
                    properties.set_Item(mapiProperty.getTag(), new MapiObjectProperty(message));
                }

                continue;
            }

            // if the property is of the same type, move on
            if ((mapiProperty.getTag() & 255) == (targetDataType & 0xFFFFFFFFL))
            {
                continue;
            }

            long newTag = (mapiProperty.getTag() & 0xFFFFFF00L) | (targetDataType & 0xFFFFFFFFL);

            // multi-valued string properties only get the new tag
            if (mapiProperty.getDataType() == 4126 || mapiProperty.getDataType()
                    == 4127)
            {
                removeTags.addItem(mapiProperty.getTag());
                mapiProperty.setTag(newTag);
                addProperties.addItem(mapiProperty);
                continue;
            }

            if (mapiProperty.getDataType() == (sourceDataType & 0xFFFFFFFFL))
            {
                // The old tag is always removed, so a source-type property with no data disappears
                // from the collection instead of being converted.
                removeTags.addItem(mapiProperty.getTag());
                // delete empty properties
                if (mapiProperty.getData() == null || mapiProperty.getData().length == 0)
                {
                    continue;
                }

                // change the encoding
                mapiProperty.setData(newEnc.getBytes(oldEnc.getString(mapiProperty.getData())));
                // change the tag
                mapiProperty.setTag(newTag);
                addProperties.addItem(mapiProperty);

            }
        }

        // delete the old properties
        for (long tag : removeTags)
        {
            // Removing before adding keeps a converted property from being deleted when its new
            // tag matches a tag being removed.
            properties.remove(tag);
        }

        // add the converted properties
        for (MapiProperty mapiProperty : addProperties)
        {
            // set_Item replaces any property already stored under the new tag, for example an
            // existing type 31 copy of a converted type 30 property.
            properties.set_Item(mapiProperty.getTag(), mapiProperty);
        }

        // also update the ANSI/Unicode flags of property 0x340D0003
        if (properties.containsKey(873267203L))
        {
            // Exactly one of bits 0x20000 and 0x40000 ends up set. Example: 0x00040001 with source
            // type 31 becomes 0x00020001.
            long value = properties.get_Item(873267203L).getLong();

            long newValue;
            if ((sourceDataType & 0xFFFFFFFFL) == 31)
            {
                // Unicode->ANSI
                newValue = value & ~0x00040000;
                newValue |= 0x00020000;
            }
            else
            {
                // ANSI->Unicode
                newValue = value & ~0x00020000;
                newValue |= 0x00040000;
            }

            properties.remove(873267203L);
            properties.set_Item(873267203L, MapiProperty.createMapiPropertyFromLong(873267203L, newValue));
        }
    }

    /**
     * When searchResultItemType is 0, date1 is cut to its date at midnight, so its time of day is
     * ignored, while date2 is compared exactly as given. Example: date1 at 10:30 and date2 at
     * 00:00 on the same day are equal under "=" only in that mode. Otherwise a clone of date1 is
     * compared.
     */
    public static boolean compareDates(DateTime date1, String op, DateTime date2, int searchResultItemType)
    {
        if (StringHelper.isNullOrEmpty(op))
        {
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));
        }

        DateTime thisDate = date1.Clone();

        if (searchResultItemType == 0)
        {
            thisDate = new DateTime(date1.getYear(), date1.getMonth(), date1.getDay());
        }

        switch (MapiHelper.operators.indexOf(op))
        {
            case 6:
                return DateTime.op_LessThan(thisDate, date2);
            case 9:
                return DateTime.op_LessThanOrEqual(thisDate, date2);
            case 8:
                return DateTime.op_GreaterThan(thisDate, date2);
            case 7:
                return DateTime.op_GreaterThanOrEqual(thisDate, date2);
            case 2:
                return DateTime.op_Equality(thisDate, date2);
            case 5:
                return DateTime.op_Inequality(thisDate, date2);
            default:
                throw new NotSupportedException(
                        StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{op}));
        }
    }

    public static MapiPropertyCollection createHeaderProperties(String subject, boolean hasAttachment, String conversationTopic)
    {
        MapiPropertyCollection properties = new MapiPropertyCollection();

        // The subject is stored as Unicode bytes under tag 805371935; the two properties after it
        // start at 0.
        byte[] subjectBytes = TextEncoding.getUnicode().getBytes(subject);
        properties.add(805371935L, new MapiProperty(805371935L, subjectBytes));

        properties.add(906100739L, MapiProperty.createMapiPropertyFromLong(906100739L, 0L));

        properties.add(906166275L, MapiProperty.createMapiPropertyFromLong(906166275L, 0L));

        // The attachment flag is stored as a long, 1 when true and 0 when false.
        properties.add(906625035L, MapiProperty.createMapiPropertyFromLong(906625035L, Booleans.toInt64(Boolean.valueOf(hasAttachment))));

        // The conversation topic is added only when non-empty, so the collection has four or five
        // entries.
        if (!StringHelper.isNullOrEmpty(conversationTopic))
        {
            properties.add(907214879L, new MapiProperty(907214879L, TextEncoding.getUnicode().getBytes(conversationTopic)));
        }

        return properties;
    }

    /**
     * Copies the message's properties into a new collection; note that it first removes the
     * subject and conversation-topic properties from the message itself when their getters return
     * null. Tag 269025538 is left out when 269680898 is present, and properties with null data are
     * left out. Named properties are replaced by the message's matching named property, or dropped
     * when none is found. The size property 235405315 is added from estimateSize() + 4 when
     * absent.
     */
    public static MapiPropertyCollection copyPropertiesFromMessage(MapiMessage message)
    {
        MapiPropertyCollection properties = new MapiPropertyCollection();
        if (message.getSubject() == null)
        {
            message.removeProperty(3604511L);
        }
        if (message.getConversationTopic() == null)
        {
            message.removeProperty(7340063L);
        }

        for (MapiProperty mapiProperty : (IGenericCollection<MapiProperty>) message.getProperties().getValues())
        {
            // leave out these properties
            if ((mapiProperty.getTag() == 269025538L) && (message.getProperties().containsKey(269680898L)))
            {
                continue;
            }
            if (mapiProperty.getData() == null)
            {
                continue;
            }

            // For tag 3604511, concat with an empty first array returns a new array holding the
            // same bytes, so the copy does not share the message's buffer.
            byte[] propertyData = mapiProperty.getTag() == 3604511L
                    ? concat(new byte[]{}, message.getProperties().get_Item(3604511L).getData()) : mapiProperty.getData();

            MapiProperty newMapiProperty = new MapiProperty(mapiProperty.getTag(), propertyData);
            newMapiProperty.setMVEntries(mapiProperty.getMVEntries());
            if (newMapiProperty.isNamed())
            {
                MapiNamedProperty[] namedProperty = { null };
                boolean found = message.tryGetNamedProperty(newMapiProperty, namedProperty) && namedProperty[0] != null;
                MapiNamedProperty destNamedProperty = namedProperty[0];
                if (found)
                {
                    // empty named properties get a single zero byte
                    if (destNamedProperty.getData().length == 0)
                    {
                        // This changes the named property object held by the message, not a copy.
                        destNamedProperty.setRawData(new byte[1]);
                    }
                    properties.add(destNamedProperty.getTag(), destNamedProperty);
                }

                continue;
            }

            properties.add(newMapiProperty.getTag(), newMapiProperty);
        }

        // also append the size property if it is missing
        if (!properties.containsKey(235405315L))
        {
            properties.add(235405315L, MapiProperty.createMapiPropertyFromLong(235405315L, message
                    .estimateSize() + 4));
        }

        return properties;
    }

    /**
     * Collects the properties of newMessage that are missing from oldMessage or whose value
     * differs; properties that exist only in oldMessage are not reported. Unnamed properties are
     * matched by tag. Named properties are matched by descriptor against every old named property,
     * and a named tag that does not resolve to a MapiNamedProperty in newMessage is skipped.
     */
    public static MapiPropertyCollection diffProperties(MapiMessage oldMessage, MapiMessage newMessage)
    {
        MapiPropertyCollection properties = new MapiPropertyCollection();

        for (MapiProperty newProperty : (IGenericCollection<MapiProperty>) newMessage.getProperties().getValues())
        {
            // diff all the properties, be them non named or named

            long propertyTag = newProperty.getTag();

            if (!newProperty.isNamed())
            {
                // non named property, compare properties by tag
                if (oldMessage.getProperties().containsKey(propertyTag))
                {
                    if (!samePropertyValue(newProperty, oldMessage.getProperties().get_Item(propertyTag)))
                    {
                        properties.add(propertyTag, newProperty);
                    }
                }
                else
                {
                    properties.add(propertyTag, newProperty);
                }

            }
            else
            {
                // named property - compare by descriptor
                boolean samePropertyFound = false;

                // try to find the property in the old properties array

                MapiNamedProperty newNamedProperty = com.aspose.email.internal.hu.TypeCast.tryCast(newMessage.
                        getNamedProperties().get_Item(newProperty.getTag()), MapiNamedProperty.class);

                if (newNamedProperty != null)
                {
                    for (MapiProperty oldProperty : (IGenericCollection<MapiProperty>) oldMessage.getNamedProperties().getValues())
                    {
                        if (PropertyDescriptor.op_Equality(newNamedProperty.getDescriptor(), oldProperty.getDescriptor()))
                        {
                            samePropertyFound = true;

                            // compare the property value

                            if (!samePropertyValue(newNamedProperty, oldProperty))
                            {
                                // property value not the same, add it to be set
                                properties.add(propertyTag, newNamedProperty);
                            }
                        }

                    }

                    // append the property to the new message if it was not found in the old message
                    if (!samePropertyFound)
                    {
                        // A descriptor that no old named property has counts as a new property and
                        // is always included.
                        properties.add(propertyTag, newNamedProperty);

                    }
                }
            }
        }

        return properties;
    }

    /**
     * When both have no multi-value entries only the data bytes decide. Otherwise the entry counts
     * must match as well, but the entries themselves are not compared, only getData.
     */
    private static boolean samePropertyValue(MapiProperty property1, MapiProperty property2)
    {
        if (((property1.getMVEntries() == null) && (property2.getMVEntries() == null)))
        {
            return sameBytes(property1.getData(), property2.getData());
        }
        else
        {
            return (property1.getMVEntries().size() == property2.getMVEntries().size()) && (sameBytes(property1.getData(), property2.getData()));
        }
    }

    /**
     * Compares lengths first and then byte by byte, stopping at the first difference.
     */
    private static boolean sameBytes(byte[] data1, byte[] data2)
    {
        if (data1.length != data2.length)
        {
            return false;
        }

        for (int i = 0; i < data1.length; i++)
        {
            if ((data1[i] & 0xFF) != (data2[i] & 0xFF))
            {
                return false;
            }
        }

        return true;
    }

    /**
     * Adds a 20-byte base, 8 bytes per property and the data length of each non-empty property
     * whose type is not 2, 3, 4, 10 or 11, and then 4 + (1 + count) * 2, where count starts at 2
     * and rises once per such property. Example: three properties, one variable with 10 bytes,
     * gives 20 + 24 + 10 = 54 plus 4 + 4 * 2 = 12, so 66.
     */
    public static int estimateDataSize(MapiPropertyCollection properties)
    {
        int headerSize = 10 * 2;

        int propertyCount = 2;

        headerSize += 8 * properties.size();

        // count for the non-fixed length properties
        for (MapiProperty property : (IGenericCollection<MapiProperty>) properties.getValues())
        {
            if (property.getData() != null && property.getData().length != 0)
            {
                switch (property.getDataType())
                {
                    case 2:
                    case 3:
                    case 4:
                    case 10:
                    case 11:
                    {
                        continue;
                    }
                }

                headerSize += property.getData().length;
                propertyCount += 1;

            }
        }

        int propertiesSize = 4 + (1 + propertyCount) * 2;

        return headerSize + propertiesSize;
    }

    static MapiProperty readMultiValue(long tag, byte[] data)
    {
        // Only the low 16 bits of the tag choose the parser and the offset format.
        int mvTag = (int)(tag & 0xFFFF);

        if (data == null)
        {
            return null;
        }

        // For types other than 4126, 4127 and 4354 this gives null, so only those three types can
        // produce a property.
        IGenericList mvList = readMultiValueEntries(data, mvTag);

        // A blob with no readable entries gives null instead of an empty property.
        if (mvList == null || mvList.size() == 0)
        {
            return null;
        }

        // The raw data set below holds per-entry lengths, not the original blob.
        MapiProperty multiProperty = new MapiProperty(tag, mvList);

        // write the offset to the multiProperty
        byte[] offsetData = null;

        // nothing the same size for each offset
        if (mvTag == 4354)
        {
            // Each entry gets an 8-byte record with its length in the first four little-endian
            // bytes and four zero bytes; entries of 3 and 5 bytes give 03 00 00 00 00 00 00 00 05
            // 00 00 00 00 00 00 00.
            for (byte[] entry : (IGenericList<byte[]>)mvList)
            {
                byte[] anOffset = new byte[8];
                com.aspose.email.internal.b.ArrayCopier.copy(Array.boxing(BitConverter.getBytesInt32(entry.length)),
                        0, Array.boxing(anOffset), 0, 4);
                offsetData = concat(offsetData, anOffset);
            }
        }
        else if (mvTag == 4127 || mvTag == 4126)
        {
            for (String entry : (IGenericList<String>)mvList)
            {
                // Type 4127 records the Unicode byte length; type 4126 records the
                // default-encoding length with a terminating NUL character appended first.
                offsetData = concat(offsetData, BitConverter.getBytesInt32((mvTag == 4127) ? TextEncoding.getUnicode()
                        .getBytes(entry).length : TextEncoding.getDefault().getBytes(StringHelper.concat(new Object[]{entry, TypeCast.box('\0')}))
                        .length));
            }
        }

        multiProperty.setRawData(offsetData);
        return multiProperty;
    }

    /**
     * Lays out the entry count, then count offsets measured from the start of the blob, then the
     * entries back to back, which is the layout readMultiValueEntries parses. Example with byte
     * arrays of 3 and 5 bytes: count 2, offsets 12 and 15, data at 12..19, 20 bytes in total. An
     * empty list or an unhandled type appends no data and gives null.
     */
    static byte[] writeMultiValue(IList dataList, int dataType)
    {
        MemoryStream stream = new MemoryStream();
        try
        {
            com.aspose.email.internal.io.BinaryWriter writer = new com.aspose.email.internal.io.BinaryWriter(stream);
            writer.writeInt32(dataList.size()); // number of entries

            // offset at the first entry of data
            int start = 4;
            // The first entry starts after the 4-byte count and one 4-byte offset per entry.
            start += (4 * dataList.size());

            int relativeOffset = start;
            // The first offset is written before the loop; the loop writes offsets only after
            // entries that have a successor, so there are exactly count offsets in total.
            writer.writeInt32(relativeOffset);

            byte[] offsetData = null;
            for (int i = 0; i < dataList.size(); i++)
            {
                switch (dataType)
                {
                    case 4126:
                    {
                        // For 4126 the offset advances by the character count of the string, while
                        // the bytes appended are its default-encoding bytes.
                        relativeOffset += ((String)dataList.get_Item(i)).length();
                        offsetData = concat(offsetData, TextEncoding.getDefault().getBytes((String)dataList.get_Item
                                (i)));
                        break;
                    }
                    case 4127:
                    {
                        relativeOffset += TextEncoding.getUnicode().getBytes((String)dataList.get_Item(i))
                                .length;
                        offsetData = concat(offsetData, TextEncoding.getUnicode().getBytes((String)dataList.get_Item
                                (i)));
                        break;
                    }
                    case 4354:
                    {
                        relativeOffset += Array.boxing((byte[])dataList.get_Item(i)).getLength();
                        offsetData = concat(offsetData, (byte[])dataList.get_Item(i));
                        break;
                    }
                    default:
                    {
                        break;
                    }
                }

                if (i != dataList.size() - 1)
                {
                    writer.writeInt32(relativeOffset);
                }
            }

            if (offsetData != null)
            {
                writer.write(offsetData);
                writer.flush();
                // The bytes are taken before the finally block disposes the stream.
                return stream.toArray();
            }
            else
            {
                return null;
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

    /**
     * Parses the count, the offsets and the entries written by writeMultiValue. A list is created
     * only for types 4126, 4127 and 4354, so any other type gives null from every return. When the
     * count, an offset or an entry points outside the data, the method stops and returns the
     * entries read so far. With a count of 0 the result is an empty list.
     */
    private static IGenericList<Object> readMultiValueEntries(byte[] data, int tag)
    {
        IGenericList<Object> mvList = null;

        switch (tag)
        {
            case 4126:
            {
                mvList = new List<>();
                break;
            }
            case 4354:
            {
                mvList = new List<>();
                break;
            }
            case 4127:
            {
                mvList = new List<>();
                break;
            }
            default:
            {
                break;
            }
        }

        long offsetsCount = (BitConverter.toUInt32(data, 0));

        // the offsets table has to fit in the data that follows the count
        if ((offsetsCount & 0xFFFFFFFFL) > 0 && 4L + 4L * ((offsetsCount & 0xFFFFFFFFL) - 1) >= data.length)
        {
            return mvList;
        }

        long[] offsetsArray = new long[(int)(offsetsCount & 0xFFFFFFFFL)];

        // read the offsets
        for (int i = 0; i < (offsetsCount & 0xFFFFFFFFL); i++)
        {
            if (4 + 4 * i >= data.length)
            {
                return mvList;
            }

            offsetsArray[i] = (BitConverter.toUInt32(data, 4 + 4 * i));

        }

        // Offsets are read before this check, so unsupported types still go through the same
        // bounds checks before giving null.
        if (mvList == null)
        {
            return null;
        }

        // now parse each entry using the offsets array
        for (int i = 0; i < (offsetsCount & 0xFFFFFFFFL); i++)
        {
            // This is the entry's end position: the next offset, or the end of the data for the
            // last entry. For the 20-byte blob above, entry 0 covers 12..15 and entry 1 covers
            // 15..20.
            long length = (i == (offsetsCount & 0xFFFFFFFFL) - 1) ? Array.boxing(data).
                    getLength() & 0xFFFFFFFFL : offsetsArray[i + 1] & 0xFFFFFFFFL;

            // stop at an entry that does not lie within the data
            if ((offsetsArray[i] & 0xFFFFFFFFL) > data.length || length > data.length
                    || length < (offsetsArray[i] & 0xFFFFFFFFL))
            {
                return mvList;
            }

            // Turns the end position into a byte count, for example 15 - 12 = 3.
            length = length - (offsetsArray[i] & 0xFFFFFFFFL);

            byte[] entryData = new byte[(int)(length & 0xFFFFFFFFL)];

            com.aspose.email.internal.b.ArrayCopier.copy(Array.boxing(data), (int)(offsetsArray[i] & 0xFFFFFFFFL),
                    Array.boxing(entryData), 0, (int)(length & 0xFFFFFFFFL));

            switch (tag)
            {
                case 4126:
                {
                    // Type 4126 decodes with the default encoding, 4127 with Unicode, and 4354
                    // keeps the raw bytes.
                    mvList.addItem(TextEncoding.getDefault().getString(entryData));
                    break;
                }
                case 4354:
                {
                    mvList.addItem(entryData);
                    break;
                }
                case 4127:
                {
                    mvList.addItem(TextEncoding.getUnicode().getString(entryData));
                    break;
                }
                default:
                {
                    break;
                }
            }
        }
        return mvList;
    }
}
