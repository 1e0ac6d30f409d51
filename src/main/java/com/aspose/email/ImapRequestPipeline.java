/*
 * Runs IMAP commands over one pooled connection, using a send loop and a receive loop on separate
 * tasks. `processSend` takes each queued operation, prepares and sends it, then places it on the
 * receive queue. `processReceive` reads one batch of server lines through `readResponses`. It
 * hands the batch to the matching queued command, found by tag or by queue position, then
 * completes that command. Both loops share `receiveQueue` under `receiveLock`, while tags come
 * from `nextTag` under `tagLock`. I/O and timeout errors fail the current command and dispose the
 * connection; other runtime errors fail only that command.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.AuthenticationException;
import com.aspose.email.system.exceptions.IOException;
import com.aspose.email.system.exceptions.ThreadAbortException;

import java.io.ByteArrayOutputStream;

class ImapRequestPipeline extends AsyncRequestPipeline {
    /**
     * Built once from the provider id and the connection type id. `responsePattern` embeds it, so
     * a tagged line without this prefix fails to match and raises `ImapException`.
     */
    private final String tagPrefix;
    private final com.aspose.email.internal.af.ImapResponseParser responsePattern;
    private final com.aspose.email.internal.af.ImapResponseParser literalPattern;
    private final Object tagLock = new Object();
    /**
     * Starts at 0 and is only incremented inside `tagLock`. Past `Integer.MAX_VALUE` it wraps to
     * negative numbers.
     */
    private volatile int tagCounter;
    private final TextEncoding utf8 = TextEncoding.getUtf8();

    public ImapRequestPipeline(ImapConnectionBase connection) {
        super(connection);
        this.tagPrefix = StringHelper.format(zblb.a(new byte[]{}), new Object[]{Integer.valueOf(connection.getProvider().getId()), Integer.valueOf(connection.getTypeId())});
        // Anchored at line start after the prefix. `readResponses` reads group 1 as the tag and
        // group 2 as the status word.
        this.responsePattern = new com.aspose.email.internal.af.ImapResponseParser(StringHelper.concat(new String[]{"^(", this.tagPrefix, zblb.a(new byte[]{})}), 0);
        // Group 1 of a match is taken as the literal byte length.
        this.literalPattern = new com.aspose.email.internal.af.ImapResponseParser(zblb.a(new byte[]{}), 0);
    }

    public final String getTagPrefix() {
        return this.tagPrefix;
    }

    /**
     * Casts the base connection, so the pipeline must have been built over a
     * `PooledImapConnection` or this throws `ClassCastException`.
     */
    public final PooledImapConnection getConnection2() {
        return (PooledImapConnection) super.getConnection();
    }

    /**
     * Each call formats the prefix with the current counter and then increments it, so concurrent
     * callers never receive the same number.
     */
    public final String nextTag() {
        synchronized (this.tagLock) {
            String tag = StringHelper.format(zblb.a(new byte[]{}), new Object[]{this.getTagPrefix(), Integer.valueOf(this.tagCounter++)});
            return tag;
        }
    }

    @Override
    protected void enqueueReceive(AsyncOperation operation) {
        // A null operation is ignored, and the receive task is not started for it.
        if (operation == null) {
            return;
        }

        synchronized (receiveLock) {
            boolean found = false;
            // Scans the whole queue for an equal tag. A staged command is enqueued once per send
            // round, and this check keeps it to a single entry. The receive task is started in
            // either case.
            for (AsyncOperation queued : receiveQueue) {
                if (StringHelper.areEqual(((ImapCommand) queued).getTag(), ((ImapCommand) operation).getTag())) {
                    found = true;
                }
            }

            if (!found) {
                receiveQueue.addItem(operation);
            }
        }
        this.startReceiveTask();
    }


    /**
     * Removes and returns the first queued command whose tag equals `tag`. It returns null when
     * the queue is empty or nothing matches.
     */
    protected final ImapCommand dequeue(String tag) {
        synchronized (receiveLock) {
            if (receiveQueue.size() > 0) {
                for (int index = 0; index < receiveQueue.size(); ++index) {
                    ImapCommand command = (ImapCommand) receiveQueue.get_Item(index);
                    if (StringHelper.equalsWithComparison(tag, command.getTag(), EncodingHelper.getDefaultFlags())) {
                        receiveQueue.removeAt(index);
                        return command;
                    }
                }
                return null;
            } else {
                return null;
            }
        }
    }

    @Override
    protected void processSend(Object state) {
        CancellationToken token = (CancellationToken) state;
        AsyncOperation operation = null;
        try {
            while (!this.disposed) {
                try {
                    do {
                        // Stops on cancellation or disposal.
                        if (token.isSignaled() && token.isCanceled() || this.isDisposed()) {
                            return;
                        }

                        operation = this.dequeueSend();
                        if (operation == null) {
                            // When nothing is queued, the loop resets the signal and waits up to
                            // 500 ms for a new enqueue. It then re-checks cancellation before
                            // trying again.
                            this.sendSignal.reset();
                            this.sendSignal.waitOne(500);
                        }
                    } while (operation == null);

                    // Repeats prepare, `updateState` and send until the operation reports itself
                    // sent. A multi-stage command therefore takes several rounds here.
                    do {
                        if (token.isSignaled() && token.isCanceled()) {
                            return;
                        }

                        // The write timeout is reapplied every round, from the operation's own
                        // timeout.
                        this.getConnection2().getStream().setWriteTimeout(operation.getTimeout());
                        operation.prepare();
                        operation.updateState();

                        if (!operation.isSent()) {
                            try {
                                operation.enterSend();
                                operation.send();
                            } finally {
                                operation.exitSend();
                            }

                            // a staged command waits for this reply in the updateState of the next round
                            this.enqueueReceive(operation);
                        }
                    } while (!operation.isSent());

                    // without pipelining each request waits for its response before the next one is sent
                    if (!PipeliningStatus.to_Boolean(this.getConnection2().getProvider().getPipeliningStatus())) {
                        operation.waitForResponse();
                    }
                    operation = null;
                } catch (ThreadAbortException abortError) {
                    // An abort disposes the connection and ends the loop without completing the
                    // operation.
                    this.getConnection2().dispose();
                    return;
                } catch (IOException ioError) {
                    // The I/O case fails the operation and disposes the connection, then ends the
                    // loop quietly. The timeout case below does the same but rethrows.
                    this.completeRequest(operation, ioError);
                    this.getConnection2().dispose();
                    return;
                } catch (TimeoutException timeoutError) {
                    this.completeRequest(operation, timeoutError);
                    this.getConnection2().dispose();
                    throw timeoutError;
                } catch (RuntimeException error) {
                    // Other runtime errors fail only this operation, and the loop moves on to the
                    // next one.
                    this.completeRequest(operation, error);
                }
            }
        } finally {
            // Runs on every exit path, including returns and rethrows.
            detachSendTask();
        }
    }

    @Override
    protected void processReceive(Object state) {
        CancellationToken token = (CancellationToken) state;
        try {
            ImapCommand current = null;
            while (!this.isDisposed()) {
                ImapCommand next;
                do {
                    if (token.isSignaled() && token.isCanceled() || this.isDisposed()) {
                        return;
                    }

                    synchronized (this.receiveLock) {
                        // Peeks at the head without removing it. Removal happens later through
                        // `dequeue` or `dequeueReceive`.
                        next = receiveQueue.size() > 0 ? (ImapCommand) receiveQueue.get_Item(0) : null;
                    }

                    if (next == null) {
                        this.receiveSignal.reset();
                        this.receiveSignal.waitOne(500);
                    }
                } while (next == null);

                // Idle and unsolicited commands do not wait for a tagged completion. For them,
                // `readResponses` may return after untagged lines.
                boolean untagged = TypeCast.isInstanceOf(next, ImapIdleCommand.class) || TypeCast.isInstanceOf(next, ImapUnsolicitedCommand.class);

                try {
                    this.getConnection2().getStream().setReadTimeout(next.getTimeout());
                    ImapResponse[] responses = this.readResponses(untagged, next);
                    // An empty batch leaves the command queued and reads again.
                    if (responses == null || responses.length == 0) {
                        continue;
                    }

                    ImapResponse last = responses[responses.length - 1];
                    this.getConnection2().setLastResponse(last.getRaw());
                    String tag = null;
                    if (!untagged) {
                        // For tagged commands, a batch that ends in an untagged response or lacks
                        // a tag is not delivered. The command stays queued.
                        if (last.getLevel() == 1 || StringHelper.isNullOrEmpty(last.getTag())
                                || last.getLevel() == 0 && next == null) {
                            continue;
                        }

                        tag = last.getTag();
                    }

                    // Level 0 comes from a `+` continuation line. It goes to the head command
                    // without dequeuing it, so the same command still receives its later tagged
                    // reply.
                    if (last.getLevel() == 0) {
                        current = next;
                        if (current == null) {
                            continue;
                        }

                        current.setResponses(responses);
                    } else {
                        // Tagged batches are matched by tag, so a reply that arrives out of order
                        // still reaches its sender. An unknown tag yields null and the batch is
                        // skipped.
                        current = tag == null ? (ImapCommand) this.dequeueReceive() : this.dequeue(tag);
                        if (current == null) {
                            continue;
                        }

                        current.setResponses(responses);
                    }

                    // `current` is cleared after completion, so a later error is charged to `next`
                    // rather than to an already finished command.
                    current.handleResponses();
                    current.complete();
                    current = null;
                } catch (ThreadAbortException abortError) {
                    this.getConnection2().dispose();
                    throw abortError;
                } catch (IOException ioError) {
                    // I/O and timeout errors fail the command and dispose the connection, then
                    // rethrow, which ends the loop. Other runtime errors fail the command and keep
                    // reading.
                    ImapCommand failed = current;
                    if (failed == null) {
                        failed = next;
                    }
                    this.completeRequest(failed, ioError);
                    this.getConnection2().dispose();
                    throw ioError;
                } catch (TimeoutException timeoutError) {
                    ImapCommand failed = current;
                    if (failed == null) {
                        failed = next;
                    }
                    this.completeRequest(failed, timeoutError);
                    this.getConnection2().dispose();
                    throw timeoutError;
                } catch (RuntimeException error) {
                    ImapCommand failed = current;
                    if (failed == null) {
                        failed = next;
                    }
                    this.completeRequest(failed, error);
                }
            }
        } finally {
            // Runs on every exit path, including returns and rethrows.
            detachReceiveTask();
        }
    }

    private ImapResponse[] readResponses(boolean untagged, ImapCommand command) {
        // The rented buffer goes back to the adapter in the outer `finally`, even when reading
        // throws.
        byte[] buffer = this.getConnection2().getProvider().getAdapter().rent('耀');

        try {
            int byeReceived = 0;
            List literals = new List<>();
            ByteArrayOutputStream lineStream = new ByteArrayOutputStream();
            List responses = new List<>();
            int previousWasCr = 0;

            while (true) {
                int read;
                try {
                    // Authentication failures from the transport surface as `ImapException`.
                    read = this.getConnection2().readBytes(buffer);
                } catch (AuthenticationException authError) {
                    throw new ImapException("Unable to read data from the transport connection.", authError);
                }

                // A zero-byte read just reads again.
                if (read == 0) {
                    continue;
                }

                int lineEnded = 0;
                int position;
                // Copies bytes until CR (13) followed by LF (10). `previousWasCr` survives across
                // reads, so a CR that ends one read and an LF that starts the next still end the
                // line.
                for (position = 0; position < read && lineEnded == 0; ++position) {
                    byte value = buffer[position];
                    lineStream.write(value);
                    if (previousWasCr != 0 && value == 10) {
                        lineEnded = 1;
                    }

                    previousWasCr = value == 13 ? 1 : 0;
                }

                if (lineEnded == 0) {
                    continue;
                }

                // hand the bytes after the line end back to the connection
                int remaining = read - position;
                // `position` is one past the LF. For example, with 10 bytes read and LF at index
                // 5, position is 6 and 4 bytes are handed back.
                if (remaining > 0) {
                    this.getConnection2().writeBytes(buffer, position, remaining);
                }

                byte[] lineBytes = lineStream.toByteArray();
                String line = this.utf8.getString(lineBytes);
                // When a `{n}` literal header matches, the literal body is read and `lineStream`
                // is not reset. The next line then extends the same logical line, and the literals
                // accumulate until that line is finished.
                if (StringHelper.indexOfChar(line, '{') > -1) {
                    com.aspose.email.internal.af.ImapResponse literalMatch = this.literalPattern.match(line);
                    if (literalMatch.isSuccess()) {
                        com.aspose.email.internal.af.MatchGroup lengthGroup = literalMatch.getGroups().get(1);
                        int[] parsed = new int[]{0};
                        // A length that fails to parse throws, quoting the whole line.
                        int parseFailed = !IntParser.tryParse(lengthGroup.getValue(), parsed) ? 1 : 0;
                        int literalLength = parsed[0];
                        if (parseFailed != 0) {
                            throw new ImapException("Literal length parsing error: '{0}'", line);
                        }

                        literals.addItem(this.readLiteral(literalLength));
                        continue;
                    }
                }

                lineStream.reset();
                // The line always ends in CR LF here, so two characters are dropped. For example,
                // "A1 OK done\r\n" becomes "A1 OK done".
                String trimmedLine = StringHelper.remove(line, line.length() - 2, 2);
                String text = trimmedLine;
                // A lone `)` closes the previous response. It is appended to that response's text
                // with its chunks copied, and reading continues.
                if (")".equals(text) && responses.size() > 0) {
                    ImapResponse previous = (ImapResponse) responses.get(responses.size() - 1);
                    ImapResponse merged = new ImapResponse(previous.getTag(), previous.getLevel(), previous.getIndex(), previous.getLabel(), previous.getText() + text, new List<byte[]>(previous.getChunks()));
                    responses.set_Item(responses.size() - 1, merged);
                    continue;
                }

                // Literals are substituted in arrival order. A substitution error is skipped only
                // if the command accepts literal errors.
                for (byte[] literal : (List<byte[]>) literals) {
                    try {
                        text = substituteLiteral(text, literal);
                    } catch (RuntimeException substituteError) {
                        if (command != null && command.ignoresLiteralErrors()) {
                            continue;
                        }
                        throw substituteError;
                    }
                }

                try {
                    // The keyword is taken only when the line has at least three space-separated
                    // parts. Otherwise `parseFlags` receives null.
                    if (StringHelper.startsWith(trimmedLine, "* ") || "*".equals(StringHelper.trim(trimmedLine))) {
                        String[] parts = StringHelper.split(trimmedLine, ' ');
                        String keyword = null;
                        if (parts.length > 2) {
                            keyword = parts[1];
                        }

                        int flag = this.parseFlags(keyword);
                        ImapResponse untaggedResponse = new ImapResponse("*", 1, flag, trimmedLine, text, new List<byte[]>(literals));
                        responses.addItem(untaggedResponse);
                        // Flag value 16 sets `byeReceived` and moves the connection to
                        // `STATE_LOGOUT`.
                        if (untaggedResponse.getIndex() == 16) {
                            byeReceived = 1;
                            this.getConnection2().setState(PooledImapConnection.STATE_LOGOUT);
                        }

                        // Reading stops here only when the connection is not at end and either
                        // `byeReceived` is set or the command is untagged. Otherwise the untagged
                        // line is kept and the next line is read.
                        if (!this.getConnection2().isAtEnd() && byeReceived != 0 || !this.getConnection2().isAtEnd() && untagged) {
                            break;
                        }
                        continue;
                    }

                    if (StringHelper.startsWith(trimmedLine, "+ ") || "+".equals(StringHelper.trim(trimmedLine))) {
                        // A continuation is stored as level 0 with flag 65536, and it always ends
                        // the batch.
                        responses.addItem(new ImapResponse("+", 0, 65536, trimmedLine, text, new List<byte[]>(literals)));
                        break;
                    }

                    // Any line that is neither untagged nor a continuation must match the tagged
                    // pattern.
                    com.aspose.email.internal.af.ImapResponse taggedMatch = this.responsePattern.match(trimmedLine);
                    if (!taggedMatch.isSuccess()) {
                        throw new ImapException("Imap server returned an invalid response: '{0}'", trimmedLine);
                    }

                    String tag = taggedMatch.getGroups().get(1).getValue();
                    int status = this.parseFlags(taggedMatch.getGroups().get(2).getValue());
                    responses.addItem(new ImapResponse(tag, 2, status, trimmedLine, text, new List<byte[]>(literals)));
                } finally {
                    // Each response already holds its own copy of the literals, so clearing here
                    // only resets the accumulator for the next logical line.
                    literals.clear();
                }
                // A batch therefore ends after a tagged line, a continuation, or an untagged line
                // that meets the stop test above.
                break;
            }

            return (ImapResponse[]) responses.toArray(new ImapResponse[0]);
        } finally {
            this.getConnection2().getProvider().getAdapter().return_(buffer);
        }
    }

    static String substituteLiteral(String line, byte[] literal) {
        return substituteLiteral(TextEncoding.getUtf8(), line, literal);
    }

    /**
     * Finds the first occurrence of the length marker for `literal` and replaces it with the
     * decoded, escaped text wrapped in double quotes. A null or empty literal returns the line
     * unchanged. A missing marker throws.
     */
    static String substituteLiteral(TextEncoding encoding, String line, byte[] literal) {
        TextBuilder builder = new TextBuilder();
        int start = 0;
        if (literal != null && literal.length > 0) {
            String quoted = StringHelper.replace(UriParser.escape(encoding.getString(literal)), "\"", zblb.a(new byte[]{}));
            String marker = StringHelper.format(zblb.a(new byte[]{}), new Object[]{Integer.valueOf(literal.length)});
            int markerIndex = StringHelper.indexOf(line, marker, start);
            if (markerIndex == -1) {
                throw new ImapException("Index out of range: {0}", StringHelper.concat(new String[]{marker, zblb.a(new byte[]{}), line}));
            }

            // `start` is 0, so the prefix runs up to the marker. For example, a marker at index 10
            // of length 4 keeps characters 0 to 9 and resumes at 14.
            int prefixLength = markerIndex - start;
            if (prefixLength > 0) {
                builder.append(StringHelper.substring(line, start, prefixLength));
            }

            builder.append(StringHelper.concat(new String[]{"\"", quoted, "\""}));
            int suffixStart = start + prefixLength + marker.length();
            int suffixLength = line.length() - suffixStart;
            if (suffixLength > 0) {
                builder.append(StringHelper.substring(line, suffixStart, suffixLength));
            }
        } else {
            builder.append(line);
        }

        return builder.toString();
    }

    /**
     * Reads exactly `length` bytes in chunks of at most 32768. A length below 1 returns an empty
     * array without reading.
     */
    private byte[] readLiteral(int length) {
        if (length < 1) {
            return new byte[0];
        } else {
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            byte[] chunk = new byte[Math.min(length, '耀')];
            int offset = 0;

            while (offset < length) {
                int read;
                try {
                    // Each request is capped by both the chunk size and the bytes still missing,
                    // so the loop never reads past the literal.
                    read = this.getConnection2().readRange(chunk, 0, Math.min(chunk.length, length - offset));
                } catch (AuthenticationException authError) {
                    throw new ImapException("Unable to read data from the transport connection.", authError);
                }

                if (read > 0) {
                    data.write(chunk, 0, read);
                }
                offset += read;
            }

            return data.toByteArray();
        }
    }

    /**
     * Maps a keyword to a single bit by its position in `flagLookup`, after upper-casing it.
     * Position p in 0 to 15 gives 1 shifted left by p; for example, position 4 gives 16. Anything
     * else gives 65536, and null is looked up as an empty key.
     */
    private int parseFlags(String value) {
        String key = value;
        if (key == null) {
            key = "";
        }

        switch (flagLookup.indexOf(StringHelper.toUpperInvariant(key))) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 4;
            case 3:
                return 8;
            case 4:
                return 16;
            case 5:
                return 32;
            case 6:
                return 64;
            case 7:
                return 128;
            case 8:
                return 256;
            case 9:
                return 512;
            case 10:
                return 1024;
            case 11:
                return 2048;
            case 12:
                return 4096;
            case 13:
                return 8192;
            case 14:
                return 16384;
            case 15:
                return 32768;
            default:
                return 65536;
        }
    }

    /**
     * The order of entries fixes every bit value returned by `parseFlags`, so reordering them
     * changes how responses are classified.
     */
    private static final ExtensionTable flagLookup = new ExtensionTable(
            "", "",
            zblb.a(new byte[]{}), zblb.a(new byte[]{}),
            zblb.a(new byte[]{}), zblb.a(new byte[]{}),
            zblb.a(new byte[]{}),
            zblb.a(new byte[]{}), zblb.a(new byte[]{}),
            zblb.a(new byte[]{}),
            zblb.a(new byte[]{}),
            zblb.a(new byte[]{}),
            zblb.a(new byte[]{}),
            zblb.a(new byte[]{}),
            zblb.a(new byte[]{}),
            zblb.a(new byte[]{}),
            zblb.a(new byte[]{}),
            zblb.a(new byte[]{}),
            zblb.a(new byte[]{})
    );

    @Override
    public ImapConnectionBase getConnection() {
        // Narrows the return type by reusing the pooled cast.
        return this.getConnection2();
    }
}
