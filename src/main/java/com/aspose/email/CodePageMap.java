/*
 * Answers whether a character has no mapping in a chosen code page, using sorted character ranges
 * stored per code page in the inherited data. selectCodePage must run first; it sets the range
 * list and a cached current range that starts at the middle entry. isUnmappedChar then searches up
 * or down from the cached range and moves the cache to the range it lands on, so runs of nearby
 * characters mostly hit the cache without searching.
 */
package com.aspose.email;

class CodePageMap extends CodePageMapData {
    /**
     * Null means no table is in use, and every character is then reported as mapped.
     */
    private CodePageMapData.CodePageRange[] ranges;

    private CodePageMapData.CodePageRange currentRange = new CodePageMapData.CodePageRange();
    private int rangeIndex;
    private int currentCodePage;

    /**
     * Reselecting the current code page returns true at once. The number is stored before the
     * search, and 1200 leaves ranges null, so nothing counts as unmapped.
     */
    public final boolean selectCodePage(int codePage) {
        if (codePage == currentCodePage) {
            return true;
        }

        currentCodePage = codePage;
        ranges = null;

        if (codePage == 1200) {
            return true;
        }

        // Scanned from the end, so if two entries share a code page number the later one is used.
        for (int i = CodePageMapData.getCodePages().length - 1; i >= 0; i--) {
            if ((CodePageMapData.getCodePages()[i].cpid & 0xFFFF) == codePage) {
                ranges = CodePageMapData.getCodePages()[i].ranges;
                rangeIndex = ranges.length / 2;
                ranges[rangeIndex].CloneTo(currentRange);
                return true;
            }
        }
        return false;
    }

    public final boolean isUnmappedChar(char c) {
        if (ranges == null) {
            return false;
        }

        // Ranges must be ascending and non-overlapping for the up and down searches to work.
        if (c <= (currentRange.last & 0xFFFF)) {
            if (c >= (currentRange.first & 0xFFFF)) {
                // An offset of 0xFFFF means the range has no byte table and all its characters are
                // mapped; otherwise the byte at offset plus the distance from first, masked with
                // the range's mask, is zero for an unmapped character.
                return (currentRange.offset & 0xFFFF) != 0xFFFF && (CodePageMapData.getMappingBytes()[(currentRange.offset & 0xFFFF) + (c - (currentRange.first & 0xFFFF))] & 0xFF & (currentRange.mask & 0xFF)) == 0;

            }

            // Search downwards for range containing the current character.
            int i = rangeIndex;
            // Example: with ranges 0x20-0x7E and 0xA0-0xFF and the cache on the second, c = 0x80
            // steps down to the first range, stops since 0x80 >= 0x20, then exceeds 0x7E, so it
            // lies in the gap and is unmapped.
            do {
                if (--i < 0) {
                    return true;
                }
            } while (c < (ranges[i].first & 0xFFFF));

            // Check to see if the character is in range.
            if (c > (ranges[i].last & 0xFFFF)) {
                return true;
            }

            // A character equal to a range's first is reported mapped without moving the cache.
            if (c == (ranges[i].first & 0xFFFF)) {
                return false;
            }

            rangeIndex = i;
            ranges[i].CloneTo(currentRange);
            return (currentRange.offset & 0xFFFF) != 0xFFFF && (CodePageMapData.getMappingBytes()[(currentRange.offset & 0xFFFF) + (c - (currentRange.first & 0xFFFF))] & 0xFF & (currentRange.mask & 0xFF)) == 0;
        }

        // Search upwards for range containing the current character.
        int i = rangeIndex;
        // Mirrors the downward search: step up until a range's last reaches c; running off the
        // end, or landing before that range's first, means the character is in no range.
        do {
            i++;
            if (i >= ranges.length) {
                return true;
            }
        } while (c > (ranges[i].last & 0xFFFF));

        // Check to see if the character is in range.
        if (c < (ranges[i].first & 0xFFFF)) {
            return true;
        }

        if (c == (ranges[i].first & 0xFFFF)) {
            return false;
        }

        rangeIndex = i;
        ranges[i].CloneTo(currentRange);
        return (currentRange.offset & 0xFFFF) != 0xFFFF && (CodePageMapData.getMappingBytes()[(currentRange.offset & 0xFFFF) + (c - (currentRange.first & 0xFFFF))] & 0xFF & (currentRange.mask & 0xFF)) == 0;
    }
}
