package com.aspose.email;

/**
 * The code page tables' name for a character set; the character set itself is CodePageInfo
 * (the tables have a nested record of that name).
 */
class CharsetInfo extends CodePageInfo
{
    CharsetInfo(int codePage, String name)
    {
        super(codePage, name);
    }

    final String getName()
    {
        // The name is the display name of the code page.
        return getDisplayName();
    }

    // looks the encoding of the code page up once
    final void initialize()
    {
        // The result is not used here.
        isAvailable();
    }
}
