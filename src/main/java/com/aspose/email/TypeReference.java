package com.aspose.email;

import com.aspose.email.internal.b.EnumType;

/// A value of a template expression that names a type: its static members are looked up on the type.
class TypeReference
{
	private final EnumType type;

	TypeReference(EnumType type)
	{
		// Stored unchecked; a null type is kept as it is.
		this.type = type;
	}

	final EnumType getType()
	{
		return type;
	}
}
