package com.aspose.email;

/** 
 Specifies the type of items to search according to their type.
 */
public final class SearchItemType extends com.aspose.email.system.Enum
{
	/**
	 The contacts to be searched.
	 */
	public static final int Contacts = 0;
	/**
	 The document items to be searched
	 */
	public static final int Docs = 1;
	/**
	 The E-mails to be searched
	 */
	public static final int Email = 2;
	/**
	 The faxes and fax recipients to be searched.
	 */
	public static final int Faxes = 3;
	/**
	 The IM (instant messages) to be searched.
	 */
	public static final int Im = 4;
	/**
	 The items in journal to be searched.
	 */
	public static final int Journals = 5;
	/**
	 The meeting requests and responses to be searched.
	 */
	public static final int Meetings = 6;
	/**
	 The notes to be searched.
	 */
	public static final int Notes = 7;
	/**
	 The items from posts and posts folders to be searched.
	 */
	public static final int Posts = 8;
	/**
	 The items from RSS feeds and RSS feed folders to be searched.
	 */
	public static final int RssFeeds = 9;
	/**
	 The tasks to be searched.
	 */
	public static final int Tasks = 10;
	/**
	 The voicemail items to be searched.
	 */
	public static final int Voicemail = 11;

	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(SearchItemType.class, Integer.class)
		{
			{
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 2L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 3L);
				addConstant("", 4L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 5L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 6L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 7L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 8L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 9L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 10L);
				addConstant(ResourceStringDecoder.decode(new byte[]{}), 11L);
			}
		});
	}

	private SearchItemType()
	{
	}
}
