/*
 * Provides ready-made encoded references to well-known folders, built from ItemReference and
 * exposed as public string constants. They can be used wherever an encoded folder reference string
 * is accepted, without building an ItemReference by hand.
 */
package com.aspose.email;

/** 
 Encoded references to well-known folders.
*/
public class GraphKnownFolders
{
	/**
	 * Each static final constant is computed once, when the class is initialized. Each one builds
	 * an ItemReference with the same kind value 3, no item id, a null third argument, version 0
	 * and a null change key, takes only its parent key from ResourceStringDecoder, and then
	 * encodes the reference to a string with ItemReference.toEncodedString.
	 */
	public static final String ContactFolders = ItemReference.toEncodedString(new ItemReference(3, null, null,
			ResourceStringDecoder.decode(new byte[]{}), 0, null));
	public static final String MailFolders = ItemReference.toEncodedString(new ItemReference(3, null, null,
			ResourceStringDecoder.decode(new byte[]{}), 0, null));
	public static final String Archive = ItemReference.toEncodedString(new ItemReference(3, null, null,
			ResourceStringDecoder.decode(new byte[]{}), 0, null));
	public static final String Clutter = ItemReference.toEncodedString(new ItemReference(3, null, null,
			ResourceStringDecoder.decode(new byte[]{}), 0, null));
	public static final String Conflicts = ItemReference.toEncodedString(new ItemReference(3, null, null,
			ResourceStringDecoder.decode(new byte[]{}), 0, null));
	public static final String ConversationHistory = ItemReference.toEncodedString(new ItemReference(3, null, null,
			ResourceStringDecoder.decode(new byte[]{}), 0, null));
	public static final String DeletedItems = ItemReference.toEncodedString(new ItemReference(3, null, null,
			ResourceStringDecoder.decode(new byte[]{}), 0, null));
	public static final String Drafts = ItemReference.toEncodedString(new ItemReference(3, null, null,
			ResourceStringDecoder.decode(new byte[]{}), 0, null));
	public static final String Inbox = ItemReference.toEncodedString(new ItemReference(3, null, null,
			ResourceStringDecoder.decode(new byte[]{}), 0, null));
	public static final String Junkemail = ItemReference.toEncodedString(new ItemReference(3, null, null,
			ResourceStringDecoder.decode(new byte[]{}), 0, null));
	public static final String LocalFailures = ItemReference.toEncodedString(new ItemReference(3, null, null,
			ResourceStringDecoder.decode(new byte[]{}), 0, null));
	public static final String MsgFolderRoot = ItemReference.toEncodedString(new ItemReference(3, null, null,
			ResourceStringDecoder.decode(new byte[]{}), 0, null));
	public static final String Outbox = ItemReference.toEncodedString(new ItemReference(3, null, null,
			ResourceStringDecoder.decode(new byte[]{}), 0, null));
	public static final String RecoverableItemsDeletions = ItemReference.toEncodedString(new ItemReference(3, null, null,
			ResourceStringDecoder.decode(new byte[]{}), 0, null));
	public static final String Scheduled = ItemReference.toEncodedString(new ItemReference(3, null, null,
			ResourceStringDecoder.decode(new byte[]{}), 0, null));
	public static final String SearchFolders = ItemReference.toEncodedString(new ItemReference(3, null, null,
			ResourceStringDecoder.decode(new byte[]{}), 0, null));
	/**
	 * Static fields are initialized in declaration order, so an exception while decoding or
	 * encoding any one constant stops class initialization and leaves every constant in this class
	 * unusable.
	 */
	public static final String SentItems = ItemReference.toEncodedString(new ItemReference(3, null, null,
			ResourceStringDecoder.decode(new byte[]{}), 0, null));
	public static final String ServerFailures = ItemReference.toEncodedString(new ItemReference(3, null, null,
			ResourceStringDecoder.decode(new byte[]{}), 0, null));
	public static final String SyncIssues = ItemReference.toEncodedString(new ItemReference(3, null, null,
			ResourceStringDecoder.decode(new byte[]{}), 0, null));
}
