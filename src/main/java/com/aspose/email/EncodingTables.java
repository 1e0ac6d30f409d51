/*
 * Builds, once per class load, a shared set of fixed lookup tables: an entry array, a sparse
 * forward index map, a symbol array and a reverse index map derived from the symbols. The private
 * constructor runs initIndexMap, which fills the forward map and also assigns the symbol array. It
 * then runs initReverseMap, which reads those symbols, and builds the entry array last. Callers
 * reach the tables only through the static instance and the three getters, and the reverse map has
 * no getter.
 */
package com.aspose.email;

/**
 * Final with a private constructor, so the static instance is the only object of this type.
 */
final class EncodingTables
{
    /**
     * In the constructor's data, the first and last slots hold 1, the third slot holds 3 and every
     * other slot holds 2.
     */
    private final TableEntry[] entries;
    
    /**
     * Returns the live array, not a copy, so a write through it changes the tables seen by every
     * other caller of the shared instance.
     */
    final TableEntry[] getEntries()
    {
        return entries;
    }

    /**
     * Has 299 slots. The listed slots hold values from 1 to 135 that rise with the slot number,
     * and every other slot keeps Java's default of 0.
     */
    private int[] indexMap;

    /**
     * Returns the live array, not a copy, just as getEntries does.
     */
    final int[] getIndexMap()
    {
        return indexMap;
    }

    /**
     * Assigned inside initIndexMap rather than in a method of its own, so it already exists when
     * initReverseMap reads it.
     */
    private TableSymbol[] symbols;
    
    /**
     * Returns the live symbol array, which has length zero with the data set in initIndexMap.
     */
    final TableSymbol[] getSymbols()
    {
        return symbols;
    }
    
    /**
     * Sized 136 so that 135, the largest value stored in indexMap, is still a valid slot.
     */
    private int[] reverseIndexMap;
    
    /**
     * Created eagerly while the class is initialized, so every thread sees the same fully built
     * object without explicit locking.
     */
    static final EncodingTables instance = new EncodingTables();
    private EncodingTables()
    {
        // Must run first: besides the forward map it assigns symbols, and initReverseMap
        // dereferences symbols, so swapping these two calls would throw a NullPointerException.
        initIndexMap();
        initReverseMap();
        
        // Built last, because nothing in the two init methods reads it.
        entries = new TableEntry[] {
            new TableEntry((byte)1), 
            new TableEntry((byte)2), 
            new TableEntry((byte)3), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)2), 
            new TableEntry((byte)1)
        };
    }
    
    /**
     * Fills the forward map by assigning chosen slots directly. For example, slot 80 gets 33 and
     * slot 81 gets 35, so the value 34 is never stored, while slots such as 2 or 4 are skipped and
     * stay 0.
     */
    private void initIndexMap()
    {
        // Fixed size of 299, so reading slot 299 or beyond throws ArrayIndexOutOfBoundsException.
        indexMap = new int[299];

        indexMap[0] = 1;
        indexMap[1] = 3;
        indexMap[3] = 4;
        indexMap[8] = 6;
        indexMap[16] = 7;
        indexMap[18] = 8;
        indexMap[19] = 9;
        indexMap[22] = 10;
        indexMap[23] = 11;
        indexMap[29] = 13;
        indexMap[30] = 14;
        indexMap[31] = 15;
        indexMap[32] = 16;
        indexMap[33] = 17;
        indexMap[34] = 18;
        indexMap[35] = 19;
        indexMap[36] = 20;
        indexMap[49] = 22;
        indexMap[51] = 23;
        indexMap[52] = 24;
        indexMap[57] = 25;
        indexMap[58] = 26;
        indexMap[65] = 27;
        indexMap[67] = 28;
        indexMap[68] = 29;
        indexMap[72] = 30;
        indexMap[75] = 31;
        indexMap[78] = 32;
        indexMap[80] = 33;
        indexMap[81] = 35;
        indexMap[82] = 36;
        indexMap[83] = 37;
        indexMap[84] = 38;
        indexMap[85] = 39;
        indexMap[86] = 40;
        indexMap[96] = 41;
        indexMap[98] = 42;
        indexMap[99] = 43;
        indexMap[101] = 44;
        indexMap[102] = 45;
        indexMap[104] = 46;
        indexMap[105] = 47;
        indexMap[107] = 48;
        indexMap[112] = 49;
        indexMap[121] = 50;
        indexMap[123] = 52;
        indexMap[124] = 53;
        indexMap[128] = 54;
        indexMap[131] = 55;
        indexMap[133] = 57;
        indexMap[136] = 58;
        indexMap[138] = 59;
        indexMap[141] = 60;
        indexMap[142] = 61;
        indexMap[143] = 63;
        indexMap[148] = 65;
        indexMap[151] = 66;
        indexMap[154] = 67;
        indexMap[156] = 68;
        indexMap[157] = 69;
        indexMap[161] = 70;
        indexMap[162] = 71;
        indexMap[166] = 73;
        indexMap[169] = 74;
        indexMap[170] = 75;
        indexMap[171] = 76;
        indexMap[173] = 77;
        indexMap[175] = 78;
        indexMap[176] = 79;
        indexMap[177] = 80;
        indexMap[178] = 82;
        indexMap[182] = 83;
        indexMap[185] = 84;
        indexMap[186] = 85;
        indexMap[187] = 86;
        indexMap[190] = 87;
        indexMap[195] = 88;
        indexMap[200] = 89;
        indexMap[201] = 90;
        indexMap[202] = 92;
        indexMap[203] = 93;
        indexMap[204] = 94;
        indexMap[205] = 95;
        indexMap[207] = 96;
        indexMap[208] = 97;
        indexMap[213] = 99;
        indexMap[216] = 100;
        indexMap[217] = 101;
        indexMap[219] = 103;
        indexMap[220] = 104;
        indexMap[223] = 105;
        indexMap[226] = 109;
        indexMap[230] = 110;
        indexMap[235] = 111;
        indexMap[236] = 112;
        indexMap[237] = 114;
        indexMap[238] = 115;
        indexMap[245] = 116;
        indexMap[247] = 117;
        indexMap[249] = 118;
        indexMap[251] = 119;
        indexMap[253] = 120;
        indexMap[255] = 121;
        indexMap[260] = 122;
        indexMap[262] = 123;
        indexMap[265] = 124;
        indexMap[271] = 125;
        indexMap[272] = 126;
        indexMap[275] = 127;
        indexMap[277] = 128;
        indexMap[280] = 129;
        indexMap[284] = 130;
        indexMap[288] = 132;
        indexMap[289] = 133;
        indexMap[291] = 134;
        indexMap[295] = 135;
        
        // the symbol table is empty, so the reverse map keeps only zeros
        this.symbols = new TableSymbol[] {
        };    
    }
    
   
    /**
     * Inverts symbol counts into positions: for each symbol with a nonzero count, the slot named
     * by that count's low 16 bits records the symbol's array position.
     */
    private void initReverseMap()
    {
        reverseIndexMap = new int[136];
        
        // With an empty symbols array the loop body never runs, so the array keeps the zeros it
        // was allocated with.
        for (int i = 0; i < symbols.length; ++i)
        {
            // Symbols whose count is zero are passed over and write nothing.
            if (symbols[i].count == 0)
            {
                continue;
            }
                        
            // The mask keeps only the low 16 bits, so a count of 0x10005 would land in slot 5. Any
            // masked value of 136 or more throws ArrayIndexOutOfBoundsException. When two symbols
            // share a masked count, the later symbol's position overwrites the earlier one.
            reverseIndexMap[symbols[i].count & 0xFFFF] = (byte)i;
        }
        
        // Clears slot 0 whatever the loop did. A nonzero count whose low 16 bits are all zero
        // passes the check above yet masks to 0, and this line removes what such a count wrote.
        reverseIndexMap[0] = 0;
    }
}
