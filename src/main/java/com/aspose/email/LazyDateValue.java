package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.exceptions.FormatException;

class LazyDateValue {
    public LazyDateValue() {
    }

    LazyDateValue(String value) {
        this.value = value;
    }

    private String value;
    private DateTime parsedDate = new DateTime();
    private boolean parsed;
    // the offset from UTC that the date is written with
    private final TimeSpan zoneOffset = new TimeSpan();

    public final DateTime getDateTime() {
        if (DateTime.op_Equality(this.parsedDate, DateTime.MinValue) && !this.parsed) {
            this.parse();
        }
        return this.parsedDate;
    }

    final DateTime getDate() {
        return getDateTime();
    }

    final void setDate(DateTime date) {
        setDateTime(date);
    }

    /**
     * Sets the date; the header text is written anew from it and the offset.
     */
    final void setDateTime(DateTime date) {
        date.CloneTo(this.parsedDate);
        this.parsed = true;
        this.value = MailMessageHelper.formatDate(this.parsedDate, this.zoneOffset);
    }

    /**
     * Gets the offset from UTC that the date is written with.
     */
    final TimeSpan getTimeSpan() {
        getDateTime();
        return this.zoneOffset;
    }

    /**
     * Sets the offset from UTC that the date is written with; the header text is written anew when a date is set.
     */
    final void setTimeSpan(TimeSpan offset) {
        getDateTime();
        offset.CloneTo(this.zoneOffset);
        if (DateTime.op_Inequality(this.parsedDate, DateTime.MinValue)) {
            this.value = MailMessageHelper.formatDate(this.parsedDate, this.zoneOffset);
        }
    }

    @Override
    public String toString() {
        return this.value;
    }

    private void parse() {
        this.parsed = true;
        if (StringHelper.isNullOrEmpty(this.value)) {
            return;
        }
        String words[] = StringHelper.split(this.value, new char[] {});
        TimeSpan offset = new TimeSpan();
        if (words.length > 0)
            try {
                String lastWord = words[words.length - 1];
                TimeSpan offsetTmp[] = new TimeSpan[] { offset };
                DateParser.parseDate(StringHelper.trim(lastWord, new char[] {}), offsetTmp).CloneTo(this.parsedDate);
                offsetTmp[0].CloneTo(offset);
                offset.CloneTo(this.zoneOffset);
            } catch (FormatException ignore) {
            }
    }
}
