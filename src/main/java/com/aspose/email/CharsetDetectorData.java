/*
 * Holds the static tables the charset detector scores against: two lazily loaded byte resources,
 * per-class code page masks, and a 32-entry code page table where entry i carries bit 1 << i. The
 * lookup table turns a code page number into an index into that table, and the map turns a char
 * into a class index for the tally arrays. Both resources are read on first use and kept for the
 * life of the class. The nested record pairs a code page number with its bit and an ANSI flag and
 * gives it value equality.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Struct;

class CharsetDetectorData {
    private static byte[] cachedTable;

    /**
     * Each byte is a codePages index, or 0xFF where a code page has no entry.
     */
    static byte[] getLookupTable() {
        if (cachedTable == null) {
            cachedTable = CharsetResources.readResource(CharsetResources.primaryResource);
        }
        return cachedTable;
    }

    /**
     * One mask per character class, naming by bit the code pages credited when that class is
     * counted; its length sets the size of the detector's tally array.
     */
    static final long[] emptyMasks = new long[] {

    };

    /**
     * Bit positions must match array positions (0x1 at 0 up to 0x80000000 at 31) because detect
     * indexes scores by bit position; the entries marked true sit at bits 13 to 22 and 24 to 27,
     * the set the detector's 0xF7FE000 mask selects.
     */
    static final CodePageInfo[] codePages = new CodePageInfo[] { new CodePageInfo(20127, (long) 0x1, false), new CodePageInfo(28591, (long) 0x2, false), new CodePageInfo(28592, (long) 0x4, false), new CodePageInfo(20866, (long) 0x8, false), new CodePageInfo(21866, (long) 0x10, false), new CodePageInfo(28595, (long) 0x20, false), new CodePageInfo(28597, (long) 0x40, false), new CodePageInfo(28593, (long) 0x80, false), new CodePageInfo(28594, (long) 0x100, false), new CodePageInfo(28596, (long) 0x200, false), new CodePageInfo(38598, (long) 0x400, false), new CodePageInfo(28605, (long) 0x800, false),
            new CodePageInfo(28599, (long) 0x1000, false), new CodePageInfo(1252, (long) 0x2000, true), new CodePageInfo(1250, (long) 0x4000, true), new CodePageInfo(1251, (long) 0x8000, true), new CodePageInfo(1253, (long) 0x10000, true), new CodePageInfo(1254, (long) 0x20000, true), new CodePageInfo(1257, (long) 0x40000, true), new CodePageInfo(1258, (long) 0x80000, true), new CodePageInfo(1256, (long) 0x100000, true), new CodePageInfo(1255, (long) 0x200000, true), new CodePageInfo(874, (long) 0x400000, true), new CodePageInfo(50220, (long) 0x800000, false),
            new CodePageInfo(932, (long) 0x1000000, true), new CodePageInfo(949, (long) 0x2000000, true), new CodePageInfo(950, (long) 0x4000000, true), new CodePageInfo(936, (long) 0x8000000, true), new CodePageInfo(51932, (long) 0x10000000, false), new CodePageInfo(51949, (long) 0x20000000, false), new CodePageInfo(50225, (long) 0x40000000, false), new CodePageInfo(52936, 0x80000000L, false), };
    static final char[] emptyChars = new char[] { };

    /**
     * Per-class extra words: bit 0 is a flag read by detect, and the other bits name further code
     * pages added when flagged or all pages are requested.
     */
    static final long[] emptyLongs = new long[] {

    };

    private static byte[] cachedMap;

    /**
     * Indexed by char value; each unsigned byte is the character class used by the tallies.
     */
    static byte[] getMap() {
        if (cachedMap == null) {
            cachedMap = CharsetResources.readResource(CharsetResources.secondaryResource);
        }
        return cachedMap;
    }

    /**
     * A value record: copies are field by field, and equality and hashing use all three fields.
     */
    static class CodePageInfo extends Struct {
        public CodePageInfo() {
        }

        public CodePageInfo(int codePage, long bit, boolean isAnsi) {
            this.codePage = codePage;
            this.bit = bit;
            this.isAnsi = isAnsi;
        }

        /**
         * Callers read it as an unsigned 16-bit value via & 0xFFFF.
         */
        public int codePage;
        /**
         * A single-bit mask identifying this entry in the detector's 32-bit masks.
         */
        public long bit;
        public boolean isAnsi;

        public void copyTo(CodePageInfo target) {
            target.codePage = codePage;
            target.bit = bit;
            target.isAnsi = isAnsi;
        }

        public CodePageInfo copy() {
            CodePageInfo retValue;
            {
                retValue = new CodePageInfo();
                this.copyTo(retValue);
            }

            return retValue;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean stateEquals(CodePageInfo other) {
            if (!(other.codePage == codePage)) {
                return false;
            }
            if (!(other.bit == bit)) {
                return false;
            }
            if (!(other.isAnsi == isAnsi)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + codePage;
            // Folds the high and low halves of bit together as Long.hashCode does; 1231 and 1237
            // below are the values Boolean.hashCode uses.
            result = prime * result + (int) (bit ^ (bit >>> 32));
            result = prime * result + (isAnsi ? 1231 : 1237);
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            assert (obj != null);
            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof CodePageInfo)) {
                return false;
            }
            return stateEquals((CodePageInfo) obj);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object target) {
            copyTo((CodePageInfo) target);
        }
    }

}
