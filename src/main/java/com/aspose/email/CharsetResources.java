/*
 * Reads named resources bundled with this class into byte arrays; the two names are decoded from
 * byte arrays once, when the class loads, and supply the detector's lookup table and character
 * map.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.resources.ResourceManager;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.io.Stream;

class CharsetResources {
    public static final String primaryResource = ResourceStringDecoder.decode(new byte[] {

    });
    public static final String secondaryResource = ResourceStringDecoder.decode(new byte[] {

    });

    public static Stream openResource(String resourceName) {
        return ResourceManager.getInstance().getStream(TypeCast.toType(CharsetResources.class), resourceName);
    }

    /**
     * Reads the whole stream in one call, sized by its reported length cast to int, and disposes
     * the reader in finally so it is released even when reading throws.
     */
    public static byte[] readResource(String resourceName) {
        Stream stream = openResource(resourceName);
        BinaryReader reader = new BinaryReader(stream);
        try {
            return reader.readBytes((int) stream.getLength());
        } finally {
            if (reader != null)
                reader.dispose();

        }
    }
}
