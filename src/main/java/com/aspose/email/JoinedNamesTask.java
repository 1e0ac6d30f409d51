/*
 * An IMAP command whose argument is the given names joined with single spaces, and whose result is
 * a String array of names taken from its responses. parseResponse runs the base parsing first. It
 * then keeps level 1 responses whose raw text starts with a fixed prefix and takes the third
 * space-separated token of each.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.List;

class JoinedNamesTask extends ImapCommand {
    private final IGenericEnumerable<String> items;

    public JoinedNamesTask(ImapSession parent, IGenericEnumerable<String> items) {
        super(ByteStrings.decode(new byte[]{}), parent);
        this.items = items;
    }

    @Override
    public String buildArgument() {
        // For example, the names A and B become "A B"; an empty sequence gives an empty argument.
        TextBuilder values = new TextBuilder();
        for (String value : this.items) {
            values.append(values.length() > 0 ? " " : "").append(value);
        }
        return values.toString();
    }

    @Override
    public void parseResponse() {
        super.parseResponse();
        List<String> collectedNames = new List<String>();
        for (ImapResponse response : this.getResponses()) {
            if (response.getLevel() == 1
                    && StringHelper.startsWith(response.getRaw(), ByteStrings.decode(new byte[]{}))) {
                // For example, raw text "x y name" yields "name"; lines with fewer than three
                // tokens are skipped, and the result keeps response order.
                String[] items = StringHelper.split(response.getRaw(), ' ');
                if (items.length >= 3)
                    collectedNames.addItem(items[2]);
            }
        }
        setResult(collectedNames.toArray(new String[0]));
    }
}
