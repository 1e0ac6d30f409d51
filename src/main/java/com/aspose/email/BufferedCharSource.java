package com.aspose.email;

/**
 Parses plain text into tokens for a converter: each token holds the runs of one buffer of
 text (words, spaces, tabulations, no-break spaces and line breaks). With format=flowed
 unwrapping (RFC 3676), a line that ends with a space goes on in the next line.
*/
class BufferedCharSource
{
    /** The events of nextEvent. */
    static final int EVENT_NONE = 0;
    static final int EVENT_END = 1;
    static final int EVENT_TEXT = 2;

    private static final long KIND_NORMAL = 0x80000000L;
    private static final long TEXT_RUN = 0x1000000L;
    private static final long SPACE = 0x08000000L;
    private static final long NEW_LINE = 0x10000000L;
    private static final long TABULATION = 0x18000000L;
    private static final long NBSP = 0x28000000L;
    private static final long NON_SPACE = 0x30000000L;

    private final CharSource input;
    private final boolean unwrapFlowed;
    private final boolean deleteSpace;
    private final TokenBuffer token = new TokenBuffer();
    private final CharEncoder encoder;
    private char[] chars;
    private int length;
    private int limit;
    private int position;
    private boolean endOfInput;
    private boolean ended;

    public BufferedCharSource(CharSource input, boolean unwrapFlowed, boolean deleteSpace, int maxRuns)
    {
        this.input = input;
        this.unwrapFlowed = unwrapFlowed;
        this.deleteSpace = deleteSpace;
        // The buffer holds 4096 characters, and fill reads until it is at least half full.
        this.chars = new char[4096];
        // The encoder gets room for at least 64 runs, whatever maxRuns asks.
        this.encoder = new CharEncoder(token, chars, Math.max(maxRuns, 64));
    }

    /**
     Gets the last token.
    */
    final TokenBuffer getTokenBuffer()
    {
        return token;
    }

    /**
     Parses the next token: EVENT_TEXT when one is ready, EVENT_END at the end of the input,
     EVENT_NONE when nothing could be read.
    */
    final int nextEvent()
    {
        // Once EVENT_END is returned, every later call gives EVENT_NONE.
        if (ended)
        {
            return EVENT_NONE;
        }

        fill();
        // The end is reported only after every character has been consumed.
        if (position >= limit && endOfInput)
        {
            ended = true;
            return EVENT_END;
        }
        if (position >= limit)
        {
            return EVENT_NONE;
        }

        encoder.clear();
        encoder.setBuffer(chars, 0);
        encoder.setStart(0);
        int start = position;
        // Each pass may emit two runs. When the encoder is full, the rest waits in the buffer for
        // the next call.
        while (position < limit && encoder.ensureCapacity(2))
        {
            char ch = chars[position];
            int runStart = position;
            if (ch == '\r' || ch == '\n')
            {
                position++;
                // CRLF is one line break run; a lone CR or LF is one too.
                if (ch == '\r' && position < limit && chars[position] == '\n')
                {
                    position++;
                }
                emit(NEW_LINE, runStart, position);
            }
            else if (ch == ' ')
            {
                while (position < limit && chars[position] == ' ')
                {
                    position++;
                }
                // Spaces right before a line end make a soft break, which joins this line with the
                // next.
                if (unwrapFlowed && isLineEnd(position))
                {
                    // a soft line break: the text goes on in the next line
                    int end = deleteSpace ? position - 1 : position;
                    if (end > runStart)
                    {
                        emit(SPACE, runStart, end);
                    }
                    position = skipLineEnd(position);
                    // The dropped characters go out as a skipped run, so the runs still cover
                    // every character.
                    emitSkip(end, position);
                }
                else
                {
                    emit(SPACE, runStart, position);
                }
            }
            else if (ch == '\t')
            {
                while (position < limit && chars[position] == '\t')
                {
                    position++;
                }
                emit(TABULATION, runStart, position);
            }
            else if (ch == '\u00A0')
            {
                while (position < limit && chars[position] == '\u00A0')
                {
                    position++;
                }
                emit(NBSP, runStart, position);
            }
            else
            {
                // A word run stops at any space, tab, CR, LF or no-break space.
                while (position < limit && " \t\r\n\u00A0".indexOf(chars[position]) < 0)
                {
                    position++;
                }
                emit(NON_SPACE, runStart, position);
            }
        }
        encoder.flush();
        encoder.setTag((byte)EVENT_TEXT);
        // EVENT_TEXT comes back when characters were consumed or the encoder still holds runs.
        return position > start || encoder.isActive() ? EVENT_TEXT : EVENT_NONE;
    }

    private void emit(long textType, int begin, int end)
    {
        encoder.emitRaw(KIND_NORMAL, textType, TEXT_RUN, begin, end, 0);
    }

    private void emitSkip(int begin, int end)
    {
        if (end > begin)
        {
            encoder.emitRaw(0L, 0L, 0L, begin, end, 0);
        }
    }

    private boolean isLineEnd(int index)
    {
        return index < limit && (chars[index] == '\r' || chars[index] == '\n');
    }

    private int skipLineEnd(int index)
    {
        if (index < limit && chars[index] == '\r')
        {
            index++;
        }
        if (index < limit && chars[index] == '\n')
        {
            index++;
        }
        return index;
    }

    /**
     Moves the unread characters to the start of the buffer and reads more input. Until the end
     of the input, a CR or spaces at the end of the buffer wait for what follows them, so that
     CRLF stays one line break and a soft line break is seen whole.
    */
    private void fill()
    {
        if (position > 0)
        {
            // Unread characters move to the front, so position is always 0 after fill.
            System.arraycopy(chars, position, chars, 0, length - position);
            length -= position;
            position = 0;
        }
        while (!endOfInput && length < chars.length / 2)
        {
            int count = input.read(chars, length, chars.length - length);
            // A count of zero or less ends the input.
            if (count <= 0)
            {
                endOfInput = true;
                break;
            }
            length += count;
        }
        limit = length;
        if (!endOfInput)
        {
            int keep = length;
            // Trailing CR and spaces are held back until more input arrives.
            while (keep > 0 && (chars[keep - 1] == '\r' || chars[keep - 1] == ' '))
            {
                keep--;
            }
            // If the whole buffer is CR or spaces, nothing is held back, so parsing still moves
            // on.
            if (keep > 0)
            {
                limit = keep;
            }
        }
    }
}
