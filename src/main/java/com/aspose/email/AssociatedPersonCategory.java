/*
 * Value type for the kind of relationship an associated person has. Predefined kinds are shared
 * instances with an empty description. The public constructor always makes a custom kind whose
 * argument becomes the description. The displayed text is the value itself, or for a custom kind
 * with a description, both formatted together. Hash and equality depend only on that text.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;

public class AssociatedPersonCategory {
	/**
	 * These constants are declared before the shared instances below, so they are set before those
	 * instances are built. The constructor compares against CUSTOM_VALUE, and reordering would
	 * make that comparison fail while it is still null.
	 */
	public final static String SPOUSE_VALUE = ResourceStringDecoder.decode(new byte[] {});
	public final static String CHILD_VALUE = ResourceStringDecoder.decode(new byte[] {});
	public final static String MOTHER_VALUE = ResourceStringDecoder.decode(new byte[] {});
	public final static String FATHER_VALUE = ResourceStringDecoder.decode(new byte[] {});
	public final static String PARENT_VALUE = ResourceStringDecoder.decode(new byte[] {});
	public final static String BROTHER_VALUE = ResourceStringDecoder.decode(new byte[] {});
	public final static String SISTER_VALUE = ResourceStringDecoder.decode(new byte[] {});
	public final static String FRIEND_VALUE = ResourceStringDecoder.decode(new byte[] {});
	public final static String RELATIVE_VALUE = ResourceStringDecoder.decode(new byte[] {});
	public final static String MANAGER_VALUE = ResourceStringDecoder.decode(new byte[] {});
	public final static String ASSISTANT_VALUE = ResourceStringDecoder.decode(new byte[] {});
	public final static String REFERRED_BY_VALUE = ResourceStringDecoder.decode(new byte[] {});
	public final static String PARTNER_VALUE = ResourceStringDecoder.decode(new byte[] {});
	public final static String DOMESTIC_PARTNER_VALUE = ResourceStringDecoder.decode(new byte[] {});
	public final static String CUSTOM_VALUE = ResourceStringDecoder.decode(new byte[] {});
	
	/**
	 * Shared instance for this kind. Equal to any other instance whose text matches, so
	 * comparisons should use equals rather than identity.
	 */
	private static final AssociatedPersonCategory spouse = new AssociatedPersonCategory(SPOUSE_VALUE, StringHelper.EMPTY);

	public static AssociatedPersonCategory getSpouse() {
		return spouse;
	}

	private static final AssociatedPersonCategory child = new AssociatedPersonCategory(CHILD_VALUE, StringHelper.EMPTY);

	public static AssociatedPersonCategory getChild() {
		return child;
	}

	private static final AssociatedPersonCategory mother = new AssociatedPersonCategory(MOTHER_VALUE,
			StringHelper.EMPTY);

	public static AssociatedPersonCategory getMother() {
		return mother;
	}

	private static final AssociatedPersonCategory father = new AssociatedPersonCategory(FATHER_VALUE,
			StringHelper.EMPTY);

	public static AssociatedPersonCategory getFather() {
		return father;
	}

	private static final AssociatedPersonCategory parent = new AssociatedPersonCategory(PARENT_VALUE,
			StringHelper.EMPTY);

	public static AssociatedPersonCategory getParent() {
		return parent;
	}

	private static final AssociatedPersonCategory brother = new AssociatedPersonCategory(
			BROTHER_VALUE, StringHelper.EMPTY);

	public static AssociatedPersonCategory getBrother() {
		return brother;
	}

	private static final AssociatedPersonCategory sister = new AssociatedPersonCategory(SISTER_VALUE,
			StringHelper.EMPTY);

	public static AssociatedPersonCategory getSister() {
		return sister;
	}
	private static final AssociatedPersonCategory friend = new AssociatedPersonCategory(FRIEND_VALUE,
			StringHelper.EMPTY);

	public static AssociatedPersonCategory getFriend() {
		return friend;
	}

	private static final AssociatedPersonCategory relative = new AssociatedPersonCategory(
			RELATIVE_VALUE, StringHelper.EMPTY);

	public static AssociatedPersonCategory getRelative() {
		return relative;
	}

	private static final AssociatedPersonCategory manager = new AssociatedPersonCategory(MANAGER_VALUE,
			StringHelper.EMPTY);

	public static AssociatedPersonCategory getManager() {
		return manager;
	}

	private static final AssociatedPersonCategory assistant = new AssociatedPersonCategory(
			ASSISTANT_VALUE, StringHelper.EMPTY);

	public static AssociatedPersonCategory getAssistant() {
		return assistant;
	}

	private static final AssociatedPersonCategory referredBy = new AssociatedPersonCategory(
			REFERRED_BY_VALUE, StringHelper.EMPTY);

	public static AssociatedPersonCategory getReferredBy() {
		return referredBy;
	}

	private static final AssociatedPersonCategory partner = new AssociatedPersonCategory(PARTNER_VALUE,
			StringHelper.EMPTY);

	public static AssociatedPersonCategory getPartner() {
		return partner;
	}

	private static final AssociatedPersonCategory domesticPartner = new AssociatedPersonCategory(
			DOMESTIC_PARTNER_VALUE, StringHelper.EMPTY);

	public static AssociatedPersonCategory getDomesticPartner() {
		return domesticPartner;
	}

	private static final AssociatedPersonCategory custom = new AssociatedPersonCategory(CUSTOM_VALUE,
			StringHelper.EMPTY);

	public static AssociatedPersonCategory getCustom() {
		return custom;
	}
    
	/**
	 * All fields are final, so text and hash never change after construction.
	 */
	private final String value;

	private final String description;

	/**
	 * Computed once in the constructor from text and returned unchanged.
	 */
	private final int hash;

	/**
	 * The string that toString returns and that equality compares.
	 */
	private final String text;
	
	/**
	 * Package-private, so outside code can only build custom kinds through the public constructor.
	 */
	AssociatedPersonCategory(String value, String description) {
		
		this.value = value;
		this.description = description;

		if (CUSTOM_VALUE.equals(value)) {
			// A custom kind with a null or empty description shows just the custom value;
			// otherwise the value and description are formatted together.
			this.text = StringHelper.isNullOrEmpty(description) ? value : StringHelper
					.format(ResourceStringDecoder.decode(new byte[] {}), new Object[]{CUSTOM_VALUE, description});
		}
		else {
			// Non-custom kinds ignore the description when building their text.
			this.text = value;
		}

        // A null value on a non-custom kind leaves text null, and this line then throws a
        // NullPointerException.
        this.hash = this.text.hashCode();
	}

    public AssociatedPersonCategory(String value) {
        // The argument is the description, not the value: new AssociatedPersonCategory("Coach")
        // gives value CUSTOM_VALUE and description "Coach".
        this(CUSTOM_VALUE, value);
    }

	public final String getValue() {
		return value;
	}
    
	public final String getDescription() {
		return description;
	}
    
	@Override
    public String toString() {    	
    	return text;
    }
    
    @Override
    public int hashCode() {
        return hash;
    }

	@Override
	public boolean equals(Object obj) {
		if (obj == null) { return false; }
		// safeCast gives null for other types, which makes the result false.
		AssociatedPersonCategory category = TypeCast.safeCast(obj, AssociatedPersonCategory.class);
		return category != null && equals(category);
	}
    
	public static boolean op_Equality(AssociatedPersonCategory a, AssociatedPersonCategory b) {
		if (a == null && b == null) { return true; }
		if (a == null || b == null) { return false; }
		return a.equals(b);
	}

	public static boolean op_Inequality(AssociatedPersonCategory a, AssociatedPersonCategory b) {
		return !op_Equality(a, b);
	}

	public boolean equals(AssociatedPersonCategory other) {
		// Because only text is compared, a custom kind built with an empty description equals
		// getCustom().
		return other != null && StringHelper.equals(toString(),other.toString());
	}

}
