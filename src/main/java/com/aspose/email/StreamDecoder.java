package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.ArrayCopier;
import com.aspose.email.internal.b.IntMath;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.InvalidOperationException;

class StreamDecoder extends UuCodecBase implements Cloneable {
    private static final byte[] headerBytes;

    private static final byte[] decodeTable;

    private byte[] lineBuffer = new byte[126 + 2];
    private int lineIndex;
    private int lineLength;
    private byte[] blockBuffer = new byte[126 + 2];
    private int blockLength;
    private int blockPos;
    private byte lastByte;
    private int remaining;
    private byte[] outputBuffer = new byte[126 + 2];
    private int outputPos;
    private int outputPending;

    private boolean ignoreHeader;
    private int state;
    private boolean inLine;
    private int pendingCount;
    private int crc;
    private int checksum;
    private int accumulator;
    private int quadIndex;
    private boolean escapeFlag;
    private ArchiveHeader header;
    private static final int[] shiftTable;

    static {
        shiftTable = new int[] { 0, 4, 2, 0 };
        decodeTable = new byte[] {};
        headerBytes = TextEncoding.getDefault().getBytes(ResourceStringDecoder.decode(new byte[] {}));
    }

    public StreamDecoder() {
        ignoreHeader = true;
    }

    public StreamDecoder(boolean doIgnoreHeader) {
        setIgnoreHeader(doIgnoreHeader);
    }

    /// <summary>
    /// Creates a copy of the current UUCodecBase instance.
    /// </summary>
    @Override
    final UuCodecBase copyState() {
        StreamDecoder clone = (StreamDecoder)cloneObject();
        clone.lineBuffer = TypeCast.cast(Array.boxing(lineBuffer).deepClone(), byte[].class);
        clone.blockBuffer = TypeCast.cast(Array.boxing(blockBuffer).deepClone(), byte[].class);
        clone.outputBuffer = TypeCast.cast(Array.boxing(outputBuffer).deepClone(), byte[].class);
        clone.header = (header != null) ? header.copy() : null;
        return clone;
    }

    /// <summary>
    /// Core method of the class: tranforms from one encoding to another. 
    /// Takes data from the input buffer and writes the result of transformation to the output buffer.
    /// </summary>
    /// <param name="inBuffer">Input buffer.</param>
    /// <param name="inOffset">Zero-based offset in the inBuffer at which to begin copying bytes.</param>
    /// <param name="inCount">Number of bytes to be read from inputBuffer.</param>
    /// <param name="outBuffer">Output buffer.</param>
    /// <param name="outOffset">Zero-based offset in the outBuffer at which to begin writing data.</param>
    /// <param name="outCount">Count of bytes to be written into outBuffer.</param>
    /// <param name="lastChunk">true if the current chunk is the last one.</param>
    /// <param name="status">Status of the current processing.</param>
    @Override
    final void transform(byte[] inBuffer, int inOffset,
        int inCount, byte[] outBuffer, int outOffset,
        int outCount, boolean lastChunk, SegmentState status) {
        UuCodecBase.validateArguments(inBuffer, inOffset, inCount, outBuffer, outOffset, outCount);

        status.setStart(inOffset);
        status.setEnd(outOffset);

        while (true) {
            // Leaving this block goes on to reading the next input line
            step:
            {
                if (outputPending != 0) {
                    int bytesToCopy = IntMath.min(outputPending, outCount);
                    ArrayCopier.copy(Array.boxing(outputBuffer), outputPos, Array.boxing(outBuffer), outOffset, bytesToCopy);
                    outCount -= bytesToCopy;
                    outOffset += bytesToCopy;
                    outputPending -= bytesToCopy;
                    if (outputPending == 0) {
                        outputPos = 0;
                    }
                    else {
                        outputPos += bytesToCopy;
                        break step;
                    }
                }

                if (remaining == 0) {
                    // All pending bytes are written, analyzing next character of the line
                    if (inLine) {
                        byte b = lineBuffer[lineIndex++];
                        lineLength--;
                        if (lineLength == 0) {
                            inLine = false;
                        }

                        if (!UuCodecBase.isWhitespace(b)) {
                            if (state == 1) {
                                // Before encoded block there should be a ':' character
                                if (58 != b) {
                                    throw new EmailFormatException(ResourceStringDecoder.decode(new byte[] {}));
                                }
                                state = 3;
                                pendingCount = 1;
                                blockLength = blockBuffer.length;
                                blockPos = 0;
                                crc = 0;
                                continue;
                            }

                            b -= 32;
                            b = (b & 0xFF) >= decodeTable.length ? 127 : decodeTable[b & 0xFF];
                            if (b == 127) {
                                throw new EmailFormatException(ResourceStringDecoder.decode(new byte[] {}));
                            }
                            else if (quadIndex == 0) {
                                // Nothing written, just filling the accumulator
                                accumulator = b & 0xFF;
                                quadIndex++;
                                continue;
                            }
                            else {
                                accumulator = (accumulator << 6) | (b & 0xFF);
                                b = (byte)((accumulator >> shiftTable[quadIndex]) & 0xFF);
                                quadIndex++;
                                quadIndex %= 4;

                                if (escapeFlag) {
                                    escapeFlag = false;
                                    if (b == 0) {
                                        // An escaped 0x90 byte
                                        b = -112;
                                        lastByte = b;
                                        remaining = 1;
                                        continue;
                                    }
                                    else {
                                        // Repetitions of the previous byte
                                        remaining = (b & 0xFF) - 1;
                                        continue;
                                    }
                                }
                                else if (144 == (b & 0xFF)) {
                                    // Escape symbol
                                    escapeFlag = true;
                                    continue;
                                }

                                lastByte = b;
                                remaining = 1;
                            }
                        }
                        continue;
                    }
                }
                else {
                    IntPair posWrapper = new IntPair();
                    switch (state) {
                        case 6:
                        case 8:
                            // Data is written to the output buffer
                            posWrapper.setFirst(outOffset);
                            posWrapper.setSecond(outCount);
                            writeOutput(outBuffer, posWrapper);
                            outOffset = posWrapper.getFirst();
                            outCount = posWrapper.getSecond();
                            break;
                        default:
                            // Header and CRC data is collected in the block buffer
                            posWrapper.setFirst(blockPos);
                            posWrapper.setSecond(blockLength);
                            writeOutput(blockBuffer, posWrapper);
                            blockPos = posWrapper.getFirst();
                            blockLength = posWrapper.getSecond();
                            break;
                    }

                    if (pendingCount == 0) {
                        // Buffer has been fully written, processing the header/CRC state
                        processHeaderState();
                    }

                    if (outCount != 0) {
                        continue;
                    }
                }
            }

            if (inLine) {
                break;
            }

            IntPair posWrapper = new IntPair();
            posWrapper.setFirst(inOffset);
            posWrapper.setSecond(inCount);
            inLine = processLine(inBuffer, posWrapper, lastChunk);
            inOffset = posWrapper.getFirst();
            inCount = posWrapper.getSecond();

            if (!inLine) {
                break;
            }
        }

        status.setEnd(outOffset - status.getEnd());
        status.setStart(inOffset - status.getStart());
        status.setActive(inCount == 0 && outputPending == 0 && remaining == 0 && !inLine);

        if (lastChunk && status.isActive()) {
            if (state != 10) {
                throw new EmailFormatException(ResourceStringDecoder.decode(new byte[] {}));
            }
            reset();
        }
    }

    private void writeOutput(byte[] outBuffer, IntPair posWrapper) {
        int totalCopy = IntMath.min(pendingCount, remaining);
        int bytesToCopy = IntMath.min(posWrapper.getSecond(), totalCopy);

        if (outBuffer != null) {
            for (int i = 0; i < bytesToCopy; i++) {
                outBuffer[nextIndex(posWrapper)] = lastByte;
            }

            posWrapper.setSecond(posWrapper.getSecond() - bytesToCopy);
        }

        crc = BinHexUtil.updateCrc(lastByte, bytesToCopy, crc);
        pendingCount -= bytesToCopy;
        remaining -= bytesToCopy;
    }

    private int nextIndex(IntPair posWrapper) {
        int index = posWrapper.getFirst();
        posWrapper.setFirst(index + 1);
        return index;
    }

    /// <summary>
    /// Reads a line from buffer.
    /// </summary>
    /// <returns>true, if contains useful information, false - else.</returns>
    private boolean processLine(byte[] inBuffer, IntPair posWrapper, boolean lastChunk) {
        if (state == 10) {
            // Dropping the rest of the data
            posWrapper.setFirst(posWrapper.getFirst() + posWrapper.getSecond());
            posWrapper.setSecond(0);
            return false;
        }

        boolean result = false;
        while (posWrapper.getSecond() != 0 || (lastChunk && lineLength != 0)) {
            byte b = (byte)10;
            if (posWrapper.getSecond() != 0) {
                posWrapper.setSecond(posWrapper.getSecond() - 1);
                b = inBuffer[nextIndex(posWrapper)];
            }

            if (b != 10) {
                if (lineLength >= lineBuffer.length) {
                    throw new EmailFormatException(ResourceStringDecoder.decode(new byte[] {}));
                }

                lineBuffer[lineLength++] = b;
            }
            else if (state == 0) {
                // Waiting for search term
                for (long idx = 0; idx < lineLength; idx++) {
                    if (UuCodecBase.isWhitespace(lineBuffer[(int)idx])) {
                        continue;
                    }
                    else if (lineLength - idx >= headerBytes.length && UuCodecBase.matchesAt(lineBuffer, (int)idx, headerBytes, headerBytes.length)) {
                        // Found the beginning of the encoded data
                        state = 1;
                        escapeFlag = false;
                        quadIndex = 0;
                        accumulator = 0;
                        header = null;
                        break;
                    }
                    else {
                        throw new EmailFormatException(ResourceStringDecoder.decode(new byte[] {}));
                    }
                }

                lineLength = 0;
            }
            else {
                // Ignoring all whitespace chars from the end of the line
                while (lineLength != 0 && (lineBuffer[lineLength - 1] == 13 ||
                    lineBuffer[lineLength - 1] == 32 ||
                    lineBuffer[lineLength - 1] == 9)) {
                    lineLength--;
                }

                if (lineLength != 0) {
                    // Line consists of data. Moving the position to the next character
                    lineIndex = 0;
                    result = true;
                    break;
                }
            }
        }

        return result;
    }

    /// <summary>
    /// Clears the internal state of the current UUCodecBase instance.
    /// </summary>
    @Override
    final void reset() {
        state = 0;
        inLine = false;
        lineLength = 0;
        remaining = 0;

        outputPos = 0;
        outputPending = 0;
    }

    private void processHeaderState() {
        switch (state) {
            case 3:
                // Header length byte read
                if ((blockBuffer[0] & 0xFF) > 63) {
                    throw new EmailFormatException(ResourceStringDecoder.decode(new byte[] {}));
                }

                state = 4;
                pendingCount = (blockBuffer[0] & 0xFF) + 21;
                break;
            case 4:
                // Header read - checking if we need to output it, or move to next state
                header = new ArchiveHeader(blockBuffer);

                if (!ignoreHeader) {
                    byte[] headerData = header.toBytes();
                    ArrayCopier.copy(Array.boxing(headerData), 0, Array.boxing(outputBuffer), 0, Array.boxing(headerData).getLength());
                    outputPos = 0;
                    outputPending = headerData.length;
                }
                if (0 != header.getOriginalSize()) {
                    // Header is read and there is data => reading it
                    state = 6;
                    pendingCount = (int)header.getOriginalSize();
                    crc = 0;
                    break;
                }

                // Header is read and there is no data => reading the CRC
                checksum = crc;
                checksum = BinHexUtil.finishCrc(checksum);
                state = 7;
                pendingCount = 2;
                blockLength = blockBuffer.length;
                blockPos = 0;
                break;
            case 6:
                // Data is completely read
                checksum = crc;
                checksum = BinHexUtil.finishCrc(checksum);
                state = 7;
                pendingCount = 2;
                blockLength = blockBuffer.length;
                blockPos = 0;
                break;
            case 7:
                if ((checksum & 0xFFFF & 0xFF00) >> 8 != (blockBuffer[0] & 0xFF) ||
                    (checksum & 0xFFFF & 0x00FF) != (blockBuffer[1] & 0xFF)) {
                    throw new EmailFormatException(ResourceStringDecoder.decode(new byte[] {}));
                }

                if (ignoreHeader) {
                    // Ignoring everything else
                    state = 10;
                    remaining = 0;
                    lineLength = 0;
                    inLine = false;
                    break;
                }

                // Writing the padding
                int paddingLength = 0;
                if (header.getOriginalSize() % 128 != 0) {
                    paddingLength = (int)(128 - (header.getOriginalSize() % 128));
                }

                if (paddingLength != 0) {
                    Array.clear(Array.boxing(outputBuffer), 0, paddingLength);
                    outputPending = paddingLength;
                }

                if (header.getPackedSize() > 0) {
                    // There is a second data section => reading it
                    state = 8;
                    pendingCount = (int)header.getPackedSize();
                    crc = 0;
                    break;
                }

                // No second data section => reading its CRC
                checksum = 0;
                checksum = BinHexUtil.finishCrc(checksum);
                state = 9;
                pendingCount = 2;
                blockLength = blockBuffer.length;
                blockPos = 0;
                break;
            case 8:
                // Second data section is completely read
                checksum = crc;
                checksum = BinHexUtil.finishCrc(checksum);
                state = 9;
                pendingCount = 2;
                blockLength = blockBuffer.length;
                blockPos = 0;
                break;
            case 9:
                if ((checksum & 0xFFFF & 0xFF00) >> 8 != (blockBuffer[0] & 0xFF) ||
                    (checksum & 0xFFFF & 0x00FF) != (blockBuffer[1] & 0xFF)) {
                    throw new EmailFormatException(ResourceStringDecoder.decode(new byte[] {}));
                }

                // CRC matched, writing the padding
                paddingLength = 0;
                if (header.getPackedSize() % 128 != 0) {
                    paddingLength = (int)(128 - (header.getPackedSize() % 128));
                }

                if (paddingLength != 0) {
                    Array.clear(Array.boxing(outputBuffer), 0, paddingLength);
                    outputPending = paddingLength;
                }

                state = 10;
                remaining = 0;
                lineLength = 0;
                inLine = false;
                break;
            default:
                throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[] {}));
        }
    }

    /// <summary>
    /// Sets the ignore header state.
    /// True - the header of the processed file is not written to the output.
    /// False - the header is copied to the output.
    /// </summary>
    public final void setIgnoreHeader(boolean value) {
        ignoreHeader = value;
    }

    protected Object cloneObject() {
        try {
            return super.clone();
        }
        catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
