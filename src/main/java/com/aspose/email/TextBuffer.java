/*
 * Fills a growable char array from readers, strings, chars and arrays, tracking the next write
 * slot in position. The array is created lazily at 64 chars and doubles when full, and all filling
 * goes through ensureCapacity. Every fill method takes a limit and stops once position has reached
 * it.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ArrayCopier;
import com.aspose.email.internal.b.IntMath;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

import java.util.Arrays;

class TextBuffer extends Struct {
	private char[] chars;
	public final char[] getChars() {
		return this.chars;
	}

	private int position;
	public final int getPosition() {
		return this.position;
	}

	public final void setPosition(int value) {
		this.position = value;
	}

	/**
	 * Reports 64 before the first write, which is the size the first allocation will have.
	 */
	public final int capacity() {
		return this.chars != null ? this.chars.length : 64;
	}

	public final CharArraySegment asSegment() {
		// Covers only the filled part, from 0 up to position; slice below does no bounds check of
		// its own.
		return new CharArraySegment(this.chars, 0, this.position);
	}

	public final CharArraySegment slice(int offset, int length) {
		return new CharArraySegment(this.chars, offset, length);
	}

	public final char charAt(int index) {
		return this.chars[index];
	}

	public final void setCharAt(int index, char value) {
		this.chars[index] = value;
	}

	public final void clear() {
		// Keeps the array, so later writes overwrite the old contents without reallocating.
		this.position = 0;
	}

	public final boolean readFromDecoder(ElementSource decoder, int minimumRemainingCapacity) {
		// The method loops until the limit is reached or the reader returns 0, and returns true if
		// any chars were read. The two read methods below follow the same pattern.
		boolean result = false;
		while (true) {
			int remainingCapacity = this.ensureCapacity(minimumRemainingCapacity);
			if (remainingCapacity == 0) {
				break;
			}

			int count = decoder.getReader().read(this.chars, this.position, remainingCapacity);
			if (count == 0) {
				break;
			}

			this.position += count;
			result = true;
		}

		return result;
	}

	public final boolean readFromSource(Cursor source, int minimumRemainingCapacity) {
		boolean result = false;
		while (true) {
			int remainingCapacity = this.ensureCapacity(minimumRemainingCapacity);
			if (remainingCapacity == 0) {
				break;
			}

			int count = source.getCellSpan().read(this.chars, this.position, remainingCapacity);
			if (count == 0) {
				break;
			}

			this.position += count;
			result = true;
		}

		return result;
	}

	public final boolean readFromStream(CursorView sourceStream, int minimumRemainingCapacity) {
		boolean result = false;
		while (true) {
			int remainingCapacity = this.ensureCapacity(minimumRemainingCapacity);
			if (remainingCapacity == 0) {
				break;
			}

			int count = sourceStream.getEndCursor().read(this.chars, this.position, remainingCapacity);
			if (count == 0) {
				break;
			}

			this.position += count;
			result = true;
		}

		return result;
	}

	public final int appendChar(char value, int minimumCapacity) {
		int remainingCapacity = this.ensureCapacity(minimumCapacity);
		if (remainingCapacity == 0) {
			return 0;
		}

		this.chars[this.position++] = value;
		return 1;
	}

	public final int appendString(String value, int minimumRemainingCapacity) {
		int offset = 0;
		while (true) {
			int remainingCapacity = this.ensureCapacity(minimumRemainingCapacity);
			// The limit is checked only before each chunk, so position can pass it. For example,
			// with a limit of 100 and a full 64-char array, the array grows to 128 and up to 64
			// more chars are copied.
			int count = IntMath.min(remainingCapacity, value.length() - offset);
			if (count == 0) {
				break;
			}

			StringHelper.copyTo(value, offset, this.chars, this.position, count);
			this.position += count;
			offset += count;
		}

		return offset;
	}

	public final int appendChars(char[] sourceBuffer, int sourceOffset, int sourceCount, int minimumRemainingCapacity) {
		// lastOffset tracks the read point in the source, while sourceOffset is reused as the
		// running count of copied chars that the method returns.
		int lastOffset = sourceOffset;
		sourceOffset = 0;
		while (true) {
			int remainingCapacity = this.ensureCapacity(minimumRemainingCapacity);
			int copiedCount = IntMath.min(remainingCapacity, sourceCount);
			if (copiedCount == 0) {
				break;
			}

			// offsets and lengths are given in bytes, two per char
			ArrayCopier.blockCopy(Array.boxing(sourceBuffer), lastOffset * 2, Array.boxing(this.chars), this.position * 2, copiedCount * 2);
			this.position += copiedCount;
			lastOffset += copiedCount;
			sourceCount -= copiedCount;
			sourceOffset += copiedCount;
		}

		return sourceOffset;
	}

	public final String substring(int startIndex, int length) {
		return StringHelper.newString(this.chars, startIndex, length);
	}

	private int ensureCapacity(int minimumRemainingCapacity) {
		// When the limit is already reached, the method returns 0 without allocating, which ends
		// every fill loop.
		if (this.position >= minimumRemainingCapacity) {
			return 0;
		}

		if (this.chars == null) {
			this.chars = new char[64];
		} else if (this.chars.length == this.position) {
			// Doubling happens only when the array is exactly full, and just the first position
			// chars (position * 2 bytes) are carried over.
			char[] buffer = new char[this.chars.length * 2];
			ArrayCopier.blockCopy(Array.boxing(this.chars), 0, Array.boxing(buffer), 0, this.position * 2);
			this.chars = buffer;
		}

		return this.chars.length - this.position;
	}

	public void copyTo(TextBuffer target) {
		// The array reference is shared, not copied, so a duplicate sees setCharAt writes made
		// through the original until one of them grows and reallocates.
		target.chars = this.chars;
		target.position = this.position;
	}

	public TextBuffer duplicate() {
		TextBuffer copy = new TextBuffer();
		this.copyTo(copy);
		return copy;
	}
	private boolean equalsFields(TextBuffer other) {
		return ObjectHelper.areEqual(other.chars, this.chars)
				&& other.position == this.position;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + Arrays.hashCode(this.chars);
		result = prime * result + this.position;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		assert obj != null;
		if (ObjectHelper.referenceEquals(null, obj))
			return false;

		if (ObjectHelper.referenceEquals(this, obj))
			return true;

		if (!(obj instanceof TextBuffer))
			return false;
		return equalsFields((TextBuffer) obj);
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
		copyTo((TextBuffer) target);
	}
}
