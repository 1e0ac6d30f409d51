/*
 * Field callback that AccessRuleReader.readRules passes to readObjectFields for the outer
 * rule-list object. It checks the kind, keeps the two strings at table indexes 7 and 8, and reads
 * the rule array at index 9 with a RuleAddAction. Results go into the one-element arrays shared
 * with readRules.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;

class RuleListHandler extends Predicate {
	final StreamReader reader;
	final String[] expectedKind;
	final String[] firstValue;
	final String[] secondValue;
	final ArrayList[] ruleLists;
	final AccessRuleReader outer;

	RuleListHandler(AccessRuleReader outer, StreamReader reader, String[] expectedKind, String[] firstValue, String[] secondValue, ArrayList[] ruleLists) {
		this.outer = outer;
		this.reader = reader;
		this.expectedKind = expectedKind;
		this.firstValue = firstValue;
		this.secondValue = secondValue;
		this.ruleLists = ruleLists;
	}

	/**
	 * Switch indexes come from AccessRuleReader.propertyKeys, and names matching no case are not
	 * read here.
	 */
	public boolean handleProperty(String propertyName) {
		String[] value = new String[]{null};
		switch(AccessRuleReader.propertyKeys.indexOf(propertyName)) {
		case 2:
			this.outer.readString(this.reader, value);
			// The kind must equal the first element of expectedKind, otherwise a
			// GoogleClientException names both values.
			if (!StringHelper.areEqual(value[0], this.expectedKind[0])) {
				throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[]{value[0], this.expectedKind[0]}));
			}
			break;
		case 3:
			this.outer.readString(this.reader, value);
			break;
		case 7:
			// Writes straight into the caller's array, so readRules sees the value after
			// readObjectFields returns.
			this.outer.readString(this.reader, this.firstValue);
			break;
		case 8:
			this.outer.readString(this.reader, this.secondValue);
			break;
		case 9:
			// Each array element is handled by a RuleAddAction built on this handler.
			this.outer.readArray(this.reader, new RuleAddAction(this));
		}

		return true;
	}

	@Override
	public boolean invoke(Object propertyName) {
		return handleProperty((String) propertyName);
	}
}
