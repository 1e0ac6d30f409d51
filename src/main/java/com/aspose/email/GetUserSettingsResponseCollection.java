package com.aspose.email;

/** Represents a collection of responses to GetUserSettings. */
public final class GetUserSettingsResponseCollection extends AutodiscoverResponseCollection<GetUserSettingsResponse>
{
    /**
     * Both names are decoded once, when the class loads; the overrides below only return them.
     */
    private static final String responseElementName = ByteStrings.decode(new byte[] {});
    private static final String entryElementName = ByteStrings.decode(new byte[] {});

    /// <summary>
    /// Initializes a new instance of the GetUserSettingsResponseCollection class.
    /// </summary>
    GetUserSettingsResponseCollection()
    {
    }

    @Override
    String getResponseElementName()
    {
        return responseElementName;
    }

    @Override
    String getEntryElementName()
    {
        return entryElementName;
    }

    /**
     * Each call returns a new, empty response.
     */
    @Override
    GetUserSettingsResponse createResponse()
    {
        return new GetUserSettingsResponse();
    }
}
