package com.aspose.email;

class TypedSettings extends SettingsBase {
    public TypedSettings() {
        super(TYPED_SETTINGS);
    }

    public TypedSettings(ContentLineCollection contentLines) {
        super(TYPED_SETTINGS, contentLines);
    }
}
