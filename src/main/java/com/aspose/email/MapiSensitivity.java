/*
 * Holds message sensitivity levels as int constants 0 to 3 and registers them with the enum
 * framework. The private constructor keeps the class from being instantiated.
 */
package com.aspose.email;

/** 
 <p>Enum MapiSensitivity</p>
*/
public final class MapiSensitivity extends com.aspose.email.system.Enum
{
	/** 
	 None

	*/
	public static final int None = 0;
	/** 
	 Personal

	*/
	public static final int Personal = 1;
	/** 
	 Private

	*/
	public static final int Private = 2;
	/** 
	 Company Confidential

	*/
	public static final int CompanyConfidential = 3;

	static
	{
		// The anonymous subclass adds the constants in its instance initializer. Integer.class
		// marks the values as ints.
		register(new SimpleEnum(MapiSensitivity.class, Integer.class)
		{
			{
				addConstant(ByteStrings.decode(new byte[]{}), MapiSensitivity.None);
				addConstant(ByteStrings.decode(new byte[]{}), MapiSensitivity.Personal);
				addConstant(ByteStrings.decode(new byte[]{}), MapiSensitivity.Private);
				addConstant(ByteStrings.decode(new byte[]{}), MapiSensitivity.CompanyConfidential);
			}
		});
	}

	private MapiSensitivity()
	{
	}
}
