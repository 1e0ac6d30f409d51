package com.aspose.email;

import com.aspose.email.internal.core.BooleanFormatter;

///
/// Represents a Comparison field
///
public abstract class ComparisonField extends QueryField
{
    protected ComparisonField(String name, MailQueryBuilder ownerMQBuilder)
    {
        super(name, ownerMQBuilder);
    }

    ///
    /// Set field to order by
    ///
    ///
    /// booleanascending - Whether to sort the items in ascending order.
    public final void orderBy(boolean ascending)
    {
        MailQuery mailQ = new MailQuery(FieldName, (ascending ? ByteStrings.decode(new byte[] {}) : ByteStrings.decode(new byte[] {})), QueryOperators.messageClass);
        owner.getOrderQueries().addItem(new MailQuery(null, mailQ.toString(), false));
    }

    ///
    /// Create Key
    ///
    /// stringname
    /// stringvalue
    /// stringcomparsionOperator
    /// MailQuerymyQuery
    protected MailQuery createKey(String name, String value, String comparsionOperator)
    {
        MailQuery myQuery = new MailQuery(name, value, comparsionOperator);
        owner.getFilterQueries().addItem(new MailQuery(myQuery.toString(), false));
        return myQuery;
    }

    ///
    /// Create key
    ///
    /// stringname
    /// Enumvalue
    /// stringcomparsionOperator
    /// MailQuerymyQuery
    protected final MailQuery createKey(String name, Enum value, String comparsionOperator)
    {
        MailQuery myQuery = new MailQuery(name, value.toString(), comparsionOperator);
        owner.getFilterQueries().addItem(new MailQuery(myQuery.toString(), false));
        return myQuery;
    }

    ///
    /// Create Boolean Query
    ///
    /// booleanvalue
    /// MailQuerymyQuery
    final MailQuery createBooleanQuery(boolean value)
    {
        return createKey(FieldName, BooleanFormatter.format(value), QueryOperators.postClass);
    }
}
