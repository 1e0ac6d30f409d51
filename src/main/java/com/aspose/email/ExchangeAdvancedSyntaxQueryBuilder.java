package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 Builds MailQuery using Exchange advanced query syntax.
*/
public final class ExchangeAdvancedSyntaxQueryBuilder extends MailQueryBuilder
{
	/** <p>Returns a comparison condition builder for Attachment property.</p> */
	private final StringComparisonField attachment;
	public final StringComparisonField getAttachment()
	{
		return attachment;
	}

	/** <p>Returns a comparison condition builder for Participants property.</p> */
	private final StringComparisonField participants;
	public final StringComparisonField getParticipants()
	{
		return participants;
	}

	/** <p>Returns a comparison condition builder for Category property.</p> */
	private final StringComparisonField category;
	public final StringComparisonField getCategory()
	{
		return category;
	}

	/** <p>Returns a comparison condition builder for Importance property.</p> */
	private final StringComparisonField importance;
	public final StringComparisonField getImportance()
	{
		return importance;
	}

	/** <p>Returns a comparison condition builder for Kind property.</p> */
	private final EnumComparisonField kind;
	public final EnumComparisonField getKind()
	{
		return kind;
	}

	/** <p>Returns a comparison condition builder for HasAttachment property.</p> */
	private final BoolComparisonField hasAttachment;
	public final BoolComparisonField hasAttachment()
	{
		return hasAttachment;
	}

	/** <p>Returns a comparison condition builder for IsFlagged property.</p> */
	private final BoolComparisonField isFlagged;
	public final BoolComparisonField getIsflagged()
	{
		return isFlagged;
	}

	/** <p>Returns a comparison condition builder for IsRead property.</p> */
	private final BoolComparisonField isRead;
	public final BoolComparisonField isRead()
	{
		return isRead;
	}

	/** <p>Returns a comparison condition builder for Size property.</p> */
	private final IntComparisonField size;
	public final IntComparisonField getSize()
	{
		return size;
	}

	/**
	 Creates a condition which checks if at least one of two provided conditions are satisfied.
	 
	 @param query1 The first condition.
	 @param query2 The second condition
	 @return <see cref="MailQuery"/> instance.
	*/
	@Override
	public final MailQuery or(MailQuery query1, MailQuery query2)
	{
		if (query1 == null)
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

		if (query2 == null)
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));

		ExchangeAdvancedSyntaxMailQuery exchangeQuery1 = TypeCast.as(query1, ExchangeAdvancedSyntaxMailQuery.class);
		ExchangeAdvancedSyntaxMailQuery exchangeQuery2 = TypeCast.as(query2, ExchangeAdvancedSyntaxMailQuery.class);
		ExchangeAdvancedSyntaxMailQuery resQuery;
		if (exchangeQuery1 != null && exchangeQuery2 != null)
		{
			if (!StringHelper.startsWith(query1.getQuery(), "(") || !StringHelper.endsWith(query1.getQuery(), ")"))
				query1.setQuery(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{query1.getQuery()}));

			if (!StringHelper.startsWith(query2.getQuery(), "(") || !StringHelper.endsWith(query2.getQuery(), ")"))
				query2.setQuery(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{query2.getQuery()}));

			getQueries().removeItem(query1);
			getQueries().removeItem(query2);

			resQuery = new ExchangeAdvancedSyntaxMailQuery(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
					new Object[]{query1.getQuery(), query2.getQuery(), ""}));
		}
		else
		{
			if (exchangeQuery1 == null)
				exchangeQuery1 = new ExchangeAdvancedSyntaxMailQuery(query1.getQuery(), false);

			if (exchangeQuery2 == null)
				exchangeQuery2 = new ExchangeAdvancedSyntaxMailQuery(query2.getQuery(), false);
			
			getQueries().removeItem(query1);
			getQueries().removeItem(query2);

			// both operands are now advanced syntax queries, so this combines them in the branch above
			resQuery = (ExchangeAdvancedSyntaxMailQuery)or(exchangeQuery1, exchangeQuery2);
		}

		if (!getQueries().containsItem(resQuery))
			getQueries().addItem(resQuery);

		return resQuery;
	}

	/**
	 Creates a query object.
	 @return <see cref="MailQuery"/> object.
	*/
	@Override
	public final MailQuery getQuery()
	{
		if (getQueries() == null || getQueries().size() == 0)
			throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
		
		String result = StringHelper.Empty;
		String connector = StringHelper.Empty;
		if (getQueries().size() == 1)
			return TypeCast.is(getQueries().get_Item(0), ExchangeAdvancedSyntaxMailQuery.class)
				? getQueries().get_Item(0)
				: new ExchangeAdvancedSyntaxMailQuery(getQueries().get_Item(0).getQuery(), false);
		
		for (MailQuery q : getQueries())
		{
			if (!StringHelper.isNullOrEmpty(result))
				connector = "&";
			
			result = StringHelper.concat(result, StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{connector, q}));
		}

		String queryStr = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{result});
		return new ExchangeAdvancedSyntaxMailQuery(queryStr, false);
	}

	/**
	 Creates instance of ExchangeAdvancedSyntaxQueryBuilder.
	*/
	public ExchangeAdvancedSyntaxQueryBuilder()
	{
		attachment = new StringComparisonField(ResourceStringDecoder.decode(new byte[]{}), this);
		participants = new StringComparisonField(ResourceStringDecoder.decode(new byte[]{}), this);
		category = new StringComparisonField(ResourceStringDecoder.decode(new byte[]{}), this);
		importance = new StringComparisonField(ResourceStringDecoder.decode(new byte[]{}), this);

		kind = new EnumComparisonField(TypeCast.enumType(SearchItemType.class), ResourceStringDecoder.decode(new byte[]{}), this);

		hasAttachment = new BoolComparisonField(ResourceStringDecoder.decode(new byte[]{}), this);
		isFlagged = new BoolComparisonField(ResourceStringDecoder.decode(new byte[]{}), this);
		isRead = new BoolComparisonField(ResourceStringDecoder.decode(new byte[]{}), this);

		size = new IntComparisonField(ResourceStringDecoder.decode(new byte[]{}), this);
	}
}
