/*
 * Describes one folder of an archive. The constructor derives a display name, a
 * backslash-separated path and a nesting level from the raw archive path. Each folder also keeps a
 * list of child folders and a running message count, which other code fills through
 * getSubFolderList and addMessageCount. Name lookups walk the child list. The enumerate methods
 * pass this folder and the shared archive reader to lazy enumerators, so counts should be added
 * before the range-checked enumeration is used.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public class OlmFolder {
	private static final String rootMarker = ResourceStringDecoder.decode(new byte[] {});
	private static final String folderMarker = ResourceStringDecoder.decode(new byte[] {});
	private static final String suffixMarker = ResourceStringDecoder.decode(new byte[] {});
	/**
	 * Filled by the code that builds the folder tree; getSubFolders and getSubFolder only read it.
	 */
	private final List<OlmFolder> subFolders = new List<OlmFolder>();
	/**
	 * Starts at zero and only grows through addMessageCount; hasMessages and the range check in
	 * enumerateMessages(int, int) both depend on it.
	 */
	private int messageCount = 0;
	private OlmArchiveReader reader;
	
	OlmFolder(String fullPath, OlmArchiveReader reader) {
		this.fullPath = fullPath;
		this.reader = reader;

		// 1: drop empty entries
		String[] parts = StringHelper.split(this.fullPath, new char[] {}, (short) 1);
		// The name is the last segment left after splitting.
		name = parts[parts.length - 1];
		path = this.fullPath;

		// When the name equals the folder marker, neither branch below runs, so path stays the
		// full path and level keeps its default of zero.
		if (StringHelper.contains(this.fullPath, this.rootMarker) && !this.folderMarker.equals(name))
		{
			// Level counts the segments after the marker segments: with five parts and the
			// combined root-and-folder prefix present, level becomes 2, while with only the root
			// marker the same five parts give 3.
			if (StringHelper.contains(this.fullPath, StringHelper.concat(new String[] {this.rootMarker, this.folderMarker, "/" })))
			{
				level = parts.length - 3;
				path = StringHelper.replace(this.fullPath, StringHelper.concat(new String[] {this.rootMarker, this.folderMarker, "/" }), StringHelper.EMPTY);
			}
			else
			{
				level = parts.length - 2;
				path = StringHelper.replace(this.fullPath, this.rootMarker, StringHelper.EMPTY);
			}
		}

		// This check reads the full path again, so when both markers occur it overrides the level
		// and path set above.
		if (StringHelper.contains(this.getFullPath(), this.suffixMarker) && !this.folderMarker.equals(name))
		{
			if (StringHelper.startsWith(this.fullPath, StringHelper.concat(new String[] {this.folderMarker, "/" })))
			{
				level = parts.length - 2;
				path = StringHelper.replace(this.fullPath, StringHelper.concat(new String[] {this.folderMarker, "/" }), StringHelper.EMPTY);
			}
			else
			{
				// Here path keeps the value it had before this block; only the level changes.
				level = parts.length - 1;
			}
		}

		// Public paths use backslashes, while getFullPath still returns the original slash form.
		path = StringHelper.replace(path, "/", "\\");
	}
	
	public final String getName() {
		return name;
	}
	private final String name;
	
	public final java.util.List<OlmFolder> getSubFolders() {
		return List.toJava(getSubFolderList());
	}

	List<OlmFolder> getSubFolderList() {
		return subFolders;
	}

	public final boolean hasMessages() {
		return messageCount > 0;
	}
	
	public final int getMessageCount() {
		return messageCount;
	}
	
	public final String getPath() {
		return path;
	}
	private String path;
	
	final String getFullPath() {
		return fullPath;
	}
	private final String fullPath;
	
	final int getLevel() {
		return level;
	}
	private int level;
	
	/**
	 * Adds rather than sets, so calling it twice for the same messages doubles the count.
	 */
	final void addMessageCount(int count) {
		messageCount += count;
	}
	
	/**
	 * Searches only direct children and returns the first name match, or null when none matches.
	 */
	public final OlmFolder getSubFolder(String subfolderName, boolean ignoreCase) {
		for (OlmFolder folder : getSubFolderList()) {
			// 5: ordinal, ignoring case; 4: ordinal
			if (StringHelper.areEqual(folder.getName(), subfolderName, ignoreCase ? (short) 5 : (short) 4)) {
				return folder;
			}
		}
		return null;
	}
	
	public final IGenericEnumerable<MapiMessage> enumerateMapiMessages() {
		return new OlmMessageEnumerator(reader, this);
	}
	
	public final IGenericEnumerable<OlmMessageInfo> enumerateMessages() {
		return new OlmMessageInfoEnumerator(reader, this);
	}
	
	public final IGenericEnumerable<OlmMessageInfo> enumerateMessages(int startIndex, int count) {
		if (startIndex < 0) {
			throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[] {}),
					ResourceStringDecoder.decode(new byte[] {}));
		}

		// Any start at or beyond the count throws, so a folder with zero messages rejects every
		// start; with ten messages, 9 is accepted and 10 is not. The count argument is not checked
		// here.
		if (messageCount <= startIndex) {
			throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[] {}),
					ResourceStringDecoder.decode(new byte[] {}));
		}

		return new OlmMessageInfoEnumerator(reader, this, startIndex, count);
	}
	
	public final IGenericEnumerable<OlmMessageInfo> enumerateMessages(MailQuery query) {
		return new OlmMessageInfoEnumerator(reader, this, query);
	}
	

	@Override
	public String toString() {
		return getName();
	}

	
}
