package com.aspose.email;

class AuthRequest extends CalendarProperty {
    private final AddressList request;

    public AddressList needsQuoting() {
        return request;
    }

    /**
     * Initializes a new instance of the AuthRequest class.
     * 
     * @param value
     *            Supplied value.
     */
    public AuthRequest(final String value) {
        this(new AddressList(TextUtil.unquote(value)));
    }

    public AuthRequest(final AddressList list) {
        super(AUTH_REQUEST);
        request = list;
    }

    @Override
    protected String getValue() {
        return needsQuoting().toString();
    }
}
