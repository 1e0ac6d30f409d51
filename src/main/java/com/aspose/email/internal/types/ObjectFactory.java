package com.aspose.email.internal.types;

/**
 * Makes a new default value of a value type (registered with TypeCast.register). A factory overrides one of the
 * four methods; each of the others hands on to the next, so any of them makes the value.
 */
public abstract class ObjectFactory
{
	public Object create()
	{
		return newInstance();
	}

	public Object newInstance()
	{
		return createInstance();
	}

	public Object createInstance()
	{
		return createObject();
	}

	public Object createObject()
	{
		// The end of the chain: a factory that overrides none of the four methods fails whichever
		// one is called.
		throw new UnsupportedOperationException("The factory makes no value.");
	}
}
