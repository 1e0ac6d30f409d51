package com.aspose.email;

/// One entry of the response of an item: the status line, the group of properties that
/// the status applies to, and the description of the response.
class PropertyEntry
{
    private String status;
    private PropertyGroup propertyGroup;
    private String responseDescription;

    /**
     * The status is also the name, so setting it changes getName as well.
     */
    final String getStatus()
    {
        return status;
    }

    final void setStatus(String value)
    {
        status = value;
    }

    /// The status line, the name of the entry.
    final String getName()
    {
        return status;
    }

    final PropertyGroup getPropertyGroup()
    {
        return propertyGroup;
    }

    final void setPropertyGroup(PropertyGroup value)
    {
        propertyGroup = value;
    }

    /// The group of properties, the value of the entry.
    final PropertyGroup getValue()
    {
        return propertyGroup;
    }

    /**
     * Same field as getPropertyGroup and getValue; the three getters always return the one group.
     */
    final PropertyGroup getPropertySet()
    {
        return propertyGroup;
    }

    final void setResponseDescription(String value)
    {
        responseDescription = value;
    }
}
