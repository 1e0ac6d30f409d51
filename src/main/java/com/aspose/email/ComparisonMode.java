package com.aspose.email;

/**
 * String comparison modes, by their .NET StringComparison codes.
 */
final class ComparisonMode
{
    private ComparisonMode()
    {
    }

    /**
     * The default mode: ordinal, case-sensitive (code 4), as StringHelper.areEqual(x, y) compares.
     */
    static short defaultMode()
    {
        // Code 4 compares UTF-16 units one by one, with no culture rules and no case folding.
        return 4;
    }
}
