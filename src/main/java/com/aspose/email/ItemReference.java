/*
 * Holds a multi-part reference to a graph resource and turns it into an opaque string and back.
 * The parts are an integer kind, an item key, an optional sub key, a parent key, a version and a
 * change key. encodeKey writes a colon-separated header of the kind, the length of each string
 * part and the version, then the parts back to back, and passes the UTF-8 bytes to
 * Booleans.encodeBytes; parse reverses this with Booleans.decodeBytes and cuts the parts out by
 * their lengths. setSubKey strips a marker wrapper and records it in the encoded flag, so
 * getQuotedSubKey can wrap the key again when it is written out. The change key is only kept when
 * the version is nonzero.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.b.Booleans;

class ItemReference {
    /**
     * True when the sub key given to setSubKey began with the marker prefix; getQuotedSubKey then
     * puts a prefix and a closing quote back around the stored key.
     */
    private boolean encoded;

    private String changeKey;
    private int kind;
    private String itemKey;
    private String subKey;
    private String parentKey;
    /**
     * Zero means no version: encodeKey and toString then drop the change key, and the request
     * classes fall back to their own resource type and id.
     */
    private int version = 0;

    public ItemReference(int aKind, String aItemKey, String aSubKey, String aParentKey, int aVersion, String aChangeKey) {
        kind = aKind;
        itemKey = aItemKey;
        // Goes through the setter so a wrapped sub key is unwrapped and a blank one becomes null.
        setSubKey(aSubKey);
        parentKey = aParentKey;
        version = aVersion;
        changeKey = aChangeKey;
    }

    public final String getItemKey() {
        return itemKey;
    }

    public String getChangeKey() {
        return changeKey;
    }

    public int getVersion() {
        return version;
    }

    public final int getKind() {
        return kind;
    }

    public final String getQuotedSubKey() {
        if (getSubKey() == null) {
            return null;
        } else {
            // This wrapped form, not the bare stored key, is what encodeKey measures and writes
            // and what toString prints.
            return encoded ? StringHelper.concat(new String[]{ByteStrings.decode(new byte[0]), getSubKey(), "\""}) : getSubKey();
        }
    }

    final void setSubKey(String value) {
        // Null is treated as empty so trim can run; null or blank input leaves subKey null and
        // encoded false.
        final String stringVal = value == null ? "" : value;
        if (StringHelper.trim(stringVal).length() > 0) {
            if (StringHelper.startsWith(value, ByteStrings.decode(new byte[0]))) {
                // Drops the first four characters and then the last two of what remains, keeping
                // only the inner key.
                String st = StringHelper.remove(value, 0, 4);
                this.subKey = StringHelper.remove(st, st.length() - 2, 2);
                encoded = true;
            } else {
                this.subKey = value;
                encoded = false;
            }
        } else {
            this.subKey = null;
            encoded = false;
        }
    }

    public final String getSubKey() {
        return subKey;
    }

    public final String getParentKey() {
        return parentKey;
    }

    // the names the graph requests use for the same parts
    final int getRoot() {
        return getKind();
    }

    final int getOwner() {
        return getKind();
    }

    final String getId() {
        return getItemKey();
    }

    final String getPrefix() {
        return getParentKey();
    }

    final String getPath() {
        return getParentKey();
    }

    /**
     * This alias and the two after it all return the version; getResourceId and getContext both
     * return the change key.
     */
    final int getType() {
        return getVersion();
    }

    final int getResourceType() {
        return getVersion();
    }

    final int getParent() {
        return getVersion();
    }

    final String getResourceId() {
        return getChangeKey();
    }

    final String getContext() {
        return getChangeKey();
    }

    final String toUri() {
        return encodeKey();
    }

    final String serialize() {
        return encodeKey();
    }

    @Override
    public String toString() {
        // Builds a readable colon-joined form that skips empty parts, unlike encodeKey, which
        // keeps a length slot for every part and is byte-encoded. For example, kind 3, item key
        // "ab", no sub key or parent key and version 0 give "3:ab".
        TextBuilder sb = new TextBuilder();
        sb.appendInt(getKind());

        if (!StringHelper.isNullOrEmpty(getItemKey())) {
            sb.append(":").append(getItemKey());
        }

        if (!StringHelper.isNullOrEmpty(getQuotedSubKey())) {
            sb.append(":").append(getQuotedSubKey());
        }

        if (!StringHelper.isNullOrEmpty(getParentKey())) {
            sb.append(":").append(getParentKey());
        }

        if (getVersion() != 0) {
            sb.append(":").appendInt(getVersion());
        }

        // The change key is shown only with a nonzero version, matching encodeKey.
        if (getVersion() != 0 && !StringHelper.isNullOrEmpty(getChangeKey())) {
            sb.append(":").append(getChangeKey());
        }

        return sb.toString();
    }

    public final String encodeKey() {
        TextBuilder sb = new TextBuilder();
        // The header has six numeric fields: kind, the lengths of the item key, quoted sub key and
        // parent key, the version itself, and the change key length (0 when the version is 0). For
        // example, kind 3, item key "ab", parent key "me" and version 0 give "3:2:0:2:0:0:abme".
        sb.appendInt(getKind())
                .append(":").appendInt(StringHelper.isNullOrEmpty(getItemKey()) ? 0 : getItemKey().length())
                .append(":").appendInt(StringHelper.isNullOrEmpty(getQuotedSubKey()) ? 0 : getQuotedSubKey().length())
                .append(":").appendInt(StringHelper.isNullOrEmpty(getParentKey()) ? 0 : getParentKey().length())
                .append(":").appendInt(getVersion())
                .append(":").appendInt((getVersion() == 0 || StringHelper.isNullOrEmpty(getChangeKey())) ? 0 : getChangeKey().length())
                .append(":").append(StringHelper.isNullOrEmpty(getItemKey()) ? "" : getItemKey())
                .append(StringHelper.isNullOrEmpty(getQuotedSubKey()) ? "" : getQuotedSubKey())
                .append(StringHelper.isNullOrEmpty(getParentKey()) ? "" : getParentKey())
                .append((getVersion() == 0 || StringHelper.isNullOrEmpty(getChangeKey())) ? "" : getChangeKey());

        final String str = sb.toString();
        // The text is UTF-8 encoded and passed to Booleans.encodeBytes, producing the form that
        // parse accepts.
        return Booleans.encodeBytes(TextEncoding.getUtf8().getBytes(str));
    }

    public static ItemReference parse(String value) {
        // Null and blank input return null instead of throwing.
        final String stringVal = value == null ? "" : value;

        if ("".equals(StringHelper.trim(stringVal))) {
            return null;
        }

        byte[] bt = Booleans.decodeBytes(value);
        String txt = TextEncoding.getUtf8().getString(bt);

        String[] parts = StringHelper.split(txt, ':');

        // Fewer than six pieces means the header itself is incomplete.
        if (parts.length < 6) {
            throw new AsposeInvalidDataException("Invalid data structure: '{0}'", value);
        }

        // six colon-separated header fields, followed by the concatenated values
        int kind = Booleans.parseInt(parts[0]);
        int itemKey = Booleans.parseInt(parts[1]);
        int subKey = Booleans.parseInt(parts[2]);
        int parentKey = Booleans.parseInt(parts[3]);
        int version = Booleans.parseInt(parts[4]);
        int changeKey = Booleans.parseInt(parts[5]);

        // Values start after the six header fields and their six colons. Colons inside the values
        // do no harm, because only the first six pieces are used. For "3:2:0:2:0:0:abme" the
        // header fields total 6 characters, so offset is 12.
        int offset = parts[0].length() + parts[1].length() + parts[2].length() + parts[3].length() + parts[4].length() + parts[5].length() + 6;

        // Each value is cut by start and length: with offset 12, an item key length of 2 gives
        // "ab", and the parent key "me" starts at 14. A zero length yields an empty string, which
        // the constructor turns into a null sub key.
        String r1 = StringHelper.substring(txt, offset, itemKey);
        String r2 = StringHelper.substring(txt, offset + itemKey, subKey);
        String r3 = StringHelper.substring(txt, offset + itemKey + subKey, parentKey);
        String r4 = StringHelper.substring(txt, offset + itemKey + subKey + parentKey, changeKey);

        // The sub key passes through setSubKey again, so a wrapped key is unwrapped on the way in.
        return new ItemReference(kind, r1, r2, r3, version, r4);
    }

    public static ItemReference fromString(String value) {
        return parse(value);
    }

    static String encode(ItemReference value) {
        return toEncodedString(value);
    }

    public static String toEncodedString(ItemReference value) {
        // A null reference encodes to null rather than throwing.
        if (value == null) {
            return null;
        } else {
            return value.encodeKey();
        }
    }
}
