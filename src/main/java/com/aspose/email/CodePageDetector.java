package com.aspose.email;

/**
 * Finds the code page that can carry the text added to it: the characters are counted by
 * CharsetDetector, which picks the ANSI code page that represents most of them (1252 on a tie).
 */
final class CodePageDetector
{
    private final CharsetDetector detector = new CharsetDetector();

    CodePageDetector()
    {
        // The counting tables are allocated once, here, before any text is counted.
        detector.allocate();
    }

    void addText(String text)
    {
        // Null text is ignored; empty text counts nothing.
        if (text != null)
            detector.countString(text, 0, text.length());
    }

    /**
     * The code page for the added text; with onlyValidCodePages the characters that a code page
     * only approximates do not count for it. The counting detector ranks the code pages itself,
     * so the priority list is not consulted.
     */
    int detectCodePage(int[] codePagePriorityList, boolean onlyValidCodePages)
    {
        // The flag is inverted: asking for valid code pages only turns off the counting of
        // approximated characters.
        return detector.detect(false, !onlyValidCodePages);
    }
}
