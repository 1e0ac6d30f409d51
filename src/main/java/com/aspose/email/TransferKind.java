/*
 * A calendar property that holds one string value, unquoted with TextUtil.unquote when constructed
 * and returned unchanged by getValue. Five shared instances are created when the class loads, all
 * using the same property keyword in the base.
 */
package com.aspose.email;

class TransferKind extends CalendarProperty {
    private final String value;
    public static final TransferKind kindOne = new TransferKind(ByteStrings.decode(new byte[]{}));
    public static final TransferKind kindTwo = new TransferKind(ByteStrings.decode(new byte[]{}));
    public static final TransferKind kindThree = new TransferKind(ByteStrings.decode(new byte[]{}));
    public static final TransferKind kindFour = new TransferKind(ByteStrings.decode(new byte[]{}));
    public static final TransferKind kindFive = new TransferKind(ByteStrings.decode(new byte[]{}));

    /**
     * value is final and set only here, so an instance never changes after construction.
     */
    public TransferKind(String value) {
        super(CalendarProperty.propertyKeywordSeven);
        this.value = TextUtil.unquote(value);
    }

    @Override
    protected String getValue() {
        return this.value;
    }
}
