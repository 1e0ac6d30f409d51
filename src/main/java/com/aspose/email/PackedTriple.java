/*
 * Packs three byte-sized values and a 3-bit kind into the low 32 bits of a long: high in bits
 * 16–23, middle in 8–15, low in 0–7 and kind in 24–26. A kind of 7 marks a wildcard. Equality,
 * hashing and copying use the whole long, and the static block registers a factory so TypeCast can
 * create instances.
 */
package com.aspose.email;

import com.aspose.email.internal.core.NumberParser;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.types.ObjectFactory;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.Struct;

class PackedTriple extends Struct {
	static {
		TypeCast.register(PackedTriple.class, new ObjectFactory() {
			public PackedTriple createValue() {
				return new PackedTriple();
			}

			@Override
			public Object newInstance() {
				return createValue();
			}
		});
	}

	private long bits;

	final long getBits() {
		return bits;
	}

	public PackedTriple() {
	}

	PackedTriple(long high, long middle, long low) {
		// Parts are shifted but not cut to 8 bits, so callers must pass 0–255. For example, (10,
		// 20, 30) packs to 0x0A141E, which is 660510.
		this.bits = (high << 16) & 0xffffffffL | (middle << 8) & 0xffffffffL
				| low & 0xffffffffL;
	}

	PackedTriple(long high, long middle, long low, long kind) {
		this.bits = (high << 16) & 0xffffffffL | (middle << 8) & 0xffffffffL
				| (low & 0xffffffffL) | (kind << 24) & 0xffffffffL;
	}

	/**
	 * Keeps all 64 bits, but the getters read only the low 32; any higher bits still count in
	 * equals and hashCode.
	 */
	PackedTriple(long bits) {
		this.bits = bits;
	}

	final boolean isWildcard() {
		// A kind of 7 reports true, and so does 15, because getKind keeps only three bits.
		return (getKind() & 0xffffffffL) == 7L;
	}

	final long getKind() {
		return (bits & 0xffffffffL) >> 24 & 7L;
	}

	// a color that stands for any (none set)
	final boolean isEmpty() {
		return isWildcard();
	}

	final long first() {
		return getHigh();
	}

	final long second() {
		return getMiddle();
	}

	final long third() {
		return getLow();
	}

	final long getHigh() {
		return (bits & 0xffffffffL) >> 16 & 255L;
	}

	final long getMiddle() {
		return (bits & 0xffffffffL) >> 8 & 255L;
	}

	final long getLow() {
		return bits & 0xffffffffL & 255L;
	}

	@Override
	public String toString() {
		// A wildcard returns a fixed text with no numbers. Otherwise the three values are joined
		// with ", ", and the kind is appended only when it is nonzero.
		return this.isWildcard() ? ByteStrings.decode(new byte[] {}) : StringHelper.concat(new String[] { ByteStrings.decode(new byte[] {}),
						NumberParser.format(this.getHigh()), ", ", NumberParser.format(this.getMiddle()), ", ", NumberParser.format(this.getLow()), ")" ,
						((this.getKind() & 0xffffffffL) != 0) ? StringHelper.concat(new String[] { "",
								NumberParser.format(this.getKind()) }) : "" });
	}

	public void copyTo(PackedTriple value) {
		value.bits = this.bits;
	}

	public PackedTriple copy() {
		PackedTriple result = new PackedTriple();
		this.copyTo(result);
		return result;
	}

	@Override
	public Object clone() {
		return this.copy();
	}

	private boolean sameBits(PackedTriple other) {
		return other.bits == this.bits;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (int) (this.bits ^ (this.bits >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		assert obj != null;

		if (ObjectHelper.referenceEquals(null, obj)) {
			return false;
		} else if (ObjectHelper.referenceEquals(this, obj)) {
			return true;
		} else {
			if (!(obj instanceof PackedTriple)) {
				return false;
			} else {
				return this.sameBits((PackedTriple) obj);
			}
		}
	}

	@Override
	public Object Clone() {
		return this.copy();
	}

	@Override
	public void CloneTo(Object value_) {
		this.copyTo((PackedTriple) value_);
	}

}
