/*
 * Registers two named integer constants, 0 and 1, with the Enum registry so each value maps to a
 * name; the private constructor prevents instances.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

public final class FileFormatVersion extends Enum {
    static {
        Enum.register(new Enum.SimpleEnum(FileFormatVersion.class, Integer.class) {
            {
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 0L);
                addConstant(ResourceStringDecoder.decode(new byte[]{}), 1L);
            }
        });
    }

    public final static int Unicode = 0;
    public final static int ANSI = 1;

    private FileFormatVersion() {
    }

}
