package com.aspose.email;

import com.aspose.email.internal.b.IntMath;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.ArgumentNullException;

// Provides methods for detecting content and charset (if possible) of file contents.
class EncodingDetector
{
    // the name of the narrowest encoding that holds the text last parsed
    private String encodingName;

    /** Finds the narrowest of us-ascii, windows-1252 and utf-8 that can carry all of the text. */
    final void parse(String text)
    {
        if (text == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        boolean ascii = true;
        for (int i = 0; i < text.length() && ascii; i++)
        {
            ascii = text.charAt(i) < 0x80;
        }
        if (ascii)
            encodingName = "us-ascii";
        else if (java.nio.charset.Charset.forName("windows-1252").newEncoder().canEncode(text))
            encodingName = "windows-1252";
        else
            encodingName = "utf-8";
    }

    final String getEncodingName()
    {
        return encodingName;
    }

    final void close()
    {
        encodingName = null;
    }

    // Detects the charset of given byte array.
    /**
     Detects charset of given byte array.
     
     param data Byte array.
     @throws ArgumentNullException if param  is <c>null</c>.
     return Best guess if recognized, else <c>null</c>.
    */
    public static TextEncoding detect(byte[] data)
    {
        return detect(data, new boolean[]{false});
    }
    
    /**
     Detects the charset of given byte array.
     
     param data The byte array.
     param reliable Set to <b>true</b> is detected encoding was detected properly, otherwise <b>false</b>.
     return Best guess if recognized, else <c>null</c>.
    */
    private static TextEncoding detect(byte[] data, boolean[] reliable)
    {
        if (data == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        }
        
        
        // The BOM is the most reliable indicator of the encoding.
        TextEncoding output = detectByBom(data);
        if (output != null)
        {
            reliable[0] = true;
            return output;
        }
        
        // Uses heuristic methods to detect the charset of given byte array.
        TextEncoding retValue = detectHeuristic(data);
        reliable[0] = false;
        return retValue;
    }
    
    // Detects the charset of given byte array by using BOM.
    private static TextEncoding detectByBom(byte[] data)
    {
        if (data == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        }
        
        
        if (data.length < 2)
        {
            return null;
        }
        
        // Determine if the byte order mark is identifiable
        
        // UTF-16, little-endian (not followed by two zero bytes)
        if ((data[0] & 0xff) == 0xFF && (data[1] & 0xff) == 0xFE
                && (data.length < 4 || (data[2] & 0xff) != 0 || (data[3] & 0xff) != 0))
        {
            return TextEncoding.getUnicode();
        }
        // UTF-16, big-endian
        if ((data[0] & 0xff) == 0xFE && (data[1] & 0xff) == 0xFF)
        {
            return TextEncoding.getBigEndianUnicode();
        }
        
        if (data.length < 3)
        {
            return null;
        }
        
        if ((data[0] & 0xff) == 0xEF && (data[1] & 0xff) == 0xBB && (data[2] & 0xff) == 0xBF)
        {// UTF-8
            return TextEncoding.getUtf8();
        }
        else if ((data[0] & 0xff) == 0x2B && (data[1] & 0xff) == 0x2F && (data[2] & 0xff) == 0x76)
        {// UTF-7
            return TextEncoding.getUtf7();
        }
        
        if (data.length < 4)
        {
            return null;
        }
        
        if ((data[0] & 0xff) == 0xFF && (data[1] & 0xff) == 0xFE && (data[2] & 0xff) == 0 && (data[3] & 0xff) == 0)
        {// UTF-32, little-endian
            return TextEncoding.getUtf32();
        }
        else if ((data[0] & 0xff) == 0 && (data[1] & 0xff) == 0 && (data[2] & 0xff) == 0xFE && (data[3] & 0xff) == 0xFF)
        {// UTF-32, big-endian
            return EncodingHelper.getEncodingByCodePage(12001);
        }
        
        return null;
    }
    
    // Uses heuristic methods to detect the charset of given byte array.
    private static TextEncoding detectHeuristic(byte[] data)
    {
        long evenNulls = 0;
        long oddNulls = 0;

        // Counts UTF-8 characters
        long utf8Counter = 0;
        long utf8CharactersCount = 0;
        long normalCharacters = 0;
        
        int skip = 0;
        // heuristic will check only first 64k of data
        long dataLength = IntMath.min((long)65536, (long)data.length);
        //  Check data for extended ascii and UTF-8 text
        for (long counter = 0; counter < dataLength; counter++)
        {
            // Alternating NULLs suggests UTF-16
            // Any other 8-bit char without NULL suggests Extended ASCII code page
            
            // check for NULL
            if ((data[(int)counter] & 0xff) == 0)
            {
                if (counter % 2 == 0)
                {
                    evenNulls++;
                }
                else
                {
                    oddNulls++;
                }
            }
            // count normal characters
            if (isTextByte(data[(int)counter]))
            {
                // increase amount of normal characters
                normalCharacters++;
            }
            // Test for UTF-8 character
            if (skip == 0)
            {
                // get how any bytes we should jump to find the next valid UTF-8
                // character
                int length = multiByteLength(data, counter);
                // if length is not 0..
                if (length > 0)
                {
                    // increase counter by 1
                    utf8CharactersCount++;
                    // add length of character into utf8 counter
                    utf8Counter += length;
                    // decrease skip counter by length-1
                    skip = length - 1;
                }
            }
            else
            {
                // decrement skip counter
                skip--;
            }
        }
        
        // Mostly ascii text with every second char null: UTF-16 LE
        if ((evenNulls * 2.0 / dataLength) < 0.20 && (oddNulls * 2.0 / dataLength) > 0.60)
        {
            return TextEncoding.getUnicode();
        }
        // Mostly ascii text with every second char null: UTF-16 BE
        else if ((oddNulls * 2.0 / dataLength) < 0.20 && (evenNulls * 2.0 / dataLength) > 0.60)
        {
            return TextEncoding.getBigEndianUnicode();
        }
        
        // Convert first 64Kb of data to string.
        String textParsed = TextEncoding.getDefault().getStringRange(data, 0, (int)dataLength);
        final String r = ResourceStringDecoder.decode(new byte[]{}) + ResourceStringDecoder.decode(new byte[]{}) + ResourceStringDecoder.decode(new byte[]{}) + ResourceStringDecoder.decode(new byte[]{}) + ResourceStringDecoder.decode(new byte[]{}) + ResourceStringDecoder.decode(new byte[]{}) + ResourceStringDecoder.decode(new byte[]{}) + ResourceStringDecoder.decode(new byte[]{});
        boolean messageRegex = new com.aspose.email.internal.af.ImapResponseParser(r).isMatch(textParsed);
        // if the pattern matched..
        if (messageRegex
                // and UTF-8 sequences were found relative to the data length
                && utf8CharactersCount * 500000.0 / dataLength >= 1
                // and at least 80% of the remaining bytes are plain text characters
                && (dataLength - utf8Counter == 0 || normalCharacters * 1.0 / (dataLength - utf8Counter) >= 0.8))
        {
            // then assume UTF-8.
            return TextEncoding.getUtf8();
        }
        
        return null;
    }
    
    
    private static boolean isTextByte(byte data)
    {
        return (data & 0xff) == (int)'\n'
                || (data & 0xff) == (int)'\r'
                || (data & 0xff) == (int)'\t'
                || (data & 0xff) >= (int)' ' && (data & 0xff) <= (int)'/' // Space ! " # $ % & ' ( ) * + , - . /
                || (data & 0xff) >= (int)'0' && (data & 0xff) <= (int)'9' // 0-9
                || (data & 0xff) >= (int)':' && (data & 0xff) <= (int)'@' // : ; < = > ? @
                || (data & 0xff) >= (int)'A' && (data & 0xff) <= (int)'Z' // A-Z
                || (data & 0xff) >= (int)'[' && (data & 0xff) <= (int)'`' // [ \ ] ^ _ `
                || (data & 0xff) >= (int)'a' && (data & 0xff) <= (int)'z' // a-z
                || (data & 0xff) >= (int)'{' && (data & 0xff) <= (int)'~'; // { | } ~
    }
    
    private static int multiByteLength(byte[] data, long startIndex)
    {
        int result = 0;
        // 2 byte sequence
        if (data.length >= startIndex + 2 && (data[(int)startIndex] & 0xff) == 0xc2)
        {
            switch (data[(int)(startIndex + 1)])
            {
                case -112:
                case -113:
                case -99:
                case -115:
                case -127:
                    result = 2;
                    break;
                default:
                    if ((data[(int)(startIndex + 1)] & 0xff) >= 0xa0 && (data[(int)(startIndex + 1)] & 0xff) <= 0xbf)
                    {
                        result = 2;
                    }
                    break;
            }
        }
        else if (data.length >= startIndex + 2 && (data[(int)startIndex] & 0xff) == 0xc3)
        {
            if ((data[(int)(startIndex + 1)] & 0xff) >= 0x80 && (data[(int)(startIndex + 1)] & 0xff) <= 0xbf)
            {
                result = 2;
            }
        }
        
        else if (data.length >= startIndex + 2 && (data[(int)startIndex] & 0xff) == 0xc5)
        {
            switch (data[(int)(startIndex + 1)])
            {
                case -110:
                case -109:
                case -96:
                case -95:
                case -72:
                case -67:
                case -66:
                    result = 2;
                    break;
                default:
                    break;
            }
        }
        
        else if (data.length >= startIndex + 2 && (data[(int)startIndex] & 0xff) == 0xc6)
        {
            switch (data[(int)(startIndex + 1)])
            {
                case -110:
                    result = 2;
                    break;
                default:
                    break;
            }
        }
        
        else if (data.length >= startIndex + 2 && (data[(int)startIndex] & 0xff) == 0xcb)
        {
            switch (data[(int)(startIndex + 1)])
            {
                case -122:
                case -100:
                    result = 2;
                    break;
                default:
                    break;
            }
        }
        
        // 3 byte sequence
        else if (data.length >= startIndex + 3 && (data[(int)startIndex] & 0xff) == 0xe2)
        {
            if ((data[(int)(startIndex + 1)] & 0xff) == 0x80)
            {
                switch (data[(int)(startIndex + 2)])
                {
                    case -109:
                    case -108:
                    case -104:
                    case -103:
                    case -102:
                    case -100:
                    case -99:
                    case -98:
                    case -96:
                    case -95:
                    case -94:
                    case -90:
                    case -80:
                    case -71:
                    case -70:
                        result = 3;
                        break;
                    default:
                        break;
                }
            }
            else if ((data[(int)(startIndex + 1)] & 0xff) == 0x82
                    && (data[(int)(startIndex + 2)] & 0xff) == 0xac)
            {
                result = 3;
            }
            else if ((data[(int)(startIndex + 1)] & 0xff) == 0x84
                    && (data[(int)(startIndex + 2)] & 0xff) == 0xa2)
            {
                result = 3;
            }
        }
        return result;
    }
    
}
