/*
 * Holds a code, an offset and a payload with value semantics: copies from copyTo, cloneValue,
 * clone, Clone and CloneTo share the payload reference, while equals and hashCode both use all
 * three fields.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Struct;

/// <summary>
///     Holds a code, an offset and a payload.
/// </summary>
class Slot extends Struct
{
	private short code;
	private int offset;
	private Payload payload;

	public Slot()
	{
	}

	Slot(final short code, final int offset, final Payload value)
	{
		this.code = code;
		this.offset = offset;
		this.payload = value;
	}

	final short getCode()
	{
		return this.code;
	}

	final int getOffset()
	{
		return this.offset;
	}

	final Payload getPayload()
	{
		return this.payload;
	}

	public void copyTo(Slot target)
	{
		target.code = this.code;
		target.offset = this.offset;
		target.payload = this.payload;
	}

	public Slot cloneValue()
	{
		Slot copy = new Slot();
		copyTo(copy);
		return copy;
	}

	@Override
	public Object clone()
	{
		return cloneValue();
	}

	private boolean equalsValue(Slot other)
	{
		// Payloads are compared with ObjectHelper.areEqual; code and offset by value.
		return other.code == this.code && other.offset == this.offset && ObjectHelper.areEqual(other.payload, this.payload);
	}

	@Override
	public int hashCode()
	{
		int i = 31;
		// Code 1, null payload and offset 2 give 31 × (31 × (31 + 1) + 0) + 2 = 30754.
		return 31 * (31 * (31 * 1 + this.code) + (this.payload == null ? 0 : this.payload.hashCode())) + this.offset;
	}

	@Override
	public boolean equals(Object obj)
	{
		assert obj != null;
		if (ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}

		if (ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}

		if (!(obj instanceof Slot))
		{
			return false;
		}

		return equalsValue((Slot)obj);
	}

	@Override
	public Object Clone()
	{
		return cloneValue();
	}

	@Override
	public void CloneTo(Object target)
	{
		copyTo((Slot)target);
	}
}
