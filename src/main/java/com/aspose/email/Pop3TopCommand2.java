/*
 * Sends a TOP-style command over an ImapSession or an IConnection and turns the server's reply
 * into a MailMessage. The int constructors format msgID and count into the command text.
 * parseResponse then checks the first response line and parses the lines after it.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.b.StringHelper;

class Pop3TopCommand2 extends StreamTask {
    /**
     * volatile, so a message set by parseResponse is seen by threads that later call getMessage.
     * It stays null until a parse succeeds.
     */
    private volatile MailMessage message;

    public Pop3TopCommand2(ImapSession client, int msgID, int count) {
        this(client, StringHelper.format(StringDecoder.decode(new byte[]{}),
                new Object[]{Integer.valueOf(msgID), Integer.valueOf(count)}));
    }

    public Pop3TopCommand2(ImapSession client, String command) {
        super(StringDecoder.decode(new byte[]{}), false, client, command);
    }

    public Pop3TopCommand2(IConnection connection, int msgID, int count) {
        this(connection, StringHelper.format(StringDecoder.decode(new byte[]{}),
                new Object[]{Integer.valueOf(msgID), Integer.valueOf(count)}));
    }

    public Pop3TopCommand2(IConnection connection, String command) {
        super(StringDecoder.decode(new byte[]{}), false, connection, command);
    }

    public MailMessage getMessage() {
        return message;
    }

    @Override
    public void parseResponse() {
        if (getResponseLines() != null && getResponseLines().length != 0) {
            // At least two lines are required and the first must carry code 1, so a single line
            // lands in the else branch even with code 1.
            if (getResponseLines().length > 1 && getResponseLines()[0].getCode() == 1) {
                try {
                    TextBuilder sb = new TextBuilder();
                    for (int i = 1; i < getResponseLines().length; i++) {
                        // Line texts are appended with no separator inserted between them.
                        sb.append(getResponseLines()[i].getText());
                    }

                    this.message = MailMessage.fromStream(new ReadOnlyBufferStream(sb));
                }

                catch (RuntimeException ex) {
                    // Parse failures are wrapped so that callers see a Pop3Exception that keeps
                    // the cause.
                    throw new Pop3Exception("The server returned an invalid response to the TOP command.", ex);
                }

            } else {
                throw new Pop3Exception(StringHelper
                        .concat(new String[]{"The server returned an invalid response to the TOP command.", getResponseLines()[0].toString()}));
            }
        } else {
            throw new Pop3Exception("The server returned an invalid response to the TOP command.");
        }
    }
}
