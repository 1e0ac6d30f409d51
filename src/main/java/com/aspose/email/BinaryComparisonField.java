package com.aspose.email;

/**
 * Helps to construct a query on a binary field.
 */
public final class BinaryComparisonField extends ComparisonField {

    /**
     * Package-private: only code in this package creates the field. The name and builder go to
     * ComparisonField.
     */
    BinaryComparisonField(String fieldName, MailQueryBuilder queryBuilder) {
        super(fieldName, queryBuilder);
    }
}
