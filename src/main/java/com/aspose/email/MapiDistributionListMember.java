/*
 * Holds one distribution list member: display name, address type, email address, a raw entry id,
 * its type and a contact address type. The public constructor fills the names, chooses
 * DistributionList or OneOff by whether an email is given, and stores a one-off entry id built
 * from those names. The package-private constructor is used while parsing a stored list: it takes
 * the raw id and type codes and leaves the names for parseNames to set. buildOneOffEntryId and
 * buildEntryId produce the byte forms that MapiDistributionList writes into its two member lists.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;
import com.aspose.email.system.io.MemoryStream;

/**
 * Represents one member of a distribution list.
 */
public final class MapiDistributionListMember {
    /**
     * Gets or sets the display name of this MapiDistributionListMember.
     */
    private String displayName;

    public String getDisplayName() {
        return this.displayName;
    }

    public void setDisplayName(String value) {
        // Rejects null and empty names; this also applies when parseNames passes an empty first
        // string part.
        if (StringHelper.isNullOrEmpty(value))
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));

        this.displayName = value;
    }

    /**
     * Gets or sets the e-mail address of this MapiDistributionListMember.
     */
    private String emailAddress;

    public String getEmailAddress() {
        return this.emailAddress;
    }

    public void setEmailAddress(String value) {
        this.emailAddress = value;
    }

    /**
     * Gets or sets the address type of this MapiDistributionListMember.
     */
    private String addressType;

    public String getAddressType() {
        return this.addressType;
    }

    public void setAddressType(String value) {
        this.addressType = value;
    }

    /**
     * Gets or sets the entry id of this MapiDistributionListMember.
     */
    private byte[] entryId;

    public byte[] getEntryId() {
        return this.entryId;
    }

    public void setEntryId(byte[] value) {
        this.entryId = value;
    }

    /**
     * Gets or sets the type of entry id of this MapiDistributionListMember.
     */
    private int entryIdType;

    public int getEntryIdType() {
        return this.entryIdType;
    }

    public void setEntryIdType(int value) {
        // Only values registered in MapiDistributionListEntryIdType are accepted; the
        // package-private constructor writes the field directly and skips this check.
        if (com.aspose.email.system.Enum.isDefined(TypeCast.asType(MapiDistributionListEntryIdType.class), value))
            this.entryIdType = value;
        else
            throw new InvalidEnumArgumentException(ResourceStringDecoder.decode(new byte[]{}));
    }

    /**
     * Gets or sets a value indicating the contact address type.
     */
    private int contactAddressType;

    public int getContactAddressType() {
        return this.contactAddressType;
    }

    public void setContactAddressType(int value) {
        if (com.aspose.email.system.Enum.isDefined(TypeCast.asType(MapiDistributionListContactAddressType.class), value))
            this.contactAddressType = value;
        else
            throw new InvalidEnumArgumentException(ResourceStringDecoder.decode(new byte[]{}));
    }

    /**
     * Initializes a new instance of MapiDistributionListMember.
     * @param displayName Display name of the member.
     * @param emailAddress E-mail address of the member; null for a distribution list.
     */
    public MapiDistributionListMember(String displayName, String emailAddress) {
        if (StringHelper.isNullOrEmpty(displayName))
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));

        this.displayName = displayName;
        // A null email is stored as an empty string, but the branch below still tests the original
        // argument.
        this.emailAddress = emailAddress == null
                ? StringHelper.Empty
                : emailAddress;
        if (emailAddress == null) {
            this.addressType = ResourceStringDecoder.decode(new byte[]{});
            this.setEntryIdType(MapiDistributionListEntryIdType.DistributionList);
        }
        else {
            this.addressType = ResourceStringDecoder.decode(new byte[]{});
            this.setEntryIdType(MapiDistributionListEntryIdType.OneOff);
        }

        this.setContactAddressType(MapiDistributionListContactAddressType.None);
        // The entry id is built once from the current names. Later setter calls do not rebuild it,
        // and toMapiMessage reuses the stored id for OneOff members.
        this.setEntryId(this.buildOneOffEntryId());
    }

    MapiDistributionListMember(final byte[] entryId, final int entryIdType, final int contactAddressType) {
        // No validation here: the type codes come straight from a header byte, and the names stay
        // null until parseNames sets them.
        this.contactAddressType = contactAddressType;
        this.entryId = entryId;
        this.entryIdType = entryIdType;
    }

    final byte[] buildOneOffEntryId() {
        MemoryStream stream = new MemoryStream();
        try {
            BinaryWriter writer = new BinaryWriter(stream);
            // Mapi header.
            writer.writeUInt32(0x0);
            writer.write(new byte[]{});
            writer.writeUInt16(0x0000);
            // After byte swapping, bit 7 of 0x8001 is set, which is what parseNames reads as the
            // Unicode flag. The three strings that follow match the Unicode decode and NUL split
            // there.
            writer.writeUInt16(0x8001);
            // Display name, address type and email address are each written as UTF-16 followed by
            // a NUL, in the same order that parseNames assigns the split parts.
            writer.write(TextEncoding.getUnicode().getBytes(StringHelper.concat(new Object[]{this.getDisplayName(),
                    Character.valueOf('\0')})));
            writer.write(TextEncoding.getUnicode().getBytes(StringHelper.concat(new Object[]{this.getAddressType(),
                    Character.valueOf('\0')})));
            writer.write(TextEncoding.getUnicode().getBytes(StringHelper.concat(new Object[]{this.getEmailAddress(),
                    Character.valueOf('\0')})));
            writer.flush();
            return stream.toArray();
        }
        finally {
            if (stream != null)
                stream.dispose();
        }
    }

    final byte[] buildEntryId() {
        MemoryStream stream = new MemoryStream();
        try {
            BinaryWriter writer = new BinaryWriter(stream);
            // Mapi prefix.
            writer.writeUInt32(0x0);
            writer.write(new byte[]{});
            // The header byte combines 0x80 (the flag bit parseMember tests), the contact address
            // type in bits 4–6 and the entry id type in the low nibble. For example, Email1 (4)
            // and Contact (3) give 0x80 | 0x40 | 0x03 = 0xC3.
            writer.writeByte((byte) (0x8 << 4 | ((byte) this.getContactAddressType()) << 4 | (byte) this.getEntryIdType()));
            writer.write(this.getEntryId());
            writer.flush();
            return stream.toArray();
        }
        finally {
            if (stream != null)
                stream.dispose();
        }
    }
}
