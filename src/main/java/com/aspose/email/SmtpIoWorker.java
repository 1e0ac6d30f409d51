/*
 * Drives an SMTP connection with two loops over shared queues. processSend takes operations from
 * the send queue, writes them and passes any that still await a reply to the receive queue;
 * processReceive takes those commands, reads their replies through readReplies and lets them check
 * and complete. readReplies feeds transport bytes to parseReplyBytes, a resumable state machine
 * whose state, reply code and separator sit in volatile fields, so a line split across reads
 * carries on where it stopped. I/O errors and timeouts fail the current operation and dispose the
 * connection; other runtime errors fail only that operation and the loop goes on.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.b.IntMath;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.ThreadAbortException;

/// Represents the asynchronous pipeline for SMTP connection. 
/// 
/// 
/// As any other pipeline, has two major tasks, that perform the io processing.
/// One for sending the requests (server commands) and the other for receiving the replies from server.
class SmtpIoWorker extends AsyncRequestPipeline {
    /// <summary>
    /// The state of the automaton
    /// </summary>
    volatile int parseState = 0;

    /**
     * replyCode and separatorChar hold the code and separator of the line being parsed;
     * readReplies reads them when parseReplyBytes reports that a line has ended.
     */
    volatile int replyCode;
    volatile char separatorChar = 0;


    /**
     * Instantiates a pipeline.
     *
     * @param connection The connection.
     */
    public SmtpIoWorker(ImapConnectionBase connection) {
        super(connection);
    }

    /// <summary>
    /// The send cycles implementation
    /// </summary>
    @Override
    protected void processSend(Object token) {
        CancellationToken cancelToken = (CancellationToken) token;
        AsyncOperation operation = null;
        try {
            while (!isDisposed()) {
                try {
                    do {
                        // Cancellation needs both isSignaled and isCanceled. An empty queue resets
                        // sendSignal and waits at most 500 ms before polling again, so disposal or
                        // cancellation is seen within about that time even if no signal arrives.
                        if ((cancelToken.isSignaled() && cancelToken.isCanceled()) || isDisposed()) return;

                        operation = dequeueSend();
                        if (operation == null) {
                            sendSignal.reset();
                            sendSignal.waitOne(500);
                        }
                    }
                    while (operation == null);

                    do {
                        if ((cancelToken.isSignaled() && cancelToken.isCanceled())) return;

                        // the stream times out if the operation does not complete in the desired period
                        getConnection().getStream().setWriteTimeout(operation.getTimeout());

                        // prepare, send and enqueueReceive repeat until the operation reports
                        // isComplete, with checkError called after prepare and again after send.
                        // An operation already complete after prepare is never sent.
                        operation.prepare();
                        operation.checkError();
                        if (!operation.isComplete()) {
                            operation.send();
                            operation.checkError();
                            // the operation still needs a reply, so it is enqueued for receiving.
                            enqueueReceive(operation);
                        }
                    }
                    while (!operation.isComplete());

                    // When the provider's pipelining status converts to false, completion is
                    // signalled right after sending; otherwise this loop leaves it unsignalled.
                    if (!PipeliningStatus.to_Boolean(getConnection().getProvider().getPipeliningStatus())) {
                        // we signal the completion of the operation.
                        operation.signalCompletion();
                    }

                    operation = null;
                }
                catch (ThreadAbortException e) {
                    getConnection().dispose();
                    return;
                }
                catch (IOException e) {
                    // An IOException or TimeoutException completes the current operation with the
                    // error and disposes the connection; IOException ends the loop quietly, while
                    // TimeoutException is rethrown. A ThreadAbortException disposes without
                    // completing anything. Any other runtime error completes only the current
                    // operation, which is null when the failure came before one was dequeued.
                    completeRequest(operation, e);
                    getConnection().dispose();
                    return;
                }
                catch (TimeoutException e) {
                    completeRequest(operation, e);
                    getConnection().dispose();
                    throw e;
                }
                catch (RuntimeException e) {
                    completeRequest(operation, e);
                }
            }
        } finally {
            // detachSendTask runs on every exit, including a return on cancellation or a rethrown
            // timeout.
            detachSendTask();
        }

    }

    /// <summary>
    /// The receive cycles implementation
    /// </summary>
    @Override
    protected void processReceive(Object token) {
        CancellationToken cancelToken = (CancellationToken) token;

        SmtpReplyCommand command = null;
        try {
            while (!isDisposed()) {
                try {
                    do {
                        if ((cancelToken.isSignaled() && cancelToken.isCanceled()) ||
                                isDisposed()) return;

                        // The receive queue holds only what processSend passed to enqueueReceive,
                        // cast here to SmtpReplyCommand.
                        command = (SmtpReplyCommand) dequeueReceive();
                        if (command == null) {
                            receiveSignal.reset();
                            receiveSignal.waitOne(500);
                        }
                    }
                    while (command == null);

                    command.checkError();

                    // adjust read timeout on transport connection to the command needs
                    getConnection().getStream().setReadTimeout(command.getTimeout());

                    // we are waiting for the reply
                    command.setReplies(readReplies());
                    command.checkError();
                    // processReply judges the reply, and subclasses throw SmtpException for an
                    // unexpected code (SmtpOkCommand wants 250). The RuntimeException branch turns
                    // that into a failure of this command only, so the loop keeps reading for the
                    // next one.
                    command.processReply();

                    // we signal the completion of the operation.
                    command.completeReply();
                    command = null;
                }
                catch (ThreadAbortException e) {
                    getConnection().dispose();
                    return;
                }
                catch (IOException e) {
                    // The same error handling as in the send loop applies, with the command in
                    // place of the operation.
                    completeRequest(command, e);
                    getConnection().dispose();
                    return;
                }
                catch (TimeoutException e) {
                    completeRequest(command, e);
                    getConnection().dispose();
                    throw e;
                }
                catch (RuntimeException e) {
                    completeRequest(command, e);
                }
            }
        } finally {
            detachReceiveTask();
        }

    }

    /**
     * Parses the raw reply bytes of the Smtp server with a state machine.
     *
     * @param buffer       the buffer
     * @param offset       the offset
     * @param count        the count
     * @param stopAtPacket whether to stop after each reply line
     * @return the number of bytes consumed
     */
    private int parseReplyBytes(byte[] buffer, int offset, int count, boolean stopAtPacket) {
        // it's a zero byte PDU, it means the connection is closed.
        if (count == 0) {
            // readReplies passes the bytes read minus its position, so a read that returns no
            // bytes ends here as a closed connection.
            throw new IOException(StringHelper.format("Unable to read data from the transport connection: {0}.",
                    new Object[]{"The connection was closed."}));
        }

        int startOffset = offset;
        int currentOffset = offset;
        int endOffset = offset + count;

        // Parsing resumes from parseState, so a reply code, separator or line split across two
        // reads picks up where the earlier call stopped. Each exit for lack of data stores the
        // current state back.
        int currentState = parseState;
        while (currentState >= 0) {
            switch (currentState) {
                case 0:

                    // parsing reply code
                    if (currentOffset < endOffset) {
                        byte read = buffer[currentOffset++];
                        if (((int) read & 0xFF) >= (int) '0' && ((int) read & 0xFF) <= (int) '9') {
                            // The three digits build the code: for "250", state 0 gives 200, state
                            // 1 adds 50 and state 2 adds 0, giving 250. A non-digit in any of them
                            // throws FormatException.
                            replyCode = 100 * (((int) read & 0xFF) - (int) '0');
                            currentState = 1;
                        } else {
                            throw new FormatException("Smtp server returned an invalid response.");
                        }
                    } else {
                        parseState = 0;
                        currentState = -1;
                    }

                    break;

                case 1:
                    // parsing reply code

                    if (currentOffset < endOffset) {
                        byte read = buffer[currentOffset++];

                        if (((int) read & 0xFF) >= (int) '0' && ((int) read & 0xFF) <= (int) '9') {
                            replyCode += 10 * (((int) read & 0xFF) - (int) '0');
                            currentState = 2;
                        } else {
                            throw new FormatException("Smtp server returned an invalid response.");
                        }
                    } else {
                        parseState = 1;
                        currentState = -1;
                    }

                    break;
                case 2:
                    // parsing reply code
                    if (currentOffset < endOffset) {
                        byte read = buffer[currentOffset++];

                        if (((int) read & 0xFF) >= (int) '0' && ((int) read & 0xFF) <= (int) '9') {
                            replyCode += ((int) read & 0xFF) - (int) '0';
                            currentState = 3;
                        } else {
                            throw new FormatException("Smtp server returned an invalid response.");
                        }
                    } else {
                        parseState = 2;
                        currentState = -1;
                    }

                    break;

                case 3:
                    //parsing separator
                    if (currentOffset < endOffset) {
                        byte read = buffer[currentOffset++];
                        separatorChar = (char) ((int) read & 0xFF);

                        // A space marks the last line of a reply and leads to states 6 to 8; a
                        // hyphen marks a line with more to follow and leads to states 4 and 5.
                        // Anything else is rejected.
                        if (((int) read & 0xFF) == (int) ' ') {
                            currentState = 6;
                        } else if (((int) read & 0xFF) == (int) '-') {
                            currentState = 4;
                        } else {
                            throw new FormatException("Smtp server returned an invalid response.");
                        }
                    } else {
                        parseState = 3;
                        currentState = -1;
                    }

                    break;

                case 4:
                    // parsing until carriage return
                    boolean carriageReturn = false;
                    // The line text is not inspected; only the CR ending it is looked for.
                    while (currentOffset < endOffset) {
                        byte read = buffer[currentOffset++];
                        if (((int) read & 0xFF) == 13) {
                            currentState = 5;
                            carriageReturn = true;
                            break;
                        }
                    }

                    if (!carriageReturn) {
                        parseState = 4;
                        currentState = -1;
                    }

                    break;

                case 5:
                    // parsing newline

                    if (currentOffset < endOffset) {
                        byte read = buffer[currentOffset++];

                        if (((int) read & 0xFF) == 10) {
                            // Callers asking to stop after each line get the byte count back here,
                            // with the state set to 0; otherwise parsing loops on into the next
                            // line's code.
                            if (stopAtPacket) {
                                parseState = 0;
                                return currentOffset - startOffset;
                            } else {
                                currentState = 0;
                            }
                        } else {
                            throw new FormatException("Smtp server returned an invalid response.");
                        }
                    } else {
                        parseState = 5;
                        currentState = -1;
                    }

                    break;

                case 6:

                    // parsing until carriage return
                    carriageReturn = false;

                    while (currentOffset < endOffset) {
                        byte read = buffer[currentOffset++];

                        if (((int) read & 0xFF) == 13) {
                            currentState = 7;
                            carriageReturn = true;
                            break;
                        }
                    }

                    if (!carriageReturn) {
                        parseState = 6;
                        currentState = -1;
                    }

                    break;

                case 7:
                    // parsing newline

                    if (currentOffset < endOffset) {
                        byte read = buffer[currentOffset++];

                        if (((int) read & 0xFF) == 10) {
                            currentState = 8;
                        } else {
                            throw new FormatException("Smtp server returned an invalid response.");
                        }
                    } else {
                        parseState = 7;
                        currentState = -1;
                    }

                    break;

                case 8:
                    // completed
                    parseState = 8;
                    currentState = -1;
                    return currentOffset - startOffset;


            }
        }

        // Reached when the data ran out; the saved state lets the next call continue.
        return currentOffset - startOffset;
    }

    // the reply buffers are 32 KB
    private static final int MAX_KILOBYTES = 32;
    private static final int KILOBYTE = 1024;
    /**
     * 32 * 1024 = 32768, the size rented for both the byte buffer and the char buffer.
     */
    private static final int BLOCK32K = MAX_KILOBYTES * KILOBYTE;

    /**
     * The receive replies method. Reads the raw data from Smtp server and translates it to useful objects like
     * responses
     *
     * @return the replies read
     */
    public final SmtpReply[] readReplies() {
        // Both buffers come from the provider's pools and go back in the finally block, also when
        // reading or parsing throws.
        byte[] buffer = getConnection().getProvider().getByteArrayPool().rent(BLOCK32K);
        char[] chars = getConnection().getProvider().getCharArrayPool().rent(BLOCK32K);
        try {
            parseState = 0;
            TextBuilder stringBuilder = new TextBuilder();

            List<SmtpReply> replyList = new List<SmtpReply>();

            // number of bytes read
            int bytesRead = 0;

            // position in the read buffer
            int inputStreamReadPos = 0;

            // count of skipped prefix bytes (reply code and separator) of the current reply
            int availableDataCount = 0;

            int countToConsume = 0;

            while (true) {
                if (inputStreamReadPos == bytesRead) {
                    // try to read data from the transport
                    bytesRead = getConnection().readBytes(buffer);
                    inputStreamReadPos = 0;

                }

                // With stopAtPacket true, at most one line is consumed per call, so each pass
                // handles the bytes of a single line, or the part of it present in this read.
                countToConsume = parseReplyBytes(buffer, inputStreamReadPos, bytesRead - inputStreamReadPos, true);

                // The first four bytes of each line, the three-digit code and the separator, are
                // counted but not appended, and availableDataCount keeps that count across reads.
                // For the ten bytes of "250-SIZE" plus CR LF, 4 are skipped and 6 appended; if a
                // read ends after "25", 2 are skipped now and 2 after the next read.
                if (availableDataCount < 4) {
                    int bytesToAppend = IntMath.min(4 - availableDataCount, countToConsume);
                    availableDataCount += bytesToAppend;
                    inputStreamReadPos += bytesToAppend;
                    countToConsume -= bytesToAppend;
                    if (countToConsume == 0)
                        continue;
                }


                // Each byte becomes the char of the same value at the same index, so the text is
                // read as one byte per character.
                for (int i = inputStreamReadPos; i < inputStreamReadPos + countToConsume; i++) {
                    chars[i] = (char) (buffer[i] & 0xFF);
                }

                stringBuilder.append(chars, inputStreamReadPos, countToConsume);
                inputStreamReadPos += countToConsume;

                if (parseState == 0)
                // we extracted an replies
                {
                    // State 0 after a consumed chunk means a continuation line ended: its text
                    // minus the trailing CR LF, e.g. SIZE, becomes a reply, and the builder and
                    // skip count start over. Any state other than 0 or 8 means the line is still
                    // open, so the loop reads on.
                    availableDataCount = 0;
                    SmtpReply r = new SmtpReply(replyCode, stringBuilder.toString(0, stringBuilder.getLength() - 2), separatorChar);
                    replyList.addItem(r);
                    stringBuilder = new TextBuilder();
                    continue;
                } else if (parseState == 8)
                // the input banner was extracted, so we return it.
                {
                    // State 8 means the final line arrived; it becomes the last reply and the loop
                    // ends, returning all lines in arrival order.
                    SmtpReply r = new SmtpReply(replyCode, stringBuilder.toString(0, stringBuilder.getLength() - 2), separatorChar);
                    replyList.addItem(r);
                    // Bytes that followed the final line in this read are handed to the
                    // connection's writeBytes.
                    getConnection().writeBytes(buffer, inputStreamReadPos, bytesRead - inputStreamReadPos);

                    int zeros = 0;
                    for (zeros = 0; zeros < buffer.length && (buffer[zeros] & 0xFF) != 0; zeros++) {
                        // do nothing
                    }

                    break;
                }

            }

            // return the last got replies.
            return replyList.toArray(new SmtpReply[0]);
        } finally {
            getConnection().getProvider().getByteArrayPool().return_(buffer);
            getConnection().getProvider().getCharArrayPool().return_(chars);
        }
    }

}
