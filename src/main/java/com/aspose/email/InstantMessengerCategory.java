/*
 * Models an instant-messenger address category as an immutable value holding a value string, a
 * description and a display text computed once. Twelve shared instances, each with an empty
 * description, are returned by the static getters. The public one-argument constructor builds a
 * category on the custom value with a caller's description. Equality and the cached hash both come
 * from the display text, so instances with matching texts are interchangeable, however they were
 * made.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;

/**
*	Known IM address categories.
*
**/
public class InstantMessengerCategory
{
	/**
	 * Every value string except QQ_VALUE, a compile-time constant, is resolved at class
	 * initialization, and all must be assigned before the shared instances below are built.
	 */
	public static final String GOOGLE_TALK_VALUE = ResourceStringDecoder.decode(new byte[] {});

	public static final String AIM_VALUE = ResourceStringDecoder.decode(new byte[] {});

	public static final String YAHOO_VALUE = ResourceStringDecoder.decode(new byte[] {});

	public static final String SKYPE_VALUE = ResourceStringDecoder.decode(new byte[] {});

	public static final String QQ_VALUE = "QQ";
	public static final String MSN_VALUE = ResourceStringDecoder.decode(new byte[] {});

	public static final String ICQ_VALUE = ResourceStringDecoder.decode(new byte[] {});

	public static final String JABBER_VALUE = ResourceStringDecoder.decode(new byte[] {});

	public static final String CUSTOM_VALUE = ResourceStringDecoder.decode(new byte[] {});

	public static final String IM_ADDRESS_1_VALUE = ResourceStringDecoder.decode(new byte[] {});

	public static final String IM_ADDRESS_2_VALUE = ResourceStringDecoder.decode(new byte[] {});

	public static final String IM_ADDRESS_3_VALUE = ResourceStringDecoder.decode(new byte[] {});

	/**
	 * These must stay below the value constants: the constructor reads CUSTOM_VALUE, and a static
	 * field not yet initialized is null, so CUSTOM_VALUE.equals would throw NullPointerException
	 * during class initialization.
	 */
	private static final InstantMessengerCategory googleTalk
		 = new InstantMessengerCategory(GOOGLE_TALK_VALUE, StringHelper.EMPTY);

	private static final InstantMessengerCategory aim
		 = new InstantMessengerCategory(AIM_VALUE, StringHelper.EMPTY);

	private static final InstantMessengerCategory yahoo
		 = new InstantMessengerCategory(YAHOO_VALUE, StringHelper.EMPTY);

	private static final InstantMessengerCategory skype
		 = new InstantMessengerCategory(SKYPE_VALUE, StringHelper.EMPTY);

	private static final InstantMessengerCategory qq
		 = new InstantMessengerCategory(QQ_VALUE, StringHelper.EMPTY);

	private static final InstantMessengerCategory msn
		 = new InstantMessengerCategory(MSN_VALUE, StringHelper.EMPTY);

	private static final InstantMessengerCategory icq
		 = new InstantMessengerCategory(ICQ_VALUE, StringHelper.EMPTY);

	private static final InstantMessengerCategory jabber
		 = new InstantMessengerCategory(JABBER_VALUE, StringHelper.EMPTY);

	private static final InstantMessengerCategory custom
		 = new InstantMessengerCategory(CUSTOM_VALUE, StringHelper.EMPTY);

	private static final InstantMessengerCategory imAddress1
		 = new InstantMessengerCategory(IM_ADDRESS_1_VALUE, StringHelper.EMPTY);

	private static final InstantMessengerCategory imAddress2
		 = new InstantMessengerCategory(IM_ADDRESS_2_VALUE, StringHelper.EMPTY);

	private static final InstantMessengerCategory imAddress3
		 = new InstantMessengerCategory(IM_ADDRESS_3_VALUE, StringHelper.EMPTY);

	/**
	*	Google Talk address category.
	*
	**/
	public static InstantMessengerCategory getGoogleTalk()
	{
		return googleTalk;
	}

	/**
	*	Aim address category.
	*
	**/
	public static InstantMessengerCategory getAIM()
	{
		return aim;
	}

	/**
	*	Yahoo address category.
	*
	**/
	public static InstantMessengerCategory getYahoo()
	{
		return yahoo;
	}

	/**
	*	Skype address category.
	*
	**/
	public static InstantMessengerCategory getSkype()
	{
		return skype;
	}

	/**
	*	QQ address category.
	*
	**/
	public static InstantMessengerCategory getQQ()
	{
		return qq;
	}

	/**
	*	MSN address category.
	*
	**/
	public static InstantMessengerCategory getMSN()
	{
		return msn;
	}

	/**
	*	ICQ address category.
	*
	**/
	public static InstantMessengerCategory getICQ()
	{
		return icq;
	}

	/**
	*	Jabber address category.
	*
	**/
	public static InstantMessengerCategory getJabber()
	{
		return jabber;
	}

	/**
	*	Custom address category.
	*
	**/
	public static InstantMessengerCategory getCustom()
	{
		return custom;
	}

	/**
	*	First IM address category.
	*
	**/
	public static InstantMessengerCategory getImAddress1()
	{
		return imAddress1;
	}

	/**
	*	Second IM address category.
	*
	**/
	public static InstantMessengerCategory getImAddress2()
	{
		return imAddress2;
	}

	/**
	*	Third IM address category.
	*
	**/
	public static InstantMessengerCategory getImAddress3()
	{
		return imAddress3;
	}

	/**
	 * All four fields are final and set only in the package-private constructor; hash caches
	 * text.hashCode().
	 */
	private final String value;
	private final String description;
	private final int hash;
	private final String text;

	InstantMessengerCategory(String value, String description)
	{
		this.value = value;
		this.description = description;
		// Only the custom value can carry its description into the text; for any other value the
		// description is ignored, so two such categories that differ only in description compare
		// equal.
		if (!CUSTOM_VALUE.equals(value))
			this.text = value;
		else
			this.text = StringHelper.isNullOrEmpty(description) ? value : StringHelper.format(ResourceStringDecoder.decode(new byte[] {}),
					new Object[] { CUSTOM_VALUE, description });

		// This runs after text is set; a null value on the non-custom path leaves text null and
		// throws NullPointerException here.
		this.hash = this.text.hashCode();
	}

	/**
	*	Custom address category.
	*
	**/

	public InstantMessengerCategory(String description)
	{
		// A null or empty description makes the text CUSTOM_VALUE alone, so new
		// InstantMessengerCategory(null) and new InstantMessengerCategory("") both equal
		// getCustom() and share its hash; any other description yields the formatted custom text.
		this(CUSTOM_VALUE, description);
	}

	/**
	*	Gets address category value.
	*
	**/
	public final String getValue()
	{
		return value;
	}

	/**
	*	Gets category description.
	*
	**/
	public final String getDescription()
	{
		return description;
	}

	/**
	*	Returns string representation of the category.
	*
	**/
	@Override
	public String toString()
	{
		return text;
	}

	/**
	*	Returns hash code for current category.
	*
	**/
	@Override
	public int hashCode()
	{
		return hash;
	}

	/**
	*	Returns true if specified instance is equal to current.
	*
	*	@param obj Instance to compare.
	*	@return Returns true if specified instance is equal to current.
	**/
	@Override
	public boolean equals(Object obj)
	{
		if (obj == null)
			return false;

		// If the cast yields null, the method returns false.
		InstantMessengerCategory xobj = TypeCast.safeCast(obj, InstantMessengerCategory.class);
		// equals(xobj) binds to the typed overload because xobj is declared as
		// InstantMessengerCategory, so this call does not recurse.
		return xobj != null && equals(xobj);
	}

	/**
	 * Two nulls count as equal and a single null as unequal; otherwise the text-based equals
	 * decides.
	 */
	public static boolean op_Equality(InstantMessengerCategory x, InstantMessengerCategory y)
	{
		if (x == null && y == null)
			return true;
		else if ((x != null) && (y != null))
			return x.equals(y);
		else
			return false;
	}

	public static boolean op_Inequality(InstantMessengerCategory x, InstantMessengerCategory y)
	{
		return !op_Equality(x, y);
	}

	/**
	*	Returns true if specified instance is equal to current.
	*
	*	@param other Instance to compare.
	*	@return Returns true if specified instance is equal to current.
	**/
	public boolean equals(InstantMessengerCategory other)
	{
		if (other == null)
		{
			return false;
		}

		// Compares display texts rather than value and description separately, which keeps
		// equality in step with the hash derived from the same text.
		return StringHelper.equals(this.toString(), other.toString());
	}
}
