/*
 * Registers a SimpleEnum on Integer with thirty named constants, valued 0 to 29 in order, and
 * hands it to Enum.register. The private constructor keeps the class from being instantiated, so
 * only its static registration is used.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

final class NumericEnum extends Enum {
    private NumericEnum() {
    }

    static {
        // Registration runs once, when the class is first initialized, and the anonymous
        // subclass's instance block adds the constants in value order.
        register(new SimpleEnum(NumericEnum.class, Integer.class) {
            {
                addConstant(StringDecoder.decode(new byte[]{}), 0L);

                addConstant(StringDecoder.decode(new byte[]{}), 1L);

                // This value's name is written as a literal rather than obtained through
                // StringDecoder.
                addConstant("", 2L);

                addConstant(StringDecoder.decode(new byte[]{}), 3L);

                addConstant(StringDecoder.decode(new byte[]{}), 4L);

                addConstant(StringDecoder.decode(new byte[]{}), 5L);

                addConstant(StringDecoder.decode(new byte[]{}), 6L);

                addConstant(StringDecoder.decode(new byte[]{}), 7L);

                addConstant(StringDecoder.decode(new byte[]{}), 8L);

                addConstant(StringDecoder.decode(new byte[]{}), 9L);

                addConstant(StringDecoder.decode(new byte[]{}), 10L);

                addConstant(StringDecoder.decode(new byte[]{}), 11L);

                addConstant(StringDecoder.decode(new byte[]{}), 12L);

                addConstant(StringDecoder.decode(new byte[]{}), 13L);

                addConstant(StringDecoder.decode(new byte[]{}), 14L);

                addConstant(StringDecoder.decode(new byte[]{}), 15L);

                addConstant(StringDecoder.decode(new byte[]{}), 16L);

                addConstant(StringDecoder.decode(new byte[]{}), 17L);

                addConstant(StringDecoder.decode(new byte[]{}), 18L);

                addConstant(StringDecoder.decode(new byte[]{}), 19L);

                addConstant(StringDecoder.decode(new byte[]{}), 20L);

                addConstant(StringDecoder.decode(new byte[]{}), 21L);

                addConstant(StringDecoder.decode(new byte[]{}), 22L);

                addConstant(StringDecoder.decode(new byte[]{}), 23L);

                addConstant(StringDecoder.decode(new byte[]{}), 24L);

                addConstant(StringDecoder.decode(new byte[]{}), 25L);

                addConstant(StringDecoder.decode(new byte[]{}), 26L);

                addConstant(StringDecoder.decode(new byte[]{}), 27L);

                addConstant(StringDecoder.decode(new byte[]{}), 28L);

                addConstant(StringDecoder.decode(new byte[]{}), 29L);
            }
        });
    }
}
