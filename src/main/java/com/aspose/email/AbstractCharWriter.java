/*
 * Routes characters, strings and code points into the single abstract writeChars sink. The filter
 * travels with them: the CharOutput entry points use the filter field, while the other helpers
 * take one from the caller or pass null. A shared scratch array stages single characters,
 * surrogate pairs and string copies before they reach writeChars. Subclasses must therefore use
 * the characters during that call and must not keep the array.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

/**
	 Base for writers that take characters, strings and code points and pass
	 them on through an optional filter.

*/
abstract class AbstractCharWriter implements CharOutput
{
    /**
     * Filter that writeCodePoint and write(char[], int, int) pass on to the filtered helpers.
     */
    private CharFilter filter;

    /**
     * Staging buffer reused by every write path. Its contents are valid only until the next write
     * call, and writeRangeFiltered may replace it with a larger array.
     */
    char[] scratch = new char[128];

    @Override
    public void writeCodePoint(int codePoint)
    {
        writeCodePointFiltered(codePoint, this.filter);
    }

    @Override
    public void write(char[] array, int offset, int charCount)
    {
        this.writeChars(array, offset, charCount, this.filter);
    }

    abstract void close();
    abstract void writeChars(char[] array, int offset, int charCount, CharFilter filter);
    abstract boolean isIdle();


    /**
		 Always returns false.

		 <value><c>false</c>.</value>
	*/
    @Override
    public final boolean hasLookahead()
    {
        return false;
    }

    final void write(char c)
    {
        writeCharFiltered(c, null);
    }

    final void writeCharFiltered(char c, CharFilter filter)
    {
        scratch[0] = c;
        writeChars(scratch, 0, 1, filter);
    }


    /**
     * A code point above 0xFFFF is split into a high and a low surrogate, so two scratch slots are
     * filled and a count of 2 is passed on. For example, 0x1F600 becomes two chars.
     */
    final void writeCodePointFiltered(int codePoint, CharFilter filter)
    {
        if (codePoint > 0xFFFF)
        {
            scratch[0] = Character.highSurrogate(codePoint);
            scratch[1] = Character.lowSurrogate(codePoint);
        }
        else
        {
            scratch[0] = (char)codePoint;
        }

        // With an EntityFilter, code points other than the five special
        // characters are written through a format string.
        if (codePoint != '"' && codePoint != '&' && codePoint != '<' && codePoint != '>' && codePoint != '\u00A0' && filter instanceof EntityFilter)
        {
            // The formatted text goes through write(String), so it reaches writeChars without a
            // filter.
            write(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new java.lang.Object[]{codePoint}));
        }
        else
        {
            writeChars(scratch, 0, codePoint > 0xFFFF ? 2 : 1, filter);
        }
    }


    final void writeStringFiltered(String s, CharFilter filter)
    {
        writeRangeFiltered(s, 0, s.length(), filter);
    }

    void write(String value)
    {
        writeRangeFiltered(value, 0, value.length(), null);
    }


    final void writeRangeFiltered(String text, int start, int charCount, CharFilter filter)
    {
        // Growth doubles the requested length. For example, a 200-char range gives a 400-char
        // scratch, so later ranges up to that size reuse it.
        if (scratch.length < charCount)
        {
            scratch = new char[charCount * 2];
        }

        {
            StringHelper.copyTo(text, start, scratch, 0, charCount);
        }
        
        writeChars(scratch, 0, charCount, filter);
    }


    final void writeRange(String text, int start, int charCount)
    {
        writeRangeFiltered(text, start, charCount, null);
    }
}
