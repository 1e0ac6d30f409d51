package com.aspose.email.internal.hu;

import com.aspose.email.internal.types.ObjectFactory;

import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The casts and type tests of the .NET language: "as" and a cast give null when the value is not of the type,
 * "is" tests. Types are their Class objects; a primitive class stands for its wrapper. Numeric conversions take the
 * .NET TypeCode of the source value (9 Int32, 10 UInt32, 11 Int64, 13 Single, 14 Double, ...).
 */
public final class TypeCast
{
	/**
	 * Registrations may come from several threads. ConcurrentHashMap rejects null keys and values
	 * with NullPointerException.
	 */
	private static final Map<Class<?>, ObjectFactory> FACTORIES = new ConcurrentHashMap<Class<?>, ObjectFactory>();

	private TypeCast()
	{
	}

	// ---- types

	public static <T> Class<T> typeOf(Class<T> type)
	{
		return type;
	}

	public static <T> Class<T> toType(Class<T> type)
	{
		return type;
	}

	public static <T> Class<T> getType(Class<T> type)
	{
		return type;
	}

	public static <T> Class<T> toClass(Class<T> type)
	{
		return type;
	}

	public static <T> Class<T> classOf(Class<T> type)
	{
		return type;
	}

	public static <T> Class<T> of(Class<T> type)
	{
		return type;
	}

	public static <T> Class<T> enumType(Class<T> type)
	{
		return type;
	}

	public static <T> Class<T> asType(Class<T> type)
	{
		return type;
	}

	@SuppressWarnings("unchecked")
	public static <T> T[] newArray(Class<T> type)
	{
		// A zero-length array: only its element type carries meaning.
		return (T[]) Array.newInstance(type, 0);
	}

	/** Registers the factory that makes the default value of a value type. */
	public static void register(Class<?> type, ObjectFactory factory)
	{
		FACTORIES.put(type, factory);
	}

	public static void registerFactory(Class<?> type, ObjectFactory factory)
	{
		register(type, factory);
	}

	private static Class<?> wrapper(Class<?> type)
	{
		// Class.isInstance is false for every primitive class, so a test against int.class must be
		// made against Integer.class.
		if (!type.isPrimitive())
		{
			return type;
		}
		if (type == int.class)
		{
			return Integer.class;
		}
		if (type == long.class)
		{
			return Long.class;
		}
		if (type == boolean.class)
		{
			return Boolean.class;
		}
		if (type == double.class)
		{
			return Double.class;
		}
		if (type == float.class)
		{
			return Float.class;
		}
		if (type == short.class)
		{
			return Short.class;
		}
		if (type == byte.class)
		{
			return Byte.class;
		}
		if (type == char.class)
		{
			return Character.class;
		}
		// After the eight primitives above, only void.class is left.
		return Void.class;
	}

	// ---- type tests

	public static boolean is(Object value, Class<?> type)
	{
		// Null is of no type, as with .NET's "is".
		return value != null && wrapper(type).isInstance(value);
	}

	public static boolean isInstance(Object value, Class<?> type)
	{
		return is(value, type);
	}

	public static boolean isInstanceOf(Object value, Class<?> type)
	{
		return is(value, type);
	}

	public static boolean isOfType(Object value, Class<?> type)
	{
		return is(value, type);
	}

	public static boolean canCast(Object value, Class<?> type)
	{
		return is(value, type);
	}

	// ---- "as": null when the value is not of the type

	@SuppressWarnings("unchecked")
	public static <T> T as(Object value, Class<T> type)
	{
		// A null value gives null.
		return is(value, type) ? (T) value : null;
	}

	public static <T> T asType(Object value, Class<T> type)
	{
		return as(value, type);
	}

	public static <T> T castAs(Object value, Class<T> type)
	{
		return as(value, type);
	}

	public static <T> T castOrNull(Object value, Class<T> type)
	{
		return as(value, type);
	}

	public static <T> T safeCast(Object value, Class<T> type)
	{
		return as(value, type);
	}

	public static <T> T tryCast(Object value, Class<T> type)
	{
		return as(value, type);
	}

	// ---- casts: null when the value is not of the type, as "as"; an array or a sequence is copied to an array type

	@SuppressWarnings("unchecked")
	public static <T> T cast(Object value, Class<T> type)
	{
		// Null passes through for any type; is() would answer false for it.
		if (value == null || wrapper(type).isInstance(value))
		{
			return (T) value;
		}
		// An array or Iterable is copied only for an array target type, e.g. a List of Integer
		// into an int[].
		if (type.isArray() && (value.getClass().isArray() || value instanceof Iterable))
		{
			return toArray(value, type);
		}
		return null;
	}

	public static <T> T castValue(Object value, Class<T> type)
	{
		return cast(value, type);
	}

	public static <T> T castTo(Object value, Class<T> type)
	{
		return cast(value, type);
	}

	public static <T> T convert(Object value, Class<T> type)
	{
		return cast(value, type);
	}

	public static <T> T castArray(Object value, Class<T> arrayType)
	{
		return cast(value, arrayType);
	}

	/** Copies the elements of an array or a sequence into a new array of the given array type. */
	@SuppressWarnings("unchecked")
	public static <T> T toArray(Object source, Class<T> arrayType)
	{
		if (source == null)
		{
			return null;
		}
		ArrayList<Object> items = new ArrayList<Object>();
		if (source.getClass().isArray())
		{
			for (int i = 0; i < Array.getLength(source); i++)
			{
				items.add(Array.get(source, i));
			}
		}
		else
		{
			for (Iterator<?> it = ((Iterable<?>) source).iterator(); it.hasNext(); )
			{
				items.add(it.next());
			}
		}
		Class<?> component = arrayType.getComponentType();
		Object result = Array.newInstance(component, items.size());
		for (int i = 0; i < items.size(); i++)
		{
			Object item = items.get(i);
			// Array.set cannot put a Long into an int slot, so numbers are first narrowed to the
			// component type. Example: Long 300 into a byte[] becomes 44.
			if (component.isPrimitive() && item instanceof Number)
			{
				item = narrow((Number) item, component);
			}
			Array.set(result, i, item);
		}
		return (T) result;
	}

	private static Object narrow(Number n, Class<?> component)
	{
		if (component == int.class)
		{
			return Integer.valueOf(n.intValue());
		}
		if (component == long.class)
		{
			return Long.valueOf(n.longValue());
		}
		if (component == short.class)
		{
			return Short.valueOf(n.shortValue());
		}
		if (component == byte.class)
		{
			return Byte.valueOf(n.byteValue());
		}
		if (component == float.class)
		{
			return Float.valueOf(n.floatValue());
		}
		// Every other primitive component is handed the double value.
		return Double.valueOf(n.doubleValue());
	}

	// ---- boxing

	public static <T> T box(T value)
	{
		return value;
	}

	public static Object fromInt(int value)
	{
		return Integer.valueOf(value);
	}

	public static Object fromLong(long value)
	{
		return Long.valueOf(value);
	}

	/** Unboxing: the value must be of the type (a primitive class stands for its wrapper). */
	@SuppressWarnings("unchecked")
	public static <T> T unbox(Object value, Class<T> type)
	{
		// Unlike as and cast, a null or a value of another type throws instead of giving null.
		if (value == null)
		{
			throw new NullPointerException("Object reference not set to an instance of an object.");
		}
		Class<?> w = wrapper(type);
		if (!w.isInstance(value))
		{
			throw new ClassCastException("Specified cast is not valid: " + value.getClass().getName() + " to " + type.getName());
		}
		return (T) value;
	}

	public static <T> T coalesce(T value, T defaultValue)
	{
		return value != null ? value : defaultValue;
	}

	public static <T> T valueOrDefault(T value, T defaultValue)
	{
		return coalesce(value, defaultValue);
	}

	public static <T> T orDefault(T value, T defaultValue)
	{
		return coalesce(value, defaultValue);
	}

	// ---- enumeration values as objects and text

	/** An enumeration of the web service schema stands for its name there (its value()); anything else for itself. */
	public static Object boxEnum(Object value)
	{
		if (value instanceof Enum)
		{
			try
			{
				// getMethod finds only a public value(); an enumeration without one falls through
				// to its constant name.
				Method m = value.getClass().getMethod("value");
				// A value() returning anything but a String is ignored in favour of the constant
				// name.
				if (m.getReturnType() == String.class)
				{
					return m.invoke(value);
				}
			}
			catch (ReflectiveOperationException ex)
			{
				// an enumeration without a schema name: its own name is used
			}
			return ((Enum<?>) value).name();
		}
		return value;
	}

	public static Object toObject(Object value)
	{
		return boxEnum(value);
	}

	public static Object convert(Object value)
	{
		return boxEnum(value);
	}

	public static String enumToString(Object value)
	{
		return toText(value);
	}

	public static String toText(Object value)
	{
		Object boxed = boxEnum(value);
		if (boxed instanceof Boolean)
		{
			// Written as .NET writes booleans; Java's toString would give "true" and "false".
			return ((Boolean) boxed).booleanValue() ? "True" : "False";
		}
		// Null gives the empty string, not "null".
		return boxed == null ? "" : boxed.toString();
	}

	public static String intToString(int value)
	{
		return Integer.toString(value);
	}

	// ---- numeric conversions (C# casts): the source's TypeCode tells how its bits are read

	private static long toLong(Object value, int sourceTypeCode)
	{
		// Characters and booleans are taken before the cast below, since neither is a Number.
		if (value instanceof Character)
		{
			return ((Character) value).charValue();
		}
		if (value instanceof Boolean)
		{
			return ((Boolean) value).booleanValue() ? 1 : 0;
		}
		// Any other value that is not a Number throws ClassCastException here.
		Number n = (Number) value;
		if (n instanceof Double || n instanceof Float)
		{
			// Floating values are truncated toward zero; NaN gives 0 and out-of-range values stop
			// at the long limits.
			return (long) n.doubleValue();
		}
		long v = n.longValue();
		// The mask reads a negative Java value as the unsigned .NET type: Byte -1 with code 6
		// gives 255, Integer -1 with code 10 gives 4294967295.
		switch (sourceTypeCode)
		{
			case 6: // Byte
				return v & 0xFFL;
			case 8: // UInt16
				return v & 0xFFFFL;
			case 10: // UInt32
				return v & 0xFFFFFFFFL;
			// Other codes keep the sign-extended value.
			default:
				return v;
		}
	}

	public static long convert(Object value, int sourceTypeCode)
	{
		return toLong(value, sourceTypeCode);
	}

	public static long shiftRight(Object value, int sourceTypeCode)
	{
		return toLong(value, sourceTypeCode);
	}

	public static int changeType(Object value, int sourceTypeCode)
	{
		// The int cast keeps the low 32 bits, so a UInt32 of 4294967295 becomes -1.
		return (int) toLong(value, sourceTypeCode);
	}

	public static int toInt(Object value, int sourceTypeCode)
	{
		return (int) toLong(value, sourceTypeCode);
	}

	public static int toInt32(Object value, int sourceTypeCode)
	{
		return (int) toLong(value, sourceTypeCode);
	}

	public static int convertToInt32(Object value, int sourceTypeCode)
	{
		return (int) toLong(value, sourceTypeCode);
	}

	public static int castToInt32(Object value, int sourceTypeCode)
	{
		return (int) toLong(value, sourceTypeCode);
	}

	public static int castToInt(Object value, int sourceTypeCode)
	{
		return (int) toLong(value, sourceTypeCode);
	}

	/** Rounds a floating value to the nearest whole number. */
	public static long roundToLong(Object value, int sourceTypeCode)
	{
		// Math.round takes halves toward positive infinity: 2.5 gives 3, -2.5 gives -2, NaN gives
		// 0.
		if (value instanceof Double || value instanceof Float)
		{
			return Math.round(((Number) value).doubleValue());
		}
		// Whole-number values are only widened, as in toLong.
		return toLong(value, sourceTypeCode);
	}
}
