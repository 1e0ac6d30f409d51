/*
 * Converts folder names between Java strings and the modified UTF-7 form used for IMAP mailbox
 * names. encode copies printable ASCII as it is and turns each run of other characters into UTF-7
 * base64 with ',' in place of '/'. decode reverses this for each '&'…'-' section.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.StringHelper;

class ModifiedUtf7 {
    public static String encode(String value) {
        java.lang.String value_new2 = value;

        // A null or empty value is returned unchanged.
        if (StringHelper.isNullOrEmpty(value_new2))
            return value_new2;

        value_new2 = StringHelper.replace(value_new2, "\"", ResourceStringDecoder.decode(new byte[]{}));
        // '&' is written as "&-" in modified UTF-7
        value_new2 = StringHelper.replace(value_new2, "&", "&-");

        TextBuilder output = new TextBuilder();
        int len = value_new2.length();
        int start = 0;
        for (int i = 0; i < len; i++) {
            if (value_new2.charAt(i) > 0x7e || value_new2.charAt(i) < 0x20) {
                if (i > 0)
                    output.append(value_new2, start, i - start);

                // The run starts at the triggering character and extends while characters are
                // above 0x7f.
                for (start = i++; i < len && value_new2.charAt(i) > 0x7f; i++) {
                }

                byte[] buf = TextEncoding.utf7().getBytes(StringHelper.substring(value_new2, start, i - start));
                java.lang.String base64 = StringHelper.replace(TextEncoding.ascii().getString(buf), '/', ',');
                // The first character of the UTF-7 output is dropped before formatting; decode
                // puts a '+' back in front of each run.
                output.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{StringHelper.substring(base64, 1)});

                start = i;
            }
        }
        if (start < len)
            output.append(StringHelper.substring(value_new2, start, len - start));

        return output.toString();
    }

    /**
     * Returns null, empty or '&'-free input unchanged. For each '&', an empty section "&-" becomes
     * a literal '&'. Otherwise, the text up to and including the next '-' is prefixed with '+',
     * has ',' turned back into '/', and is decoded as UTF-7. Example: "x&AOQ-y" appends "x",
     * decodes "+AOQ-" to U+00E4, then appends "y".
     */
    public static String decode(String value_new) {
        java.lang.String value_new2 = value_new;

        if (StringHelper.isNullOrEmpty(value_new2) || !StringHelper.contains(value_new2, "&"))
            return value_new2;

        TextBuilder sb = new TextBuilder();

        int start = 0;
        int delim;
        int len = 0;
        do {

            delim = StringHelper.indexOf(value_new2, '&', start);


            if (delim < 0)
                break;

            sb.append(value_new2, start, delim - start);
            start = delim + 1;

            // An '&' at the very end finds no '-', and an '&' with no later '-' also becomes a
            // literal '&'.
            delim = (start < value_new2.length()) ? StringHelper.indexOf(value_new2, '-', start) : -1;

            if (delim > start) {
                len = delim - start + 1;
                String base64 = StringHelper.concat(new String[]{"+", StringHelper.replace(StringHelper.substring(value_new2, start, len), ',', '/')});

                byte[] dec = TextEncoding.ascii().getBytes(base64);
                sb.append(TextEncoding.utf7().getString(dec));
            } else {
                sb.append('&');
            }

            // Skips past the '-' when one was found; otherwise scanning resumes just after the
            // '&'.
            start = (delim > 0) ? delim + 1 : start;

        } while (start < value_new2.length());

        if (start < value_new2.length())
            sb.append(value_new2, start, value_new2.length() - start);

        return sb.toString();
    }
}
