/*
 * Static helpers that copy one Stream into another through a byte buffer, plus a variant that
 * snapshots a whole stream into a new MemoryStream.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

abstract class StreamCopier extends Stream {
    /**
     * Copies from the start regardless of the current position, rewinds the copy for reading, and
     * puts the source back where it was; a null source gives null.
     */
    static MemoryStream copyToMemoryStream(Stream src) {
        if (src == null) return null;

        long pos = src.getPosition();
        src.seek(0, 0);

        MemoryStream dst = new MemoryStream();
        copyStream(src, dst);
        dst.seek(0, 0);

        src.seek(pos, 0);
        return dst;
    }

    static void copyStream(Stream src, Stream dst) {
        copyStream(src, dst, 8192);
    }

    static void copyStream(Stream src, Stream dst, int bufSize) {
        ArgumentChecks.requireNotNull(src, zblb.a(new byte[]{}));
        ArgumentChecks.requireNotNull(dst, zblb.a(new byte[]{}));

        // a memory source is read in a single pass
        MemoryStream ms = TypeCast.castOrNull(src, MemoryStream.class);
        // Example: a 300-byte MemoryStream gets a 300-byte buffer instead of 8192.
        if (ms != null) bufSize = (int)ms.getLength();

        final byte[] buf = new byte[bufSize];
        // Stops at the first read that returns 0 or less.
        for(int actual; (actual = src.read(buf, 0, buf.length)) > 0; )
            dst.write(buf, 0, actual);
    }
}
