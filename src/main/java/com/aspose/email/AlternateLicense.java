package com.aspose.email;

/**
 * The state of a licence set by other means than a licence file. This package has no such
 * source, so the state stays 0 (not licensed).
 */
final class AlternateLicense
{
    private AlternateLicense()
    {
    }

    static int getState()
    {
        return 0;
    }
}
