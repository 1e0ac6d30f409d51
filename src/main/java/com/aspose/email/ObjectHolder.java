/*
 * Holds one StoredValue reference, which is null until setValue is called and is returned
 * unchanged by getValue.
 */
package com.aspose.email;

import com.aspose.email.internal.o.StoredValue;

class ObjectHolder {

    private StoredValue value;

    public void setValue(StoredValue value) {
        this.value = value;
    }

    public StoredValue getValue() {
        return value;
    }
}
