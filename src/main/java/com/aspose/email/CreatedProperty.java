package com.aspose.email;

/**
 * The creation line of a calendar component: the UTC date and time it was created at.
 */
class CreatedProperty extends UtcDateTimeProperty {
    /**
     * Shared by both constructors, so every instance carries the same name.
     */
    private static final String CREATED_NAME = ResourceStringDecoder.decode(new byte[] {});

    public CreatedProperty() {
        super(CREATED_NAME);
    }

    public CreatedProperty(DateTimeProperty value) {
        super(CREATED_NAME);
        setUtcValue(value);
    }
}
