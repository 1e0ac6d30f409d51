/*
 * Groups string constants under two nested classes, GD and GContact. Each constant is static
 * final, so its value is computed once, when its nested class is initialized. GD's values are
 * joined with StringHelper.concat, and GContact's come straight from ByteStrings.decode. Several
 * names, such as WORK, HOME, OTHER and ASSISTANT, exist in both classes as separate fields, so
 * callers must qualify each one by its class.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

@SuppressWarnings("javadoc")
class RelatedTypes
{
	@SuppressWarnings("javadoc")
	public static class GD
	{
		public static final String MOBILE = StringHelper.concat(new String[] {});

		public static final String WORK = StringHelper.concat(new String[] {});

		public static final String HOME = StringHelper.concat(new String[] {});

		public static final String MAIN = StringHelper.concat(new String[] {});

		public static final String OTHER = StringHelper.concat(new String[] {});

		public static final String PAGER = StringHelper.concat(new String[] {});

		public static final String WORK_FAX = StringHelper.concat(new String[] {});

		public static final String HOME_FAX = StringHelper.concat(new String[] {});

		public static final String OTHER_FAX = StringHelper.concat(new String[] {});

		public static final String ISDN = StringHelper.concat(new String[] {});

		/**
		 * CAR is the one GD value built from KeyConstants.prefix, so changing that prefix changes
		 * this constant as well.
		 */
		public static final String CAR = StringHelper.concat(new String[] { KeyConstants.prefix, ByteStrings.decode(new byte[]{}) });

		public static final String CALLBACK = StringHelper.concat(new String[] {});

		public static final String ASSISTANT = StringHelper.concat(new String[] {});

		public static final String TTY_TDD = StringHelper.concat(new String[] {});

		public static final String COMPANY_MAIN = StringHelper.concat(new String[] {});

		public static final String TELEX = StringHelper.concat(new String[] {});
	}
	
	/**
	 * Unlike GD, these values are decoded directly with no concat step, and none is built from
	 * KeyConstants.prefix.
	 */
	@SuppressWarnings("javadoc")
	public static class GContact
	{
		public static final String WORK = ByteStrings.decode(new byte[]{});

		public static final String HOME = ByteStrings.decode(new byte[]{});

		public static final String OTHER = ByteStrings.decode(new byte[]{});

		public static final String PROFILE = ByteStrings.decode(new byte[]{});

		public static final String HOME_PAGE = ByteStrings.decode(new byte[]{});

		public static final String BLOG = ByteStrings.decode(new byte[]{});

		public static final String FTP = ByteStrings.decode(new byte[]{});
		
		public static final String ASSISTANT = ByteStrings.decode(new byte[]{});
		
		public static final String BROTHER = ByteStrings.decode(new byte[]{});
		
		public static final String CHILD = ByteStrings.decode(new byte[]{});
		
		public static final String DOMESTIC_PARTNER = ByteStrings.decode(new byte[]{});
		
		public static final String FATHER = ByteStrings.decode(new byte[]{});
		
		public static final String FRIEND = ByteStrings.decode(new byte[]{});
		
		public static final String MANAGER = ByteStrings.decode(new byte[]{});
		
		public static final String MOTHER = ByteStrings.decode(new byte[]{});
		
		public static final String PARENT = ByteStrings.decode(new byte[]{});
		
		public static final String PARTNER = ByteStrings.decode(new byte[]{});
		
		public static final String REFERRED_BY = ByteStrings.decode(new byte[]{});
		
		public static final String RELATIVE = ByteStrings.decode(new byte[]{});
		
		public static final String SISTER = ByteStrings.decode(new byte[]{});
		
		public static final String SPOUSE = ByteStrings.decode(new byte[]{});

	}
}
