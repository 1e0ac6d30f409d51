/*
 * Holds a header collection and a text encoding for one MIME part, and supplies static helpers for
 * RFC 2047 encoded words, RFC 2231 extended values, charset lookup and ASCII or Latin-1 checks.
 * Encoding runs encode, then encodeHeaderValue, then encodeWords, which builds an
 * "=?charset?method?" prefix and splits the folded output into separate encoded words. Decoding
 * runs through decodeEncodedWords, which scans each "=?charset?method?text?=" word, buffers
 * consecutive words that share a charset and method, and passes each buffered run to decodeWord.
 * Malformed words are copied through literally, not rejected. The instance accessors read and
 * write named headers in the shared collection instead of keeping separate fields.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.internal.core.CharHelper;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.Action;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.MemoryStream;

import java.nio.charset.Charset;

class UriParser extends MailMessageBase implements IPreferredTextEncodingProvider
{

    /**
     * Charset name used by encodeWords when the caller passes no encoding.
     */
    static final String defaultCharsetName = ByteStrings.decode(new byte[] {});
    

    /// <summary>
    /// The headers
    /// </summary>
    HeaderCollection headers = new HeaderCollection();


    /// <summary>
    /// Gets the preferred text encoding.
    /// </summary>
    @Override
    public final Charset getPreferredTextEncoding() {
        // Both accessors go through the single textEncoding field, which stays null until one of
        // the setters runs.
        return TextEncoding.toCharset(getTextEncoding());
    }


    /// <summary>
    /// Internal access to the textEncoding field
    /// </summary>
    @Override
    TextEncoding getTextEncoding() {
        return textEncoding;
    }

    /** 
     Sets the preferred text encoding.
    */
    @Override
    public final void setPreferredTextEncoding(Charset value) {
        // Converting here means a Charset set through this method is read back by getTextEncoding
        // as the matching TextEncoding.
        setTextEncoding(TextEncoding.fromCharset(value));
    }


    /// <summary>
    /// Internal access to the textEncoding field
    /// </summary>
    @Override
    void setTextEncoding(TextEncoding value) {
        textEncoding = value;
    }

    /** 
     Initializes a new instance of this class.
    */
    UriParser() {
    }

    /** 
     Initializes a new instance of this class.
    
     @param headers
    */
    UriParser(HeaderCollection headers) {
        // Rejecting null keeps getHeaders from returning null for instances built with this
        // constructor.
        if (headers == null) {
            throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
        }

        this.headers = headers;
    }

    /**
     The preferred text encoding.
    */
    private TextEncoding textEncoding;

    /// <summary>
    /// Gets the primary value
    /// </summary>
    /// <value>The primary value</value>
    final String getPrimaryValue() {
        // The value lives in the header collection under the name for code 5, so changing headers
        // directly changes what this returns.
        return getHeaders().get_Item(HeaderNames.getNameByCode(5));
    }


    /// <summary>
    /// Sets the primary value
    /// </summary>
    /// <value>The primary value</value>
    final void setPrimaryValue(String value) {
        // A null or empty value removes the header, so an empty string is never stored under this
        // name.
        if (StringHelper.isNullOrEmpty(value)) {
            getHeaders().remove(HeaderNames.getNameByCode(5));
        } else {
            getHeaders().set_Item(HeaderNames.getNameByCode(5), value);
        }

    }


    /// <summary>
    /// Gets the secondary value
    /// </summary>
    /// <value>The secondary value</value>
    final String getSecondaryValue() {
        return getHeaders().get_Item(HeaderNames.getNameByCode(6));
    }


    /// <summary>
    /// Sets the secondary value
    /// </summary>
    /// <value>The secondary value</value>
    final void setSecondaryValue(String value) {
        // Same rule as setPrimaryValue: null or empty removes the header for code 6, anything else
        // replaces it.
        if (StringHelper.isNullOrEmpty(value)) {
            getHeaders().remove(HeaderNames.getNameByCode(6));
        } else {
            getHeaders().set_Item(HeaderNames.getNameByCode(6), value);
        }

    }


    /// <summary>
    /// Gets the headers.
    /// </summary>
    /// <value>The headers.</value>
    final HeaderCollection getHeaders() {
        return headers;
    }


    /// <summary>
    /// Gets Content Type.
    /// </summary>
    final ContentType getContentType() 
    {
        // Only the first value under the header for code 8 is considered, and it is cast to
        // ContentType.
        ContentType Return = TypeCast.as(headers.getFirstValue(HeaderNames.getNameByCode(8)), ContentType.class);
        return Return;
    }

    /** 
     Sets Content Type.
    
     @param value Value of Content type.
    */
    final void setContentType(ContentType value) {
        // Null is refused, so this setter cannot be used to clear the content type.
        if (value == null) {
            throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
        }

        // The content type is stored as the single value for that header name.
        headers.setSingleValue(HeaderNames.getNameByCode(8), value);
    }

    /// <summary>
    /// Returns true if the specified encoding is one of the pseudo-encodings that needs special handling.
    /// </summary>
    static boolean isSpecialEncoding(TextEncoding encoding) {
        // These are reference comparisons against the instances returned by the TextEncoding
        // getters, so an equal but distinct encoding object does not match.
        return encoding == TextEncoding.getUnicodeEncoding() || encoding == TextEncoding.getFallbackEncoding() || encoding == TextEncoding.getBigEndianUnicodeEncoding()
                || encoding == TextEncoding.getUtf7Encoding();
    }

    /// <summary>
    /// Whether words in the encoding are written base64 encoded (multi-byte encodings) rather than quoted-printable.
    /// </summary>
    static boolean getCharsetOptions(TextEncoding encoding) {
        // A null encoding gives false; any encoding that is not single-byte gives true.
        return encoding != null && !encoding.isSingleByte();
    }

    /// <summary>
    /// The encoding named by the charset parameter of a content type header value, or null.
    /// </summary>
    static TextEncoding parseCharset(String contentType) {
        // Returns null for empty input, for a value ContentType cannot parse, for a missing
        // charset parameter, and for a charset name CodePageInfo does not know; for example
        // "text/plain; charset=utf-8" yields that encoding only if the name resolves.
        if (StringHelper.isNullOrEmpty(contentType))
            return null;
        String charset;
        try {
            charset = new ContentType(contentType).getCharSet();
        } catch (RuntimeException e) {
            return null;
        }
        if (StringHelper.isNullOrEmpty(charset))
            return null;
        // One-element array used as an out parameter for tryGetEncodingByName.
        TextEncoding[] encoding = new TextEncoding[]{null};
        return CodePageInfo.tryGetEncodingByName(charset, encoding) ? encoding[0] : null;
    }

    static String encodeHeaderValue(String text, TextEncoding encoding, boolean extendedHeaders) {
    	// prejudgment optimization to reduce encoding expense
    	for (int i = 0; i < text.length(); i++) {
    		// Only a character above 0x80 sends the text to encodeWords; plain text such as
    		// "Hello" is returned as the same string with no allocation.
    		if (text.charAt(i) > 0x80)
    			return encodeWords(text, encoding, extendedHeaders);
    	}
    	
    	return text;
    }
    
    static String encodeWords(String text, TextEncoding encoding, boolean extendedHeaders)
    {
        com.aspose.email.internal.ae.TextBuilder dest = new com.aspose.email.internal.ae.TextBuilder();

        // With no encoding and text that is ASCII with no CR or LF, there is nothing to encode, so
        // the input is returned unchanged.
        if (encoding == null && isAsciiSafe(text, false))
        {
            return text;
        }

        if (encoding == null)
        {
            encoding = EncodingHelper.getEncodingByName(defaultCharsetName);
        }

        String webName = EncodingHelper.getWebName(encoding);

        // UTF-7 is labelled with a fixed name instead of the web name EncodingHelper gives it.
        if (encoding == TextEncoding.getUtf7Encoding()) {
        	webName = ByteStrings.decode(new byte[] {});
        }
        
        // Builds the "=?charset?method?" prefix that starts every encoded word; the method letter
        // depends on extendedHeaders.
        dest.append("=?");
        dest.append(webName);
        dest.append("?");
        dest.append(extendedHeaders ? "" : "");
        dest.append("?");

        String encodedWords;
        String prefix = dest.toString();
        if (extendedHeaders)
        {
            // The chunk budget is 75, the RFC 2047 maximum length of an encoded word, minus the
            // prefix; a 10-character prefix leaves 65 characters per chunk.
            encodedWords = ChunkedStream.encode(text, encoding, 75 - prefix.length());
        }
        else
        {
            byte[] buffer = encoding.getBytes(text);

            // One charset name turns folding off with -1; any other charset reserves 2 more
            // characters for the closing "?=", so a 10-character prefix leaves 63.
            FoldingStream stream = StringHelper.equals(StringHelper.toLower(webName), ByteStrings.decode(new byte[] {}))
                    ? new FoldingStream(-1)
                    : new FoldingStream(75 - (prefix.length() + 2));
            stream.write(buffer, 0, buffer.length);
            // The folded output is read back as UTF-8, and each encoded word is then built from
            // that string.
            String s = TextEncoding.getUtf8Encoding().getString(stream.getResult().getData(), 0, stream.getResult().getLength());

            // For that same charset, the string is cut at a marker searched for case-insensitively
            // from index 4.
            if (StringHelper.equals(StringHelper.toLower(webName), ByteStrings.decode(new byte[] {})))
            {
                int posEnd = StringHelper.indexOfIgnoreCase(s, ByteStrings.decode(new byte[] {}), (short)4);

                if (posEnd != -1)
                {
                    s = StringHelper.truncateAt(s, posEnd, ByteStrings.decode(new byte[] {}));
                }
            }

            // Underscore, question mark and tab are replaced before spaces become underscores, so
            // an underscore made from a space is not confused with an original one, and no bare
            // "?" can end the word early.
            s = StringHelper.replace(s, "_", ByteStrings.decode(new byte[] {}));
            s = StringHelper.replace(s, "?", ByteStrings.decode(new byte[] {}));
            s = StringHelper.replace(s, "\t", ByteStrings.decode(new byte[] {}));
            s = StringHelper.replace(s, ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}));
            s = StringHelper.replace(s, " ", "_");
            encodedWords = s;
        }

        // Each token becomes its own encoded word; the first one gets an empty separator and later
        // ones get a non-empty separator.
        String[] tokens = StringHelper.split(encodedWords, new char[] {}, (short)1);

        com.aspose.email.internal.ae.TextBuilder result = new com.aspose.email.internal.ae.TextBuilder();
        for (String token : tokens)
        {
            result.appendWord(ByteStrings.decode(new byte[] {}), prefix, token, result.length() == 0 ? StringHelper.EMPTY : ByteStrings.decode(new byte[] {}));
        }

        final String resultStr = result.toString();
        return resultStr;
    }

    static String decode(byte[] data, TextEncoding defaultEncoding) {
        return decodeBytes(data, defaultEncoding);
    }

    static String decode(String text) {
        return decodeEncodedWords(text);
    }

    // backslashes doubled, as in a quoted string; the caller escapes the quotes
    static String escape(String text) {
        return StringHelper.replace(text, "\\", "\\\\");
    }

    // Header text is written as RFC 2047 encoded words whatever the encoding.
    static boolean getMode(TextEncoding encoding) {
        return false;
    }

    static String encode(String text, TextEncoding encoding, boolean extendedHeaders) {
        return encodeHeaderValue(text, encoding, extendedHeaders);
    }

    /**
     * Decodes the bytes with the fallback encoding, then expands any encoded words. If nothing
     * changed, ignoring case, the bytes held no encoded words and are re-decoded with
     * defaultEncoding when one is given.
     */
    static String decodeBytes(byte[] buf, TextEncoding defaultEncoding) {
        TextEncoding fallbackEncoding = TextEncoding.getFallbackEncoding();
        String s = fallbackEncoding.decode(buf);
        String ss = decodeEncodedWords(s);
        if (StringHelper.equalsIgnoreCase(s, ss) && defaultEncoding != null) {
            // For one named default encoding, non-ASCII bytes switch the decoder to another named
            // encoding, and the bytes are always re-decoded.
            if (StringHelper.equalsIgnoreCase(defaultEncoding.getName(), ByteStrings.decode(new byte[] {}))) {
                if (!isAllAscii(buf)) {
                    defaultEncoding = EncodingHelper.getEncodingByName(ByteStrings.decode(new byte[] {}));
                }
                return defaultEncoding.decode(buf);
            } else {
                // For any other default encoding, only non-ASCII bytes are re-decoded, since pure
                // ASCII decodes the same either way.
                if (!isAllAscii(buf)) {
                    return defaultEncoding.decode(buf);
                }
            }
        }
        return ss;
    }

    /// <summary>
    /// Decodes by rules of RFC 2231.
    /// </summary>
    /// <param name="extValue">Extension value.</param>
    /// <returns>Decoded string.</returns>
    static String decodeExtendedValue(String extValue) {
        // Splits charset'language'value on apostrophes; "utf-8'en'%41" gives charset utf-8,
        // language en and value %41. Any other part count keeps the whole string as the value and
        // uses the fallback encoding.
        if (StringHelper.isNullOrEmpty(extValue))
            return StringHelper.EMPTY;

        String[] parts = StringHelper.split(extValue, new String[] {"'"}, 0);
        String charSet = null;
        String language = null;
        String encValue = extValue;
        TextEncoding enc = TextEncoding.getFallbackEncoding();

        if (parts.length == 2) {
            charSet = parts[0];
            encValue = parts[1];
        } else if (parts.length == 3) {
            charSet = parts[0];
            language = parts[1];
            encValue = parts[2];
        }

        try {
            // A charset name EncodingHelper rejects with an exception makes the method return the
            // value undecoded.
            if (charSet != null)
                enc = EncodingHelper.getEncodingByName(parts[0]);
        } catch (RuntimeException ex) {
            return encValue;
        }

        return ExchangeValueReader.decodeValue(encValue, enc);
    }


    static String decodeEncodedWords(String wellformed) {
        if (StringHelper.isNullOrEmpty(wellformed))
            return StringHelper.EMPTY;// avoid needless object creation


        String enc, method, s = wellformed;
        // A fixed sequence is removed before parsing; it is removed again from both result and
        // source at the end, so the final comparison ignores it.
        s = StringHelper.replace(s, ByteStrings.decode(new byte[] {}), StringHelper.EMPTY);
        // Single-element arrays let the anonymous Action below replace the builders and the
        // current charset and method.
        final com.aspose.email.internal.ae.TextBuilder[] result = new com.aspose.email.internal.ae.TextBuilder[]{ new com.aspose.email.internal.ae.TextBuilder() };
        final com.aspose.email.internal.ae.TextBuilder[] bytes = new com.aspose.email.internal.ae.TextBuilder[]{ new com.aspose.email.internal.ae.TextBuilder() };
        final String[] curEnc = new String[]{ null };
        final String[] curMethod = new String[]{ null };
        // Flushes the buffered run: decodes it once with the current charset and method, appends
        // the text, and starts a new empty buffer.
        final Action<Object> decodeAndWriteBytes = new Action<Object>() {
            @Override
            public void invoke(Object state) {
                if (bytes[0].length() > 0)
                    result[0].append(decodeWord(curEnc[0], curMethod[0], bytes[0].toString()));

                bytes[0] = new com.aspose.email.internal.ae.TextBuilder();
            }
        };

        boolean firstPass = true;
        int i = 0;
        while (i < s.length()) {
            // on the first pass, check whether the first =? is directly followed by =
            if (firstPass) {
                firstPass = false;
                int pos1 = StringHelper.indexOf(s, "=?", 0);

                // "=?=": take everything up to it literally and proceed
                int pos2 = StringHelper.indexOf(s, "?=", 0);
                if (pos2 == pos1 + 1) {
                    i = pos2 + 1;
                    result[0].append(StringHelper.replace(StringHelper.substring(s, 0, i++), "?", ByteStrings.decode(new byte[] {}))); // just append it literally
                    continue;
                }
            }

            // When no "=?" is left, the buffer is flushed and the rest of the text is copied as
            // is.
            int pos = StringHelper.indexOf(s, "=?", i);
            if (pos == -1) {
                decodeAndWriteBytes.invoke(null);
                result[0].append(StringHelper.substring(s, i));
                break;
            }

            // text before the =? is kept unless it consists only of simple characters
            if (pos > 0) {
                String text = StringHelper.substring(s, i, pos - i);
                if (!isSimpleText(text)) {
                    decodeAndWriteBytes.invoke(null); // flush whatever we have so far

                    result[0].append(text);
                }
            }

            // pos is at =?
            int start = pos;
            i = pos + 2;
            // Each parse failure from here on flushes the buffer and copies the rest of the input
            // from the "=?" literally, then stops.
            pos = StringHelper.indexOf(s, '?', i);
            if (pos == -1) {
                decodeAndWriteBytes.invoke(null);
                result[0].append(StringHelper.substring(s, start));
                break;
            }
            enc = StringHelper.substring(s, i, pos - i);

            if (StringHelper.isNullOrEmpty(enc)) {
                // no charset: append the rest literally
                decodeAndWriteBytes.invoke(null);
                result[0].append(StringHelper.substring(s, start));
                break;
            }

            i = pos + 1;
            pos = StringHelper.indexOf(s, '?', i);
            if (pos == -1) {
                decodeAndWriteBytes.invoke(null);
                result[0].append(StringHelper.substring(s, start));
                break;
            }
            method = StringHelper.substring(s, i, pos - i);
            // The method must be non-empty and match one of two accepted names, compared in lower
            // case; any other method ends parsing with a literal copy.
            if (StringHelper.isNullOrEmpty(method) || (!"".equals(StringHelper.toLower(method)) && !"".equals(StringHelper.toLower(method)))) {
                decodeAndWriteBytes.invoke(null);
                result[0].append(StringHelper.substring(s, start));
                break;
            }

            // We're now looking for ?=
            i = pos + 1;

            // get next ?=
            pos = StringHelper.indexOf(s, "?=", i);
            // If another "=?" starts before the next "?=", a "?" found in between is taken as the
            // end of this word, so a broken word does not swallow the next one.
            int pos3 = StringHelper.indexOf(s, "=?", i);
            if (pos3 > 0 && pos > pos3) {
                // check for the forbidden ? character next
                int pos4 = StringHelper.indexOfRange(s, "?", i, pos3 - i);
                if (pos4 > 0) {
                    pos = pos4;
                }
            }
            if (pos == -1) {
                decodeAndWriteBytes.invoke(null);
                result[0].append(StringHelper.substring(s, start));
                break;
            }

            String encodedText = StringHelper.substring(s, i, pos - i);

            // optimization to merge multiple decodes of the same enc/method into one pass.
            // so if they are the same, simply append them all into one buffer for one pass through the decoder.
            if (!StringHelper.equalsIgnoreCase(curEnc[0], enc) || !StringHelper.equalsIgnoreCase(curMethod[0], method)) {
                // enc/method changed; so dump the buffered stuff
                decodeAndWriteBytes.invoke(null);
            }

            // Only charsets at index 0 of extensionTable are buffered; every other charset is
            // decoded word by word at once.
            switch (extensionTable.getIndex(StringHelper.toLower(enc))) {
                case 0:
                    // A buffer ending in '=' is decoded on its own first, because text after
                    // padding would no longer line up with the buffered text.
                    if (StringHelper.equalsIgnoreCase(curEnc[0], enc) && StringHelper.equalsIgnoreCase(curMethod[0], method)
                            && (bytes[0].length() != 0) && (bytes[0].charAt(bytes[0].length() - 1) == '=')) {
                        // the buffer ends with '=': flush it before appending more
                        decodeAndWriteBytes.invoke(null);
                    }

                    bytes[0].append(encodedText);
                    break;

                default:
                    result[0].append(decodeWord(enc, method, encodedText));
                    break;
            }

            // Records this word's charset and method so the next word can decide whether to join
            // the buffer.
            curEnc[0] = enc;
            curMethod[0] = method;
            i = pos + 2;
        }

        // Final flush, so a buffered run at the end of the input is not lost.
        decodeAndWriteBytes.invoke(null); // flush
        s = StringHelper.replace(result[0].toString(), ByteStrings.decode(new byte[] {}), StringHelper.EMPTY);
        final String source = StringHelper.replace(wellformed, ByteStrings.decode(new byte[] {}), StringHelper.EMPTY);

        // If decoding changed nothing, ignoring case, the original string is returned so its exact
        // form is kept.
        if (StringHelper.equalsIgnoreCase(source, s))
            return wellformed;

        return s;
    }


    /** 
     Reads the encoding from an encoded-word.
    
     @param txtWord Encoded-Word string.
     @return Determined encoding or null
    */
    static TextEncoding getEncodingFromWord(String txtWord) {
        // "=?utf-8?Q?x?=" splits on '?' into "=", "utf-8", "Q", "x", "=", which passes the shape
        // check; names CodePageInfo does not know go to findEncodingByName.
        if (StringHelper.isNullOrEmpty(txtWord))
            return null;

        String[] parts = StringHelper.split(StringHelper.trim(txtWord), '?');
        if (parts.length >= 5 && "=".equals(parts[0]) && StringHelper.endsWith(parts[4], "=")) {
            String charset = parts[1];


            if (StringHelper.isNullOrEmpty(charset))
                return null;

            TextEncoding textEncoding = null;
            boolean _out_result = true;
            final TextEncoding[] _out_textEncoding = new TextEncoding[]{null};
            _out_result = CodePageInfo.tryGetEncodingByName(charset, _out_textEncoding);
            textEncoding = _out_textEncoding[0];

            if (_out_result)
                return textEncoding;

            return findEncodingByName(charset);
        }

        return null;
    }
    
    /**
     * Case-insensitive linear search over the registered encodings using the trimmed name; with no
     * match it returns EncodingDefaults.defaultEncoding instead of null.
     */
    static TextEncoding findEncodingByName(String charset) {
        com.aspose.email.internal.text.EncodingInfo[] entries = EncodingHelper.getEncodings();
        String enc = StringHelper.trim(charset);
        for (com.aspose.email.internal.text.EncodingInfo ent : entries) {
            if (StringHelper.equals(StringHelper.toLower(enc), StringHelper.toLower(ent.getName()))) {
                return ent.getEncoding();
            }
        }

        return EncodingDefaults.defaultEncoding;
    }

    /// <summary>
    /// Get info does header have encoded-words
    /// </summary>
    /// <param name="header">The header.</param>
    /// <returns>True, if header has encoded-word otherwise, False</returns>
    static boolean hasEncodedWord(String header) {
    	return containsEncodedWord(header);
    }

    static boolean containsEncodedWord(String header) {
    	if (StringHelper.isNullOrEmpty(header))
    		return false;
    	// True when the regular expression, used with the given option flags, finds at least one
    	// match.
    	return Regex.matches(header, ByteStrings.decode(new byte[] {}), 66).getCount() > 0;
    }
    
    /// <summary>
    /// Tests whether a string contains only ASCII characters.
    /// </summary>
    static boolean isAsciiSafe(String input, boolean allowWhiteSpace) {
        // Any character above 0x7F fails. CR LF space is allowed only as a fold between encoded
        // words, with '=' before it (or at the start) and '=' or the end of text after it. Other
        // CR or LF fail unless allowWhiteSpace is true, and null throws.
        if (input == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));

        for (int i = 0; i < input.length(); i++) {
            if (input.charAt(i) > 0x7F) {
                return false;
            }

            if (input.charAt(i) == '\r' && i + 2 < input.length() && input.charAt(i + 1) == '\n' && input.charAt(i + 2) == ' ' && (i == 0 || input.charAt(i - 1) == '=') && (i + 3 == input.length() || input.charAt(i + 3) == '=')) {
                // Together with the loop increment this moves past CR, LF and the space, so
                // scanning resumes at the following '='.
                i += 3;
            } else if (!allowWhiteSpace && (input.charAt(i) == '\r' || input.charAt(i) == '\n')) {
                return false;
            }
        }

        return true;
    }
    
    static boolean isAllAscii(byte[] buf) {
        for (byte b : buf) {
            // The mask reads the byte as unsigned, so any byte from 0x80 to 0xFF fails; an empty
            // array counts as ASCII.
            if ((b & 0xff) > 127)
                return false;
        }

        return true;
    }

    static boolean isAscii(byte[] buf) {
        return isAllAscii(buf);
    }

    /// <summary>
    /// The encoding named by the first encoded-word (=?charset?method?text?=) of the text, or null.
    /// </summary>
    static TextEncoding detectEncoding(String text) {
        // Tries each "=?" in turn and returns the encoding of the first one getEncodingFromWord
        // accepts. It returns null as soon as a candidate lacks its two '?' separators or its
        // closing "?=".
        if (StringHelper.isNullOrEmpty(text))
            return null;
        int start = text.indexOf("=?");
        while (start >= 0) {
            int charsetEnd = text.indexOf('?', start + 2);
            int methodEnd = charsetEnd < 0 ? -1 : text.indexOf('?', charsetEnd + 1);
            int end = methodEnd < 0 ? -1 : text.indexOf("?=", methodEnd + 1);
            if (end < 0)
                return null;
            TextEncoding encoding = getEncodingFromWord(text.substring(start, end + 2));
            if (encoding != null)
                return encoding;
            start = text.indexOf("=?", start + 2);
        }
        return null;
    }

    /// <summary>
    /// Drops the linear white space between adjacent encoded-words (RFC 2047, 6.2), so that they decode as one text.
    /// </summary>
    static String normalizeEncodedWords(String text) {
        // Whitespace after "?=" is dropped only when another "=?" follows, so "=?a?b?c?= \r\n
        // =?a?b?d?=" becomes "=?a?b?c?==?a?b?d?=", while "?= x" keeps its space.
        if (StringHelper.isNullOrEmpty(text))
            return text;
        StringBuilder sb = new StringBuilder(text.length());
        int i = 0;
        while (i < text.length()) {
            if (text.startsWith("?=", i)) {
                int j = i + 2;
                while (j < text.length() && (text.charAt(j) == ' ' || text.charAt(j) == '\t' || text.charAt(j) == '\r' || text.charAt(j) == '\n'))
                    j++;
                sb.append("?=");
                if (j > i + 2 && !text.startsWith("=?", j))
                    sb.append(text, i + 2, j);
                i = j;
            } else {
                sb.append(text.charAt(i++));
            }
        }
        return sb.toString();
    }

    /// <summary>
    /// Decodes the encoded-words of a text already read in the given encoding; each word names its own charset.
    /// </summary>
    static String decodeEncodedWords(String text, TextEncoding encoding, boolean normalized) {
        // With normalized true the text is assumed to have no whitespace between words already and
        // goes straight to the decoder.
        return decodeEncodedWords(normalized ? text : normalizeEncodedWords(text));
    }

    /// <summary>
    /// Tests whether a string contains only Latin-1 characters,
    /// optionally allowing CR/LF.
    /// </summary>
    /// <param name="input">The input text.</param>
    /// <param name="allowWhiteSpace">if set to <c>true</c> allow whitespace.</param>
    /// <returns><c>true</c> if the input contains only Latin-1 characters; otherwise, <c>false</c>.</returns>
    static boolean isLatin1Safe(String input, boolean allowWhiteSpace) {
        // Any character above 255 fails, and CR or LF fail unless allowWhiteSpace is true; unlike
        // isAsciiSafe, no folding sequence is allowed. Null throws.
        if (input == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));

        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (c > 255)
                return false;

            if (!allowWhiteSpace && (c == '\r' || c == '\n')) {
                return false;
            }
        }

        return true;
    }


    void writeTo(MimeWriterBase stream, boolean writeStart, boolean writeEnd, ProgressEventHandlerInfo info, ConversionProgressEventHandler handler) {
        throw new NotImplementedException();
    }

    /**
     * Decodes one encoded-word payload. Text that is not ASCII-safe, whitespace allowed, is
     * returned as given. An unknown charset goes to findEncodingByName. The decoder's returned
     * count is taken as the number of valid bytes at the start of the buffer.
     */
    private static String decodeWord(String charset, String method, String bytes) {
        if (StringHelper.isNullOrEmpty(charset))
            throw new ArgumentException(ByteStrings.decode(new byte[] {}));

        if (StringHelper.isNullOrEmpty(method))
            throw new ArgumentException(ByteStrings.decode(new byte[] {}));

        boolean isBase64Encoding = StringHelper.regionMatches(method, "", (short)5);
        boolean isAsciiSafe_ = isAsciiSafe(bytes, true);

        if (!isAsciiSafe_)
            return bytes;// return the original text without decoding it

        if (isBase64Encoding) {
            // Base64 text has its tabs removed, while quoted-printable text has its underscores
            // replaced before decoding.
            bytes = StringHelper.replace(bytes, "\t", "");
        } else {
            bytes = StringHelper.replace(bytes, "_", ByteStrings.decode(new byte[] {}));
        }
        TextEncoding textEncoding = null;

        // try to determine the encoding
        boolean _out_result = true;
        final TextEncoding[] _out_textEncoding = new TextEncoding[]{null};
        _out_result = CodePageInfo.tryGetEncodingByName(charset, _out_textEncoding);
        textEncoding = _out_textEncoding[0];

        if (!_out_result)
            textEncoding = findEncodingByName(charset);

        // The payload is ASCII at this point, so its UTF-8 bytes are the raw encoded characters
        // the stream decoders read.
        byte[] buf = TextEncoding.getUtf8Encoding().getBytes(bytes);
        int index = 0;

        if (isBase64Encoding) {
            index = new ChunkedStream().decode(buf, 0, buf.length);
        } else {
            index = new FoldingStream().decode(buf, 0, buf.length);
        }

        // An empty payload that decodes to nothing gives an empty string.
        if (buf.length != 0 || index != 0)
            return textEncoding.getString(buf, 0, index);

        return "";
    }
    
    /**
     * Null is not simple text; an empty string is, because the loop finds no failing character.
     */
    private static boolean isSimpleText(String s) {
        if (null == s)
            return false;

        for (int i = 0; i < s.length(); i++)
            if (!CharHelper.isSimpleChar(s.charAt(i)))
                return false;

        return true;
    }
    
    /**
     * Table of charset names; decodeEncodedWords buffers only words whose charset is at index 0.
     */
    private static final ExtensionTable extensionTable = new ExtensionTable(ByteStrings.decode(new byte[] {}));
    	
	final String getBodyText() {
		// Only an AttachmentSource whose content stream is a MemoryStream has body text; every
		// other case returns an empty string.
		AttachmentSource source = TypeCast.as(this, AttachmentSource.class);
		if (source == null)
			return "";
		MemoryStream ms = TypeCast.as(source.getContentStream(), MemoryStream.class);
		if (ms == null)
			return "";
		
		byte[] buf = ms.toArray();
		// The bytes are always read as UTF-8, whatever textEncoding holds.
		return TextEncoding.getUtf8Encoding().decode(buf);
	}
    
    
}
