/*
 * Holds one file entry's name, attributes, sizes, three timestamps, index, Guid and start and end
 * offsets as a copyable value. copyTo is the single copy routine that duplicate, Clone, clone and
 * CloneTo all go through. It assigns plain fields and writes the DateTime and Guid values into the
 * target's own existing instances rather than handing over references. equals and hashCode both
 * cover all eleven fields, so two entries that compare equal also hash alike.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Guid;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Struct;

class FileEntryInfo extends Struct {
	public String name;
	public int attributes;
	public long size;
	/**
	 * The DateTime and Guid fields start as fresh instances because copyTo clones into the
	 * target's existing objects; if one of the target's fields were null, copyTo would throw a
	 * NullPointerException.
	 */
	public DateTime creationTime = new DateTime();
	public DateTime lastWriteTime = new DateTime();
	public DateTime lastAccessTime = new DateTime();
	public long compressedSize;
	public int index;
	public Guid extraData = new Guid();
	public long startOffset;
	public long endOffset;

	public void copyTo(FileEntryInfo target) {
		target.name = name;
		target.attributes = attributes;
		target.size = size;
		creationTime.CloneTo(target.creationTime);
		lastWriteTime.CloneTo(target.lastWriteTime);
		lastAccessTime.CloneTo(target.lastAccessTime);
		target.compressedSize = compressedSize;
		target.index = index;
		extraData.cloneTo(target.extraData);
		target.startOffset = startOffset;
		target.endOffset = endOffset;
	}

	public FileEntryInfo duplicate() {
		FileEntryInfo copy = new FileEntryInfo();
		this.copyTo(copy);
		return copy;
	}
	private boolean equalsFields(FileEntryInfo other) {
		return ObjectHelper.areEqual(other.name, this.name)
				&& other.attributes == this.attributes
				&& other.size == this.size
				&& ObjectHelper.areEqual(other.creationTime, this.creationTime)
				&& ObjectHelper.areEqual(other.lastWriteTime, this.lastWriteTime)
				&& ObjectHelper.areEqual(other.lastAccessTime, this.lastAccessTime)
				&& other.compressedSize == this.compressedSize
				&& other.index == this.index
				&& ObjectHelper.areEqual(other.extraData, this.extraData)
				&& other.startOffset == this.startOffset
				&& other.endOffset == this.endOffset;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((lastAccessTime == null) ? 0 : lastAccessTime.hashCode());
		// Each long is folded into an int by xoring its high and low halves, e.g. a size of
		// 0x100000002 contributes 1 ^ 2 = 3.
		result = prime * result + (int) (this.size ^ this.size >>> 32);
		result = prime * result + ((extraData == null) ? 0 : extraData.hashCode());
		result = prime * result + ((lastWriteTime == null) ? 0 : lastWriteTime.hashCode());
		result = prime * result + index;
		result = prime * result + (int) (this.compressedSize ^ this.compressedSize >>> 32);
		result = prime * result + (int) (this.startOffset ^ this.startOffset >>> 32);
		result = prime * result + ((creationTime == null) ? 0 : creationTime.hashCode());
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result + (int) (this.endOffset ^ this.endOffset >>> 32);
		result = prime * result + this.attributes;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		assert obj != null;
		// With assertions disabled, a null argument gets past the assert and returns false here.
		if (ObjectHelper.referenceEquals(null, obj))
			return false;

		if (ObjectHelper.referenceEquals(this, obj))
			return true;

		if (!(obj instanceof FileEntryInfo))
			return false;
		// Reference fields are compared through ObjectHelper.areEqual, primitive fields directly.
		return equalsFields((FileEntryInfo) obj);
	}

	public FileEntryInfo() {
	}

	@Override
	public Object Clone() {
		return duplicate();
	}

	@Override
	public Object clone() {
		return duplicate();
	}

	@Override
	public void CloneTo(Object target) {
		// A target of any other type throws ClassCastException from the cast.
		copyTo((FileEntryInfo) target);
	}
}
