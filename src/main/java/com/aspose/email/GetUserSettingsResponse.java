package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

/** Represents the response to a GetUsersSettings call for an individual user. */
public final class GetUserSettingsResponse extends AutodiscoverResponse
{
    private String smtpAddress;
    private String redirectTarget;
    /**
     * Keyed by the integer of a UserSettingName, with the string values read in readSettings.
     */
    private final Dictionary<Integer, Object> settings = new Dictionary<Integer, Object>();
    private final List<UserSettingError> userSettingErrors = new List<UserSettingError>();

    /// <summary>
    /// Initializes a new instance of the GetUserSettingsResponse class.
    /// </summary>
    public GetUserSettingsResponse()
    {
    }

    /// <summary>
    /// Gets the SMTP address the response applies to.
    /// </summary>
    public final String getSmtpAddress()
    {
        return this.smtpAddress;
    }

    final void setSmtpAddress(String value)
    {
        this.smtpAddress = value;
    }

    /// <summary>
    /// Gets the redirection target.
    /// </summary>
    public final String getRedirectTarget()
    {
        return this.redirectTarget;
    }

    final void setRedirectTarget(String value)
    {
        this.redirectTarget = value;
    }

    /// <summary>
    /// Gets the requested settings for the user, by UserSettingName.
    /// </summary>
    public final Dictionary<Integer, Object> getSettings()
    {
        return this.settings;
    }

    /// <summary>
    /// Gets the errors of the settings that could not be returned.
    /// </summary>
    public final List<UserSettingError> getUserSettingErrors()
    {
        return this.userSettingErrors;
    }

    /// <summary>
    /// Reads the response from XML: the redirect target, the setting errors and the settings.
    /// </summary>
    @Override
    void readFrom(PropertyReader reader, String endElement)
    {
        // The loop runs until the node named endElement is reached; the do-while reads once before
        // the first test. Child elements are told apart by their index in names: 0, 1 and 2 are
        // handled here.
        do
        {
            reader.read();
            if (reader.getNodeType() == 1)
            {
                switch (elementNames.indexOf(reader.getLocalName()))
                {
                    case 0:
                        setRedirectTarget(reader.readElementValueAsString());
                        break;
                    case 1:
                        readSettingErrors(reader);
                        break;
                    case 2:
                        readSettings(reader);
                        break;
                    default:
                        // Any other element goes to AutodiscoverResponse with the same end
                        // element.
                        super.readFrom(reader, endElement);
                        break;
                }
            }
        }
        while (!reader.isNode(10, endElement));
    }

    /**
     * An empty element has no separate end node, so waiting for names[1] would read past it;
     * return at once.
     */
    private void readSettingErrors(PropertyReader reader)
    {
        if (reader.isEmptyElement())
        {
            return;
        }

        do
        {
            reader.read();
            // Only index 3 becomes an error. Each error reads its own content and is appended in
            // document order.
            if (reader.getNodeType() == 1 && elementNames.indexOf(reader.getLocalName()) == 3)
            {
                UserSettingError error = new UserSettingError();
                error.readFrom(reader);
                this.userSettingErrors.addItem(error);
            }
        }
        while (!reader.isNode(10, names[1]));
    }

    private void readSettings(PropertyReader reader)
    {
        if (reader.isEmptyElement())
        {
            return;
        }

        String name = null;
        Object value = null;
        // name and value carry across nodes. Index 4 opens a setting and clears both, so nothing
        // leaks from the previous setting. At that setting's end the pair is stored only when the
        // name is non-empty; a missing value is stored as null.
        do
        {
            reader.read();
            if (reader.getNodeType() == 1)
            {
                switch (elementNames.indexOf(reader.getLocalName()))
                {
                    case 4:
                        name = null;
                        value = null;
                        break;
                    case 5:
                        // The name must parse as a UserSettingName, and the parsed integer becomes
                        // the key in settings.
                        name = reader.readElementValueAsString();
                        break;
                    case 6:
                        // Values are always kept as strings, whatever the setting.
                        value = reader.readElementValueAsString();
                        break;
                    default:
                        break;
                }
            }
            else if (reader.getNodeType() == 15 && elementNames.indexOf(reader.getLocalName()) == 4
                    && !StringHelper.isNullOrEmpty(name))
            {
                // the end of a setting: keep it under its name
                this.settings.set_Item(Integer.valueOf((int) com.aspose.email.system.Enum.parse(UserSettingName.class, name)), value);
            }
        }
        while (!reader.isNode(10, names[2]));
    }

    // RedirectTarget, UserSettingErrors, UserSettings, UserSettingError, UserSetting, Name, Value
    private static final String[] names = new String[] {
            ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}),
            ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}),
            ByteStrings.decode(new byte[] {}) };

    /**
     * This is built from names, so each index above is a position in that array.
     */
    private static final com.aspose.email.internal.hu.ExtensionTable elementNames = new com.aspose.email.internal.hu.ExtensionTable(names);
}
