package com.aspose.email;

/**
 * The RTF font character set (\fcharset) that stands for a Windows code page.
 */
final class CharsetMap
{
    private CharsetMap()
    {
    }

    // 0 (ANSI) for 1252 and for code pages without a character set of their own
    static int fromCodePage(int codePage)
    {
        // For example, 1251 gives 204. 437 and 850 share 255, and any page not listed falls to 0,
        // so 0 alone does not show whether the page was known.
        switch (codePage)
        {
            case 42:
                return 2;
            case 437:
            case 850:
                return 255;
            case 874:
                return 222;
            case 932:
                return 128;
            case 936:
                return 134;
            case 949:
                return 129;
            case 950:
                return 136;
            case 1250:
                return 238;
            case 1251:
                return 204;
            case 1253:
                return 161;
            case 1254:
                return 162;
            case 1255:
                return 177;
            case 1256:
                return 178;
            case 1257:
                return 186;
            case 1258:
                return 163;
            case 1361:
                return 130;
            case 10000:
                return 77;
            default:
                return 0;
        }
    }
}
