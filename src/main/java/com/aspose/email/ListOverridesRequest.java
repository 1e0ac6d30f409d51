/*
 * Fetches the classification overrides from a fixed path and turns each element of the returned
 * array into a ClassificationOverride whose id is an encoded ItemReference of kind 10.
 */
package com.aspose.email;

import com.aspose.email.internal.hw.PropertyBag;
import com.aspose.email.internal.propertybag.ValueList;
import com.aspose.email.system.collections.generic.List;

class ListOverridesRequest extends TypedGraphRequest<List<ClassificationOverride>> {
    public ListOverridesRequest(DefaultGraphClient godClient) {
        super(godClient);
    }

    @Override
    public String getPath() {
        return ClassificationOverride.defaultValue;
    }

    @Override
    protected void handleResponse(String data) {
        // The result is set before reading, so a missing array leaves an empty list rather than no
        // result.
        setResult(new List<ClassificationOverride>());
        ValueList v = new PropertyBag(data).getArray(ByteStrings.decode(new byte[0]));

        if (v != null) {
            for (PropertyBag pb : (Iterable<PropertyBag>) (Iterable) v) {
                // The version and change key come from this request's resource type and id, so
                // every override id carries the same context and requests later parsed from it
                // report the same values.
                ItemReference itemRef = new ItemReference(10, pb.getString(""), null, ClassificationOverride.defaultValue, getResourceType(), getResourceId2());
                ClassificationOverride override = ClassificationOverride.fromNode(pb);
                override.setId(ItemReference.toEncodedString(itemRef));
                getResult().addItem(override);
            }
        }
    }
}
