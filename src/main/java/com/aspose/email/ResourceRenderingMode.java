package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Rendering mode for resources if message or mailmessage will be saved to mhtml
 * */
public final class ResourceRenderingMode extends Enum
{
    /**
     * Inline resources will not be rendered.
     * */
    public static final int None = 0;
    /**
     * Inline resources will be embedded into the html.
     * */
    public static final int EmbedIntoHtml = 1;
    /**
     * Inline resources will be saved to a file.
     * */
    public static final int SaveToFile = 2;
    /**
     * Inline resources will be substituted from a file.
     * */
    public static final int SubstituteFromFile = 3;

    static
    {
        Enum.register(new Enum.SimpleEnum(ResourceRenderingMode.class, Integer.class) {
            {
                addConstant(Json.a(new byte[]{}), 0l);
                addConstant(Json.a(new byte[]{}), 1l);
                addConstant(Json.a(new byte[]{}), 2l);
                addConstant(Json.a(new byte[]{}), 3l);
            }
        });
    }

    private ResourceRenderingMode()
    {
    }
}
