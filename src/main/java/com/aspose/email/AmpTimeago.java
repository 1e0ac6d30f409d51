package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.m.CodePageFactory;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.system.DateTime;

import java.util.Date;

/**
 Wraps a date time value to be rendered as timeago in the HTML body.*/
public class AmpTimeago extends AmpComponent {
    /**
     Constructor for the class.
     
     @param dateTime Date time value.*/
    public AmpTimeago(Date dateTime) {
        this(DateTime.fromJava(dateTime));
    }

    AmpTimeago(DateTime dateTime) {
        setDateTimeValue(dateTime.Clone());
    }

    /**
     Constructor for the class.
     
     @param dateTime Date time value
     @param width Width
     @param height Height*/
    public AmpTimeago(Date dateTime, int width, int height) {
        this(DateTime.fromJava(dateTime), width, height);
    }

    AmpTimeago(DateTime dateTime, int width, int height) {
        setDateTimeValue(dateTime.Clone());
        getAttributes().setWidth(width);
        getAttributes().setHeight(height);
    }

    /**
     Gets the date time value.
     Return the date time value.*/
    public final Date getDateTime() {
        return DateTime.toJava(getDateTimeValue());
    }

    DateTime getDateTimeValue() {
        return dateTime.Clone();
    }

    /**
     Sets the date time value.*/
    public final void setDateTime(Date value) {
        setDateTimeValue(DateTime.fromJava(value));
    }

    void setDateTimeValue(DateTime value) {
        dateTime = value.Clone();
    }

    private DateTime dateTime = new DateTime();
    private String locale;

    /**
     Gets the locale name for date time.
     Return the locale name for date time.*/
    public final String getLocale() {
        return locale;
    }

    /**
     Sets the locale name for date time.*/
    public final void setLocale(String value) {
        locale = value;
    }

    private int cutoff;

    /**
     Gets the upper limit, in days, to display datetime.
     Return the limit, in days.*/
    public final int getCutoff() {
        return cutoff;
    }

    /**
     Sets the upper limit, in days, to display datetime.*/
    public final void setCutoff(int value) {
        cutoff = value;
    }

    /**
     Determines the required scripts for the amp component in the message body.
     Return the required scripts.*/
    @Override
    public String getRequiredScript() {
        return ResourceStringDecoder.decode(new byte[]{});
    }

    /**
     Converts the component to the AMP HTML string.
     Return AMP HTML string of the component.*/
    @Override
    public String toAmpHtml() {
        if (DateTime.op_Inequality(getDateTimeValue(), DateTime.MinValue)) {
            TextBuilder sb = new TextBuilder(ResourceStringDecoder.decode(new byte[]{}));
            sb.appendLine(getAttributes().toAmpHtml());

            sb.appendLine(getDateTimeValue().toUniversalTime()
                    .toString(ResourceStringDecoder.decode(new byte[]{})));

            if (!StringHelper.isNullOrEmpty(getLocale())) {
                sb.appendLine(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                        new Object[]{getLocale()}));
            }

            if (getCutoff() > 0) {
                sb.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                        new Object[]{Integer.valueOf(getCutoff())}));
            }

            sb.append(">");
            sb.append(formatDateTime());
            sb.appendLine(ResourceStringDecoder.decode(new byte[]{}));
            return sb.toString();
        }

        return StringHelper.EMPTY;
    }

    /**
     Converts the component to HTML string.
     Return HTML string of the component.*/
    @Override
    public String toHtml() {
        return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{formatDateTime()});
    }

    private String formatDateTime() {
        CodePageFactory cultureInfo = getCultureInfo();
        return getDateTimeValue().toUniversalTime()
                .toString(ResourceStringDecoder.decode(new byte[]{}), cultureInfo);
    }

    private CodePageFactory getCultureInfo() {
        if (!StringHelper.isNullOrEmpty(getLocale())) {
            try {
                return CodePageFactory.forName(getLocale());
            } catch (RuntimeException ignored) {
                return CodePageFactory.getDefault();
            }
        }

        return CodePageFactory.getDefault();
    }
}
