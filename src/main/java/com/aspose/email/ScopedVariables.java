/*
 * Stores named values in nested scopes: lookups search the local dictionary first and then each
 * parent in turn, while writes and clears touch only the local level. A child can therefore shadow
 * a parent's name without changing it.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

class ScopedVariables {

    public ScopedVariables() {
        this(null);
    }

    public ScopedVariables(ScopedVariables parent) {
        this.parent = parent;
        // The dictionary is built with EncodingHelper's default encoding info, so key matching
        // follows whatever comparison that yields.
        this.values = new Dictionary<String, Object>(EncodingHelper.getDefaultEncodingInfo());
    }

    final private ScopedVariables parent;
    final private Dictionary<String, Object> values;

    public final void clear() {
        values.clear();
    }

    public final boolean contains(String key) {
        if (values.containsKey(key)) {
            return true;
        }
        if (this.parent != null) {
            return this.parent.contains(key);
        }
        // Recurses up the parent chain, so lookup cost grows with nesting depth.
        return false;
    }

    public final Object get(String name) {
        // `get` returns null both for a missing name and for a name stored with a null value; a
        // local null still hides a parent's value.
        if (!values.containsKey(name)) {
            if (parent != null) {
                return parent.get(name);
            } else {
                return null;
            }
        } else {
            return values.get_Item(name);
        }
    }

    public final void set(String name, Object value) {
        this.values.set_Item(name, value);
    }
}
