package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

/// <summary>
/// A named numeric value that can be looked up by its name.
/// </summary>
class ImapFlag
{
	public static final ImapFlag FLAG_256 = new ImapFlag(1 << 8, ByteStrings.decode(new byte[]{}));
	public static final ImapFlag FLAG_4 = new ImapFlag(1 << 2, ByteStrings.decode(new byte[]{}));
	public static final ImapFlag FLAG_2A = new ImapFlag(1 << 1, ByteStrings.decode(new byte[]{}));
	public static final ImapFlag FLAG_2B = new ImapFlag(1 << 1, ByteStrings.decode(new byte[]{}));
	public static final ImapFlag FLAG_16 = new ImapFlag(1 << 4, ByteStrings.decode(new byte[]{}));
	public static final ImapFlag FLAG_128 = new ImapFlag(1 << 7, ByteStrings.decode(new byte[]{}));
	public static final ImapFlag FLAG_8 = new ImapFlag(1 << 3, ByteStrings.decode(new byte[]{}));
	public static final ImapFlag FLAG_1 = new ImapFlag(1 << 0, ByteStrings.decode(new byte[]{}));
	// the LOGIN mechanism
	public static final ImapFlag LOGIN = FLAG_1;
	public static final ImapFlag FLAG_64 = new ImapFlag(1 << 6, ByteStrings.decode(new byte[]{}));
	public static final ImapFlag FLAG_32 = new ImapFlag(1 << 5, ByteStrings.decode(new byte[]{}));
	public static final ImapFlag FLAG_512 = new ImapFlag(1 << 9, ByteStrings.decode(new byte[]{}));
	public static final ImapFlag FLAG_1024 = new ImapFlag(1 << 10, ByteStrings.decode(new byte[]{}));
	public static final ImapFlag FLAG_2048 = new ImapFlag(1 << 11, ByteStrings.decode(new byte[]{}));
	public static final ImapFlag FLAG_4096 = new ImapFlag(1 << 12, ByteStrings.decode(new byte[]{}));
	public static final ImapFlag FLAG_8192 = new ImapFlag(1 << 13, ByteStrings.decode(new byte[]{}));
	public static final ImapFlag FLAG_16384 = new ImapFlag(1 << 14, ByteStrings.decode(new byte[]{}));
	public static final ImapFlag FLAG_32768 = new ImapFlag(1 << 15, ByteStrings.decode(new byte[]{}));
	public static final ImapFlag FLAG_65536 = new ImapFlag(1 << 16, ByteStrings.decode(new byte[]{}));
	public static final ImapFlag FLAG_131072 = new ImapFlag(1 << 17, ByteStrings.decode(new byte[]{}));
	public static final ImapFlag FLAG_262144 = new ImapFlag(1 << 18, ByteStrings.decode(new byte[]{}));
	public static final ImapFlag FLAG_524288 = new ImapFlag(1 << 19, ByteStrings.decode(new byte[]{}));
	public static final ImapFlag FLAG_1048576 = new ImapFlag(1 << 20, ByteStrings.decode(new byte[]{}));
	public static final ImapFlag FLAG_2097152 = new ImapFlag(1 << 21, ByteStrings.decode(new byte[]{}));
	public static final ImapFlag FLAG_4194304 = new ImapFlag(1 << 22, ByteStrings.decode(new byte[]{}));
	public static final ImapFlag FLAG_8388608 = new ImapFlag(1 << 23, ByteStrings.decode(new byte[]{}));
	public static final ImapFlag FLAG_16777216 = new ImapFlag(1 << 24, ByteStrings.decode(new byte[]{}));
	public static final ImapFlag FLAG_33554432 = new ImapFlag(1 << 25, ByteStrings.decode(new byte[]{}));
	/// <summary>
	/// All flags, in lookup order.
	/// </summary>
	protected static final List<ImapFlag> ALL_FLAGS = new List<ImapFlag>();

	static {
		ALL_FLAGS.addItem(ImapFlag.FLAG_256);
		ALL_FLAGS.addItem(ImapFlag.FLAG_32);
		ALL_FLAGS.addItem(ImapFlag.FLAG_512);
		ALL_FLAGS.addItem(ImapFlag.FLAG_64);
		ALL_FLAGS.addItem(ImapFlag.FLAG_16);
		ALL_FLAGS.addItem(ImapFlag.FLAG_1024);
		ALL_FLAGS.addItem(ImapFlag.FLAG_128);
		ALL_FLAGS.addItem(ImapFlag.FLAG_1);
		ALL_FLAGS.addItem(ImapFlag.FLAG_4);
		ALL_FLAGS.addItem(ImapFlag.FLAG_2B);
		ALL_FLAGS.addItem(ImapFlag.FLAG_2A);
		ALL_FLAGS.addItem(ImapFlag.FLAG_2048);
		ALL_FLAGS.addItem(ImapFlag.FLAG_4096);
		ALL_FLAGS.addItem(ImapFlag.FLAG_8192);
		ALL_FLAGS.addItem(ImapFlag.FLAG_32768);
		ALL_FLAGS.addItem(ImapFlag.FLAG_8);
		ALL_FLAGS.addItem(ImapFlag.FLAG_65536);
		ALL_FLAGS.addItem(ImapFlag.FLAG_131072);
		ALL_FLAGS.addItem(ImapFlag.FLAG_262144);
		ALL_FLAGS.addItem(ImapFlag.FLAG_524288);
		ALL_FLAGS.addItem(ImapFlag.FLAG_1048576);
		ALL_FLAGS.addItem(ImapFlag.FLAG_2097152);
		ALL_FLAGS.addItem(ImapFlag.FLAG_4194304);
		ALL_FLAGS.addItem(ImapFlag.FLAG_8388608);
		ALL_FLAGS.addItem(ImapFlag.FLAG_16777216);
		ALL_FLAGS.addItem(ImapFlag.FLAG_33554432);
		ALL_FLAGS.addItem(ImapFlag.FLAG_16384);
	}

	/// <summary>
	/// Gets flag value.
	/// </summary>
	/// <param name="flag">Flag. Cannot be null.</param>
	/// <returns>Flag value</returns>
	public static long getFlagValue(ImapFlag flag) {
		return flag.getValue();
	}

	/// <summary>
	/// Gets flag name.
	/// </summary>
	/// <param name="flag">Cannot be <c>null</c>.</param>
	/// <returns>Flag name</returns>
	public static String getFlagName(ImapFlag flag) {
		return flag.getName();
	}

	/**
	 * Finds a flag by name; null names compare as empty strings.
	 * @param name Flag name
	 * @return The first matching flag, or null
	 */
	public static ImapFlag findByName(String name) {
		Iterator iterator = ALL_FLAGS.iterator();
		try {
			while (iterator.hasNext()) {
				ImapFlag flag = (ImapFlag) iterator.next();
				String flagName = flag.getName();
				if (StringHelper.areEqualWithComparison((flagName != null) ? flagName : "", (name != null) ? name : "", (short) 3)) {
					return flag;
				}
			}

			return null;
		} finally {
			if (TypeCast.isOfType(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}
	}


	protected final long value;
	protected final String name;

	/// <summary>
	/// Flag value.
	/// </summary>
	public final long getValue() {
		return value;
	}

	/// <summary>
	/// Flag name.
	/// </summary>
	public final String getName() {
		return name;
	}

	protected ImapFlag(long value, String name) {
		this.value = value;
		this.name = name;
	}

	/// <summary>
	/// Returns a String that represents the current object.
	/// </summary>
	/// <returns>Flag name</returns>
	@Override
	public String toString() {
		return name;
	}

	/// <summary>
	/// Hash code of the flag name.
	/// </summary>
	/// <returns>Hash code</returns>
	@Override
	public int hashCode() {
		return getName().hashCode();
	}

	/**
	 * Determines whether the specified instance is equal to the current instance.
	 * @param obj Compared instance
	 * @return <c>true</c> if the specified instance is equal to the current instance; otherwise, <c>false</c>
	 */
	@Override
	public boolean equals(Object obj) {
		if (!TypeCast.isInstance(obj, ImapFlag.class)) {
			return false;
		}
		return StringHelper.areEqual(((ImapFlag) obj).getName(), this.getName());
	}
}
