/*
 * Maps an integer method code to a codec instance, and joins the dictionary values whose keys
 * match a prefix pattern. Decoders and encoders are built from the same codes 0, 1, 5 and 6, and
 * any other code yields null, so callers must check the result. The two factories are not
 * symmetric: code 6 decodes with a StreamDecoder but encodes with a PassThroughEncoder, while code
 * 1 uses a PassThroughEncoder in both directions.
 */
package com.aspose.email;

import com.aspose.email.internal.regex.Regex;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.io.Stream;

class CodecFactory
{
    /**
     * Returns a new decoder for method codes 0, 1, 5 and 6; any other code falls through the
     * switch and returns null.
     */
    static UuCodecBase createDecoder(int method)
    {
        UuCodecBase result = null;
        switch (method)
        {
            case 0:
            {
                result = new Base64Decoder();
                break;
            }

            case 1:
            {
                result = new PassThroughEncoder();
                break;
            }

            case 5:
            {
                result = new UuDecoder();
                break;
            }

            case 6:
            {
                // Code 6 gets a StreamDecoder constructed with true, while createEncoder gives
                // code 6 a plain pass-through instead.
                result = new StreamDecoder(true);
                break;
            }
        }

        return result;
    }

    /**
     * Returns a new encoder for method codes 0, 1, 5 and 6, or null for any other code; the stream
     * argument is not read here.
     */
    static UuCodecBase createEncoder(Stream uuStream, int method)
    {
        UuCodecBase result = null;
        switch (method)
        {
            case 0:
            {
                result = new Base64Encoder();
                break;
            }

            case 1:
            {
                result = new PassThroughEncoder();
                break;
            }

            case 5:
            {
                result = new UuEncoder();
                break;
            }

            case 6:
            {
                result = new PassThroughEncoder();
                break;
            }
        }

        return result;
    }

    /** 
     Extracts values from dictionary whose keys match the prefix.
    
     @param prefix Prefix.
     @param dict
     @return Extracted values.
    */
    static String collectValues(String prefix, TrackingStringDictionary dict) {
        // The prefix is joined with a suffix and used as a regular expression, so any regex
        // metacharacters in the prefix keep their regex meaning.
        String p = StringHelper.concat(new String[] {prefix, ByteStrings.decode(new byte[] {})});
        com.aspose.email.internal.ae.TextBuilder sb = new com.aspose.email.internal.ae.TextBuilder();
        // Values are appended in key-list order with no separator; an empty dictionary or no
        // matching key gives an empty string.
        for (String key : dict.getKeyList()) {
            if (Regex.isMatch(key, p))
                sb.append(dict.get_Item(key));
        }

        return sb.toString();
    }

    private static final char[] EMPTY_CHARS = new char[] { };
}
