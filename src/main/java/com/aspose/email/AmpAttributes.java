/*
 * Holds the attribute settings shared by AMP components and turns them into markup fragments.
 * toAmpHtml appends one fragment per setting in a fixed order: the three boolean flags when true,
 * the string values when non-empty, the layout when it is a defined LayoutType value, and width
 * and height when positive. toHtml emits only the width and height fragments under the same
 * positive rule, so null, empty, false and non-positive settings produce no output at all.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.EnumExtensions;

public class AmpAttributes {
    private boolean fallback;

    public final boolean isFallback() {
        return fallback;
    }

    public final void setFallback(boolean value) {
        fallback = value;
    }

    private String heights;

    public final String getHeigths() {
        return heights;
    }

    public final void setHeigths(String value) {
        heights = value;
    }

    ///
    /// Indicates the layout type to display an element. It accepts values defined in LayoutType enum.
    ///
    private int layout;

    public final int getLayout() {
        return layout;
    }

    public final void setLayout(int value) {
        layout = value;
    }

    private String media;

    public final String getMedia() {
        return media;
    }

    public final void setMedia(String value) {
        media = value;
    }

    private boolean noloading;

    public final boolean isNoloading() {
        return noloading;
    }

    public final void setNoloading(boolean value) {
        noloading = value;
    }

    private String on;

    public final String getOn() {
        return on;
    }

    public final void setOn(String value) {
        on = value;
    }

    private boolean placeHolder;

    public final boolean isPlaceHolder() {
        return placeHolder;
    }

    public final void setPlaceHolder(boolean value) {
        placeHolder = value;
    }

    private String sizes;

    public final String getSizes() {
        return sizes;
    }

    public final void setSizes(String value) {
        sizes = value;
    }

    ///
    /// Width attribute value.
    ///
    private int width;

    public final int getWidth() {
        return width;
    }

    public final void setWidth(int value) {
        width = value;
    }

    ///  
    /// Height  attribute value.
    ///
    private int height;

    public final int getHeight() {
        return height;
    }

    public final void setHeight(int value) {
        height = value;
    }

    public String toAmpHtml() {
        TextBuilder sb = new TextBuilder();
        if (isPlaceHolder()) {
            sb.append(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (isFallback()) {
            sb.append(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (isNoloading()) {
            sb.append(ResourceStringDecoder.decode(new byte[]{}));
        }

        if (!StringHelper.isNullOrEmpty(getHeigths())) {
            sb.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getHeigths()}));
        }
        // Values that are not defined LayoutType constants are skipped rather than written;
        // defined ones are written as the constant's name converted to lowercase.
        if (com.aspose.email.system.Enum.isDefined(TypeCast.toType(LayoutType.class), layout)) {
            sb.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{StringHelper.toLower(EnumExtensions.toString(LayoutType.class, layout))}));
        }

        if (!StringHelper.isNullOrEmpty(getMedia())) {
            sb.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getMedia()}));
        }

        if (!StringHelper.isNullOrEmpty(getOn())) {
            sb.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getOn()}));
        }

        if (!StringHelper.isNullOrEmpty(getSizes())) {
            sb.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getSizes()}));
        }
        // Zero and negative sizes are omitted, which lets the carousel and animated-image
        // components detect a zero dimension and append their own defaults without producing a
        // duplicate.
        if (getWidth() > 0) {
            sb.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getWidth()}));
        }
        if (getHeight() > 0) {
            sb.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getHeight()}));
        }

        return sb.toString();
    }

    /**
     * Only the size fragments, each written when positive; width 300 with height 0 yields just the
     * width fragment.
     */
    public String toHtml() {
        TextBuilder sb = new TextBuilder();
        if (getWidth() > 0) {
            sb.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getWidth()}));
        }
        if (getHeight() > 0) {
            sb.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getHeight()}));
        }
        return sb.toString();
    }
}
