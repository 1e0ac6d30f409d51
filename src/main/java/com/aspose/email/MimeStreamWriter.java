package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.AsyncCallback;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.EventHandler;
import com.aspose.email.system.IAsyncResult;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.Stream;

/// <summary>
/// Writes MIME header fields and content blocks to a stream.
/// </summary>
class MimeStreamWriter extends MimeWriterBase implements IDisposable {

    private static AsyncCallback endWriteCallback = new AsyncCallback() {
        @Override
        public void invoke(IAsyncResult result) {
            MimeStreamWriter.onEndWrite(result);
        }
    };
    private Stream contentStream;
    private boolean inContent;
    private final int maxLineLength;
    private final EventHandler flushHandler;
    private Stream baseStream;
    private final ByteBuilder lineBuffer = new ByteBuilder();
    private byte[] newLine = new byte[]{(byte) '\r', (byte) '\n'};

    MimeStreamWriter(Stream baseStream) {
        this(baseStream, 78);
    }

    MimeStreamWriter(Stream baseStream, int maxLineLength) {
        if (baseStream == null) {
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));
        }

        if (maxLineLength < 0) {
            throw new ArgumentOutOfRangeException(ByteStrings.decode(new byte[]{}));
        }

        this.baseStream = baseStream;
        this.maxLineLength = maxLineLength;
        this.flushHandler = new EventHandler() {
            @Override
            public void invoke(Object sender, EventArgs args) {
                onContentFlushed(sender, args);
            }
        };
    }

    private TextEncoding encoding;

    // the encoding of the message being written
    final TextEncoding getEncoding() {
        return encoding;
    }

    final void setEncoding(TextEncoding value) {
        encoding = value;
    }

    // writes the buffered text and flushes the underlying stream
    final void flush() {
        flushBuffer();
        if (baseStream != null) {
            baseStream.flush();
        }
    }

    public final void flushBuffer() {
        if (lineBuffer.getLength() > 0) {
            baseStream.write(lineBuffer.getBuffer(), 0, lineBuffer.getLength());
            lineBuffer.clear();
        }
    }

    final void finish(boolean leaveOpen) {
        flushBuffer();
        // Write the final newline.
        baseStream.write(newLine, 0, newLine.length);

        // Close the stream.
        if (!leaveOpen) {
            baseStream.close();
        }
    }

    @Override
    void closeBaseStream() {
        if (baseStream != null) {
            flushBuffer();
            // Write the final newline to the base stream.
            baseStream.write(newLine, 0, newLine.length);

            baseStream.close();
            baseStream = null;
        }
    }

    public final void dispose() {
        closeBaseStream();
    }

    @Override
    Stream beginContent() {
        // Mode 3 writes the content without a wrapping stream.
        return startContent(3);
    }

    @Override
    void writeHeader(String fieldName, String fieldValue, boolean allowSwitch) {
        if (fieldName == null) {
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
        }

        if (fieldValue == null) {
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}),
                StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{fieldName}));
        }

        if (inContent) {
            throw new InvalidOperationException("This operation cannot be performed while in content.");
        }

        // Check if the field value needs to be enclosed.
        if (StringHelper.areEqual(fieldName, HeaderNames.getNameByCode(15)) && fieldValue.length() > 0 && fieldValue.charAt(0) != '<' && fieldValue.charAt(fieldValue.length() - 1) != '>') {
            // Enclose header.
            fieldValue = StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{fieldValue});
        }

        // Append field name.
        lineBuffer.append(fieldName);
        lineBuffer.append(": ");

        if (!StringHelper.contains(fieldValue, ByteStrings.decode(new byte[]{})) && (StringHelper
                .contains(fieldValue, "\r")
                || StringHelper
                .contains(fieldValue, "\n"))) {
            fieldValue = StringHelper.replace(fieldValue, StringHelper.contains(fieldValue, "\r")
                    ? "\r"
                    : "\n", ByteStrings.decode(new byte[]{}));
        }

        if (StringHelper.contains(fieldValue, ByteStrings.decode(new byte[]{}))) {
            // Append the field value line by line.
            com.aspose.email.internal.n.LineReader reader = new com.aspose.email.internal.n.LineReader(fieldValue);
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.length() > 0) {
                        lineBuffer.append(line);

                        // Append a newline.
                        lineBuffer.append(newLine);
                    } else {
                        if (allowSwitch) {
                            lineBuffer.append('\t');
                        }
                        lineBuffer.append(newLine);
                    }
                }
            } finally {
                if (reader != null) {
                    reader.dispose();
                }
            }
        } else {
            writeFolded(fieldValue);

            // Append a newline.
            lineBuffer.append(newLine);
        }
    }

    @Override
    void writeHeaders(HeaderCollection headers) {
        if (headers == null) {
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));
        }

        if (inContent) {
            throw new InvalidOperationException("This operation cannot be performed while in content.");
        }

        // Write all header fields.
        for (String key : headers.getKeys()) {
            String[] headerValues = headers.getValues(key);
            if (headerValues != null) {
                // Write header fields in sequence.
                for (int i = 0; i < headerValues.length; i++) {
                    writeHeader(key, headerValues[i], true);
                }
            }
        }
    }

    @Override
    byte[] getNewLine() {
        return newLine;
    }

    @Override
    void setNewLine(byte[] value) {
        newLine = value;
    }

    // End an asynchronous write operation.
    private static void onEndWrite(IAsyncResult result) {
        if (!result.getCompletedSynchronously()) {
            PendingResult pending = (PendingResult) result.getAsyncState();
            MimeStreamWriter writer = (MimeStreamWriter) pending.getResult();
            try {
                writer.baseStream.endWrite(result);
                pending.release();
            } catch (RuntimeException e) {
                pending.complete(e);
            }
        }
    }

    // Start a new content block.
    private Stream startContent(int contentMode) {
        if (inContent) {
            throw new InvalidOperationException("This operation cannot be performed while in content.");
        }

        inContent = true;

        // Mark an explicit content block.
        if (!isHeaderTerminated()) {
            lineBuffer.append(newLine);
        }

        flushBuffer();

        // Wrap the output stream according to the requested mode.
        Stream target = baseStream;
        if (contentMode == 2) {
            target = new Base64Stream(target);
        } else if (contentMode == 0) {
            target = new FoldingStream(target, maxLineLength);
        } else if (contentMode == 1) {
            target = new ChunkedStream(target, maxLineLength);
        }

        // Use the specified output stream.
        contentStream = new CloseNotifyStream(target, flushHandler);

        // Return the output stream.
        return contentStream;
    }

    // Whether the buffered text already ends with the empty line that ends the headers.
    private boolean isHeaderTerminated() {
        int n = newLine.length;
        int length = lineBuffer.getLength();
        if (n == 0 || length < 2 * n) {
            return false;
        }
        byte[] buffer = lineBuffer.getBuffer();
        for (int i = 0; i < 2 * n; i++) {
            if (buffer[length - 2 * n + i] != newLine[i % n]) {
                return false;
            }
        }
        return true;
    }

    // Handle the flushing of the content stream.
    private void onContentFlushed(Object sender, EventArgs args) {
        Assertions.check(contentStream == sender);
        contentStream.flush();
        contentStream = null;
        inContent = false;
    }

    /// <summary>
    /// Appends fixed text to the lineBuffer.
    /// </summary>
    final void writeFixedText() {
        lineBuffer.append(ByteStrings.decode(new byte[]{}));
    }

    /// <summary>
    /// Writes text folded onto multiple lines.
    /// </summary>
    /// <param name="text">Text to be written.</param>
    private void writeFolded(String text) {
        if (text.length() < 78) {
            // Write the text on one line.
            lineBuffer.append(text);
        } else {
            // Start writing at pos = 0.
            int pos = 0;

            // Compute content lenth.
            int contentLength = text.length();

            // Should we keep on folding? I.e. do we have to fold content that exceeds 78 characters?
            while (contentLength - pos > 78) {
                // Find the next possible word boundary.
                int boundary = StringHelper.lastIndexOf(text, ' ', pos + 78 - 1, 77);
                if (boundary > -1) {
                    // Write data from pos to boundary bytes.
                    lineBuffer.append(text, pos, boundary - pos);

                    // Append a newline.
                    lineBuffer.append(newLine);

                    // Set new starting position.
                    pos = boundary;
                } else {
                    // Write 78 characters starting at pos.
                    lineBuffer.append(text, pos, 78);

                    // Set new starting position.
                    pos += 78;
                }
            }

            // Should we write the rest of the text?
            if (pos < contentLength) {
                // Write all remaining bytes.
                lineBuffer.append(text, pos, contentLength - pos);
            }
        }
    }
}
