/*
 * Turns raw header text into typed values by looking up the lower-cased header name in one shared
 * table and switching on its index. createValue starts from a string. parseValue starts from a
 * named byte payload and an optional encoding: it decodes the bytes, may rewrite the payload's
 * data, then dispatches much like createValue. The same table also classifies priority and
 * sensitivity values. toStringValue turns a typed value back into header text. A name without a
 * case keeps its text as a plain string.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

// Factory creating typed values from headers.
class HeaderValueFactory
{
    // Gets typed value from string value.
    /**
     Gets typed value.
     
     param name Header name.
     param value The value of the param.
     return Value of the appropriate type.
    */
    static Object createValue(String name, String value)
    {
        // A header name is required: a null or empty name throws before any lookup is made.
        if (StringHelper.isNullOrEmpty(name))
        {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }
        // A null or empty value gives null rather than a typed object, so callers must expect null
        // here.
        if (StringHelper.isNullOrEmpty(value))
        {
            return null;
        }
        
        // The match ignores case because the name is lower-cased invariantly first. Any index
        // without a case below, including entries 15 to 25 of the table, which serve as value
        // keywords, reaches the default branch.
        switch (extensionTable.indexOf(StringHelper.toLowerInvariant(name)))
        {
            case 0:
            {
                return new ContentType(value);
            }
            case 1:
            {
                return new ContentDisposition(value);
            }
            // Both indexes yield a single MailAddress, or null when parsing fails.
            case 2:
            case 3:
            {
                // Try to parse address in non strict mode
                MailAddress address = null;
                try
                {
                    int[] position = new int[1];
                    // The position array is the cursor that parseNext advances; false selects
                    // non-strict parsing.
                    address = AddressParser.parseNext(value, position, false);
                }
                catch (RuntimeException ex)
                {
                    // Try to parse address which does not specify name and address.
                    com.aspose.email.internal.af.ImapResponse imapResponse = com.aspose.email.internal.af.ImapResponseParser.match(value, ResourceStringDecoder.decode(new byte[]{}));
                    // Only reached when the strict parse threw a RuntimeException. If this pattern
                    // does not match either, address stays null and null is returned.
                    if (imapResponse.isSuccess())
                    {
                        // The text around the matched address, without brackets.
                        String displayName = StringHelper.trimChars(StringHelper.replace(value, imapResponse.getValue(), StringHelper.EMPTY), '>', '<');
                        // Create address instance.
                        address = new MailAddress(imapResponse.getValue(), displayName);
                    }
                }
                return address;
            }
            // Index 5 is the literal "cc"; these four names are parsed as address lists in
            // non-strict mode.
            case 4:
            case 5:
            case 6:
            case 7:
            {
                MailAddressCollection addresses = new MailAddressCollection();
                addresses.addParsed(value, false);
                return addresses;
            }
            case 8:
            {
                return new EncodedText(value);
            }
            // The value is looked up in the same table. Entries 15 and 16 give High and Low. Any
            // other value gives Normal, including one the table does not hold.
            case 9:
            {
                switch (extensionTable.indexOf(StringHelper.toLowerInvariant(value)))
                {
                    case 15:
                        return MailPriority.High;
                    case 16:
                        return MailPriority.Low;
                    default:
                        return MailPriority.Normal;
                }
            }
            // Entry 17 is "1" and entry 18 is "5". For example, the value "1" is found at index 17
            // and gives High; "3" matches no entry and gives Normal.
            case 10:
            {
                switch (extensionTable.indexOf(StringHelper.toLowerInvariant(value)))
                {
                    case 17:
                        return MailPriority.High;
                    case 18:
                        return MailPriority.Low;
                    default:
                        return MailPriority.Normal;
                }
            }
            case 11:
            {
                switch (extensionTable.indexOf(StringHelper.toLowerInvariant(value)))
                {
                    case 19:
                        return MailPriority.High;
                    case 20:
                        return MailPriority.Low;
                    default:
                        return MailPriority.Normal;
                }
            }
            // Only entry 23 gives MailSensitivity.Normal. An unrecognised value gives None, not
            // Normal.
            case 12:
            {
                switch (extensionTable.indexOf(StringHelper.toLowerInvariant(value)))
                {
                    case 21:
                        return MailSensitivity.CompanyConfidential;
                    case 22:
                        return MailSensitivity.Private;
                    case 23:
                        return MailSensitivity.Normal;
                    case 24:
                        return MailSensitivity.Personal;
                    default:
                        return MailSensitivity.None;
                }
            }
            case 13:
            {
                return new StructuredHeaderValue(value);
            }
            case 14:
            {
                return new LazyDateValue(value);
            }
            default:
            {
                return value;
            }
        }
    }
    
    // Gets typed value from a string data.
    /**
     Gets typed value from a string data.
     
     param payload The payload.
     param encoding The encoding.
     return Value of the appropriate type.
    */
    static Object parseValue(NamedPayload payload, TextEncoding encoding)
    {
        // Unlike createValue, this method rejects a null payload or an unnamed payload with
        // exceptions.
        if (payload == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(payload.getName()))
        {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }
        // Missing or empty data gives an empty string here, whereas createValue returns null for
        // an empty value.
        if (payload.getData() == null || payload.getData().length < 1)
        {
            return StringHelper.EMPTY;
        }
        
        String value;
        // The supplied encoding is used only for non-ASCII bytes. ASCII data, or data with no
        // encoding given, is decoded with the fallback encoding.
        if (!UriParser.isAscii(payload.getData()) && encoding != null)
        {
            value = encoding.getString(payload.getData());
        }
        else
        {
            value = EncodingDefaults.fallbackEncoding.getString(payload.getData());
        }
        // Replace the marker with the encoding's header name and re-encode the payload.
        if (StringHelper.contains(value, ResourceStringDecoder.decode(new byte[]{})) && encoding != null)
        {
            value = StringHelper.replace(value, ResourceStringDecoder.decode(new byte[]{}), StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{EncodingHelper.getHeaderName(encoding)}));
            // The caller's payload is changed in place. isAscii is tested on the old bytes, so
            // ASCII data is re-encoded with the fallback encoding and any other data with the
            // supplied encoding.
            payload.setData(UriParser.isAscii(payload.getData()) ? EncodingDefaults.fallbackEncoding.getBytes(value) : encoding.getBytes(value));
        }
        // remove \r\n special symbols
        value = StringHelper.trim(StringHelper.replace(StringHelper.replace(value, "\r", StringHelper.EMPTY), "\n", StringHelper.EMPTY));
        // A value that held only line breaks and whitespace ends up here as an empty string.
        if (StringHelper.isNullOrEmpty(value))
        {
            return StringHelper.EMPTY;
        }
        
        
        // convert string value to appropriate type.
        switch (extensionTable.indexOf(StringHelper.toLowerInvariant(payload.getName())))
        {
            case 0:
            {
                // non-ASCII payload without a specific encoding: decode it with code page 1252
                if (!UriParser.isAscii(payload.getData()) && (encoding == null || encoding.getCodePage() == 65001))
                {
                    return new ContentType(EncodingHelper.getEncodingByCodePage(1252).getString(payload.getData()));
                }
                else
                {
                    // This branch uses the trimmed, line-break-free value. The code-page-1252
                    // branch above decodes the raw payload bytes, so line breaks are kept there.
                    return new ContentType(value);
                }
            }
            case 1:
            {
                // non-ASCII payload without a specific encoding: decode it with code page 1252
                if (!UriParser.isAscii(payload.getData()) && (encoding == null || encoding.getCodePage() == 65001))
                {
                    return new ContentDisposition(EncodingHelper.getEncodingByCodePage(1252).getString(payload.getData()));
                }
                else
                {
                    return new ContentDisposition(value);
                }
            }
            case 2:
            case 3:
            {
                int[] position = new int[1];
                // No fallback here: unlike createValue, an exception from parseNext reaches the
                // caller.
                return AddressParser.parseNext(value, position, false);
            }
            case 4:
            case 5:
            case 6:
            case 7:
            // Index 25 is parsed as an address list only here; createValue sends it to the default
            // branch.
            case 25:
            {
                MailAddressCollection addresses = new MailAddressCollection();
                addresses.addParsed(value, false);
                return addresses;
            }
            case 8:
            {
                // An encoding detected in the text, decoded with the fallback encoding, takes
                // precedence. The supplied encoding is used only when nothing is detected.
                TextEncoding currentEncoding = UriParser.detectEncoding(EncodingDefaults.fallbackEncoding.getString(payload.getData()));
                if (currentEncoding == null)
                {
                    currentEncoding = encoding;
                }
                
                // decode payload, if it's not already decoded
                if (!UriParser.isAscii(payload.getData()) && currentEncoding != null)
                {
                    value = currentEncoding.getString(payload.getData());
                    // decode encoded words and store the result as payload data
                    if (StringHelper.contains(value, "=?"))
                    {
                        value = UriParser.normalizeEncodedWords(value);
                        // The payload data is replaced with the decoded encoded words, stored as
                        // default-encoding bytes, so the EncodedText below is built from that
                        // rewritten data.
                        payload.setData(TextEncoding.getDefault().getBytes(UriParser.decodeEncodedWords(value, currentEncoding, true)));
                    }
                }
                
                EncodedText encodedText = new EncodedText(payload.getData(), currentEncoding);
                // if the text cannot be decoded, fall back to UTF-8
                try
                {
                    // The result is discarded; the call only checks whether the data can be
                    // decoded, and UTF-8 is used when it throws.
                    encodedText.getText();
                }
                catch (Exception ex)
                {
                    encodedText.setText(TextEncoding.getUtf8().getString(encodedText.getData()));
                }
                // Applies only when an encoding is known and differs from the default. The text is
                // then reset to the data decoded with that encoding, whenever the comparison in
                // mode 4 finds the two texts equal.
                if (currentEncoding != null && !ObjectHelper.areEqual(currentEncoding, TextEncoding.getDefault()) && StringHelper.stringEquals(encodedText.getText(), currentEncoding.getString(encodedText.getData()), (short)4))
                {
                    encodedText.setText(currentEncoding.getString(encodedText.getData()));
                }
                
                return encodedText;
            }
            case 9:
            {
                switch (extensionTable.indexOf(StringHelper.toLowerInvariant(value)))
                {
                    case 15:
                        return MailPriority.High;
                    case 16:
                        return MailPriority.Low;
                    default:
                        return MailPriority.Normal;
                }
            }
            case 10:
            {
                // Unlike createValue, this index keeps the trimmed text and is not mapped to a
                // priority.
                return value;
            }
            case 11:
            {
                switch (extensionTable.indexOf(StringHelper.toLowerInvariant(value)))
                {
                    case 19:
                        return MailPriority.High;
                    case 20:
                        return MailPriority.Low;
                    default:
                        return MailPriority.Normal;
                }
            }
            case 12:
            {
                switch (extensionTable.indexOf(StringHelper.toLowerInvariant(value)))
                {
                    case 21:
                        return MailSensitivity.CompanyConfidential;
                    case 22:
                        return MailSensitivity.Private;
                    case 23:
                        return MailSensitivity.Normal;
                    case 24:
                        return MailSensitivity.Personal;
                    default:
                        return MailSensitivity.None;
                }
            }
            case 13:
            {
                return new StructuredHeaderValue(value);
            }
            case 14:
            {
                return new LazyDateValue(value);
            }
            default:
            {
                return value;
            }
        }
    }
    
    /**
     Convert header value to string.
     
     param value The value.
     return Returns string header value.
    */
    static String toStringValue(Object value)
    {
        // A null value gives null rather than an empty string.
        if (value == null)
        {
            return null;
        }
        
        
        // A collection is checked before a single address. Lists use the display form, while a
        // single address uses its encoded form.
        MailAddressCollection addr = TypeCast.tryCast(value, MailAddressCollection.class);
        if (addr != null)
        {
            return addr.toDisplayString();
        }
        
        
        MailAddress addr2 = TypeCast.tryCast(value, MailAddress.class);
        if (addr2 != null)
        {
            return addr2.toEncodedString();
        }
        
        
        // All other types, such as enums, ContentType or plain strings, rely on their own
        // toString.
        return value.toString();
    }
    
    
    /**
     * The order of the entries fixes every case number in both methods. Indexes 0 to 14 and 25 are
     * header names, and 15 to 24 are values. Inserting or moving an entry shifts each mapping
     * after it.
     */
    private static final ExtensionTable extensionTable = new ExtensionTable(ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        "",
        "cc",
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        "1",
        "5",
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}),
        ResourceStringDecoder.decode(new byte[]{}));
    
}
