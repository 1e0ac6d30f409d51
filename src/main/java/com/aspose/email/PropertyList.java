/*
 * A list of storage entry descriptors with lookup by name; containsName scans linearly with
 * StringHelper.areEqual and returns false on an empty list.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

/// <summary>
/// Represents a list of OLE entries.
/// </summary>
final class PropertyList extends List<MapiPropertyDescriptor> {

    public final void addEntry(MapiPropertyDescriptor property) {
        // Appends without checking for an entry of the same name, so duplicates are kept.
        addItem(property);
    }

    public final boolean containsName(String name) {
        for (Iterator iterator = iterator(); iterator.hasNext(); ) {
            MapiPropertyDescriptor directoryProperty = (MapiPropertyDescriptor) iterator.next();
            if (StringHelper.areEqual(directoryProperty.getName(), name)) {
                return true;
            }
        }
        return false;
    }
}
