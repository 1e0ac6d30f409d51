package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.EnumExtensions;

/** 
 The 'STORE' command class.
*/
class ImapStoreCommand2 extends ImapKindCommand
{
	/** 
	 Gets the interval for flags modification.
	*/
	private final long changedSince;
	/** 
	 The command argument.
	*/
	private volatile Iterable<String> sequences;
	/** 
	 The command argument.
	*/
	private volatile String sequence;
	/** 
	 The command argument.
	*/
	private volatile String sequenceTo;
	/** 
	 Gets the flag list.
	*/
	private final ImapMessageFlags flags;
	/** 
	 Gets the store operation.
	*/
	private final int storeMode;
	
	/** 
	 Gets the command argument.
	 
	 @return The command argument.
	*/
	@Override
	public String buildArgument()
	{
		TextBuilder argument = new TextBuilder();
		TextBuilder modifiers = new TextBuilder();

		if (this.sequences != null)
		{
			String id = "";
			for (String str : this.sequences)
			{
				if (id.length() > 0)
				{
					id += ",";
				}

				id += str;
			}

			argument.append(id);
		}
		else
		{
			if (this.sequence != null && this.sequenceTo == null)
			{
				argument.append(this.sequence);
			}
			else
			{
				argument.append(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{this.sequence, this.sequenceTo}));
			}
		}

		argument.append(" ");

		// Add interval modifier
		if (this.getSession().getServerCapabilities().getConditionalStoreEnabled() != null && this.getSession().getServerCapabilities().getConditionalStoreEnabled())
		{
			if (this.changedSince > 0)
			{
				modifiers.append(ResourceStringDecoder.decode(new byte[]{})).append(this.changedSince);
			}
		}

		if (modifiers.length() > 0)
		{
			argument.append("(").append(modifiers.toString()).append(") ");
		}

		switch (this.storeMode)
		{
			case 0:
				argument.append(ResourceStringDecoder.decode(new byte[]{}));
				break;
			case 1:
				argument.append(ResourceStringDecoder.decode(new byte[]{}));
				break;
			case 2:
				argument.append(ResourceStringDecoder.decode(new byte[]{}));
				break;
			default:
				throw new ImapException(StringHelper.format("Unexpected value is discovered: {0}", new Object[]{EnumExtensions.toString(ImapStoreOperation.class, this.storeMode)}));
		}

		argument.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{this.flags.formatFlags()});

		return argument.toString();
	}
	
	/** 
	 Initializes a new instance of the ImapStoreCommand2 class.
	 
	 @param session The Imap session.
	 @param sequence The command argument.
	 @param storeMode The command argument.
	 @param flags The list of flags.
	 @param changedSince The interval for flags modification.
	*/
	public ImapStoreCommand2(ImapSession session, String sequence, int storeMode, ImapMessageFlags flags, long changedSince) {
		super(session, 2);
		this.sequence = sequence;
		this.flags = flags;
		this.storeMode = storeMode;
		this.changedSince = changedSince;
	}
	
	/** 
	 Initializes a new instance of the ImapStoreCommand2 class.
	 
	 @param session The Imap session.
	 @param sequences Sequence.
	 @param storeMode The command argument.
	 @param flags The list of flags.
	 @param changedSince The interval for flags modification.
	*/
	public ImapStoreCommand2(ImapSession session, Iterable<String> sequences, int storeMode, ImapMessageFlags flags, long changedSince) {
		super(session, 2);
		this.sequences = sequences;
		this.flags = flags;
		this.storeMode = storeMode;
		this.changedSince = changedSince;
	}
	
	/** 
	 Initializes a new instance of the ImapStoreCommand2 class.
	 
	 @param session The Imap session.
	 @param sequence The command argument.
	 @param sequenceTo The second command argument.
	 @param storeMode The command argument.
	 @param flags The list of flags.
	 @param changedSince The interval for flags modification.
	*/
	public ImapStoreCommand2(ImapSession session, String sequence, String sequenceTo, int storeMode, ImapMessageFlags flags, long changedSince) {
		super(session, 2);
		this.sequence = sequence;
		this.sequenceTo = sequenceTo;
		this.flags = flags;
		this.storeMode = storeMode;
		this.changedSince = changedSince;
	}
}
