/*
 * Signals that a listed code page's encoding could not be built, carrying its number and display
 * name.
 */
package com.aspose.email;

class CodePageNotFoundException extends UnsupportedCodePageException {
    public CodePageNotFoundException(int code, String name) {
        super(code, name);
    }
}
