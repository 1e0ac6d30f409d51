package com.aspose.email;

/// A group of properties of an item as the server returned them together.
class PropertyGroup
{
    /**
     * The array is kept as given, not copied, so callers share it.
     */
    private ExchangeExtendedProperty[] properties;

    final ExchangeExtendedProperty[] getProperties()
    {
        return properties;
    }

    final void setProperties(ExchangeExtendedProperty[] value)
    {
        properties = value;
    }
}
