/*
 * Animated-image component that adds an attribution text to the image component. toAmpHtml builds
 * the opening tag from the shared attributes, appends a default width or height only where that
 * attribute is zero, then src, alt and attribution when non-empty, closes the tag, and follows it
 * with an optional fallback line and placeholder markup. Validity then decides whether the text is
 * finished with a normal closing line or given a different ending and wrapped in another format
 * template.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.b.StringHelper;

/// 
/// An “Animated image” component.
///
public class AmpAnim extends AmpImage {
    /**
     * The given size goes to the image base constructor; toAmpHtml later reads it back through
     * getAttributes.
     */
    public AmpAnim(int width, int height) {
        super(width, height);
    }

    ///
    /// Indicates the attribution of the source of the image file.   
    ///
    private String attribution;

    public final String getAttribution() {
        return attribution;
    }

    public final void setAttribution(String value) {
        attribution = value;
    }

    @Override
    public String getRequiredScript() {
        return ResourceStringDecoder.decode(new byte[]{});
    }

    @Override
    public String toAmpHtml() {
        TextBuilder sb = new TextBuilder(ResourceStringDecoder.decode(new byte[]{}));
        sb.append(getAttributes().toAmpHtml());
        // A zero dimension counts as unset, so the inherited default is written instead; with
        // width 0 and height 200 only the default width is appended, while the attributes fragment
        // already supplies the height.
        if (getAttributes().getWidth() == 0) {
            sb.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{defaultWidth}));
        }
        if (getAttributes().getHeight() == 0) {
            sb.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{defaultHeight}));
        }

        if (!StringHelper.isNullOrEmpty(getSrc())) {
            sb.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getSrc()}));
        }
        if (!StringHelper.isNullOrEmpty(getAlt())) {
            sb.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getAlt()}));
        }

        if (!StringHelper.isNullOrEmpty(getAttribution())) {
            sb.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getAttribution()}));
        }
        sb.appendLine(">");
        if (!StringHelper.isNullOrEmpty(getFallback())) {
            sb.appendLine(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{getFallback()}));
        }
        // The placeholder is written after the tag closes, as child content of the component.
        if (getPlaceholder() != null) {
            sb.append(getPlaceholder().toAmpHtml());
        }

        // An invalid component gets a different trailer, and the whole text is then passed through
        // a further format string instead of being returned as built.
        if (isValid()) {
            sb.appendLine(ResourceStringDecoder.decode(new byte[]{}));
            return sb.toString();
        } else {
            sb.append(ResourceStringDecoder.decode(new byte[]{}));
            return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{sb.toString()});
        }
    }
}
