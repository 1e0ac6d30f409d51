/*
 * Splits a response line into tokens, with a cursor given by tokenStart and tokenEnd. hasNext
 * moves the cursor to the next token and returns whether one was found. readToken, current and
 * next all read that token without moving, and readTokens and readSingle combine the two.
 * tryReadGroup can place the cursor over a whole parenthesised group instead. Callers must call
 * hasNext before each read, since each hasNext call consumes one token.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

import java.util.concurrent.atomic.AtomicInteger;

class Tokenizer implements IGenericEnumerator {
    public Tokenizer(String text) {
        this.text = text;
    }

    private final String text;
    /**
     * Start index of the current token in text. AtomicInteger serves here as a mutable int holder.
     */
    private final AtomicInteger tokenStart = new AtomicInteger(0);
    /**
     * End index, one past the current token. hasNext starts its next search from here.
     */
    private final AtomicInteger tokenEnd = new AtomicInteger(0);

    public final String readToken() {
        // StringHelper.substring takes a start and a length, so the length here is end minus
        // start.
        String token = StringHelper.substring(text, tokenStart.get(), tokenEnd.get() - tokenStart.get());
        // A token wrapped in double quotes loses both quotes, and an escape sequence inside
        // becomes a plain quote. For example, five characters holding "ab" in quotes give ab.
        if (token.length() > 1 && (token.charAt(0) == '\"') && (token.charAt(token.length() - 1) == '\"')) {
            return StringHelper.replace(StringHelper.substring(token, 1, token.length() - 2), zblb.a(new byte[]{}), "\"");
        }
        // A group that tryReadGroup selected keeps its parentheses in text. Only the outer pair is
        // stripped here.
        if (token.length() > 1 && (token.charAt(0) == '(') && (token.charAt(token.length() - 1) == ')')) {
            return StringHelper.substring(token, 1, token.length() - 2);
        }
        return token;
    }

    public final boolean isEmptyToken() {
        // Compares the raw token, before any quotes are stripped, with a fixed text through
        // equalsText.
        return StringHelper.equalsText(StringHelper.substring(text, tokenStart.get(), tokenEnd.get() - tokenStart.get()), zblb.a(new byte[]{}));
    }

    /** The current token, as readToken gives it. */
    public final String current() {
        return readToken();
    }

    /** Whether a token stands at the current position. */
    public final boolean hasCurrent() {
        // True only when a token has been found and lies within text. After reset both ends are 0,
        // so this is false.
        return tokenStart.get() < text.length() && tokenEnd.get() > tokenStart.get();
    }

    /** Whether the current token is the empty token; see isEmptyToken. */
    public final boolean isCurrentEmpty() {
        return isEmptyToken();
    }

    /**
     * Returns null when no token is left, because the array slot stays unset.
     */
    public final String readSingle() {
        String[] token = new String[1];
        this.readTokens(token.length, token);
        return token[0];
    }

    /**
     * Reads up to count tokens into tokens and returns how many were read. tokens must hold at
     * least count entries.
     */
    public final int readTokens(int count, String[] tokens) {
        ArgumentChecks.checkNotNull(tokens, zblb.a(new byte[]{}));
        int remaining = count;
        int index = 0;
        // Each hasNext both tests for and advances to the next token, and readToken then copies
        // it.
        while (remaining > 0 && this.hasNext()) {
            tokens[index] = this.readToken();
            remaining--;
            index++;
        }

        return index;
    }

    //region IEnumerator members
    @Override
    public final boolean hasNext() {
        // The next search starts at the old end. getAndIncrement also moves the end one step past
        // it.
        tokenStart.set(tokenEnd.getAndIncrement());
        // Leading delimiters are skipped. Reaching the end of text means no token is left, and
        // false is returned.
        while (tokenStart.get() < text.length() && this.isDelimiter(text.charAt(tokenStart.get()))) {
            tokenStart.incrementAndGet();
        }
        if (tokenStart.get() >= text.length())
            return false;
        tokenEnd.set(tokenStart.get());
        // A quoted token runs to its closing quote. Quotes preceded by a backslash are skipped,
        // and an unclosed quote runs to the end of text.
        if (text.charAt(tokenStart.get()) == '\"') {
            // find the closing quote, skipping escaped ones
            do {
                // The search starts one past the previous position, so the opening quote itself is
                // never matched.
                tokenEnd.set(StringHelper.indexOf(text, '"', tokenEnd.get() + 1));
            }
            while (tokenEnd.get() > 0 && text.charAt(tokenEnd.get() - 1) == '\\');
            if (tokenEnd.get() < 0)
                tokenEnd.set(text.length());
            else
                tokenEnd.incrementAndGet();
        } else {
            char[] delimeters = new char[] {};
            // An unquoted token ends at the next character found from the delimiter set, or at the
            // end of text when none is found.
            tokenEnd.set(StringHelper.indexOfAny(text, delimeters, tokenEnd.get() + 1));
            if (tokenEnd.get() < 0)
                tokenEnd.set(text.length());
        }
        return true;
    }

    public final boolean tryReadGroup() {
        // Starts after the current token. Delimiters are skipped, but an opening parenthesis stops
        // the scan.
        int start = tokenEnd.get(), end;
        while (start < text.length() && this.isDelimiter(text.charAt(start)) && text.charAt(start) != '(') {
            start++;
        }
        if (start < text.length() && text.charAt(start) == '(') {
            end = start + 1;
            // Tracks nesting so that only the parenthesis matching the first one ends the group.
            int depth = 1;
            boolean inquotes = true;
            char[] quotes = new char[] {};
            int index;
            while (depth > 0) {
                // Running out of text before depth reaches 0 returns false and leaves the cursor
                // unchanged.
                if (end >= text.length())
                    return false;
                // The search chosen depends on inquotes. Outside quotes only the next double quote
                // is searched for.
                index = inquotes ? StringHelper.indexOfAny(text, quotes, end) : StringHelper.indexOf(text, '"', end);
                if (index < 0)
                    return false;
                switch (text.charAt(index)) {
                    case '(':
                        depth++;
                        break;
                    case ')':
                        depth--;
                        break;
                    case '"':
                        // A quote preceded by a backslash does not flip the quote state.
                        if (text.charAt(index - 1) != '\\')
                            inquotes = !inquotes;
                        break;
                }
                end = index + 1;
            }
            // The cursor now covers the whole group with its parentheses. The next hasNext
            // continues after it.
            tokenStart.set(start);
            tokenEnd.set(end);
            return true;
        }
        return false;
    }

    @Override
    public final void reset() {
        tokenStart.set(0);
        tokenEnd.set(0);
    }

    @Override
    public final void dispose() {
    }
    //endregion

    private boolean isDelimiter(char value) {
        // Newlines, spaces, parentheses and square brackets separate tokens, so none of them
        // starts an unquoted token.
        switch (value) {
            case '\n':
            case '\r':
            case ' ':
            case '(':
            case ')':
            case '[':
            case ']':
                return true;
            default:
                return false;
        }
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object next() {
        // Returns the current token without advancing. Advancing happens only in hasNext.
        return this.readToken();
    }
}
