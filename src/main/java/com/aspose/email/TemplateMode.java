/*
 * Registers an enum-like type, backed by Integer, with two constants whose values are 0 and 1, in
 * the shared Enum registry when the class loads; the private constructor blocks instances.
 */
package com.aspose.email;

final class TemplateMode extends com.aspose.email.system.Enum
{
	static
	{
		com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(TemplateMode.class, Integer.class)
					  {
						  {
								  addConstant(ByteStrings.decode(new byte[]{}), 0L);
								  addConstant(ByteStrings.decode(new byte[]{}), 1L);
						  }
					  });
		}

 private TemplateMode()
 {
 }
}
