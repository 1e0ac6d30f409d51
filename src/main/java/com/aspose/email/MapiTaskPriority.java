/*
 * Defines the task priority codes as int constants and registers them with the shared Enum
 * registry when the class loads, so that code working from the registry can recognise them.
 */
package com.aspose.email;

public final class MapiTaskPriority extends com.aspose.email.system.Enum
{
    /// <summary>
    /// Low priority.
    /// </summary>
    public final static int Low = -1;
    /// <summary>
    /// Normal priority
    /// </summary>
    public final static int Normal = 0;
    /// <summary>
    /// High priority.
    /// </summary>
    public final static int High = 1;

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(MapiTaskPriority.class, Integer.class)
        {
            {
                // Low is negative, so the numeric order -1 < 0 < 1 matches Low < Normal < High.
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),-1L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),0L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),1L);
            }
        });
    }

    /**
     * The private constructor means the class is used only through its static constants.
     */
    private MapiTaskPriority()
    {
    }
}
