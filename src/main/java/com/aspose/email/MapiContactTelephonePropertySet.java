/*
 * Holds a contact's sixteen telephone numbers and moves them between three representations: MAPI
 * message properties, a MapiPropertyCollection, and vCard TEL-style properties. Each source has
 * its own constructor that fills the string fields, and writeToMessage or toProperties write those
 * fields back out. The setters route every number except the pager number through
 * validateTelephoneNumber. getHomeTelephoneNumber can substitute defaultTelephoneNumber when
 * isEmpty reports no numbers, useAutocomplete is on and the modified flag is set. The vCard
 * constructor depends on the order of entries in telephoneTypeMap, because its switch statements
 * branch on the index that a type name has in that table.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/**
 * Every number field starts as null and stays null unless a constructor or setter assigns it, so
 * callers must treat null and empty alike, as isEmpty and toProperties do.
 */
public final class MapiContactTelephonePropertySet {
    /**
     * Unlike the other fifteen numbers, this field is not consulted by isEmpty, so a contact with
     * only a pager number still counts as empty.
     */
    private String pagerTelephoneNumber;
    private String businessTelephoneNumber;
    private String callbackTelephoneNumber;
    private String homeTelephoneNumber;
    private String primaryTelephoneNumber;
    private String business2TelephoneNumber;
    private String mobileTelephoneNumber;
    private String radioTelephoneNumber;
    private String carTelephoneNumber;
    private String otherTelephoneNumber;
    private String assistantTelephoneNumber;
    private String home2TelephoneNumber;
    private String ttyTddPhoneNumber;
    private String companyMainTelephoneNumber;
    private String telexNumber;
    private String isdnNumber;
    /**
     * Defaults to false and is changed only through setModified; it is the third condition
     * getHomeTelephoneNumber needs before it returns the default number.
     */
    private boolean modified;
    /**
     * Defaults to true, so once modified is set and every counted number is blank, the home getter
     * returns the default number unless this is switched off.
     */
    private boolean useAutocomplete = true;
    /**
     * Read only by getDefaultTelephoneNumber and, through it, by getHomeTelephoneNumber; no other
     * getter falls back to it.
     */
    private String defaultTelephoneNumber = ResourceStringDecoder.decode(new byte[]{});

    /**
     * Rejects a null message through checkNotNull before any property is read, then loads each
     * field by its numeric tag. The fields are assigned directly rather than through the setters,
     * so no 255-character check is applied to values that come from a message.
     */
    MapiContactTelephonePropertySet(MapiMessage msg) {
        ArgumentChecks.checkNotNull(msg, ResourceStringDecoder.decode(new byte[]{}));
        // These read keys are the same ones the MapiPropertyCollection constructor looks up;
        // writeToMessage stores each field under a key exactly one higher, for example 973602846
        // is read here and 973602847 is written for the same field.
        this.businessTelephoneNumber = msg.tryGetPropertyString((long)973602846);
        this.callbackTelephoneNumber = msg.tryGetPropertyString((long)973209630);
        this.homeTelephoneNumber = msg.tryGetPropertyString((long)973668382);
        this.primaryTelephoneNumber = msg.tryGetPropertyString((long)974782494);
        this.business2TelephoneNumber = msg.tryGetPropertyString((long)974848030);
        this.mobileTelephoneNumber = msg.tryGetPropertyString((long)974913566);
        this.radioTelephoneNumber = msg.tryGetPropertyString((long)974979102);
        this.carTelephoneNumber = msg.tryGetPropertyString((long)975044638);
        this.otherTelephoneNumber = msg.tryGetPropertyString((long)975110174);
        this.assistantTelephoneNumber = msg.tryGetPropertyString((long)976093214);
        this.home2TelephoneNumber = msg.tryGetPropertyString((long)976158750);
        this.ttyTddPhoneNumber = msg.tryGetPropertyString((long)977993758);
        this.companyMainTelephoneNumber = msg.tryGetPropertyString((long)978780190);
        this.telexNumber = msg.tryGetPropertyString((long)975962142);
        this.isdnNumber = msg.tryGetPropertyString((long)976027678);
        this.pagerTelephoneNumber = msg.tryGetPropertyString((long)975241246);
    }

    /// <summary>
    /// Initializes a new instance of MapiContactTelephonePropertySet.
    /// </summary>
    public MapiContactTelephonePropertySet() {
    }

    /// <summary>
    /// Initializes a new instance of MapiContactTelephonePropertySet class with primary telephone number.
    /// </summary>
    /// <param name="primaryTelephoneNumber">String value that represents primary telephone number.</param>
    public MapiContactTelephonePropertySet(String primaryTelephoneNumber) {
        // Assigns the field directly, bypassing validateTelephoneNumber, and leaves the other
        // fifteen numbers null.
        this.primaryTelephoneNumber = primaryTelephoneNumber;
    }

    /// <summary>
    /// Initializes a new instance of MapiContactTelephonePropertySet class from specified set of properties.
    /// </summary>
    /// <param name="properties">MapiPropertyCollection that contains information about telephone numbers.</param>
    public MapiContactTelephonePropertySet(MapiPropertyCollection properties) {
        // Each key is tested with containsKey before get_Item, so a missing key leaves its field
        // null rather than failing; a present item is converted to text with toString.
        if (properties.containsKey((long)973602846)) {
            businessTelephoneNumber = properties.get_Item((long)973602846).toString();
        }
        if (properties.containsKey((long)973209630)) {
            callbackTelephoneNumber = properties.get_Item((long)973209630).toString();
        }
        if (properties.containsKey((long)973668382)) {
            homeTelephoneNumber = properties.get_Item((long)973668382).toString();
        }
        if (properties.containsKey((long)974782494)) {
            primaryTelephoneNumber = properties.get_Item((long)974782494).toString();
        }
        if (properties.containsKey((long)974848030)) {
            business2TelephoneNumber = properties.get_Item((long)974848030).toString();
        }
        if (properties.containsKey((long)974913566)) {
            mobileTelephoneNumber = properties.get_Item((long)974913566).toString();
        }
        if (properties.containsKey((long)974979102)) {
            radioTelephoneNumber = properties.get_Item((long)974979102).toString();
        }
        if (properties.containsKey((long)975044638)) {
            carTelephoneNumber = properties.get_Item((long)975044638).toString();
        }
        if (properties.containsKey((long)975110174)) {
            otherTelephoneNumber = properties.get_Item((long)975110174).toString();
        }
        if (properties.containsKey((long)976093214)) {
            assistantTelephoneNumber = properties.get_Item((long)976093214).toString();
        }
        if (properties.containsKey((long)976158750)) {
            home2TelephoneNumber = properties.get_Item((long)976158750).toString();
        }
        if (properties.containsKey((long)977993758)) {
            ttyTddPhoneNumber = properties.get_Item((long)977993758).toString();
        }
        if (properties.containsKey((long)978780190)) {
            companyMainTelephoneNumber = properties.get_Item((long)978780190).toString();
        }
        if (properties.containsKey((long)975962142)) {
            telexNumber = properties.get_Item((long)975962142).toString();
        }
        if (properties.containsKey((long)976027678)) {
            isdnNumber = properties.get_Item((long)976027678).toString();
        }
        if (properties.containsKey((long)975241246)) {
            pagerTelephoneNumber = properties.get_Item((long)975241246).toString();
        }
    }

    /// <summary>
    /// Creates a new instance of MapiContactTelephonePropertySet class by using information about contact.
    /// </summary>
    /// <param name="properties">VCard that contains information about contact.</param>
    MapiContactTelephonePropertySet(VCard properties) {
        // First pass: every property returned under this name is examined, and each of its type
        // values selects the target field through telephoneTypeMap.
        VCardProperty[] propertiesArray = properties.getAllByName(ResourceStringDecoder.decode(new byte[]{}));
        if (propertiesArray != null) {
            for (VCardProperty property : propertiesArray) {
                List list = VCardPropertyValues.collectValues(property);

                // Properties whose type list contains the excluded type are skipped.
                if (!list.containsItem(ResourceStringDecoder.decode(new byte[]{}))) {
                    // A single property can carry several types, and each matching type applies
                    // the same value. A property typed at index 0 and index 3, for example, sets
                    // both the business and the mobile number.
                    for (String type : (List<String>)list) {
                        // The type is case-normalized before lookup, and the resulting index must
                        // line up with the case labels; an index with no matching case is ignored.
                        switch (telephoneTypeMap.indexOf(StringHelper.normalizeCase(type))) {
                            case 0:
                                // The first business value fills businessTelephoneNumber and every
                                // later one goes to business2. Three business-typed properties A,
                                // B and C therefore end as business=A and business2=C, because C
                                // overwrites B.
                                if (StringHelper.isNullOrEmpty(getBusinessTelephoneNumber())) {
                                    setBusinessTelephoneNumber(property.getValue());
                                } else {
                                    setBusiness2TelephoneNumber(property.getValue());
                                }
                                break;
                            case 1:
                                // This goes through the getter, but modified is still false while
                                // the constructor runs, so the check sees the raw home field and
                                // not the default number. Home values are split between home and
                                // home2 the same way business values are split.
                                if (StringHelper.isNullOrEmpty(getHomeTelephoneNumber())) {
                                    setHomeTelephoneNumber(property.getValue());
                                } else {
                                    setHome2TelephoneNumber(property.getValue());
                                }
                                break;
                            case 2:
                                // Single-slot types simply overwrite, so when several properties
                                // share one of these types the last one processed wins.
                                setPrimaryTelephoneNumber(property.getValue());
                                break;
                            case 3:
                                setMobileTelephoneNumber(property.getValue());
                                break;
                            case 4:
                                setCarTelephoneNumber(property.getValue());
                                break;
                            case 5:
                                setIsdnNumber(property.getValue());
                                break;
                            case 6:
                                setPagerTelephoneNumber(property.getValue());
                                break;
                            case 7:
                            // Indexes 7 through 11 all collapse into the one other-number field,
                            // so only the last such value survives.
                            case 8:
                            case 9:
                            case 10:
                            case 11:
                                setOtherTelephoneNumber(property.getValue());
                                break;
                            // Setters are used here, so a value whose trimmed length exceeds 255
                            // throws out of the constructor and leaves the object unbuilt.
                            case 12:
                                setAssistantTelephoneNumber(property.getValue());
                                break;
                            case 13:
                                setRadioTelephoneNumber(property.getValue());
                                break;
                        }
                    }
                }
            }
        }

        // Second group of telephone properties
        VCardProperty[] secondProperties = properties.getAllByName(ResourceStringDecoder.decode(new byte[]{}));
        // Second pass over a separate property name. It has no exclusion check and acts only on
        // indexes 12 through 17, so types at indexes 0 to 11 are ignored here.
        if (secondProperties != null) {
            for (VCardProperty property : secondProperties) {
                List list = VCardPropertyValues.collectValues(property);
                for (String type : (List<String>)list) {
                    switch (telephoneTypeMap.indexOf(StringHelper.normalizeCase(type))) {
                        case 14:
                            setCallbackTelephoneNumber(property.getValue());
                            break;
                        case 15:
                            setCompanyMainTelephoneNumber(property.getValue());
                            break;
                        case 16:
                            setTtyTddPhoneNumber(property.getValue());
                            break;
                        // Indexes 12 and 13 are handled in both passes; because this pass runs
                        // later, its value replaces any assistant or radio number set in the first
                        // pass.
                        case 12:
                            setAssistantTelephoneNumber(property.getValue());
                            break;
                        case 13:
                            setRadioTelephoneNumber(property.getValue());
                            break;
                        case 17:
                            setTelexNumber(property.getValue());
                            break;
                    }
                }
            }
        }

        // These four direct lookups run after both type passes, so a present property overrides
        // whatever the switches stored for callback, radio, telex and TTY/TDD. Each contains check
        // guards the getByName call that follows it.
        if (properties.contains(ResourceStringDecoder.decode(new byte[]{}))) {
            setCallbackTelephoneNumber(properties.getByName(ResourceStringDecoder.decode(new byte[]{})).getValue());
        }

        if (properties.contains(ResourceStringDecoder.decode(new byte[]{}))) {
            setRadioTelephoneNumber(properties.getByName(ResourceStringDecoder.decode(new byte[]{})).getValue());
        }

        if (properties.contains(ResourceStringDecoder.decode(new byte[]{}))) {
            setTelexNumber(properties.getByName(ResourceStringDecoder.decode(new byte[]{})).getValue());
        }

        if (properties.contains(ResourceStringDecoder.decode(new byte[]{}))) {
            setTtyTddPhoneNumber(properties.getByName(ResourceStringDecoder.decode(new byte[]{})).getValue());
        }
    }

    /// <summary>
    /// Gets the flag that indicates if no telephone number is defined.
    /// </summary>
    /// <returns>Returns true if none of the telephone numbers other than the pager number has a non-blank value; otherwise, false.</returns>
    public final boolean isEmpty() {
        // Each of the fifteen counted fields is turned from null into an empty string, trimmed,
        // and compared to empty, so whitespace-only values count as blank. With home "  " and
        // everything else null this returns true, and with only a pager number set it also returns
        // true because pager is not checked.
        return StringHelper.areEqual(StringHelper.trim(TypeCast.valueOrDefault(businessTelephoneNumber, StringHelper.EMPTY)), StringHelper.EMPTY) && StringHelper.areEqual(StringHelper.trim(TypeCast.valueOrDefault(callbackTelephoneNumber, StringHelper.EMPTY)), StringHelper.EMPTY) && StringHelper.areEqual(StringHelper.trim(TypeCast.valueOrDefault(homeTelephoneNumber, StringHelper.EMPTY)), StringHelper.EMPTY) && StringHelper.areEqual(StringHelper.trim(TypeCast.valueOrDefault(primaryTelephoneNumber, StringHelper.EMPTY)), StringHelper.EMPTY) && StringHelper.areEqual(StringHelper.trim(TypeCast.valueOrDefault(business2TelephoneNumber, StringHelper.EMPTY)), StringHelper.EMPTY) && StringHelper.areEqual(StringHelper.trim(TypeCast.valueOrDefault(mobileTelephoneNumber, StringHelper.EMPTY)), StringHelper.EMPTY) && StringHelper.areEqual(StringHelper.trim(TypeCast.valueOrDefault(radioTelephoneNumber, StringHelper.EMPTY)), StringHelper.EMPTY) && StringHelper.areEqual(StringHelper.trim(TypeCast.valueOrDefault(carTelephoneNumber, StringHelper.EMPTY)), StringHelper.EMPTY) && StringHelper.areEqual(StringHelper.trim(TypeCast.valueOrDefault(otherTelephoneNumber, StringHelper.EMPTY)), StringHelper.EMPTY) && StringHelper.areEqual(StringHelper.trim(TypeCast.valueOrDefault(assistantTelephoneNumber, StringHelper.EMPTY)), StringHelper.EMPTY) && StringHelper.areEqual(StringHelper.trim(TypeCast.valueOrDefault(home2TelephoneNumber, StringHelper.EMPTY)), StringHelper.EMPTY) && StringHelper.areEqual(StringHelper.trim(TypeCast.valueOrDefault(ttyTddPhoneNumber, StringHelper.EMPTY)), StringHelper.EMPTY) && StringHelper.areEqual(StringHelper.trim(TypeCast.valueOrDefault(companyMainTelephoneNumber, StringHelper.EMPTY)), StringHelper.EMPTY) && StringHelper.areEqual(StringHelper.trim(TypeCast.valueOrDefault(telexNumber, StringHelper.EMPTY)), StringHelper.EMPTY) && StringHelper.areEqual(StringHelper.trim(TypeCast.valueOrDefault(isdnNumber, StringHelper.EMPTY)), StringHelper.EMPTY);
    }

    /// <summary>
    /// Gets/sets telephone number that is used by default if none of MapiContactTelephonePropertySet parameters has been set.
    /// </summary>
    public final String getDefaultTelephoneNumber() {
        // The value is returned as stored; the substitution logic lives in getHomeTelephoneNumber,
        // not here.
        return defaultTelephoneNumber;
    }

    /**
     * No length validation is applied to the default number, unlike the per-type setters.
     */
    public final void setDefaultTelephoneNumber(String value) {
        defaultTelephoneNumber = value;
    }

    /// <summary>
    /// Gets/sets the flag that indicates if telephone number should be autocompleted.
    /// </summary>
    public final boolean getUseAutocomplete() {
        return useAutocomplete;
    }

    public final void setUseAutocomplete(boolean value) {
        useAutocomplete = value;
    }

    /**
     * Package-private flag read by getHomeTelephoneNumber; it defaults to false.
     */
    final boolean getModified() {
        return modified;
    }

    final void setModified(boolean value) {
        modified = value;
    }

    /// <summary>
    /// Gets/sets the callback telephone number.
    /// </summary>
    public final String getCallbackTelephoneNumber() {
        return callbackTelephoneNumber;
    }

    /**
     * Validation runs before assignment, so when it throws, the field keeps its previous value.
     */
    public final void setCallbackTelephoneNumber(String value) {
        validateTelephoneNumber(value);
        callbackTelephoneNumber = value;
    }

    /// <summary>
    /// Gets/sets the primary business telephone number.
    /// </summary>
    public final String getBusinessTelephoneNumber() {
        return businessTelephoneNumber;
    }

    public final void setBusinessTelephoneNumber(String value) {
        // Also called by the vCard constructor for the first business-typed value it meets.
        validateTelephoneNumber(value);
        businessTelephoneNumber = value;
    }

    /// <summary>
    /// Gets/sets the primary home telephone number.
    /// </summary>
    public final String getHomeTelephoneNumber() {
        // All three conditions must hold. With modified and useAutocomplete both true, every
        // counted number blank and a default of "X", this returns "X"; once mobile is set, it
        // returns the raw home field (null). Since the home field itself is part of isEmpty, a
        // stored home number is never hidden by the default.
        if (isEmpty() && getUseAutocomplete() && getModified()) {
            return getDefaultTelephoneNumber();
        } else {
            return homeTelephoneNumber;
        }
    }

    public final void setHomeTelephoneNumber(String value) {
        validateTelephoneNumber(value);
        // Only the raw field changes here; the value the getter returns may still be the default
        // number when the conditions above hold.
        homeTelephoneNumber = value;
    }

    /// <summary>
    /// Gets/sets the primary telephone number.
    /// </summary>
    public final String getPrimaryTelephoneNumber() {
        return primaryTelephoneNumber;
    }

    public final void setPrimaryTelephoneNumber(String value) {
        validateTelephoneNumber(value);
        primaryTelephoneNumber = value;
    }

    /// <summary>
    /// Gets/sets the secondary business telephone number.
    /// </summary>
    public final String getBusiness2TelephoneNumber() {
        return business2TelephoneNumber;
    }

    public final void setBusiness2TelephoneNumber(String value) {
        validateTelephoneNumber(value);
        // Receives the second and any later business-typed value from the vCard constructor, so
        // repeated calls overwrite one another.
        business2TelephoneNumber = value;
    }

    /// <summary>
    /// Gets/sets the mobile telephone number.
    /// </summary>
    public final String getMobileTelephoneNumber() {
        return mobileTelephoneNumber;
    }

    public final void setMobileTelephoneNumber(String value) {
        validateTelephoneNumber(value);
        mobileTelephoneNumber = value;
    }

    /// <summary>
    /// Gets/sets the radio telephone number.
    /// </summary>
    public final String getRadioTelephoneNumber() {
        return radioTelephoneNumber;
    }

    public final void setRadioTelephoneNumber(String value) {
        validateTelephoneNumber(value);
        radioTelephoneNumber = value;
    }

    /// <summary>
    /// Gets/sets the car telephone number.
    /// </summary>
    public final String getCarTelephoneNumber() {
        return carTelephoneNumber;
    }

    public final void setCarTelephoneNumber(String value) {
        validateTelephoneNumber(value);
        carTelephoneNumber = value;
    }

    /// <summary>
    /// Gets/sets the other telephone number.
    /// </summary>
    public final String getOtherTelephoneNumber() {
        return otherTelephoneNumber;
    }

    public final void setOtherTelephoneNumber(String value) {
        validateTelephoneNumber(value);
        // Target for vCard type indexes 7 through 11; each call replaces the previous other
        // number.
        otherTelephoneNumber = value;
    }

    /// <summary>
    /// Gets/sets the assistant telephone number.
    /// </summary>
    public final String getAssistantTelephoneNumber() {
        return assistantTelephoneNumber;
    }

    public final void setAssistantTelephoneNumber(String value) {
        validateTelephoneNumber(value);
        assistantTelephoneNumber = value;
    }

    /// <summary>
    /// Gets/sets secondary home telephone number.
    /// </summary>
    public final String getHome2TelephoneNumber() {
        return home2TelephoneNumber;
    }

    public final void setHome2TelephoneNumber(String value) {
        validateTelephoneNumber(value);
        // Receives the second and any later home-typed value from the vCard constructor.
        home2TelephoneNumber = value;
    }

    /// <summary>
    /// Gets/sets TTY/TDD telephone number.
    /// </summary>
    public final String getTtyTddPhoneNumber() {
        return ttyTddPhoneNumber;
    }

    public final void setTtyTddPhoneNumber(String value) {
        validateTelephoneNumber(value);
        ttyTddPhoneNumber = value;
    }

    /// <summary>
    /// Gets/sets company main telephone number.
    /// </summary>
    public final String getCompanyMainTelephoneNumber() {
        return companyMainTelephoneNumber;
    }

    public final void setCompanyMainTelephoneNumber(String value) {
        validateTelephoneNumber(value);
        companyMainTelephoneNumber = value;
    }

    /// <summary>
    /// Gets/sets telex number.
    /// </summary>
    public final String getTelexNumber() {
        return telexNumber;
    }

    public final void setTelexNumber(String value) {
        validateTelephoneNumber(value);
        telexNumber = value;
    }

    /// <summary>
    /// Gets/sets ISDN number.
    /// </summary>
    public final String getIsdnNumber() {
        return isdnNumber;
    }

    public final void setIsdnNumber(String value) {
        validateTelephoneNumber(value);
        isdnNumber = value;
    }

    /// <summary>
    /// Gets/sets pager telephone number.
    /// </summary>
    public final String getPagerTelephoneNumber() {
        return pagerTelephoneNumber;
    }

    public final void setPagerTelephoneNumber(String value) {
        // Stores the value as given; validateTelephoneNumber is not called here, so no length
        // limit applies to the pager number.
        pagerTelephoneNumber = value;
    }

    /// <summary>
    /// Adds the defined telephone numbers to the vCardProperties list.
    /// </summary>
    final void writeTo(VCard vCard) {
        // Adds the numbers to the given vCard by delegating to toProperties; it adds no properties
        // of its own.
        toProperties(vCard);
    }

    /**
     * Appends one property per non-empty number in a fixed order, with name and group taken from
     * decoded resources. Only null or empty values are skipped, so a whitespace-only number is
     * still written even though isEmpty treats it as blank. Existing properties in the vCard are
     * not removed, so calling this twice adds duplicates.
     */
    final void toProperties(VCard vCardProperties) {
        // The getter is used, so when autocomplete applies the default number is written as the
        // home number even though the home field is blank.
        if (!StringHelper.isNullOrEmpty(getHomeTelephoneNumber())) {
            VCardProperty property = new VCardProperty();
            property.setName(ResourceStringDecoder.decode(new byte[]{}));
            property.setGroup(ResourceStringDecoder.decode(new byte[]{}));
            property.setValue(getHomeTelephoneNumber());
            vCardProperties.addItem(property);
        }

        if (!StringHelper.isNullOrEmpty(getHome2TelephoneNumber())) {
            VCardProperty property = new VCardProperty();
            property.setName(ResourceStringDecoder.decode(new byte[]{}));
            property.setGroup(ResourceStringDecoder.decode(new byte[]{}));
            property.setValue(getHome2TelephoneNumber());
            vCardProperties.addItem(property);
        }

        // Business and business2 are written as two separate properties, mirroring how the vCard
        // constructor splits repeated business types.
        if (!StringHelper.isNullOrEmpty(getBusinessTelephoneNumber())) {
            VCardProperty property = new VCardProperty();
            property.setName(ResourceStringDecoder.decode(new byte[]{}));
            property.setGroup(ResourceStringDecoder.decode(new byte[]{}));
            property.setValue(getBusinessTelephoneNumber());
            vCardProperties.addItem(property);
        }

        if (!StringHelper.isNullOrEmpty(getBusiness2TelephoneNumber())) {
            VCardProperty property = new VCardProperty();
            property.setName(ResourceStringDecoder.decode(new byte[]{}));
            property.setGroup(ResourceStringDecoder.decode(new byte[]{}));
            property.setValue(getBusiness2TelephoneNumber());
            vCardProperties.addItem(property);
        }

        if (!StringHelper.isNullOrEmpty(getMobileTelephoneNumber())) {
            VCardProperty property = new VCardProperty();
            property.setName(ResourceStringDecoder.decode(new byte[]{}));
            property.setGroup(ResourceStringDecoder.decode(new byte[]{}));
            property.setValue(getMobileTelephoneNumber());
            vCardProperties.addItem(property);
        }

        // The pager number is exported here even though isEmpty ignores it.
        if (!StringHelper.isNullOrEmpty(getPagerTelephoneNumber())) {
            VCardProperty property = new VCardProperty();
            property.setName(ResourceStringDecoder.decode(new byte[]{}));
            property.setGroup(ResourceStringDecoder.decode(new byte[]{}));
            property.setValue(getPagerTelephoneNumber());
            vCardProperties.addItem(property);
        }

        if (!StringHelper.isNullOrEmpty(getCarTelephoneNumber())) {
            VCardProperty property = new VCardProperty();
            property.setName(ResourceStringDecoder.decode(new byte[]{}));
            property.setGroup(ResourceStringDecoder.decode(new byte[]{}));
            property.setValue(getCarTelephoneNumber());
            vCardProperties.addItem(property);
        }

        if (!StringHelper.isNullOrEmpty(getIsdnNumber())) {
            VCardProperty property = new VCardProperty();
            property.setName(ResourceStringDecoder.decode(new byte[]{}));
            property.setGroup(ResourceStringDecoder.decode(new byte[]{}));
            property.setValue(getIsdnNumber());
            vCardProperties.addItem(property);
        }

        if (!StringHelper.isNullOrEmpty(getPrimaryTelephoneNumber())) {
            VCardProperty property = new VCardProperty();
            property.setName(ResourceStringDecoder.decode(new byte[]{}));
            property.setGroup(ResourceStringDecoder.decode(new byte[]{}));
            property.setValue(getPrimaryTelephoneNumber());
            vCardProperties.addItem(property);
        }

        // Only one property is produced for the other number, even though reading can map several
        // type indexes onto it.
        if (!StringHelper.isNullOrEmpty(getOtherTelephoneNumber())) {
            VCardProperty property = new VCardProperty();
            property.setName(ResourceStringDecoder.decode(new byte[]{}));
            property.setGroup(ResourceStringDecoder.decode(new byte[]{}));
            property.setValue(getOtherTelephoneNumber());
            vCardProperties.addItem(property);
        }

        if (!StringHelper.isNullOrEmpty(getTelexNumber())) {
            VCardProperty property = new VCardProperty();
            property.setName(ResourceStringDecoder.decode(new byte[]{}));
            property.setGroup(ResourceStringDecoder.decode(new byte[]{}));
            property.setValue(getTelexNumber());
            vCardProperties.addItem(property);
        }

        // Numbers that the vCard constructor reads from its second pass or its final direct
        // lookups are written here as ordinary properties, in the same fixed order as the rest.
        if (!StringHelper.isNullOrEmpty(getCallbackTelephoneNumber())) {
            VCardProperty property = new VCardProperty();
            property.setName(ResourceStringDecoder.decode(new byte[]{}));
            property.setGroup(ResourceStringDecoder.decode(new byte[]{}));
            property.setValue(getCallbackTelephoneNumber());
            vCardProperties.addItem(property);
        }

        if (!StringHelper.isNullOrEmpty(getRadioTelephoneNumber())) {
            VCardProperty property = new VCardProperty();
            property.setName(ResourceStringDecoder.decode(new byte[]{}));
            property.setGroup(ResourceStringDecoder.decode(new byte[]{}));
            property.setValue(getRadioTelephoneNumber());
            vCardProperties.addItem(property);
        }

        if (!StringHelper.isNullOrEmpty(getCompanyMainTelephoneNumber())) {
            VCardProperty property = new VCardProperty();
            property.setName(ResourceStringDecoder.decode(new byte[]{}));
            property.setGroup(ResourceStringDecoder.decode(new byte[]{}));
            property.setValue(getCompanyMainTelephoneNumber());
            vCardProperties.addItem(property);
        }

        if (!StringHelper.isNullOrEmpty(getTtyTddPhoneNumber())) {
            VCardProperty property = new VCardProperty();
            property.setName(ResourceStringDecoder.decode(new byte[]{}));
            property.setGroup(ResourceStringDecoder.decode(new byte[]{}));
            property.setValue(getTtyTddPhoneNumber());
            vCardProperties.addItem(property);
        }

        if (!StringHelper.isNullOrEmpty(getAssistantTelephoneNumber())) {
            VCardProperty property = new VCardProperty();
            property.setName(ResourceStringDecoder.decode(new byte[]{}));
            property.setGroup(ResourceStringDecoder.decode(new byte[]{}));
            property.setValue(getAssistantTelephoneNumber());
            vCardProperties.addItem(property);
        }
    }

    /// <summary>
    /// Updates message properties with information related to phone.
    /// </summary>
    final void writeToMessage(MapiMessage message) {
        // Reads the fields directly rather than through the getters, so the default home number is
        // never written to the message. Every field is passed on, including null ones; how a null
        // value is handled is up to MailContentHelper.setStringProperty.
        MailContentHelper.setStringProperty((long)973602847, this.businessTelephoneNumber, message);
        MailContentHelper.setStringProperty((long)973209631, this.callbackTelephoneNumber, message);
        MailContentHelper.setStringProperty((long)973668383, this.homeTelephoneNumber, message);
        MailContentHelper.setStringProperty((long)974782495, this.primaryTelephoneNumber, message);
        MailContentHelper.setStringProperty((long)974848031, this.business2TelephoneNumber, message);
        MailContentHelper.setStringProperty((long)974913567, this.mobileTelephoneNumber, message);
        MailContentHelper.setStringProperty((long)974979103, this.radioTelephoneNumber, message);
        MailContentHelper.setStringProperty((long)975044639, this.carTelephoneNumber, message);
        MailContentHelper.setStringProperty((long)975110175, this.otherTelephoneNumber, message);
        MailContentHelper.setStringProperty((long)976093215, this.assistantTelephoneNumber, message);
        MailContentHelper.setStringProperty((long)976158751, this.home2TelephoneNumber, message);
        MailContentHelper.setStringProperty((long)977993759, this.ttyTddPhoneNumber, message);
        MailContentHelper.setStringProperty((long)978780191, this.companyMainTelephoneNumber, message);
        MailContentHelper.setStringProperty((long)975962143, this.telexNumber, message);
        MailContentHelper.setStringProperty((long)976027679, this.isdnNumber, message);
        // The pager number is written last, although the MapiMessage constructor reads the same
        // field last too; the order of these calls does not affect one another because each writes
        // its own key.
        MailContentHelper.setStringProperty((long)975241247, this.pagerTelephoneNumber, message);
    }

    /**
     * Null and empty strings pass without checks, and only the trimmed length is measured, so
     * surrounding spaces do not count toward the limit.
     */
    private void validateTelephoneNumber(String telephoneNumber) {
        // A 300-character number throws ArgumentOutOfRangeException, while a 255-character number
        // padded with spaces on both sides passes and is stored with its padding intact.
        if (!StringHelper.isNullOrEmpty(telephoneNumber) && StringHelper.trim(telephoneNumber).length() > 255) {
            throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
        }
    }

    /// <summary>
    /// Maps vCard telephone type names to the indexes used in the switches above.
    /// </summary>
    private static final ExtensionTable telephoneTypeMap = new ExtensionTable(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
}
