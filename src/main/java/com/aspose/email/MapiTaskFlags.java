package com.aspose.email;

public final class MapiTaskFlags extends com.aspose.email.system.Enum
{
    /// <summary>
    /// The flag was marked complete.
    /// </summary>
    public final static int Complete = 1;
    /// <summary>
    /// A delegate has accepted the task in the delegate's Outlook mailbox.
    /// </summary>
    public final static int Accepted = 2;
    /// <summary>
    /// The flag is an assigned item and contains status updates.
    /// </summary>
    public final static int Updates = 4;
    /// <summary>
    /// The flag is recurring.
    /// </summary>
    public final static int Recurring = 8;
    /// <summary>
    /// The status of the flag changed to complete.
    /// </summary>
    public final static int StatusOnComplete = 16;
    /// <summary>
    /// The flag is recurring and the currently displayed instance is not the latest (dead).
    /// </summary>
    public final static int DeadOccurrence = 32;
    /// <summary>
    /// The reminder of the flag is reset.
    /// </summary>
    public final static int ResetReminder = 64;

    static
    {
        com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.FlaggedEnum(MapiTaskFlags.class, Integer.class)
        {
            {
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),1L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),2L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),4L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),8L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),16L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),32L);
                this.addConstant(ResourceStringDecoder.decode(new byte[]{}),64L);
            }
        });
    }
}
