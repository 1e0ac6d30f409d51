package com.aspose.email;

/**
 Escapes text for HTML: the characters that are special in HTML, and the no-break space, are written as named
 entities; any other character that must be escaped (one the output encoding cannot hold) as a numeric
 character reference.
*/
final class EntityFilter implements CharFilter
{
    private static final byte SPECIAL = 1;

    /**
     * Indexed by ASCII code and flags only the four HTML-special characters; the no-break space
     * lies above 127, so needsEscape catches it.
     */
    private static final byte[] specialCharFlags = new byte[128];

    static
    {
        specialCharFlags['"'] = SPECIAL;
        specialCharFlags['&'] = SPECIAL;
        specialCharFlags['<'] = SPECIAL;
        specialCharFlags['>'] = SPECIAL;
    }

    EntityFilter()
    {
    }

    public byte[] getSpecialCharFlags(byte[] test)
    {
        // Tells the caller which flag value marks a special character; test needs at least one
        // element.
        test[0] = SPECIAL;
        return specialCharFlags;
    }

    public boolean checksNonAscii()
    {
        return true;
    }

    public boolean needsEscape(char ch)
    {
        return ch == '"' || ch == '&' || ch == '<' || ch == '>' || ch == '\u00A0';
    }

    public boolean writeEscaped(char ch, char[] buffer, int[] count, int end)
    {
        String text;
        switch (ch)
        {
            case '"':
                text = "&quot;";
                break;
            case '&':
                text = "&amp;";
                break;
            case '<':
                text = "&lt;";
                break;
            case '>':
                text = "&gt;";
                break;
            case '\u00A0':
                text = "&nbsp;";
                break;
            default:
                // Any other character becomes a decimal reference, e.g. 'é' (233) gives &#233;.
                text = "&#" + (int) ch + ";";
                break;
        }

        // Writes nothing when the entity would pass end, so no partial entity is left and count
        // moves only on success.
        if (count[0] + text.length() > end)
        {
            return false;
        }

        text.getChars(0, text.length(), buffer, count[0]);
        count[0] += text.length();
        return true;
    }
}
