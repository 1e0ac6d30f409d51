/*
 * Holds the people tied to a task (delegator, last assigner, last user, last delegate, owner,
 * assigner and attendee recipients) and moves them between these fields and a MapiMessage. The
 * package constructor reads named properties, the sender and the recipients out of a message.
 * writeTo does the reverse: it writes the strings and ownership back as named properties, sets the
 * sender and sent-representing fields from the assigner, replaces the message's recipients with
 * the attendees and rebuilds the assigner blob. Ownership is checked against MapiTaskOwnership
 * whenever it is set through its setter.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;

public final class MapiTaskUsers
    {
        private String delegator;
        private String lastAssigner;
        private String lastUser;
        private String lastDelegate;
        private String owner;
        private int ownership;
        private final MapiRecipientCollection attendees;

        /**
         * Starts with an empty attendee collection and a default assigner object, so getAssigner
         * and getAttendees return non-null before any message is read.
         */
        public MapiTaskUsers()
        {
            attendees = new MapiRecipientCollection();
            this.assigner = new MapiElectronicAddress();
        }

        MapiTaskUsers(MapiMessage msg)
        {
            // Runs the default constructor first so attendees and a fallback assigner exist even
            // when the message has no sender data.
            this();

            ArgumentChecks.checkNotNull(msg, ResourceStringDecoder.decode(new byte[]{}));
            this.delegator = msg.tryGetPropertyString(msg.getNamedPropertyTag(0x8121));
            this.lastAssigner = msg.tryGetPropertyString(msg.getNamedPropertyTag(0x8121));
            this.lastUser = msg.tryGetPropertyString(msg.getNamedPropertyTag(0x8122));
            this.lastDelegate = msg.tryGetPropertyString(msg.getNamedPropertyTag(0x8125));
            this.owner = msg.tryGetPropertyString(msg.getNamedPropertyTag(0x811F));

            // The int is passed back through a one-element array, seeded with the field's current
            // value (0 at this point), and copied back into the field after the call.
            int[] bopy = new int[] {this.ownership};
            msg.tryGetPropertyInt32(msg.getNamedPropertyTag(0x8129), bopy);
            this.ownership = bopy[0];

            // The assigner is replaced only when the sender name, address type and email address
            // are all non-empty; if any of them is missing, the default assigner from the
            // no-argument constructor stays.
            if (!(StringHelper.isNullOrEmpty(msg.getSenderName())) && !(StringHelper.isNullOrEmpty(msg.getSenderAddressType())) && !(StringHelper.isNullOrEmpty(msg.getSenderEmailAddress())))
            {
                this.assigner = new MapiElectronicAddress(msg.getSenderName(), msg.getSenderAddressType(), msg.getSenderEmailAddress());
            }

            // Copies every recipient of the message into the attendees, one after another, in the
            // message's order.
            for (MapiRecipient recipent : msg.getRecipients())
            {
                this.getAttendees().addMapiRecipient(recipent);
            }
        }

        /**
         * Requires a non-null assigner, since its display name, email address and address type are
         * all read here.
         */
        final void writeTo(MapiMessage message)
        {
             writeStringProperty(this.delegator, 0x8121, message);

             writeStringProperty(this.lastAssigner, 0x8121, message);

             writeStringProperty(this.lastUser, 0x8122, message);

             writeStringProperty(this.lastDelegate, 0x8125, message);

             writeStringProperty(this.owner, 0x811F, message);

             // The ownership value is stored as the bytes of a 64-bit integer under named property
             // 0x8129.
             message.setNamedProperty(3, BitConverter.getBytesInt64(this.getOwnership()), 0x8129L, BlobConstants.emptyBlob11.getValue());

             // Sender name and sent-representing name are set only for a non-empty display name,
             // so an empty one leaves the message's existing values as they are.
             if (!(StringHelper.isNullOrEmpty(this.getAssigner().getDisplayName()))) {
                 message.setSenderName(this.getAssigner().getDisplayName());
                 message.setSentRepresentingName(this.getAssigner().getDisplayName());
             }

            if (!(StringHelper.isNullOrEmpty(this.getAssigner().getEmailAddress())))
            {
                message.setSenderEmailAddress(this.getAssigner().getEmailAddress());
                message.setSentRepresentingEmailAddress(this.getAssigner().getEmailAddress());
            }

            // Picks the string property type: 0 keeps the low word 0x1E (PT_STRING8 = 30 in
            // MapiType), and adding 1 gives 0x1F (PT_UNICODE = 31) when the message can store
            // Unicode.
            int ansi = 0;
            if (message.isStoreUnicodeOk()) {
                ansi++;
            }

            // Property ids 0x0C1E and 0x0064 sit in the high 16 bits of the tag and the string
            // type in the low 16, so 0xC1E001E becomes 0xC1E001F after the increment.
            if (!(StringHelper.isNullOrEmpty(this.getAssigner().getAddressType()))) {
                message.setProperty(new MapiProperty((0xC1E001EL + ansi), message.getStringEncoding().getBytes(this.getAssigner().getAddressType())));
                message.setProperty(new MapiProperty((0x64001EL + ansi), message.getStringEncoding().getBytes(this.getAssigner().getAddressType())));
            }
            else {
                // With no address type, only the 0x0C1E property is written, using the decoded
                // resource string; the 0x0064 property is left untouched.
                message.setProperty(new MapiProperty((0xC1E001EL + ansi), message.getStringEncoding().getBytes(ResourceStringDecoder.decode(new byte[]{}))));
            }

            // Clears the recipients first, so the message ends with exactly the attendees and no
            // duplicates from earlier recipients.
            message.getRecipients().clear();
            for (MapiRecipient rec : this.getAttendees()) {
                message.getRecipients().addMapiRecipient(rec);
            }
            // Any existing 0x8117 property is removed first, so writeAssignerBlob always writes a
            // freshly built blob.
            if (message.getProperties().containsKey(message.getNamedPropertyTag(0x8117))) {
                long propTag = message.getNamedPropertyTag(0x8117);
                message.getProperties().remove(propTag);
            }
            this.writeAssignerBlob(message);
        }


        /**
         * Builds the 0x8117 binary value: a header of three 32-bit ints (1, the size, then
         * addrNameLength) followed by the email address and display name in the message's code
         * page, each ending in a zero byte, and then the display name in UTF-16 ending in two zero
         * bytes.
         */
        private void writeAssignerBlob(MapiMessage message)
        {
            List bytes = new List<>();
            bytes.addRange(com.aspose.email.system.Array.toGenericList(com.aspose.email.system.Array.boxing(new byte[] {})));
            bytes.addRange(com.aspose.email.system.Array.toGenericList(com.aspose.email.system.Array.boxing(new byte[] {})));
            bytes.addRange(com.aspose.email.system.Array.toGenericList(com.aspose.email.system.Array.boxing(new byte[] {})));
            bytes.addRange(com.aspose.email.system.Array.toGenericList(com.aspose.email.system.Array.boxing(new byte[] {})));

            if (!(StringHelper.isNullOrEmpty((this.getAssigner().getEmailAddress()))))
            {
                bytes.addRange(com.aspose.email.system.Array.toGenericList(com.aspose.email.system.Array.boxing(EncodingHelper.getEncoding(message.getCodePage()).getBytes(this.getAssigner().getEmailAddress()))));

                bytes.addItem((byte)0);
            }

            // Records how many bytes come before the display name. For example, the email "a@b" in
            // a single-byte code page adds 4 bytes, three characters plus the terminator.
            int addrNameLength = bytes.size();

            if (!(StringHelper.isNullOrEmpty((this.getAssigner().getDisplayName()))))
            {
                bytes.addRange(com.aspose.email.system.Array.toGenericList(com.aspose.email.system.Array.boxing(EncodingHelper.getEncoding(message.getCodePage()).getBytes((this.getAssigner().getDisplayName())))));

                bytes.addItem((byte)0);
            }

            // Adds a second copy of the display name in UTF-16; "Al" gives 4 bytes plus two zero
            // bytes, 6 in all.
            if (!(StringHelper.isNullOrEmpty((this.getAssigner().getDisplayName()))))
            {
                bytes.addRange(com.aspose.email.system.Array.toGenericList(com.aspose.email.system.Array.boxing(TextEncoding.getUnicode().getBytes((this.getAssigner().getDisplayName())))));
                bytes.addItem((byte)0);
                bytes.addItem((byte)0);

            }

            // The inserts go at index 0, so they run in reverse: addrNameLength goes on first,
            // then the size, then 1 at the very front.
            bytes.insertRange(0, com.aspose.email.system.Array.toGenericList(com.aspose.email.system.Array.boxing(BitConverter.getBytesInt32(addrNameLength))));

            // The size is taken after addrNameLength is inserted, so it counts the payload plus
            // those 4 bytes, but not itself or the leading 1.
            bytes.insertRange(0, com.aspose.email.system.Array.toGenericList(com.aspose.email.system.Array.boxing(BitConverter.getBytesInt32(bytes.size()))));

            bytes.insertRange(0, com.aspose.email.system.Array.toGenericList(com.aspose.email.system.Array.boxing(BitConverter.getBytesInt32(1))));

            message.setNamedProperty(258, toBytes((Byte[]) bytes.toArray(new Byte[0])), 0x8117L, BlobConstants.emptyBlob11.getValue());

        }

        /**
         * Unboxes the list contents into a primitive array, turning any null entry into 0.
         */
        byte[] toBytes(Byte[]  b)
        {
            byte[] buffer = new byte[b.length];
            for (int i = 0; i < b.length; i++)
                buffer[i] = b[i] != null ? b[i] : (byte)0;
            return buffer;
        }

        private void writeStringProperty(String s, int tag, MapiMessage message)
        {
             message.setNamedStringProperty(s, tag, BlobConstants.emptyBlob11.getValue());
        }

        private MapiElectronicAddress assigner;
        public final MapiElectronicAddress getAssigner()
        {
            return assigner;
        }
        public final void setAssigner(MapiElectronicAddress value)
        {
            assigner = value;
        }

        public final MapiRecipientCollection getAttendees()
        {
            return attendees;
        }
        public final String getLastAssigner()
        {
            return this.lastAssigner;
        }
        public final void setLastAssigner(String value)
        {
            this.lastAssigner = value;
        }

        public final String getDelegator()
        {
            return this.delegator;
        }
        public final void setDelegator(String value)
        {
            this.delegator = value;
        }

        public final String getLastUser()
        {
            return this.lastUser;
        }
        public final void setLastUser(String value)
        {
            this.lastUser = value;
        }

        public final String getLastDelegate()
        {
            return this.lastDelegate;
        }
        public final void setLastDelegate(String value)
        {
            this.lastDelegate = value;
        }

        public final String getOwner()
        {
            return this.owner;
        }
        public final void setOwner(String value)
        {
            this.owner = value;
        }

        public final int getOwnership()
        {
            return this.ownership;
        }
        /**
         * Accepts only values registered by MapiTaskOwnership (0, 1 and 2 in its static block);
         * any other value, such as 3, throws InvalidEnumArgumentException and leaves the field
         * unchanged.
         */
        public final void setOwnership(int value)
        {
            if (com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.types.TypeResolver.getType(MapiTaskOwnership.class), value))
            {
                this.ownership = value;
            }
            else
            {
                throw new InvalidEnumArgumentException(ResourceStringDecoder.decode(new byte[]{}));
            }
        }
    }
