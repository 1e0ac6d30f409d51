package com.aspose.email;

/// <summary>
/// Specifies backup options.
/// </summary>
public final class BackupOptions extends com.aspose.email.system.Enum {
    /// <summary>
    /// Represents no selected options.
    /// </summary>
    public final static int None = 0;
    /// <summary>
    /// Back up sub folders. 
    /// </summary>
    public final static int Recursive = 1;

    static {
        register(new FlaggedEnum(
            BackupOptions.class,
            Integer.class) {
            {
                addConstant(ByteStrings.decode(new byte[] {}), 0);
                addConstant(ByteStrings.decode(new byte[] {}), 1);
            }
        });
    }

    private BackupOptions() {
    }
}
