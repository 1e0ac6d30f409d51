package com.aspose.email;

/**
 * Helps to construct a query on a field that holds an integer.
 */
public final class IntComparisonField extends ComparisonField {

    IntComparisonField(String fieldName, MailQueryBuilder queryBuilder) {
        super(fieldName, queryBuilder);
    }

    private static String format(int value) {
        // Plain decimal with a minus for negatives and no grouping: -1500 gives "-1500".
        return Integer.toString(value);
    }

    /**
     * Creates the query for the field to filter the items whose value equals the given value.
     *
     * @param value The given value.
     * @return MailQuery
     */
    public final MailQuery equals(int value) {
        // An overload taking int, not Object.equals. It builds a query and compares nothing.
        return createKey(FieldName, format(value), "=");
    }

    /**
     * Creates the query for the field to filter the items whose value does not equal the given value.
     *
     * @param value The given value.
     * @return MailQuery
     */
    public final MailQuery notEquals(int value) {
        // Each method differs only in the operator it hands to createKey along with the field name
        // and the decimal text.
        return createKey(FieldName, format(value), "!=");
    }

    /**
     * Creates the query for the field to filter the items whose value is greater than the given value.
     *
     * @param value The given value.
     * @return MailQuery
     */
    public final MailQuery greater(int value) {
        return createKey(FieldName, format(value), ">");
    }

    /**
     * Creates the query for the field to filter the items whose value is greater than or equal to the given value.
     *
     * @param value The given value.
     * @return MailQuery
     */
    public final MailQuery greaterOrEqual(int value) {
        return createKey(FieldName, format(value), ">=");
    }

    /**
     * Creates the query for the field to filter the items whose value is less than the given value.
     *
     * @param value The given value.
     * @return MailQuery
     */
    public final MailQuery less(int value) {
        return createKey(FieldName, format(value), "<");
    }

    /**
     * Creates the query for the field to filter the items whose value is less than or equal to the given value.
     *
     * @param value The given value.
     * @return MailQuery
     */
    public final MailQuery lessOrEqual(int value) {
        return createKey(FieldName, format(value), "<=");
    }
}
