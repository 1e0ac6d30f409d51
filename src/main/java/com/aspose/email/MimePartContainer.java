/*
 * MIME part that holds child parts and searches them depth-first in child order, returning the
 * first leaf part that matches by content type name or by content id.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;

class MimePartContainer extends MimePart {
    /**
     * getChildren returns this live list, so parts added through it are the ones the searches
     * walk.
     */
    private volatile List<MimePart> children = new List<MimePart>();
    final List<MimePart> getChildren() {
        return children;
    }

    /**
     * A nested container is searched recursively and its own content type is never compared, and a
     * leaf with no content type is skipped. Returns null when nothing matches, including for an
     * empty list.
     */
    final MimePart findByContentTypeName(String contentTypeName) {
        for (MimePart part : getChildren()) {
            MimePartContainer container = TypeCast.as(part, MimePartContainer.class);
            if (container != null) {
                MimePart result = ((MimePartContainer) part).findByContentTypeName(contentTypeName);
                if (result != null) {
                    return result;
                }
            } else if (part.getContentType() != null
                    && StringHelper.areEqual(part.getContentType().getName(), contentTypeName)) {
                return part;
            }
        }
        return null;
    }

    /**
     * Works like findByContentTypeName but compares each leaf's content id, so only leaves can
     * match.
     */
    final MimePart findByContentId(String contenCid) {
        for (MimePart part : getChildren()) {
            MimePartContainer container = TypeCast.as(part, MimePartContainer.class);
            if (container != null) {
                MimePart result = ((MimePartContainer) part).findByContentId(contenCid);
                if (result != null) {
                    return result;
                }
            } else if (StringHelper.areEqual(part.getContentId(), contenCid)) {
                return part;
            }
        }
        return null;
    }

    private volatile String defaultValue = StringHelper.EMPTY;

    private final Dictionary<String, String> properties = new Dictionary<String, String>();

    private final List<String> headerNames = new List<String>();
    private final List<String> headerValues = new List<String>();
}
