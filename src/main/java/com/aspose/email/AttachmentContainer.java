package com.aspose.email;

/**
 * The items of a WebDAV multistatus response, with the href and the description of the response.
 */
final class AttachmentContainer
{
    private String responseHref;
    private String responseDescription;
    /**
     * Starts as an empty array, so getItems does not return null unless setItems was given null.
     */
    private ExchangeItemRecord[] items = new ExchangeItemRecord[0];

    AttachmentContainer()
    {
    }

    void setResponseHref(String value)
    {
        responseHref = value;
    }

    void setResponseDescription(String value)
    {
        responseDescription = value;
    }

    ExchangeItemRecord[] getItems()
    {
        return items;
    }

    void setItems(ExchangeItemRecord[] value)
    {
        items = value;
    }
}
