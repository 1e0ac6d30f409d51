/*
 * Holds six paragraph-style values as a copyable value type: copy and both clone methods build a
 * fresh instance and fill it through copyTo, while equals and hashCode cover all six fields, so
 * two styles with equal values behave as the same map key.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Struct;

class CharacterStyle extends Struct {
	short leftIndent, rightIndent;
	char alignment;
	short spacing;
	boolean bold;
	String fontName;

	public CharacterStyle() {
	}

	CharacterStyle(short leftIndent, short rightIndent, char alignment,
			short spacing, boolean bold, String fontName) {
		this.leftIndent = leftIndent;
		this.rightIndent = rightIndent;
		this.alignment = alignment;
		this.spacing = spacing;
		this.bold = bold;
		this.fontName = fontName;
	}

	/**
	 * Overwrites every field of the target, sharing the same font name string, and throws on a
	 * null target.
	 */
	public void copyTo(CharacterStyle value) {
		value.leftIndent = this.leftIndent;
		value.rightIndent = this.rightIndent;
		value.alignment = this.alignment;
		value.spacing = this.spacing;
		value.bold = this.bold;
		value.fontName = this.fontName;
	}

	public CharacterStyle copy() {
		CharacterStyle dst = new CharacterStyle();
		this.copyTo(dst);
		return dst;
	}

	@Override
	public Object clone() {
		return this.copy();
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Booleans hash to 1231 or 1237, as Boolean.hashCode does, and a null font name adds 0, so
		// hashing works without a font.
		result = prime * result + (this.bold ? 1231 : 1237);
		result = prime * result + (int) this.alignment;
		result = prime * result + this.spacing;
		result = prime * result + this.leftIndent;
		result = prime * result + this.rightIndent;
		result = prime * result + ((this.fontName == null) ? 0 : this.fontName.hashCode());
		return result;
	}

	private boolean matches(CharacterStyle other) {
		return other.leftIndent == this.leftIndent
			&& other.rightIndent == this.rightIndent
			&& other.alignment == this.alignment
			&& other.spacing == this.spacing
			&& other.bold == this.bold
			&& ObjectHelper.areEqual(other.fontName, this.fontName);
	}

	@Override
	public boolean equals(Object obj) {
		// With assertions enabled a null argument fails here; otherwise the null check below
		// returns false.
		assert obj != null;
		
		if (ObjectHelper.referenceEquals(null, obj)) {
			return false;
		} else {
			if (ObjectHelper.referenceEquals(this, obj)) {
				return true;
			} else {
				if (!(obj instanceof CharacterStyle)) {
					return false;
				} else {
					return this.matches((CharacterStyle) obj);
				}
			}
		}
	}

	@Override
	public Object Clone() {
		return this.copy();
	}

	@Override
	public void CloneTo(Object value_) {
		this.copyTo((CharacterStyle) value_);
	}
}
