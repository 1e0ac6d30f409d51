/*
 * Counts characters by class, where a byte map assigns each char value a class index, then scores
 * a fixed table of 32 code pages by how many counted characters each can represent and returns the
 * best ANSI one. Text enters through setInput, append or the count methods, all of which add to
 * the shared counts array. getCodePage and detect read the counts without clearing them, so
 * results build up until reset or close. The arrays are created lazily by allocate, and scores is
 * reused across detect calls. pickCodePage is a separate static helper that draws code pages one
 * at a time out of a caller's bit mask.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

import java.util.Arrays;

class CharsetDetector extends Struct {
    /**
     * One tally per character class, indexed by the unsigned byte the map yields for a char, so
     * its length must cover every index the map can produce.
     */
    private int[] counts;
    /**
     * Per-page totals indexed by bit position, which equals the codePages index because entry i
     * carries bit 1 << i; the array has one slot more than the table.
     */
    private int[] scores;

    /**
     * Bits of the code page entries that the platform lookup reports as usable, computed once when
     * the class loads.
     */
    static final long supportedMask = buildMask();

    public CharsetDetector() {
    }

    /**
     * Replaces counts with a fresh zeroed array, discarding earlier tallies; countChar,
     * countChars, countString, reset and detect assume this has already run.
     */
    public final void allocate() {
        this.counts = new int[CharsetDetectorData.emptyMasks.length];
    }

    // the text form of the detector: text is fed in, the code page (or charset name) that
    // represents the counted characters best comes out
    final void setInput(String s) {
        if (s != null) {
            ensureAllocated();
            countString(s, 0, s.length());
        }
    }

    final void append(char c) {
        ensureAllocated();
        countChar(c);
    }

    /**
     * Uses only the plain class masks (neither flagged nor extra bits); counts are not cleared, so
     * later input adds to the same tally.
     */
    final int getCodePage() {
        ensureAllocated();
        return detect(false, false);
    }

    final String getCharset() {
        return EncodingHelper.getEncodingByCodePage(getCodePage()).getWebName();
    }

    final void close() {
        // Skips the reset when nothing was allocated, since reset would dereference a null array.
        if (counts != null) {
            reset();
        }
    }

    private void ensureAllocated() {
        if (counts == null) {
            allocate();
        }
    }

    public final void reset() {
        for (int i = 0; i < counts.length; i++)
            counts[i] = 0;
    }

    public final void countChar(char c) {
        // The map is indexed by the char value itself, so it needs an entry for every char that
        // can occur; & 0xFF reads the class as 0 to 255.
        counts[CharsetDetectorData.getMap()[c] & 0xFF]++;
    }

    public final void countChars(char[] cs, int startIndex, int count) {
        if (cs == null) {
            return;
        }
        // count must be zero or more: the loop reads count chars from startIndex on and stops only
        // when the decremented count reaches zero.
        for (int num = startIndex; count-- != 0; num++) {
            counts[CharsetDetectorData.getMap()[cs[num]] & 0xFF]++;
        }
    }

    public final void countString(String s, int startIndex, int count) {
        if (s == null) {
            return;
        }
        for (int num = startIndex; count-- != 0; num++) {
            counts[CharsetDetectorData.getMap()[s.charAt(num)] & 0xFF]++;
        }
    }

    // Takes the first requested code page that is still in the mask, else the first one left; clears its bit.
    static int pickCodePage(long[] encodings, int[] requests) {
        // encodings is a one-element in/out mask whose low 32 bits are used; an empty mask skips
        // everything and yields 65001 (UTF-8).
        if ((encodings[0] & 0xFFFFFFFFl) != 0) {
            if (requests != null) {
                for (int i = 0; i < requests.length; i++) {
                    // The request, reduced modulo the lookup table length, selects a codePages
                    // index; a table byte of 0xFF means no entry.
                    byte lookupIndex = (CharsetDetectorData.getLookupTable()[requests[i] % Array.boxing(CharsetDetectorData.getLookupTable()).getLength()]);
                    if ((lookupIndex & 0xFF) != 0xFF && (encodings[0] & 0xFFFFFFFFl & (CharsetDetectorData.codePages[lookupIndex & 0xFF].bit & 0xFFFFFFFFl)) != 0) {
                        // An entry matches on its own number or by alias: a 38598 entry answers a
                        // 28598 request and a 936 entry answers 54936. The requested number is
                        // returned, so a 28598 request that finds the 38598 entry returns 28598
                        // and clears bit 0x400.
                        if (((CharsetDetectorData.codePages[lookupIndex & 0xFF].codePage & 0xFFFF) == requests[i]) || ((CharsetDetectorData.codePages[lookupIndex & 0xFF].codePage & 0xFFFF) == 38598 && requests[i] == 28598) || ((CharsetDetectorData.codePages[lookupIndex & 0xFF].codePage & 0xFFFF) == 936 && requests[i] == 54936)) {
                            encodings[0] &= ~(CharsetDetectorData.codePages[lookupIndex & 0xFF].bit & 0xFFFFFFFFl);
                            return requests[i];
                        }
                    }
                }
            }
            // No request matched, so the lowest-indexed entry left wins: mask 0x6 returns 28591
            // and leaves 0x4.
            for (int i = 0; i < CharsetDetectorData.codePages.length; i++) {
                if ((encodings[0] & 0xFFFFFFFFl & (CharsetDetectorData.codePages[i].bit & 0xFFFFFFFFl)) != 0) {
                    encodings[0] &= ~(CharsetDetectorData.codePages[i].bit & 0xFFFFFFFFl);
                    return CharsetDetectorData.codePages[i].codePage & 0xFFFF;
                }

            }
        }
        return 65001;
    }

    public int detect(boolean includeFlagged, boolean includeAll) {
        int total = 0;
        if (scores == null) {
            scores = new int[CharsetDetectorData.codePages.length + 1];
        } else {
            for (int i = 0; i < scores.length; i++)
                scores[i] = 0;
        }
        // Score each ANSI code page by the counted characters it can represent.
        for (int i = 0; i < counts.length; i++) {
            if (counts[i] != 0) {
                // Starts from the pages credited for this class; includeAll, or includeFlagged
                // when bit 0 of the class's extra word is set, also adds that word's other bits.
                long mask = CharsetDetectorData.emptyMasks[i];
                if (includeAll || (includeFlagged && (CharsetDetectorData.emptyLongs[i] & 0xFFFFFFFFl & 1) != 0)) {
                    mask |= CharsetDetectorData.emptyLongs[i] & 0xFFFFFFFFl & 0xFFFFFFFE;
                }
                // 0xF7FE000 keeps bits 13 to 22 and 24 to 27, exactly the entries flagged isAnsi,
                // so non-ANSI pages always score zero.
                mask &= 0xF7FE000l;
                if ((mask & 0xFFFFFFFFl) != 0) {
                    int bitIndex = 0;
                    // Each set bit at position n adds this class's count to scores[n].
                    while ((mask & 0xFFFFFFFFl) != 0) {
                        if ((mask & 0xFFFFFFFFl & 1) != 0) {
                            scores[bitIndex] += counts[i];
                        }

                        bitIndex++;
                        mask = (mask & 0xFFFFFFFFl) >> 1;
                    }
                }
                total += counts[i];
            }
        }
        // Pick the best scoring ANSI code page; ties go to 1252.
        int bestIndex = 0;
        int bestScore = 0;
        // Visits entries 0 through 27 and clears each one's bit; the loop ends once bit 27, the
        // highest ANSI entry, is cleared.
        long remaining = 0xF7FE000l;
        int pageIndex = 0;
        while ((remaining & 0xFFFFFFFFl) != 0) {
            // Only a strictly higher ANSI score takes over; an equal score moves the choice only
            // onto the 1252 entry (0x4E4). With no input every score is 0, so entry 13 (1252) is
            // returned; if 1252 and 1250 both score 5, 1252 stays because 1250 is not higher.
            if ((CharsetDetectorData.codePages[pageIndex].isAnsi) && (scores[pageIndex] > bestScore)) {
                bestScore = scores[pageIndex];
                bestIndex = pageIndex;
            } else if (scores[pageIndex] == bestScore) {
                if ((CharsetDetectorData.codePages[pageIndex].codePage & 0xFFFF) == 0x4E4) {
                    bestIndex = pageIndex;
                }
            }
            remaining &= ~(CharsetDetectorData.codePages[pageIndex].bit & 0xFFFFFFFFl);
            pageIndex++;
        }
        return CharsetDetectorData.codePages[bestIndex].codePage & 0xFFFF;
    }

    private static long buildMask() {
        long supportedMask = 0l;
        for (int i = 0; i < CharsetDetectorData.codePages.length; i++) {
            CodePageInfo[] pageInfo = new CodePageInfo[] { null };
            // An entry is supported only if the lookup finds its code page and reports it usable.
            boolean supported = CodePageInfo.tryGetByCodePage(CharsetDetectorData.codePages[i].codePage & 0xFFFF, pageInfo) && pageInfo[0].isUsable();
            if (supported)
                supportedMask |= CharsetDetectorData.codePages[i].bit;
        }
        return supportedMask;
    }

    public void copyTo(CharsetDetector target) {
        // Assigns the array references, so the copy and this detector share tallies and scores:
        // counting on one changes the other.
        target.counts = counts;
        target.scores = scores;
    }

    public CharsetDetector copy() {
        CharsetDetector retValue;
        {
            retValue = new CharsetDetector();
            this.copyTo(retValue);
        }

        return retValue;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean stateEquals(CharsetDetector other) {
        if (!(ObjectHelper.arraysEqual(other.counts, counts))) {
            return false;
        }
        if (!(ObjectHelper.arraysEqual(other.scores, scores))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same two arrays by content that stateEquals compares, so equal detectors hash
        // alike.
        final int prime = 31;
        int result = 1;
        result = prime * result + Arrays.hashCode(scores);
        result = prime * result + Arrays.hashCode(counts);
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
        if (!(obj instanceof CharsetDetector)) {
            return false;
        }
        return stateEquals((CharsetDetector) obj);
    }

    /**
     * Clone and CloneTo serve the Struct base with the same shared-array behaviour as clone and
     * copyTo.
     */
    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        copyTo((CharsetDetector) target);
    }

}
