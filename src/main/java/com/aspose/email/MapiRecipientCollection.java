package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentException;

/**
 * The collection containing MapiRecipient items.
 * @see MapiRecipient
 */
public class MapiRecipientCollection extends Collection<MapiRecipient> {
    private MapiMessageItemBase owner;

    /**
     * Creates class instance not bound to parent
     */
    public MapiRecipientCollection() {
    }

    /**
     * Creates instance of MAPI recipients collection which is
     * bound to the given parent
     *
     * @param parentItem The parent.
     */
    MapiRecipientCollection(MapiMessageItemBase parentItem) {
        this.owner = parentItem;
    }

    /**
     * Add recipient to MSG document.
     *
     * @param emailAddress The email address of recipient.
     * @param displayName  The display name of recipient.
     * @param recipientType The type of recipient.
     * @throws IllegalArgumentException Argument is null or empty string.
     */
    public final void add(String emailAddress, String displayName, int recipientType) {
        ArgumentChecks.checkNotNull(emailAddress, ByteStrings.decode(new byte[]{}));

        if (emailAddress.startsWith("[")) {
            // Bracketed address: the address type is chosen by its prefix
            if (StringHelper.startsWith(emailAddress, ByteStrings.decode(new byte[]{}), EncodingHelper.getDefaultFlags()) && StringHelper.endsWith(emailAddress, "]")) {
                add(emailAddress, ByteStrings.decode(new byte[]{}), displayName, recipientType);
                return;
            } else if (StringHelper.startsWith(emailAddress, ByteStrings.decode(new byte[]{}), EncodingHelper.getDefaultFlags()) && StringHelper.endsWith(emailAddress, "]")) {
                add(emailAddress, "", displayName, recipientType);
                return;
            } else if (StringHelper.startsWith(emailAddress, ByteStrings.decode(new byte[]{}), EncodingHelper.getDefaultFlags()) && StringHelper.endsWith(emailAddress, "]")) {
                add(emailAddress, ByteStrings.decode(new byte[]{}), displayName, recipientType);
                return;
            }
        }

        add(emailAddress, ByteStrings.decode(new byte[]{}), displayName, recipientType);
    }

    /**
     * Add recipient to MSG document.
     *
     * @param emailAddress The email address of recipient.
     * @param addressType  The address type of recipient.
     * @param displayName  The display name of recipient.
     * @param recipientType The type of recipient.
     * @throws IllegalArgumentException Wrong email address
     */
    public final void add(String emailAddress, String addressType, String displayName, int recipientType) {
        addRecipientInternal(emailAddress, addressType, displayName, recipientType, true);
    }

    final void addRecipientInternal(String emailAddress, String addressType, String displayName, int recipientType, boolean isPublic) {
        if (!StringHelper.isNullOrEmpty(emailAddress)) {
            if (ByteStrings.decode(new byte[]{}).equals(addressType) && !RecipientAddressUtils.isSmtpAddress(emailAddress)) {
                throw new ArgumentException(ByteStrings.decode(new byte[]{}) + emailAddress + "'");
            } else if ("".equals(addressType) && !RecipientAddressUtils.isExchangeAddress(emailAddress)) {
                throw new ArgumentException(ByteStrings.decode(new byte[]{}) + emailAddress + "'");
            } else if (ByteStrings.decode(new byte[]{}).equals(addressType) && !RecipientAddressUtils.isX400Address(emailAddress) && !RecipientAddressUtils.isX500Address(emailAddress)) {
                throw new ArgumentException(ByteStrings.decode(new byte[]{}) + emailAddress + "'");
            } else if (ByteStrings.decode(new byte[]{}).equals(addressType) && !RecipientAddressUtils.isX500Address(emailAddress)) {
                throw new ArgumentException(ByteStrings.decode(new byte[]{}) + emailAddress + "'");
            }
        } else {
            // Normalize a null address to an empty one
            emailAddress = StringHelper.Empty;
        }

        int codePage = owner != null ? owner.getCodePage() : 1252;
        boolean unicodeOk = true;
        if (owner != null) {
            unicodeOk = owner.isStoreUnicodeOk();
        }

        MapiRecipient recipient = new MapiRecipient(emailAddress, addressType, displayName, recipientType, size(), unicodeOk ? 1 : 0, codePage);
        this.addMapiRecipient(recipient);
        if (owner != null && isPublic) {
            owner.updateDisplayRecipients(recipient.getRecipientType());
        }
    }

    /**
     * Adds the specified recipient.
     *
     * @param recipient The recipient.
     */
    public final void addMapiRecipient(MapiRecipient recipient) {
        ArgumentChecks.checkNotNull(recipient, ByteStrings.decode(new byte[]{}));
        if (owner != null) {
            recipient.setParentItem(owner);
        }

        super.addItem(recipient);
    }

    /**
     * Inserts the specified recipient to collection.
     *
     * @param index     Index of recipient in collection.
     * @param recipient The recipient.
     */
    public final void insertMapiRecipient(int index, MapiRecipient recipient) {
        if (owner != null) {
            recipient.setParentItem(owner);
        }

        super.insertItem(index, recipient);
    }

    /**
     * Copies collection recipient items to another collection
     *
     * @param collection The collection to copy the items to.
     */
    final void copyTo(MapiRecipientCollection collection) {
        for (MapiRecipient r : this) {
            collection.addMapiRecipient(r.deepCopy());
        }
    }
}
