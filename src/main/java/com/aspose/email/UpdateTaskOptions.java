/*
 * Defines the option values for updating a task and registers them as a flagged enum.
 */
package com.aspose.email;

/**
 * Options for updating a task
 */
public final class UpdateTaskOptions extends com.aspose.email.system.Enum {
    /**
     * None option
     */
    public static final int None = 0;

    /**
     * Force rewrite
     */
    public static final int ForceRewrite = 1;

    static {
        // FlaggedEnum lets these values be combined bitwise; None is 0, so it sets no flag.
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(UpdateTaskOptions.class, Integer.class) {
            {
                addConstant(ByteStrings.decode(new byte[]{}), None);
                addConstant(ByteStrings.decode(new byte[]{}), ForceRewrite);
            }

        });
    }

    private UpdateTaskOptions() {
    }
}
