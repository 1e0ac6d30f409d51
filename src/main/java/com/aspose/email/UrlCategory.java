package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;

/**
*The URL category to assign to the item.&#160; **/
public class UrlCategory 
{
	/** The URL go to a personal profile web site.&#160;*/
	public static final String PROFILE_VALUE = ResourceStringDecoder.decode(new byte[]{});
	/** The URL go to a personal web page.&#160;*/
	public static final String HOME_PAGE_VALUE = ResourceStringDecoder.decode(new byte[]{});
	/** The URL go to a personal page.&#160;*/
	public static final String HOME_VALUE = ResourceStringDecoder.decode(new byte[]{});
	/** The URL go to a business web site or home page.&#160;*/
	public static final String WORK_VALUE = ResourceStringDecoder.decode(new byte[]{});
	/** The URL go to a blog.&#160;*/
	public static final String BLOG_VALUE = ResourceStringDecoder.decode(new byte[]{});
	/** The URL go to an FTP server.&#160;*/
	public static final String FTP_VALUE = ResourceStringDecoder.decode(new byte[]{});
	/** The URL is a custom URL&#160;*/
	public static final String CUSTOM_VALUE = ResourceStringDecoder.decode(new byte[]{});

	/** The URL go to a personal profile web site.&#160;*/


	private static final UrlCategory profile = new UrlCategory(PROFILE_VALUE, StringHelper.EMPTY);


	/** The URL go to a personal web page.&#160;*/


	private static final UrlCategory homePage = new UrlCategory(HOME_PAGE_VALUE, StringHelper.EMPTY);


	/** The URL go to a personal page.&#160;*/


	private static final UrlCategory home = new UrlCategory(HOME_VALUE, StringHelper.EMPTY);


	/** The URL go to a business web site or home page.&#160;*/


	private static final UrlCategory work = new UrlCategory(WORK_VALUE, StringHelper.EMPTY);


	/** The URL go to a blog.&#160;*/


	private static final UrlCategory blog = new UrlCategory(BLOG_VALUE, StringHelper.EMPTY);


	/** The URL go to an FTP server.&#160;*/


	private static final UrlCategory ftp = new UrlCategory(FTP_VALUE, StringHelper.EMPTY);


	private static final UrlCategory custom = new UrlCategory(CUSTOM_VALUE, StringHelper.EMPTY);


	/** The URL go to a personal profile web site.&#160;*/
	public static UrlCategory getProfile()
	{
		return profile;
	}

	/** The URL go to a personal web page.&#160;*/
	public static UrlCategory getHomePage()
	{
		return homePage;
	}

	/** The URL go to a personal page.&#160;*/
	public static UrlCategory getHome()
	{
		return home;
	}

	/** The URL go to a business web site or home page.&#160;*/
	public static UrlCategory getWork()
	{
		return work;
	}

	/** The URL go to a blog.&#160;*/
	public static UrlCategory getBlog()
	{
		return blog;
	}

	/** The URL go to an FTP server.&#160;*/
	public static UrlCategory getFtp()
	{
		return ftp;
	}

	public static UrlCategory getCustom()
	{
		return custom;
	}

	/** Identifies the type of URL which maps to this category.&#160;*/
	private final String value;

	/** Identifies the type of URL which maps to this category when this is a custom category.&#160;*/
	private final String description;

	/** Fast-access hash code for this instance.&#160;*/
	private final int hash;

	/** Human-readable value.&#160;*/
	private final String text;

	/** Identifies the type of URL which maps to this category.&#160;*/
	public final String getValue()
	{
		return this.value;
	}

	/** Identifies the type of URL which maps to this category when this is a custom category.&#160;*/
	public final String getDescription()
	{
		return this.description;
	}

	UrlCategory(String value, String description)
	{
		this.value = value;
		this.description = description;
		if (!CUSTOM_VALUE.equals(value))
		{
			this.text = value;
		}
		else
		{
			this.text = (StringHelper.isNullOrEmpty(description)) ? value : StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{CUSTOM_VALUE, description});
		}

		this.hash = this.text.hashCode();
	}

	public UrlCategory(String description)
	{
		this(CUSTOM_VALUE, description);
	}

	public boolean equals(UrlCategory other)
	{
		return other != null && StringHelper.equals(this.toString(), other.toString());
	}

	public String toString()
	{
		return text;
	}

	public int hashCode()
	{
		return this.hash;
	}

	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}

		UrlCategory uc = TypeCast.tryCast(obj, UrlCategory.class);
		if (uc != null)
		{
			return this.equals(uc);
		}

		return false;
	}

	public static boolean op_Equality(UrlCategory a, UrlCategory b)
	{
		if (a == null && b == null)
		{
			return true;
		}

		if (a != null && b != null)
		{
			return a.equals(b);
		}

		return false;

	}

	public static boolean op_Inequality(UrlCategory a, UrlCategory b)
	{
		return !UrlCategory.op_Equality(a, b);
	}
}
