/*
 * Loads a bundled resource relative to this class and reads it whole into a byte array; the
 * default name is decoded once, when the class loads.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.resources.ResourceManager;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.io.Stream;

class ResourceStreams {
    public static final String resourceName = ResourceStringDecoder.decode(new byte[] {

    });

    public static Stream openResource(String resourceName) {
        return ResourceManager.getInstance().getStream(TypeCast.toType(ResourceStreams.class), resourceName);
    }

    /**
     * The stream length is cast to int and read in one call; the reader is disposed in finally,
     * even if the read throws.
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
