/*
 * Turns the text of a calendar exception-date line into a list of dates and writes the list back
 * as text. setValue always starts from a fresh list, and getValue joins the list in its own order.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.b.StringHelper;

/**
 * The exception date line of a calendar component: the dates on which a recurring component does not occur,
 * separated by commas.
 */
class ExceptionDateProperty extends ContentLine {
    private static final String EXCEPTION_DATE_NAME = ResourceStringDecoder.decode(new byte[] {});

    /**
     * Never null: both constructors and setValue put a list here.
     */
    private ExceptionDateList dates = new ExceptionDateList();

    public ExceptionDateProperty() {
        super(EXCEPTION_DATE_NAME);
    }

    public ExceptionDateProperty(ExceptionDateList dates) {
        super(EXCEPTION_DATE_NAME);
        this.dates = dates == null ? new ExceptionDateList() : dates;
    }

    /**
     * Gets the dates.
     */
    public final ExceptionDateList getDates() {
        return dates;
    }

    @Override
    protected void setValue(String value) {
        // The old dates are dropped before parsing, so a null or empty value leaves an empty list
        // rather than the previous one.
        dates = new ExceptionDateList();
        if (StringHelper.isNullOrEmpty(value)) {
            return;
        }

        // Empty parts are skipped, so "a, ,b" gives two dates.
        for (String part : StringHelper.split(value, ',')) {
            String text = StringHelper.trim(part);
            if (text.length() != 0) {
                dates.addItem(new DateTimeProperty(text));
            }
        }
    }

    @Override
    protected String getValue() {
        // An empty list yields "", and one date yields its text with no comma.
        TextBuilder sb = new TextBuilder();
        for (int i = 0; i < dates.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(dates.get_Item(i).toString());
        }
        return sb.toString();
    }
}
