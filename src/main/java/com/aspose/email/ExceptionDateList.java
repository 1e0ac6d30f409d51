package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * The dates of an exception date line of a calendar component.
 */
class ExceptionDateList extends List<TimestampProperty> {
    /**
     * A list that starts empty; dates are added by the property.
     */
    ExceptionDateList() {
    }
}
