package com.aspose.email;

class PasswordRequest extends CalendarProperty {
    private final AddressList request;

    public AddressList needsQuoting() {
        return request;
    }

    /**
     * Initializes a new instance of the PasswordRequest class.
     * 
     * @param value
     *            Supplied value.
     */
    public PasswordRequest(final String value) {
        this(new AddressList(TextUtil.unquote(value)));
    }

    public PasswordRequest(final AddressList list) {
        super(PASSWORD_REQUEST);
        request = list;
    }

    @Override
    protected String getValue() {
        return needsQuoting().toString();
    }
}
