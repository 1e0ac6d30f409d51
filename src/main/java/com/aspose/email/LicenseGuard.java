package com.aspose.email;

/**
 * Guards the licence check. This package can verify no licence, so the guard always reports a
 * violation and a licence that is set is refused.
 */
final class LicenseGuard
{
    private LicenseGuard()
    {
    }

    /** The number of violations found: always one. */
    static int getViolationCount()
    {
        // This is fixed at one, so a caller that waits for zero violations never passes.
        return 1;
    }
}
