/*
 * Formatter that places text inside a template string taken from the base class, adding a tag via
 * appendTag. With no template the text is formatted between PREFIX and a closing brace; in mode 0
 * the text and tag go in front of a marker found in the template, and in any other mode they go
 * just before the template's last closing brace.
 */
package com.aspose.email;

class TemplateTransform extends TagFormatterBase
{
	private static final String PREFIX = ByteStrings.decode(new byte[]{});
	
	@Override
	public String apply(String text) 
	{
		if (com.aspose.email.internal.b.StringHelper.isNullOrEmpty(template))
		{
			return com.aspose.email.internal.b.StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{PREFIX, text, "}"});
		}
		else
		{
			com.aspose.email.internal.ae.TextBuilder sb = new com.aspose.email.internal.ae.TextBuilder();
			if (mode == 0)
			{
				int bodyPos = com.aspose.email.internal.b.StringHelper.indexOf(template, ByteStrings.decode(new byte[]{}), (short) 5);
				if (bodyPos > 0)
				{
					sb.append(com.aspose.email.internal.b.StringHelper.substring(template, 0, bodyPos));
					sb.append(ByteStrings.decode(new byte[]{}));
					sb.append(text);
					appendTag(sb);
					// The rest of the template, from the marker on, follows the inserted text;
					// substring takes a start and a length here.
					sb.append(com.aspose.email.internal.b.StringHelper.substring(template, bodyPos, template.length() - bodyPos));
				}
				else if (bodyPos == -1)
				{
					// Marker absent: text and tag precede the whole template.
					sb.append(text);
					appendTag(sb);
					sb.append(template);
				}
			}
			else
			{
				int endTag = com.aspose.email.internal.b.StringHelper.lastIndexOf(template, "}", (short) 5);
				// Keeps the first endTag-1 characters, then appends tag, text and a fresh closing
				// brace.
				sb.append(com.aspose.email.internal.b.StringHelper.substring(template, 0, endTag - 1));
				sb.append(ByteStrings.decode(new byte[]{}));							
				appendTag(sb);
				sb.append(text);
				sb.append("}");
			}
				
			return sb.toString();
		}
	}

	@Override
	public String applyAffix(String text)
	{
		return apply(text);
	}

	@Override
	protected String getDelimiter()
	{
		return getTagName();
	}

	@Override
	protected String getTagName() 
	{
		return ByteStrings.decode(new byte[]{});
	}
}
