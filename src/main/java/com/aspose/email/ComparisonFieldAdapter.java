package com.aspose.email;

/**
 Gives access to a custom extended property field of a query.
*/
public final class ComparisonFieldAdapter
{
    private final ComparisonField field;

    ComparisonFieldAdapter(ComparisonField field)
    {
        // The constructor is package-private, so only code in this package can create an adapter.
        this.field = field;
    }
}
