package com.aspose.email;

import com.aspose.email.internal.b.IntMath;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;

/**
 * The type passed as argument to receive commands
 */
class SmtpReply {
    /**
     * The text of response.
     */
    private final String text;
    /**
     * The code of response
     */
    private final int code;

    private final char separator;


    /**
     * Initializes a new instance of the class.
     *
     * @param code      the code
     * @param text      the text
     * @param separator the separator
     */
    SmtpReply(int code, String text, char separator) {
        this.code = code;
        this.text = text;
        this.separator = separator;
    }

    /**
     * Gets the text of response.
     *
     * @return the text
     */
    final String getText() {
        return text;
    }


    /**
     * Gets the code.
     *
     * @return the code
     */
    final int getCode() {
        return code;
    }


    /**
     * Gets the separator.
     *
     * @return the separator
     */
    final char getSeparator() {
        return separator;
    }

    /**
     * Returns the response as string
     *
     * @return String
     */
    @Override
    public String toString() {
        return StringHelper.format(ByteStrings.decode(new byte[]{}),
                new Object[]{TypeCast.box(IntMath.abs(getCode())),
                        TypeCast.box(getCode()),
                        TypeCast.box(getSeparator()),
                        getText()

                });
    }


}
