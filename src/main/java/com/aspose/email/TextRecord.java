/*
 * Value-type record pairing a string with a Measurement. Copying shares the string and copies the
 * Measurement into the target's own instance via copyTo; duplicate, clone and Clone all build a
 * new record through copyInto. The static block registers a factory with TypeCast so the record
 * can be created from its class.
 */
package com.aspose.email;

import com.aspose.email.system.Struct;

class TextRecord extends Struct
{

	public String text;
	public Measurement extra;

	static
	{
		com.aspose.email.internal.hu.TypeCast.registerFactory(TextRecord.class, new com.aspose.email.internal.types.ObjectFactory() {
		public TextRecord newRecord() { return new TextRecord();}
		@Override
		public Object create() {
			return newRecord ();
		}});
	}
		
	public TextRecord ()
	{
		// Both constructors create extra, which copyInto relies on because it copies into the
		// target's existing Measurement.
		extra = new Measurement();		
	}
	
	public TextRecord (String newText)
	{
		text = newText;
		extra = new Measurement();
	}

	public void copyInto(TextRecord target)
	{
		target.text = text;
		extra.copyTo(target.extra);
	}

	public TextRecord duplicate()
	{
		TextRecord result = new TextRecord();
		copyInto(result);
		return result;
	}
	@Override
	public Object clone()
	{
		return duplicate();
	}
	private boolean valueEquals(TextRecord other)
	{
		return com.aspose.email.internal.core.ObjectHelper.areEqual(other.text, text) && com.aspose.email.internal.core.ObjectHelper.areEqual(other.extra, extra);
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		result = prime * result + ((text == null) ? 0 : text.hashCode());
		result = prime * result + ((extra == null) ? 0 : extra.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		// With assertions enabled, a null argument raises AssertionError before the null check
		// below can return false.
		assert obj != null;
		if (com.aspose.email.internal.core.ObjectHelper.referenceEquals(null, obj))
		{
			return false;
		}
		if (com.aspose.email.internal.core.ObjectHelper.referenceEquals(this, obj))
		{
			return true;
		}
		if (!(obj instanceof TextRecord))
		{
			return false;
		}
		return valueEquals((TextRecord) obj);
	}

	@Override
	public Object Clone()
	{
		return duplicate();
	}

	@Override
	public void CloneTo(Object target)
	{
		// The target must be a TextRecord with a non-null extra; any other type causes
		// ClassCastException.
		copyInto((TextRecord) target);
	}

}
