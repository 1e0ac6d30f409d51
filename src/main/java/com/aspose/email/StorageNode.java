/*
 * A node of a storage tree with a name, size, offset and children. Children are held in a
 * SortedList ordered by KeyComparer, length first and then name. getChild, getStreamSize and
 * getStartSector simply return findChild, getSize and getOffset.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.SortedList;

class StorageNode {
	private final String name;
	/**
	 * -1 means no offset was given; size stays 0 for nodes built from a name alone.
	 */
	private long offset = -1;
	private final SortedList<String, StorageNode> children;
	private long size;

	StorageNode(String name) {
		this.name = name;
		this.children = new SortedList<String, StorageNode>(KeyComparer.create());
	}

	StorageNode(String name, long size, long offset) {
		this(name);
		this.offset = offset;
		this.size = size;
	}

	public final String getName() {
		return this.name;
	}

	public final long getOffset() {
		return this.offset;
	}

	public final SortedList<String, StorageNode> getChildren() {
		return this.children;
	}

	public final long getSize() {
		return this.size;
	}

	// the names the storage writer uses
	final StorageNode getChild(String name) {
		return findChild(name);
	}

	final long getStreamSize() {
		return getSize();
	}

	final long getStartSector() {
		return getOffset();
	}

	final StorageNode findChild(String name) {
		// Scans every child with StringHelper.areEqual rather than a keyed lookup, and returns
		// null when none matches.
		for (KeyValuePair<String, StorageNode> child : getChildren()) {
			if (StringHelper.areEqual(child.getKey(), name)) {
				return child.getValue();
			}
		}

		return null;
	}
}
