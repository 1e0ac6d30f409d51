package com.aspose.email;

/**
 * The expiry line of a calendar component: the date and time after which it is no longer valid.
 */
class ExpiryProperty extends DateValueProperty {
    /**
     * Both constructors name the line with this constant.
     */
    private static final String EXPIRY_NAME = ResourceStringDecoder.decode(new byte[] {});

    public ExpiryProperty() {
        super(EXPIRY_NAME);
    }

    /**
     * Creates the line and sets its value through setValue.
     */
    public ExpiryProperty(DateTimeProperty value) {
        super(EXPIRY_NAME);
        setValue(value);
    }
}
