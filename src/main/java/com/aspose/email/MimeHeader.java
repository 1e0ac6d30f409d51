package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 MIME header structure
 * */
public class MimeHeader {
    private final String value;
    private final String name;

    /**
     * Constructor of MIME header
     * @param name The name of header
     * @param value The value of header
     */
    public MimeHeader(String name, String value) {
        if (name == null) {
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));
        }
        if (value == null) {
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));
        }

        this.name = name;
        this.value = value;
    }

    /**
     * Gets the name of mime header.
     * @return The name of mime header
     * */
    public final String getName() {
        return name;
    }

    /**
     * Gets the raw value of header
     * @return The content of mime header
     * */
    public final String getRawContent() {
        return value;
    }

    /**
     * Returns a new Mime Header that is a clone. 
     * @return The new Mime Header
     */
    public final MimeHeader deepClone() {
        return new MimeHeader(name, value);
    }

    /**
     * Returns a string that represents the current header.
     * */
    @Override
    public String toString() {
        return StringHelper.concat(new String[] { name, ": ", value });
    }
}
