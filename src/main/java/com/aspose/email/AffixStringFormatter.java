package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.b.PlatformInfo;
import com.aspose.email.internal.b.StringHelper;

/** 
 
 Affix string formatter.
 
*/
class AffixStringFormatter extends TagFormatterBase {
	/** 
	 Apply affix to string. Affix can be positioned on the left or on the right side of string,
	 with a separator between the string and the affix.
	 
	 @param str input string to add affix to.
	 @return The resulting string with added prefix/postfix
	*/
	@Override
	public String applyAffix(String str) {
		if (StringHelper.isNullOrEmpty(template)) {
			return str;
		}

		TextBuilder sb = new TextBuilder();
		switch (mode) {
			case 0:
				sb.append(str);
				appendSeparator(sb);
				sb.append(template);
				break;
			case 1:
				sb.append(template);
				appendSeparator(sb);
				sb.append(str);
				break;
		}

		return sb.toString();
	}

	@Override
	protected String getDelimiter() {
		return PlatformInfo.getSeparator();
	}
}
