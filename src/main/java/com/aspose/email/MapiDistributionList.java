/*
 * Converts a distribution list between an in-memory member collection and a MapiMessage that is
 * written out as an MSG file. The package-private constructor reads two multi-valued named
 * properties, 0x8055 and 0x8054, pairs their entries by index, and turns each pair into a member
 * through parseMember and parseNames. In the other direction, save calls writeTo, which calls
 * toMapiMessage to rebuild both properties from the members in the same order, one entry per
 * member in each. The display name, body and subject are carried as ordinary message properties.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.ArrayCopier;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.internal.ht.StreamCallbackRunner;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;

public final class MapiDistributionList extends MapiMessageItemBase {
    /**
     * Message class given to lists built from scratch; the parsing constructor instead checks the
     * incoming class and keeps the message's own class.
     */
    private final static String messageClass = ResourceStringDecoder.decode(new byte[]{});

    /**
     * Gets the members of this MapiDistributionList.
     * Can be null.
     */
    private MapiDistributionListMemberCollection members;

    public final MapiDistributionListMemberCollection getMembers() {
        return this.members;
    }

    /**
     * Gets or sets the display name of this MapiDistributionList.
     * Can be null.
     */
    private String displayName;

    public final String getDisplayName() {
        return this.displayName;
    }

    public final void setDisplayName(String value) {
        this.displayName = value;
    }

    public MapiDistributionList() {
        // The two fixed integer properties are set before the message class and the empty body and
        // subject; the two-argument public constructor also runs this body through this().
        this.setProperty(MapiProperty.createMapiPropertyFromLong(0x340D0003, 0x00040E79));
        this.setsIMapiMessageItemMembers(messageClass, StringHelper.Empty, StringHelper.Empty);
        this.setProperty(MapiProperty.createMapiPropertyFromLong(0x0e070003, 0x9));
        if (MeteredLicenseState.isActive())
            Metered.meterRequest();
    }

    MapiDistributionList(MapiMessage msg) {
        // The null-safe argument lets super run on a null message, so that the check on the next
        // line reports the null instead of a NullPointerException inside the call.
        super(msg == null ? null : msg.getProperties());
        ArgumentChecks.checkNotNull(msg, ResourceStringDecoder.decode(new byte[]{}));
        if (!StringHelper.equals(msg.getMessageClass(), ResourceStringDecoder.decode(new byte[]{})))
            throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));

        // The named-property mapping is copied before any getNamedPropertyTag lookup, so that
        // 0x8055 and 0x8054 resolve to the same tags the source message uses.
        this.setNamedPropertyMapping(msg.getNamedPropertyMapping());
        this.members = new MapiDistributionListMemberCollection();
        long displayKey = msg.getNamedPropertyTag(0x8055);
        MapiProperty displayMember = msg.getProperties().get_Item(displayKey);
        if (displayMember != null) {
            // The loop count comes from the 0x8055 list alone, and entry i of 0x8054 is read at
            // the same index, so the two lists are matched by position.
            for (int i = 0; i < displayMember.getMVEntries().size(); i++) {
                long nameKey = msg.getNamedPropertyTag(0x8054);
                MapiProperty namedMember = msg.getProperties().get_Item(nameKey);
                MapiDistributionListMember member = this.parseMember(
                        (byte[]) displayMember.getMVEntries().get_Item(i), namedMember != null ? (byte[]) namedMember.getMVEntries().get_Item(i) : null);
                this.getMembers().addItem(member);
            }
        }

        // A one-element array acts as the out parameter for tryGetPropertyString; its starting
        // value is the current field, so the field is rewritten from the array afterwards.
        String[] displayName = new String[]{this.displayName};
        // Reads the Unicode form of the display name when the store allows Unicode and the 8-bit
        // form otherwise.
        msg.tryGetPropertyString(msg.isStoreUnicodeOk() ? 0x3001001F : 0x3001001E, displayName);
        this.displayName = displayName[0];
        this.setsIMapiMessageItemMembers(msg.getMessageClass(), msg.getBody(), msg.getSubject());
        this.setItemId(msg.getItemId());
    }

    /**
     * Initializes a new instance of MapiDistributionList.
     * @param displayName Display name of the list.
     * @param members Members of the list.
     */
    public MapiDistributionList(String displayName, MapiDistributionListMemberCollection members) {
        this();
        this.members = members;
        this.displayName = displayName;
    }

    /**
     * Saves this MapiDistributionList to the specified file.
     */
    public final void save(String fileName) {
        // The stream is disposed in the finally block, so the file handle is released even when
        // writeTo or metering throws.
        FileStream stream = new FileStream(fileName, 2);
        try {
            this.writeTo(stream);
            if (MeteredLicenseState.isActive())
                Metered.meterStream(stream);
        }
        finally {
            if (stream != null)
                stream.dispose();
        }
    }

    /**
     * Saves this MapiDistributionList to a stream.
     */
    public final void save(OutputStream stream) {
        // Passes the caller's OutputStream to a StreamCallback; its invoke receives a Stream, and
        // writeTo writes the rebuilt MSG to it.
        StreamCallbackRunner.run(new StreamCallback(stream) {
            @Override
            public void invoke(Stream stream) {
                MapiDistributionList.this.writeTo(stream);
            }
        });
    }

    void writeTo(Stream destination) {
        // Each save builds a fresh MapiMessage from the current fields, so changes to members or
        // the display name made after construction are included.
        this.toMapiMessage().writeMsg(destination);
    }

    private MapiDistributionListMember parseMember(byte[] displayProp, byte[] nameProp) {
        // Byte 20 is a header: the low nibble gives the entry id type, bits 4–6 give the contact
        // address type, and bit 7 is a flag. For example, 0xC3 gives type 3 (Contact), address
        // type 4 (Email1) and flag 1. displayProp must hold at least 21 bytes, or the index or the
        // array size fails.
        byte entryHeader = displayProp[20];
        int entryIdType = ((int) entryHeader & 0xFF) & 0xF;
        int contactAddressType = (((int) entryHeader & 0xFF) & 0x70) >> 4;
        int oneOffFlag = (((int) entryHeader & 0xFF) & 0x80) >> 7;
        // When the flag is clear, the address type bits are replaced with None (3).
        if (oneOffFlag == 0)
            contactAddressType = MapiDistributionListContactAddressType.None;

        // Entry id part follows the 21-byte header.
        byte[] entryIdPart = new byte[displayProp.length - 21];
        ArrayCopier.copy(Array.boxing(displayProp), 21, Array.boxing(entryIdPart), 0, entryIdPart.length);
        MapiDistributionListMember member = new MapiDistributionListMember(entryIdPart,
                entryIdType, contactAddressType);
        // When the flag is clear and no paired 0x8054 entry exists, the names are parsed from the
        // entry id part itself.
        if (oneOffFlag == 0 && nameProp == null)
            nameProp = entryIdPart;

        if (nameProp != null) {
            this.parseNames(nameProp, member);
        }

        return member;
    }

    private void parseNames(byte[] nameProp, MapiDistributionListMember member) {
        // Reads a 16-bit flag word at offset 22; the name strings start at offset 24, so nameProp
        // must hold at least 24 bytes.
        int ctFlag = BitConverter.toUInt16(nameProp, 22);
        // Flags are byte-swapped; bit 7 of the swapped value marks a Unicode string.
        int isUnicodeString = ((int) ((ctFlag & 0xffff & 0xffL) << 8 & 0xffffffffL | (ctFlag & 0xffff & 0xff00L) >> 8) & 0xffff
                & 0x80) >> 7;

        // Get next part (e.g. display name, email type, email address).
        byte[] nextPart = new byte[nameProp.length - 24];
        ArrayCopier.copy(Array.boxing(nameProp), 24, Array.boxing(nextPart), 0, nextPart.length);
        String[] nameParts = isUnicodeString == 1
                ? StringHelper.split(TextEncoding.getUnicode().getString(nextPart), new char[]{'\0'}, (short) 1)
                : StringHelper.split(TextEncoding.getDefault().getString(nextPart), new char[]{'\0'}, (short) 1);
        // With fewer than two parts, the member's names stay unset. An empty first part makes
        // setDisplayName throw ArgumentException. The email address is set only when there are
        // exactly three parts.
        if (nameParts.length >= 2) {
            member.setDisplayName(nameParts[0]);
            member.setAddressType(nameParts[1]);
            if (nameParts.length == 3) {
                member.setEmailAddress(nameParts[2]);
            }
        }
    }

    /**
     * A null collection yields a new empty one that is not stored in the field, so toMapiMessage
     * can iterate without a null check and members stays null.
     */
    private MapiDistributionListMemberCollection membersOrEmpty(MapiDistributionListMemberCollection value_) {
        if (value_ != null)
            return value_;
        else {
            value_ = new MapiDistributionListMemberCollection();
            return value_;
        }
    }

    @Override
    MapiMessage toMapiMessage() {
        MapiMessage msg = super.toMapiMessage();
        msg.setBody(this.getBody());
        // The subject is filled from the display name only when the base message has none; the
        // 0x8005 string and 0x8006 value of -1 are written under the same property-set GUID as
        // both member lists.
        if (this.getDisplayName() != null) {
            if (msg.getSubject() == null) {
                msg.setSubject(this.getDisplayName());
            }

            msg.setPropertyString(0x3001001E, this.getDisplayName());
            msg.setStringPropertyForStore(this.getDisplayName(), 0x8005, BlobConstants.emptyBlob3.getGuid());
            msg.setInt64Property(-1, 0x8006, BlobConstants.emptyBlob3.getGuid());
        }

        List<byte[]> entries = new List<byte[]>();
        for (MapiDistributionListMember member : this.membersOrEmpty(this.members)) {
            byte[] entry = member.getEntryId();
            if (entry == null) {
                entry = member.buildOneOffEntryId();
            }

            // For non-OneOff members, the entry computed above is discarded: buildEntryId prefixes
            // a header byte to the stored entry id, so the stored id must be non-null for these
            // members.
            entry = member.getEntryIdType() == MapiDistributionListEntryIdType.OneOff
                    ? entry
                    : member.buildEntryId();
            entries.addItem(entry);
        }

        byte[] propVal = new byte[8];
        // The first four bytes of the 8-byte value hold the entry count times eight; for example,
        // three members give 24.
        Array.copy(Array.boxing(BitConverter.getBytesInt32(entries.size() * 8)), 0, Array.boxing(propVal), 0, 4);
        // Writes the 0x8055 list with type code 0x1102. The constructor reads its header byte at
        // offset 20 to recover the entry id type, contact address type and flag.
        msg.setNamedLongPropertyWithValues(0x1102, propVal, 0x8055, BlobConstants.emptyBlob3.getGuid(), (com.aspose.email.system.collections.generic.IGenericList) entries);
        entries = new List<byte[]>();
        // The 0x8054 list always holds one-off ids: the stored id when the member is OneOff and
        // has one, otherwise a freshly built one. It has the same length and order as the 0x8055
        // list.
        for (MapiDistributionListMember member : this.membersOrEmpty(this.members)) {
            byte[] entry = member.getEntryId() != null && member.getEntryIdType() == MapiDistributionListEntryIdType.OneOff
                    ? member.getEntryId()
                    : member.buildOneOffEntryId();
            entries.addItem(entry);
        }

        propVal = new byte[8];
        Array.copy(Array.boxing(BitConverter.getBytesInt32(entries.size() * 8)), 0, Array.boxing(propVal), 0, 4);
        msg.setNamedLongPropertyWithValues(0x1102, propVal, 0x8054, BlobConstants.emptyBlob3.getGuid(), (com.aspose.email.system.collections.generic.IGenericList) entries);
        return msg;
    }
}
