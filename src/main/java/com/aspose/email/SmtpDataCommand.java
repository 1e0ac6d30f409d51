/*
 * Runs the SMTP DATA exchange as a small state machine on the shared signal. State 0 turns into 1
 * on the first advance. In state 1 sendData sends the command line and receiveResponse expects
 * 354. In state 2 sendData sends the body and the lone-dot terminator, and receiveResponse expects
 * 250, ending in state 3. The body comes either from raw prefix bytes or from a stream, depending
 * on the constructor.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;

class SmtpDataCommand extends SmtpReplyCommand {
    private Stream bodyStream;
    /**
     * Volatile so that a state change made on one thread is seen by the others.
     */
    private volatile int state;
    private volatile byte[] prefix;

    public SmtpDataCommand(ImapSession session, byte[] prefix) {
        super(ByteStrings.decode(new byte[]{}),
                session
                );
        this.state = 0;
        this.prefix = prefix;
    }

    public SmtpDataCommand(ImapSession session, Stream bodyStream) {
        super(ByteStrings.decode(new byte[]{}),
                session
                );
        this.state = 0;
        this.bodyStream = bodyStream;
    }

    @Override
    public void advance() {
        // Blocks until the signal is set. Only state 0 resets the signal again, after moving to
        // state 1.
        this.signal.waitOne();
        switch (this.state) {
            case 1: {
                this.receiveResponse();
                break;
            }
            case 0: {
                this.state = 1;
                this.signal.reset();
                break;
            }
            case 2: {
                break;
            }
            default: {
                throw new SmtpException("Unexpected error arisen while operation executing");
            }
        }
    }

    @Override
    public void sendData() {
        ByteWriter buffer = new ByteWriter();
        switch (this.state) {
            case 2: {
                // The body stream, when present, goes out before the buffer. The buffer holds the
                // prefix bytes, if any, then the CRLF "." CRLF ending.
                if (this.prefix != null) {
                    buffer.appendBytes(this.prefix);
                }
                buffer.appendString(this.lineEnding);
                buffer.appendChar('.');
                buffer.appendString(this.lineEnding);
                // The command is marked completed before either send happens.
                this.setCompleted(true);
                if (this.bodyStream != null) {
                    this.getTransport().sendStream(this.bodyStream);
                }
                this.getTransport().send(buffer.toByteArray());
                break;
            }
            case 1: {
                buffer.appendString(this.getCommandText());
                buffer.appendString(this.lineEnding);
                this.getTransport().send(buffer.toByteArray());
                break;
            }
            default: {
                throw new SmtpException("Unexpected error arisen while operation executing");
            }
        }
    }

    @Override
    public void receiveResponse() {
        super.receiveResponse();
        switch (this.state) {
            case 1: {
                // The state advances before the reply code is checked, so a failed reply still
                // leaves the command in the next state.
                this.state = 2;
                switch (this.getReplyCode()) {
                    case 354: {
                        return;
                    }
                    default: {
                        // Codes below 400 other than the expected one count as a protocol
                        // violation; codes of 400 and above raise an exception that carries the
                        // server's code and text.
                        if (this.getReplyCode() < 400) {
                            throw new SmtpException("The server committed a protocol violation.", this.getReplyText());
                        }
                        throw new SmtpException(this.getReplyCode(), this.getReplyText(), true);
                    }
                }
            }
            case 2: {
                // After the body is sent, only 250 is accepted.
                this.state = 3;
                switch (this.getReplyCode()) {
                    case 250: {
                        return;
                    }
                    default: {
                        if (this.getReplyCode() < 400) {
                            throw new SmtpException("The server committed a protocol violation.", this.getReplyText());
                        }
                        throw new SmtpException(this.getReplyCode(), this.getReplyText(), true);
                    }
                }
            }
            default: {
                throw new SmtpException("Unexpected error arisen while operation executing");
            }
        }
    }
}
