package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Struct;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

/**
 * Tells which characters each code page can encode, as sorted ranges of characters per code page.
 * The tables are built once from the encoders of the platform: every range holds characters that
 * the code page maps, so its offset is 0xFFFF (no bit mask needed) and the mapping bytes are empty.
 */
class CodePageMapData
{
    /**
     * Built lazily and published through the volatile field, so a reader outside the lock never
     * sees a half-built array.
     */
    private static volatile CodePage[] codePages;
    /**
     * Shared by all ranges, and no range indexes into it, because every offset is 0xFFFF.
     */
    private static final byte[] mappingBytes = new byte[0];

    static CodePage[] getCodePages()
    {
        // The local copy saves a second volatile read on the fast path; inside the lock the null
        // check is repeated, so the build runs at most once.
        CodePage[] result = codePages;
        if (result == null)
        {
            synchronized (CodePageMapData.class)
            {
                if (codePages == null)
                    codePages = build();
                result = codePages;
            }
        }
        return result;
    }

    static byte[] getMappingBytes()
    {
        return mappingBytes;
    }

    private static CodePage[] build()
    {
        java.util.List<CodePage> pages = new java.util.ArrayList<CodePage>();
        for (CharsetDetectorData.CodePageInfo info : CharsetDetectorData.codePages)
        {
            // Masked so the code page is taken as an unsigned 16-bit number, the same width the
            // char cast keeps for cpid.
            CodePageRange[] ranges = buildRanges(info.codePage & 0xFFFF);
            // A code page is left out when the platform has no encoder for it or when it maps no
            // character at all.
            if (ranges != null)
                pages.add(new CodePage((char) info.codePage, ranges));
        }
        return pages.toArray(new CodePage[0]);
    }

    private static CodePageRange[] buildRanges(int codePage)
    {
        CharsetEncoder encoder;
        try
        {
            Charset charset = TextEncoding.toCharset(TextEncoding.getEncoding(codePage));
            if (charset == null || !charset.canEncode())
                return null;
            encoder = charset.newEncoder();
        }
        catch (RuntimeException e)
        {
            return null;
        }
        java.util.List<CodePageRange> ranges = new java.util.ArrayList<CodePageRange>();
        int start = -1;
        // Scans every UTF-16 unit once; a range closes at the first unit that can't be encoded.
        for (int c = 0; c <= 0xFFFF; c++)
        {
            // Surrogate halves never count as mapped, so no range ever spans 0xD800 to 0xDFFF.
            boolean mapped = !Character.isSurrogate((char) c) && encoder.canEncode((char) c);
            if (mapped && start < 0)
                start = c;
            else if (!mapped && start >= 0)
            {
                // The range ends at the unit before c. If 0x41 to 0x5A are mapped and 0x5B is not,
                // the range becomes first 0x41, last 0x5A.
                ranges.add(new CodePageRange((char) start, (char) (c - 1), (char) 0xFFFF, (byte) 0));
                start = -1;
            }
        }
        // A run still open when the loop passes 0xFFFF is closed here, with last set to 0xFFFF.
        if (start >= 0)
            ranges.add(new CodePageRange((char) start, (char) 0xFFFF, (char) 0xFFFF, (byte) 0));
        if (ranges.isEmpty())
            return null;
        return ranges.toArray(new CodePageRange[0]);
    }

    /**
     * A code page and the ranges of characters it maps.
     */
    static final class CodePage
    {
        final char cpid;
        final CodePageRange[] ranges;

        CodePage(char cpid, CodePageRange[] ranges)
        {
            this.cpid = cpid;
            this.ranges = ranges;
        }
    }

    /**
     * A range of characters; when offset is not 0xFFFF, the mapping byte at offset + (c - first)
     * masked with mask tells whether c is mapped.
     */
    static final class CodePageRange extends Struct<CodePageRange>
    {
        char first;
        char last;
        char offset;
        byte mask;

        CodePageRange()
        {
        }

        CodePageRange(char first, char last, char offset, byte mask)
        {
            this.first = first;
            this.last = last;
            this.offset = offset;
            this.mask = mask;
        }

        @Override
        public void CloneTo(CodePageRange that)
        {
            // Copies all four fields into that, value by value.
            that.first = first;
            that.last = last;
            that.offset = offset;
            that.mask = mask;
        }
    }
}
