package com.aspose.email;

import com.aspose.email.system.Enum;

/// <summary>
/// Detail-level of the list information.
/// </summary>
public final class ImapListFields extends Enum {
    /// <summary>
    /// ImapFolderInfo ID only, list is returned in old style.
    /// </summary>
    public static final int IdOnly = 0x00000000;
    /// <summary>
    /// Full folder info (flags, flags name, special-use)
    /// </summary>
    public static final int Main = 0x00000001;

    static {
        register(new SimpleEnum(ImapListFields.class, Integer.class) {
            {
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x0L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}), 0x1L);
            }
        });
    }

    private ImapListFields() {
    }
}
