/*
 * Produces the byte and text forms of message headers and body that DKIM signing hashes and signs.
 * serializeHeaders writes the chosen headers through MimeStreamWriter as they are.
 * canonicalizeHeaders lowercases and trims names and collapses whitespace in values.
 * canonicalizeBody either trims the body's end or also collapses whitespace line by line. Both
 * header methods first copy the requested names through copyHeaderNames, which adds a fixed name
 * when it is absent, and both throw when a listed name is missing from the collection.
 */
package com.aspose.email;

import com.aspose.email.internal.core.CharHelper;
import com.aspose.email.internal.b.PlatformInfo;
import com.aspose.email.internal.b.StringHelper;

import java.util.Iterator;

class DkimCanonicalizer
{
    /**
     * Writes each listed header as name and value in list order, skipping null names, and returns
     * the bytes held in the memory stream. DkimSigner.setSignatureHeader signs this output after
     * dropping a fixed number of bytes from its end.
     */
    public static byte[] serializeHeaders(HeaderCollection headers, HeaderList headerNames)
    {
        HeaderList distinctNames = copyHeaderNames(headerNames);
        com.aspose.email.system.io.MemoryStream ms = null;
        try
        {
            ms = new com.aspose.email.system.io.MemoryStream();
            MimeStreamWriter mailWriter = new MimeStreamWriter(ms);
            try
            {
                for (String name : distinctNames)
                {
                    if (name == null)	continue;
                    // A requested header that the collection lacks aborts the whole call with
                    // ArgumentException rather than being skipped.
                    if (!headers.contains(name))
                    {
                        throw new com.aspose.email.system.exceptions.ArgumentException(StringHelper.concatAll(new String[]{}));
                    }
                    mailWriter.writeHeader(name, headers.get(name), false);
                }
                // Flushing before toArray makes sure header text still buffered in the writer
                // reaches the memory stream, or the returned array could be short.
                mailWriter.flushBuffer();
                return ms.toArray();
            }
            finally
            {
                if (mailWriter != null) mailWriter.dispose();
            }
        }
        finally
        {
            if (ms != null) ms.dispose();
        }
    }

    /**
     * Relaxed form: for each name, the trimmed and lowercased name, a colon, then the trimmed
     * value with whitespace runs collapsed, then a fixed separator. For example, name " Subject "
     * with value "  Hi   there " becomes "subject:Hi there".
     */
    public static String canonicalizeHeaders(HeaderCollection headers, HeaderList headerNames)
    {
        com.aspose.email.internal.ae.TextBuilder sb = new com.aspose.email.internal.ae.TextBuilder();
        HeaderList distinctNames = copyHeaderNames(headerNames);

        for (String name : distinctNames)
        {
            if (name == null)	continue;
            if (!headers.contains(name))
            {
                throw new com.aspose.email.system.exceptions.ArgumentException(StringHelper.concatAll(new String[]{}));
            }

            String value = headers.get(name);

            sb.append(StringHelper.toLower(StringHelper.trim(name)));
            sb.append(':');
            sb.append(relaxHeaderValue(StringHelper.trim(value)));
            sb.append(zblb.a(new byte[]{}));
        }

        // Each non-null name appends exactly one separator, so cutting its length from the end
        // removes only the one after the last header.
        int i = sb.length() - zblb.a(new byte[]{}).length();
        sb.setLength(i); // Removes the trailing separator
        return sb.toString();
    }

    /**
     * Null or empty input returns a fixed string. Type 0 trims the body's end and appends exactly
     * one platform newline. Type 1 also rewrites each line with collapsed whitespace before doing
     * the same. Any other type throws ArgumentException.
     */
    public static String canonicalizeBody(String body, int type)
    {
        if (StringHelper.isNullOrEmpty(body))
            return zblb.a(new byte[]{});

        switch (type)
        {
            case 0:
            {
                return StringHelper.concatAll(new String[]{StringHelper.trimEnd(body, new char[0]), PlatformInfo.newLine()});
            }
            case 1:
            {
                com.aspose.email.internal.ae.TextBuilder sb = new com.aspose.email.internal.ae.TextBuilder(body.length());
                // The reader works on the end-trimmed body, so trailing blank lines never reach
                // the loop.
                com.aspose.email.internal.io.LineReader reader = new com.aspose.email.internal.io.LineReader(StringHelper.trimEnd(body, new char[0]));
                try
                {
                    String line = null;

                    while ((line = reader.readLine()) != null)
                    {
                        sb.appendLine(relaxHeaderValue(StringHelper.trimEnd(line, new char[0])));
                    }
                }
                finally
                {
                    if (reader != null) reader.dispose();
                }

                // Trimming the joined text removes the line break appendLine added after the last
                // line, so the result ends in exactly one platform newline.
                return StringHelper.concatAll(new String[]{StringHelper.trimEnd(sb.toString(), new char[0]), PlatformInfo.newLine()});
            }
            default:
                throw new com.aspose.email.system.exceptions.ArgumentException(zblb.a(new byte[]{}));
        }
    }

    /**
     * Copies the names in order into a new HeaderList, so the caller's list is not modified, then
     * appends a fixed name when it is absent. An empty input therefore yields a list holding only
     * that name, and the containment check keeps it from being added twice.
     */
    private static HeaderList copyHeaderNames(HeaderList headerNames)
    {
        HeaderList distinctNames = new HeaderList();
        for (Iterator iterator = headerNames.iterator(); iterator.hasNext(); )
        {
            String item = (String)iterator.next();
            distinctNames.addItem(item);
        }
        if (distinctNames.size() == 0)
            distinctNames.addItem(zblb.a(new byte[]{}));

        if (!distinctNames.containsItem(zblb.a(new byte[]{})))
            distinctNames.addItem(zblb.a(new byte[]{}));
        return distinctNames;
    }

    /**
     * Leading and trailing whitespace vanish too, because a space is only emitted before a
     * following non-whitespace character. For example, " a \t b " becomes "a b". A null value
     * throws ArgumentNullException.
     */
    private static String relaxHeaderValue(String value)
    {
        if (value == null)
            throw new com.aspose.email.system.exceptions.ArgumentNullException(zblb.a(new byte[]{}));

        com.aspose.email.internal.ae.TextBuilder sb = new com.aspose.email.internal.ae.TextBuilder(value.length());
        boolean shrinkingSpace = false;

        // Collapses each run of whitespace into a single space
        for (int i = 0; i < value.length(); i++)
        {
            char ch = value.charAt(i);
            if (CharHelper.isWhiteSpace(ch))
            {
                shrinkingSpace = true;
            }
            else
            {
                // The pending space is written just once per run and only when more text follows.
                if (shrinkingSpace)
                    sb.append(' ');
                shrinkingSpace = false;
                sb.append(ch);
            }
        }
        return sb.toString();
    }
}
