package com.aspose.email;

/**
 * The element names of a structured postal address in a contact feed entry.
 */
final class AddressElementNames
{
    /**
     * The class only holds constants; the private constructor prevents instances. Each name is
     * decoded once, when the class loads.
     */
    private AddressElementNames()
    {
    }

    static final String STREET = ByteStrings.decode(new byte[]{});
    static final String POST_OFFICE_BOX = ByteStrings.decode(new byte[]{});
    static final String CITY = ByteStrings.decode(new byte[]{});
    static final String STATE_OR_PROVINCE = ByteStrings.decode(new byte[]{});
    static final String POSTAL_CODE = ByteStrings.decode(new byte[]{});
    static final String COUNTRY = ByteStrings.decode(new byte[]{});
    static final String ADDRESS = ByteStrings.decode(new byte[]{});
}
