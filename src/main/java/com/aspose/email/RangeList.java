/*
 * A list of IndexRange values with no members beyond those of the library's generic List.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class RangeList extends List<IndexRange> {
    public RangeList() {
    }
}
