/*
 * Copies elements between arrays, or raw bytes between primitive arrays. blockCopy addresses both
 * arrays as bytes and checks the byte ranges. It then copies whole elements with System.arraycopy
 * when the element types and offsets line up; otherwise it moves each byte through getByte and
 * setByte, which put the low-order byte of an element first.
 */
package com.aspose.email.internal.b;

import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;

/**
 * Array.Copy (by elements) and Buffer.BlockCopy (by bytes of primitive arrays, little-endian).
 */
public final class ArrayCopier
{
	private ArrayCopier()
	{
	}

	public static void copy(Array source, int sourceIndex, Array destination, int destinationIndex, int length)
	{
		Array.copy(source, sourceIndex, destination, destinationIndex, length);
	}

	public static void blockCopy(Array source, int sourceOffset, Array destination, int destinationOffset, int count)
	{
		Object src = Array.unboxing(source);
		Object dst = Array.unboxing(destination);
		int srcSize = elementSize(src);
		int dstSize = elementSize(dst);
		// Bounds are counted in bytes: an int[] of 3 elements holds 12 bytes, so sourceOffset 8
		// with count 4 passes and count 5 throws.
		if (sourceOffset < 0 || destinationOffset < 0 || count < 0
			|| sourceOffset + count > java.lang.reflect.Array.getLength(src) * srcSize
			|| destinationOffset + count > java.lang.reflect.Array.getLength(dst) * dstSize)
		{
			throw new ArgumentException("Offset and length were out of bounds for the array.");
		}
		// With int arrays, offsets 4 and 8 and count 8 fall on element boundaries, so this copies
		// two elements, from index 1 to index 2.
		if (src.getClass() == dst.getClass() && sourceOffset % srcSize == 0 && destinationOffset % srcSize == 0 && count % srcSize == 0)
		{
			System.arraycopy(src, sourceOffset / srcSize, dst, destinationOffset / srcSize, count / srcSize);
			return;
		}
		// Every source byte is read into the buffer before any is written, so overlapping ranges
		// in one array take their bytes from the source as it was.
		byte[] bytes = new byte[count];
		for (int i = 0; i < count; i++)
		{
			bytes[i] = getByte(src, srcSize, sourceOffset + i);
		}
		for (int i = 0; i < count; i++)
		{
			setByte(dst, dstSize, destinationOffset + i, bytes[i]);
		}
	}

	private static int elementSize(Object array)
	{
		if (array instanceof byte[] || array instanceof boolean[]) return 1;
		if (array instanceof char[] || array instanceof short[]) return 2;
		if (array instanceof int[] || array instanceof float[]) return 4;
		if (array instanceof long[] || array instanceof double[]) return 8;
		throw new ArgumentException("Object must be an array of primitives.");
	}

	private static long element(Object a, int i)
	{
		if (a instanceof byte[]) return ((byte[]) a)[i];
		if (a instanceof boolean[]) return ((boolean[]) a)[i] ? 1 : 0;
		if (a instanceof char[]) return ((char[]) a)[i];
		if (a instanceof short[]) return ((short[]) a)[i];
		if (a instanceof int[]) return ((int[]) a)[i];
		if (a instanceof float[]) return Float.floatToRawIntBits(((float[]) a)[i]);
		if (a instanceof long[]) return ((long[]) a)[i];
		return Double.doubleToRawLongBits(((double[]) a)[i]);
	}

	private static void setElement(Object a, int i, long v)
	{
		if (a instanceof byte[]) ((byte[]) a)[i] = (byte) v;
		else if (a instanceof boolean[]) ((boolean[]) a)[i] = v != 0;
		else if (a instanceof char[]) ((char[]) a)[i] = (char) v;
		else if (a instanceof short[]) ((short[]) a)[i] = (short) v;
		else if (a instanceof int[]) ((int[]) a)[i] = (int) v;
		else if (a instanceof float[]) ((float[]) a)[i] = Float.intBitsToFloat((int) v);
		else if (a instanceof long[]) ((long[]) a)[i] = v;
		else ((double[]) a)[i] = Double.longBitsToDouble(v);
	}

	private static byte getByte(Object a, int size, int offset)
	{
		// Byte offset 1 of the int 0x11223344 is element 0 shifted right by 8 and cut to a byte,
		// giving 0x33.
		return (byte) (element(a, offset / size) >>> (8 * (offset % size)));
	}

	private static void setByte(Object a, int size, int offset, byte b)
	{
		int shift = 8 * (offset % size);
		long v = element(a, offset / size);
		// Only the 8 target bits change: writing 0xAA at byte offset 1 of 0x11223344 gives
		// 0x1122AA44.
		v = (v & ~(0xFFL << shift)) | ((b & 0xFFL) << shift);
		setElement(a, offset / size, v);
	}
}
