package com.aspose.email;

/**
 * The parts of a markup token kept in one character buffer: the primary entries (the parts of the
 * token's name, each with a start and an end text) and the secondary entries (its attributes, each
 * with a name and a value text). A token that did not fit in the buffer comes in pieces: the flags
 * of an entry say whether the piece begins the part, is continued, or ends it. The cursors read the
 * texts of the current entries.
 */
class EntryTable
{
	/// The characters the texts of the entries refer to.
	char[] buffer = new char[0];

	/**
	 * Each array starts with one entry, so index 0 is valid before anything is filled in.
	 */
	PrimaryEntry[] primaryEntries = new PrimaryEntry[] { new PrimaryEntry() };
	int primaryIndex;
	int primaryCount;

	SecondaryEntry[] secondaryEntries = new SecondaryEntry[] { new SecondaryEntry() };
	int secondaryIndex;
	int secondaryCount;

	/// A text of the buffer: its first character and the one after its last.
	static final class Fragment
	{
		/**
		 * head is inclusive and tail is exclusive, so the length is tail - head.
		 */
		int head;
		int tail;

		boolean isEmpty()
		{
			return head == tail;
		}

		void reset()
		{
			head = 0;
			tail = 0;
		}
	}

	/// A part of the token's name.
	static final class PrimaryEntry
	{
		static final int BEGIN = 1;
		static final int CONTINUED = 2;
		static final int END = 4;

		/// The index of the part, such as a name id.
		int index;
		int flags;
		Fragment start = new Fragment();
		Fragment end = new Fragment();

		/// Whether this piece begins the part.
		boolean hasCurrent()
		{
			return (flags & BEGIN) != 0;
		}

		/// Whether the part goes on in a next piece.
		boolean hasNext()
		{
			return (flags & CONTINUED) != 0;
		}

		/// Whether this piece ends the part.
		boolean isLast()
		{
			return (flags & END) != 0;
		}
	}

	/// An attribute of the token.
	static final class SecondaryEntry
	{
		/// The attribute id.
		short code;
		/// The quote character of the value, or 0.
		byte value;
		/// Not 0 while the attribute goes on in a next piece.
		byte flag;
		Fragment first = new Fragment();
		Fragment second = new Fragment();

		/// Whether the attribute has a value.
		boolean hasValue()
		{
			// A quoted empty value such as name="" still counts as a value, because the quote
			// character is set.
			return !second.isEmpty() || value != 0;
		}
	}

	/// Reads the characters of a fragment, from where the last read stopped.
	abstract static class FragmentReader
	{
		final EntryTable source;
		/**
		 * The count of characters already handed out by this cursor; it is added to the head of
		 * the current fragment.
		 */
		private int read;

		FragmentReader(EntryTable source)
		{
			this.source = source;
		}

		abstract Fragment fragment();

		final int read(char[] target, int offset, int count)
		{
			Fragment fragment = fragment();
			// This goes negative when read already passes the fragment's length.
			int available = fragment.tail - fragment.head - read;
			// The count is clamped to 0..count, so reading past the end returns 0 instead of
			// throwing.
			int n = Math.max(0, Math.min(count, available));
			System.arraycopy(source.buffer, fragment.head + read, target, offset, n);
			read += n;
			return n;
		}
	}

	/// Reads the start text of the current primary entry.
	static final class StartCursor extends FragmentReader
	{
		StartCursor(EntryTable source)
		{
			super(source);
		}

		@Override
		Fragment fragment()
		{
			return source.primaryEntries[source.primaryIndex].start;
		}
	}

	/// Reads the end text of the current primary entry.
	static final class EndCursor extends FragmentReader
	{
		EndCursor(EntryTable source)
		{
			super(source);
		}

		@Override
		Fragment fragment()
		{
			return source.primaryEntries[source.primaryIndex].end;
		}
	}

	/// Reads the name of the current attribute.
	static final class FirstCursor extends FragmentReader
	{
		FirstCursor(EntryTable source)
		{
			super(source);
		}

		@Override
		Fragment fragment()
		{
			return source.secondaryEntries[source.secondaryIndex].first;
		}
	}

	/// Reads the value of the current attribute.
	static final class SecondCursor extends FragmentReader
	{
		SecondCursor(EntryTable source)
		{
			super(source);
		}

		@Override
		Fragment fragment()
		{
			return source.secondaryEntries[source.secondaryIndex].second;
		}
	}
}
