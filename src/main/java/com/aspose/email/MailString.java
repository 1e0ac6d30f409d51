package com.aspose.email;

import com.aspose.email.internal.b.IntMath;
import com.aspose.email.system.Array;

class MailString
{
	private MailSegment first = new MailSegment();
	private SegmentNode[] pages;

	MailString(byte[] array, int segmentOffset, int segmentLength)
	{
		first = new MailSegment(array, segmentOffset, segmentLength);
		pages = null;
	}

	MailString()
	{
	}

	final int count()
	{
		// Once pages exist, pages[0] holds the segment count.
		if (pages != null)
		{
			SegmentNode node = pages[0];
			return node.getOffset();
		}
		if (first.array() == null)
		{
			return 0;
		}
		else
		{
			return 1;
		}
	}

	final MailSegment elementAt(int index)
	{
		if (index == 0)
		{
			return MailSegment.duplicate(first);
		}
		else if (index < 4096)
		{
			SegmentNode page = pages[index];
			return page.toSegment();
		}
		else
		{
			SegmentNode page = pages[4096 + index / 4096 - 1];

			MailSegment[] segments = page.getSegments();
			MailSegment result = MailSegment
					.duplicate(segments[index % 4096]);
			return result;
		}
	}

	final void append(MailSegment segment)
	{
		if (segment.length() == 0)
		{
			return;
		}

		int currentCount = count();
		if (currentCount == 0)
		{
			// Store a copy so the original segment is not referenced.
			this.first = MailSegment.duplicate(segment);
			if (pages != null)
			{
				SegmentNode descriptor0 = pages[0];
				descriptor0.setOffset(descriptor0
						.getOffset() + 1);
				descriptor0.setLength(descriptor0.getLength() + segment.length());
			}
		}
		else if (currentCount < 4096)
		{
			if (pages == null)
			{
				pages = new SegmentNode[8];
				for (int i = 0; i < pages.length; ++i)
				{
					pages[i] = new SegmentNode();
				}

				// pages[0] keeps the segment count and the total length.
				pages[0].setOffset(1);
				pages[0].setLength(this.first.length());
			}
			else if (currentCount == pages.length)
			{
				// Pages is full: double the array, capped at 4128 entries.
				int newLength = currentCount * 2;
				if (newLength >= 4096)
				{
					newLength = 4128;
				}

				SegmentNode[] oldPages = pages;
				pages = new SegmentNode[newLength];
				Array.copy(Array.boxing(oldPages), 0, Array.boxing(pages), 0, oldPages.length);
				for (int i = oldPages.length; i < newLength; ++i)
				{
					pages[i] = new SegmentNode();
				}
			}

			pages[currentCount].setSegment(segment);
			// pages[0] keeps the segment count and the total length.
			pages[0].setOffset(pages[0].getOffset() + 1);
			pages[0].setLength(pages[0].getLength() + segment.length());
		}
		else
		{
			int iSegmentPage = 4096 + currentCount / 4096 - 1;
			int iSegment = currentCount % 4096;
			SegmentNode page = pages[iSegmentPage];
			if (page.getSegments() == null)
			{
				MailSegment[] segments = new MailSegment[4096];
				for (int i = 0; i < 1000; ++i)
				{
					segments[i] = new MailSegment();
				}

				page.setSegments(segments);
			}

			page.getSegments()[iSegment] = MailSegment
					.duplicate(segment);

			// pages[0] keeps the segment count and the total length.
			pages[0].setOffset(pages[0].getOffset() + 1);
			pages[0].setLength(pages[0].getLength() + segment.length());
		}
	}

	/**
	 * Appends a segment to the string. If the last segment in the chain is
	 * contiguous with the given segment, they are merged.
	 * 
	 * @param segment The segment to append.
	 */
	final void appendMerged(MailSegment segment)
	{
		int currentCount = count();
		if (currentCount == 0)
		{
			append(segment);
			return;
		}

		// Index of the last segment.
		--currentCount;
		{
			if (currentCount == 0)
			{
				if (first.tryAppend(segment))
				{
					if (pages != null)
					{
						SegmentNode descriptor0 = pages[0];
						descriptor0.setLength(descriptor0.getLength() + segment.length());
					}

					return;
				}
			}
			else if (currentCount < 4096)
			{
				SegmentNode page = pages[currentCount];
				if (page.tryAppend(segment))
				{
					SegmentNode cont0 = pages[0];
					cont0.setLength(cont0.getLength() +
						segment.length());
					return;
				}
			}
			else
			{
				int iSegmentPage = 4096 + currentCount / 4096 - 1;
				int iSegment = currentCount % 4096;
				SegmentNode page = pages[iSegmentPage];
				MailSegment[] segments = page.getSegments();
				MailSegment last = segments[iSegment];
				if (last.tryAppend(segment))
				{
					SegmentNode cont0 = pages[0];
					cont0.setLength(cont0.getLength() +
						segment.length());
					return;
				}
			}
		}

		append(segment);
	}

	// Returns a new MailString; the pages are cloned only when deep is true.
	final MailString copy(boolean deep)
	{
		MailString result = new MailString();
		result.first = MailSegment
				.duplicate(first);

		if (!deep)
		{
			result.pages = pages;
			return result;
		}

		if (pages == null || pages[0].getOffset() <= 1)
		{
			return result;
		}

		result.pages = new SegmentNode[pages.length];
		int sizePageCount = IntMath.min(count(), 4096);
		for (int iPage = 0; iPage < sizePageCount; ++iPage)
		{
			result.pages[iPage] = SegmentNode
					.copyOf(pages[iPage]);
		}

		for (int iPage = sizePageCount; iPage < result.pages.length; ++iPage)
		{
			result.pages[iPage] = new SegmentNode();
		}

		if (count() <= 4096)
		{
			return result;
		}

		for (int iPage = 4096, iCount = 4096; iCount < count(); ++iPage, iCount += 4096)
		{
			result.pages[iPage].setSegments(new MailSegment[4096]);
			int onePagePad = IntMath.min(count() - iCount, 4096);
			for (int i = 0; i < onePagePad; ++i)
			{
				result.pages[iPage].getSegments()[i] = MailSegment.duplicate(pages[iPage].getSegments()[i]);
			}

			for (int i = onePagePad; i < 1000; ++i)
			{
				result.pages[iPage].getSegments()[i] = new MailSegment();
			}
		}

		return result;
	}

	static class SegmentNode
	{
		private Object data;
		private int offset;
		private int length;

		/**
		 * Gets the offset of the segment.
		 * 
		 * @return The offset of the segment.
		 */

		final int getOffset()
		{
			return offset;
		}

		/**
		 * Sets the offset of the segment.
		 * 
		 * @param value The offset of the segment.
		 */

		final void setOffset(int value)
		{
			offset = value;
		}

		/**
		 * Gets the length that this segment accounts for in the data.
		 * 
		 * @return The length that this segment accounts for in the data.
		 */

		final int getLength()
		{
			return length;
		}

		/**
		 * Sets the length that this segment accounts for in the data.
		 * 
		 * @param value The length that this segment accounts for in the data.
		 */

		final void setLength(int value)
		{
			length = value;
		}

		/**
		 * Converts from SegmentNode to MailSegment by constructing a
		 * new MailSegment with the same values as the current SegmentNode instance.
		 * 
		 * @return The equivalent MailSegment instance.
		 */

		final MailSegment toSegment()
		{
			MailSegment segment = new MailSegment((byte[]) data, offset, (long) length);
			return segment;
		}

		/**
		 * Converts a MailSegment to a SegmentNode. The current segment will be
		 * the equivalent of this segment once this method returns.
		 * 
		 * @param segment The segment to convert to segment node.
		 */
		final void setSegment(MailSegment segment)
		{
			data = segment.array();
			offset = segment.offset();
			length = (int) (segment.packedValue() & 0xFFFFFFFF);
		}

		/**
		 * Gets the array of MailSegment objects stored in this segment node. 
		 * @return The array of MailSegment objects stored in this segment 
		 * node.
		 */
		final MailSegment[] getSegments()
		{
			return (MailSegment[]) data;
		}

		/**
		 * Sets the array of MailSegment objects stored in this segment node. 
		 * @param arr The array of MailSegment objects stored in this 
		 * segment node.
		 */

		final void setSegments(MailSegment[] arr)
		{
			data = arr;
			offset = 0;
			length = 0;
		}

		final boolean tryAppend(MailSegment next)
		{
			MailSegment segment = toSegment();
			if (!segment.tryAppend(next))
			{
				return false;
			}

			setSegment(segment);
			return true;
		}

		/**
		 * Return a new copy of this SegmentNode.
		 * 
		 * @param source The segment node to copy into the new segment node.
		 * @return The copy of the segmentNode.
		 */

		static SegmentNode copyOf(SegmentNode source)
		{
			SegmentNode result = new SegmentNode();
			result.data = source.data;
			result.offset = source.offset;
			result.length = source.length;
			return result;
		}
	}

	private static final MailString EMPTY = new MailString();
}
