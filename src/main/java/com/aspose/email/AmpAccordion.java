/*
 * Builds an accordion component from an ordered list of sections and renders it two ways.
 * toAmpHtml writes an opening tag with optional fragments for the two boolean settings and the
 * shared attributes, then each section's AMP markup in list order, then a closing line; toHtml
 * concatenates only the sections' plain HTML, leaving out the flags and attributes.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.collections.generic.List;

/// 
/// AMP component to form an accordion used to show sections of content.
///
public class AmpAccordion extends AmpComponent {
    private final List<Section> sections;

    public AmpAccordion() {
        this.sections = new List<Section>();
    }

    /**
     * Public accessor built with List.toJava over the internal list; package code uses
     * getSectionList for the internal list, which both renderers iterate.
     */
    public final java.util.List<Section> getSections() {
        return List.toJava(getSectionList());
    }

    List<Section> getSectionList() {
        return this.sections;
    }

    private boolean disableSessionStates;

    public final boolean getDisableSessionStates() {
        return disableSessionStates;
    }

    public final void setDisableSessionStates(boolean value) {
        disableSessionStates = value;
    }

    private boolean expandSingleSection;

    public final boolean getExpandSingleSection() {
        return expandSingleSection;
    }

    public final void setExpandSingleSection(boolean value) {
        expandSingleSection = value;
    }

    @Override
    public String getRequiredScript() {
        return ResourceStringDecoder.decode(new byte[]{});
    }

    @Override
    public String toAmpHtml() {
        TextBuilder sb = new TextBuilder(ResourceStringDecoder.decode(new byte[]{}));
        // Each flag adds its fragment only when true and the empty string otherwise, so with
        // default settings the tag holds only the attribute fragments.
        sb.append(getDisableSessionStates() ? ResourceStringDecoder.decode(new byte[]{}) : StringHelper.EMPTY);
        sb.append(getExpandSingleSection() ? ResourceStringDecoder.decode(new byte[]{}) : StringHelper.EMPTY);
        sb.append(getAttributes().toAmpHtml());
        // The closing angle bracket ends the opening tag, and the line break puts the first
        // section on its own line.
        sb.appendLine(">");

        for (Section section : sections) {
            sb.append(section.toAmpHtml());
        }
        sb.appendLine(ResourceStringDecoder.decode(new byte[]{}));
        return sb.toString();
    }

    @Override
    public String toHtml() {
        TextBuilder sb = new TextBuilder();
        for (Section section : sections) {
            sb.append(section.toHtml());
        }
        return sb.toString();
    }
}
