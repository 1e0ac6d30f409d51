/*
 * Registers an enum type with three named constants valued 0, 1 and 2, the same operation values
 * ImapStoreCommand.buildCommandText accepts; the private constructor keeps instances from being
 * created.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class ImapStoreOperation extends Enum {
    private ImapStoreOperation() {
    }

    static {
        Enum.register(new SimpleEnum(ImapStoreOperation.class, Integer.class) {
            {
                addConstant(zblb.a(new byte[]{}), 0L);
                addConstant(zblb.a(new byte[]{}), 1L);
                addConstant(zblb.a(new byte[]{}), 2L);
            }
        });
    }

}
