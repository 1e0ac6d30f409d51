package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.af.ImapResponseParser;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.exceptions.ArgumentException;

/**
 * Represents an electronic address.
 */
public final class MapiElectronicAddress {
    private String displayName;
    /**
     * Gets or sets a friendly name for the address.
     * Can be null.
     */

    public String getDisplayName() {
        return this.displayName;
    }

    public void setDisplayName(String value) {
        this.displayName = value;
    }

    /**
     * Gets a value indicating if this instance contains valid data.
     * Returns true if is empty; otherwise, false.
     */
    public boolean isEmpty() {
        return StringHelper.areEqual(StringHelper.trim(TypeCast.coalesce(this.displayName, StringHelper.Empty)),
                StringHelper.Empty) && StringHelper.areEqual(StringHelper.trim(TypeCast.coalesce(this.addressType, StringHelper.Empty)),
                StringHelper.Empty) && StringHelper.areEqual(StringHelper.trim(TypeCast.coalesce(this.emailAddress, StringHelper.Empty)),
                StringHelper.Empty) && StringHelper.areEqual(StringHelper.trim(TypeCast.coalesce(this.faxNumber, StringHelper.Empty)),
                StringHelper.Empty) && StringHelper.areEqual(StringHelper.trim(TypeCast.coalesce(this.originalDisplayName, StringHelper.Empty)),
                StringHelper.Empty);
    }

    /**
     * Used as source for disposition types. Ignored otherwise.
     * Can be null.
     */
    private String originalDisplayName;

    public String getOriginalDisplayName() {
        return this.originalDisplayName;
    }

    public void setOriginalDisplayName(String value) {
        this.originalDisplayName = value;
    }

    /**
     * Gets or sets the type of the address.
     * Can be null.
     */
    private String addressType;

    public String getAddressType() {
        return this.addressType;
    }

    public void setAddressType(String value) {
        this.addressType = value;
    }

    /**
     * Gets or sets the e-mail address.
     * Can be null.
     */
    private String emailAddress;

    public String getEmailAddress() {
        return this.emailAddress;
    }

    public void setEmailAddress(String value) {
        if (!StringHelper.isNullOrEmpty(value)) {
            if (StringHelper.compare(this.addressType, ResourceStringDecoder.decode(new byte[]{}), true) == 0) {
                String emailAddress = StringHelper.replace(StringHelper.replace(value, " ", StringHelper.Empty),
                        ".", StringHelper.Empty);
                if (!ImapResponseParser.matches(emailAddress, ResourceStringDecoder.decode(new byte[]{})))
                    throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
            }
            else if (StringHelper.compare(this.addressType, ResourceStringDecoder.decode(new byte[]{}), true) == 0) {
                if (!AddressValidator.isValid(value))
                    throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
            }
            else if (StringHelper.compare(this.addressType, StringHelper.Empty, true) == 0) {
                if (!ImapResponseParser.matches(value, ResourceStringDecoder.decode(new byte[]{})))
                    throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
            }
            else {
                if (!AddressValidator.isValid(value))
                    throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
            }
        }

        this.emailAddress = value;
    }

    /**
     * Gets or sets the fax number.
     * Can be null.
     */
    private String faxNumber;

    public String getFaxNumber() {
        return this.faxNumber;
    }

    public void setFaxNumber(String value) {
        this.faxNumber = value;
    }

    /**
     * Initializes a new empty instance of the MapiElectronicAddress class.
     */
    public MapiElectronicAddress() {
    }

    /**
     * Initializes a new instance of the MapiElectronicAddress class.
     * @param displayName Display name of the address.
     * @param addressType Address type.
     * @param emailAddress E-mail address.
     */
    public MapiElectronicAddress(String displayName, String addressType, String emailAddress) {
        this.displayName = displayName;
        this.emailAddress = emailAddress;
        this.addressType = addressType;
    }

    /**
     * Initializes a new instance of the MapiElectronicAddress class.
     * @param emailAddress The e-mail address.
     */
    public MapiElectronicAddress(String emailAddress) {
        this(StringHelper.Empty, emailAddress);
    }

    /**
     * Initializes a new instance of the MapiElectronicAddress class.
     * @param faxNumber The fax number.
     * @param emailAddress The e-mail address.
     */
    public MapiElectronicAddress(String faxNumber, String emailAddress) {
        if (StringHelper.isNullOrEmpty(emailAddress))
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));

        this.faxNumber = faxNumber;
        this.emailAddress = emailAddress;
    }

    public static MapiElectronicAddress to_MapiElectronicAddress(String emailAddress) {
        return !StringHelper.isNullOrEmpty(emailAddress) ? new MapiElectronicAddress(emailAddress) : null;
    }
}
