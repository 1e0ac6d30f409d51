package com.aspose.email;

import com.aspose.email.internal.m.CodePageFactory;
import com.aspose.email.internal.m.CodePageFactory;
import com.aspose.email.system.DateTime;

import java.util.Date;

/**
 * Helps to construct date / time query with a comparison logic for a particular
 * mail field.
 */
public final class DateComparisonField extends ComparisonField {

    /**
     * Creates a comparison field for the given field of the
     * {@link MailQueryBuilder}.
     *
     * @param fieldName
     */
    DateComparisonField(final String fieldName, MailQueryBuilder queryBuilder) {
        super(fieldName, queryBuilder);
    }

    /**
     * Creates the query for the selected field to filter the message items where
     * the value is less than the given value.
     *
     * @param value The given value.
     * @return MailQuery
     */
    public final MailQuery before(Date value) {
        return buildBefore(DateTime.fromJava(value));
    }

    MailQuery buildBefore(DateTime value) {
        return createComparison(FieldName, value.Clone(), "<", 0 /*DateComparisonType.ByDate*/);
    }

    /**
     * Creates the query for the selected field to filter the message items where
     * value is less than the given value.
     *
     * @param value          The given value.
     * @param comparisonType
     */
    public final MailQuery before(Date value, int comparisonType) {
        return buildBefore(DateTime.fromJava(value), comparisonType);
    }

    MailQuery buildBefore(DateTime value, int comparisonType) {
        return createComparison(FieldName, value.Clone(), "<", comparisonType);
    }

    /**
     * Creates the query for the selected field to filter the message items where
     * value is less than or equal to the given value.
     *
     * @param value The given value.
     * @return MailQuery
     */
    public final MailQuery beforeOrEqual(Date value) {
        return buildBeforeOrEqual(DateTime.fromJava(value));
    }

    MailQuery buildBeforeOrEqual(DateTime value) {
        return createComparison(FieldName, value.Clone(), "<=", 0 /*DateComparisonType.ByDate*/);
    }

    /**
     * Creates the query for the selected field to filter the message items where
     * value is less than or equal to the given value.
     *
     * @param value          The given value.
     * @param comparisonType
     */
    public final MailQuery beforeOrEqual(Date value, int comparisonType) {
        return buildBeforeOrEqual(DateTime.fromJava(value), comparisonType);
    }

    MailQuery buildBeforeOrEqual(DateTime value, int comparisonType) {
        return createComparison(FieldName, value.Clone(), "<=", comparisonType);
    }

    /**
     * Creates the query for the selected field to filter the message items where
     * value is greater than or equal to the given value.
     *
     * @param value The given value.
     * @return MailQuery
     */
    public final MailQuery since(Date value) {
        return buildSince(DateTime.fromJava(value));
    }

    MailQuery buildSince(DateTime value) {
        return createComparison(FieldName, value.Clone(), ">=", 0 /*DateComparisonType.ByDate*/);
    }

    /**
     * Creates the query for the selected field to filter the message items where
     * value is greater than the given value.
     *
     * @param value The given value.
     * @return MailQuery
     */
    public final MailQuery greater(Date value) {
        return buildGreater(DateTime.fromJava(value));
    }

    MailQuery buildGreater(DateTime value) {
        return createComparison(FieldName, value.Clone(), ">", 0 /*DateComparisonType.ByDate*/);
    }

    /**
     * Creates the query for the selected field to filter the message items where
     * value is greater than the given value.
     *
     * @param value          The given value.
     * @param comparisonType
     */
    public final MailQuery greater(Date value, int comparisonType) {
        return buildGreater(DateTime.fromJava(value), comparisonType);
    }

    MailQuery buildGreater(DateTime value, int comparisonType) {
        return createComparison(FieldName, value.Clone(), ">", comparisonType);
    }

    /**
     * Creates the query for the selected field to filter the message items where
     * value is greater than or equal to the given value.
     *
     * @param value          The given value.
     * @param comparisonType
     */
    public final MailQuery since(Date value, int comparisonType) {
        return buildSince(DateTime.fromJava(value), comparisonType);
    }

    MailQuery buildSince(DateTime value, int comparisonType) {
        return createComparison(FieldName, value.Clone(), ">=", comparisonType);
    }

    /**
     * Queries the value equal to a given value. Calling this method will help to
     * shorten your query. It is equivalent to supply [= value] as query.
     *
     * @param value The given value.
     * @return MailQuery
     */
    public final MailQuery on(Date value) {
        return buildOn(DateTime.fromJava(value));
    }

    MailQuery buildOn(DateTime value) {
        return createComparison(FieldName, value.Clone(), "=", 0 /*DateComparisonType.ByDate*/);
    }

    /**
     * Queries the value equal to a given value. Calling this method will help to
     * shorten your query. It is equivalent to supply [= value] as query.
     *
     * @param value          The given value.
     * @param comparisonType
     */
    public final MailQuery on(Date value, int comparisonType) {
        return buildOn(DateTime.fromJava(value), comparisonType);
    }

    MailQuery buildOn(DateTime value, int comparisonType) {
        return createComparison(FieldName, value.Clone(), "=", comparisonType);
    }

    /**
     * Queries the value not equal to a given value. Calling this method will
     * help to shorten your query. It is equivalent to supply [!= value] as
     * query.
     *
     * @param value The given value.
     * @return MailQuery
     */
    public final MailQuery notOn(Date value) {
        return buildNotOn(DateTime.fromJava(value));
    }

    MailQuery buildNotOn(DateTime value) {
        return createComparison(FieldName, value.Clone(), "!=", 0 /*DateComparisonType.ByDate*/);
    }

    /**
     * Queries the value not equal to a given value. Calling this method will
     * help to shorten your query. It is equivalent to supply [!= value] as
     * query.
     *
     * @param value          The given value.
     * @param comparisonType
     */
    public final MailQuery notOn(Date value, int comparisonType) {
        return buildNotOn(DateTime.fromJava(value), comparisonType);
    }

    MailQuery buildNotOn(DateTime value, int comparisonType) {
        return createComparison(FieldName, value.Clone(), "!=", comparisonType);
    }

    private MailQuery createComparison(String field, DateTime value, String comparisonSign, int comparisonType) {
        return createKey(field,
                comparisonType == 0 /*DateComparisonType.ByDate*/ ? value.toString(ByteStrings.decode(new byte[]{}),
                        CodePageFactory.forName(ByteStrings.decode(new byte[]{})))
                        : value.toString("", CodePageFactory.getInstance()).
                        replace(ByteStrings.decode(new byte[]{}), ""),
                comparisonSign);
    }

}
