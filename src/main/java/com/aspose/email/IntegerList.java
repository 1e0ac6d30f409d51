/*
 * A list of integers that converts to and from comma-separated text.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.b.IntParser;
import com.aspose.email.system.collections.generic.List;

class IntegerList extends List<Integer> {
	public IntegerList() {
	}

	public IntegerList(String value) {
		// Tokens are parsed in order, so "3,7" adds 3 then 7; a token IntParser cannot parse ends
		// the constructor with its failure.
		DelimitedTokenizer tokenizer = new DelimitedTokenizer(value, ",");
		while (tokenizer.hasMoreTokens()) {
			this.addItem(IntParser.parseInt(tokenizer.nextToken()));
		}
	}

	@Override
	public String toString() {
		TextBuilder sb = new TextBuilder();
		for (int i : this) {
			sb.append(i).append(',');

		}
		// Every item was followed by a comma, so the last character is cut: items 3 and 7 build
		// "3,7," and return "3,7". An empty list skips the cut and yields empty text.
		if (sb.length() > 0) {
			return sb.substring(0, sb.length() - 1);
		}
		return sb.toString();
	}
}
