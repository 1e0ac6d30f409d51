/*
 * Builds a contact group from an XML node by reading four child values through the inherited
 * property lookup.
 */
package com.aspose.email;

import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.system.DateTime;

class GoogleContactGroupReader extends PropertyReader3
{
    public final void readContactGroup(XmlNode data, GoogleContactGroup[] contactGroup)
    {
        // The one-element array acts as an out parameter: element 0 is replaced with a new group,
        // so the array must not be empty. The updated text must parse as a DateTime.
        contactGroup[0] = new GoogleContactGroup();                
        contactGroup[0].assignId(getPropertyValue(data, ""));                
        contactGroup[0].assignUpdated(DateTime.parse(getPropertyValue(data, StringConstants3.constant07)).Clone());                
        contactGroup[0].assignTitle(getPropertyValue(data, StringConstants3.constant06));                
        contactGroup[0].assignContent(getPropertyValue(data, StringConstants3.constant08));
    }
}
