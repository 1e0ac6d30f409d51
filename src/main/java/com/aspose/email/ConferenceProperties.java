package com.aspose.email;

/**
 * Represents the conference related properties of a calendar.
 */
public class ConferenceProperties
{
    /**
     * Starts at 0 until it is set.
     */
    private int allowedConferenceSolutions;

    /**
     * Gets the allowed conference solution types of the calendar (a combination of {@link AllowedConferenceSolutionTypes} values).
     */
    public final int getAllowedConferenceSolutions()
    {
        return allowedConferenceSolutions;
    }

    /**
     * Sets the allowed conference solution types of the calendar (a combination of {@link AllowedConferenceSolutionTypes} values).
     */
    public final void setAllowedConferenceSolutions(int value)
    {
        // Stored unchecked, so any combination of bits is kept as given.
        allowedConferenceSolutions = value;
    }
}
