package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

/**
 * Represents a named payload.
 */
class NamedPayload {
	/**
	 * Initializes a new instance of the NamedPayload class.
	 */
	public NamedPayload(String name, byte[] data) {
		this.name = name;
		this.data = data;
	}

	private String name;

	/**
	 * Gets the name associated with the named payload.
	 */
	public final String getName() {
		return name;
	}
	
	private byte[] data;

	/**
	 * Gets the data associated with the named payload.
	 */
	public final byte[] getData() {
		return data;
	}

	/**
	 * Sets the data associated with the named payload.
	 */
	public final void setData(byte[] value) {
		data = value;
	}

	static boolean matchesName(NamedPayload payload) {
		return StringHelper.matches(payload.getName(), HeaderNames.get(8),
				(short) 5);
	}
}
