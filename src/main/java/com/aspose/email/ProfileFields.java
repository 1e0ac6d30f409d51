/*
 * Reads the name parts of a profile (title, given name, surname, middle name, suffix and nickname)
 * from a PropertyReader. parse pulls tokens until the reader reaches the end element and looks up
 * the name of each token of type 1 in FIELD_TAGS. The position found picks which setter receives
 * the next string value. Instances come only from parse, since the constructor is private.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.ExtensionTable;

final class ProfileFields {
    private String givenName;
    private String surname;
    private String middleName;
    private String suffix;
    private String nickname;
    private String title;

    private ProfileFields() {
    }

    static ProfileFields parse(PropertyReader reader) {
        ArgumentChecks.checkNotNull(reader, ByteStrings.decode(new byte[0]));

        ProfileFields fields = new ProfileFields();

        // The do-while reads at least one token before the end check, so the reader must stand
        // before the first field, not on the end element.
        do {
            reader.read();
            if (reader.getTokenType() == 1)
            {
                // The case numbers are positions in FIELD_TAGS, so reordering that table changes
                // which field gets each value; names at any other position are skipped.
                switch (FIELD_TAGS.indexOf(reader.getName())) {
                    case 0:
                        fields.setTitle(reader.readValue(String.class));
                        break;
                    case 1:
                        fields.setGivenName(reader.readValue(String.class));
                        break;
                    case 2:
                        fields.setSurname(reader.readValue(String.class));
                        break;
                    case 3:
                        fields.setMiddleName(reader.readValue(String.class));
                        break;
                    case 4:
                        fields.setSuffix(reader.readValue(String.class));
                        break;
                    case 5:
                        fields.setNickname(reader.readValue(String.class));
                        break;
                }
            }
        } while (!reader.isAt(10, StringConstants.endElementName));

        return fields;
    }
    final void setTitle(String value) {
        title = value;
    }

    final void setGivenName(String value) {
        givenName = value;
    }

    final void setSurname(String value) {
        this.surname = value;
    }

    final void setMiddleName(String value) {
        middleName = value;
    }

    final void setSuffix(String value) {
        suffix = value;
    }

    final void setNickname(String value) {
        nickname = value;
    }

    /**
     * The order here defines the switch in parse: entries 0 to 5 map to title, given name,
     * surname, middle name, suffix and nickname.
     */
    private static final ExtensionTable FIELD_TAGS = new ExtensionTable(
            ByteStrings.decode(new byte[0]),
            ByteStrings.decode(new byte[0]),
            ByteStrings.decode(new byte[0]),
            ByteStrings.decode(new byte[0]),
            ByteStrings.decode(new byte[0]),
            ByteStrings.decode(new byte[0])
    );
}
