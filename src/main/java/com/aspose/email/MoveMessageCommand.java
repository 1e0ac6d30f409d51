/*
 * Runs a move-style operation over IMAP for messages chosen in one of six ways: by one name, by a
 * name plus suffix, by a list of names, by one index, by an index range or by an index list. Each
 * constructor fixes variant and fills only the fields for its form, and execute switches on
 * variant to build the matching commands. When the connection pool reports MOVE support, a single
 * status or sequence-fetch command does the work and supplies the result. Otherwise a query task
 * on the target folder runs, its result is stored, and then a delete task runs for the same
 * messages.
 */
package com.aspose.email;

class MoveMessageCommand extends ImapSessionCommand
{
	private final String folderName;
	/**
	 * Read only by the delete tasks in the fallback path.
	 */
	private final boolean includeSubfolders;
	/**
	 * 1 uses singleName, 2 uses pairName and pairSuffix, 3 uses nameList, 4 uses singleIndex, 5
	 * uses rangeStart and rangeEnd, and 6 uses indexList. The fields of other forms keep their
	 * defaults.
	 */
	private final int variant;

	private String singleName;
	private String pairName;
	private String pairSuffix;
	private Iterable<String> nameList;
	private int singleIndex;
	private int rangeStart;
	private int rangeEnd;
	private Iterable<Integer> indexList;

	public MoveMessageCommand(IConnection connection, String folderName, String name, boolean includeSubfolders)
	{
		super(zblb.a(new byte[]{}), connection);
		variant = 1;
		this.folderName = folderName;
		this.singleName = name;
		this.includeSubfolders = includeSubfolders;
	}

	public MoveMessageCommand(EmailClient client, String folderName, String name, boolean includeSubfolders)
	{
		super(zblb.a(new byte[]{}), client);
		variant = 1;
		this.folderName = folderName;
		this.singleName = name;
		this.includeSubfolders = includeSubfolders;
	}

	public MoveMessageCommand(IConnection connection, String folderName, String name, String suffix, boolean includeSubfolders)
	{
		super(zblb.a(new byte[]{}), connection);
		variant = 2;
		this.folderName = folderName;
		this.pairName = name;
		this.pairSuffix = suffix;
		this.includeSubfolders = includeSubfolders;
	}

	public MoveMessageCommand(EmailClient client, String folderName, String name, String string, boolean includeSubfolders)
	{
		super(zblb.a(new byte[]{}), client);
		variant = 2;
		this.folderName = folderName;
		this.pairName = name;
		this.pairSuffix = string;
		this.includeSubfolders = includeSubfolders;
	}

	/**
	 * The trailing tag parameter is not stored. Without it, this overload and the
	 * Iterable<Integer> one would erase to the same signature, and the boolean or int type is what
	 * keeps them apart.
	 */
	public MoveMessageCommand(IConnection connection, String folderName, Iterable<String> names, boolean includeSubfolders, boolean tag)
	{
		super(zblb.a(new byte[]{}), connection);
		variant = 3;
		this.folderName = folderName;
		this.nameList = names;
		this.includeSubfolders = includeSubfolders;
	}

	public MoveMessageCommand(EmailClient client, String folderName, Iterable<String> names, boolean includeSubfolders, boolean tag)
	{
		super(zblb.a(new byte[]{}), client);
		variant = 3;
		this.folderName = folderName;
		this.nameList = names;
		this.includeSubfolders = includeSubfolders;
	}

	public MoveMessageCommand(ImapSession session, String folderName, Iterable<String> names, boolean includeSubfolders, boolean tag)
	{
		super(zblb.a(new byte[]{}), session);
		variant = 3;
		this.folderName = folderName;
		this.nameList = names;
		this.includeSubfolders = includeSubfolders;
	}

	public MoveMessageCommand(IConnection connection, String folderName, int index, boolean includeSubfolders)
	{
		super(zblb.a(new byte[]{}), connection);
		variant = 4;
		this.folderName = folderName;
		this.singleIndex = index;
		this.includeSubfolders = includeSubfolders;
	}

	public MoveMessageCommand(EmailClient cl, String folderName, int index, boolean includeSubfolders)
	{
		super(zblb.a(new byte[]{}), cl);
		variant = 4;
		this.folderName = folderName;
		this.singleIndex = index;
		this.includeSubfolders = includeSubfolders;
	}

	public MoveMessageCommand(IConnection connection, String folderName, int startIndex, int endIndex, boolean includeSubfolders)
	{
		super(zblb.a(new byte[]{}), connection);
		variant = 5;
		this.folderName = folderName;
		this.rangeStart = startIndex;
		this.rangeEnd = endIndex;
		this.includeSubfolders = includeSubfolders;
	}

	public MoveMessageCommand(EmailClient cl, String folderName, int startIndex, int endIndex, boolean includeSubfolders)
	{
		super(zblb.a(new byte[]{}), cl);
		variant = 5;
		this.folderName = folderName;
		this.rangeStart = startIndex;
		this.rangeEnd = endIndex;
		this.includeSubfolders = includeSubfolders;
	}

	public MoveMessageCommand(IConnection connection, String folderName, Iterable<Integer> indices, boolean includeSubfolders, int tag)
	{
		super(zblb.a(new byte[]{}), connection);
		variant = 6;
		this.folderName = folderName;
		this.indexList = indices;
		this.includeSubfolders = includeSubfolders;
	}

	public MoveMessageCommand(EmailClient cl, String folderName, Iterable<Integer> indices, boolean includeSubfolders, int tag)
	{
		super(zblb.a(new byte[]{}), cl);
		variant = 6;
		this.folderName = folderName;
		this.indexList = indices;
		this.includeSubfolders = includeSubfolders;
	}

	@Override
	void execute()
	{
		// isMoveSupported can be null. Null counts as unsupported, and the null check also avoids
		// an unboxing exception.
		if (getConnectionPool().isMoveSupported() != null && getConnectionPool().isMoveSupported())
		{
			ImapCommand select = null;
			switch (variant)
			{
				case 1:
					select = new ImapStatusCommand(this, singleName, folderName);
					break;

				case 2:
					select = new ImapStatusCommand(this, pairName, pairSuffix, folderName);
					break;

				case 3:
					select = new ImapStatusCommand(this, nameList, folderName);
					break;

				case 4:
					select = new ImapSequenceFetch(this, singleIndex, folderName);
					break;

				case 5:
					select = new ImapSequenceFetch(this, rangeStart, rangeEnd, folderName);
					break;

				case 6:
					select = new ImapSequenceFetch(this, indexList, folderName);
					break;

				default:
					// Not reachable through the constructors, which always set a value from 1 to
					// 6.
					throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", variant);
			}

			select.run();
			// TypeCast.as yields null for status commands, so the cast in the next line picks up
			// their response instead.
			ImapSequenceFetch fetch = com.aspose.email.internal.hu.TypeCast.as(select, ImapSequenceFetch.class);
			setResult(fetch != null ? fetch.getResponseValue() : ((ImapStatusCommand)select).getResponseValue());
		}
		else
		{
			ImapSession select = null;
			ImapSession delete = null;
			switch (this.variant)
			{
				case 1:
					select = new MessageQueryTask(this, this.folderName, this.singleName);
					delete = new DeleteMessageTask(this, this.singleName, 0L, this.includeSubfolders);
					break;

				case 2:
					select = new MessageQueryTask(this, this.folderName, this.pairName, this.pairSuffix);
					delete = new DeleteMessageTask(this, this.pairName, this.pairSuffix, 0L, this.includeSubfolders);
					break;

				case 3:
					select = new MessageQueryTask(this, this.folderName, this.nameList, true);
					delete = new DeleteMessageTask(this, this.nameList, 0L, this.includeSubfolders, true);
					break;

				case 4:
					select = new MessageQueryTask(this, this.folderName, this.singleIndex);
					delete = new DeleteMessageTask(this, this.singleIndex, 0L, this.includeSubfolders);
					break;

				case 5:
					select = new MessageQueryTask(this, this.folderName, this.rangeStart, this.rangeEnd);
					delete = new DeleteMessageTask(this, this.rangeStart, this.rangeEnd, 0L, this.includeSubfolders);
					break;

				case 6:
					select = new MessageQueryTask(this, this.folderName, this.indexList, 1);
					delete = new DeleteMessageTask(this, this.indexList, 0L, this.includeSubfolders, 1);
					break;

				default:
					throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.variant);
			}

			select.run();

			// The result is taken from the query before the delete runs, so it is already set even
			// if the delete throws.
			setResult(select.getResult());

			delete.run();
		}
	}
}
