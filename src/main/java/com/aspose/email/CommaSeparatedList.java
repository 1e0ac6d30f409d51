/*
 * Holds an ordered list of text items split on commas from a value, and joins them back with
 * commas.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.system.collections.generic.List;

class CommaSeparatedList {
    private final List<String> items = new List<String>();

    public CommaSeparatedList() {

    }

    public CommaSeparatedList(String value) {
        DelimitedTokenizer st = new DelimitedTokenizer(value, ",");
        while (st.hasMoreTokens()) {
            items.addItem(st.nextToken());
        }
    }

    @Override
    public String toString() {
        TextBuilder sb = new TextBuilder();
        // Each item gets a trailing comma. For items a and b this builds a,b, and the last comma
        // is then cut to give a,b.
        for (String item : items) {
            sb.append(item).append(',');
        }

        // drop the trailing comma
        if (sb.getLength() > 0) {
            return sb.toString(0, sb.getLength() - 1);
        }
        return sb.toString();
    }
}
