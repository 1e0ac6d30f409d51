package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.lang.InternalUri;
import com.aspose.email.internal.b.StringHelper;

/**
 Image component that can be used to display an image with a better control over the layout.*/
public class AmpImage extends AmpComponent {
    /**
     Constructor for the class.
     
     @param width Image width
     @param height Image height*/
    public AmpImage(int width, int height) {
        getAttributes().setWidth(width);
        getAttributes().setHeight(height);
    }

    protected int defaultWidth = 480;
    protected int defaultHeight = 120;
    private String src;

    /**
     Gets value of URL of the image to display.
     Return the URL.*/
    public final String getSrc() {
        return src;
    }

    /**
     Sets value of URL of the image to display.*/
    public final void setSrc(String value) {
        src = value;
    }

    private String alt;

    /**
     Gets alt text of the image.
     Return alt text of the image.*/
    public final String getAlt() {
        return alt;
    }

    /**
     Sets alt text of the image.*/
    public final void setAlt(String value) {
        alt = value;
    }

    private String fallback;

    /**
     Gets the text shown when the image can not be displayed.*/
    public final String getFallback() {
        return fallback;
    }

    /**
     Sets the text shown when the image can not be displayed.*/
    public final void setFallback(String value) {
        fallback = value;
    }

    private AmpImage placeholder;

    /**
     Gets the image shown while this image is loading.*/
    public final AmpImage getPlaceholder() {
        return placeholder;
    }

    /**
     Sets the image shown while this image is loading.*/
    public final void setPlaceholder(AmpImage value) {
        placeholder = value;
    }

    /**
     Indicates if the image is valid or not.
     Return true if valid, otherwise false.*/
    public final boolean isValid() {
        return !StringHelper.isNullOrEmpty(getSrc()) && InternalUri.isValidUri(getSrc(), 1)
                && StringHelper.contains(getSrc(), ResourceStringDecoder.decode(new byte[]{}));
    }

    /**
     Determines the required scripts for the amp component in the message body.
     Return the required scripts.*/
    @Override
    public String getRequiredScript() {
        return StringHelper.EMPTY;
    }

    /**
     Converts the component to the AMP HTML string.
     Return AMP HTML string of the component.*/
    @Override
    public String toAmpHtml() {
        TextBuilder sb = new TextBuilder(ResourceStringDecoder.decode(new byte[]{}));
        sb.append(getAttributes().toAmpHtml());

        if (getAttributes().getWidth() == 0) {
            sb.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{Integer.valueOf(defaultWidth)}));
        }

        if (getAttributes().getHeight() == 0) {
            sb.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{Integer.valueOf(defaultHeight)}));
        }

        if (!StringHelper.isNullOrEmpty(getSrc())) {
            sb.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getSrc()}));
        }

        if (!StringHelper.isNullOrEmpty(getAlt())) {
            sb.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getAlt()}));
        }

        sb.appendLine(">");

        if (!StringHelper.isNullOrEmpty(getFallback())) {
            sb.appendLine(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{getFallback()}));
        }

        if (getPlaceholder() != null) {
            sb.appendLine(getPlaceholder().toAmpHtml());
        }

        if (isValid()) {
            sb.appendLine(ResourceStringDecoder.decode(new byte[]{}));
        } else {
            sb.append(ResourceStringDecoder.decode(new byte[]{}));
            return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{sb.toString()});
        }

        return sb.toString();
    }

    /**
     Converts the component to HTML string.
     Return HTML string of the component.*/
    @Override
    public String toHtml() {
        String src = StringHelper.isNullOrEmpty(getSrc()) ? StringHelper.EMPTY
                : StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getSrc()});
        String alt = StringHelper.isNullOrEmpty(getAlt()) ? StringHelper.EMPTY
                : StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getAlt()});
        return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                new Object[]{src, alt, getAttributes().toHtml()});
    }
}
