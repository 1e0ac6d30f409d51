package com.aspose.email.internal.b;

import com.aspose.email.internal.reflection.FieldInfo;
import com.aspose.email.internal.reflection.MethodInfo;
import com.aspose.email.internal.reflection.PropertyInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * A type, as .NET's System.Type: its class, its name and its public members by name. The binding
 * flags are .NET's: 1 ignore case, 4 instance members, 8 static members.
 */
public class EnumType
{
	private final Class<?> type;

	public EnumType(Class<?> type)
	{
		this.type = type;
	}

	public Class<?> getEnumClass()
	{
		return type;
	}

	public Class<?> getClassType()
	{
		return type;
	}

	/** The simple name of the type, as Type.Name. */
	public String getName()
	{
		return type.getSimpleName();
	}

	/** The public field of that name, or null. */
	public FieldInfo getField(String name, int bindingFlags)
	{
		// getFields lists only public fields, inherited ones included; the first match in that
		// order wins.
		for (Field f : type.getFields())
		{
			if (nameMatches(f.getName(), name, bindingFlags) && staticMatches(f.getModifiers(), bindingFlags))
			{
				return new FieldInfo(f);
			}
		}
		return null;
	}

	/** The property of that name, read by its public getter (getName or isName), or null. */
	public PropertyInfo getProperty(String name, int bindingFlags)
	{
		for (Method m : type.getMethods())
		{
			// A getter takes no arguments and returns a value. Both the get and the is prefix
			// match, and the first hit in getMethods order is returned.
			if (m.getParameterTypes().length == 0 && m.getReturnType() != void.class && staticMatches(m.getModifiers(), bindingFlags)
				&& (nameMatches(m.getName(), "get" + name, bindingFlags) || nameMatches(m.getName(), "is" + name, bindingFlags)))
			{
				return new PropertyInfo(m);
			}
		}
		return null;
	}

	/** The public method of that name whose parameters take arguments of those types (null takes any object), or null. */
	public MethodInfo getMethod(String name, int bindingFlags, Object binder, EnumType[] types, Object modifiers)
	{
		for (Method m : type.getMethods())
		{
			if (!nameMatches(m.getName(), name, bindingFlags) || !staticMatches(m.getModifiers(), bindingFlags))
			{
				continue;
			}
			Class<?>[] parameters = m.getParameterTypes();
			// A null types array matches only methods without parameters.
			if (types == null ? parameters.length != 0 : parameters.length != types.length)
			{
				continue;
			}
			boolean fits = true;
			for (int i = 0; fits && i < parameters.length; i++)
			{
				// A null argument type fits any reference parameter but no primitive one.
				// Primitive parameters are boxed, so an Integer argument type fits an int
				// parameter.
				fits = types[i] == null ? !parameters[i].isPrimitive() : boxed(parameters[i]).isAssignableFrom(types[i].type);
			}
			if (fits)
			{
				return new MethodInfo(m);
			}
		}
		return null;
	}

	private static boolean nameMatches(String actual, String wanted, int bindingFlags)
	{
		return (bindingFlags & 1) != 0 ? actual.equalsIgnoreCase(wanted) : actual.equals(wanted);
	}

	private static boolean staticMatches(int modifiers, int bindingFlags)
	{
		boolean isStatic = Modifier.isStatic(modifiers);
		// Flag 8 admits static members and flag 4 instance members; with neither set nothing
		// matches.
		return isStatic ? (bindingFlags & 8) != 0 : (bindingFlags & 4) != 0;
	}

	private static Class<?> boxed(Class<?> c)
	{
		if (!c.isPrimitive())
		{
			return c;
		}
		if (c == int.class) return Integer.class;
		if (c == long.class) return Long.class;
		if (c == boolean.class) return Boolean.class;
		if (c == double.class) return Double.class;
		if (c == float.class) return Float.class;
		if (c == short.class) return Short.class;
		if (c == byte.class) return Byte.class;
		// Parameter types are never void, so char is the only primitive left here.
		return Character.class;
	}

	@Override
	public String toString()
	{
		return type.getName();
	}
}
