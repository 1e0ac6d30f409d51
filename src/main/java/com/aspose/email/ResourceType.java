package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Specifies the type of a resource.
 * */
public final class ResourceType extends Enum
{
    /**
     * The resource type is not specified.
     * */
    public static final int NotSpecified = 0;
    /**
     * The current user.
     * */
    public static final int Me = 0;
    /**
     * Users.
     * */
    public static final int Users = 1;
    /**
     * Groups.
     * */
    public static final int Groups = 2;

    static
    {
        Enum.register(new Enum.SimpleEnum(ResourceType.class, Integer.class) {
            {
                addConstant(Json.a(new byte[]{}), 0l);
                addConstant("", 0l);
                addConstant(Json.a(new byte[]{}), 1l);
                addConstant(Json.a(new byte[]{}), 2l);
            }
        });
    }

    private ResourceType()
    {
    }
}
