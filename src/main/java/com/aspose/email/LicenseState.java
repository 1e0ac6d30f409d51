package com.aspose.email;

/**
 * The licence state of a message, as the evaluation notice asks for it. No licence can be
 * verified in this package, so the state is always the unlicensed one: the evaluation notice
 * stays on, and no metered licence is in force.
 */
final class LicenseState
{
    /** The state of an unlicensed product: the evaluation notice applies. */
    static final int UNLICENSED = 0;

    LicenseState()
    {
    }

    /**
     * Gets the licence state for the notice: always <see cref="UNLICENSED"/>, with no notice data.
     * @param state The state object of the message.
     * @param data Receives the notice data of the licence: none.
     */
    static int check(LicenseState state, byte[][] data)
    {
        // The caller must pass an array with at least one slot. Slot 0 is cleared, so no notice
        // data from an earlier call is left behind.
        data[0] = null;
        return UNLICENSED;
    }

    /** Whether a metered licence is in force: never. */
    static boolean isActive()
    {
        return MeteredLicenseState.isActive();
    }

    /** Whether a metered licence is in force: never. */
    static boolean isMetered()
    {
        // This answers the same as isActive; both ask MeteredLicenseState.
        return MeteredLicenseState.isActive();
    }
}
