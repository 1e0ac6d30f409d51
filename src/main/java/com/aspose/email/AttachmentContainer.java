package com.aspose.email;

/**
 * The items of a WebDAV multistatus response, with the href and the description of the response.
 */
final class AttachmentContainer
{
    private String responseHref;
    private String responseDescription;
    private ExchangeItemRecord[] items = new ExchangeItemRecord[0];

    AttachmentContainer()
    {
    }

    String getResponseHref()
    {
        return responseHref;
    }

    void setResponseHref(String value)
    {
        responseHref = value;
    }

    String getResponseDescription()
    {
        return responseDescription;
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
