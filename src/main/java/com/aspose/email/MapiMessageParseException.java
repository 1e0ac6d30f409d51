package com.aspose.email;

/**
 * Thrown when the property stream of a MAPI message is shorter than its entries say.
 */
class MapiMessageParseException extends AsposeException {

    MapiMessageParseException() {
    }

    /**
     * The text is passed unchanged to the base exception.
     */
    MapiMessageParseException(String message) {
        super(message);
    }
}
