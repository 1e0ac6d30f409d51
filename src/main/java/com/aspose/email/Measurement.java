/*
 * Holds a typed scalar in a single packed word. Constructors and packers pick a tag and convert
 * the input to an integer field. Getters read that field back, sign-extending it and dividing by a
 * factor fixed per accessor. Many accessors are plain aliases of getValue or of a tag test.
 * Instances compare and hash by the word alone, and copyTo, duplicate and both clone methods copy
 * it. A factory is registered with TypeCast when the class loads.
 */
package com.aspose.email;

import com.aspose.email.internal.core.BooleanFormatter;
import com.aspose.email.internal.core.FloatFormatter;
import com.aspose.email.internal.b.IntMath;
import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.types.ObjectFactory;
import com.aspose.email.internal.hu.TypeCast;

// Packs a type tag in the upper 5 bits and a 27-bit value in the lower bits.
class Measurement extends com.aspose.email.system.Struct
{
	/**
	 * Only the low 32 bits carry meaning; the accessors mask with 0xFFFFFFFFL before reading tag
	 * or value.
	 */
	private long bits;

	/**
	 * All bits are zero, so its tag is 0 and isNone reports true.
	 */
	static final Measurement ZERO = new Measurement();

	/**
	 * Tag 2 with value 1. FALSE_VALUE stores 0, and boolValue tests the field for nonzero.
	 */
	static final Measurement TRUE_VALUE = new Measurement(true);

	static final Measurement FALSE_VALUE = new Measurement(false);

	public Measurement()
	{
	}

	Measurement(boolean value)
	{
		bits = packBool(value);
	}

	Measurement(byte type, int value)
	{
		bits = packTypeValue(type, value);
	}

	Measurement(short scale, int value)
	{
		bits = packScaledInt(scale, value);
	}

	/**
	 * The triple's copy is packed under tag 6, keeping only its low 27 bits.
	 */
	Measurement(PackedTriple triple)
	{
		bits = packTriple(triple.copy());
	}

	/**
	 * Tag 5 with the int truncated to 27 bits; getValue sign-extends it back, so inputs from
	 * -67108864 to 67108863 round-trip.
	 */
	static Measurement fromInt(int intValue)
	{
		Measurement m = new Measurement();
		long bits = 0;
		bits |= typeBits((byte) 5) & 0xFFFFFFFFL;
		bits |= (long) intValue & 0x07FFFFFF & 0xFFFFFFFFL;
		m.bits = bits;
		return m;
	}

	final void setScaled(short scale, float val)
	{
		bits = packScaled(scale, val);
	}

	private static long packBool(boolean value)
	{
		long bits = 0;
		bits |= typeBits((byte) 2) & 0xFFFFFFFFL;
		bits |= value ? (long) 1 : (long) 0;
		return bits;
	}

	/**
	 * The type is shifted as an int, so a tag of 16 or more makes that int negative, and widening
	 * fills the upper 32 bits of the long.
	 */
	private static long packTypeValue(byte type, int value)
	{
		long bits = 0;
		bits |= type << 27;
		bits |= value & 0x07FFFFFF;
		return bits;
	}

	/**
	 * The scale chooses both the tag and the multiplier; the cast truncates the scaled float
	 * toward zero, and the mask keeps 27 bits. Scales 0 to 6 all share tag 10, with multipliers 1,
	 * 8, 160, 1920, 11520, 4535.433 and 453.5433. So scale 2 with 1.5 stores 240, which
	 * getInchesFloat turns back into 1.5. A scale outside 0 to 12 leaves all bits zero, which
	 * reads as tag 0.
	 */
	private static long packScaled(short scale, float value)
	{
		long bits = 0;

		if (scale == 0)
		{
			bits |= typeBits((byte) 10) & 0xFFFFFFFFL;
			bits |= (long) value & 0x07FFFFFF;
			return bits;
		}

		switch (scale)
		{
		case 1:
			bits |= typeBits((byte) 10) & 0xFFFFFFFFL;
			bits |= (long) (value * 8) & 0x07FFFFFF;
			break;
		case 2:
			bits |= typeBits((byte) 10) & 0xFFFFFFFFL;
			bits |= (long) (value * 160) & 0x07FFFFFF;
			break;
		case 3:
			bits |= typeBits((byte) 10) & 0xFFFFFFFFL;
			bits |= (long) (value * 1920) & 0x07FFFFFF;
			break;
		case 4:
			bits |= typeBits((byte) 10) & 0xFFFFFFFFL;
			bits |= (long) (value * 11520) & 0x07FFFFFF;
			break;
		case 5:
			bits |= typeBits((byte) 10) & 0xFFFFFFFFL;
			bits |= (long) (value * 4535.433f) & 0x07FFFFFF;
			break;
		case 6:
			bits |= typeBits((byte) 10) & 0xFFFFFFFFL;
			bits |= (long) (value * 453.5433f) & 0x07FFFFFF;
			break;
		case 7:
			bits |= typeBits((byte) 15) & 0xFFFFFFFFL;
			bits |= (long) value & 0x07FFFFFF;
			break;
		case 8:
			bits |= typeBits((byte) 12) & 0xFFFFFFFFL;
			bits |= (long) (value * 96) & 0x07FFFFFF;
			break;
		case 9:
			bits |= typeBits((byte) 13) & 0xFFFFFFFFL;
			bits |= (long) (value * 160) & 0x07FFFFFF;
			break;
		case 10:
			bits |= typeBits((byte) 14) & 0xFFFFFFFFL;
			bits |= (long) (value * 160) & 0x07FFFFFF;
			break;
		case 11:
			bits |= typeBits((byte) 16) & 0xFFFFFFFFL;
			bits |= (int) value & 0x07FFFFFF;
			break;
		case 12:
			bits |= typeBits((byte) 9) & 0xFFFFFFFFL;
			bits |= (long) value & 0x07FFFFFF;
			break;
		}
		return bits;
	}

	/**
	 * Uses the same tags and multipliers as packScaled, except that scales 5 and 6 multiply by
	 * 4535 and 453. Products are computed in int, so scale 5 with 10 stores 45350, where
	 * packScaled would store 45354.
	 */
	private static long packScaledInt(short scale, int value)
	{
		long bits = 0;
		switch (scale)
		{
		case 0:
			bits |= typeBits((byte) 10) & 0xFFFFFFFFL;
			bits |= (long) value & 0x07FFFFFF;
			break;
		case 1:
			bits |= typeBits((byte) 10) & 0xFFFFFFFFL;
			bits |= (long) (value * 8) & 0x07FFFFFF;
			break;
		case 2:
			bits |= typeBits((byte) 10) & 0xFFFFFFFFL;
			bits |= (long) (value * 160) & 0x07FFFFFF;
			break;
		case 3:
			bits |= typeBits((byte) 10) & 0xFFFFFFFFL;
			bits |= (long) (value * 1920) & 0x07FFFFFF;
			break;
		case 4:
			bits |= typeBits((byte) 10) & 0xFFFFFFFFL;
			bits |= (long) (value * 11520) & 0x07FFFFFF;
			break;
		case 5:
			bits |= typeBits((byte) 10) & 0xFFFFFFFFL;
			bits |= (long) (value * 4535) & 0x07FFFFFF;
			break;
		case 6:
			bits |= typeBits((byte) 10) & 0xFFFFFFFFL;
			bits |= (long) (value * 453) & 0x07FFFFFF;
			break;
		case 7:
			bits |= typeBits((byte) 15) & 0xFFFFFFFFL;
			bits |= (long) value & 0x07FFFFFF;
			break;
		case 8:
			bits |= typeBits((byte) 12) & 0xFFFFFFFFL;
			bits |= (long) (value * 96) & 0x07FFFFFF;
			break;
		case 9:
			bits |= typeBits((byte) 13) & 0xFFFFFFFFL;
			bits |= (long) (value * 160) & 0x07FFFFFF;
			break;
		case 10:
			bits |= typeBits((byte) 14) & 0xFFFFFFFFL;
			bits |= (long) (value * 160) & 0x07FFFFFF;
			break;
		case 11:
			bits |= typeBits((byte) 16) & 0xFFFFFFFFL;
			bits |= (long) value & 0x07FFFFFF;
			break;
		case 12:
			bits |= typeBits((byte) 9) & 0xFFFFFFFFL;
			bits |= (long) value & 0x07FFFFFF;
			break;
		}
		return bits;
	}

	private static long packTriple(PackedTriple triple)
	{
		long bits = 0;
		bits |= typeBits((byte) 6) & 0xFFFFFFFFL;
		bits |= (triple.getBits() & 0xFFFFFFFFL) & 0x07FFFFFF;
		return bits;
	}

	/**
	 * Leaves the tag in place, so it can be compared with typeBits results without shifting.
	 */
	final long getTypeBits()
	{
		return bits & 0xFFFFFFFFL & 0xF8000000L;
	}

	/**
	 * Returns the shifted tag widened from int; the packers mask it with 0xFFFFFFFFL before use.
	 */
	static long typeBits(byte type)
	{
		return type << 27;
	}

	final byte getType()
	{
		return (byte) ((bits & 0xFFFFFFFFL & ~0x07FFFFFFL) >>> 27);
	}

	/**
	 * Shifting left 5 moves bit 26 into the int sign bit, and the arithmetic shift back copies it
	 * down. A raw field of 0x07FFFFFF therefore gives -1, while getRawValue returns the same field
	 * unsigned.
	 */
	final int getValue()
	{
		long v = bits & 0xFFFFFFFFL & 0x07FFFFFFL;
		v <<= 5;
		v &= 0xFFFFFFFFL;
		return (int) v >> 5;
	}

	final long getRawValue()
	{
		return bits & 0xFFFFFFFFL & 0x07FFFFFFL;
	}

	final boolean isNone()
	{
		return getTypeBits() == typeBits((byte) 0);
	}

	// the names the style writer gives the accessors here
	final boolean isEmpty()
	{
		return isNone();
	}

	final int intValue()
	{
		return getValue();
	}

	final int enumValue()
	{
		return getValue();
	}

	final boolean boolValue()
	{
		return isNonZero();
	}

	final boolean isBoolean()
	{
		return getTypeBits() == typeBits((byte) 2);
	}

	final boolean isInteger()
	{
		return getTypeBits() == typeBits((byte) 3);
	}

	final boolean isNumeric()
	{
		return isInteger() || isReal();
	}

	final boolean isReal()
	{
		return getTypeBits() == typeBits((byte) 4);
	}

	final boolean isLength()
	{
		return getTypeBits() == typeBits((byte) 6);
	}

	final boolean isPercent()
	{
		return getTypeBits() == typeBits((byte) 9);
	}

	final boolean isInchesGroup()
	{
		return getTypeBits() == typeBits((byte) 10);
	}

	final boolean isPoints()
	{
		return getTypeBits() == typeBits((byte) 12);
	}

	final boolean isTerm()
	{
		return getTypeBits() == typeBits((byte) 15);
	}

	final boolean isSpecial()
	{
		return getTypeBits() == typeBits((byte) 16);
	}

	/**
	 * True for tags 10, 11 and 12.
	 */
	final boolean isSizeLike()
	{
		return getTypeBits() == typeBits((byte) 10) || getTypeBits() == typeBits((byte) 11)
				|| getTypeBits() == typeBits((byte) 12);
	}

	final int getCountValue()
	{
		return getValue();
	}

	final int getIndexValue()
	{
		return getValue();
	}

	/**
	 * Tests the unsigned 27-bit field, so any nonzero pattern, negative values included, counts as
	 * true.
	 */
	final boolean isNonZero()
	{
		return (int) (getRawValue() & 0xFFFFFFFFL) != 0;
	}

	final int getRawInt()
	{
		return (int) (getRawValue() & 0xFFFFFFFFL);
	}

	final PackedTriple toTriple()
	{
		return new PackedTriple(getRawValue());
	}

	/**
	 * Divides by 10000; getPercentFloat uses the same factor.
	 */
	final float getFloatValue()
	{
		return (float) getValue() / 10000f;
	}

	final int getWidthInt()
	{
		return getValue();
	}

	final float getPercentFloat()
	{
		return (float) getValue() / 10000f;
	}

	final int getLineCount()
	{
		return getValue();
	}

	final int getLeadingInt()
	{
		return getValue();
	}

	final int getSpacingInt()
	{
		return getValue();
	}

	final int getIndentInt()
	{
		return getValue();
	}

	final int getTabInt()
	{
		return getValue();
	}

	/**
	 * Integer division truncates toward zero, so 15 gives 1 and -9 gives -1.
	 */
	final int getEighthsValue()
	{
		return getValue() / 8;
	}

	/**
	 * Divides by 160, the multiplier packScaled uses for scales 2, 9 and 10; getLineFloat and
	 * getCharFloat do the same.
	 */
	final float getInchesFloat()
	{
		return (float) getValue() / 160f;
	}

	final int getInchesInt()
	{
		return getValue() / 160;
	}

	/**
	 * Divides by 11520, the scale 4 multiplier; getPointsFloat divides by 453.5433, the scale 6
	 * multiplier.
	 */
	final float getCentimetersFloat()
	{
		return (float) getValue() / 11520f;
	}

	final float getPointsFloat()
	{
		return (float) getValue() / 453.5433f;
	}

	final int getTwipsInt()
	{
		return getValue();
	}

	/**
	 * Computes getValue/8 × 0.0006944444444444445 × 96 in double, which equals getValue/120: a
	 * value of 1200 yields 10.
	 */
	final float getPointsFromEighths()
	{
		return (float) ((float) getValue() / 8f * 0.0006944444444444445 * 96.0);
	}

	/**
	 * Same arithmetic as getPointsFromEighths, truncated toward zero by the int cast.
	 */
	final int getPointsIntFromEighths()
	{
		return (int) ((float) getValue() / 8f * 0.0006944444444444445 * 96.0);
	}

	final float getLineFloat()
	{
		return (float) getValue() / 160f;
	}

	final float getCharFloat()
	{
		return (float) getValue() / 160f;
	}

	final int getRawIntValue()
	{
		return getValue();
	}

	static final int[] sizeTableA = { 151, 200, 240, 271, 360, 480, 720 };

	static final int[] sizeTableB = { 160, 220, 260, 320, 420, 620 };

	// the names the format writers give the kinds and values: 3 a string, 4 a list of names,
	// 5 a number, 6 a color, 10 an absolute length (eighths of a twip), 12 pixels, 15 a keyword
	final int unit()
	{
		return getType();
	}

	final boolean isString()
	{
		return isInteger();
	}

	final boolean isStyle()
	{
		return isReal();
	}

	final boolean isNumber()
	{
		return getType() == 5;
	}

	final boolean hasColor()
	{
		return getType() == 6;
	}

	final PackedTriple color()
	{
		return toTriple();
	}

	final boolean isTwips()
	{
		return getType() == 10;
	}

	final boolean isPixels()
	{
		return getType() == 12;
	}

	final boolean isKeyword()
	{
		return getType() == 15;
	}

	final int fixedValue()
	{
		return getValue();
	}

	final int lengthValue()
	{
		return getValue();
	}

	final int sizeCode()
	{
		return getValue();
	}

	final short shortValue()
	{
		return (short) getValue();
	}

	// an absolute length in twips, rounded
	final int roundedValue()
	{
		// Adds 4 before dividing by 8, so non-negative values round half up (12 gives 2, 11 gives
		// 1); negative values truncate toward zero.
		return (getValue() + 4) / 8;
	}

	// pixels as a number
	final float sizeValue()
	{
		// Divides by 96, the scale 8 multiplier, so scale 8 with 2.5 reads back as 2.5.
		return (float) getValue() / 96f;
	}

	final int percentValue()
	{
		return getValue();
	}

	final float percent()
	{
		return getPercentFloat();
	}

	final void set(short scale, float value)
	{
		setScaled(scale, value);
	}

	/**
	 * Clamps the input to 1..7 before the 1-based lookup, so 0 or less gives 151 and 9 gives 720.
	 */
	static int sizeIndex(int twipsValue)
	{
		int index = IntMath.min(7, twipsValue);
		index = IntMath.max(1, index);
		return sizeTableA[index - 1];
	}

	/**
	 * Returns the 1-based position of the first entry greater than points, or 7 when none is. For
	 * example, 250 gives 3 because it is not below 160 or 220 but is below 260, and 700 gives 7.
	 */
	static int thresholdIndex(int points)
	{
		for (int i = 0; i < sizeTableB.length; i++)
		{
			if (points < sizeTableB[i])
				return i + 1;
		}
		return sizeTableB.length + 1;
	}

	/**
	 * Formats by tag. Tag 2 prints the nonzero test, and tags 3 to 6 place a decoded resource
	 * string before the number or the color text. Tag 9 prints getFloatValue followed by a percent
	 * sign. Tags 10 and 11 list the value divided by 160, 11520 and 453.5433 in turn.
	 */
	public String toString()
	{
		switch (getType())
		{
		case 0:
			return ResourceStringDecoder.decode(new byte[] {});
		case 1:
			return ResourceStringDecoder.decode(new byte[] {});
		case 2:
			return BooleanFormatter.format(isNonZero());
		case 3:
			return StringHelper.concat(new String[] { ResourceStringDecoder.decode(new byte[] {}),
					IntParser.format(getCountValue()) });
		case 4:
			return StringHelper.concat(new String[] { ResourceStringDecoder.decode(new byte[] {}),
					IntParser.format(getIndexValue()) });
		case 5:
			return StringHelper.concat(new String[] { ResourceStringDecoder.decode(new byte[] {}),
					IntParser.format(getRawInt()) });
		case 6:
			return StringHelper.concat(new String[] { ResourceStringDecoder.decode(new byte[] {}),
					toTriple().toString() });
		case 7:
			return StringHelper.concat(new String[] { IntParser.format(getLineCount()),
					ResourceStringDecoder.decode(new byte[] {}) });
		case 8:
			return StringHelper.concat(new String[] { FloatFormatter.format(getPercentFloat()),
					ResourceStringDecoder.decode(new byte[] {}) });
		case 9:
			return StringHelper.concat(new String[] { FloatFormatter.format(getFloatValue()), "%" });
		case 10:
			return StringHelper.concat(new String[] { FloatFormatter.format(getInchesFloat()),
					ResourceStringDecoder.decode(new byte[] {}), FloatFormatter.format(getCentimetersFloat()),
					ResourceStringDecoder.decode(new byte[] {}), FloatFormatter.format(getPointsFloat()),
					ResourceStringDecoder.decode(new byte[] {}) });
		case 11:
			return StringHelper.concat(new String[] { FloatFormatter.format(getInchesFloat()),
					ResourceStringDecoder.decode(new byte[] {}), FloatFormatter.format(getCentimetersFloat()),
					ResourceStringDecoder.decode(new byte[] {}), FloatFormatter.format(getPointsFloat()),
					ResourceStringDecoder.decode(new byte[] {}) });
		case 12:
			return StringHelper.concat(new String[] { FloatFormatter.format(getPointsFromEighths()), "" });
		case 13:
			return StringHelper.concat(new String[] { FloatFormatter.format(getLineFloat()), "" });
		case 14:
			return StringHelper.concat(new String[] { FloatFormatter.format(getCharFloat()), "" });
		case 15:
			return StringHelper.concat(new String[] {});
		case 16:
			return StringHelper.concat(new String[] {});
		case 17:
			return StringHelper.concat(new String[] { IntParser.format(getLineCount()), "*" });
		case 18:
			return StringHelper.concat(new String[] { IntParser.format(getLeadingInt()), "" });
		case 19:
			return StringHelper.concat(new String[] { IntParser.format(getSpacingInt()),
					ResourceStringDecoder.decode(new byte[] {}) });
		case 20:
			return StringHelper.concat(new String[] { IntParser.format(getIndentInt()),
					ResourceStringDecoder.decode(new byte[] {}) });
		default:
			return ResourceStringDecoder.decode(new byte[] {});
		}
	}

	/**
	 * Copies the whole word, tag included; duplicate, clone and Clone all build a new instance
	 * through this method.
	 */
	public void copyTo(Measurement target)
	{
		target.bits = this.bits;
	}

	public Measurement duplicate()
	{
		Measurement clone = new Measurement();
		copyTo(clone);
		return clone;
	}

	@Override
	public Object clone()
	{
		return duplicate();
	}

	private boolean equalsBits(Measurement other)
	{
		return other.bits == this.bits;
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// Folds the high and low halves of the long together, so equal words hash alike, in step
		// with equals.
		result = prime * result + ((int) (bits ^ (bits >>> 32)));
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		// With assertions enabled, a null argument fails here; otherwise the following check
		// returns false.
		assert obj != null;
		if (ObjectHelper.referenceEquals(null, obj))
			return false;
		if (ObjectHelper.referenceEquals(this, obj))
			return true;
		Object tempVar = obj instanceof Measurement ? obj : null;
		Measurement otherTyped = (Measurement) ((tempVar instanceof Measurement) ? tempVar : null);
		if (otherTyped == null)
			return false;
		return equalsBits(otherTyped);
	}

	public Object Clone()
	{
		return duplicate();
	}

	public void CloneTo(Object target)
	{
		copyTo((Measurement) target);
	}

	/**
	 * Registers with TypeCast a factory that yields all-zero instances, the same as ZERO.
	 */
	static
	{
		TypeCast.register(Measurement.class, new ObjectFactory()
		{
			public Measurement createInstance()
			{
				return new Measurement();
			}

			@Override
			public Object create()
			{
				return createInstance();
			}
		});
	}
}
