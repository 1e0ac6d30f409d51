/*
 * Content line whose value is a comma-separated list. setValue replaces the whole list by
 * splitting the text, and getValue joins the current list back into one string.
 */
package com.aspose.email;

class CommaSeparatedSetting extends ContentLine {
    private CommaSeparatedList list;

    public CommaSeparatedList getList() {
        return list;
    }

    public CommaSeparatedSetting() {
        super(listSettingName);
        list = new CommaSeparatedList();
    }

    public CommaSeparatedSetting(CalendarPropertyList line, String query) {
        super(listSettingName, line);
        setValue(query);
    }

    @Override
    protected void setValue(String value) {
        list = new CommaSeparatedList(value);
    }

    @Override
    protected String getValue() {
        return getList().toString();
    }
}
