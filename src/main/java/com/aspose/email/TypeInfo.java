/*
 * Decodes one 8-byte field descriptor: four 16-bit words holding key index, flags, count and
 * length. The key index is looked up in typeProperties to get the field's name and id. The name is
 * then classified by its position in typeTable, a fixed list of 29 names. Positions 0 through 15
 * count as primitive, and 16 through 28 as other value types. Any other position falls to the
 * default branches. getDefaultValue gives a string per primitive position and null for the rest,
 * and hasData tests one flag bit.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.InvalidOperationException;

class TypeInfo {
	/**
	 * keyIndex, flags, count and length are the four raw words at bytes 0, 2, 4 and 6 of content.
	 */
	int keyIndex;
	int flags;
	int count;
	int length;
	String typeName;
	int mappedValue;
	int position = 0;
	// the field's name and type as the name table gives them, and the type its data opens with
	String name;
	int type;
	int subType;

	public TypeInfo(byte[] content, Dictionary<Integer, TnefPropertyInfo> typeProperties) {
		keyIndex = BitConverter.toUInt16(content, 0);
		flags = BitConverter.toUInt16(content, 2) & 0xffff;
		count = BitConverter.toUInt16(content, 4);
		length = BitConverter.toUInt16(content, 6);
		// The key is masked to 16 bits. The name is looked up with containsKey first, so a missing
		// key yields a null typeName rather than failing here.
		typeName = typeProperties.containsKey((Integer) (keyIndex & 0xffff))
				? typeProperties.get_Item((Integer) (keyIndex & 0xffff)).getText() : null;

		// The index is checked against the entry count before get_Item is called. For example,
		// with 5 entries index 5 throws InvalidOperationException and index 4 is looked up.
		if ((keyIndex & 0xffff) >= typeProperties.size()) {
			throw new InvalidOperationException();
		}

		// type and mappedValue both hold the entry's id, and name repeats typeName.
		mappedValue = typeProperties.get_Item(keyIndex & 0xffff).getId();
		name = typeName;
		type = mappedValue;
	}

	// a summary field: its data follows the field list in the record
	final boolean hasData() {
		// Tests the flag bit with value 4: flags 6 gives true, and 3 gives false.
		return (flags & 4) == 4;
	}

	final String getTagName() {
		return name;
	}

	final boolean isPrimitive() {
		switch (typeTable.indexOf(typeName)) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
		case 14:
		case 15:
			return true;
		default:
			return false;
		}
	}

	final String getDefaultValue() {
		// Each primitive position has its own default text.
		switch (typeTable.indexOf(typeName)) {
		case 0:
			return ResourceStringDecoder.decode(new byte[] {});
		case 1:
			return "";
		case 2:
			return ResourceStringDecoder.decode(new byte[] {});
		case 3:
			return ResourceStringDecoder.decode(new byte[] {});
		case 4:
			return ResourceStringDecoder.decode(new byte[] {});
		case 5:
			return ResourceStringDecoder.decode(new byte[] {});
		case 6:
			return ResourceStringDecoder.decode(new byte[] {});
		case 7:
			return ResourceStringDecoder.decode(new byte[] {});
		case 8:
			return ResourceStringDecoder.decode(new byte[] {});
		case 9:
			return ResourceStringDecoder.decode(new byte[] {});
		case 10:
			return ResourceStringDecoder.decode(new byte[] {});
		case 11:
			return ResourceStringDecoder.decode(new byte[] {});
		case 12:
			return ResourceStringDecoder.decode(new byte[] {});
		case 13:
			return ResourceStringDecoder.decode(new byte[] {});
		case 14:
			return ResourceStringDecoder.decode(new byte[] {});
		case 15:
			return ResourceStringDecoder.decode(new byte[] {});
		default:
			return null;
		}
	}

	final boolean isValueType() {
		// Primitive names count as value types too, so the switch below only adds positions 16
		// through 28.
		if (isPrimitive()) {
			return true;
		}

		switch (typeTable.indexOf(typeName)) {
		case 16:
		case 17:
		case 18:
		case 19:
		case 20:
		case 21:
		case 22:
		case 23:
		case 24:
		case 25:
		case 26:
		case 27:
		case 28:
			return true;
		default:
			return false;
		}
	}

	/**
	 * The order of these 29 names fixes the positions every switch above depends on, so reordering
	 * them changes all three classifications.
	 */
	private static final ExtensionTable typeTable = new ExtensionTable(
			ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}),
			ResourceStringDecoder.decode(new byte[] {}));
}
