/*
 * Pulls JSON values one at a time from a StreamReader, and a caller must invoke the readers in the
 * order the values appear in the text. The peekedChar field is one character of lookahead shared
 * by all methods: readNextChar hands it out before touching the stream, while readNumber,
 * readArray and readObjectFields push a character back so the next reader sees it. Arrays and
 * objects are walked through callbacks, each of which must consume exactly one value. Each reader
 * also accepts a four-letter word, matched case-insensitively against a decoded literal, in place
 * of a value and then reports no value; malformed input raises GoogleClientException.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.b.Booleans;
import com.aspose.email.internal.core.CharHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.system.Action;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.StreamReader;

class JsonStreamReader {

    // fields
    // Character pushed back to be returned by the next read
    protected Character peekedChar;
    
    /**
     * Leaves the string in outVar[0], or null when the value is the literal word or when the
     * stream ends before the closing quote, in which case any text already gathered is dropped.
     */
    public final void readString(StreamReader reader, String[] outVar) {
        outVar[0] = null;


        TextBuilder output = new TextBuilder();
        char[] buffer = new char[4];
        boolean isFieldValueStarted = false;
        boolean isEscapeNow = false;
        char charNow;
        while (true) {
            // A pushed-back character, such as the opening quote that readArray or
            // readObjectFields peeked, is taken first; reading the stream instead would lose it.
            if (peekedChar != null)
            {
                buffer[0] = peekedChar;
                charNow = buffer[0];
                peekedChar = null;
            }
            else
            {
                if (reader.read(buffer, 0, 1) == 0)
                    return;
                charNow = buffer[0];
            }

            // Before the opening quote only whitespace, a double quote or the start of the literal
            // word is allowed; any other character throws.
            if (!isFieldValueStarted)
            {
                if (CharHelper.isWhitespace(charNow))
                    continue;
                switch (charNow)
                {
                    case '\"':
                        isFieldValueStarted = true;
                        break;
                    case 'N':
                    case 'n':
                        // The word is this character plus exactly three more, lowercased before
                        // comparing, so any letter case matches; on a match outVar[0] stays null.
                        if (reader.read(buffer, 0, 3) != 3)
                            throw new GoogleClientException("Unexpected end of stream");
                        String nullStr = "" + charNow + buffer[0] + buffer[1] + buffer[2];
                        if (ResourceStringDecoder.decode(new byte[]{}).equals(StringHelper.toLowerCase(nullStr)))
                            return;
                        throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{nullStr})); 
                    default:
                        throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{TypeCast.toText(charNow)})); 
                }
                // Moves on so the opening quote itself is not appended.
                continue;
            }

            if (isEscapeNow)
            {
                // The character after a backslash is mapped once; an escape letter not listed,
                // such as a slash, is kept as itself.
                switch (charNow)
                {
                    case '\"':
                        output.append("\"");
                        break;
                    case '\\':
                        output.append("\\");
                        break;
                    case 'b':
                        output.append("\b");
                        break;
                    case 'f':
                        output.append("\f");
                        break;
                    case 'n':
                        output.append("\n");
                        break;
                    case 'r':
                        output.append("\r");
                        break;
                    case 't':
                        output.append("\t");
                        break;
                    case 'u':
                        // Exactly four hex digits follow, e.g. 0041 parses base 16 to 65 and
                        // appends A; fewer than four characters from this read counts as end of
                        // stream.
                        if (reader.read(buffer, 0, 4) != 4)
                            throw new GoogleClientException("Unexpected end of stream");
                        String codeStr = "" + buffer[0] + buffer[1] + buffer[2] + buffer[3];
                        output.append(Booleans.toChar(Integer.valueOf(Booleans.parseInt(codeStr, 16))));
                        break;
                    default:
                        output.append(charNow);
                        break;
                }
                isEscapeNow = false;
            }
            else
            {
                switch (charNow)
                {
                    case '\\':
                        isEscapeNow = true;
                        break;
                    case '\"':
                        // An unescaped quote ends the value; nothing after it is read, so the
                        // following delimiter is left for the caller.
                        outVar[0] = output.toString();
                        return;
                    default:
                        output.append(charNow);
                        break;
                }
            }
        }
    }

    /**
     * A missing value is stored as 0, so a caller cannot tell it from a real zero.
     */
    public final void readInt(StreamReader reader, int[] outParam0)
    {
        Integer[] valueVar = {null};

        readNumber(reader, valueVar);

        if (valueVar[0] == null)
            outParam0[0] = 0;
        else
            outParam0[0] = valueVar[0];
    }

    /**
     * Gathers digits, signs, dots and e or E until a delimiter, then parses the text; e.g. -12
     * followed by a comma yields -12 with the comma left in peekedChar. If the stream ends before
     * a delimiter, readNextChar throws.
     */
    public final void readNumber(StreamReader reader, Integer[] result)
    {
        result[0] = null;

        TextBuilder output = new TextBuilder();
        char[] buffer = new char[4];

        while (true)
        {
            char chVar = readNextChar(reader);
            switch (chVar)
            {
                case ',':
                case ']':
                case '}':
                case ':':
                    // The delimiter is pushed back, not consumed, so readArray or readObjectFields
                    // reads it as the separator or closer.
                    result[0] = Booleans.parseNumber(output.toString());
                    peekedChar = chVar;
                    return;
                case 'N':
                case 'n':
                    if (reader.read(buffer, 0, 3) != 3)
                        throw new GoogleClientException("Unexpected end of stream");
                    String nullStr = "" + chVar + buffer[0] + buffer[1] + buffer[2];
                    if (ResourceStringDecoder.decode(new byte[]{}).equals(StringHelper.toLowerCase(nullStr)))
                        return;
                    throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{nullStr})); 
                default:
                    if (CharHelper.isDigit(chVar) || chVar == '-' || chVar == '+' || chVar == '.' || chVar == 'e' || chVar == 'E')
                    {
                        output.append(chVar);
                        continue;
                    }
                    throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{TypeCast.toText(chVar)})); 
            }
        }

    }

    /**
     * A missing value becomes false.
     */
    public final void readBoolean(StreamReader reader, boolean[] outParam0)
    {
        Boolean[] valueVar = {null};

        readBoolean(reader, valueVar);

        if (valueVar[0] == null)
            outParam0[0] = false;
        else
            outParam0[0] = valueVar[0];
    }

    /**
     * The first non-blank character decides the word length: t or T reads three more, f or F four
     * more, n or N three more; each word is lowercased and compared with its decoded literal, and
     * a mismatch throws with the text read.
     */
    public final void readBoolean(StreamReader reader, Boolean[] valueVar)
    {
        valueVar[0] = null;
        char[] buffer = new char[5];

        char chVar = readNextChar(reader);
        switch (chVar)
        {
            case 't':
            case 'T':
                if (reader.read(buffer, 0, 3) != 3)
                    throw new GoogleClientException("Unexpected end of stream");
                String trueStr = "" + chVar + buffer[0] + buffer[1] + buffer[2];
                if (ResourceStringDecoder.decode(new byte[]{}).equals(StringHelper.toLowerCase(trueStr)))
                    valueVar[0] = true;
                else
                    throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{trueStr})); 
                break;
            case 'F':
            case 'f':
                if (reader.read(buffer, 0, 4) != 4)
                    throw new GoogleClientException("Unexpected end of stream");
                String falseStr = "" + chVar + buffer[0] + buffer[1] + buffer[2] + buffer[3];
                if (ResourceStringDecoder.decode(new byte[]{}).equals(StringHelper.toLowerCase(falseStr)))
                    valueVar[0] = false;
                else
                    throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{falseStr})); 
                break;
            case 'N':
            case 'n':
                if (reader.read(buffer, 0, 3) != 3)
                    throw new GoogleClientException("Unexpected end of stream");
                String nullStr = "" + chVar + buffer[0] + buffer[1] + buffer[2];
                if (ResourceStringDecoder.decode(new byte[]{}).equals(StringHelper.toLowerCase(nullStr)))
                    return;
                throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{nullStr})); 
            default:
                throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{TypeCast.toText(chVar)})); 
        }
    }

    /**
     * A pushed-back character is returned without a whitespace check, because every pushback in
     * this class stores a character this method returned. Otherwise whitespace is skipped, and
     * unlike readString, running out of input throws.
     */
    public final char readNextChar(final StreamReader reader)
    {
        ArgumentChecks.checkNotNull(reader, ResourceStringDecoder.decode(new byte[]{}));

        if (peekedChar != null)
        {
            char peekChar = peekedChar;
            peekedChar = null;
            return peekChar;
        }

        char[] buffer = new char[1];
        while (true)
        {
            if (reader.read(buffer, 0, 1) != 0)
            {
                if (!CharHelper.isWhitespace(buffer[0]))
                    return buffer[0];
                continue;
            }
            throw new GoogleClientException("Unexpected end of stream");
        }
    }

    /**
     * Each field value is read as a string and added under its name; the callback always returns
     * true, so every field is read. A field holding the literal word is passed to addItem with a
     * null value.
     */
    public final void readStringMap(final StreamReader reader, final Dictionary<String, String> map)
    {
        readObjectFields(reader, new Predicate<String>() {
        	
            @Override
            public boolean invoke(String fieldName)
            {
				String[] valueVar = {null};
                readString(reader, valueVar);
                map.addItem(fieldName, valueVar[0]);
                return true;
            }
        });
    }

    public final void readStringArray(final StreamReader reader, String[][] outParam0)
    {
    	// A final one-element array lets the anonymous callback reach the list.
    	final ArrayList[] listVar = {new ArrayList()};

        readArray(reader, new Action<Integer>()
        {
			@Override
			public void invoke(Integer index)
            {
				String[] valueVar = {null};

                readString(reader, valueVar);

                // Elements that read as null are dropped, so the result can be shorter than the
                // JSON array; three elements with a null in the middle give two strings.
                if (valueVar[0] != null)
                    listVar[0].addItem(valueVar[0]);
            }
        });

        // When the whole array is the literal word, readItem is never called and the result is an
        // empty array, not null.
        outParam0[0] = TypeCast.castArray(listVar[0].toArray(TypeCast.classOf(String.class)), String[].class);
    }

    /**
     * Calls readItem with indexes 0, 1, 2 and so on, once per element; readItem must read exactly
     * one value and stop before the following comma or bracket.
     */
    public final void readArray(StreamReader reader, Action<Integer> readItem)
    {
        char[] buffer = new char[4];

        char chVar = readNextChar(reader);
        switch (chVar)
        {
            case '[':
                int index = 0;
                do
                {
                    // The first non-blank character is peeked and pushed back so readItem still
                    // sees it; if it is the closing bracket, no item is read, so an empty array
                    // makes no calls.
                    char nextChar = readNextChar(reader);
                    peekedChar = nextChar;
                    if (nextChar != ']')
                        readItem.invoke(index++);

                    // After each element the next character must be a comma to continue or a
                    // closing bracket to finish; anything else throws.
                    nextChar = readNextChar(reader);
                    switch (nextChar)
                    {
                        case ']':
                            return;
                        case ',':
                            continue;
                        default:
                            throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{TypeCast.toText(nextChar)})); 
                    }
                }
                while (true);
            // The literal word in place of an array returns without calling readItem.
            case 'N':
            case 'n':
                if (reader.read(buffer, 0, 3) != 3)
                    throw new GoogleClientException("Unexpected end of stream");
                String nullStr = "" + chVar + buffer[0] + buffer[1] + buffer[2];

                if (ResourceStringDecoder.decode(new byte[]{}).equals(StringHelper.toLowerCase(nullStr)))
                    return;
                throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{nullStr})); 
            default:
                throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{TypeCast.toText(chVar)})); 
        }
    }

    /** Reads an object, handing each field name to readField; see readObjectFields. */
    public final void readObject(StreamReader reader, Predicate<String> readField)
    {
        readObjectFields(reader, readField);
    }

    /**
     * After the opening brace, each field needs a non-empty quoted name and a colon; the name then
     * goes to readField, which must consume the value. If readField returns false, the walk stops
     * at once and the rest of the object, including its closing brace, stays unread. The literal
     * word in place of the object returns with no calls.
     */
    public final void readObjectFields(StreamReader reader, Predicate<String> readField)
    {
        char charVar;
        char[] buffer = new char[4];

        charVar = readNextChar(reader);
        switch (charVar)
        {
            case 'N':
            case 'n':
                if (reader.read(buffer, 0, 3) != 3)
                    throw new GoogleClientException("Unexpected end of stream");
                String nullStr = "" + charVar + buffer[0] + buffer[1] + buffer[2];
                if (ResourceStringDecoder.decode(new byte[]{}).equals(StringHelper.toLowerCase(nullStr)))
                    return;
                throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{nullStr})); 
            case '{':
                charVar = readNextChar(reader);
                // An empty object returns without calling readField.
                if (charVar == '}')
                    return;
                // Pushed back so readString sees the opening quote of the first name.
                peekedChar = charVar;
                do
                {
                	String[] fieldNameVar = {null};
                    readString(reader, fieldNameVar);
                    String fieldName = fieldNameVar[0];
                    // A name that reads as null, from the literal word or from end of stream,
                    // throws here, as does an empty name.
                    if (StringHelper.isNullOrEmpty(fieldName))
                        throw new GoogleClientException("Field name is empty");

                    charVar = readNextChar(reader);
                    if (charVar != ':')
                        throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{TypeCast.toText(charVar)})); 

                    if (!readField.invoke(fieldName))
                        break;

                    charVar = readNextChar(reader);
                    switch (charVar)
                    {
                        case '}':
                            return;
                        case ',':
                            continue;
                        default:
                            throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{TypeCast.toText(charVar)})); 
                    }
                } while (true);

                // Reached only when readField returned false.
                break;
            default:
                throw new GoogleClientException(StringHelper.format("Unexpected data has been read: '{0}'", new Object[]{TypeCast.toText(charVar)})); 
        }
    }
}
