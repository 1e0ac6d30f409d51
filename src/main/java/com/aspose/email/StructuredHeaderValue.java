package com.aspose.email;

/// The value of a structured header that is kept as written; its text is given back unchanged.
class StructuredHeaderValue {
    private final String value;

    StructuredHeaderValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Returns the value as given, null included.
        return this.value;
    }
}
