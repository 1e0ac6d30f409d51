package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

/**
 * Represents configuration for user to use UM service
 */
public class UnifiedMessagingConfiguration {

    /** Constructor   */
    UnifiedMessagingConfiguration(boolean umEnabled, String playOnPhoneDialString, boolean playOnPhoneEnabled) {
        this.umEnabled = umEnabled;
        this.playOnPhoneDialString = playOnPhoneDialString;
        this.playOnPhoneEnabled = playOnPhoneEnabled;
    }

    private boolean umEnabled;

    /**
     * Indicates is UM enabled for specified user
     * @return True is enabled
     */
    public final boolean getUMEnabled() {
        return umEnabled;
    }

    private String playOnPhoneDialString;

    /**
     * Phone number, that is used in \"phone play\" feature
     * @return Phone number (empty if not present)
     */
    public final String getPlayOnPhoneDialString() {
        return playOnPhoneDialString;
    }

    private boolean playOnPhoneEnabled;

    /**
     * True if user can use \"phone play\"
     * @return True is user can use \"phone play\"
     */
    public final boolean getPlayOnPhoneEnabled() {
        return playOnPhoneEnabled;
    }

    @Override public String toString() {
        return StringHelper.format(ByteStrings.decode(new byte[]{}),
            new Object[]{Boolean.valueOf(getUMEnabled()), Boolean.valueOf(getPlayOnPhoneEnabled()), getPlayOnPhoneDialString()}
        );
    }
}
