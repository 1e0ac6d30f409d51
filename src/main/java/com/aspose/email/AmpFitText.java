package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.b.StringHelper;

/**
 Wraps a text whose size is scaled down to fit the content of its width and height.*/
public class AmpFitText extends AmpComponent {
    /**
     Constructor for the class.
     
     @param text Specifies the input text.*/
    public AmpFitText(String text) {
        setValue(text);
    }

    private String value;

    /**
     Gets the text of the component.
     Return the text of the component.*/
    public final String getValue() {
        return value;
    }

    /**
     Sets the text of the component.*/
    public final void setValue(String value) {
        this.value = value;
    }

    private int minFontSize;

    /**
     Gets the minimum font size.
     Return the minimum font size.*/
    public final int getMinFontSize() {
        return minFontSize;
    }

    /**
     Sets the minimum font size.*/
    public final void setMinFontSize(int value) {
        minFontSize = value;
    }

    private int maxFontSize;

    /**
     Gets the maximum font size.
     Return the maximum font size.*/
    public final int getMaxFontSize() {
        return maxFontSize;
    }

    /**
     Sets the maximum font size.*/
    public final void setMaxFontSize(int value) {
        maxFontSize = value;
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
        TextBuilder sb = new TextBuilder(ResourceStringDecoder.decode(new byte[]{}));
        sb.appendLine(getAttributes().toAmpHtml());

        if (getMaxFontSize() > 0) {
            sb.appendLine(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{Integer.valueOf(getMaxFontSize())}));
        }

        if (getMinFontSize() > 0) {
            sb.appendLine(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{Integer.valueOf(getMinFontSize())}));
        }

        sb.append(">");
        sb.append(getValue());
        sb.appendLine(ResourceStringDecoder.decode(new byte[]{}));
        return sb.toString();
    }

    /**
     Converts the component to HTML string.
     Return HTML string of the component.*/
    @Override
    public String toHtml() {
        return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getValue()});
    }
}
