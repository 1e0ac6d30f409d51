/*
 * Builds and runs an Autodiscover request for user settings of one or more SMTP addresses.
 * validate checks that the address and setting lists are present and non-empty and that no address
 * is null or empty. writeRequestContent then writes a Request element holding one User per
 * address, followed by the requested setting names. getSettingsResponse runs the request through
 * internalExecute and, on error code 0, labels each response with the address at the same index.
 * When a partner token is required, the URL scheme is checked in the constructor, a random base64
 * key is written, and the user email and partner token are read back.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Booleans;
import com.aspose.email.internal.lang.InternalUri;
import com.aspose.email.internal.b.StringHelper;

import java.util.Iterator;

class GetUserSettingsRequest extends AutodiscoverRequest
{
    private static final String serviceName = StringHelper.concat(new String[] { });

    private String userEmail;

    private String partnerToken;

    /**
     * Set once in the constructor. It controls both the writing of the partner token reference and
     * the reading of the user email and partner token.
     */
    private final boolean partnerTokenRequired;

    private com.aspose.email.system.collections.generic.List<String> smtpAddresses;

	final com.aspose.email.system.collections.generic.List<String> getSmtpAddresses()
	{
		return smtpAddresses;
	}
	final void setSmtpAddresses(com.aspose.email.system.collections.generic.List<String> value)
	{
		smtpAddresses = value;
	}

    private com.aspose.email.system.collections.generic.List<Integer> settingNames;

	final com.aspose.email.system.collections.generic.List<Integer> getSettingNames()
	{
		return settingNames;
	}
	final void setSettingNames(com.aspose.email.system.collections.generic.List<Integer> value)
	{
		settingNames = value;
	}

	private void setUserEmail(String value)
	{
		userEmail = value;
	}

	private void setPartnerToken(String value)
	{
		partnerToken = value;
	}

    @Override
    void validate()
    {
        super.validate();
        AutodiscoverHelper.validateParam(getSmtpAddresses(), ResourceStringDecoder.decode(new byte[] {}));
        AutodiscoverHelper.validateParam(getSettingNames(), ResourceStringDecoder.decode(new byte[] {}));

        // Setting names are checked before addresses, so a request that is empty in both reports
        // the missing setting.
        if (getSettingNames().size() == 0)
        {
            throw new AutodiscoverLocalException("At least one setting must be requested.");
        }

        if (getSmtpAddresses().size() == 0)
        {
            throw new AutodiscoverLocalException("At least one SMTP address must be requested.");
        }

		// Every address is checked, not just the first, so one null or empty entry fails the whole
		// request.
		for (Iterator iterator = getSmtpAddresses().iterator(); iterator.hasNext();)
		{
			String smtpAddress = (String) iterator.next();
	        if (StringHelper.isNullOrEmpty(smtpAddress))
	        {
	            throw new AutodiscoverLocalException("A valid SMTP address must be specified.");
	        }
		}
    }

    /**
     * Delegates with partnerTokenRequired set to false, so no scheme check is made and no partner
     * token is written or read.
     */
    GetUserSettingsRequest(AutodiscoverService service, InternalUri url)  
	{
        this(service, url, false);
    }

    GetUserSettingsRequest(AutodiscoverService service, InternalUri url, boolean partnerTokenRequired) 
	{
        super(service, url);
        this.partnerTokenRequired = partnerTokenRequired;

        // The scheme check runs only when a partner token is wanted, and a URL that fails it
        // throws before the request can be used.
        if (partnerTokenRequired && !StringHelper.areEqual(url.getScheme(), ResourceStringDecoder.decode(new byte[] {}), (short) 5))
        {
            throw new AutodiscoverLocalException("Https is required when partner token is expected.");
        }
    }

    final GetUserSettingsResponseCollection getSettingsResponse()
    {
        GetUserSettingsResponseCollection response = (GetUserSettingsResponseCollection)internalExecute();

        // Addresses are attached only when the error code is 0; otherwise the collection is
        // returned exactly as parsed.
        if (response.getErrorCode() == 0)
        {
            assignSmtpAddresses(response);
        }

        return response;
    }

    private void assignSmtpAddresses(GetUserSettingsResponseCollection response)
    {
        // Assign the list of smtp addresses that were originally requested
        // with each individual response so that the caller can easily
        // associate them
        for (int i=0; i < response.getCount(); i++) 
		{
            // Pairing is by position: response i receives address i from the request list, so it
            // relies on responses coming back in the order the users were written.
            response.get_Item(i).setSmtpAddress(getSmtpAddresses().get_Item(i));
        }
    }

    @Override
    String getRequestName()
    {
        return StringConstants.GET_USER_SETTINGS_REQUEST;
    }

    @Override
    String getResponseName()
    {
        return StringConstants.GET_USER_SETTINGS_RESPONSE;
    }

    @Override
    String getServiceName()
    {
        return serviceName;
    }

    @Override
    AutodiscoverResponse createResponse()
    {
        return new GetUserSettingsResponseCollection();
    }

    @Override
    void writeRequestHeader(AutodiscoverWriter writer)
    {
        writer.writeAttribute(ResourceStringDecoder.decode(new byte[] {}), "", (Object) AutodiscoverHelper.REQUEST_HEADER_VALUE);
    }

    @Override
    void writePartnerToken(AutodiscoverWriter writer)
    {
        if (partnerTokenRequired)
        {
            // A fresh random key is base64-encoded each time the request is written.
            writer.writeElement(10, StringConstants.PARTNER_TOKEN_REFERENCE, Booleans.toBase64String(AutodiscoverServiceBase.getRandomKey()));
        }
    }

    @Override
    void writeRequestContent(AutodiscoverWriter writer)
    {
        // Request
        writer.writeStartElement(10, StringConstants.REQUEST);

        // Users
        writer.writeStartElement(10, StringConstants.USERS);

            for (String smtpAddress : getSmtpAddresses())
            {
                // User
                writer.writeStartElement(10, StringConstants.USER);

                    // A User element is still written for an empty address, only without its
                    // Mailbox child.
                    if (!StringHelper.isNullOrEmpty(smtpAddress))
                    {
                        writer.writeElement(10, StringConstants.MAILBOX, smtpAddress);
                    }

                // end of User
                writer.writeEndElement();
            }

        // end of Users
        writer.writeEndElement();

        // Requested settings
        writer.writeStartElement(10, StringConstants.REQUESTED_SETTINGS);

            for (int name : getSettingNames())
            {
                // Each integer setting is written as the name of its UserSettingName constant.
                writer.writeElement(10, StringConstants.SETTING, com.aspose.email.system.Enum.getName(UserSettingName.class, name));
            }

        // end of requested settings
        writer.writeEndElement();

        // end of Request
        writer.writeEndElement();
    }

    @Override
    void readResponseContent(PropertyReader reader)
    {
        // The base content is read first. The user email and then the partner token are picked up
        // only when a partner token was requested, and each only if it is the current start
        // element.
        super.readResponseContent(reader);
        if (partnerTokenRequired)
        {
            if (reader.isStartElement(10, StringConstants.USER_EMAIL))
            {
                setUserEmail(reader.readElementValue());
            }
            if (reader.isStartElement(10, StringConstants.PARTNER_TOKEN))
            {
                setPartnerToken(reader.readElementValue());
            }
        }
    }
}
