/*
 * Pairs an int key with a Measurement the pair owns. The constructor, setValue and assign copy the
 * source's word into the held instance rather than keeping the caller's object, so later changes
 * to the source do not reach the pair. A key of 0 marks the pair as empty. Equality and hashing
 * combine the key with the Measurement, and the clone methods yield independent copies through
 * copyTo.
 */
package com.aspose.email;

import com.aspose.email.internal.common.IntFormatter;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.types.ObjectFactory;
import com.aspose.email.internal.hu.TypeCast;

class ValuePair extends com.aspose.email.system.Struct
{
	private int type;

	private Measurement value = new Measurement();

	static ValuePair DEFAULT;

	public ValuePair()
	{
	}

	ValuePair(int type, Measurement source)
	{
		this.type = type;
		source.copyTo(value);
	}

	final boolean isEmpty()
	{
		return type == 0;
	}

	final int getType()
	{
		return type;
	}

	/**
	 * Returns the held instance itself, so changes made through it alter this pair.
	 */
	final Measurement getValue()
	{
		return value;
	}

	final int key()
	{
		return getType();
	}

	final Measurement value()
	{
		return getValue();
	}

	final ValuePair copy()
	{
		return duplicate();
	}

	final void setValue(Measurement source)
	{
		source.copyTo(value);
	}

	final void assign(int pairType, Measurement source)
	{
		type = pairType;
		source.copyTo(value);
	}

	public String toString()
	{
		return StringHelper.concat(new String[] { IntFormatter.format(type),
				ResourceStringDecoder.decode(new byte[] {}), value.toString() });
	}

	/**
	 * Writes into the target's existing Measurement instead of sharing this one.
	 */
	public void copyTo(ValuePair target)
	{
		target.type = this.type;
		this.value.copyTo(target.value);
	}

	public ValuePair duplicate()
	{
		ValuePair clone = new ValuePair();
		copyTo(clone);
		return clone;
	}

	@Override
	public Object clone()
	{
		return duplicate();
	}

	private boolean equalsContent(ValuePair other)
	{
		return other.type == this.type && ObjectHelper.areEqual(other.value, this.value);
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + (this.type);
		result = prime * result + ((this.value == null) ? 0 : this.value.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		assert obj != null;
		if (ObjectHelper.referenceEquals(null, obj))
			return false;
		if (ObjectHelper.referenceEquals(this, obj))
			return true;
		Object tempVar = obj instanceof ValuePair ? obj : null;
		ValuePair otherTyped = (ValuePair) ((tempVar instanceof ValuePair) ? tempVar : null);
		if (otherTyped == null)
			return false;
		return equalsContent(otherTyped);
	}

	public Object Clone()
	{
		return duplicate();
	}

	public void CloneTo(Object target)
	{
		copyTo((ValuePair) target);
	}

	/**
	 * DEFAULT ends as an empty pair with key 0 and a zero Measurement; a factory for empty pairs
	 * is then registered with TypeCast.
	 */
	static
	{
		DEFAULT = new ValuePair();
		DEFAULT = new ValuePair();
		TypeCast.register(ValuePair.class, new ObjectFactory()
		{
			public ValuePair createInstance()
			{
				return new ValuePair();
			}

			@Override
			public Object create()
			{
				return createInstance();
			}
		});
	}
}
