package com.aspose.email;

/**
 * Recognizes identifiers that are GUIDs, as the Exchange and Graph services give some ids.
 */
final class GuidIdParser
{
    private GuidIdParser()
    {
    }

    /**
     * Whether the text is a GUID: 32 hexadecimal digits, alone or grouped 8-4-4-4-12 by hyphens,
     * optionally in braces.
     */
    static boolean tryParseGuidExchId(String text)
    {
        if (text == null)
        {
            return false;
        }
        String s = text.trim();
        // Braces are stripped only as a pair, after trimming, so a lone '{' fails the length
        // checks.
        if (s.length() >= 2 && s.charAt(0) == '{' && s.charAt(s.length() - 1) == '}')
        {
            s = s.substring(1, s.length() - 1);
        }
        if (s.length() == 36)
        {
            for (int i = 0; i < 36; i++)
            {
                char c = s.charAt(i);
                // Hyphens must sit at 8, 13, 18 and 23, the 8-4-4-4-12 groups; every other place
                // needs a hex digit, in either case.
                boolean hyphen = i == 8 || i == 13 || i == 18 || i == 23;
                if (hyphen ? c != '-' : Character.digit(c, 16) < 0)
                {
                    return false;
                }
            }
            return true;
        }
        // Here the 32 digits have no hyphens. A form missing one hyphen is 35 long and fails.
        if (s.length() == 32)
        {
            for (int i = 0; i < 32; i++)
            {
                if (Character.digit(s.charAt(i), 16) < 0)
                {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
