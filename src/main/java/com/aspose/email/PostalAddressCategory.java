package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;

/// Provides postal address category for contact postal address.
public class PostalAddressCategory  {	
	public static final String HOME_VALUE = ResourceStringDecoder.decode(new byte[]{});
	public static final String WORK_VALUE = ResourceStringDecoder.decode(new byte[]{});
	public static final String CUSTOM_VALUE = ResourceStringDecoder.decode(new byte[]{});

	private final String value;
	private final String description;
	private static final PostalAddressCategory home = new PostalAddressCategory(HOME_VALUE, StringHelper.EMPTY);
	private static final PostalAddressCategory work = new PostalAddressCategory(WORK_VALUE, StringHelper.EMPTY);
	private static final PostalAddressCategory custom = new PostalAddressCategory(CUSTOM_VALUE, StringHelper.EMPTY);
	private final String text;
	private final int hash;

	/// Predefined home category constant.
	public static PostalAddressCategory getHome() {
		return home;
	}

	/// Predefined work category constant.
	public static PostalAddressCategory getWork() {
		return work;
	}

	/// Predefined custom category constant.
	public static PostalAddressCategory getCustom() {
		return custom;
	}

	PostalAddressCategory(String value, String description) {
		this.value = value;
		this.description = description;

		if (!PostalAddressCategory.CUSTOM_VALUE.equals(value)) {
			text = value;
		} else {
			text = StringHelper.isNullOrEmpty(description) ? value : StringHelper
					.format(ResourceStringDecoder.decode(new byte[] {}), new Object[]{CUSTOM_VALUE, description});
		}
		hash = text.hashCode();
	}

	/// Instantiates custom postal address category.
	 ///
	/// param value Address category.
	public PostalAddressCategory(String value) {
        this(PostalAddressCategory.CUSTOM_VALUE, value);
	}

	/// Gets the postal address category value.
	public final String getValue() {
		return value;
	}

	/// Gets the postal address description.
	public final String getDescription() {
		return description;
	}

	/// Returns the postal address category value.
	 ///
	/// return Output category value.
	@Override public String toString() {
		return text;
	}

	 /// Returns the hash code for this value.
	 ///
	/// return Output hash code.
	@Override public int hashCode() {
		return hash;
	}

	/// Compares this postal address category with another object.
	 ///
	/// param obj Object to be compared with this mail address category.
	 ///
	/// return Returns true, if this address category and the specified object are equal.
	@Override public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}

		PostalAddressCategory val = TypeCast
				.cast(obj, PostalAddressCategory.class);
		return val == null ? false : this.equals(val);
	}


		public static boolean op_Equality(PostalAddressCategory lhs, PostalAddressCategory rhs) {
			if (lhs == null && rhs == null)
				return true;
			if (lhs == null || rhs == null)
				return false;
			return lhs.equals(rhs);
		}
		
		public static boolean op_Inequality(PostalAddressCategory lhs, PostalAddressCategory rhs) {
			return !op_Equality(lhs, rhs);
		}

	
	public boolean equals(PostalAddressCategory obj) {
		return obj == null ? false : StringHelper.equals(this.toString(),
				obj.toString());
	}
}
