package com.aspose.email;

import com.aspose.email.internal.b.DoubleConverter;

/**
 * Helps to construct a query on a field that holds a floating point number.
 */
public final class DoubleComparisonField extends ComparisonField {

    /**
     * Package-private: instances come from code of this package and are bound to one query
     * builder.
     */
    DoubleComparisonField(String fieldName, MailQueryBuilder queryBuilder) {
        super(fieldName, queryBuilder);
    }

    /**
     * Every comparison formats through here with no format string, so all operators write a given
     * number the same way.
     */
    private static String format(double value) {
        return DoubleConverter.toString(value, (String) null);
    }

    /**
     * Creates the query for the field to filter the items whose value equals the given value.
     *
     * @param value The given value.
     * @return MailQuery
     */
    public final MailQuery equals(double value) {
        // The methods differ only in the operator passed with the field name and formatted value;
        // e.g. equals(1.5) and less(1.5) carry the same number text, with "=" and "<".
        return createKey(FieldName, format(value), "=");
    }

    /**
     * Creates the query for the field to filter the items whose value does not equal the given value.
     *
     * @param value The given value.
     * @return MailQuery
     */
    public final MailQuery notEquals(double value) {
        return createKey(FieldName, format(value), "!=");
    }

    /**
     * Creates the query for the field to filter the items whose value is greater than the given value.
     *
     * @param value The given value.
     * @return MailQuery
     */
    public final MailQuery greater(double value) {
        return createKey(FieldName, format(value), ">");
    }

    /**
     * Creates the query for the field to filter the items whose value is greater than or equal to the given value.
     *
     * @param value The given value.
     * @return MailQuery
     */
    public final MailQuery greaterOrEqual(double value) {
        return createKey(FieldName, format(value), ">=");
    }

    /**
     * Creates the query for the field to filter the items whose value is less than the given value.
     *
     * @param value The given value.
     * @return MailQuery
     */
    public final MailQuery less(double value) {
        return createKey(FieldName, format(value), "<");
    }

    /**
     * Creates the query for the field to filter the items whose value is less than or equal to the given value.
     *
     * @param value The given value.
     * @return MailQuery
     */
    public final MailQuery lessOrEqual(double value) {
        return createKey(FieldName, format(value), "<=");
    }
}
