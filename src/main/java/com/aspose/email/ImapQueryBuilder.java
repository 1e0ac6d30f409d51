package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.core.BooleanFormatter;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.nio.charset.Charset;

/**
*The ImapQueryBuilder class builds queries for searching a folder on an IMAP server that help filtering the messages.
*Similarly to {@link MailQueryBuilder} it builds an IMAP4 query.
*The IMAP4 query for the IMAP4 folder search is built as an IMAP4 command. The search criteria used to filter messages is provided as arguments to the command.
*/
public final class ImapQueryBuilder extends MailQueryBuilder
{
	/** 
	 Default constructor
	*/
	public ImapQueryBuilder()
	{
		this((TextEncoding)null);
	}

	ImapQueryBuilder(TextEncoding defaultEncoding)
	{
		super(defaultEncoding);
	}

	/** 
	 Constructor with defaultEncoding parameter.
	 
	 @param defaultEncoding Character encoding of written strings.
	*/
	public ImapQueryBuilder(java.nio.charset.Charset defaultEncoding) {
		this(TextEncoding.fromCharset(defaultEncoding));
	}

	/** 
	 Returns the query for size of message.
	*/
	public final IntComparisonField getMessageSize()
	{
		return messageSize;
	}
	private final IntComparisonField  messageSize = new IntComparisonField(zblb.a(new byte[]{}), this);

	/** 
	 Returns the query for unique-id of message. 
	*/
	public final SequenceSetField getUniqueId()
	{
		return uniqueId;
	}
	private final SequenceSetField  uniqueId = new SequenceSetField(zblb.a(new byte[]{}), this);

	/** 
	 Specifies a search criteria to be used for ESearch operation. 
	*/
	public final ESearchOptions getESearchParameters()
	{
		return eSearchParameters;
	}
	/** 
	 Sets the search criteria to be used for ESearch operation and applies it to this builder.
	*/
	public final void setESearchParameters(ESearchOptions value) {
		this.eSearchParameters = value;
		this.eSearchParameters.createQuery(this);
	}
	private ESearchOptions eSearchParameters;

	/** 
	 Returns the query for last modified sequence number of a message. 
	*/
	public final ModificationSequenceField getModSeq()
	{
		return modSeq;
	}
	private final ModificationSequenceField modSeq = new ModificationSequenceField(this);

	/** 
	 Creates a new query to search messages against provided flags.
	 
	 @param flags Value to search for
	 @return Query object to search messages.
	*/
	public final MailQuery hasFlags(ImapMessageFlags flags)
	{
		return buildFlagQuery(flags, true);
	}

	/** 
	 Creates a new query to search messages that do not have provided flags.
	 
	 @param flags Flags to compare.
	 @return Query object to search messages.
	*/
	public final MailQuery hasNoFlags(ImapMessageFlags flags)
	{
		return buildFlagQuery(flags, false);
	}

	/** 
	 Creates a new query to search messages with given header field name and value.
	 
	 @param fieldName The mail header field name.
	 @param fieldValue The value of field to search for.
	 @return Query object to search messages.
	*/
	public final MailQuery hasHeader(String fieldName, String fieldValue)
	{
		if (StringHelper.isNullOrEmpty(fieldName))
		{
			throw new ArgumentNullException(zblb.a(new byte[]{}));
		}

		String queryText = StringHelper.format(zblb.a(new byte[]{}), new Object[]{fieldName, fieldValue, "="});
		MailQuery query = new MailQuery(queryText, false);
		getFilterQueries().addItem(query);
		return query;
	}

	/** 
	 Builds a query for flags.
	 
	 @param flags The flags value.
	 @param use Whether to test flags for set or clear.
	*/
	private MailQuery buildFlagQuery(ImapMessageFlags flags, boolean use)
	{
		String queryString = StringHelper.empty;
		int itemCount = 0;

		// standard flags
		for (ImapMessageFlags flag : ImapMessageFlags.getStandardFlags())
		{
			if (ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, flag), ImapMessageFlags.to_ImapMessageFlags(0L)))
			{
				String item = StringHelper.format(zblb.a(new byte[]{}), new Object[]{ImapMessageFlags.op_BitwiseAnd(flags, flag), BooleanFormatter.format(use), "="});
				getFilterQueries().addItem(new MailQuery(item, false));
				queryString = StringHelper.concat(queryString, StringHelper.isNullOrEmpty(queryString) ? item : StringHelper.format(zblb.a(new byte[]{}), new Object[]{"&", item}));
				itemCount++;
			}
		}

		// keyword flags
		for (ImapMessageFlags flag : ImapMessageFlags.getKeywordFlags())
		{
			if (ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(flags, flag), ImapMessageFlags.to_ImapMessageFlags(0L)))
			{
				String item = StringHelper.format(zblb.a(new byte[]{}), new Object[]{zblb.a(new byte[]{}), use ? "=" : "!=", ImapMessageFlags.op_BitwiseAnd(flags, flag)});
				getFilterQueries().addItem(new MailQuery(item, false));
				queryString = StringHelper.concat(queryString, StringHelper.isNullOrEmpty(queryString) ? item : StringHelper.format(zblb.a(new byte[]{}), new Object[]{"&", item}));
				itemCount++;
			}
		}

		if (itemCount == 1)
		{
			return new MailQuery(queryString, false);
		}

		return new MailQuery(StringHelper.format(zblb.a(new byte[]{}), new Object[]{queryString}), false);
	}
}
