/*
 * A ContentLine named by textConst19 that keeps its value in its own m_Value field through the
 * setValue and getValue overrides. PRIMARY and SECONDARY are shared prebuilt instances.
 */
package com.aspose.email;

class HeaderParameter extends ContentLine {
    public static final HeaderParameter PRIMARY = new HeaderParameter(StringDecoder.decode(new byte[]{}));
    public static final HeaderParameter SECONDARY = new HeaderParameter(StringDecoder.decode(new byte[]{}));

    public HeaderParameter() {
        super(textConst19);
    }

    public HeaderParameter(String name) {
        super(textConst19);
        m_Value = name;
    }

    public HeaderParameter(CalendarPropertyList parameters, String value) {
        super(textConst19, parameters);
        m_Value = value;
    }

    private String m_Value;

    @Override
    protected void setValue(String value) {
        m_Value = value;
    }

    @Override
    protected String getValue() {
        return m_Value;
    }
}
