/*
 * Holds constant lookup tables and the small hash helpers that index them. Four row types fill
 * rangeEntries, pairEntries, charEntries and tokenEntries, and each is a Struct whose copy,
 * equality and hash use all of its fields. All these arrays are built once, during class
 * initialization. charEntries is sorted by its index field and tokenEntries by its code field, and
 * each opens with a row keyed 0 and closes with a row keyed 299. Non-zero values in intIndex and
 * shortIndex are positions in those tables: intIndex[3] is 2, the first charEntries row with index
 * 3, and shortIndex[4] is 9, the first tokenEntries row with code 4. mixShort and mixInt fold
 * characters into a key, and toIndex reduces a key to a slot.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Struct;

/*package*/ final class CharTables {
    /**
     * Row type of rangeEntries: four shorts kept as a value-like Struct. Equality and hashing use
     * all four fields, so two rows built from the same numbers compare equal and hash alike. The
     * table repeats such rows many times, for example (34, 34, 1, 1).
     */
    static class RangeEntry extends Struct {
        /**
         * All four fields are signed shorts, filled through an int constructor that narrows with a
         * cast. A value above 32767 would therefore wrap to a negative number instead of failing.
         */
        short low;
        short high;
        short lengthLow;
        short lengthHigh;

        /**
         * Leaves all four fields at 0. copy() relies on it to make a blank row, which copyInto
         * then fills.
         */
        public RangeEntry() {}

        /**
         * Takes ints so that table rows can be written without casts. Each value is narrowed to
         * short, keeping only its low 16 bits; for example, 65536 would be stored as 0.
         */
        RangeEntry(int low, int high, int lengthLow, int lengthHigh) {
            this.low = (short) low;
            this.high = (short) high;
            this.lengthLow = (short) lengthLow;
            this.lengthHigh = (short) lengthHigh;
        }

        /**
         * Overwrites every field of the given row with this row's values and leaves this row
         * unchanged. A null target throws NullPointerException at the first assignment. copy,
         * clone and CloneTo all go through here, so a field added to the class must also be copied
         * here.
         */
        public void copyInto(RangeEntry rangeEntry) {
            rangeEntry.low = this.low;
            rangeEntry.high = this.high;
            rangeEntry.lengthLow = this.lengthLow;
            rangeEntry.lengthHigh = this.lengthHigh;
        }

        /**
         * Returns a new, independent row with the same four values. Changing it does not touch the
         * shared table entry it was taken from.
         */
        public RangeEntry copy() {
            RangeEntry rangeEntry = new RangeEntry();
            this.copyInto(rangeEntry);
            return rangeEntry;
        }

        /**
         * Public override of Object.clone that builds the result through copy() instead of
         * super.clone(). It therefore needs no Cloneable marker and declares no
         * CloneNotSupportedException.
         */
        @Override
        public Object clone() {
            return this.copy();
        }

        /**
         * Compares the four primitive shorts by value. equals calls it only after ruling out null,
         * identity and other types, so on that path the argument is a non-null RangeEntry.
         */
        private boolean sameAs(RangeEntry rangeEntry) {
            return rangeEntry.low == this.low && rangeEntry.high == this.high && rangeEntry.lengthLow == this.lengthLow && rangeEntry.lengthHigh == this.lengthHigh;
        }

        /**
         * Combines the fields in the usual 31-multiplier style, in the order lengthLow,
         * lengthHigh, low, high. For (34, 34, 1, 1) the running value goes 1, 32, 993, 30817,
         * 955361. The order differs from sameAs, but the same four fields feed both, so equal rows
         * always get equal hashes.
         */
        @Override
        public int hashCode() {
            int prime = 31;
            int result = 1;
            // This first step writes the literal 31, while the later steps use prime, which holds
            // the same value.
            result = 31 * result + this.lengthLow;
            result = prime * result + this.lengthHigh;
            result = prime * result + this.low;
            result = prime * result + this.high;
            return result;
        }

        /**
         * Equal only to a RangeEntry whose four values match. instanceof also admits subclasses,
         * and those are then compared on these four fields alone.
         */
        @Override
        public boolean equals(Object rangeEntry) {
            // The assert throws AssertionError for null only when assertions are enabled with -ea.
            // When they are disabled, a null argument falls through to the next check, which
            // returns false.
            assert(rangeEntry != null);

            if (ObjectHelper.referenceEquals(null, rangeEntry)) {
                return false;
            }
            // Identity short cut: the same object is equal to itself without comparing fields.
            if (ObjectHelper.referenceEquals(this, rangeEntry)) {
                return true;
            }
            // Rejecting other types here means the cast below cannot throw ClassCastException.
            if (!(rangeEntry instanceof RangeEntry)) {
                return false;
            }
            return this.sameAs((RangeEntry) rangeEntry);
        }

        /**
         * Struct-style copy into an object the caller provides. The cast throws ClassCastException
         * if the object is not a RangeEntry. A null object passes the cast, then fails with
         * NullPointerException inside copyInto.
         */
        @Override
        public void CloneTo(Object o) {
            this.copyInto((RangeEntry) o);
        }

        /**
         * Capitalized counterpart of clone(). Both return a new row built by copy().
         */
        @Override
        public Object Clone() {
            return this.copy();
        }
    }
    /**
     * Shared constant table of RangeEntry rows. The array reference is final, but its elements and
     * their package-visible fields are not. Code that needs a changed row should therefore work on
     * copy() rather than on the shared entry. Because rows repeat freely, a row is identified by
     * its position in the array, not by its values.
     */
    static final RangeEntry[] rangeEntries = {
        new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 1, 1),
        new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 4, 4),
        new RangeEntry(68, 68, 1, 1), new RangeEntry(34, 34, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1),
        new RangeEntry(34, 34, 1, 1), new RangeEntry(68, 68, 1, 1), new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 4, 4),
        new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 1, 1),
        new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 4, 7), new RangeEntry(4, 4, 1, 1),
        new RangeEntry(34, 34, 4, 8), new RangeEntry(196, 196, 1, 1), new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 4, 4),
        new RangeEntry(34, 34, 4, 4), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 1, 1), new RangeEntry(4, 4, 1, 1),
        new RangeEntry(34, 34, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 2, 1, 1), new RangeEntry(34, 34, 1, 1),
        new RangeEntry(196, 193, 1, 1), new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 129, 129), new RangeEntry(34, 34, 129, 129),
        new RangeEntry(4, 4, 4, 4), new RangeEntry(34, 34, 4, 4), new RangeEntry(196, 196, 1, 1), new RangeEntry(34, 34, 4, 4),
        new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 129, 129), new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 4, 4),
        new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 129, 129), new RangeEntry(34, 34, 4, 4),
        new RangeEntry(4, 4, 4, 4), new RangeEntry(34, 34, 4, 4), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 4, 7),
        new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 4, 4), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 4, 4),
        new RangeEntry(34, 34, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1),
        new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 4, 4), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1),
        new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(68, 68, 1, 1),
        new RangeEntry(196, 196, 1, 1), new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 4, 4), new RangeEntry(68, 68, 1, 1),
        new RangeEntry(33, 33, 1, 1), new RangeEntry(34, 34, 4, 4), new RangeEntry(196, 196, 1, 1), new RangeEntry(4, 4, 1, 1),
        new RangeEntry(4, 4, 1, 1), new RangeEntry(68, 68, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 129, 129),
        new RangeEntry(34, 34, 4, 4), new RangeEntry(68, 2, 1, 1), new RangeEntry(34, 34, 4, 4), new RangeEntry(4, 4, 1, 1),
        new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 1, 1), new RangeEntry(4, 4, 4, 4), new RangeEntry(4, 4, 1, 1),
        new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1),
        new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 1, 1),
        new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1),
        new RangeEntry(34, 34, 69, 69), new RangeEntry(34, 34, 4, 4), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 4, 4),
        new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 1, 1), new RangeEntry(33, 33, 4, 4), new RangeEntry(4, 4, 1, 1),
        new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 1, 1), new RangeEntry(33, 33, 1, 1),
        new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 129, 129), new RangeEntry(34, 34, 129, 129),
        new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 129, 129), new RangeEntry(34, 34, 1, 1),
        new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 129, 129), new RangeEntry(34, 34, 1, 1),
        new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 1, 1),
        new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(68, 68, 1, 1), new RangeEntry(4, 4, 1, 1),
        new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 129, 129),
        new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 4, 4),
        new RangeEntry(33, 33, 1, 1), new RangeEntry(34, 34, 4, 4), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 1, 1),
        new RangeEntry(34, 34, 4, 4), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 1, 1),
        new RangeEntry(33, 33, 1, 1), new RangeEntry(68, 68, 1, 1), new RangeEntry(34, 34, 4, 4), new RangeEntry(196, 196, 1, 1),
        new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 1, 1),
        new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 4, 4),
        new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 4, 4), new RangeEntry(4, 2, 1, 1),
        new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 4, 4), new RangeEntry(33, 33, 1, 1), new RangeEntry(33, 33, 1, 1),
        new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(68, 68, 4, 4),
        new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 1, 1), new RangeEntry(33, 33, 1, 1),
        new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1),
        new RangeEntry(33, 33, 1, 1), new RangeEntry(132, 132, 1, 1), new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 4, 4),
        new RangeEntry(4, 4, 1, 1), new RangeEntry(196, 196, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 1, 1),
        new RangeEntry(36, 36, 6, 6), new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 1, 1),
        new RangeEntry(34, 34, 1, 1), new RangeEntry(68, 68, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 4, 4),
        new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 4, 4), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1),
        new RangeEntry(34, 34, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 4, 4),
        new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 1, 1), new RangeEntry(194, 194, 129, 129), new RangeEntry(4, 4, 1, 1),
        new RangeEntry(34, 34, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1),
        new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 1, 1),
        new RangeEntry(33, 33, 4, 4), new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 4, 4),
        new RangeEntry(34, 34, 132, 132), new RangeEntry(34, 34, 1, 1)
    };
    /**
     * Row type of pairEntries, holding a code and a length for a left side and a right side. Like
     * RangeEntry, it is a value-like Struct whose copy, equality and hash use all four fields.
     */
    static class PairEntry extends Struct {
        short leftCode;
        short rightCode;
        short leftLength;
        short rightLength;

        public PairEntry() {}

        /**
         * Unlike the RangeEntry constructor, this one takes shorts directly. That is why every row
         * in pairEntries casts each literal to short.
         */
        PairEntry(short leftCode, short rightCode, short leftLength, short rightLength) {
            this.leftCode = leftCode;
            this.rightCode = rightCode;
            this.leftLength = leftLength;
            this.rightLength = rightLength;
        }

        /**
         * Copies all four fields into the target and is the basis of copy, clone and CloneTo. It
         * must be kept in step with the field list. A null target throws NullPointerException.
         */
        public void copyInto(PairEntry char_dupe_table_entry) {
            char_dupe_table_entry.leftCode = this.leftCode;
            char_dupe_table_entry.rightCode = this.rightCode;
            char_dupe_table_entry.leftLength = this.leftLength;
            char_dupe_table_entry.rightLength = this.rightLength;
        }

        /**
         * Builds a blank PairEntry with the no-argument constructor and fills it through copyInto.
         * The result is detached from the table row.
         */
        public PairEntry copy() {
            PairEntry tableEntry = new PairEntry();
            this.copyInto(tableEntry);
            return tableEntry;
        }

        /**
         * Returns copy() instead of calling super.clone(), so the class needs no Cloneable marker.
         */
        @Override
        public Object clone() {
            return this.copy();
        }

        /**
         * Compares all four shorts by value. It is reached only from equals, after the null,
         * identity and type checks.
         */
        private boolean sameAs(PairEntry tableEntry) {
            return tableEntry.leftCode == this.leftCode && tableEntry.rightCode == this.rightCode && tableEntry.leftLength == this.leftLength && tableEntry.rightLength == this.rightLength;
        }

        /**
         * Combines the fields in the order leftLength, rightCode, rightLength, leftCode. For the
         * first table row (78, 139, 5, 5) the running value goes 1, 36, 1255, 38910, 1206288. The
         * same fields feed sameAs, so equal rows hash alike.
         */
        @Override
        public int hashCode() {
            int prime = 31;
            int result = 1;
            result = prime * result + this.leftLength;
            result = prime * result + this.rightCode;
            result = prime * result + this.rightLength;
            result = prime * result + this.leftCode;
            return result;
        }

        /**
         * Same contract as RangeEntry.equals: false for null or a non-PairEntry, true for the same
         * object, otherwise a four-field comparison.
         */
        @Override
        public boolean equals(Object tableEntry) {
            // Fires only with assertions enabled. Otherwise a null argument reaches the null check
            // below and yields false.
            assert(tableEntry != null);

            if (ObjectHelper.referenceEquals(null, tableEntry)) {
                return false;
            }
            if (ObjectHelper.referenceEquals(this, tableEntry)) {
                return true;
            }
            if (!(tableEntry instanceof PairEntry)) {
                return false;
            }
            return this.sameAs((PairEntry) tableEntry);
        }

        /**
         * Copies into the given object, which must be a PairEntry; any other type throws
         * ClassCastException at the cast.
         */
        @Override
        public void CloneTo(Object o) {
            this.copyInto((PairEntry) o);
        }

        /**
         * Gives the same result as clone(): a new PairEntry carrying this row's values.
         */
        @Override
        public Object Clone() {
            return this.copy();
        }
    }
    /**
     * Constant table of left/right pairs, built once and shared. Rows that share a leftCode sit
     * next to each other, such as the three rows with 185 and the five with 189. The two lengths
     * in a row are usually equal but not always, as in (185, 224, 4, 9).
     */
    static final PairEntry[] pairEntries = {
        new PairEntry((short) 78, (short) 139, (short) 5, (short) 5),
            new PairEntry((short) 78, (short) 118, (short) 4, (short) 4),
            new PairEntry((short) 42, (short) 139, (short) 5, (short) 5),
            new PairEntry((short) 42, (short) 118, (short) 4, (short) 4),
            new PairEntry((short) 36, (short) 139, (short) 5, (short) 5),
            new PairEntry((short) 185, (short) 210, (short) 4, (short) 4),
            new PairEntry((short) 185, (short) 122, (short) 4, (short) 4),
            new PairEntry((short) 185, (short) 224, (short) 4, (short) 9),
            new PairEntry((short) 155, (short) 38, (short) 5, (short) 5),
            new PairEntry((short) 155, (short) 126, (short) 4, (short) 4),
            new PairEntry((short) 155, (short) 118, (short) 4, (short) 4),
            new PairEntry((short) 189, (short) 50, (short) 5, (short) 5),
            new PairEntry((short) 189, (short) 45, (short) 5, (short) 5),
            new PairEntry((short) 189, (short) 119, (short) 5, (short) 5),
            new PairEntry((short) 189, (short) 83, (short) 5, (short) 5),
            new PairEntry((short) 189, (short) 39, (short) 3, (short) 3),
            new PairEntry((short) 72, (short) 50, (short) 5, (short) 5),
            new PairEntry((short) 72, (short) 45, (short) 5, (short) 5),
            new PairEntry((short) 72, (short) 119, (short) 5, (short) 5),
            new PairEntry((short) 72, (short) 83, (short) 5, (short) 5),
            new PairEntry((short) 72, (short) 39, (short) 3, (short) 3),
            new PairEntry((short) 25, (short) 50, (short) 5, (short) 5),
            new PairEntry((short) 25, (short) 83, (short) 5, (short) 5),
            new PairEntry((short) 210, (short) 139, (short) 5, (short) 5)
    };
    /**
     * Row type of charEntries: a slot index, a code value kept in a short, and an optional alias
     * string. Equality and hashing include the alias, so two rows with the same numbers but
     * different aliases are distinct.
     */
    static class CharMapping extends Struct {
        /**
         * Sort key of charEntries. Real rows there use 1 to 298, and the opening and closing rows
         * use 0 and 299.
         */
        short index;
        /**
         * Stored as a signed short, so a code value above 32767 would read back negative. The
         * largest value in charEntries, 9830, fits.
         */
        short unicode;
        /**
         * Null in the opening and closing rows of charEntries. hashCode counts a null alias as 0.
         */
        String alias;

        public CharMapping() {}

        /**
         * Stores the three values as given. The alias string is kept by reference, not copied.
         */
        CharMapping(short index, short unicode, String alias) {
            this.index = index;
            this.alias = alias;
            this.unicode = unicode;
        }

        /**
         * Copies both shorts and the alias reference. Since String is immutable, sharing the
         * reference is enough for the copy to be independent.
         */
        public void copyInto(CharMapping char_table_entry) {
            char_table_entry.index = this.index;
            char_table_entry.unicode = this.unicode;
            char_table_entry.alias = this.alias;
        }

        /**
         * Returns a new CharMapping with this row's three values. Edits to it leave the shared
         * table row as it was.
         */
        public CharMapping copy() {
            CharMapping char_table_entry = new CharMapping();
            this.copyInto(char_table_entry);
            return char_table_entry;
        }

        /**
         * Gives the same result as copy(), without calling super.clone().
         */
        @Override
        public Object clone() {
            return this.copy();
        }

        /**
         * Compares the two shorts by value and leaves the alias comparison to
         * ObjectHelper.stringEquals. hashCode hashes the alias with String.hashCode. So for equal
         * rows to hash alike, stringEquals must treat as equal only strings that String.equals
         * would.
         */
        private boolean sameAs(CharMapping char_table_entry) {
            return char_table_entry.index == this.index && char_table_entry.unicode == this.unicode && ObjectHelper.stringEquals(char_table_entry.alias, this.alias);
        }

        /**
         * Combines the fields in the order index, alias, unicode. For the opening row (0, 0, null)
         * the running value goes 1, 31, 961, 29791, with the null alias counted as 0.
         */
        @Override
        public int hashCode() {
            int prime = 31;
            int result = 1;
            result = prime * result + this.index;
            // The null test keeps the opening and closing rows, whose alias is null, from throwing
            // NullPointerException here.
            result = prime * result + (this.alias == null ? 0 : this.alias.hashCode());
            result = prime * result + this.unicode;
            return result;
        }

        /**
         * False for null or a non-CharMapping, true for the same object. Otherwise equal when
         * index, code value and alias all match.
         */
        @Override
        public boolean equals(Object char_table_entry) {
            // Checked only with assertions enabled; without them, a null argument is handled by
            // the next test.
            assert(char_table_entry != null);

            if (ObjectHelper.referenceEquals(null, char_table_entry)) {
                return false;
            }
            if (ObjectHelper.referenceEquals(this, char_table_entry)) {
                return true;
            }
            if (!(char_table_entry instanceof CharMapping)) {
                return false;
            }
            return this.sameAs((CharMapping) char_table_entry);
        }

        /**
         * Struct-style copy into an existing CharMapping; passing another type throws
         * ClassCastException.
         */
        @Override
        public void CloneTo(Object o) {
            this.copyInto((CharMapping) o);
        }

        /**
         * Capitalized counterpart of clone(). It returns an independent copy.
         */
        @Override
        public Object Clone() {
            return this.copy();
        }
    }
    /**
     * Sorted by index in non-decreasing order, opened by (0, 0, null) and closed by (299, 0,
     * null). Several rows can share an index, such as the four rows with 177. One code value can
     * also appear under different indexes, such as 8482 under 53 and 92, so neither field alone
     * identifies a row. Each alias comes from ResourceStringDecoder.decode during class
     * initialization. An exception there makes loading the class fail with
     * ExceptionInInitializerError, and later uses then get NoClassDefFoundError.
     */
    static final CharMapping[] charEntries = {
        new CharMapping((short) 0, (short) 0, null),
        new CharMapping((short) 1, (short) 8594, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 3, (short) 8235, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 3, (short) 8776, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 4, (short) 243, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 4, (short) 198, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 6, (short) 248, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 6, (short) 8250, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 10, (short) 8249, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 11, (short) 165, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 11, (short) 8207, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 12, (short) 8719, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 12, (short) 8745, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 13, (short) 953, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 13, (short) 8238, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 13, (short) 229, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 14, (short) 9830, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 15, (short) 219, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 17, (short) 254, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 18, (short) 176, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 18, (short) 402, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 19, (short) 9829, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 19, (short) 177, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 19, (short) 917, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 20, (short) 213, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 21, (short) 8734, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 23, (short) 8205, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 23, (short) 8709, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 23, (short) 62, ""),
        new CharMapping((short) 24, (short) 8733, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 25, (short) 945, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 25, (short) 160, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 26, (short) 170, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 27, (short) 8465, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 28, (short) 8901, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 30, (short) 8593, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 30, (short) 931, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 31, (short) 166, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 31, (short) 168, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 32, (short) 188, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 33, (short) 186, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 35, (short) 237, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 35, (short) 224, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 36, (short) 8225, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 37, (short) 954, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 38, (short) 189, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 39, (short) 240, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 39, (short) 8217, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 39, (short) 958, ""),
        new CharMapping((short) 40, (short) 353, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 41, (short) 710, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 43, (short) 192, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 43, (short) 376, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 44, (short) 246, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 45, (short) 961, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 47, (short) 203, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 48, (short) 937, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 48, (short) 951, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 49, (short) 8201, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 52, (short) 190, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 53, (short) 8482, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 53, (short) 174, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 55, (short) 239, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 57, (short) 8730, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 57, (short) 9001, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 58, (short) 245, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 64, (short) 949, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 69, (short) 208, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 70, (short) 164, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 71, (short) 252, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 71, (short) 934, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 76, (short) 732, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 76, (short) 8838, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 78, (short) 8298, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 82, (short) 926, ""),
        new CharMapping((short) 82, (short) 8660, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 82, (short) 8592, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 83, (short) 221, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 84, (short) 204, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 84, (short) 8476, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 86, (short) 238, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 87, (short) 922, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 88, (short) 8211, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 89, (short) 919, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 90, (short) 8300, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 92, (short) 8482, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 92, (short) 234, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 93, (short) 211, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 95, (short) 968, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 95, (short) 921, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 96, (short) 172, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 98, (short) 964, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 98, (short) 8221, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 99, (short) 205, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 99, (short) 199, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 100, (short) 162, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 100, (short) 228, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 103, (short) 8968, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 103, (short) 960, ""),
        new CharMapping((short) 104, (short) 947, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 105, (short) 226, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 108, (short) 8727, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 109, (short) 222, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 110, (short) 8222, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 110, (short) 233, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 111, (short) 38, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 111, (short) 8658, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 116, (short) 8756, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 116, (short) 225, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 119, (short) 173, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 121, (short) 915, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 122, (short) 8629, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 123, (short) 249, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 125, (short) 174, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 126, (short) 216, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 129, (short) 8301, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 130, (short) 963, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 130, (short) 169, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 132, (short) 8218, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 132, (short) 184, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 134, (short) 969, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 135, (short) 338, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 136, (short) 967, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 137, (short) 339, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 138, (short) 8595, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 139, (short) 180, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 139, (short) 183, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 141, (short) 977, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 142, (short) 215, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 142, (short) 253, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 145, (short) 167, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 146, (short) 928, ""),
        new CharMapping((short) 147, (short) 352, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 147, (short) 950, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 148, (short) 201, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 148, (short) 8240, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 149, (short) 9002, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 150, (short) 242, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 151, (short) 195, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 151, (short) 8746, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 152, (short) 8853, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 152, (short) 959, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 153, (short) 169, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 155, (short) 8212, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 155, (short) 8230, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 156, (short) 8303, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 158, (short) 182, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 162, (short) 175, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 162, (short) 946, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 164, (short) 8707, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 166, (short) 8254, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 166, (short) 8242, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 167, (short) 8364, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 170, (short) 916, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 170, (short) 8855, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 171, (short) 8226, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 171, (short) 923, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 174, (short) 957, ""),
        new CharMapping((short) 174, (short) 8804, ""),
        new CharMapping((short) 175, (short) 8869, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 177, (short) 8706, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 177, (short) 935, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 177, (short) 34, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 177, (short) 202, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 178, (short) 8204, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 180, (short) 8220, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 181, (short) 8744, ""),
        new CharMapping((short) 181, (short) 34, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 185, (short) 8711, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 187, (short) 8743, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 189, (short) 255, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 189, (short) 197, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 190, (short) 8800, ""),
        new CharMapping((short) 190, (short) 8764, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 190, (short) 217, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 190, (short) 8736, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 191, (short) 60, ""),
        new CharMapping((short) 193, (short) 8194, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 194, (short) 914, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 194, (short) 8715, ""),
        new CharMapping((short) 197, (short) 8203, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 198, (short) 956, ""),
        new CharMapping((short) 200, (short) 220, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 201, (short) 8260, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 201, (short) 929, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 205, (short) 193, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 205, (short) 978, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 205, (short) 8713, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 206, (short) 932, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 207, (short) 8971, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 209, (short) 179, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 209, (short) 196, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 210, (short) 966, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 210, (short) 178, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 211, (short) 8835, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 211, (short) 185, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 213, (short) 163, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 215, (short) 8657, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 217, (short) 8237, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 217, (short) 8243, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 217, (short) 925, ""),
        new CharMapping((short) 217, (short) 209, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 219, (short) 955, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 219, (short) 8206, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 220, (short) 230, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 220, (short) 244, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 222, (short) 8721, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 222, (short) 250, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 223, (short) 952, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 227, (short) 8216, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 227, (short) 8234, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 227, (short) 227, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 229, (short) 8834, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 229, (short) 8836, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 232, (short) 8969, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 238, (short) 212, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 238, (short) 247, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 239, (short) 187, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 241, (short) 8236, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 241, (short) 924, ""),
        new CharMapping((short) 242, (short) 8970, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 242, (short) 161, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 243, (short) 962, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 246, (short) 223, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 246, (short) 927, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 247, (short) 8773, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 247, (short) 62, ""),
        new CharMapping((short) 247, (short) 214, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 248, (short) 8596, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 248, (short) 8656, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 249, (short) 982, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 253, (short) 181, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 255, (short) 236, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 255, (short) 8722, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 256, (short) 965, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 257, (short) 251, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 257, (short) 920, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 257, (short) 933, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 258, (short) 948, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 258, (short) 38, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 259, (short) 8801, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 259, (short) 232, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 260, (short) 8712, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 261, (short) 218, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 261, (short) 9824, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 262, (short) 8805, ""),
        new CharMapping((short) 266, (short) 60, ""),
        new CharMapping((short) 266, (short) 936, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 266, (short) 8224, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 267, (short) 191, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 267, (short) 171, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 268, (short) 9674, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 268, (short) 235, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 270, (short) 241, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 271, (short) 8195, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 275, (short) 8501, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 278, (short) 210, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 279, (short) 206, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 280, (short) 8472, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 281, (short) 918, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 283, (short) 8704, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 283, (short) 9827, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 284, (short) 194, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 289, (short) 913, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 290, (short) 207, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 292, (short) 200, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 293, (short) 8302, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 295, (short) 8839, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 296, (short) 8747, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 297, (short) 8659, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 298, (short) 8299, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 298, (short) 231, ResourceStringDecoder.decode(new byte[0])),
        new CharMapping((short) 299, (short) 0, null),
    };
    /**
     * Row type of tokenEntries: a code, two flags, a text and three byte fields. Copy, equality
     * and hashing cover all seven fields.
     */
    static class TokenEntry extends Struct {
        /**
         * Sort key of tokenEntries. Values there run from 0 up to the closing row's 299.
         */
        short code;
        /**
         * Both flags are false in most rows. Every row that sets flagB also sets flagA, while the
         * rows with code 0 (text present, tag 104) and code 293 set flagA alone.
         */
        boolean flagA;
        boolean flagB;
        String text;
        /**
         * tag, offset and length are bytes, so their values must stay within -128 to 127. The
         * largest in tokenEntries is 119. A cast such as (byte) 200 would silently store -56.
         */
        byte tag;
        byte offset;
        byte length;

        /**
         * Leaves every field at its default (0, false, null), ready for copy() to fill.
         */
        public TokenEntry() {}

        /**
         * Short form for rows without flags. It fixes tag at 7 and both flags at false, so a row
         * like (0, null, 0, 0) becomes tag 7, offset 0, length 0.
         */
        TokenEntry(short code, String text, byte offset, byte length) {
            this(code, text, (byte) 7, false, false, offset, length);
        }

        /**
         * Full form for rows that need their own tag or flags. Arguments are stored as given, and
         * the text by reference.
         */
        TokenEntry(short code, String text, byte tag, boolean flagA, boolean flagB, byte offset, byte length) {
            this.code = code;
            this.flagA = flagA;
            this.flagB = flagB;
            this.text = text;
            this.tag = tag;
            this.offset = offset;
            this.length = length;
        }

        /**
         * Copies all seven fields into the target. The text is shared by reference, which is
         * enough because String is immutable. A null target throws NullPointerException.
         */
        public void copyInto(TokenEntry char_circumcision_table_entry) {
            char_circumcision_table_entry.code = this.code;
            char_circumcision_table_entry.flagA = this.flagA;
            char_circumcision_table_entry.flagB = this.flagB;
            char_circumcision_table_entry.text = this.text;
            char_circumcision_table_entry.tag = this.tag;
            char_circumcision_table_entry.offset = this.offset;
            char_circumcision_table_entry.length = this.length;
        }

        /**
         * Returns a detached TokenEntry equal to this one, so a caller can change it without
         * altering the shared table.
         */
        public TokenEntry copy() {
            TokenEntry entry = new TokenEntry();
            this.copyInto(entry);
            return entry;
        }

        /**
         * Returns copy() instead of calling super.clone(), so the class needs no Cloneable marker.
         */
        @Override
        public Object clone() {
            return this.copy();
        }

        /**
         * Compares code, both flags, tag, offset and length by value, and leaves the text to
         * ObjectHelper.stringEquals. It is called only after equals has ruled out null, identity
         * and other types.
         */
        private boolean sameAs(TokenEntry entry) {
            return entry.code == this.code && entry.flagA == this.flagA && entry.flagB == this.flagB && ObjectHelper.stringEquals(entry.text, this.text) && entry.tag == this.tag && entry.offset == this.offset && entry.length == this.length;
        }

        /**
         * Combines the fields in the order code, flagB, flagA, text, length, offset, tag. Booleans
         * count 1231 for true and 1237 for false, as Boolean.hashCode does. For the first row
         * (code 0, no flags, null text, length 0, offset 0, tag 7) the value goes 31, 2198, 69375,
         * 2150625, 66669375, 2066750625. The last multiply then overflows, giving -355240058.
         * Wrap-around is harmless here, since only equality of hashes matters.
         */
        @Override
        public int hashCode() {
            int prime = 31;
            int result = 1;
            result = prime * result + this.code;
            result = prime * result + (this.flagB ? 1231 : 1237);
            result = prime * result + (this.flagA ? 1231 : 1237);
            // A null text, as in the leading code-0 rows and the closing row, counts as 0 instead
            // of throwing.
            result = prime * result + (this.text == null ? 0 : this.text.hashCode());
            result = prime * result + this.length;
            result = prime * result + this.offset;
            result = prime * result + this.tag;
            return result;
        }

        /**
         * Equal only to a TokenEntry whose seven fields all match. Returns false for null and for
         * other types.
         */
        @Override
        public boolean equals(Object entry) {
            // Checked only when assertions are enabled. Otherwise a null argument falls to the
            // next test and yields false.
            assert(entry != null);

            if (ObjectHelper.referenceEquals(null, entry)) {
                return false;
            }
            if (ObjectHelper.referenceEquals(this, entry)) {
                return true;
            }
            if (!(entry instanceof TokenEntry)) {
                return false;
            }
            return this.sameAs((TokenEntry) entry);
        }

        /**
         * Copies into a caller-given object, which must be a TokenEntry or the cast throws
         * ClassCastException.
         */
        @Override
        public void CloneTo(Object char_circumcision_table_entry) {
            this.copyInto((TokenEntry) char_circumcision_table_entry);
        }

        /**
         * Capitalized counterpart of clone(). It returns a new copy.
         */
        @Override
        public Object Clone() {
            return this.copy();
        }
    }
    /**
     * Sorted by code in non-decreasing order, from the code-0 rows up to the closing row with code
     * 299 and null text. The first seven rows have code 0, null text, and no field but the tag
     * set; shortIndex[0] is 7, pointing past them to the first code-0 row with text. Rows sharing
     * a code sit together, so all rows for one code form one run. Like the other tables, these are
     * shared, mutable objects built during class initialization.
     */
    static final TokenEntry[] tokenEntries = {
        new TokenEntry((short) 0, null, (byte) 0, (byte) 0),
        new TokenEntry((short) 0, null, (byte) 2, false, false, (byte) 0, (byte) 0),
        new TokenEntry((short) 0, null, (byte) 3, false, false, (byte) 0, (byte) 0),
        new TokenEntry((short) 0, null, (byte) 4, false, false, (byte) 0, (byte) 0),
        new TokenEntry((short) 0, null, (byte) 6, false, false, (byte) 0, (byte) 0),
        new TokenEntry((short) 0, null, (byte) 5, false, false, (byte) 0, (byte) 0),
        new TokenEntry((short) 0, null, (byte) 7, false, false, (byte) 0, (byte) 0),
        new TokenEntry((short) 0, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 56),
        new TokenEntry((short) 0, ResourceStringDecoder.decode(new byte[0]), (byte) 104, true, false, (byte) 96, (byte) 0),
        new TokenEntry((short) 4, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 73),
        new TokenEntry((short) 4, ResourceStringDecoder.decode(new byte[0]), (byte) 114, false, false, (byte) 106, (byte) 0),
        new TokenEntry((short) 5, ResourceStringDecoder.decode(new byte[0]), (byte) 67, false, false, (byte) 60, (byte) 0),
        new TokenEntry((short) 5, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 0),
        new TokenEntry((short) 6, ResourceStringDecoder.decode(new byte[0]), (byte) 92, false, false, (byte) 85, (byte) 0),
        new TokenEntry((short) 8, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 49),
        new TokenEntry((short) 9, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 75),
        new TokenEntry((short) 9, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 9),
        new TokenEntry((short) 9, ResourceStringDecoder.decode(new byte[0]), (byte) 45, false, false, (byte) 38, (byte) 0),
        new TokenEntry((short) 11, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 0),
        new TokenEntry((short) 14, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 55),
        new TokenEntry((short) 16, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 97),
        new TokenEntry((short) 17, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 22),
        new TokenEntry((short) 19, "", (byte) 0, (byte) 51),
        new TokenEntry((short) 22, ResourceStringDecoder.decode(new byte[0]), (byte) 113, false, false, (byte) 105, (byte) 0),
        new TokenEntry((short) 27, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 21),
        new TokenEntry((short) 29, ResourceStringDecoder.decode(new byte[0]), (byte) 59, false, false, (byte) 52, (byte) 0),
        new TokenEntry((short) 29, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 89),
        new TokenEntry((short) 30, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 100),
        new TokenEntry((short) 31, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 10),
        new TokenEntry((short) 31, "", (byte) 65, false, false, (byte) 58, (byte) 0),
        new TokenEntry((short) 32, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 0),
        new TokenEntry((short) 33, ResourceStringDecoder.decode(new byte[0]), (byte) 105, false, false, (byte) 97, (byte) 0),
        new TokenEntry((short) 35, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 72),
        new TokenEntry((short) 36, "", (byte) 53, false, false, (byte) 46, (byte) 0),
        new TokenEntry((short) 37, ResourceStringDecoder.decode(new byte[0]), (byte) 16, false, false, (byte) 9, (byte) 0),
        new TokenEntry((short) 38, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 0),
        new TokenEntry((short) 38, ResourceStringDecoder.decode(new byte[0]), (byte) 15, false, false, (byte) 8, (byte) 0),
        new TokenEntry((short) 39, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 99),
        new TokenEntry((short) 41, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 5),
        new TokenEntry((short) 43, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 52),
        new TokenEntry((short) 44, ResourceStringDecoder.decode(new byte[0]), (byte) 9, false, false, (byte) 2, (byte) 1),
        new TokenEntry((short) 45, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 16),
        new TokenEntry((short) 47, ResourceStringDecoder.decode(new byte[0]), (byte) 13, false, false, (byte) 6, (byte) 0),
        new TokenEntry((short) 49, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 41),
        new TokenEntry((short) 50, ResourceStringDecoder.decode(new byte[0]), (byte) 76, false, false, (byte) 69, (byte) 0),
        new TokenEntry((short) 50, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 59),
        new TokenEntry((short) 51, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 40),
        new TokenEntry((short) 51, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 105),
        new TokenEntry((short) 51, ResourceStringDecoder.decode(new byte[0]), (byte) 83, true, true, (byte) 76, (byte) 0),
        new TokenEntry((short) 52, ResourceStringDecoder.decode(new byte[0]), (byte) 11, false, false, (byte) 4, (byte) 0),
        new TokenEntry((short) 52, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 87),
        new TokenEntry((short) 53, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 3),
        new TokenEntry((short) 54, ResourceStringDecoder.decode(new byte[0]), (byte) 35, false, false, (byte) 28, (byte) 37),
        new TokenEntry((short) 57, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 28),
        new TokenEntry((short) 58, ResourceStringDecoder.decode(new byte[0]), (byte) 36, false, false, (byte) 29, (byte) 0),
        new TokenEntry((short) 62, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 66),
        new TokenEntry((short) 63, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 30),
        new TokenEntry((short) 64, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 54),
        new TokenEntry((short) 65, ResourceStringDecoder.decode(new byte[0]), (byte) 27, false, false, (byte) 20, (byte) 20),
        new TokenEntry((short) 67, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 70),
        new TokenEntry((short) 69, ResourceStringDecoder.decode(new byte[0]), (byte) 118, false, false, (byte) 0, (byte) 0),
        new TokenEntry((short) 71, ResourceStringDecoder.decode(new byte[0]), (byte) 70, false, false, (byte) 63, (byte) 0),
        new TokenEntry((short) 72, ResourceStringDecoder.decode(new byte[0]), (byte) 42, false, false, (byte) 35, (byte) 0),
        new TokenEntry((short) 78, ResourceStringDecoder.decode(new byte[0]), (byte) 21, false, false, (byte) 14, (byte) 0),
        new TokenEntry((short) 79, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 38),
        new TokenEntry((short) 79, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 29),
        new TokenEntry((short) 84, ResourceStringDecoder.decode(new byte[0]), (byte) 73, false, false, (byte) 66, (byte) 0),
        new TokenEntry((short) 85, "", (byte) 38, false, false, (byte) 31, (byte) 0),
        new TokenEntry((short) 86, ResourceStringDecoder.decode(new byte[0]), (byte) 25, false, false, (byte) 18, (byte) 0),
        new TokenEntry((short) 89, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 80),
        new TokenEntry((short) 89, ResourceStringDecoder.decode(new byte[0]), (byte) 95, false, false, (byte) 88, (byte) 0),
        new TokenEntry((short) 90, ResourceStringDecoder.decode(new byte[0]), (byte) 61, false, false, (byte) 54, (byte) 0),
        new TokenEntry((short) 91, ResourceStringDecoder.decode(new byte[0]), (byte) 57, false, false, (byte) 50, (byte) 0),
        new TokenEntry((short) 92, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 32),
        new TokenEntry((short) 94, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 26),
        new TokenEntry((short) 95, ResourceStringDecoder.decode(new byte[0]), (byte) 80, false, false, (byte) 73, (byte) 0),
        new TokenEntry((short) 97, ResourceStringDecoder.decode(new byte[0]), (byte) 56, false, false, (byte) 49, (byte) 0),
        new TokenEntry((short) 97, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 7),
        new TokenEntry((short) 97, "", (byte) 8, false, false, (byte) 1, (byte) 0),
        new TokenEntry((short) 98, "", (byte) 14, false, false, (byte) 7, (byte) 0),
        new TokenEntry((short) 99, ResourceStringDecoder.decode(new byte[0]), (byte) 88, false, false, (byte) 81, (byte) 0),
        new TokenEntry((short) 101, ResourceStringDecoder.decode(new byte[0]), (byte) 79, false, false, (byte) 72, (byte) 0),
        new TokenEntry((short) 101, "dd", (byte) 32, false, false, (byte) 25, (byte) 0),
        new TokenEntry((short) 102, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 98),
        new TokenEntry((short) 102, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 48),
        new TokenEntry((short) 104, ResourceStringDecoder.decode(new byte[0]), (byte) 52, false, false, (byte) 45, (byte) 0),
        new TokenEntry((short) 104, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 13),
        new TokenEntry((short) 105, "", (byte) 39, false, false, (byte) 32, (byte) 0),
        new TokenEntry((short) 105, "", (byte) 55, false, false, (byte) 48, (byte) 0),
        new TokenEntry((short) 107, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 94),
        new TokenEntry((short) 107, ResourceStringDecoder.decode(new byte[0]), (byte) 94, false, false, (byte) 87, (byte) 86),
        new TokenEntry((short) 109, "", (byte) 37, false, false, (byte) 30, (byte) 0),
        new TokenEntry((short) 109, "", (byte) 23, false, false, (byte) 16, (byte) 0),
        new TokenEntry((short) 112, "", (byte) 81, false, false, (byte) 74, (byte) 0),
        new TokenEntry((short) 113, "", (byte) 85, false, false, (byte) 78, (byte) 0),
        new TokenEntry((short) 113, ResourceStringDecoder.decode(new byte[0]), (byte) 90, false, false, (byte) 83, (byte) 0),
        new TokenEntry((short) 115, ResourceStringDecoder.decode(new byte[0]), (byte) 30, false, false, (byte) 23, (byte) 0),
        new TokenEntry((short) 115, "", (byte) 89, false, false, (byte) 82, (byte) 0),
        new TokenEntry((short) 117, "", (byte) 111, false, false, (byte) 103, (byte) 0),
        new TokenEntry((short) 117, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 0),
        new TokenEntry((short) 118, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 2),
        new TokenEntry((short) 123, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 88),
        new TokenEntry((short) 127, ResourceStringDecoder.decode(new byte[0]), (byte) 62, false, false, (byte) 55, (byte) 0),
        new TokenEntry((short) 127, ResourceStringDecoder.decode(new byte[0]), (byte) 99, false, false, (byte) 92, (byte) 0),
        new TokenEntry((short) 128, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 11),
        new TokenEntry((short) 131, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 18),
        new TokenEntry((short) 134, ResourceStringDecoder.decode(new byte[0]), (byte) 28, false, false, (byte) 21, (byte) 24),
        new TokenEntry((short) 136, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 4),
        new TokenEntry((short) 136, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 104),
        new TokenEntry((short) 137, ResourceStringDecoder.decode(new byte[0]), (byte) 18, false, false, (byte) 11, (byte) 0),
        new TokenEntry((short) 139, ResourceStringDecoder.decode(new byte[0]), (byte) 44, false, false, (byte) 37, (byte) 43),
        new TokenEntry((short) 141, ResourceStringDecoder.decode(new byte[0]), (byte) 98, false, false, (byte) 91, (byte) 0),
        new TokenEntry((short) 142, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 23),
        new TokenEntry((short) 142, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 27),
        new TokenEntry((short) 143, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 82),
        new TokenEntry((short) 143, ResourceStringDecoder.decode(new byte[0]), (byte) 31, true, true, (byte) 24, (byte) 0),
        new TokenEntry((short) 150, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 63),
        new TokenEntry((short) 150, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 84),
        new TokenEntry((short) 151, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 93),
        new TokenEntry((short) 151, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 39),
        new TokenEntry((short) 154, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 44),
        new TokenEntry((short) 154, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 62),
        new TokenEntry((short) 160, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 103),
        new TokenEntry((short) 160, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 58),
        new TokenEntry((short) 161, ResourceStringDecoder.decode(new byte[0]), (byte) 117, false, false, (byte) 0, (byte) 0),
        new TokenEntry((short) 165, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 42),
        new TokenEntry((short) 167, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 64),
        new TokenEntry((short) 167, ResourceStringDecoder.decode(new byte[0]), (byte) 119, false, false, (byte) 0, (byte) 0),
        new TokenEntry((short) 167, ResourceStringDecoder.decode(new byte[0]), (byte) 17, false, false, (byte) 10, (byte) 0),
        new TokenEntry((short) 169, ResourceStringDecoder.decode(new byte[0]), (byte) 96, false, false, (byte) 89, (byte) 0),
        new TokenEntry((short) 172, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 83),
        new TokenEntry((short) 172, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 0),
        new TokenEntry((short) 172, ResourceStringDecoder.decode(new byte[0]), (byte) 84, false, false, (byte) 77, (byte) 0),
        new TokenEntry((short) 173, ResourceStringDecoder.decode(new byte[0]), (byte) 68, false, false, (byte) 61, (byte) 0),
        new TokenEntry((short) 173, ResourceStringDecoder.decode(new byte[0]), (byte) 64, false, false, (byte) 57, (byte) 0),
        new TokenEntry((short) 174, ResourceStringDecoder.decode(new byte[0]), (byte) 100, false, false, (byte) 93, (byte) 0),
        new TokenEntry((short) 175, ResourceStringDecoder.decode(new byte[0]), (byte) 107, false, false, (byte) 99, (byte) 0),
        new TokenEntry((short) 176, ResourceStringDecoder.decode(new byte[0]), (byte) 69, false, false, (byte) 62, (byte) 0),
        new TokenEntry((short) 178, ResourceStringDecoder.decode(new byte[0]), (byte) 34, false, false, (byte) 27, (byte) 0),
        new TokenEntry((short) 180, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 47),
        new TokenEntry((short) 180, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 81),
        new TokenEntry((short) 182, ResourceStringDecoder.decode(new byte[0]), (byte) 74, false, false, (byte) 67, (byte) 0),
        new TokenEntry((short) 183, ResourceStringDecoder.decode(new byte[0]), (byte) 33, false, false, (byte) 26, (byte) 0),
        new TokenEntry((short) 187, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 65),
        new TokenEntry((short) 188, ResourceStringDecoder.decode(new byte[0]), (byte) 91, true, true, (byte) 84, (byte) 0),
        new TokenEntry((short) 191, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 77),
        new TokenEntry((short) 192, ResourceStringDecoder.decode(new byte[0]), (byte) 26, false, false, (byte) 19, (byte) 0),
        new TokenEntry((short) 194, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 0),
        new TokenEntry((short) 194, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 102),
        new TokenEntry((short) 197, ResourceStringDecoder.decode(new byte[0]), (byte) 10, false, false, (byte) 3, (byte) 0),
        new TokenEntry((short) 198, ResourceStringDecoder.decode(new byte[0]), (byte) 20, false, false, (byte) 13, (byte) 0),
        new TokenEntry((short) 198, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 35),
        new TokenEntry((short) 199, ResourceStringDecoder.decode(new byte[0]), (byte) 40, false, false, (byte) 33, (byte) 0),
        new TokenEntry((short) 201, ResourceStringDecoder.decode(new byte[0]), (byte) 41, false, false, (byte) 34, (byte) 0),
        new TokenEntry((short) 202, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 34),
        new TokenEntry((short) 206, ResourceStringDecoder.decode(new byte[0]), (byte) 43, false, false, (byte) 36, (byte) 0),
        new TokenEntry((short) 207, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 17),
        new TokenEntry((short) 208, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 31),
        new TokenEntry((short) 210, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 0),
        new TokenEntry((short) 211, ResourceStringDecoder.decode(new byte[0]), (byte) 77, false, false, (byte) 70, (byte) 71),
        new TokenEntry((short) 212, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 6),
        new TokenEntry((short) 212, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 0),
        new TokenEntry((short) 213, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 96),
        new TokenEntry((short) 213, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 45),
        new TokenEntry((short) 214, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 69),
        new TokenEntry((short) 215, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 8),
        new TokenEntry((short) 215, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 60),
        new TokenEntry((short) 216, ResourceStringDecoder.decode(new byte[0]), (byte) 54, false, false, (byte) 47, (byte) 0),
        new TokenEntry((short) 219, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 50),
        new TokenEntry((short) 219, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 85),
        new TokenEntry((short) 220, ResourceStringDecoder.decode(new byte[0]), (byte) 71, false, false, (byte) 64, (byte) 0),
        new TokenEntry((short) 226, ResourceStringDecoder.decode(new byte[0]), (byte) 116, true, true, (byte) 107, (byte) 0),
        new TokenEntry((short) 230, ResourceStringDecoder.decode(new byte[0]), (byte) 19, false, false, (byte) 12, (byte) 0),
        new TokenEntry((short) 231, ResourceStringDecoder.decode(new byte[0]), (byte) 75, false, false, (byte) 68, (byte) 0),
        new TokenEntry((short) 234, ResourceStringDecoder.decode(new byte[0]), (byte) 29, false, false, (byte) 22, (byte) 0),
        new TokenEntry((short) 236, ResourceStringDecoder.decode(new byte[0]), (byte) 63, false, false, (byte) 56, (byte) 53),
        new TokenEntry((short) 238, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 91),
        new TokenEntry((short) 238, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 15),
        new TokenEntry((short) 241, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 0),
        new TokenEntry((short) 245, ResourceStringDecoder.decode(new byte[0]), (byte) 72, false, false, (byte) 65, (byte) 0),
        new TokenEntry((short) 245, "", (byte) 103, false, false, (byte) 95, (byte) 0),
        new TokenEntry((short) 246, ResourceStringDecoder.decode(new byte[0]), (byte) 115, true, true, (byte) 108, (byte) 0),
        new TokenEntry((short) 250, "", (byte) 112, false, false, (byte) 104, (byte) 0),
        new TokenEntry((short) 250, ResourceStringDecoder.decode(new byte[0]), (byte) 93, false, false, (byte) 86, (byte) 0),
        new TokenEntry((short) 251, ResourceStringDecoder.decode(new byte[0]), (byte) 82, false, false, (byte) 75, (byte) 0),
        new TokenEntry((short) 253, ResourceStringDecoder.decode(new byte[0]), (byte) 22, false, false, (byte) 15, (byte) 0),
        new TokenEntry((short) 254, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 92),
        new TokenEntry((short) 257, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 79),
        new TokenEntry((short) 257, "", (byte) 106, false, false, (byte) 98, (byte) 0),
        new TokenEntry((short) 260, ResourceStringDecoder.decode(new byte[0]), (byte) 58, false, false, (byte) 51, (byte) 0),
        new TokenEntry((short) 261, "tt", (byte) 110, false, false, (byte) 102, (byte) 0),
        new TokenEntry((short) 262, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 0),
        new TokenEntry((short) 263, ResourceStringDecoder.decode(new byte[0]), (byte) 97, true, true, (byte) 90, (byte) 90),
        new TokenEntry((short) 264, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 14),
        new TokenEntry((short) 264, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 19),
        new TokenEntry((short) 265, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 36),
        new TokenEntry((short) 266, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 0),
        new TokenEntry((short) 267, ResourceStringDecoder.decode(new byte[0]), (byte) 24, false, false, (byte) 17, (byte) 0),
        new TokenEntry((short) 267, "", (byte) 109, false, false, (byte) 101, (byte) 0),
        new TokenEntry((short) 268, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 78),
        new TokenEntry((short) 270, "", (byte) 46, false, false, (byte) 39, (byte) 0),
        new TokenEntry((short) 271, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 46),
        new TokenEntry((short) 271, "", (byte) 47, false, false, (byte) 40, (byte) 0),
        new TokenEntry((short) 272, "", (byte) 48, false, false, (byte) 41, (byte) 0),
        new TokenEntry((short) 272, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 33),
        new TokenEntry((short) 273, "", (byte) 49, false, false, (byte) 42, (byte) 0),
        new TokenEntry((short) 274, "", (byte) 50, false, false, (byte) 43, (byte) 0),
        new TokenEntry((short) 275, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 67),
        new TokenEntry((short) 275, "", (byte) 51, false, false, (byte) 44, (byte) 0),
        new TokenEntry((short) 278, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 68),
        new TokenEntry((short) 279, ResourceStringDecoder.decode(new byte[0]), (byte) 66, false, false, (byte) 59, (byte) 57),
        new TokenEntry((short) 281, ResourceStringDecoder.decode(new byte[0]), (byte) 60, false, false, (byte) 53, (byte) 0),
        new TokenEntry((short) 281, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 25),
        new TokenEntry((short) 284, "", (byte) 78, false, false, (byte) 71, (byte) 0),
        new TokenEntry((short) 285, ResourceStringDecoder.decode(new byte[0]), (byte) 101, false, false, (byte) 94, (byte) 0),
        new TokenEntry((short) 287, "", (byte) 86, false, false, (byte) 79, (byte) 0),
        new TokenEntry((short) 290, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 0),
        new TokenEntry((short) 291, ResourceStringDecoder.decode(new byte[0]), (byte) 12, false, false, (byte) 5, (byte) 0),
        new TokenEntry((short) 291, "", (byte) 87, false, false, (byte) 80, (byte) 0),
        new TokenEntry((short) 292, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 101),
        new TokenEntry((short) 293, ResourceStringDecoder.decode(new byte[0]), (byte) 108, true, false, (byte) 100, (byte) 95),
        new TokenEntry((short) 294, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 61),
        new TokenEntry((short) 296, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 74),
        new TokenEntry((short) 298, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 76),
        new TokenEntry((short) 298, ResourceStringDecoder.decode(new byte[0]), (byte) 0, (byte) 12),
        new TokenEntry((short) 299, null, (byte) 0, (byte) 0),
    };
    /**
     * Zero-length array. Reading any position throws ArrayIndexOutOfBoundsException, so code that
     * reads it must check the length first.
     */
    static final short[] emptyShortArray = {
    };
    /**
     * Also zero-length, and a separate array object from emptyShortArray, so comparing the two
     * with == gives false.
     */
    static final short[] emptyAuxShortArray = {
    };
    // Reduces a key to a slot of the 299-entry tables.
    static short toIndex(int key) {
        // Java's % keeps the sign of the dividend, so 600 gives 2 but -1 gives -1; only a
        // non-negative key yields a slot in 0 to 298. The cast to short loses nothing, because any
        // remainder lies within -298 to 298.
        return (short) (key % 299);
    }
    /**
     * One entry per slot 0 to 298. A non-zero value is the position of the first tokenEntries row
     * whose code equals the slot: slot 4 holds 9 and slot 5 holds 11, the first rows with codes 4
     * and 5. Zero marks a slot with no rows, such as slot 1. Inserting or removing a row in
     * tokenEntries shifts every later position, so the values after that point would need the same
     * shift.
     */
    static final short[] shortIndex = {
        7, 0, 0, 0, 9, 11, 13, 0, 14, 15,
        0, 18, 0, 0, 19, 0, 20, 21, 0, 22,
        0, 0, 23, 0, 0, 0, 0, 24, 0, 25,
        27, 28, 30, 31, 0, 32, 33, 34, 35, 37,
        0, 38, 0, 39, 40, 41, 0, 42, 0, 43,
        44, 46, 49, 51, 52, 0, 0, 53, 54, 0,
        0, 0, 55, 56, 57, 58, 0, 59, 0, 60,
        0, 61, 62, 0, 0, 0, 0, 0, 63, 64,
        0, 0, 0, 0, 66, 67, 68, 0, 0, 69,
        71, 72, 73, 0, 74, 75, 0, 76, 79, 80,
        0, 81, 83, 0, 85, 87, 0, 89, 0, 91,
        0, 0, 93, 94, 0, 96, 0, 98, 100, 0,
        0, 0, 0, 101, 0, 0, 0, 102, 104, 0,
        0, 105, 0, 0, 106, 0, 107, 109, 0, 110,
        0, 111, 112, 114, 0, 0, 0, 0, 0, 0,
        116, 118, 0, 0, 120, 0, 0, 0, 0, 0,
        122, 124, 0, 0, 0, 125, 0, 126, 0, 129,
        0, 0, 130, 133, 135, 136, 137, 0, 138, 0,
        139, 0, 141, 142, 0, 0, 0, 143, 144, 0,
        0, 145, 146, 0, 147, 0, 0, 149, 150, 152,
        0, 153, 154, 0, 0, 0, 155, 156, 157, 0,
        158, 159, 160, 162, 164, 165, 167, 0, 0, 168,
        170, 0, 0, 0, 0, 0, 171, 0, 0, 0,
        172, 173, 0, 0, 174, 0, 175, 0, 176, 0,
        0, 178, 0, 0, 0, 179, 181, 0, 0, 0,
        182, 184, 0, 185, 186, 0, 0, 187, 0, 0,
        189, 190, 191, 192, 193, 195, 196, 197, 199, 0,
        200, 201, 203, 205, 206, 207, 0, 0, 209, 210,
        0, 211, 0, 0, 213, 214, 0, 215, 0, 0,
        216, 217, 219, 220, 221, 0, 222, 0, 223,
    };
    // Folds the next character into a short hash key, bounded to the table size.
    static short mixShort(short key, char ch) {
        // Because + binds tighter than ^, the sum (key << 3) + (key >> 6) is XORed with ch before
        // the remainder is taken. Example: key 0 with 'A' (65) gives 65. Then key 65 with 'B' (66)
        // gives 520 + 1 = 521, 521 ^ 66 = 587, and 587 % 299 = 288. For a key in 0 to 298 the sum
        // and XOR stay non-negative, so the result stays in 0 to 298. A negative key could give a
        // negative result.
        return (short) (((key << 3) + (key >> 6)^ch) % 299);
    }
    // Folds the next character (lower-cased for ASCII letters) into an int hash key.
    static int mixInt(int key, char ch) {
        // ch | 0x20 sets bit 5 of every char. Besides mapping 'A' to 'a', it also maps '@' to '`'
        // and '[' to '{'. The 15-bit mask makes overflow of key * 5 irrelevant and keeps the
        // product non-negative, so the result is never negative. The result is not reduced to 299.
        // Example: key 0 with 'A' gives 97; key 97 with 'b' (98) gives 485 ^ 98 = 391, which
        // toIndex turns into slot 92.
        return ((key * 5) & 0x7fff)^(ch | 0x20);
    }
    /**
     * One entry per slot 0 to 298. A non-zero value is the position of the first charEntries row
     * whose index equals the slot: slot 3 holds 2 and slot 10 holds 8, the first rows with those
     * indexes. Zero marks a slot with no rows, such as slot 2. Slot 0 also holds 0, which fits
     * because charEntries has only its opening row, and no other row, with index 0. Adding or
     * removing a charEntries row shifts every later position, so the values here after that point
     * would need to shift with it.
     */
    static final int[] intIndex = {
        0, 1, 0, 2, 4, 0, 6, 0, 0, 0,
        8, 9, 11, 13, 16, 17, 0, 18, 19, 21,
        24, 25, 0, 26, 29, 30, 32, 33, 34, 0,
        35, 37, 39, 40, 0, 41, 43, 44, 45, 46,
        49, 50, 0, 51, 53, 54, 0, 55, 56, 58,
        0, 0, 59, 60, 0, 62, 0, 63, 65, 0,
        0, 0, 0, 0, 66, 0, 0, 0, 0, 67,
        68, 69, 0, 0, 0, 0, 71, 0, 73, 0,
        0, 0, 74, 77, 78, 0, 80, 81, 82, 83,
        84, 0, 85, 87, 0, 88, 90, 0, 91, 93,
        95, 0, 0, 97, 99, 100, 0, 0, 101, 102,
        103, 105, 0, 0, 0, 0, 107, 0, 0, 109,
        0, 110, 111, 112, 0, 113, 114, 0, 0, 115,
        116, 0, 118, 0, 120, 121, 122, 123, 124, 125,
        0, 127, 128, 0, 0, 130, 131, 132, 134, 136,
        137, 138, 140, 142, 0, 143, 145, 0, 146, 0,
        0, 0, 147, 0, 149, 0, 150, 152, 0, 0,
        153, 155, 0, 0, 157, 159, 0, 160, 164, 0,
        165, 166, 0, 0, 0, 168, 0, 169, 0, 170,
        172, 176, 0, 177, 178, 0, 0, 180, 181, 0,
        182, 183, 0, 0, 0, 185, 188, 189, 0, 190,
        192, 194, 0, 196, 0, 197, 0, 198, 0, 202,
        204, 0, 206, 208, 0, 0, 0, 209, 0, 212,
        0, 0, 214, 0, 0, 0, 0, 0, 215, 217,
        0, 218, 220, 222, 0, 0, 223, 225, 228, 230,
        0, 0, 0, 231, 0, 232, 234, 235, 238, 240,
        242, 243, 245, 0, 0, 0, 246, 249, 251, 0,
        253, 254, 0, 0, 0, 255, 0, 0, 256, 257,
        258, 259, 0, 260, 262, 0, 0, 0, 0, 263,
        264, 0, 265, 266, 0, 267, 268, 269, 270
    };
}
