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

    public final DateTime getDateTime() {
        if (DateTime.op_Equality(this.parsedDate, DateTime.MinValue) && !this.parsed) {
            this.parse();
        }
        return this.parsedDate;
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
                DateParser.parse(StringHelper.trim(lastWord, new char[] {}), offsetTmp).CloneTo(this.parsedDate);
                offsetTmp[0].CloneTo(offset);
            } catch (FormatException ignore) {
            }
    }
}
