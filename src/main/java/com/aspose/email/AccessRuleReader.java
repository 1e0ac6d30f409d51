/*
 * Reads access-control rules from a JSON stream into AccessControlRule and AclScope objects.
 * readRules walks the outer object through a RuleListHandler, and that handler's readArray step
 * gathers rules into a shared list. readRule handles one rule object and calls readScope for its
 * nested scope object. Property names are turned into switch indexes through the shared
 * propertyKeys table. One-element arrays carry each result out of the field callbacks and back to
 * the caller.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.Predicate;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.io.StreamReader;

class AccessRuleReader extends JsonStreamReader {
	/**
	 * Returns the scope through scopeResult[0], which stays null if readObjectFields never calls
	 * the callback. The scope is created lazily on the first property.
	 */
	public final void readScope(StreamReader reader, AclScope[] scopeResult) {
		AclScope[] scope = new AclScope[]{null};
		this.readObjectFields(reader, new Predicate() {
			public boolean handleProperty(String propertyName) {
				String[] value = new String[]{null};
				if (scope[0] == null) {
					scope[0] = new AclScope();
				}

				// The value is read before the switch, so every property's string is consumed,
				// including names that match no case.
				AccessRuleReader.this.readString(reader, value);
				switch(AccessRuleReader.propertyKeys.indexOf(propertyName)) {
				case 0:
					// The type is 0 when the value is null, empty or equal under comparison mode 1
					// to the table's string. Otherwise it is the AclScopeType value that
					// Enum.parse finds for the text.
					scope[0].setType(!StringHelper.isNullOrEmpty(value[0]) && !StringHelper.equalsWithComparison(value[0], ByteStrings.decode(new byte[]{}), (short)1) ? (int) com.aspose.email.system.Enum.parse(AclScopeType.class, value[0]) : 0);
					break;
				case 1:
					scope[0].setValue(value[0]);
				}

				return true;
			}

			@Override
			public boolean invoke(Object propertyName) {
				return handleProperty((String) propertyName);
			}
		});
		scopeResult[0] = scope[0];
	}

	/**
	 * Returns the rule through ruleResult[0]. Each case reads its own value, because case 5 is a
	 * nested object and not a string.
	 */
	public final void readRule(StreamReader reader, AccessControlRule[] ruleResult) {
		AccessControlRule[] rule = new AccessControlRule[]{null};
		this.readObjectFields(reader, new Predicate() {
			public boolean handleProperty(String propertyName) {
				String[] value = new String[]{null};
				if (rule[0] == null) {
					rule[0] = new AccessControlRule();
				}

				switch(AccessRuleReader.propertyKeys.indexOf(propertyName)) {
				case 2:
					AccessRuleReader.this.readString(reader, value);
					// A kind other than AccessControlRule.ACCESS_CONTROL_RULE_KIND stops parsing
					// with a GoogleClientException that names both strings.
					if (!AccessControlRule.ACCESS_CONTROL_RULE_KIND.equals(value[0])) {
						throw new GoogleClientException(StringHelper.format("'{0}' object type has been read, but '{1}' is expected", new Object[]{value[0], AccessControlRule.ACCESS_CONTROL_RULE_KIND}));
					}
					break;
				case 3:
					// The value is read only to move the reader past it; it is not stored.
					AccessRuleReader.this.readString(reader, value);
					break;
				case 4:
					AccessRuleReader.this.readString(reader, value);
					rule[0].setId(value[0]);
					break;
				case 5:
					AclScope[] scope = new AclScope[]{null};
					AccessRuleReader.this.readScope(reader, scope);
					rule[0].setScope(scope[0]);
					break;
				case 6:
					AccessRuleReader.this.readString(reader, value);
					// An empty or null role becomes 0; any other text is parsed as an AccessRole
					// name.
					rule[0].setRole(StringHelper.isNullOrEmpty(value[0]) ? 0 : (int) com.aspose.email.system.Enum.parse(TypeCast.typeOf(AccessRole.class), value[0]));
				}

				return true;
			}

			@Override
			public boolean invoke(Object propertyName) {
				return handleProperty((String) propertyName);
			}
		});
		ruleResult[0] = rule[0];
	}

	/**
	 * Three results come back through one-element arrays: the rules in rules[0], and the two
	 * strings kept by index 7 and 8 in firstResult[0] and secondResult[0].
	 */
	public final void readRules(StreamReader reader, AccessControlRule[][] rules, String[] firstResult, String[] secondResult) {
		ArrayList[] ruleLists = new ArrayList[]{new ArrayList()};
		String[] firstValue = new String[]{null};
		String[] secondValue = new String[]{null};
		String[] expectedKind = new String[]{};
		this.readObjectFields(reader, new RuleListHandler(this, reader, expectedKind, firstValue, secondValue, ruleLists));
		// Copies the list that the handler filled into a typed AccessControlRule array; with no
		// rules the array is empty.
		rules[0] = TypeCast.cast(ruleLists[0].toArray(TypeCast.typeOf(AccessControlRule.class)), AccessControlRule[].class);
		firstResult[0] = firstValue[0];
		secondResult[0] = secondValue[0];
	}

	/**
	 * Lookup table: a name's position in it is the case number in the switches of this class and
	 * of RuleListHandler.
	 */
	static final ExtensionTable propertyKeys = new ExtensionTable(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), "", ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
}
