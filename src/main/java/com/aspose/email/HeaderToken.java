/*
 * Node of a parsed header tree: either a leaf carrying text or a branch carrying child tokens,
 * each tagged with an int type. toString renders recursively. It picks a format string by type (2
 * through 5, or a default) and fills it with the text, or with the concatenated renderings of the
 * children when the text is null or empty, or with an empty string when there is neither.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.collections.generic.List;

final class HeaderToken {
    private int type;
    private String text;
    private List<HeaderToken> children;

    public HeaderToken(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public HeaderToken(int type, List<HeaderToken> children) {
        this.type = type;
        this.children = children;
    }

    public final int getType() {
        return type;
    }

    public final String getText() {
        return text;
    }

    /**
     * Package-level aliases that return the same values as getType and getText.
     */
    final int type() {
        return getType();
    }

    final String text() {
        return getText();
    }

    public final List<HeaderToken> getChildren() {
        return children;
    }

    @Override
    public String toString() {
        String formatStr;
        switch (getType()) {
        case 2:
            formatStr = ByteStrings.decode(new byte[] {});
            break;
        case 3:
            formatStr = ByteStrings.decode(new byte[] {});
            break;
        case 4:
            formatStr = ByteStrings.decode(new byte[] {});
            break;
        case 5:
            formatStr = ByteStrings.decode(new byte[] {});
            break;
        default:
            formatStr = ByteStrings.decode(new byte[] {});
            break;
        }

        // Text takes precedence: a token with both text and children renders only its text.
        if (StringHelper.isNullOrEmpty(getText())) {
            if ((getChildren() != null) && (getChildren().size() != 0)) {
                TextBuilder childrenText = new TextBuilder();
                for (HeaderToken child : getChildren()) {
                    childrenText.append(child.toString());
                }
                return StringHelper.format(formatStr, childrenText.toString());
            } else {
                return StringHelper.format(formatStr, StringHelper.empty);
            }
        } else {
            return StringHelper.format(formatStr, getText());
        }
    }
}
