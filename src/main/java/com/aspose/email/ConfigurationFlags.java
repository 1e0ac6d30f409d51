/*
 * Holds one configuration item parsed from a PropertyReader: three strings, a list of labels and
 * four boolean flags. read walks the reader one node at a time. For each node of type 1 it looks
 * up the name in tagMap to get an index from 0 to 7, and reads the matching value into the field
 * for that index. The setters and the constructor are private, so read is the only way to create
 * and fill an instance.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;

final class ConfigurationFlags {
    private String name;

    private void setName(String value) {
        name = value;
    }

    private String comment;

    private void setComment(String value) {
        comment = value;
    }

    private String text;

    private void setText(String value) {
        text = value;
    }

    /**
     * Stays null unless the item contains a label list element.
     */
    private IGenericEnumerable<String> labels;

    private void setLabels(IGenericEnumerable<String> value) {
        labels = value;
    }

    /**
     * This and the other three flags stay false when their elements are absent.
     */
    private boolean enabled;

    private void setEnabled(boolean value) {
        enabled = value;
    }

    private boolean hidden;

    private void setHidden(boolean value) {
        hidden = value;
    }

    private boolean required;

    private void setRequired(boolean value) {
        required = value;
    }

    private boolean readOnly;

    private void setReadOnly(boolean value) {
        readOnly = value;
    }

    private ConfigurationFlags() {
    }

    static ConfigurationFlags read(PropertyReader reader) {
        ArgumentChecks.validateArgument(reader, ByteStrings.decode(new byte[]{}));

        ConfigurationFlags result = new ConfigurationFlags();
        // The loop has no exit other than the end-of-item check, so the reader must reach the
        // item's closing node.
        while (true) {
            reader.read();
            if (reader.getNodeType() == 1) {
                // A name that matches no case is skipped, and reading continues with the next
                // node.
                switch (tagMap.indexOf(reader.getName())) {
                    case 0:
                        result.setName(reader.readValue(String.class));
                        break;
                    case 1:
                        result.setComment(reader.readValue(String.class));
                        break;
                    case 2:
                        result.setText(reader.readValue(String.class));
                        break;
                    case 3:
                        // After the list's opening node, each step reads one string value and
                        // advances the reader, until it reaches the list's closing node. An empty
                        // list gives an empty List, not null.
                        List<String> labels = new List<String>();
                        reader.read();
                        while (reader.isNotAt(10, StringConstants.labelListName)) {
                            labels.addItem(reader.readValue(String.class));
                            reader.read();
                        }
                        result.setLabels(labels);
                        break;
                    case 4:
                        result.setEnabled(reader.readValue(Boolean.class));
                        break;
                    case 5:
                        result.setHidden(reader.readValue(Boolean.class));
                        break;
                    case 6:
                        result.setRequired(reader.readValue(Boolean.class));
                        break;
                    case 7:
                        result.setReadOnly(reader.readValue(Boolean.class));
                        break;
                }
            }

            // The check runs after every node, including nodes just handled by the switch, so the
            // item's own closing node ends the loop.
            if (reader.isAt(10, StringConstants.configurationItemName)) {
                break;
            }
        }
        return result;
    }

    /**
     * The position of each entry sets its case number in read: 0 name, 1 comment, 2 text, 3
     * labels, 4 enabled, 5 hidden, 6 required, 7 readOnly. Reordering the entries sends values to
     * different setters.
     */
    private static final ExtensionTable tagMap =
            new ExtensionTable(ByteStrings.decode(new byte[]{}),
                    ByteStrings.decode(new byte[]{}),
                    ByteStrings.decode(new byte[]{}),
                    ByteStrings.decode(new byte[]{}),
                    ByteStrings.decode(new byte[]{}),
                    ByteStrings.decode(new byte[]{}),
                    ByteStrings.decode(new byte[]{}),
                    ByteStrings.decode(new byte[]{})
            );
}
