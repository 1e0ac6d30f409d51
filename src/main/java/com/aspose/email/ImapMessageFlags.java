/*
 * Models a set of IMAP message flags as one immutable long bitmask, where the six standard flags
 * sit in the low bits and each keyword takes a bit handed out at run time. Keyword bits come from
 * a single static registry, so all instances share one string-to-bit mapping. The operator-style
 * methods combine or test masks and always return new instances. split, formatFlags and toString
 * turn a mask back into flags or text by testing each standard bit and then walking the keyword
 * registry.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.core.NumberParser;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;

/**
 
 Represents message flags.
 
*/
public class ImapMessageFlags {
	/**
	 * Bit layout is read 1, answered 2, flagged 4, deleted 8, draft 16 and recent 32, so any mix
	 * ORs into one long. Empty is 0.
	 */
	static final ImapMessageFlags answered = new ImapMessageFlags(2);
	static final ImapMessageFlags deleted = new ImapMessageFlags(8);
	static final ImapMessageFlags draft = new ImapMessageFlags(16);
	static final ImapMessageFlags flagged = new ImapMessageFlags(4);
	static final ImapMessageFlags recent = new ImapMessageFlags(32);
	static final ImapMessageFlags read = new ImapMessageFlags(1);
	static final ImapMessageFlags empty = new ImapMessageFlags(0);
	/**
	 * Registry shared by the whole process that maps each keyword string to its bit. Nothing here
	 * removes entries, so a keyword keeps its bit once it is given.
	 */
	static final Dictionary<String, ImapMessageFlags> keywords = new Dictionary<String, ImapMessageFlags>();
	/**
	 * Guards registration in keyword, so two threads adding new keywords at once cannot both read
	 * the same size and take the same bit.
	 */
	static final Object lock = new Object();

	/**
	 * A repeated string returns the stored instance. A new one gets 1 << (count + 10), so the
	 * first keyword gets 1024 and the second 2048.
	 */
	public static ImapMessageFlags keyword(String flag) {
		synchronized (lock) {
			if (!keywords.containsKey(flag)) {
				// each new keyword gets the next free bit above the standard flags
				keywords.addItem(flag, new ImapMessageFlags(1L << (keywords.size() + 10)));
			}
			return keywords.get_Item(flag);
		}
	}

	/**
	 
	 Answered flag
	 
*/
	public static ImapMessageFlags getAnswered() {
		return answered;
	}

	/**
	 
	 Deleted flag
	 
*/
	public static ImapMessageFlags getDeleted() {
		return deleted;
	}

	/**
	 
	 Draft flag
	 
*/
	public static ImapMessageFlags getDraft() {
		return draft;
	}

	/**
	 
	 Flagged flag
	 
*/
	public static ImapMessageFlags getFlagged() {
		return flagged;
	}

	/**
	 
	 Recent flag
	 
*/
	public static ImapMessageFlags getRecent() {
		return recent;
	}

	/**
	 
	 Read mark flag
	 
*/
	public static ImapMessageFlags isRead() {
		return read;
	}

	/**
	 
	 Empty flags
	 
*/
	public static ImapMessageFlags getEmpty() {
		return empty;
	}

	/**
	 * Package-private, so outside code builds arbitrary masks through to_ImapMessageFlags or the
	 * OR methods.
	 */
	ImapMessageFlags(long value) {
		this.value = value;
	}

	/**
	 
	 Check flags set is empty
	 
*/
	public final boolean isEmpty() {
		// True only when no standard bit and no keyword bit is set.
		return (value == 0);
	}

	/**
	 
	 Splits flags set into individual parts
	 
	 @return An individual flags set.
*/
	public final ImapMessageFlags[] split() {
		// Results keep the order of getStandardFlags, then keyword registration order, and the
		// shared instances are returned. For example, value 1030 with one keyword registered
		// (1024) gives answered, flagged, keyword.
		List<ImapMessageFlags> list = new List<ImapMessageFlags>();

		for (ImapMessageFlags flg : getStandardFlags()) {
			if (ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(this, flg), ImapMessageFlags.to_ImapMessageFlags(0))) {
				list.addItem(flg);
			}
		}
		for (ImapMessageFlags flg : getKeywordFlags()) {
			if (ImapMessageFlags.op_Inequality(ImapMessageFlags.op_BitwiseAnd(this, flg), ImapMessageFlags.to_ImapMessageFlags(0))) {
				list.addItem(flg);
			}
		}

		return list.toArray(new ImapMessageFlags[0]);
	}

	/**
	 * Final, so each instance is immutable and the shared static constants can be handed out
	 * without copying.
	 */
	private final long value;

	@Override
	public int hashCode() {
		// The hash uses only the bits, which matches equals.
		return NumberParser.getHashCode(value);
	}

	@Override
	public boolean equals(Object obj) {
		// Equality depends on the bits, not identity, so compare with equals or op_Equality rather
		// than ==.
		return equals(TypeCast.castOrNull(obj, ImapMessageFlags.class));
	}

	/**
	 * Wraps any raw long as it is, without checking it against the standard or keyword bits.
	 */
	public static ImapMessageFlags to_ImapMessageFlags(long type) {
		return new ImapMessageFlags(type);
	}

	/**
	 * Each op_ and bitwise variant works on the raw values and allocates a new instance. The long
	 * overloads let callers mix in raw masks.
	 */
	public static ImapMessageFlags op_BitwiseOr(ImapMessageFlags a, ImapMessageFlags b) {
		return new ImapMessageFlags(a.value | b.value);
	}

	public static ImapMessageFlags op_BitwiseOr(ImapMessageFlags a, long b) {
		return new ImapMessageFlags(a.value | b);
	}

	public static ImapMessageFlags op_BitwiseOr(long a, ImapMessageFlags b) {
		return new ImapMessageFlags(a | b.value);
	}

	public static ImapMessageFlags op_BitwiseAnd(ImapMessageFlags a, ImapMessageFlags b) {
		return new ImapMessageFlags(a.value & b.value);
	}
	public static ImapMessageFlags bitwiseOr(ImapMessageFlags a, ImapMessageFlags b) { return new ImapMessageFlags(a.value | b.value); }
    public static ImapMessageFlags bitwiseOr(ImapMessageFlags a, long b) { return new ImapMessageFlags(a.value | b); }
    public static ImapMessageFlags bitwiseOr(long a, ImapMessageFlags b) { return new ImapMessageFlags(a | b.value); }
 
    public static ImapMessageFlags bitwiseAnd(ImapMessageFlags a, ImapMessageFlags b) { return new ImapMessageFlags(a.value & b.value); }

	/**
	 * A null argument gives false. Any overlap counts, so a combined argument tests "any of":
	 * value 5 with what 6 gives 5 & 6 = 4, which is true.
	 */
	public final boolean hasFlag(ImapMessageFlags what) {
		if (null == what) {
			return false;
		}
		return 0 != (this.value & what.value);
	}

	/**
	 * Null-aware: two nulls are equal, exactly one null is unequal, and otherwise the values are
	 * compared.
	 */
	public static boolean op_Inequality(ImapMessageFlags a, ImapMessageFlags b) {
		if (a == null && b == null) {
			return false;
		} else if (a == null || b == null) {
			return true;
		} else {
			return a.value != b.value;
		}
	}

	public static boolean op_Equality(ImapMessageFlags a, ImapMessageFlags b) {
		if (a == null && b == null) {
			return true;
		} else if (a == null || b == null) {
			return false;
		} else {
			return a.value == b.value;
		}
	}

	/**
	 * Checks the answered, deleted, draft, flagged and read bits in that order, then appends each
	 * matching keyword followed by a space.
	 */
	final String formatFlags() {
		TextBuilder sb = new TextBuilder();

		if ((value & 2) != 0) {
			sb.append(ResourceStringDecoder.decode(new byte[]{}));
		}
		if ((value & 8) != 0) {
			sb.append(ResourceStringDecoder.decode(new byte[]{}));
		}
		if ((value & 16) != 0) {
			sb.append(ResourceStringDecoder.decode(new byte[]{}));
		}
		if ((value & 4) != 0) {
			sb.append(ResourceStringDecoder.decode(new byte[]{}));
		}
		if ((value & 1) != 0) {
			sb.append(ResourceStringDecoder.decode(new byte[]{}));
		}
		// Walks the live registry, so keywords registered later appear in later calls.
		for (KeyValuePair<String, ImapMessageFlags> pair : keywords) {
			if ((value & pair.getValue().value) != 0) {
				sb.append(StringHelper.concat(new String[] {pair.getKey(), " "}));
			}
		}

		// drop the trailing separator
		if (sb.length() > 1) {
			sb.remove(sb.length() - 1, 1);
		}

		return sb.toString();
	}

	/**
	 * Builds a new list on each call. Its fixed order sets the order of split, and empty is not in
	 * it.
	 */
	static IGenericList<ImapMessageFlags> getStandardFlags() {
		return Array.<ImapMessageFlags>toGenericList(new ImapMessageFlags[] {ImapMessageFlags.getAnswered(), ImapMessageFlags.getDeleted(),
				ImapMessageFlags.getDraft(), ImapMessageFlags.getFlagged(),
				ImapMessageFlags.getRecent(), ImapMessageFlags.isRead()});
	}

	static IGenericList<ImapMessageFlags> getKeywordFlags() {
		// The array is sized from the current count and then filled from the registry values,
		// giving a snapshot.
		ImapMessageFlags[] flags = new ImapMessageFlags[keywords.size()];

		keywords.getValues().copyToTArray(flags, 0);

		return Array.<ImapMessageFlags>toGenericList(flags);
	}

	/**
	 
	 Returns a string that represents the current object.
	 
	 @return A string that represents the current object.
*/
	@Override
	public String toString() {
		// Also checks the recent bit (32), and puts "| " before each matching keyword.
		String result = StringHelper.Empty;
		if ((value & 2) != 0) {
			result = StringHelper.concat(result, ResourceStringDecoder.decode(new byte[]{}));
		}
		if ((value & 8) != 0) {
			result = StringHelper.concat(result, ResourceStringDecoder.decode(new byte[]{}));
		}
		if ((value & 16) != 0) {
			result = StringHelper.concat(result, ResourceStringDecoder.decode(new byte[]{}));
		}
		if ((value & 4) != 0) {
			result = StringHelper.concat(result, ResourceStringDecoder.decode(new byte[]{}));
		}
		if ((value & 32) != 0) {
			result = StringHelper.concat(result, ResourceStringDecoder.decode(new byte[]{}));
		}
		if ((value & 1) != 0) {
			result = StringHelper.concat(result, ResourceStringDecoder.decode(new byte[]{}));
		}
		for (KeyValuePair<String, ImapMessageFlags> pair : keywords) {
			if ((value & pair.getValue().value) != 0) {
				result = StringHelper.concat(result, StringHelper.concat(new String[] {"| ", pair.getKey()}));
			}
		}

		return StringHelper.trim(result, new char[] {});
	}

	/**
	 
	 Determines whether the specified Object is equal to the current Object.
	 
	 @param other The Object to compare with the current Object. 
	 @return true if the specified Object is equal to the current Object; otherwise, false.
*/
	public boolean equals(ImapMessageFlags other) {
		// A null other gives false. Otherwise only the raw values are compared.
		return other != null && (NumberParser.areEqual(this.value, other.value));
	}
}
