/*
 * Holds IMAP ID attributes as name/value string pairs in one dictionary. Each typed property reads
 * or writes a single key in that dictionary. A setter always removes any old entry first, then
 * stores the new value only when it is non-empty, so passing null or "" clears the attribute.
 * getDefaultValue fills in a set of client details taken from constants and from the running
 * platform, and toString formats every stored pair in turn.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.b.OperatingSystemType;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.b.PlatformInfo;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;

/// <summary>
/// Context-free attributes info submitted in the ID IMAP command.
/// </summary>
public class ImapIdentificationInfo {

    /**
     * Dictionary keys for the typed properties; custom attributes placed directly into the
     * dictionary sit beside them.
     */
    final static String nameKey = ResourceStringDecoder.decode(new byte[]{});
    final static String versionKey = ResourceStringDecoder.decode(new byte[]{});
    final static String osVersionKey = ResourceStringDecoder.decode(new byte[]{});
    final static String vendorKey = ResourceStringDecoder.decode(new byte[]{});
    final static String supportUrlKey = ResourceStringDecoder.decode(new byte[]{});
    final static String addressKey = ResourceStringDecoder.decode(new byte[]{});
    final static String dateKey = ResourceStringDecoder.decode(new byte[]{});
    final static String commandKey = ResourceStringDecoder.decode(new byte[]{});
    final static String argumentsKey = ResourceStringDecoder.decode(new byte[]{});
    final static String environmentKey = ResourceStringDecoder.decode(new byte[]{});

    /**
     * The only state of the object: an attribute is present exactly when its key is in this
     * dictionary.
     */
    private final Dictionary<String, String> values = new Dictionary<String, String>();

    /// <summary>
    /// Program name or code. All fields are optional in this context.
    /// </summary>
    public final String getName() {
        // Returns null rather than throwing when the key is absent, so an unset attribute and a
        // cleared one look the same to callers.
        return values.containsKey(nameKey) ? values.get_Item(nameKey) : null;
    }

    public final void setName(String value) {
        // Removing first means a later add never hits an existing key, which lets the setter act
        // as both replace and clear.
        if (values.containsKey(nameKey)) {
            values.removeItemByKey(nameKey);
        }

        // Empty input is not stored: setName("X") followed by setName("") leaves no entry at all,
        // and getName then returns null.
        if (!StringHelper.isNullOrEmpty(value)) {
            values.addItem(nameKey, value);
        }
    }

    /// <summary>
    /// Program version.
    /// </summary>
    public final String getVersion() {
        return values.containsKey(versionKey) ? values.get_Item(versionKey) : null;
    }

    public final void setVersion(String value) {
        if (values.containsKey(versionKey)) {
            values.removeItemByKey(versionKey);
        }

        if (!StringHelper.isNullOrEmpty(value)) {
            values.addItem(versionKey, value);
        }
    }

    /// <summary>
    /// Operating system name
    /// </summary>
    public final String getOs() {
        // The OS attribute uses a literal key in place of one of the static key fields, but
        // otherwise follows the same get-or-null pattern.
        return values.containsKey("") ? values.get_Item("") : null;
    }

    public final void setOs(String value) {
        // Same remove-then-add-if-non-empty sequence as the other setters, applied to the literal
        // key.
        if (values.containsKey("")) {
            values.removeItemByKey("");
        }

        if (!StringHelper.isNullOrEmpty(value)) {
            values.addItem("", value);
        }
    }

    /// <summary>
    /// Operating system version.
    /// </summary>
    public final String getOsVersion() {
        return values.containsKey(osVersionKey) ? values.get_Item(osVersionKey) : null;
    }

    public final void setOsVersion(String value) {
        if (values.containsKey(osVersionKey)) {
            values.removeItemByKey(osVersionKey);
        }

        if (!StringHelper.isNullOrEmpty(value)) {
            values.addItem(osVersionKey, value);
        }
    }

    /// <summary>
    /// Vendor of the client/server
    /// </summary>
    public final String getVendor() {
        return values.containsKey(vendorKey) ? values.get_Item(vendorKey) : null;
    }

    public final void setVendor(String value) {
        if (values.containsKey(vendorKey)) {
            values.removeItemByKey(vendorKey);
        }

        if (!StringHelper.isNullOrEmpty(value)) {
            values.addItem(vendorKey, value);
        }
    }

    /// <summary>
    /// URL to contact for support.
    /// </summary>
    public final String getSupportUrl() {
        return values.containsKey(supportUrlKey) ? values.get_Item(supportUrlKey) : null;
    }

    public final void setSupportUrl(String value) {
        if (values.containsKey(supportUrlKey)) {
            values.removeItemByKey(supportUrlKey);
        }

        if (!StringHelper.isNullOrEmpty(value)) {
            values.addItem(supportUrlKey, value);
        }
    }

    /// <summary>
    /// Postal address for contact.
    /// </summary>
    public final String getAddress() {
        return values.containsKey(addressKey) ? values.get_Item(addressKey) : null;
    }

    public final void setAddress(String value) {
        if (values.containsKey(addressKey)) {
            values.removeItemByKey(addressKey);
        }

        if (!StringHelper.isNullOrEmpty(value)) {
            values.addItem(addressKey, value);
        }
    }

    /// <summary>
    /// Program release date.
    /// </summary>
    public final String getDate() {
        return values.containsKey(dateKey) ? values.get_Item(dateKey) : null;
    }

    public final void setDate(String value) {
        if (values.containsKey(dateKey)) {
            values.removeItemByKey(dateKey);
        }

        if (!StringHelper.isNullOrEmpty(value)) {
            values.addItem(dateKey, value);
        }
    }

    /// <summary>
    /// Command which was executed.
    /// </summary>
    public final String getCommand() {
        return values.containsKey(commandKey) ? values.get_Item(commandKey) : null;
    }

    public final void setCommand(String value) {
        if (values.containsKey(commandKey)) {
            values.removeItemByKey(commandKey);
        }

        if (!StringHelper.isNullOrEmpty(value)) {
            values.addItem(commandKey, value);
        }
    }

    /// <summary>
    /// Command arguments.
    /// </summary>
    public final String getArguments() {
        return values.containsKey(argumentsKey) ? values.get_Item(argumentsKey) : null;
    }

    public final void setArguments(String value) {
        if (values.containsKey(argumentsKey)) {
            values.removeItemByKey(argumentsKey);
        }

        if (!StringHelper.isNullOrEmpty(value)) {
            values.addItem(argumentsKey, value);
        }
    }

    /// <summary>
    /// List of environment variables executed.
    /// </summary>
    public final String getEnvironment() {
        return values.containsKey(environmentKey) ? values.get_Item(environmentKey) : null;
    }

    public final void setEnvironment(String value) {
        if (values.containsKey(environmentKey)) {
            values.removeItemByKey(environmentKey);
        }

        if (!StringHelper.isNullOrEmpty(value)) {
            values.addItem(environmentKey, value);
        }
    }

    /// <summary>
    /// Collection representation of all IMAP ID attributes.
    /// Use this collection to set custom attributes.
    /// </summary>
    final Dictionary<String, String> getValues() {
        // Returns the live dictionary, not a copy, so entries added here appear in toString and in
        // the matching getters.
        return values;
    }

    /// <summary>
    /// Returns the default client-identification info.
    /// </summary>
    public static ImapIdentificationInfo getDefaultValue() {
        ImapIdentificationInfo retval = new ImapIdentificationInfo();
        // Seven attributes are set here; address, command, arguments and environment stay unset.
        retval.setName(ConstantStrings.fullPath);
        retval.setVersion("21.2");
        // The platform's OS type is turned into its enum constant name before it is stored.
        retval.setOs(EnumExtensions.toString(OperatingSystemType.class, PlatformInfo.getInstance().getOsType()));
        // If the platform reports a null or empty OS version, the setter skips it and the
        // attribute stays absent.
        retval.setOsVersion(PlatformInfo.getInstance().getOsVersion());
        retval.setVendor(ConstantStrings.boundaryMarker);
        retval.setSupportUrl(ConstantStrings.contentType);
        retval.setDate(ConstantStrings.encodingName);
        return retval;
    }

    @Override
    public String toString() {
        TextBuilder stateLine = new TextBuilder();
        // Counts the pairs already written so that the first pair can use a different format from
        // the rest.
        int index = 0;
        for (KeyValuePair<String, String> value : getValues()) {
            // index++ > 0 is false only for the first pair, so the first pair gets the second
            // format string and every later pair gets the first; each format receives the key and
            // then the value.
            stateLine.appendFormat(index++ > 0 ? ResourceStringDecoder.decode(new byte[]{}) : ResourceStringDecoder.decode(new byte[]{}), new Object[]{value.getKey(), value.getValue()});
        }
        return stateLine.toString();
    }
}
