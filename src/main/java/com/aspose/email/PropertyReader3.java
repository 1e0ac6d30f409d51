/*
 * Reads the text of a child XML node found by key, searching with the namespace manager when one
 * is given and without it otherwise. A missing child yields an empty string, and a null node is
 * rejected.
 */
package com.aspose.email;

import com.aspose.email.internal.ai.XmlNamespaceManager;
import com.aspose.email.internal.xml.XmlNode;

class PropertyReader3
{
    static String getPropertyValueWithFilter(XmlNode data, String key, XmlNamespaceManager m)
    {
        ArgumentChecks.checkNotNull(data, ByteStrings.decode(new byte[] {}));

        
        XmlNode property = m != null 
            ? data.findWithNamespaces(key, m)
            : data.find(key);

        return property == null
            ? ""
            : property.getText();		
    }

    static String getPropertyValue(XmlNode data, String key)
    {
        return getPropertyValueWithFilter(data, key, null);
    }
}
