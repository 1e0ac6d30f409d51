package com.aspose.email;

/// Thrown when a code page has no encoding; the message tells the code page and, when known, its name.
class UnsupportedCodePageException extends AsposeException {
    public UnsupportedCodePageException(int codePage) {
        this(codePage, null);
    }

    public UnsupportedCodePageException(int codePage, String name) {
        // For example, 1252 with "windows-1252" gives "Code page 1252 (windows-1252) is not
        // supported."
        super(name == null ? "Code page " + codePage + " is not supported."
                : "Code page " + codePage + " (" + name + ") is not supported.");
    }
}
