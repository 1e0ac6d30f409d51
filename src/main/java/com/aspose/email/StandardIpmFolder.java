package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * This class contains the standard IPM folders.
 */
public final class StandardIpmFolder extends Enum
{
	/**
	 * The standard Inbox folder.
	 */
	public static final int Inbox = 0;
	/**
	 * The standard Deleted Items folder.
	 */
	public static final int DeletedItems = 1;
	/**
	 * The standard Outbox folder.
	 */
	public static final int Outbox = 2;
	/**
	 * The standard Sent Items folder.
	 */
	public static final int SentItems = 3;
	/**
	 * The standard Calendar.
	 */
	public static final int Appointments = 4;
	/**
	 * The standard Contacts.
	 */
	public static final int Contacts = 5;
	/**
	 * The standard Drafts folder.
	 */
	public static final int Drafts = 6;
	/**
	 * The standard Journal of activity.
	 */
	public static final int Journal = 7;
	/**
	 * The standard Notes.
	 */
	public static final int Notes = 8;
	/**
	 * The standard Task List.
	 */
	public static final int Tasks = 9;
	/**
	 * The standard Sync Issues folder.
	 */
	public static final int SyncIssues = 10;
	/**
	 * The standard Junk Email folder.
	 */
	public static final int JunkEmail = 11;
	/**
	 * The standard folder is unspecified.
	 */
	public static final int Unspecified = 12;
	
	static
	{
		register(new Enum.SimpleEnum(StandardIpmFolder.class, Integer.class) {{
			addConstant(ResourceStringDecoder.decode(new byte[]{}), Inbox);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), DeletedItems);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), Outbox);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), SentItems);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), Appointments);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), Contacts);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), Drafts);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), Journal);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), Notes);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), Tasks);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), SyncIssues);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), JunkEmail);
			addConstant(ResourceStringDecoder.decode(new byte[]{}), Unspecified);

		}});
	}

	private StandardIpmFolder() {}

}
