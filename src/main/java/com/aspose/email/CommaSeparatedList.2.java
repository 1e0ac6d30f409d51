/*
 * Holds string items split on commas and joins them back with commas.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class CommaSeparatedList {
	private final List<String> items = new List<String>();

	public CommaSeparatedList() {
	}

	public CommaSeparatedList(String value) {
		DelimitedTokenizer tokenizer = new DelimitedTokenizer(value, ",");
		while (tokenizer.hasMoreTokens()) {
			items.addItem(tokenizer.nextToken());
		}
	}

	@Override
	public String toString() {
		// Each item is followed by a comma, so items a and b build a,b, and cutting the last
		// character gives a,b; an empty list gives an empty string.
		com.aspose.email.internal.ae.TextBuilder sb = new com.aspose.email.internal.ae.TextBuilder();
		for (String item : items) {
			sb.append(item).append(',');
		}

		// drop the trailing separator
		if (sb.length() > 0) {
			return sb.substring(0, sb.length() - 1);
		} else {
			return sb.toString();
		}
	}
}
