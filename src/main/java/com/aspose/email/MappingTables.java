/*
 * Reads two small key-to-value maps from a header buffer. HeaderReader pulls fixed fields:
 * forwardMap pairs four of them, each key read just before its value, and reverseMap pairs two
 * more, each key read from the field after its value. The buffer is also wrapped in a RawBuffer
 * kept as header.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.Dictionary;

class MappingTables {
	private final RawBuffer header;
	private final Dictionary<Long, Long> forwardMap;
	private final Dictionary<Long, Long> reverseMap;

	public MappingTables(byte[] buffer) {
		header = new RawBuffer(buffer);
		HeaderReader reader = new HeaderReader(buffer);
		forwardMap = new Dictionary<Long, Long>();
		forwardMap.addItem(reader.readField40(), reader.readField44());
		forwardMap.addItem(reader.readField48(), reader.readField52());
		forwardMap.addItem(reader.readField56(), reader.readField60());
		forwardMap.addItem(reader.readField64(), reader.readField68());
		reverseMap = new Dictionary<Long, Long>();
		// Here the higher field is the key: field 108 maps to field 104, and field 116 to field
		// 112.
		reverseMap.addItem(reader.readField108(), reader.readField104());
		reverseMap.addItem(reader.readField116(), reader.readField112());
	}

	public final Dictionary<Long, Long> getForwardMap() {
		return forwardMap;
	}

	public final Dictionary<Long, Long> getReverseMap() {
		return reverseMap;
	}
}
