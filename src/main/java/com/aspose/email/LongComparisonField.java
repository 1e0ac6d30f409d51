package com.aspose.email;

/**
 * Helps to construct a query on a field that holds a long integer.
 */
public final class LongComparisonField extends ComparisonField {

    LongComparisonField(String fieldName, MailQueryBuilder queryBuilder) {
        super(fieldName, queryBuilder);
    }

    private static String format(long value) {
        // The value is written in plain decimal with a leading minus and no grouping: -1500 gives
        // "-1500".
        return Long.toString(value);
    }

    /**
     * Creates the query for the field to filter the items whose value equals the given value.
     *
     * @param value The given value.
     * @return MailQuery
     */
    public final MailQuery equals(long value) {
        // All six methods differ only in the operator text handed to createKey with the field name
        // and value.
        return createKey(FieldName, format(value), "=");
    }

    /**
     * Creates the query for the field to filter the items whose value does not equal the given value.
     *
     * @param value The given value.
     * @return MailQuery
     */
    public final MailQuery notEquals(long value) {
        return createKey(FieldName, format(value), "!=");
    }

    /**
     * Creates the query for the field to filter the items whose value is greater than the given value.
     *
     * @param value The given value.
     * @return MailQuery
     */
    public final MailQuery greater(long value) {
        // This comparison is strict: a field equal to value does not match. Use greaterOrEqual to
        // include it.
        return createKey(FieldName, format(value), ">");
    }

    /**
     * Creates the query for the field to filter the items whose value is greater than or equal to the given value.
     *
     * @param value The given value.
     * @return MailQuery
     */
    public final MailQuery greaterOrEqual(long value) {
        return createKey(FieldName, format(value), ">=");
    }

    /**
     * Creates the query for the field to filter the items whose value is less than the given value.
     *
     * @param value The given value.
     * @return MailQuery
     */
    public final MailQuery less(long value) {
        // This comparison is strict; lessOrEqual includes the value itself.
        return createKey(FieldName, format(value), "<");
    }

    /**
     * Creates the query for the field to filter the items whose value is less than or equal to the given value.
     *
     * @param value The given value.
     * @return MailQuery
     */
    public final MailQuery lessOrEqual(long value) {
        return createKey(FieldName, format(value), "<=");
    }
}
