/*
 * Holds a header value with named parameters: a main value, charset, size, date, max age, several
 * integer or code-entry lists, and any unrecognised parameters. The text constructor fills these
 * from key and value tokens. The list getters create empty lists on first use, and toString writes
 * the fields back as key=value pairs joined by ';'. Setting the date clears the max age, so after
 * setDate the two are not written together.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.system.collections.generic.Dictionary;

class ContentHeaderValue {
    /**
     * Each loop pass reads a key token and then one value token, so the text is expected as
     * alternating keys and values separated by ';' or '='. The index keyTable gives for the key
     * picks the field, and a later repeat of a key overwrites the earlier value.
     */
    public ContentHeaderValue(String headerContent) {
        DelimitedTokenizer tokenizer = new DelimitedTokenizer(headerContent, ";=");
        while (tokenizer.hasMoreTokens()) {
            String key = tokenizer.nextToken();
            switch (keyTable.getIndex(key)) {
            case 0:
                this.value = tokenizer.nextToken();
                break;
            case 1:
                // The date becomes either a DateTimeProperty marked as UTC or a TimestampProperty
                // built from DateTimeProperty.parseDateTime, depending on a search in the text.
                String dateStr = tokenizer.nextToken();
                if (dateStr != null && StringHelper.indexOf(dateStr, "", (short) 4) > -1) {
                    this.date = new DateTimeProperty(dateStr);
                    ((DateTimeProperty) this.date).setUtc(true);
                } else {
                    this.date = new TimestampProperty(DateTimeProperty.parseDateTime(dateStr).Clone());
                }
                break;
            case 2:
                // Stored as parsed; toString writes it only when it is 1 or more.
                this.maxAge = com.aspose.email.internal.b.IntParser.parse(tokenizer.nextToken());
                break;
            case 3:
                this.size = com.aspose.email.internal.b.IntParser.parse(tokenizer.nextToken());
                break;
            case 4:
                this.senderHeader = new IntegerList(tokenizer.nextToken());
                break;
            case 5:
                this.ccHeader = new IntegerList(tokenizer.nextToken());
                break;
            case 6:
                this.toHeader = new IntegerList(tokenizer.nextToken());
                break;
            case 7:
                // Unlike the other list keys, this one builds a CodeEntryList.
                this.bccHeader = new CodeEntryList(tokenizer.nextToken());
                break;
            case 8:
                this.replyToHeader = new IntegerList(tokenizer.nextToken());
                break;
            case 9:
                this.referencesHeader = new IntegerList(tokenizer.nextToken());
                break;
            case 10:
                this.inReplyToHeader = new IntegerList(tokenizer.nextToken());
                break;
            case 11:
                this.fromHeader = new IntegerList(tokenizer.nextToken());
                break;
            case 12:
                this.messageIdHeader = new IntegerList(tokenizer.nextToken());
                break;
            case 13:
                this.charset = tokenizer.nextToken();
                break;
            default:
                // Any index outside 0 to 13 stores the pair in extraParameters under the key text
                // as given.
                this.extraParameters.set_Item(key, tokenizer.nextToken());
            }
        }
    }

    /**
     * Builds a value with only a max age. For example, value "x" with max age 5 makes toString
     * write the value entry followed by the max-age entry 5, since size stays -1 and no charset,
     * date or list is set.
     */
    public ContentHeaderValue(String value, int maxAge) {
        this.value = value;
        this.maxAge = maxAge;
    }

    /**
     * The list is created empty on first call so callers and toString can use it without a null
     * check; the same object is returned afterwards.
     */
    public CodeEntryList getBccHeader() {
        if (this.bccHeader == null)
            this.bccHeader = new CodeEntryList();
        return this.bccHeader;
    }

    public IntegerList getToHeader() {
        if (this.toHeader == null)
            this.toHeader = new IntegerList();
        return this.toHeader;
    }

    public IntegerList getCcHeader() {
        if (this.ccHeader == null)
            this.ccHeader = new IntegerList();
        return this.ccHeader;
    }

    public IntegerList getReplyToHeader() {
        if (this.replyToHeader == null)
            this.replyToHeader = new IntegerList();
        return this.replyToHeader;
    }

    public IntegerList getFromHeader() {
        if (this.fromHeader == null)
            this.fromHeader = new IntegerList();
        return this.fromHeader;
    }

    public IntegerList getSenderHeader() {
        if (this.senderHeader == null)
            this.senderHeader = new IntegerList();
        return this.senderHeader;
    }

    public IntegerList getMessageIdHeader() {
        if (this.messageIdHeader == null)
            this.messageIdHeader = new IntegerList();
        return this.messageIdHeader;
    }

    public IntegerList getInReplyToHeader() {
        if (this.inReplyToHeader == null)
            this.inReplyToHeader = new IntegerList();
        return this.inReplyToHeader;
    }

    public IntegerList getReferencesHeader() {
        if (this.referencesHeader == null)
            this.referencesHeader = new IntegerList();
        return this.referencesHeader;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int value) {
        this.size = value;
    }

    public TimestampProperty getDate() {
        return date;
    }

    /**
     * Resets maxAge to -1 so toString writes the date without a max age; a max age of 30 set
     * earlier is dropped once a date is set.
     */
    public void setDate(TimestampProperty value) {
        this.date = value;
        this.maxAge = -1;
    }

    // the end date under the names its callers use
    public void setEndDate(TimestampProperty value) {
        setDate(value);
    }

    /**
     * Another name for setDate, so it too clears the max age.
     */
    public void setUntil(TimestampProperty value) {
        setDate(value);
    }

    /**
     * Returns the very list of getBccHeader, so changes made through either name appear under
     * bccKey in toString.
     */
    public CodeEntryList getByDay() {
        return getBccHeader();
    }

    /**
     * Package-visible alias of getFromHeader; both share one list, which is written under fromKey.
     */
    IntegerList getByMonth() {
        return getFromHeader();
    }

    public String getCharset() {
        return charset;
    }

    public void setCharset(String value) {
        this.charset = value;
    }

    @Override
    public String toString() {
        // Entries are written in a fixed order: value, charset, size, date, max age, then the
        // in-reply-to, references, reply-to, bcc, from, to, cc, sender and message-id lists.
        TextBuilder sb = new TextBuilder();
        sb.append(valueKey);
        sb.append('=');
        sb.append(this.value);
        if (this.charset != null) {
            sb.append(';');
            sb.append(charsetKey);
            sb.append('=');
            sb.append(this.charset);
        }
        // Size and max age use -1 for unset, and any value below 1 is left out, so 0 is not
        // written either.
        if (this.size >= 1) {
            sb.append(';');
            sb.append(sizeKey);
            sb.append('=');
            sb.appendInt(this.size);
        }
        if (this.date != null) {
            sb.append(';');
            sb.append(dateKey);
            sb.append('=');
            sb.append(date);
        }
        if (this.maxAge >= 1) {
            sb.append(';');
            sb.append(maxAgeKey);
            sb.append('=');
            sb.appendInt(this.maxAge);
        }
        // Each list is fetched through its getter, which creates it if missing, and is written
        // only when non-empty; an empty list adds nothing to the text but stays allocated.
        if (this.getInReplyToHeader().size() != 0) {
            sb.append(';');
            sb.append(inReplyToKey);
            sb.append('=');
            sb.append(this.inReplyToHeader);
        }
        if (this.getReferencesHeader().size() != 0) {
            sb.append(';');
            sb.append(referencesKey);
            sb.append('=');
            sb.append(this.referencesHeader);
        }
        if (this.getReplyToHeader().size() != 0) {
            sb.append(';');
            sb.append(replyToKey);
            sb.append('=');
            sb.append(this.replyToHeader);
        }
        if (this.getBccHeader().size() != 0) {
            sb.append(';');
            sb.append(bccKey);
            sb.append('=');
            sb.append(this.bccHeader);
        }
        if (this.getFromHeader().size() != 0) {
            sb.append(';');
            sb.append(fromKey);
            sb.append('=');
            sb.append(this.fromHeader);
        }
        if (this.getToHeader().size() != 0) {
            sb.append(';');
            sb.append(toKey);
            sb.append('=');
            sb.append(this.toHeader);
        }
        if (this.getCcHeader().size() != 0) {
            sb.append(';');
            sb.append(ccKey);
            sb.append('=');
            sb.append(this.ccHeader);
        }
        if (this.getSenderHeader().size() != 0) {
            sb.append(';');
            sb.append(senderKey);
            sb.append('=');
            sb.append(this.senderHeader);
        }
        if (this.getMessageIdHeader().size() != 0) {
            sb.append(';');
            sb.append(messageIdKey);
            sb.append('=');
            sb.append(this.messageIdHeader);
        }
        return sb.toString();
    }

    /**
     * Maps a parameter key to the case index used by the parsing constructor; the order of entries
     * fixes which field each key fills.
     */
    private static final ExtensionTable keyTable = new ExtensionTable(ByteStrings.decode(new byte[] {}),
            ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}),
            ByteStrings.decode(new byte[] {}),
            ByteStrings.decode(new byte[] {}),
            ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}),
            ByteStrings.decode(new byte[] {}),
            ByteStrings.decode(new byte[] {}),
            ByteStrings.decode(new byte[] {}),
            ByteStrings.decode(new byte[] {}),
            ByteStrings.decode(new byte[] {}),
            ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}));

    /**
     * Key names written by toString, one per field.
     */
    private static final String valueKey = ByteStrings.decode(new byte[] {});
    private static final String dateKey = ByteStrings.decode(new byte[] {});
    private static final String maxAgeKey = ByteStrings.decode(new byte[] {});
    private static final String sizeKey = ByteStrings.decode(new byte[] {});
    private static final String senderKey = ByteStrings.decode(new byte[] {});
    private static final String ccKey = ByteStrings.decode(new byte[] {});
    private static final String toKey = ByteStrings.decode(new byte[] {});
    private static final String bccKey = ByteStrings.decode(new byte[] {});
    private static final String replyToKey = ByteStrings.decode(new byte[] {});
    private static final String referencesKey = ByteStrings.decode(new byte[] {});
    private static final String inReplyToKey = ByteStrings.decode(new byte[] {});
    private static final String fromKey = ByteStrings.decode(new byte[] {});
    private static final String messageIdKey = ByteStrings.decode(new byte[] {});
    private static final String charsetKey = ByteStrings.decode(new byte[] {});
    /**
     * Package-visible constants for other classes; this class's own parsing and output don't read
     * them.
     */
    static final String keyOne = ByteStrings.decode(new byte[] {});
    static final String keyTwo = ByteStrings.decode(new byte[] {});
    static final String keyThree = ByteStrings.decode(new byte[] {});
    static final String keyFour = ByteStrings.decode(new byte[] {});
    static final String keyFive = ByteStrings.decode(new byte[] {});
    static final String keySix = ByteStrings.decode(new byte[] {});
    static final String keySeven = ByteStrings.decode(new byte[] {});
    static final String DEFAULT_VALUE = ByteStrings.decode(new byte[] {});
    static final String WEEKLY = ByteStrings.decode(new byte[] {});
    static final String DAILY = ByteStrings.decode(new byte[] {});
    static final String MONTHLY = ByteStrings.decode(new byte[] {});
    static final String YEARLY = ByteStrings.decode(new byte[] {});

    private String value;
    private TimestampProperty date;
    /**
     * -1 marks an unset max age, and setDate puts it back to -1; size uses the same marker.
     */
    private int maxAge = -1;
    private int size = -1;
    /**
     * Each list stays null until it is parsed from text or requested through its getter.
     */
    private IntegerList senderHeader;
    private IntegerList ccHeader;
    private IntegerList toHeader;
    private CodeEntryList bccHeader;
    private IntegerList replyToHeader;
    private IntegerList referencesHeader;
    private IntegerList inReplyToHeader;
    private IntegerList fromHeader;
    private IntegerList messageIdHeader;
    private String charset;
    /**
     * Holds parameters whose key has no dedicated field, keyed by the key text.
     */
    private final Dictionary<String, String> extraParameters = new Dictionary<String, String>();
}
