package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

/** Represents the query builder for Personal Storage. */
public final class PersonalStorageQueryBuilder
	extends MailQueryBuilder
{
	/** Gets the message class query. */
	public final StringComparisonField getMessageClass()
	{
		return this.messageClass;
	}

	private final StringComparisonField messageClass = new StringComparisonField(zblb.a(new byte[]{}), this);
	/** Gets the message size query. */
	public final IntComparisonField getMessageSize()
	{
		return this.messageSize;
	}

	private final IntComparisonField messageSize = new IntComparisonField(zblb.a(new byte[]{}), this);
	/** Gets the message importance query. */
	public final IntComparisonField getImportance()
	{
		return this.importance;
	}

	private final IntComparisonField importance = new IntComparisonField(zblb.a(new byte[]{}), this);
	public PersonalStorageQueryBuilder()
	{
	}

	/** Gets the container class query. */
	public final StringComparisonField getContainerClass()
	{
		return this.containerClass;
	}

	private final StringComparisonField containerClass = new StringComparisonField(zblb.a(new byte[]{}), this);
	/** Gets the folder name query. */
	public final StringComparisonField getFolderName()
	{
		return this.folderName;
	}

	private final StringComparisonField folderName = new StringComparisonField(zblb.a(new byte[]{}), this);
	private final IntComparisonField contentsCount = new IntComparisonField(zblb.a(new byte[]{}), this);
	/** Gets the folder contents count query. */
	public final IntComparisonField getContentsCount()
	{
		return this.contentsCount;
	}

	private final IntComparisonField unreadContentsCount = new IntComparisonField(zblb.a(new byte[]{}), this);
	/** Gets the folder unread contents count query. */
	public final IntComparisonField getUnreadContentsCount()
	{
		return this.unreadContentsCount;
	}

	private final StringComparisonField messageId = new StringComparisonField(zblb.a(new byte[]{}), this);
	/** Gets the message id query. */
	public final StringComparisonField getMessageId()
	{
		return this.messageId;
	}

	private final BoolComparisonField onlyFoldersCreatedByUser = new BoolComparisonField(zblb.a(new byte[]{}), this);
	/** Gets the builder for query to choose destination folders that was created by user or predefined folder. */
	public final BoolComparisonField getOnlyFoldersCreatedByUser()
	{
		return this.onlyFoldersCreatedByUser;
	}
	public final MailQuery findConversationThread(MessageInfo relatedMessage)
	{
		ArgumentChecks.checkNotNull(relatedMessage, zblb.a(new byte[]{}));

		MailQuery findFolder = null;
		if (relatedMessage.getProperties().containsKey(0x00710102L) && (relatedMessage.getProperties().containsKey(0x0070001FL) || relatedMessage.getProperties().containsKey(0x0070001EL)))
		{
			String conversationToken = relatedMessage.getProperties().containsKey(0x0070001FL) ? relatedMessage.getProperties().get_Item(0x0070001FL).getString() : relatedMessage.getProperties().get_Item(0x0070001EL).getString();
			String queryText1 = StringHelper.format(zblb.a(new byte[]{}), new Object[]{zblb.a(new byte[]{}), conversationToken, QueryConstants.mailClass});

			String mailId = PropertyExtractor.extractId(relatedMessage.getProperties());
			String queryText2 = StringHelper.format(zblb.a(new byte[]{}), new Object[]{zblb.a(new byte[]{}), mailId, "="});
			findFolder = new MailQuery(StringHelper.format(zblb.a(new byte[]{}), new Object[]{queryText1, "&", queryText2}),false);
			this.getFilterQueries().addItem(findFolder);
		}

		return findFolder;
	}

	/** Creates a query to check whether message or folder has specified flag(s).
	    @param flags Flag(s) to check.
	    return A MailQuery object. */
	public final MailQuery hasFlags(long flags)
	{
		return buildFlagsQuery(flags, true);
	}

	/** Creates a query to check whether message or folder has no specified flag(s).
	    @param flags Flag(s) to check.
	    return A MailQuery object. */
	public final MailQuery hasNoFlags(long flags)
	{
		return buildFlagsQuery(flags, false);
	}

	/** Creates a query to check whether the folder has subfolders.
	    return A MailQuery object. */
	public final MailQuery hasSubfolders()
	{
		MailQuery query = new MailQuery(StringHelper.format(zblb.a(new byte[]{}), new Object[]{zblb.a(new byte[]{}), true, "="}),false);
		this.getFilterQueries().addItem(query);
		return query;
	}

	/** Creates a query to check whether the folder doesn't have subfolders.
	    return A MailQuery object. */
	public final MailQuery hasNoSubfolders()
	{
		MailQuery query = new MailQuery(StringHelper.format(zblb.a(new byte[]{}), new Object[]{zblb.a(new byte[]{}), false, "="}),false);
		this.getFilterQueries().addItem(query);
		return query;
	}

	private MailQuery buildFlagsQuery(long flags, boolean hasFlags)
	{
		String result = StringHelper.EMPTY;
		Iterable values = com.aspose.email.system.Enum.getValues(TypeCast.toType(MapiMessageFlags.class));
		int nAdded = 0;

		// Add a condition for each of the given flags that is set

		for (Long flagValue : (Iterable<Long>) values)
		{
			long flag = flagValue;
			if ((flags & flag) != 0)
			{
				String condition = StringHelper.EMPTY;
				String fieldName;
				switch ((int)flag)
				{
					case 0x0001:
						fieldName = zblb.a(new byte[]{});
						break;
					case 0x0002:
						fieldName = zblb.a(new byte[]{});
						break;
					case 0x0008:
						fieldName = zblb.a(new byte[]{});
						break;
					case 0x0010:
						fieldName = zblb.a(new byte[]{});
						break;
					case 0x0020:
						fieldName = zblb.a(new byte[]{});
						break;
					case 0x0040:
						fieldName = zblb.a(new byte[]{});
						break;
					case 0x0080:
						fieldName = zblb.a(new byte[]{});
						break;
					case 0x0100:
						fieldName = zblb.a(new byte[]{});
						break;
					case 0x0200:
						fieldName = zblb.a(new byte[]{});
						break;
					case 0x0400:
						fieldName = zblb.a(new byte[]{});
						break;
					default:
						{throw new ArgumentOutOfRangeException();}
				}
				String param = StringHelper.format(zblb.a(new byte[]{}), new Object[]{fieldName, hasFlags, "="});

				this.getFilterQueries().addItem(new MailQuery(param,false));
				result = StringHelper.concat(result, StringHelper.isNullOrEmpty(result) ? param : StringHelper.format(zblb.a(new byte[]{}), new Object[]{"&", param}));
				++nAdded;
			}
		}

		// A single condition is used as is; several conditions are combined by one more format.

		return nAdded == 1 ? new MailQuery(result,false) : new MailQuery(StringHelper.format(zblb.a(new byte[]{}), new Object[]{result}),false);
	}
}
