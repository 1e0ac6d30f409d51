package com.aspose.email;

/**
 * Specifies options of how the restore operation is done.
*/
public final class RestoreOptions extends com.aspose.email.system.Enum
{
    /**
     * No particular options will be used.
    */
    public static final int None = 0;
    /**
     * The operation will be applied to all of the subfolders. This applies to backup and restore operations.
    */
    public static final int Recursive = 1;
    /**
     * The restore operation will remove folders from primary storage if they do not exist in backup.
    */
    public static final int RemoveNonexistentFolders = 2;
    /**
     * The restore operation will remove items from primary storage if they do not exist in backup.
    */
    public static final int RemoveNonexistentItems = 4;

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(RestoreOptions.class, Integer.class) {{ addConstant(zblb.a(new byte[]{}), 0L); addConstant(zblb.a(new byte[]{}), 1L); addConstant(zblb.a(new byte[]{}), 2L); addConstant(zblb.a(new byte[]{}), 4L); }});
    }

    private RestoreOptions() {}
}
