/*
 * SMTP command that builds its name, a separator, its argument and the line ending into one
 * buffer, sends it in a single write and marks itself sent. When reading the reply it accepts only
 * code 250. Any other code below 400 raises a protocol-violation SmtpException, and codes of 400
 * or more raise one carrying the code and reply text.
 */
package com.aspose.email;

class SmtpSimpleCommand extends SmtpReplyCommand {
    public SmtpSimpleCommand(ImapSession session, String command) {
        super(ByteStrings.decode(new byte[] {}), session, command);
    }

    @Override
    public void sendCommand() {
        // Form the command string
        ByteWriter writer = new ByteWriter();
        writer.appendString(getCommandName());
        writer.appendString(ByteStrings.decode(new byte[] {}));
        writer.appendString(getArgument());
        writer.appendString(lineEnding);

        getSession().write(writer.toByteArray());

        setCommandSent(true);
    }

    @Override
    public void readReply() {
        super.readReply();

        switch (getReplyCode()) {
        case 250:
            return;
        default:
            if (getReplyCode() < 400) {
                throw new SmtpException("The server committed a protocol violation.",
                        getReplyText());
            } else {
                throw new SmtpException(getReplyCode(), getReplyText(), true);
            }
        }
    }
}
