package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.exceptions.ArgumentException;

/** 
 Represents a mapiContact's electronic address.
*/
public final class MapiContactElectronicAddress
{
    private String displayName;
    private String addressType;
    private String emailAddress;
    private String faxNumber;
    private String originalDisplayName;

    /** 
     Initializes a new instance of the <see cref="MapiContactElectronicAddress" /> class.
    */
    public MapiContactElectronicAddress()
    {
    }

    /** 
     Initializes a new instance of the <see cref="MapiContactElectronicAddress" /> class.
     @param displayName Display name of mapiContact.
     @param addressType Address type of electronic address.
     @param emailAddress Electronic address to initialize ElectronicAddress class object.
    */
    public MapiContactElectronicAddress(String displayName, String addressType, String
        emailAddress)
    {
        if (StringHelper.isNullOrEmpty(emailAddress))
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));

        this.displayName = displayName;
        this.emailAddress = emailAddress;
        this.addressType = addressType;
    }

    /** 
     Initializes a new instance of the <see cref="MapiContactElectronicAddress" /> class.
     @param emailAddress Electronic address to initialize ElectronicAddress class object.
    */
    public MapiContactElectronicAddress(String emailAddress)
    {
        this("", emailAddress);
    }

    /** 
     Initializes a new instance of the <see cref="MapiContactElectronicAddress" /> class.
     @param faxNumber The fax number.
     @param emailAddress The electronic address.
    */
    public MapiContactElectronicAddress(String faxNumber, String emailAddress)
    {
        if (StringHelper.isNullOrEmpty(emailAddress))
        {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
        }

        this.faxNumber = faxNumber;
        this.emailAddress = emailAddress;
    }

    public static MapiContactElectronicAddress to_MapiContactElectronicAddress(String
        emailAddress)
    {
        return StringHelper.isNullOrEmpty(emailAddress) ? null : new MapiContactElectronicAddress(emailAddress);
    }

    /** 
     Gets a value indicating whether this ElectronicAddress is empty.
     
	*/
    public final boolean isEmpty()
    {
        return  StringHelper.areEqual(StringHelper.trim(TypeCast.valueOrDefault(this.displayName,
                StringHelper.EMPTY))
            , StringHelper.EMPTY)
            && StringHelper.areEqual(StringHelper.trim(TypeCast.valueOrDefault(this.addressType,
                StringHelper.EMPTY))
                , StringHelper.EMPTY)
            && StringHelper.areEqual(StringHelper.trim(TypeCast.valueOrDefault(this.emailAddress,
                StringHelper.EMPTY))
                , StringHelper.EMPTY)
            && StringHelper.areEqual(StringHelper.trim(TypeCast.valueOrDefault(this.faxNumber,
                StringHelper.EMPTY))
                , StringHelper.EMPTY)
            && StringHelper.areEqual(StringHelper.trim(TypeCast.valueOrDefault(this.originalDisplayName,
                StringHelper.EMPTY))
                , StringHelper.EMPTY);
    }

    /** 
     Gets or sets the display name of ElectronicAddress object.
     
	*/
    public final String getDisplayName()
    {
        return this.displayName;
    }

    public final void setDisplayName(String value)
    {
        this.displayName = value;
    }

    public final String getOriginalDisplayName()
    {
        return this.originalDisplayName;
    }

    public final void setOriginalDisplayName(String value)
    {
        this.originalDisplayName = value;
    }

    /** 
     Gets or sets Address type for ElectronicAddress object.
     
	*/
    public final String getAddressType()
    {
        return this.addressType;
    }

    public final void setAddressType(String value)
    {
        this.addressType = value;
    }

    /** 
     Gets or sets Email address of ElectronicAddress object.
     
	*/
    public final String getEmailAddress()
    {
        return this.emailAddress;
    }

    public final void setEmailAddress(String value)
    {
        this.emailAddress = value;
    }

    /** 
     Gets or sets Fax number associated to this electronicAddress.
     
	*/
    public final String getFaxNumber()
    {
        return this.faxNumber;
    }

    public final void setFaxNumber(String value)
    {
        this.faxNumber = value;
    }

    /** 
     Returns a <see cref="System.String" /> that represents this instance.
     @return A <see cref="System.String" /> that represents this instance.
    */
    @Override
    public String toString()
    {
        return getEmailAddress();
    }

    /** 
     Determines whether the specified <see cref="System.Object" /> is equal to this instance.
     @param obj The <see cref="System.Object" /> to compare with this instance.
     @return <c>true</c> if the specified <see cref="System.Object" /> is equal to this
     instance; otherwise, <c>false</c>.
    */
    @Override
    public boolean equals(Object obj)
    {
        MapiContactElectronicAddress other =
            TypeCast.as(obj, MapiContactElectronicAddress.class);
        if (other == null) { return false; }
        return
            StringHelper.areEqual(this.displayName, other.displayName)
                && StringHelper.areEqual(this.addressType, other.addressType)
                && StringHelper.areEqual(this.emailAddress, other.emailAddress)
                && StringHelper.areEqual(this.faxNumber, other.faxNumber)
                && StringHelper.areEqual(this.originalDisplayName, other.originalDisplayName);
    }

    /** 
     Serves as a hash function for a particular type. 
     @return A hash code for this instance that is suitable for use in hashing algorithms and 
     data structures such as a hash table.
    */
    @Override
    public int hashCode()
    {
        final int factor = -1521134295;
        int hashcode = 1220641010;

        hashcode += (hashcode * factor + hashOrZero(this.displayName)) | 0;
        hashcode += (hashcode * factor + hashOrZero(this.addressType)) | 0;
        hashcode += (hashcode * factor + hashOrZero(this.emailAddress)) | 0;
        hashcode += (hashcode * factor + hashOrZero(this.faxNumber)) | 0;
        hashcode += (hashcode * factor + hashOrZero(this.originalDisplayName)) | 0;

        return hashcode;
    }

    private static int hashOrZero(String str)
    {
        return str == null ? 0 : str.hashCode();
    }
}
