/*
 * Collects the parts of one response record: an item URI, continuation, status, description, sync
 * state and an array of property entries. Only the URI and the entries can be read back through
 * this class, and setHref is a second way to set the URI.
 */
package com.aspose.email;

class ExchangeItemRecord
{
    private String continuation;
    final void setContinuation(String value)
    {
        continuation = value;
    }
    private String uri;
    final String getUri()
    {
        return uri;
    }

    final void setUri(String value)
    {
        uri = value;
    }

    // the href of the response is the uri of the item
    final void setHref(String value)
    {
        setUri(value);
    }

    private String status;
    final void setStatus(String value)
    {
        status = value;
    }

    private String description;
    final void setDescription(String value)
    {
        description = value;
    }
    private PropertyEntry[] entries;
    final PropertyEntry[] getEntries()
    {
        return entries;
    }

    final void setEntries(PropertyEntry[] value)
    {
        entries = value;
    }
    private String syncState;
    final void setSyncState(String value)
    {
        syncState = value;
    }
}
