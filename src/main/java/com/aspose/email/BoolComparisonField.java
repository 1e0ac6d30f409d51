package com.aspose.email;

/**
 * Helps to construct a query on a boolean field.
 */
public final class BoolComparisonField extends ComparisonField {

    /**
     * Only the package creates it; the builder is passed on with the field name.
     */
    BoolComparisonField(String fieldName, MailQueryBuilder queryBuilder) {
        super(fieldName, queryBuilder);
    }
}
