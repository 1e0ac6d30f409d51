package com.aspose.email;

/**
 * Names of the elements and attributes of the XML form of a mail query, as MailQuery writes it
 * (see Tokens): the root element holds groups, a group carries the logic operator, a condition
 * carries the field, the operator, the value and an optional flag.
 */
final class MailQueryXmlNames
{
	/**
	 * Constants only; never instantiated.
	 */
	private MailQueryXmlNames()
	{
	}

	/** The element that wraps the query. */
	static final String ROOT_ELEMENT = Tokens.ROOT;
	/** The same wrapping element, as the Exchange client names it. */
	static final String NAMESPACE = Tokens.ROOT;
	/** A group of conditions inside the query. */
	static final String QUERY_ELEMENT = Tokens.GROUP;
	/** A condition inside the query. */
	static final String CONDITION_ELEMENT = Tokens.GROUP;

	/** The attribute of a group that joins its children. */
	static final String LOGIC_ATTRIBUTE = Tokens.OPERATOR;
	/**
	 * Each short name below repeats the attribute named just above it, so the two names of a pair
	 * always hold the same text.
	 */
	static final String LOGICAL_OPERATOR = LOGIC_ATTRIBUTE;
	/** The value of the logic attribute that joins with "and"; "or" is the empty value. */
	static final String AND_LOGIC = Tokens.AND;
	static final String AND_OPERATOR = AND_LOGIC;

	/** The field a condition tests. */
	static final String FIELD_ATTRIBUTE = Tokens.KEY_NAME;
	static final String FIELD = FIELD_ATTRIBUTE;
	/** The comparison of a condition. */
	static final String OPERATOR_ATTRIBUTE = Tokens.CONDITION;
	static final String OPERATOR = OPERATOR_ATTRIBUTE;
	/** The value a condition compares with. */
	static final String VALUE_ATTRIBUTE = Tokens.VALUE;
	static final String VALUE = VALUE_ATTRIBUTE;
	/** The optional option of a condition (e.g. case sensitivity). */
	static final String FLAG_ATTRIBUTE = Tokens.OPTION;
	static final String CASE_ATTRIBUTE = FLAG_ATTRIBUTE;
}
