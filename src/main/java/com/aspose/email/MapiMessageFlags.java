/*
 * Defines the MAPI message flag bits as long constants and registers them, under names decoded at
 * class load, as a flagged enum so they can be combined and looked up by value. Every non-zero
 * constant is a single distinct bit, so a message's flag value is their bitwise OR; for example, a
 * read message with an attachment is MSGFLAG_READ | MSGFLAG_HASATTACH = 0x01 | 0x10 = 0x11, and
 * testing one flag is a mask such as (0x11 & 0x10) != 0.
 */
package com.aspose.email;

import com.aspose.email.system.Enum;

/**
 * Holds only static constants; unlike the int constants of the journal flag types, the values are
 * long, so they combine with 64-bit flag values without narrowing.
 */
public final class MapiMessageFlags extends Enum {
    /**
     * The private constructor keeps the type from being instantiated, so it is used only through
     * its constants.
     */
    private MapiMessageFlags(){}; 

    /**
     * None Flag
     * 
     */
    public static final long MSGFLAG_ZERO = 0x00;

    /**
     * Message is read
     * 
     */
    public static final long MSGFLAG_READ = 0x01;

    /**
     * Unmodified from submitted state
     * 
     */
    public static final long MSGFLAG_UNMODIFIED = 0x02;

    /**
     * Message has been submitted to transport
     * 
     */
    public static final long MSGFLAG_SUBMIT = 0x04;

    /**
     * Unsent
     * 
     */
    public static final long MSGFLAG_UNSENT = 0x08;

    /**
     * Attachment present
     * 
     */
    public static final long MSGFLAG_HASATTACH = 0x10;

    /**
     * Originated with this store
     * 
     */
    public static final long MSGFLAG_FROMME = 0x20;

    /**
     * Associated message
     * 
     */
    public static final long MSGFLAG_ASSOCIATED = 0x40;

    /**
     * Message is to be resent
     * 
     */
    public static final long MSGFLAG_RESEND = 0x80;

    /**
     * Receiver read the message
     * 
     */
    public static final long MSGFLAG_NOTIFYREAD = 0x100;

    /**
     * Receiver marked message unread
     * 
     */
    public static final long MSGFLAG_NOTIFYUNREAD = 0x200;

    /**
     * Message ever read
     * 
     */
    public static final long MSGFLAG_EVERREAD = 0x400;

    /**
     * Message originated from an X.400 source
     * 
     */
    public static final long MSGFLAG_ORIGIN_X400 = 0x1000;

    /**
     * Message originated from the Internet
     * 
     */
    public static final long MSGFLAG_ORIGIN_INTERNET = 0x2000;

    /**
     * Message originated from another external source
     * 
     */
    public static final long MSGFLAG_ORIGIN_MISC_EXT = 0x8000;

    /**
     * Runs once when the class is first initialized, so the name/value table exists before any
     * lookup through the enum registry.
     */
    static 
    {
        // Long.class matches the declared long type of every constant registered below.
        register(new Enum.FlaggedEnum(MapiMessageFlags.class, Long.class)
            {
                {
                    // Each constant is added as a name/value pair with the value boxed as Long;
                    // MSGFLAG_ZERO is registered too, so a flag value of 0 also has an entry.
                    addConstant(ByteStrings.decode(new byte[] { }), Long.valueOf(MapiMessageFlags.MSGFLAG_ZERO)); 
                    addConstant(ByteStrings.decode(new byte[] { }), Long.valueOf(MapiMessageFlags.MSGFLAG_READ)); 
                    addConstant(ByteStrings.decode(new byte[] { }), Long.valueOf(MapiMessageFlags.MSGFLAG_UNMODIFIED)); 
                    addConstant(ByteStrings.decode(new byte[] { }), Long.valueOf(MapiMessageFlags.MSGFLAG_SUBMIT)); 
                    addConstant(ByteStrings.decode(new byte[] { }), Long.valueOf(MapiMessageFlags.MSGFLAG_UNSENT)); 
                    addConstant(ByteStrings.decode(new byte[] { }), Long.valueOf(MapiMessageFlags.MSGFLAG_HASATTACH)); 
                    addConstant(ByteStrings.decode(new byte[] { }), Long.valueOf(MapiMessageFlags.MSGFLAG_FROMME)); 
                    addConstant(ByteStrings.decode(new byte[] { }), Long.valueOf(MapiMessageFlags.MSGFLAG_ASSOCIATED)); 
                    addConstant(ByteStrings.decode(new byte[] { }), Long.valueOf(MapiMessageFlags.MSGFLAG_RESEND)); 
                    addConstant(ByteStrings.decode(new byte[] { }), Long.valueOf(MapiMessageFlags.MSGFLAG_NOTIFYREAD)); 
                    addConstant(ByteStrings.decode(new byte[] { }), Long.valueOf(MapiMessageFlags.MSGFLAG_NOTIFYUNREAD)); 
                    addConstant(ByteStrings.decode(new byte[] { }), Long.valueOf(MapiMessageFlags.MSGFLAG_EVERREAD)); 
                    addConstant(ByteStrings.decode(new byte[] { }), Long.valueOf(MapiMessageFlags.MSGFLAG_ORIGIN_X400)); 
                    addConstant(ByteStrings.decode(new byte[] { }), Long.valueOf(MapiMessageFlags.MSGFLAG_ORIGIN_INTERNET)); 
                    addConstant(ByteStrings.decode(new byte[] { }), Long.valueOf(MapiMessageFlags.MSGFLAG_ORIGIN_MISC_EXT)); 
                }
            });
    }
}
