/*
 * Maps between integer charset codes and the name strings held in a fixed table of 48 entries,
 * where each entry sits at the array index equal to its code (0 to 47). Java runs static
 * initializers in textual order: the entries array first, then the indexByName dictionary sized
 * from entries.length, then the static block that fills the dictionary. The name-based lookups
 * (flag, canonical name, code match) all go through that dictionary and read back into the array
 * by index. getNameByCode skips the dictionary and indexes the array directly.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.lang.StringComparer;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;

class CharsetTable {
    /**
     * Value struct whose equality and hash both cover all three fields, so two entries with the
     * same code, name and flag are equal and hash alike.
     */
    private static class CharsetEntry extends Struct {
        public int code;
        public String name;
        public boolean flag;

        public CharsetEntry() {

        }

        public CharsetEntry(int code, String name, boolean flag) {
            this.code = code;
            this.name = name;
            this.flag = flag;
        }

        /**
         * Field-by-field copy into an existing instance; copy, clone and Clone all build a new
         * entry and fill it through this method.
         */
        public void copyTo(CharsetEntry targetEntry) {
            targetEntry.name = name;
            targetEntry.flag = flag;

            targetEntry.code = code;
        }

        public CharsetEntry copy() {
            CharsetEntry targetEntry = new CharsetEntry();
            copyTo(targetEntry);
            return targetEntry;
        }

        @Override
        public Object clone() {
            return copy();
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + code;
            // 1231 and 1237 are the constants Boolean.hashCode uses for true and false.
            result = prime * result + (flag ? 1231 : 1237);
            result = prime * result + ((name == null) ? 0 : name.hashCode());
            return result;
        }

        /**
         * The name is compared through ObjectHelper.areEqual, while the code and flag are compared
         * with ==.
         */
        private boolean valueEquals(CharsetEntry other) {
            return ObjectHelper.areEqual(other.name, name)
                    && other.flag == flag && other.code == code;
        }

        @Override
        public boolean equals(Object obj) {
            // The assert only runs when assertions are enabled; otherwise a null argument goes on
            // to the reference check below.
            assert (obj != null);
            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            }
            // The type test comes before the cast, so a foreign object gives false instead of a
            // ClassCastException.
            if (!(obj instanceof CharsetEntry)) {
                return false;
            }
            return valueEquals((CharsetEntry) obj);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object refValue) {
            copyTo((CharsetEntry) refValue);
        }
    }

    /**
     * Each entry's code matches its position in the array, which matchesCode relies on when it
     * compares a dictionary index with a code.
     */
    private static final CharsetEntry[] entries = {
            new CharsetEntry(0, ByteStrings.decode(new byte[] {}), true),
            new CharsetEntry(1, "", true),
            new CharsetEntry(2, ByteStrings.decode(new byte[] {}), false),
            new CharsetEntry(3, ByteStrings.decode(new byte[] {}), true),
            new CharsetEntry(4, ByteStrings.decode(new byte[] {}), true),
            new CharsetEntry(5, ByteStrings.decode(new byte[] {}), true),
            new CharsetEntry(6, ByteStrings.decode(new byte[] {}), true),
            new CharsetEntry(7, ByteStrings.decode(new byte[] {}), true),
            new CharsetEntry(8, ByteStrings.decode(new byte[] {}), true),
            new CharsetEntry(9, ByteStrings.decode(new byte[] {}), true),
            new CharsetEntry(10, ByteStrings.decode(new byte[] {}), true),
            new CharsetEntry(11, ByteStrings.decode(new byte[] {}), true),
            new CharsetEntry(12, ByteStrings.decode(new byte[] {}), true),
            new CharsetEntry(13, ByteStrings.decode(new byte[] {}), false),
            new CharsetEntry(14, ByteStrings.decode(new byte[] {}), false),
            new CharsetEntry(15, ByteStrings.decode(new byte[] {}), true),
            new CharsetEntry(16, ByteStrings.decode(new byte[] {}), true),
            new CharsetEntry(17, ByteStrings.decode(new byte[] {}), true),
            new CharsetEntry(18, ByteStrings.decode(new byte[] {}), true),
            new CharsetEntry(19, ByteStrings.decode(new byte[] {}), true),
            new CharsetEntry(20, ByteStrings.decode(new byte[] {}), false),
            new CharsetEntry(21, ByteStrings.decode(new byte[] {}), false),
            new CharsetEntry(22, ByteStrings.decode(new byte[] {}), false),
            new CharsetEntry(23, ByteStrings.decode(new byte[] {}), false),
            new CharsetEntry(24, ByteStrings.decode(new byte[] {}), false),
            new CharsetEntry(25, ByteStrings.decode(new byte[] {}), false),
            new CharsetEntry(26, ByteStrings.decode(new byte[] {}), false),
            new CharsetEntry(27, ByteStrings.decode(new byte[] {}), false),
            new CharsetEntry(28, ByteStrings.decode(new byte[] {}), true),
            new CharsetEntry(29, ByteStrings.decode(new byte[] {}), true),
            new CharsetEntry(30, ByteStrings.decode(new byte[] {}), true),
            new CharsetEntry(31, "", true),
            new CharsetEntry(32, ByteStrings.decode(new byte[] {}), true),
            new CharsetEntry(33, ByteStrings.decode(new byte[] {}), true),
            new CharsetEntry(34, ByteStrings.decode(new byte[] {}), false),
            new CharsetEntry(35, ByteStrings.decode(new byte[] {}), false),
            new CharsetEntry(36, ByteStrings.decode(new byte[] {}), false),
            new CharsetEntry(37, ByteStrings.decode(new byte[] {}), true),
            new CharsetEntry(38, ByteStrings.decode(new byte[] {}), true),
            new CharsetEntry(39, ByteStrings.decode(new byte[] {}), false),
            new CharsetEntry(40, ByteStrings.decode(new byte[] {}), false),
            new CharsetEntry(41, ByteStrings.decode(new byte[] {}), true),
            new CharsetEntry(42, ByteStrings.decode(new byte[] {}), true),
            new CharsetEntry(43, ByteStrings.decode(new byte[] {}), true),
            new CharsetEntry(44, ByteStrings.decode(new byte[] {}), true),
            new CharsetEntry(45, ByteStrings.decode(new byte[] {}), true),
            new CharsetEntry(46, ByteStrings.decode(new byte[] {}), true),
            new CharsetEntry(47, ByteStrings.decode(new byte[] {}), true) };

    /**
     * Codes -1 and 48 return null without touching the array. Any other code is used directly as
     * an index, so it must be in 0..47, or Java throws ArrayIndexOutOfBoundsException. For
     * example, code 5 returns entries[5].name.
     */
    static String getNameByCode(int code) {
        String name = null;

        switch (code) {
        case -1:
        case 48:
            break;
        default:
            name = entries[code].name;
            break;
        }

        return name;
    }

    /**
     * Returns the flag of the entry whose name matches under the dictionary's comparer; a name
     * that is not found gives false.
     */
    static boolean isNameFlagged(String name) {
        // The one-element array serves as an out parameter that tryGetValue fills with the matched
        // index.
        Integer[] indices = new Integer[] { 0 };
        int index = 0;

        if (indexByName.tryGetValue(name, indices)) {
            index = indices[0];
            return entries[index].flag;
        }
        return false;
    }

    /**
     * A found name comes back in the table's stored form, which lets callers normalize a name the
     * comparer accepts; a name that is not found is returned unchanged.
     */
    static String getCanonicalName(String name) {
        Integer[] indices = new Integer[] { 0 };
        int index = 0;

        if (indexByName.tryGetValue(name, indices)) {
            index = indices[0];
            return entries[index].name;
        }

        return name;
    }

    /**
     * True only when the name is found and its index equals charsetCode. Because the index equals
     * the code, a name stored at entry 7 matches code 7 and no other code.
     */
    static boolean matchesCode(String name, int charsetCode) {
        Integer[] indices = new Integer[] { 0 };
        int index = 0;

        if (indexByName.tryGetValue(name, indices)) {
            index = indices[0];
            return (index == charsetCode);
        }

        return false;
    }

    // Lookup table enties
    private static final Dictionary<String, Integer> indexByName = new Dictionary<String, Integer>(entries.length,
            StringComparer.getComparer());

    // Build the lookup table
    static {
        // This block runs after both static fields are initialized, so entries is populated here;
        // each name is mapped to its own array index.
        int index = 0;

        int length = entries.length;

        while (index < length) {
            indexByName.addItem(entries[index].name, index);

            index++;
        }
    }
}
