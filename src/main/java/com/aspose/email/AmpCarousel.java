/*
 * Carousel component that holds an ordered list of images and renders them. The constructor stores
 * the given size in the shared attributes; toAmpHtml writes the tag with those attributes, a
 * default 480 by 120 size wherever a dimension is zero, and the carousel type name in lowercase,
 * then each image's AMP markup trimmed and indented by a tab on its own line, then a closing line.
 * toHtml lists each image's plain HTML on its own line.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.List;

/// 
/// AMP component that displays several Images in a carousel.
///
public class AmpCarousel extends AmpComponent {
    private final List<AmpImage> images;
    /**
     * Used only when the matching attribute is zero: new AmpCarousel(0, 300) gets width 480
     * appended, while height 300 comes from the attributes fragment.
     */
    private int defaultWidth = 480;
    private int defaultHeight = 120;

    public AmpCarousel(int width, int height) {
        this.images = new List<AmpImage>();
        this.getAttributes().setWidth(width);
        this.getAttributes().setHeight(height);
    }

    ///
    /// Specifies the carousel type.
    ///
    private int type;

    public final int getType() {
        return type;
    }

    public final void setType(int value) {
        type = value;
    }

    public final java.util.List<AmpImage> getImages() {
        return List.toJava(getImageList());
    }

    List<AmpImage> getImageList() {
        return this.images;
    }

    @Override
    public String getRequiredScript() {
        return ResourceStringDecoder.decode(new byte[]{});
    }

    @Override
    public String toAmpHtml() {
        TextBuilder sb = new TextBuilder(ResourceStringDecoder.decode(new byte[]{}));
        sb.appendLine(getAttributes().toAmpHtml());
        if (getAttributes().getWidth() == 0) {
            sb.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{defaultWidth}));
        }
        if (getAttributes().getHeight() == 0) {
            sb.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{defaultHeight}));
        }

        // The type is always written, including the default 0, as its CarouselType name in
        // lowercase.
        sb.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{StringHelper.toLower(EnumExtensions.toString(CarouselType.class, type))}));
        sb.appendLine(">");

        for (AmpImage image : images) {
            // Each image's markup is trimmed and prefixed with a tab so that it sits as one
            // indented line inside the carousel tag.
            sb.appendLine(StringHelper.concat(new Object[]{'\t', StringHelper.trim(image.toAmpHtml(), new char[0])}));
        }

        sb.appendLine(ResourceStringDecoder.decode(new byte[]{}));
        return sb.toString();
    }

    @Override
    public String toHtml() {
        TextBuilder sb = new TextBuilder();
        for (AmpImage image : images) {
            sb.appendLine(image.toHtml());
        }
        return sb.toString();
    }
}
