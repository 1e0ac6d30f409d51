/*
 * Parses each level-1 reply into an array of ImapNamespace objects, which becomes the command
 * result. processResponse strips the expected prefix and passes the characters to parseNamespaces.
 * That method reads three groups in order, tagging them 0, 1 and 2. Each group is NIL or a
 * parenthesised list of entries holding a quoted prefix and separator. All parsers share one
 * cursor in a one-element int array, and any false return makes processResponse throw
 * ImapException.
 */
package com.aspose.email;

import com.aspose.email.internal.core.CharHelper;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.system.collections.generic.List;

class ImapNamespaceCommand extends ImapCommand {
    public ImapNamespaceCommand(ImapSession session) {
        super(ByteStrings.decode(new byte[]{}), session);
    }

    @Override
    public void processResponse() {
        super.processResponse();
        // Only level-1 responses are parsed. If several match, each overwrites the result, so the
        // last one wins.
        for (ImapResponse chunk : getResponses()) {
            if (chunk.getLevel() == 1) {
                String data = StringHelper.trim(chunk.getRaw());
                String tag = ByteStrings.decode(new byte[]{});
                if (StringHelper.isNullOrEmpty(data) || !StringHelper.startsWith(data, tag)) {
                    throw new ImapException("Imap server returned an invalid response.");
                }
                data = StringHelper.remove(data, 0, tag.length());
                char[] dataArray = StringHelper.toCharArray(data);
                List<ImapNamespace> namespaces = new List<ImapNamespace>();
                if (!this.parseNamespaces(dataArray, namespaces)) {
                    throw new ImapException(StringHelper.concat(new String[]{"Imap server returned an invalid response.", "\n", chunk.getRaw()}));
                }
                setResult(namespaces.toArray(new ImapNamespace[0]));
            }
        }
    }

    private boolean parseNamespaces(char[] dataArray, List<ImapNamespace> namespaces) {
        // Group 1 starts where group 0 ended because the cursor is shared. A malformed or missing
        // group fails the whole parse.
        int[] index = {0};
        if (!this.parseNamespaceGroup(dataArray, index, 0, namespaces)) {
            return false;
        }
        if (!this.parseNamespaceGroup(dataArray, index, 1, namespaces)) {
            return false;
        }
        if (!this.parseNamespaceGroup(dataArray, index, 2, namespaces)) {
            return false;
        }
        return true;
    }

    /**
     * Returns true for NIL, adding no entries, or for a parenthesised list closed by ')'. Returns
     * false on any other token or if the input ends first.
     */
    private boolean parseNamespaceGroup(char[] dataArray, int[] index, int prefixType, List<ImapNamespace> namespaces) {
        boolean endOfGroup = false;
        int state = 0;
        // a group is either "(" or the literal NIL
        readPrefix:
        while (index[0] < dataArray.length) {
            char ch = dataArray[index[0]];
            if (CharHelper.isWhiteSpace(ch)) {
                index[0]++;
            } else {
                switch (ch) {
                    case '(':
                        index[0]++;
                        break readPrefix;
                    case 'N':
                    case 'n':
                        if (state == 0) {
                            index[0]++;
                            state++;
                        } else {
                            return false;
                        }
                        break;
                    case 'I':
                    case 'i':
                        if (state == 1) {
                            index[0]++;
                            state++;
                        } else {
                            index[0]--;
                            return false;
                        }
                        break;
                    case 'L':
                    case 'l':
                        if (state == 2) {
                            index[0]++;
                            return true;
                        } else {
                            index[0] -= 2;
                            return false;
                        }
                    default:
                        return false;
                }
            }
        }
        // Entries are read until parseNamespaceEntry returns false, for example on meeting the
        // group's closing ')', which it leaves unconsumed.
        while (true) {
            ImapNamespace[] result = {null};
            endOfGroup = this.parseNamespaceEntry(dataArray, index, prefixType, result);
            ImapNamespace ns = result[0];
            if (!endOfGroup) {
                break;
            } else {
                namespaces.addItem(ns);
            }
        }
        // For (("" "/")), the entry parser consumes through the inner ')' and stops at the outer
        // one. This loop then consumes the outer ')' and succeeds.
        while (index[0] < dataArray.length) {
            char ch = dataArray[index[0]];
            if (CharHelper.isWhiteSpace(ch)) {
                index[0]++;
            } else if (ch == ')') {
                index[0]++;
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Reads one entry of the form ( "prefix" "separator" ... ). found[0] is set before the scan
     * for ')', so it holds a value even when false is returned for a missing ')'.
     */
    private boolean parseNamespaceEntry(char[] dataArray, int[] index, int prefixType, ImapNamespace[] found) {
        found[0] = null;
        String prefix = null;
        String separator = null;
        while (index[0] < dataArray.length) {
            char ch = dataArray[index[0]];
            if (CharHelper.isWhiteSpace(ch)) {
                index[0]++;
            } else if (ch == '(') {
                index[0]++;
                break;
            } else {
                return false;
            }
        }
        String[] result = {prefix};
        if (!this.parseQuotedString(dataArray, index, result)) {
            return false;
        }
        prefix = result[0];
        result = new String[]{separator};
        if (!this.parseQuotedString(dataArray, index, result)) {
            return false;
        }
        separator = result[0];
        found[0] = new ImapNamespace(prefixType, prefix, separator);
        // Everything after the separator is skipped up to and including the first ')'. This
        // includes extension data and a NIL separator, which parseQuotedString leaves unconsumed.
        while (index[0] < dataArray.length) {
            if (dataArray[index[0]] == ')') {
                index[0]++;
                return true;
            }
            index[0]++;
        }
        return false;
    }

    /**
     * Skips leading whitespace, then copies every character between the quotes unchanged into the
     * result.
     */
    private boolean parseQuotedString(char[] dataArray, int[] index, String[] result) {
        TextBuilder value = new TextBuilder();
        result[0] = "";
        int state = 0;
        while (index[0] < dataArray.length) {
            char ch = dataArray[index[0]];
            if (state == 0 && CharHelper.isWhiteSpace(ch)) {
                index[0]++;
            } else {
                if (ch == '"') {
                    switch (state) {
                        case 0:
                            // opening quote
                            state++;
                            index[0]++;
                            continue;
                        case 1:
                            index[0]++;
                            result[0] = value.toString();
                            return true;
                    }
                }
                // An unquoted token such as NIL gives an empty result and true without moving the
                // cursor.
                switch (state) {
                    case 0:
                        result[0] = "";
                        return true;
                    case 1:
                        value.append(ch);
                        break;
                }
                index[0]++;
            }
        }
        // Input ended inside the quotes, so the partial text is returned with false.
        result[0] = value.toString();
        return false;
    }
}
