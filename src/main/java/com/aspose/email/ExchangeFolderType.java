package com.aspose.email;

/** 
 Represents different MAPI folder types and classes.
*/
public final class ExchangeFolderType extends com.aspose.email.system.Enum
{
	/** 
	 Indicates the folder type is undefined.
	*/
	public static final int Undefined = 0;
	/** 
	 Represents a folder for notes.
	*/
	public static final int Note = 1;
	/** 
	 Represents a folder for RSS feeds.
	*/
	public static final int RSSFeeds = 2;
	/** 
	 Represents a folder for appointments.
	*/
	public static final int Appointment = 3;
	/** 
	 Represents a folder for contacts.
	*/
	public static final int Contact = 4;
	/** 
	 Represents a folder for quick contacts.
	*/
	public static final int QuickContacts = 5;
	/** 
	 Represents a folder for IM contact list.
	*/
	public static final int ImContactsList = 6;
	/** 
	 Represents a folder for document libraries.
	*/
	public static final int DocumentLibraries = 7;
	/** 
	 Represents a folder for journal.
	*/
	public static final int Journal = 8;
	/** 
	 Represents a folder for sticky note.
	*/
	public static final int StickyNote = 9;
	/** 
	 Represents a folder for task.
	*/
	public static final int Task = 10;
	/** 
	 Represents a folder for imap.
	*/
	public static final int Imap = 11;
	/** 
	 Represents a folder for unknown.
	*/
	public static final int Unknown = 12;
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ExchangeFolderType.class, Integer.class)
		{
			{
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 0L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 1L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 2L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 3L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 4L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 5L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 6L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 7L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 8L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 9L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 10L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 11L);
			addConstant(ResourceStringDecoder.decode(new byte[] {}), 12L);
			}
		});
	};
	private ExchangeFolderType()
	{
	}
}
