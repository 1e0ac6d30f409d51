package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.collections.generic.List;

/**
 * A multipart body part as the IMAP server describes it: its child parts, in order.
 */
class ImapMultipartBody extends ImapBodyPart {
    private final List<ImapBodyPart> parts = new List<ImapBodyPart>();

    /** Gets the child parts. */
    final List<ImapBodyPart> getParts() {
        // Returns the same list as getChildren, so a change through one shows through the other.
        return parts;
    }

    /** Gets the child parts. */
    final List<ImapBodyPart> getChildren() {
        return parts;
    }

    /** Finds the child part with the given content id, or null. */
    final ImapBodyPart findPart(String contentId) {
        // Checks direct children only. The first match in part order wins.
        for (ImapBodyPart part : parts) {
            if (sameContentId(part.getContentId(), contentId)) {
                return part;
            }
        }
        return null;
    }

    /** Finds the part with the given content id among the children and their children, or null. */
    final ImapBodyPart findPartRecursive(String contentId) {
        // A part is checked before its own descendants, and earlier parts are searched in full
        // before later ones.
        for (ImapBodyPart part : parts) {
            if (sameContentId(part.getContentId(), contentId)) {
                return part;
            }
            if (part instanceof ImapMultipartBody) {
                ImapBodyPart found = ((ImapMultipartBody) part).findPartRecursive(contentId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // content ids compare without the angle brackets the server may give them
    private static boolean sameContentId(String a, String b) {
        // A null on either side never matches, so a null content id finds nothing.
        return a != null && b != null && StringHelper.areEqual(strip(a), strip(b));
    }

    private static String strip(String id) {
        // Trimmed first, so " <a@b> " becomes "a@b".
        id = StringHelper.trim(id);
        // At least two characters are needed for a bracket pair. "<>" becomes empty, and a lone
        // "<" stays as it is. Only one pair is removed.
        if (id.length() >= 2 && id.charAt(0) == '<' && id.charAt(id.length() - 1) == '>') {
            return id.substring(1, id.length() - 1);
        }
        return id;
    }
}
