package com.aspose.email;

import com.aspose.email.system.io.Stream;

/**
 * Reads only the headers of a MIME message.
 */
class MessageHeaderReader {
    private final HeaderCollection headers;

    MessageHeaderReader(Stream stream) {
        MessageParser parser = new MessageParser(stream);
        try {
            headers = parser.readHeaders();
        } finally {
            parser.dispose();
        }
    }

    final HeaderCollection getHeaders() {
        return headers;
    }
}
