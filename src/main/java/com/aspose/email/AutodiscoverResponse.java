package com.aspose.email;

import com.aspose.email.internal.lang.InternalUri;

/** Represents the base response returned by the Autodiscover service. */
public abstract class AutodiscoverResponse
{
    private int errorCode = 0;
    private String errorMessage = "No error.";

    /// <summary>
    /// Initializes a new instance of the AutodiscoverResponse class.
    /// </summary>
    protected AutodiscoverResponse()
    {
    }

    void readFrom(PropertyReader reader, String endElement)
    {
        switch (AutodiscoverResponse.elementNames.indexOf(reader.getLocalName()))
        {
            case 0:
                {
                    // Transform the text representation of the error code into an AutodiscoverErrorCode value.
                    String errorCodeString = reader.readElementValue(String.class);
                    setErrorCode((int) com.aspose.email.system.Enum.parse(AutodiscoverErrorCode.class, errorCodeString));
                }
                break;
            case 1:
                setErrorMessage(reader.readElementValueAsString());
                break;
        }
    }

    /// <summary>
    /// Gets the error code returned by Autodiscover
    /// </summary>
    public final int getErrorCode()
    {
        return this.errorCode;
    }

    final void setErrorCode(int value)
    {
        this.errorCode = value;
    }

    /// <summary>
    /// Gets the error message returned by Autodiscover
    /// </summary>
    public final String getErrorMessage()
    {
        return this.errorMessage;
    }

    final void setErrorMessage(String value)
    {
        this.errorMessage = value;
    }

    private InternalUri rawResponse;

    final InternalUri getRawResponse()
    {
        return this.rawResponse;
    }

    final void setRawResponse(InternalUri value)
    {
        this.rawResponse = value;
    }

    /// <summary>
    /// Maps the element names handled by readFrom to their case indexes
    /// </summary>
    private static final com.aspose.email.internal.hu.ExtensionTable elementNames = new com.aspose.email.internal.hu.ExtensionTable(ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}));

}
