package com.aspose.email;

import com.aspose.email.internal.xml.NamespaceResolver;
import com.aspose.email.internal.xml.SearchFilter;

class PropertyReader3
{
    static String getPropertyValueWithFilter(SearchFilter data, String key, NamespaceResolver m)
    {
        ArgumentChecks.checkNotNull(data, ByteStrings.decode(new byte[] {}));

        
        SearchFilter property = m != null 
            ? data.findWithNamespaces(key, m)
            : data.find(key);

        return property == null
            ? ""
            : property.getText();		
    }

    static String getPropertyValue(SearchFilter data, String key)
    {
        return getPropertyValueWithFilter(data, key, null);
    }
}
