/*
 * Builds mail-query conditions on a field whose values are constants of a registered enum class.
 * The equals and notEquals methods turn an integer value into that constant's registered name and
 * pass it to createKey with an operator. The in and notIn methods fold several values into one
 * combined query. After each merge they remove both operands from the owner's query list and add
 * the merged query.
 */
package com.aspose.email;

import com.aspose.email.internal.b.EnumType;
import com.aspose.email.internal.b.StringHelper;

public final class EnumComparisonField extends ComparisonField
{
    private final EnumType enumType;
	
	EnumComparisonField(EnumType enumType, String fieldName, MailQueryBuilder mailQueryBuilder)
	{
		super(fieldName, mailQueryBuilder);
        this.enumType = enumType;
	}

	EnumComparisonField(Class<?> enumClass, String fieldName, MailQueryBuilder mailQueryBuilder)
	{
		this(new EnumType(enumClass), fieldName, mailQueryBuilder);
	}

	public final MailQuery equals(int value)
	{
		// The number is looked up by name through the enum class, so the condition is built with
		// the constant's name, not its integer.
		return createKey(FieldName, com.aspose.email.system.Enum.getName(enumType.getEnumClass(), value), "=");
	}

	public final MailQuery notEquals(int value)
	{
		return createKey(FieldName, com.aspose.email.system.Enum.getName(enumType.getEnumClass(), value), "!=");
	}

	public final MailQuery in(java.lang.Iterable<Integer> values)
	{
		if (values == null)
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

		MailQuery query = null;

        // Unboxing each element means a null element throws NullPointerException. For values
        // {1,2,3}, equals(1) is merged with equals(2) using "|", and that result is merged with
        // equals(3).
        for (int value : values)
		{
            if (query == null)
            	query = equals(value);
            else
            {
                MailQuery newQuery = equals(value);
                owner.getQueries().removeItem(query);
                owner.getQueries().removeItem(newQuery);

                query = new MailQuery(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{query, newQuery, "|"}), false);
                owner.getQueries().addItem(query);
            }
         }

        // An empty iterable leaves query null and is rejected, so a result always holds at least
        // one condition.
        if (query == null)
        	throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));

        return query;
	}

	public final MailQuery notIn(java.lang.Iterable<Integer> values)
	{
		if (values == null)
			throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

		MailQuery query = null;

        for (int value : values)
		{
            if (query == null)
            	query = notEquals(value);
            else
            {
                MailQuery newQuery = notEquals(value);
                owner.getQueries().removeItem(query);
                owner.getQueries().removeItem(newQuery);

                // Values are joined with "&" here, because "not any of these" means every
                // not-equals condition must hold.
                query = new MailQuery(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{query, newQuery, "&"}), false);
                owner.getQueries().addItem(query);
            }
         }

        if (query == null)
        	throw new AsposeArgumentException(ResourceStringDecoder.decode(new byte[]{}));

        return query;
	}
}
