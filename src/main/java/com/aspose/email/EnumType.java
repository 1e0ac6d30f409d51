/*
 * Registers an integer-backed enumeration of eight named constants, valued 0 through 7, when the
 * class is first loaded. The private constructor keeps the class from being instantiated, so it is
 * used only through the registry.
 */
package com.aspose.email;

final class EnumType extends com.aspose.email.system.Enum {

	 private EnumType() {
		 
	 }
	 
	static {
        register(new SimpleEnum(EnumType.class, Integer.class) {{
        	
        	addConstant(ByteStrings.decode(new byte[] {}), 0L);
        	addConstant(ByteStrings.decode(new byte[] {}), 1L);
        	addConstant(ByteStrings.decode(new byte[] {}), 2L);
        	addConstant(ByteStrings.decode(new byte[] {}), 3L);
        	addConstant(ByteStrings.decode(new byte[] {}), 4L);
        	addConstant(ByteStrings.decode(new byte[] {}), 5L);
        	addConstant(ByteStrings.decode(new byte[] {}), 6L);
        	addConstant(ByteStrings.decode(new byte[] {}), 7L);
            
        }});	
    };
}
