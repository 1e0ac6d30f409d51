/*
 * Tracks which units of a storage region are in use and hands out free runs from it, using a byte
 * array in which each bit, most significant first, marks one unit. findRun is the entry point.
 * Requests that are whole multiples of 512 go to allocateRun, which scans whole bytes. Other sizes
 * are searched bit by bit in units of 64 and then marked with setBits. The firstFree field
 * remembers the size of the last request that failed, so any later request at least that large is
 * refused at once without a scan.
 */
package com.aspose.email;

import com.aspose.email.internal.b.IntMath;

class AllocationBitmap
{
	private final AllocationSource source;
	private final byte[] bits;
	private final long offset;

	AllocationBitmap(byte[] bits, AllocationSource source, long offset)
	{
		this.source = source;
		this.bits = bits;
		this.offset = offset;
	}

	public final byte[] getBits()
	{
		return bits;
	}

	final AllocationSource getSource()
	{
		return source;
	}

	public final long getOffset()
	{
		return offset;
	}

	/**
	 * Bit idx lives in byte idx / 8 at position 7 - idx % 8, so idx 10 uses mask 0x20 in byte 1;
	 * an index past the array end throws ArrayIndexOutOfBoundsException.
	 */
	public final void setBits(int startSector, int count)
	{
		for (int i = 0; i < count; i++)
		{
			int idx = startSector + i;
			int mask = 1 << (7 - idx % 8);

			bits[idx / 8] = (byte)(((bits[idx / 8] & 0xFF) | mask));
		}
	}

	/**
	 * Uses the same bit mapping as setBits, but clears each bit instead of setting it.
	 */
	public final void clearBits(int startSector, int count)
	{
		for (int i = 0; i < count; i++)
		{
			int idx = startSector + i;
			int mask = 1 << (7 - idx % 8);

			bits[idx / 8] = (byte)((bits[idx / 8] & 0xFF) & ~mask);
		}

		firstFree = IntMath.max(Integer.MAX_VALUE, firstFree + count);
	}

	/**
	 * Returns the address of a newly marked run, or -1 when the request is refused or no run is
	 * found. Addresses are counted from the page reference address of the source.
	 */
	public final long findRun(int blocks)
	{
		if (blocks >= firstFree) return -1;

		long address = source.getPageReference().getAddress();

		// Whole multiples of 512 take the byte-per-sector path; for example, 1024 gives 2 sectors.
		int sectors = blocks / 512;
		if (sectors * 512 == blocks)
		{
			return allocateRun(address, sectors);
		}

		int modeBitsPerUnit = 8;

		int len = 0;
		// The bit search works in units of 64, so for example 320 blocks asks for 5 consecutive
		// free bits.
		int target = blocks / 64;

		int limit = 3968;

		int pos;
		int i;
		// Each pass skips fully used bytes, then whole free bytes, then single bits of the current
		// byte; the loop step adds i, the number of bits consumed in that byte.
		for (pos = 8; pos < limit && len != target; pos += i)
		{
			// quickly track past allocated regions
			int free;
			free = countFullBytes(pos);
			if (free != 0)
			{
				len = 0;
				pos += free * modeBitsPerUnit;
			}
			if (pos >= limit)
			{
				break;
			}

			// if there is a chunk of free units in the buffer, track past them
			final int count = target - len;
			// Free bytes are counted only while at least 8 units are still needed, and never more
			// than count / 8 bytes, so whole-byte skipping cannot overshoot target.
			free = ((count < modeBitsPerUnit) ? 0 : countZeroBytes(pos, count / modeBitsPerUnit)) * modeBitsPerUnit;

			len += free;
			pos += free;

			if (pos >= limit || len == target)
			{
				break;
			}

			// accumulate further free units, up to target or above
			int thisByte = bits[pos / modeBitsPerUnit] & 0xFF;
			i = 0;
			while (i != modeBitsPerUnit)
			{
				boolean found = false;
				while ((i < modeBitsPerUnit) && (len < target))
				{
					// try to add to len
					if ((thisByte & (1 << (7 - i))) != 0)
					{
						// didn't have a free unit
						found = true;
						break;
					}

					len++;
					i++;
				}
				if (!found)
				{
					break;
				}

				// A set bit breaks the run, so len restarts at 0 and the set bits that follow are
				// stepped over before counting resumes.
				len = 0;

				while ((i < modeBitsPerUnit) && ((thisByte & (1 << (7 - i))) != 0))
				{
					i++;
				}
			}
		}

		if (len == target)
		{
			// pos ends just past the run, so the run starts at pos - target; for example, pos 40
			// and target 5 give unit 35 at address + 35 * 64.
			int unit = pos - target;
			setBits(unit, target);
			long result = address + unit * 64;
			return result;
		}


		// No free run of this size exists; larger requests will fail as well
		firstFree = blocks;
		return -1;
	}

	private int firstFree = Integer.MAX_VALUE;

	/**
	 * Counts consecutive 0xFF bytes starting at the byte that holds bit pos, stopping at the end
	 * of the array.
	 */
	private int countFullBytes(int pos)
	{
		int offset = pos / 8;
		while (offset < bits.length && (bits[offset] & 0xFF) == 0xFF)
		{
			offset++;
		}

		return offset - pos / 8;
	}

	/**
	 * Counts consecutive zero bytes starting at the byte that holds bit pos, at most count of them
	 * and never past the end of the array.
	 */
	private int countZeroBytes(int pos, int count)
	{
		int offset = pos / 8;
		int end = IntMath.min(offset + count, bits.length);
		while (offset < end && (bits[offset] & 0xFF) == ((byte)0))
		{
			offset++;
		}

		return offset - pos / 8;
	}

	/**
	 * Treats each byte from index 1 up to index 495 as one sector and looks for required
	 * consecutive zero bytes. On a used byte, startOfRun jumps past it. A run that is found is
	 * filled with 0xFF and placed at address + start * 512; for example, start 3 gives address +
	 * 1536.
	 */
	private long allocateRun(long address, int required)
	{
		int free;
		for (int startOfRun = 1; startOfRun < 496 - required + 1; startOfRun += free, startOfRun++)
		{
			// Count free sectors; on a used one, jump past it
			for (free = 0; free < required && (bits[free + startOfRun] & 0xFF) == 0; free++)
			{
			}

			if (free == required)
			{
				for (int j = 0; j < required; j++)
				{
					bits[startOfRun + j] = (byte)0xFF;
				}

				return address + startOfRun * 0x200;
			}
		}

		firstFree = required * 0x200;
		return -1;
	}
}
