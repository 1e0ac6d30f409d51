/*
 * Classifies address strings as SMTP, Exchange, X.500 or X.400 style, tests property tags against
 * a fixed list of address property ids, and builds one-off entry ids. The other methods pass body,
 * encoding and search requests on to MailContentHelper, HtmlToRtfConverter or BodyHelper. Every
 * member is static and the class holds no mutable state.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.MemoryStream;

/**
 * Address and body helpers of MAPI messages. The parts shared with mail content
 * are answered by MailContentHelper.
 */
final class AddressUtil
{
    // provider id of one-off entry ids
    private static final byte[] ONE_OFF_PROVIDER = new byte[]{
            (byte) 0x81, 0x2B, 0x1F, (byte) 0xA4, (byte) 0xBE, (byte) 0xA3, 0x10, 0x19,
            (byte) 0x9D, 0x6E, 0x00, (byte) 0xDD, 0x01, 0x0F, 0x54, 0x02};

    // ids of the sender, representing, received-by, display and reply-to address properties
    private static final int[] ADDRESS_PROPERTY_IDS = new int[]{
            0x003B, 0x003F, 0x0040, 0x0041, 0x0042, 0x0043, 0x0044, 0x004F, 0x0050, 0x0051, 0x0052,
            0x0064, 0x0065, 0x0075, 0x0076, 0x0077, 0x0078,
            0x0C19, 0x0C1A, 0x0C1D, 0x0C1E, 0x0C1F,
            0x0E02, 0x0E03, 0x0E04,
            0x5D01, 0x5D02, 0x5D07, 0x5D08, 0x5D09, 0x5D0A};

    /**
     * The value must have exactly one '@' with at least one character on each side, and no white
     * space, angle brackets or quotes anywhere: "a@b" matches, "A <a@b>" does not.
     */
    private static final String SMTP_PATTERN = "^[^@\\s<>\"]+@[^@\\s<>\"]+$";
    /**
     * The first key must be letters only, and at least one more ";key=value" pair must follow, so
     * "c=US;p=Org" matches but "c=US" alone does not; a trailing semicolon and surrounding spaces
     * are allowed.
     */
    private static final String X400_PATTERN = "^\\s*[A-Za-z]+=[^;]*(;\\s*[A-Za-z0-9\\-]+=[^;]*)+;?\\s*$";
    private static final String SIGNED_CLASS = StringDecoder.decode(new byte[]{});
    private static final String CLEAR_SIGNED_CLASS = StringDecoder.decode(new byte[]{});

    private AddressUtil()
    {
    }

    static boolean isSmtpAddress(String value)
    {
        // The value is trimmed before matching, so surrounding spaces are accepted; null gives
        // false.
        return value != null && value.trim().matches(SMTP_PATTERN);
    }

    static boolean isExchangeAddress(String value)
    {
        if (value == null)
            return false;
        // Upper-casing makes the test case-insensitive: "/o=Org/cn=u" passes, and so does
        // "/O=Org/CN=u".
        String upper = value.trim().toUpperCase();
        return upper.startsWith("/O=") && upper.contains("/CN=");
    }

    static boolean isX500Address(String value)
    {
        if (value == null)
            return false;
        String trimmed = value.trim();
        // The '=' must stand after index 1, so "/c=x" passes (index 2) and "/=x" fails (index 1).
        return trimmed.startsWith("/") && trimmed.indexOf('=') > 1;
    }

    // X.400 addresses, as c=US;a= ;p=Org;o=Site;s=Name
    static boolean isOtherAddress(String value)
    {
        return value != null && value.matches(X400_PATTERN);
    }

    static boolean isBlank(String value)
    {
        // True only for null; an empty or all-space string gives false.
        return value == null;
    }

    static boolean isAddressProperty(long tag)
    {
        // The property id is the upper 16 bits of the tag, and the type in the lower 16 bits is
        // ignored. For example, 0x0C1F001F gives id 0x0C1F, which is in the list, so every type
        // variant of a listed id matches. The loop scans all 31 ids in turn.
        int id = (int) ((tag >>> 16) & 0xFFFF);
        for (int addressId : ADDRESS_PROPERTY_IDS)
        {
            if (addressId == id)
                return true;
        }
        return false;
    }

    static boolean isOpaqueSigned(MapiMessage message)
    {
        // The message class is compared case-insensitively; a null message gives false without
        // reading it.
        return message != null && StringHelper.equalsIgnoreCase(message.getMessageClass(), SIGNED_CLASS);
    }

    static boolean isClearSigned(MapiMessage message)
    {
        return message != null && StringHelper.equalsIgnoreCase(message.getMessageClass(), CLEAR_SIGNED_CLASS);
    }

    static boolean isCodePageCompatible(MapiPropertyContainer container)
    {
        return MailContentHelper.isCodePageCompatible(container);
    }

    /**
     * Builds a one-off entry id (Unicode strings) for an address.
     */
    static byte[] createOneOffEntryId(String address, String displayName, String addressType)
    {
        // A null address or type becomes empty, and a null display name falls back to the address.
        if (address == null)
            address = StringHelper.EMPTY;
        if (displayName == null)
            displayName = address;
        if (addressType == null)
            addressType = StringHelper.EMPTY;
        MemoryStream stream = new MemoryStream();
        try
        {
            BinaryWriter writer = new BinaryWriter(stream);
            // The fixed header is 24 bytes: a 4-byte zero, the 16-byte provider, then two 16-bit
            // values. The three strings follow it.
            writer.writeUInt32(0x0);
            writer.write(ONE_OFF_PROVIDER);
            writer.writeUInt16(0x0000);
            writer.writeUInt16(0x8001);
            // '\0' is appended before encoding so each terminator is written at the encoding's
            // character width. The strings come in the order display name, address type, address.
            writer.write(TextEncoding.getUnicode().getBytes(displayName + '\0'));
            writer.write(TextEncoding.getUnicode().getBytes(addressType + '\0'));
            writer.write(TextEncoding.getUnicode().getBytes(address + '\0'));
            writer.flush();
            // The array is taken before the finally block disposes the stream, which runs on
            // success and on failure.
            return stream.toArray();
        }
        finally
        {
            stream.dispose();
        }
    }

    static String formatDisplayList(MailAddressCollection addresses, boolean preserveOriginal)
    {
        // A null collection gives an empty string without calling the helper.
        if (addresses == null)
            return StringHelper.EMPTY;
        return MailContentHelper.joinAddresses(addresses, preserveOriginal);
    }

    static byte[] encodeString(String value, int format)
    {
        return MailContentHelper.encodeBySelector(value, format);
    }

    static int indexOf(byte[] data, String value)
    {
        return MailContentHelper.indexOf(data, value);
    }

    static int indexOfFrom(byte[] data, String value, int startIndex)
    {
        return MailContentHelper.indexOfFrom(data, value, startIndex);
    }

    static String getAsciiString(byte[] data, int offset, int length)
    {
        return MailContentHelper.decodeBytes(data, offset, length);
    }

    static DateTime getDeliveryDate(MailMessage message)
    {
        return MailContentHelper.getLatestHeaderDate(message);
    }

    static String getTextBody(MailMessage message)
    {
        return MailContentHelper.getPlainBody(message);
    }

    static String getHtmlBody(MailMessage message)
    {
        return MailContentHelper.getHtmlBodyText(message);
    }

    // the bytes of an RTF view of the message, or null
    static byte[] getRtfBody(MailMessage message)
    {
        return MailContentHelper.getFirstAlternateViewBytes(message);
    }

    /**
     * Builds an RTF body from the HTML body when there is one, else from the text body.
     */
    static String buildRtf(String htmlBody, String textBody)
    {
        // HTML wins when present; null or empty HTML falls back to the text body, and a null text
        // body becomes empty so BodyHelper never gets null.
        if (!StringHelper.isNullOrEmpty(htmlBody))
            return new HtmlToRtfConverter().convert(htmlBody);
        return BodyHelper.textToRtf(textBody == null ? StringHelper.EMPTY : textBody);
    }

    static String buildAppointmentRtf(MailMessage message)
    {
        return buildRtf(message.getHtmlBody(), message.getBody());
    }

    static byte[] encodeRtf(String rtf)
    {
        // Null passes through as null without calling the helper.
        if (rtf == null)
            return null;
        return MailContentHelper.encodeWithDetectedCharset(rtf);
    }
}
