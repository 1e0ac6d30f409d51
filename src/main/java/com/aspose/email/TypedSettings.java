/*
 * A labeled property whose label is one decoded resource string shared by both constructors; the
 * second constructor also takes content lines.
 */
package com.aspose.email;

class TypedSettings extends LabeledProperty {
    private static final String TYPED_SETTINGS = ResourceStringDecoder.decode(new byte[] {});

    public TypedSettings() {
        super(TYPED_SETTINGS);
    }

    public TypedSettings(ContentLineCollection contentLines) {
        super(TYPED_SETTINGS, contentLines);
    }
}
