/*
 * Supplies TimeZoneRegistry with its data. open fetches a named resource stream through
 * ResourceManager for this class, and entries reads that stream as an archive and returns its
 * items.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.resources.ResourceManager;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.io.Stream;

class ResourceLoader {

    static final String resourcePath
        = StringHelper.concat(new String[]{"", zblb.a(new byte[]{})});

    static Stream open(String path) {
        return ResourceManager.getInstance().getStream(TypeCast.toType(ResourceLoader.class), path);
    }

    static IGenericEnumerable<ArchiveReader.Entry> entries(Stream source) {
        return ArchiveReader.readArchive(source, "").getItems();
    }
}
