/*
 * Collects a sender address, legacy DN, display name and address type through setters, then
 * toMapiMessage turns them into a new MapiMessage with a fixed set of named and tagged properties.
 * The setters must run before building: toMapiMessage dereferences sender and legacyDn directly,
 * so leaving either unset throws NullPointerException. Private helpers derive byte values:
 * buildLegacyDnSuffix keeps the last "00"-separated piece of the legacy DN, hexToBytes parses hex
 * pairs, and buildDisplayLabel and buildEntryIdBytes combine the sender's name and address.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.Booleans;

// Assist class for MapiMessage
class MapiMessageBuilder {
    private MailAddress sender;
    private String legacyDn;
    private String displayName;
    private String addressType;

    public final void setSender(MailAddress value) {
        sender = value;
    }

    public final void setLegacyDn(String value) {
        legacyDn = value;
    }

    public final void setDisplayName(String value) {
        displayName = value;
    }

    public final void setAddressType(String value) {
        addressType = value;
    }

    /**
     * Builds MapiMessage instance of a required format based on the parameter values.
     */
    public final MapiMessage toMapiMessage() {
        // Named properties keyed by a numeric id below go under mapiMessageGuid; those keyed by a
        // string name go under headerGuid.
        com.aspose.email.internal.b.Guid mapiMessageGuid = BlobConstants.emptyBlob15.toGuid();
        com.aspose.email.internal.b.Guid headerGuid = BlobConstants.emptyBlob4.toGuid();
        String creatorLegacyDn = ByteStrings.decode(new byte[]{});

        // The sender's display name is wrapped between two decoded strings here, and again in the
        // first string property below.
        MapiMessage result = new MapiMessage(sender.getAddress(), addressType, ByteStrings.decode(new byte[]{}) + sender.getDisplayName() + ByteStrings.decode(new byte[]{}), "", 0);

        result.setStringPropertyValue(236781598L, ByteStrings.decode(new byte[]{}) + sender.getDisplayName() + ByteStrings.decode(new byte[]{}));
        // Integer payloads are turned into bytes with BitConverter.getBytesInt64 before they are
        // stored as named property data.
        result.addNamedProperty(0x03, com.aspose.email.system.BitConverter.getBytesInt64(0x40290L), 0x8A17L, mapiMessageGuid);
        result.addNamedProperty(0x1E, TextEncoding.getDefault().getBytes(ByteStrings.decode(new byte[]{})), ByteStrings.decode(new byte[]{}), headerGuid);
        result.addNamedProperty(0x03, com.aspose.email.system.BitConverter.getBytesInt64(0x20310L), 0x8A18L, mapiMessageGuid);
        result.addNamedProperty(0x1E, TextEncoding.getDefault().getBytes(ByteStrings.decode(new byte[]{})), ByteStrings.decode(new byte[]{}), headerGuid);
        result.addNamedProperty(0x0102, hexToBytes(buildLegacyDnSuffix()), 0x8A09L, mapiMessageGuid);
        // Text payloads are encoded with the default TextEncoding, so the stored bytes depend on
        // that encoding.
        result.addNamedProperty(0x1E, TextEncoding.getDefault().getBytes(sender.getDisplayName()), 0x8A07L, mapiMessageGuid);
        result.addNamedProperty(0x1E, TextEncoding.getDefault().getBytes(sender.getAddress()), 0x8A08L, mapiMessageGuid);
        result.addNamedProperty(0x1E, TextEncoding.getDefault().getBytes(ByteStrings.decode(new byte[]{})), 0x8A14L, mapiMessageGuid);
        result.addNamedProperty(0x1E, TextEncoding.getDefault().getBytes(ByteStrings.decode(new byte[]{})), ByteStrings.decode(new byte[]{}), headerGuid);
        // creatorLegacyDn is parsed as hex pairs here and stored as text on the next line, so it
        // must have an even length and contain only hex digits.
        result.addNamedProperty(0x0102, hexToBytes(creatorLegacyDn), 0x8A01L, mapiMessageGuid);
        result.addNamedProperty(0x1E, TextEncoding.getDefault().getBytes(creatorLegacyDn), ByteStrings.decode(new byte[]{}), headerGuid);
        result.addNamedProperty(0x1E, TextEncoding.getDefault().getBytes(ByteStrings.decode(new byte[]{})), 0x8A02L, mapiMessageGuid);
        result.addNamedProperty(0x1E, TextEncoding.getDefault().getBytes(ByteStrings.decode(new byte[]{})), ByteStrings.decode(new byte[]{}), headerGuid);
        result.addNamedProperty(0x1E, TextEncoding.getDefault().getBytes(ByteStrings.decode(new byte[]{})), 0x8A03L, mapiMessageGuid);
        result.addNamedProperty(0x1E, TextEncoding.getDefault().getBytes(ByteStrings.decode(new byte[]{})), ByteStrings.decode(new byte[]{}), headerGuid);
        result.addNamedProperty(0x1E, TextEncoding.getDefault().getBytes(ByteStrings.decode(new byte[]{})), 0x8A05L, mapiMessageGuid);
        result.addNamedProperty(0x1E, TextEncoding.getDefault().getBytes(ByteStrings.decode(new byte[]{})), ByteStrings.decode(new byte[]{}), headerGuid);
        // Several values are written twice: once under a numeric id with mapiMessageGuid and once
        // under a string name with headerGuid. legacyDn here and displayName below follow this
        // pattern.
        result.addNamedProperty(0x1E, TextEncoding.getDefault().getBytes(legacyDn), 0x8A48L, mapiMessageGuid);
        result.addNamedProperty(0x1E, TextEncoding.getDefault().getBytes(legacyDn), ByteStrings.decode(new byte[]{}), headerGuid);
        result.addNamedProperty(0x1E, TextEncoding.getDefault().getBytes(ByteStrings.decode(new byte[]{})), 0x8A1DL, mapiMessageGuid);
        result.addNamedProperty(0x1E, TextEncoding.getDefault().getBytes(ByteStrings.decode(new byte[]{})), ByteStrings.decode(new byte[]{}), headerGuid);
        result.addNamedProperty(0x1E, TextEncoding.getDefault().getBytes(displayName), 0x8A06L, mapiMessageGuid);
        result.addNamedProperty(0x1E, TextEncoding.getDefault().getBytes(displayName), ByteStrings.decode(new byte[]{}), headerGuid);
        result.addNamedProperty(0x1E, TextEncoding.getDefault().getBytes(ByteStrings.decode(new byte[]{})), ByteStrings.decode(new byte[]{}), headerGuid);
        result.setStringPropertyValue(1703966L, ByteStrings.decode(new byte[]{}));

        result.setProperty(MapiProperty.createMapiPropertyFromLong(2490371L, 0L));
        result.setProperty(MapiProperty.createMapiPropertyFromLong(3538947L, 0L));
        // The entry bytes come from buildEntryIdBytes and the string on the next line comes from
        // buildDisplayLabel; both are built from the sender.
        result.setProperty(MapiProperty.createMapiPropertyFromBytes(269680670L, buildEntryIdBytes()));
        result.setStringPropertyValue(268435486L, buildDisplayLabel());
        result.setProperty(MapiProperty.createMapiPropertyFromLong(2818059L, 1L));

        // Usage is recorded only while metering is active, after every property has been set.
        if (MeteringState.isActive()) {
            Metered.recordUsage();
        }

        return result;
    }

    private String buildLegacyDnSuffix() {
        // Splitting "AB00CD00EF" gives the pieces AB, CD and EF, so the result ends in "EF00".
        // String.split drops trailing empty pieces, so "AB00CD00" ends in "CD00". A DN made only
        // of "00" pairs yields an empty array, and indexing it throws
        // ArrayIndexOutOfBoundsException.
        String[] tokens = legacyDn.split("00");
        return ByteStrings.decode(new byte[]{}) + tokens[tokens.length - 1] + "00";
    }

    // Converts a string of hex digit pairs into bytes
    private byte[] hexToBytes(String hex) {
        // Each pair of characters becomes one byte parsed with radix 16, so "0A1F" gives 0x0A and
        // 0x1F. An odd-length string makes the last substring call throw
        // StringIndexOutOfBoundsException.
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < hex.length(); i += 2) {
            result[i / 2] = Booleans.parseByte(hex.substring(i, i + 2), 16);
        }
        return result;
    }

    private String buildDisplayLabel() {
        // Starts with the display name, " (" and the address, then appends decoded pieces. The
        // result fills the last string property set in toMapiMessage.
        return sender.getDisplayName() + " (" + sender.getAddress() + ByteStrings.decode(new byte[]{}) + ByteStrings.decode(new byte[]{})
                + ByteStrings.decode(new byte[]{}) + ByteStrings.decode(new byte[]{}) + ByteStrings.decode(new byte[]{})
                + ByteStrings.decode(new byte[]{});
    }

    private byte[] buildEntryIdBytes() {
        String fullNameWithEmail = ByteStrings.decode(new byte[]{}) + sender.getDisplayName() + " (" + sender.getAddress() + ByteStrings.decode(new byte[]{});
        // Renders the default-encoded sender text as hex through BitConverter.toString, strips the
        // "-" separators and parses the pairs back with hexToBytes. A rendering of "41-42" becomes
        // "4142" and then the bytes 0x41 and 0x42.
        return hexToBytes(com.aspose.email.system.BitConverter.toString(TextEncoding.getDefault().getBytes(fullNameWithEmail)).replace("-", ""));
    }
}
