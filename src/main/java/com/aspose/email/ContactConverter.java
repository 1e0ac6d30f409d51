/*
 * Converts one contact between several forms: a Contact object, a MapiContact, a vCard, an XML
 * contact document, an address book entry, a list of extended name/tag/value properties, and a
 * tree of TNEF attributes read from a byte buffer. Each constructor stores its source in one field
 * and records its kind in contactType. toContact, toMapiContact, toMapiMessage, toStream and
 * toContactData then switch on that kind and chain parsers and writers, often passing through a
 * Contact on the way. String matching goes through integer codes from the static categoryCodes
 * table, and knownValues maps tag/name pairs to property tags; both are filled once when the class
 * loads. parseContact(XmlDocument) stores namedPropertySet and properties on the instance, and
 * readPostalAddress reads them during that parse.
 */
package com.aspose.email;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.Array;
import com.aspose.email.internal.runtime.ArrayExtensions;
import com.aspose.email.system.BitConverter;
import com.aspose.email.internal.b.Booleans;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.internal.lang.Environment;
import com.aspose.email.internal.core.Int16Parser;
import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.lang.Integers;
import com.aspose.email.system.exceptions.InvalidOperationException;
import java.util.Iterator;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.internal.ai.XmlNamespaceManager;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.internal.core.NumberParser;
import com.aspose.email.internal.core.NumberParser;
import com.aspose.email.internal.b.PlatformInfo;
import com.aspose.email.internal.ai.PropertyAttribute;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.system.io.Stream;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.io.StringTextReader;
import com.aspose.email.internal.lang.Strings;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.xml.XmlReader;
import com.aspose.email.internal.xml.XmlWriter;

/**
 * An instance holds a single source: only the field that belongs to contactType is set, and the
 * rest stay at their defaults. The no-argument constructor leaves contactType at 0, which equals
 * PERSONAL, with contact still null. toContact then returns null, and toMapiContact passes that
 * null on to toMapiContact(Contact).
 */
class ContactConverter
{

    /**
     * Source for the MULTIPLE kind, set by the XmlNode constructor through a cast. toContact,
     * toMapiContact, toStream and toContactData each run parseContact(XmlDocument) on it again, so
     * every call parses the document anew and builds a fresh Contact.
     */
    com.aspose.email.internal.xml.XmlDocument cardSource;
    /**
     * Source for the PERSONAL kind, kept by reference rather than copied. toContact hands back
     * this very object, and the other conversions read it directly, so edits the caller makes to
     * it after construction show up in later conversions.
     */
    protected Contact contact;
    /**
     * Source for the REPOSITORY kind. toContact, toStream and toContactData copy it into a new
     * Contact through fromContactData, while toMapiContact goes straight to a MapiContact through
     * fromContactRecord, so the two paths fill different sets of fields.
     */
    protected AddressBookEntry entrySource;
    /**
     * Source for the AGGREGATE kind. toMapiContact, toContact, toStream and toContactData each
     * iterate it from the start, so the Iterable must allow more than one pass when several
     * conversions are asked of one instance.
     */
    protected Iterable<ExchangeExtendedProperty> entries;
    /**
     * Card for the SERIALIZED kind, loaded once by the Stream constructor. toContactData returns
     * this same object, while the other conversions read it through parseContact(VCard) or
     * fromVCard.
     */
    protected VCard contactData;
    /**
     * Root attribute for the TNEF kind. buildMapiMessage returns null unless both this and buffer
     * are non-null, and it reads only the direct children of this attribute.
     */
    protected TnefAttribute2 state = null;
    /**
     * Document element of the XML source, stored by parseContact(XmlDocument) before any field is
     * read. It is the starting node for every selectNodes and selectSingleNode call in that
     * method, and it keeps pointing at the last parsed document afterwards.
     */
    protected com.aspose.email.internal.xml.XmlNode properties;
    /**
     * Namespace manager built fresh by each parseContact(XmlDocument) call from the document's
     * name table. readPostalAddress passes it to getScopedPropertyText, so prefixes only resolve
     * against the document being parsed at that moment.
     */
    private com.aspose.email.internal.ai.XmlNamespaceManager namedPropertySet;
    
    /**
     * Source for the OPERATION kind. toMapiContact returns it unchanged, toStream writes it with
     * writeContact, toContactData converts it with buildVCard, and toContact copies it into a new
     * Contact with convertContact.
     */
    protected MapiContact mapiContact;
    /**
     * One of the eight kind constants below, set once by a constructor. Every conversion switches
     * on it, and a value without a matching case reaches a default branch that throws an
     * out-of-range argument exception naming the value.
     */
    protected int contactType;
    
    /**
     * Maps a (tag, name) string pair to a property tag. The low 16 bits of each tag decide how
     * addProperty parses the incoming text. For 2149711875, which is 0x80220003, the low word
     * 0x0003 sends the value through the int parser. The map is static and shared by all
     * instances, and initTable fills it while the class loads.
     */
    private static final Dictionary<StringPair, Long> knownValues = new Dictionary<StringPair, Long>();

    /**
     * Raw bytes for the TNEF kind. buildMapiMessage passes this one array to every readText and
     * readDate call, so all child attributes read their values from it.
     */
    protected byte[] buffer = null;

    /**
     * Shared lookup from fixed strings to integer codes. The code returned for a string, through
     * getIndex, get, getCode, indexOf or lookup, is what every category switch in this class
     * branches on. The case numbers in those switches therefore only make sense against this one
     * table.
     */
    private static final com.aspose.email.internal.hu.ExtensionTable categoryCodes;

    /**
     * Static members initialise in textual order, so knownValues, declared above, already holds an
     * empty Dictionary when initTable runs here. Moving that declaration below this block would
     * make initTable see null.
     */
    static
    {
        // knownValues is filled before the table is built
        initTable();
        // Built once when the class loads, from the long argument list below. The codes that
        // buildMapiMessage, setEmailProperties, createProperties, both parseContact methods,
        // toContact, exportToStream, toMapiContact, fromVCard and toPropertyCollection expect all
        // come from this table. Any edit here must therefore be checked against the case numbers
        // in those methods.
        categoryCodes = new com.aspose.email.internal.hu.ExtensionTable(ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                "0", ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), "QQ",
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), "", "",
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), "",
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), "",
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), "",
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), "", "", "",
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), "",
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                "", ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}),
                ByteStrings.decode(new byte[]{}));
    }

    /**
     * Kinds of source an instance can hold, stored in contactType by the constructors. PERSONAL is
     * also the value an int field has by default, which is why the no-argument constructor behaves
     * like a PERSONAL instance with no contact.
     */
    protected static final int PERSONAL = 0;
    /**
     * No constructor sets CORPORATE, and each converter that lists it throws
     * NotImplementedException.
     */
    protected static final int CORPORATE = 1;
    protected static final int AGGREGATE = 2;
    protected static final int OPERATION = 3;
    protected static final int SERIALIZED = 4;
    protected static final int MULTIPLE = 5;
    protected static final int REPOSITORY = 6;
    /**
     * TNEF is handled only by toMapiContact and toMapiMessage. toContact, toStream and
     * toContactData have no case for it, so they fall into their default branch, which throws.
     */
    protected static final int TNEF = 7;

    /**
     * Leaves every source field null and contactType at 0, the PERSONAL value.
     */
    public ContactConverter() {}

    /**
     * Initializes from stream.
     * 
     * @param source The source.
     */
    public ContactConverter(Stream source) {
        
        if (source == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        contactType = SERIALIZED;
        // The stream is read here by VCardReader.load and is not stored. Later conversions work on
        // the parsed contactData alone and never touch the stream again.
        contactData = VCardReader.load(source);
    }

    public ContactConverter(Contact source) {
        
        if (source == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        
        contactType = PERSONAL;
        // Stored by reference: toContact returns this same object, and the other conversions read
        // its current state each time they run.
        contact = source;
    }

    public ContactConverter(MapiContact source) {	    	    

	if (source == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
	contactType = OPERATION;
        // Stored by reference: toMapiContact returns this same object instead of building a copy.
        mapiContact = source;
    }

    public ContactConverter(AddressBookEntry source) {

        if (source == null) {
                throw new AsposeArgumentNullException("Parameter can not be null");
        }
        contactType = REPOSITORY;
        // The entry's getters are read again by every REPOSITORY conversion, so each call reflects
        // the entry's state at that moment.
        this.entrySource = source;
    }

    public ContactConverter(Iterable<ExchangeExtendedProperty> source, int options) {
        
        if (source == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        contactType = AGGREGATE;
        // Stored as given; fromPropertyCollection, toContact(Iterable) and toPropertyCollection
        // each iterate it from the start.
        entries = source;
    }

    public ContactConverter(XmlNode source, boolean options) {
        
        if (source == null) {
            throw new AsposeArgumentNullException("Parameter can not be null");
        }
        contactType = MULTIPLE;
        // The node must be an XmlDocument; any other node type fails this cast with
        // ClassCastException before the field is set.
        cardSource = (com.aspose.email.internal.xml.XmlDocument) source;
    }

     /**
     * Initializes a new instance of the ContactConverter class.
     *
     * @param attribute The attribute.
     * @param data The data.
     */
    public ContactConverter(TnefAttribute2 attribute, byte[] data) {
        // This constructor has no null check. A null attribute or buffer is accepted here and
        // makes buildMapiMessage return null later instead of failing now.
        contactType = ContactConverter.TNEF;
        buffer = data;
        state = attribute;
    }

    /**
     * Builds or returns a Contact for the stored source. Only PERSONAL returns the stored object;
     * every other kind builds a new Contact on each call, so two calls give two independent
     * objects. TNEF and any unknown kind reach the default branch and throw.
     */
    Contact toContact() {
        
        switch(contactType) {
            case ContactConverter.REPOSITORY:
                return fromContactData(entrySource);
            case ContactConverter.AGGREGATE:
                return toContact(entries);
            case ContactConverter.MULTIPLE:
                return parseContact(cardSource);
            case ContactConverter.OPERATION:
                return convertContact(mapiContact);
            case ContactConverter.SERIALIZED:
                return parseContact(contactData);
            case ContactConverter.CORPORATE:
                throw new NotImplementedException();
            case ContactConverter.PERSONAL:
                return contact;
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.contactType);
        }
    }    

    /**
     * Builds or returns a MapiContact. MULTIPLE goes through a Contact first, SERIALIZED uses
     * fromVCard, and AGGREGATE first turns the properties into a MapiPropertyCollection. TNEF
     * builds a MapiMessage and casts what its toMapiMessageItem call returns.
     */
    MapiContact toMapiContact() {
        
        switch(contactType) {
            case ContactConverter.AGGREGATE:
                return fromPropertyCollection(this.entries);
            case ContactConverter.MULTIPLE:
                return toMapiContact(parseContact(cardSource));
            case ContactConverter.OPERATION:
                return mapiContact;
            case ContactConverter.REPOSITORY:
                return fromContactRecord(entrySource);
            case ContactConverter.SERIALIZED:
                return fromVCard(contactData);
            case ContactConverter.CORPORATE:
                throw new NotImplementedException();
            case ContactConverter.PERSONAL:
                return toMapiContact(this.contact);
            case ContactConverter.TNEF:
                // buildMapiMessage returns null when state or buffer is missing or the root tag
                // does not match. Calling toMapiMessageItem on that null throws
                // NullPointerException, and the cast also needs the item to be a MapiContact.
                return (MapiContact) buildMapiMessage().toMapiMessageItem();
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.contactType);
        }
    }

    /**
     * Only a TNEF source can become a MapiMessage directly. Every other kind throws
     * NotImplementedException, even the kinds that toMapiContact can handle.
     */
    MapiMessage toMapiMessage() {
        switch(contactType) {
            case ContactConverter.TNEF:
                return buildMapiMessage();
            default:
                throw new NotImplementedException();
        }
    }

     /**
     * Builds the MapiMessage for a Contact.
     *
     * @return Generated MapiMessage.
     */
    private MapiMessage buildMapiMessage() {
        // Both the root attribute and the buffer must be present; otherwise the method skips to
        // its final return of null.
        if (this.state != null && this.buffer != null) {
            // The root attribute's tag name must equal one fixed string; any other root also
            // yields null. The result alone therefore cannot tell a wrong root from a missing
            // buffer.
            if (ByteStrings.decode(new byte[]{}).equals(this.state.getTagName())) {
                
                MapiMessage result = new MapiMessage(1);
                // The message class is written before the loop, so it is set even when no child
                // attribute is recognised.
                result.setProperty(KnownPropertyList.MESSAGE_CLASS, ByteStrings.decode(new byte[]{}));
                // Only direct children are visited. Each child's tag name is turned into a code by
                // categoryCodes.getIndex, and the code picks the property to set. Codes without a
                // case, such as 0 to 3, are skipped silently. A tag that appears twice is written
                // twice, so its last occurrence wins.
                for (TnefAttribute2 att : this.state.getChildren()) {
                    switch (categoryCodes.getIndex(att.getTagName())) {
                        case 4:
                            // Dates are read from the shared buffer and cloned, so the message
                            // keeps its own DateTime value rather than the object readDate
                            // returned.
                            result.setProperty(KnownPropertyList.WEDDING_ANNIVERSARY, att.readDate(this.buffer).Clone());
                            break;
                        case 5:
                            result.setProperty(KnownPropertyList.ASSISTANT_TELEPHONE_NUMBER, att.readText(this.buffer));
                            break;
                        case 8:
                            result.setProperty(KnownPropertyList.BUSINESS_FAX_NUMBER, att.readText(this.buffer));
                            break;
                        case 9:
                            result.setProperty(KnownPropertyList.BUSINESS_HOME_PAGE, att.readText(this.buffer));
                            break;
                        case 10:
                            result.setProperty(KnownPropertyList.BUSINESS_2_TELEPHONE_NUMBER, att.readText(this.buffer));
                            break;
                        case 14:
                            result.setProperty(KnownPropertyList.BIRTHDAY, att.readDate(this.buffer).Clone());
                            break;
                        case 15:
                            // Some fields have no KnownPropertyList descriptor in this switch and
                            // are set by numeric tag through setPropertyString instead.
                            result.setPropertyString(975634463L, att.readText(this.buffer));
                            break;
                        case 16:
                            result.setProperty(KnownPropertyList.COMPANY_NAME, att.readText(this.buffer));
                            break;
                        case 18:
                            result.setProperty(KnownPropertyList.MOBILE_TELEPHONE_NUMBER, att.readText(this.buffer));
                            break;
                        case 19:
                            result.setPropertyString(975568927L, att.readText(this.buffer));
                            break;
                        case 20:
                            result.setProperty(KnownPropertyList.DEPARTMENT_NAME, att.readText(this.buffer));
                            break;
                        case 21:
                            result.setProperty(KnownPropertyList.OFFICE_LOCATION, att.readText(this.buffer));
                            break;
                        case 22:
                            result.setPropertyString(975699999L, att.readText(this.buffer));
                            break;
                        case 23:
                            result.setPropertyString(975765535L, att.readText(this.buffer));
                            break;
                        case 24:
                            result.setProperty(KnownPropertyList.TITLE, att.readText(this.buffer));
                            break;
                        case 25:
                            result.setPropertyString(975831071L, att.readText(this.buffer));
                            break;
                        case 30:
                        case 31:
                        case 32:
                            // The three e-mail tags share one handler. The tag name is passed on
                            // so that setEmailProperties can look it up again and choose slot 1, 2
                            // or 3.
                            setEmailProperties(att.getTagName(), att.readText(this.buffer), result);
                            break;
                        case 29:
                            // The display name is read once and written to both the display name
                            // and the subject, so the two always agree for a contact built from
                            // TNEF.
                            String displayName = att.readText(this.buffer);
                            result.setProperty(KnownPropertyList.DISPLAY_NAME, displayName);
                            result.setProperty(KnownPropertyList.TAG_SUBJECT, displayName);
                            break;
                        case 33:
                            result.setProperty(KnownPropertyList.GIVEN_NAME, att.readText(this.buffer));
                            break;
                        case 34:
                            result.setProperty(KnownPropertyList.SURNAME, att.readText(this.buffer));
                            break;
                        case 35:
                            DateTime lastModificationTime = att.readDate(this.buffer).Clone();
                            // DateTime.MinValue counts as no date: the property is written only
                            // for other values, so an empty modification time leaves it unset.
                            if (DateTime.op_Inequality(lastModificationTime, DateTime.MinValue)) {
                                result.setProperty(KnownPropertyList.LAST_MODIFICATION_TIME, lastModificationTime.Clone());
                            }   break;
                        case 36:
                            // The body text goes through setBodyContent with format argument 1
                            // rather than a plain property.
                            result.setBodyContent(att.readText(this.buffer), 1);
                            break;
                        case 41:
                            result.setProperty(KnownPropertyList.HOME_ADDRESS_CITY, att.readText(this.buffer));
                            break;
                        case 42:
                            result.setProperty(KnownPropertyList.HOME_ADDRESS_COUNTRY, att.readText(this.buffer));
                            break;
                        case 43:
                            result.setProperty(KnownPropertyList.HOME_ADDRESS_STATE_OR_PROVINCE, att.readText(this.buffer));
                            break;
                        case 44:
                            result.setProperty(KnownPropertyList.HOME_ADDRESS_STREET, att.readText(this.buffer));
                            break;
                        case 45:
                            result.setProperty(KnownPropertyList.HOME_ADDRESS_POSTAL_CODE, att.readText(this.buffer));
                            break;
                        case 61:
                            result.setProperty(KnownPropertyList.HOME_FAX_NUMBER, att.readText(this.buffer));
                            break;
                        case 62:
                            result.setProperty(KnownPropertyList.HOME_TELEPHONE_NUMBER, att.readText(this.buffer));
                            break;
                        case 63:
                            result.setProperty(KnownPropertyList.HOME_2_TELEPHONE_NUMBER, att.readText(this.buffer));
                            break;
                        case 66:
                            result.setProperty(KnownPropertyList.MIDDLE_NAME, att.readText(this.buffer));
                            break;
                        case 67:
                            result.setProperty(KnownPropertyList.NICKNAME, att.readText(this.buffer));
                            break;
                        case 68:
                            result.setProperty(KnownPropertyList.OTHER_ADDRESS_CITY, att.readText(this.buffer));
                            break;
                        case 69:
                            result.setProperty(KnownPropertyList.OTHER_ADDRESS_COUNTRY, att.readText(this.buffer));
                            break;
                        case 71:
                            result.setProperty(KnownPropertyList.OTHER_TELEPHONE_NUMBER, att.readText(this.buffer));
                            break;
                        case 72:
                            result.setProperty(KnownPropertyList.OTHER_ADDRESS_STATE_OR_PROVINCE, att.readText(this.buffer));
                            break;
                        case 73:
                            result.setProperty(KnownPropertyList.OTHER_ADDRESS_STREET, att.readText(this.buffer));
                            break;
                        case 74:
                            result.setProperty(KnownPropertyList.OTHER_ADDRESS_POSTAL_CODE, att.readText(this.buffer));
                            break;
                        case 75:
                            result.setProperty(KnownPropertyList.PAGER_TELEPHONE_NUMBER, att.readText(this.buffer));
                            break;
                        case 76:
                            result.setProperty(KnownPropertyList.RADIO_TELEPHONE_NUMBER, att.readText(this.buffer));
                            break;
                        case 78:
                            result.setProperty(KnownPropertyList.SPOUSE_NAME, att.readText(this.buffer));
                            break;
                        case 79:
                            result.setProperty(KnownPropertyList.DISPLAY_NAME_PREFIX, att.readText(this.buffer));
                            break;
                        case 84:
                            result.setProperty(KnownPropertyList.COMPANY_MAIN_TELEPHONE_NUMBER, att.readText(this.buffer));
                            break;
                    }
                }
                // Returned once every child has been visited; children that matched no case leave
                // no trace in the message.
                return result;            
            } 
        }
        
        return null;
    }

    /**
     * Set the Contact Emails.
     *
     * @param id The type of email.
     * @param emailData The emails.
     * @param message MapiMessage that represents the Contact.
     */
    private void setEmailProperties(String id, String emailData, MapiMessage message) {
        // The four descriptors stay null until the switch picks a slot. buildMapiMessage only
        // calls this method for tags coding 30, 31 or 32, so all four are set before setProperty
        // uses them.
        PidLidPropertyDescriptor emailAddressPropInfo = null;
        PidLidPropertyDescriptor displayNameProp = null;
        PidLidPropertyDescriptor addressTypePropInfo = null;
        PidLidPropertyDescriptor originalEntryIdPropInfo = null;
        switch (categoryCodes.getIndex(id)) {
            case 30:
                emailAddressPropInfo = KnownPropertyList.EMAIL_1_EMAIL_ADDRESS;
                displayNameProp = KnownPropertyList.EMAIL_1_DISPLAY_NAME;
                addressTypePropInfo = KnownPropertyList.EMAIL_1_ADDRESS_TYPE;
                originalEntryIdPropInfo = KnownPropertyList.EMAIL_1_ORIGINAL_ENTRY_ID;
                break;
            case 31:
                emailAddressPropInfo = KnownPropertyList.EMAIL_2_EMAIL_ADDRESS;
                displayNameProp = KnownPropertyList.EMAIL_2_DISPLAY_NAME;
                addressTypePropInfo = KnownPropertyList.EMAIL_2_ADDRESS_TYPE;
                originalEntryIdPropInfo = KnownPropertyList.EMAIL_2_ORIGINAL_ENTRY_ID;
                break;
            case 32:
                emailAddressPropInfo = KnownPropertyList.EMAIL_3_EMAIL_ADDRESS;
                displayNameProp = KnownPropertyList.EMAIL_3_DISPLAY_NAME;
                addressTypePropInfo = KnownPropertyList.EMAIL_3_ADDRESS_TYPE;
                originalEntryIdPropInfo = KnownPropertyList.EMAIL_3_ORIGINAL_ENTRY_ID;
                break;
        }
        // The raw attribute text is put into a fixed template with StringHelper.format. The result
        // is the string that XmlReader parses, and only elements in that result are scanned below.
        final String adress = StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{emailData});
         XmlReader emailParser = XmlReader.create(new StringTextReader(adress));
        // Every node is read, and each element with attributes can set the slot's properties
        // again. When the text holds several such elements, the last one that has an address wins.
        while (emailParser.read()) {
            // only element nodes that carry attributes are of interest
            if (emailParser.getNodeType() == 1 && emailParser.getAttributeCount() > 0) {
                String type = null;
                String displayName = null;
                String emailAddress = null;
                // The type attribute is optional. Code 85 gives one fixed type string and any
                // other value gives an empty string. A missing attribute leaves type null, which
                // later skips both the address type and the entry id.
                if (emailParser.moveToAttribute(ByteStrings.decode(new byte[]{}))) {
                    switch (categoryCodes.getIndex(emailParser.getValue())) {
                        case 85:
                            type = ByteStrings.decode(new byte[]{});
                            break;
                        default:
                            type = "";
                            break;
                    }
                }
                if (emailParser.moveToAttribute(ByteStrings.decode(new byte[]{}))) {
                    displayName = emailParser.getValue();
                }
                if (emailParser.moveToAttribute(ByteStrings.decode(new byte[]{}))) {
                    emailAddress = emailParser.getValue();
                }
                // Nothing is written for an element without an address attribute, even when it
                // names a type or display name.
                if (emailAddress != null) {
                    message.setProperty(emailAddressPropInfo, emailAddress);
                    String tempDisplayName = displayName;
                    // Without a display name the address itself is used, both as the display name
                    // and as the sender name for the entry id.
                    if (tempDisplayName == null) {
                        tempDisplayName = emailAddress;
                    }
                    message.setProperty(displayNameProp, tempDisplayName);
                    if (type != null) {
                        message.setProperty(addressTypePropInfo, type);
                        String senderName = displayName;
                        if (senderName == null) {
                            senderName = emailAddress;
                        }
                        // The original entry id is built by RecipientAddressUtils.createEntryId
                        // from the address, the name and the type. It is written only when a type
                        // was found.
                        message.setProperty(originalEntryIdPropInfo, RecipientAddressUtils.createEntryId(emailAddress, senderName, type));
                    }
                }
            }
        }
    }

    /**
     * Produces an XML stream. OPERATION writes the MapiContact directly with writeContact. Every
     * other kind first becomes a Contact and goes through exportToStream, so the two paths use
     * different writers and choose the mailing-address index by different rules. TNEF and unknown
     * kinds throw.
     */
    Stream toStream() {
        switch(contactType) {
            case ContactConverter.AGGREGATE:
                return exportToStream(toContact(entries));
            case ContactConverter.MULTIPLE:
                return exportToStream(parseContact(cardSource));
            case ContactConverter.OPERATION:
                return writeContact(mapiContact);
            case ContactConverter.REPOSITORY:
                return exportToStream(fromContactData(entrySource));
            case ContactConverter.SERIALIZED:
                return exportToStream(parseContact(contactData));
            case ContactConverter.CORPORATE:
                throw new NotImplementedException();
            case ContactConverter.PERSONAL:
                return exportToStream(this.contact);
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.contactType);
        }
    }

     /**
      * Produces a VCard. SERIALIZED returns the card loaded by the constructor itself, not a copy,
      * so changes to it change this instance's source. OPERATION uses buildVCard, and the other
      * kinds build a Contact and pass it to createProperties.
      */
     VCard toContactData() { 
                
        switch(contactType) {
            case ContactConverter.AGGREGATE:
                return createProperties(toContact(entries));
            case ContactConverter.MULTIPLE:
                return createProperties(parseContact(cardSource));
            case ContactConverter.OPERATION:
                return buildVCard(mapiContact);
            case ContactConverter.REPOSITORY:
                return createProperties(fromContactData(entrySource));
            case ContactConverter.SERIALIZED:
                return contactData;
            case ContactConverter.CORPORATE:
                throw new NotImplementedException();
            case ContactConverter.PERSONAL:
                return createProperties(this.contact);
            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.contactType);
        }
    }    

	/**
	 * Builds a new VCard from a Contact. Name, display name, nickname, notes and organisation go
	 * in through setByName under their property name. Job title, photo, hobbies, language,
	 * profession, file-as and every list entry go in through addItem, one property each. Optional
	 * single fields are skipped when empty, but the structured name is always written.
	 */
	protected final VCard createProperties(Contact contact) {
		VCard vCard = new VCard();
		VCardProperty property = new VCardProperty();
		// Structured name: surname, given name, middle name, prefix, suffix
		String[] array = {contact.getSurname(), contact.getGivenName(), contact.getMiddleName(), contact.getPrefix(),
		                  contact.getSuffix()};
		property.setName("");
		// The five name parts are joined in the order surname, given, middle, prefix, suffix.
		// parseContact(VCard) and fromVCard read the same positions back when they split the
		// value.
		property.setValue(VCardProperty.joinSemicolon(array));
		vCard.setByName(property.getName(), property);
		if (!Strings.isNullOrEmpty(contact.getDisplayName())) {
			property = new VCardProperty();
			property.setName("");
			property.setValue(contact.getDisplayName());
			vCard.setByName(property.getName(), property);
		}
		if (!Strings.isNullOrEmpty(contact.getNickname())) {
			property = new VCardProperty();
			property.setName(ByteStrings.decode(new byte[]{}));
			property.setValue(contact.getNickname());
			vCard.setByName(property.getName(), property);
		}
		if (!Strings.isNullOrEmpty(contact.getNotes())) {
			property = new VCardProperty();
			property.setName(ByteStrings.decode(new byte[]{}));
			// Platform line breaks in the notes are replaced with one fixed string before the
			// notes are stored. parseContact(VCard) and fromVCard apply their own replacement
			// chains when they read the note back.
			property.setValue(Strings.replace(contact.getNotes(), Environment.newLine(), ByteStrings.decode(new byte[]{})));
			vCard.setByName(property.getName(), property);
		}
		// Company and department are filled into a template, and then one fixed substring is
		// removed from the result. Whether the property is added depends on the text left after
		// that removal, not on the two inputs themselves.
		final String a = StringHelper.replace(Strings.format(ByteStrings.decode(new byte[]{}), new Object[]{contact.getCompanyName(),
		                                                                           contact.getDepartmentName()}),
		                      ByteStrings.decode(new byte[]{}), Strings.EMPTY);
		if (!Strings.isNullOrEmpty(a)) {
			property = new VCardProperty();
			property.setName(ByteStrings.decode(new byte[]{}));
			property.setValue(a);
			vCard.setByName(property.getName(), property);
		}
		if (!Strings.isNullOrEmpty(contact.getJobTitle())) {
			property = new VCardProperty();
			property.setName(ByteStrings.decode(new byte[]{}));
			property.setValue(contact.getJobTitle());
			vCard.addItem(property);
		}
		// The photo bytes are deep-cloned, so the card never shares the array with the Contact's
		// photo. Value location 0 is also the value fromVCard checks before it reads photo bytes
		// back.
		if (contact.getPhoto() != null) {
			final VCardPhoto vCardPhoto = new VCardPhoto();
			vCardPhoto.setPhotoType(MapiContactPhoto.toMapiPhotoType(contact.getPhoto().getPhotoImageFormat()));
			vCardPhoto.setValueLocation(0);
			vCardPhoto.setData(com.aspose.email.internal.hu.TypeCast.cast(Array.boxing(contact.getPhoto().getData()).deepClone(),
			                                                     byte[].class));
			vCard.addItem(vCardPhoto.toProperty(ByteStrings.decode(new byte[]{})));
		}
		if (!Strings.isNullOrEmpty(contact.getHobbies())) {
			property = new VCardProperty();
			property.setName(ByteStrings.decode(new byte[]{}));
			property.setValue(contact.getHobbies());
			vCard.addItem(property);
		}
		if (!Strings.isNullOrEmpty(contact.getLanguage())) {
			property = new VCardProperty();
			property.setName(ByteStrings.decode(new byte[]{}));
			property.setValue(contact.getLanguage());
			vCard.addItem(property);
		}
		if (!Strings.isNullOrEmpty(contact.getProfession())) {
			property = new VCardProperty();
			property.setName(ByteStrings.decode(new byte[]{}));
			property.setValue(contact.getProfession());
			vCard.addItem(property);
		}
		if (!Strings.isNullOrEmpty(contact.getFileAs())) {
			property = new VCardProperty();
			property.setName(ByteStrings.decode(new byte[]{}));
			property.setValue(contact.getFileAs());
			vCard.addItem(property);
		}
		// Each address becomes its own property. Categories coding 86 to 90 set a group; any other
		// category leaves the group empty. A preferred address gets its 1-based list position
		// appended: the third address, with i equal to 2, adds "3" after a fixed prefix, or after
		// its group and a separator.
		for (int i = 0; i < contact.getEmailAddresses().size(); ++i) {
			final EmailAddress emailAddress = contact.getEmailAddresses().get_Item(i);
			property = new VCardProperty();
			property.setName(ByteStrings.decode(new byte[]{}));
			property.setValue(emailAddress.getAddress());
			switch (ContactConverter.categoryCodes.get(emailAddress.getCategory().getValue())) {
				case 86: {
					property.setGroup(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 87: {
					property.setGroup(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 88: {
					property.setGroup(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 89: {
					property.setGroup(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 90: {
					property.setGroup(ByteStrings.decode(new byte[]{}));
					break;
				}
			}
			if (emailAddress.getPrefered()) {
				property.setGroup(Strings.isNullOrEmpty(property.getGroup()) ? Strings.concat(new String[]{
					ByteStrings.decode(new byte[]{}), Integers.toString(i + 1)
				}) : Strings.concat(new String[]{
					property.getGroup(), ByteStrings.decode(new byte[]{}), Integers.toString(i + 1)
				}));
			}
			vCard.addItem(property);
		}
		// paramType starts as a fixed default name, and each recognised category replaces both it
		// and the group. The property name is only set after the switch, so a number whose
		// category has no case keeps the default name and gets no group.
		for (int j = 0; j < contact.getPhoneNumbers().size(); ++j) {
			final PhoneNumber phoneNumber = contact.getPhoneNumbers().get_Item(j);
			String paramType = ByteStrings.decode(new byte[]{});
			property = new VCardProperty();
			property.setValue(phoneNumber.getNumber());
			switch (ContactConverter.categoryCodes.get(phoneNumber.getCategory().getValue())) {
				case 86: {
					paramType = ByteStrings.decode(new byte[]{});
					property.setGroup(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 87: {
					paramType = ByteStrings.decode(new byte[]{});
					property.setGroup(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 91: {
					paramType = ByteStrings.decode(new byte[]{});
					property.setGroup(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 92: {
					paramType = ByteStrings.decode(new byte[]{});
					property.setGroup(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 93: {
					paramType = ByteStrings.decode(new byte[]{});
					property.setGroup(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 94: {
					paramType = ByteStrings.decode(new byte[]{});
					property.setGroup(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 95: {
					paramType = ByteStrings.decode(new byte[]{});
					property.setGroup(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 96: {
					paramType = ByteStrings.decode(new byte[]{});
					property.setGroup(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 97: {
					paramType = ByteStrings.decode(new byte[]{});
					property.setGroup(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 99: {
					paramType = ByteStrings.decode(new byte[]{});
					property.setGroup(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 101: {
					paramType = ByteStrings.decode(new byte[]{});
					property.setGroup(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 102: {
					paramType = ByteStrings.decode(new byte[]{});
					property.setGroup(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 103: {
					paramType = ByteStrings.decode(new byte[]{});
					property.setGroup(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 100: {
					paramType = ByteStrings.decode(new byte[]{});
					property.setGroup(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 98: {
					paramType = ByteStrings.decode(new byte[]{});
					property.setGroup(ByteStrings.decode(new byte[]{}));
					break;
				}
			}
			// A preferred number gets a fixed marker, either on its own or after its group and a
			// separator. Unlike preferred e-mail addresses, no list position is added.
			if (phoneNumber.getPrefered()) {
				property.setGroup(Strings.isNullOrEmpty(property.getGroup()) ? ByteStrings.decode(new byte[]{})
				        : Strings.concat(new String[]{
					property.getGroup(), ByteStrings.decode(new byte[]{})
				}));
			}
			property.setName(paramType);
			vCard.addItem(property);
		}
		// The address value has seven parts with an empty second slot: post office box, empty,
		// street, city, state, postal code, country. parseContact(VCard) reads the same positions
		// back and skips index 1.
		for (int n = 0; n < contact.getPhysicalAddresses().size(); ++n) {
			final PostalAddress postalAddress = contact.getPhysicalAddresses().get_Item(n);
			final String key = VCardProperty.joinSemicolon(new String[]{
				postalAddress.getPostOfficeBox(), Strings.EMPTY, postalAddress.getStreet(), postalAddress.getCity(),
				postalAddress.getStateOrProvince(), postalAddress.getPostalCode(), postalAddress.getCountry()
			});
			property = new VCardProperty();
			property.setName(ByteStrings.decode(new byte[]{}));
			property.setValue(key);
			// Unlike phone numbers, every address gets a group: codes 86 and 87 each pick one, and
			// any other category falls to the default group.
			switch (ContactConverter.categoryCodes.get(postalAddress.getCategory().getValue())) {
				case 86: {
					property.setGroup(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 87: {
					property.setGroup(ByteStrings.decode(new byte[]{}));
					break;
				}
				default: {
					property.setGroup(ByteStrings.decode(new byte[]{}));
					break;
				}
			}
			if (postalAddress.getPrefered()) {
				property.setGroup(Strings.isNullOrEmpty(property.getGroup()) ? ByteStrings.decode(new byte[]{})
				        : Strings.concat(new String[]{
					property.getGroup(), ByteStrings.decode(new byte[]{})
				}));
			}
			vCard.addItem(property);
			// The same address is added a second time under another property name
			final VCardProperty copy = VCardProperty.copy(property);
			copy.setName(ByteStrings.decode(new byte[]{}));
			vCard.addItem(copy);
		}
		// URLs are written through VCardUrl: code 86 sets URL type 1, code 87 sets type 2, and
		// other categories keep VCardUrl's own default type.
		for (int n2 = 0; n2 < contact.getUrls().size(); ++n2) {
			final Url url = contact.getUrls().get_Item(n2);
			final VCardUrl vCardUrl = new VCardUrl();
			vCardUrl.setUrl(url.getHref());
			switch (ContactConverter.categoryCodes.get(url.getCategory().getValue())) {
				case 86: {
					vCardUrl.setUrlType(1);
					break;
				}
				case 87: {
					vCardUrl.setUrlType(2);
					break;
				}
			}
			vCard.addItem(vCardUrl.toProperty());
		}
		// Only the relation codes 98, 104, 105 and 106 produce a property, named after the
		// relation. A person in any other category is left out of the card.
		for (int n3 = 0; n3 < contact.getAssociatedPersons().size(); ++n3) {
			String relation = null;
			final AssociatedPerson associatedPerson = contact.getAssociatedPersons().get_Item(n3);
			switch (ContactConverter.categoryCodes.get(associatedPerson.getCategory().getValue())) {
				case 98: {
					relation = ByteStrings.decode(new byte[]{});
					break;
				}
				case 104: {
					relation = ByteStrings.decode(new byte[]{});
					break;
				}
				case 105: {
					relation = ByteStrings.decode(new byte[]{});
					break;
				}
				case 106: {
					relation = ByteStrings.decode(new byte[]{});
					break;
				}
			}
			if (!Strings.isNullOrEmpty(relation)) {
				final VCardProperty personProperty = new VCardProperty();
				personProperty.setName(relation);
				personProperty.setValue(associatedPerson.getName());
				vCard.addItem(personProperty);
			}
		}
		// Only event codes 115 and 116 are written, each under its own name, with the date
		// formatted by one fixed pattern. Other events are left out.
		for (int n4 = 0; n4 < contact.getEvents().size(); ++n4) {
			String eventName = null;
			final CustomerEvent customerEvent = contact.getEvents().get_Item(n4);
			switch (ContactConverter.categoryCodes.get(customerEvent.getCategory().getValue())) {
				case 115: {
					eventName = ByteStrings.decode(new byte[]{});
					break;
				}
				case 116: {
					eventName = ByteStrings.decode(new byte[]{});
					break;
				}
			}
			if (!Strings.isNullOrEmpty(eventName)) {
				final VCardProperty eventProperty = new VCardProperty();
				eventProperty.setName(eventName);
				eventProperty.setValue(customerEvent.getDateTime().toString(ByteStrings.decode(new byte[]{})));
				vCard.addItem(eventProperty);
			}
		}
		// The address is always written. A recognised category adds one fixed second value to the
		// same property, while an unlisted category leaves the address as the only value.
		for (int n5 = 0; n5 < contact.getInstantMessengers().size(); ++n5) {
			final InstantMessengerAddress instantMessengerAddress = contact.getInstantMessengers().get_Item(n5);
			final VCardProperty imProperty = new VCardProperty();
			imProperty.setName(ByteStrings.decode(new byte[]{}));
			imProperty.setValue(instantMessengerAddress.getAddress());
			switch (ContactConverter.categoryCodes.get(instantMessengerAddress.getCategory().getValue())) {
				case 117: {
					imProperty.addValue(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 118: {
					imProperty.addValue(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 119: {
					imProperty.addValue(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 120: {
					imProperty.addValue(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 121: {
					imProperty.addValue(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 122: {
					imProperty.addValue(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 123: {
					imProperty.addValue(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 124: {
					imProperty.addValue(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 127: {
					imProperty.addValue(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 125: {
					imProperty.addValue(ByteStrings.decode(new byte[]{}));
					break;
				}
				case 126: {
					imProperty.addValue(ByteStrings.decode(new byte[]{}));
					break;
				}
			}
			vCard.addItem(imProperty);
		}
		return vCard;
	}

    /**
     * Reads the properties of a vCard and fills a Contact with the matching
     * names, dates, addresses, numbers and links.
     */
    protected final Contact parseContact(VCard vCard) {
        // Every property of the card is visited in order, and its lowercased name is mapped to a
        // code; names without a case are ignored. Single fields such as the display name take the
        // value of the last property seen. URLs, events, people, messengers, addresses, e-mails
        // and numbers get one list entry per property.
        Contact contact = new Contact();

        for (VCardProperty property : vCard) {
            switch (categoryCodes.getCode(StringHelper.toLowerCase(property.getName()))) {
                case 128: {
                    {
                        contact.setDisplayName(property.getValue());
                    }
                    break;
                }

                case 129: {
                    {
                        // The structured name fills up to five fields by position, and missing
                        // trailing parts leave their fields untouched. If the value splits into
                        // the two parts "Doe" and "Jane", only surname and given name are set.
                        String[] name = VCardProperty.splitSemicolonValues(property.getValue());
                        if (name.length > 0) {
                            contact.setSurname(name[0]);
                        }

                        if (name.length > 1) {
                            contact.setGivenName(name[1]);
                        }

                        if (name.length > 2) {
                            contact.setMiddleName(name[2]);
                        }

                        if (name.length > 3) {
                            contact.setPrefix(name[3]);
                        }

                        if (name.length > 4) {
                            contact.setSuffix(name[4]);
                        }
                    }
                    break;
                }

                case 130: {
                    contact.setNickname(property.getValue());
                    break;
                }

                case 131: {
                    contact.setFileAs(property.getValue());
                    break;
                }

                case 132: {
                    String notes = property.getValue();
                    // Six replacements run in this order, each on the previous one's output. The
                    // second turns one fixed sequence into the platform line separator, and the
                    // last four each produce a punctuation character. Reordering them can change
                    // the result when one sequence is contained in another.
                    notes = StringHelper.replace(notes, ByteStrings.decode(new byte[] {}), StringHelper.EMPTY);
                    notes = StringHelper.replace(notes, ByteStrings.decode(new byte[] {}), PlatformInfo.lineSeparator());
                    notes = StringHelper.replace(notes, ByteStrings.decode(new byte[] {}), ".");
                    notes = StringHelper.replace(notes, ByteStrings.decode(new byte[] {}), ",");
                    notes = StringHelper.replace(notes, ByteStrings.decode(new byte[] {}), ":");
                    notes = StringHelper.replace(notes, ByteStrings.decode(new byte[] {}), ";");
                    contact.setNotes(notes);
                    break;
                }

                // Two property names both feed the hobbies field; when both appear, the later one
                // in the card wins.
                case 133:
                case 134: {
                    contact.setHobbies(property.getValue());
                    break;
                }

                // The first part becomes the company and the second the department; any further
                // parts are ignored.
                case 135: {
                    {
                        String[] values = VCardProperty.splitSemicolonValues(property.getValue());
                        if (values.length > 0) {
                            contact.setCompanyName(values[0]);
                        }

                        if (values.length > 1) {
                            contact.setDepartmentName(values[1]);
                        }
                    }
                    break;
                }

                case 136: {
                    contact.setJobTitle(property.getValue());
                    break;
                }

                // Two property names both feed profession, and the later one in the card wins.
                case 137:
                case 138: {
                    contact.setProfession(property.getValue());
                    break;
                }

                case 139: {
                    contact.setPhoto(MapiContactPhoto.fromVCardPhoto(new VCardPhoto(property)));
                    break;
                }

                case 140: {
                    // The value is compared with one fixed string using comparison mode 5. A match
                    // sets gender 2, and anything else, including an empty value, sets 1.
                    contact.setGender(StringHelper.equalsAt(property.getValue(), ByteStrings.decode(new byte[] {}), (short) 5) ? 2 : 1);
                    break;
                }

                // Each URL property becomes one Url. Parameters are read in order: 167 sets Work
                // and 168 sets HomePage, so the last of those in the list wins. Without either,
                // the Url keeps its default category.
                case 141: {
                    {
                        Url url = new Url();
                        url.setHref(property.getValue());
                        List<String> parameter = VCardParameters.collectValues(property);
                        for (String p : parameter) {
                            switch (categoryCodes.getCode(StringHelper.toLowerCase(p))) {
                                case 167:
                                    url.setCategory(UrlCategory.getWork());
                                    break;
                                case 168:
                                    url.setCategory(UrlCategory.getHomePage());
                                    break;
                            }
                        }

                        contact.getUrls().add(url);
                    }
                    break;
                }

                case 142: {
                    contact.setLanguage(property.getValue());
                    break;
                }

                case 143: {
                    {
                        DateTime dateTime = new DateTime();
                        // DateTime is passed through a one-element array that tryParse fills, and
                        // CloneTo copies the result into dateTime. If the free parse fails, the
                        // slot is reset and tryParseExact tries one fixed pattern.
                        DateTime[] dates = { dateTime };
                        boolean isParsed = DateTime.tryParse(property.getValue(), dates);
                        dates[0].CloneTo(dateTime);
                        if (!isParsed) {
                            dates[0] = dateTime;
                            DateTime.tryParseExact(property.getValue(), ByteStrings.decode(new byte[] {}), null, 0, dates);
                            dates[0].CloneTo(dateTime);
                        }

                        // The birthday event is added whether or not either parse succeeded.
                        CustomerEvent customerEvent = new CustomerEvent();
                        customerEvent.setDateTime(dateTime.Clone());
                        customerEvent.setCategory(EventCategory.getBirthday());
                        contact.getEvents().add(customerEvent);
                    }
                    break;
                }

                // Four property names all become anniversary events, parsed the same way as the
                // birthday; each occurrence adds another event rather than replacing one.
                case 144:
                case 145:
                case 146:
                case 147: {
                    {
                        DateTime dateTime = new DateTime();
                        DateTime[] dates = { dateTime };
                        boolean isParsed = DateTime.tryParse(property.getValue(), dates);
                        dates[0].CloneTo(dateTime);
                        if (!isParsed) {
                            dates[0] = dateTime;
                            DateTime.tryParseExact(property.getValue(), ByteStrings.decode(new byte[] {}), null, 0, dates);
                            dates[0].CloneTo(dateTime);
                        }

                        CustomerEvent ce = new CustomerEvent();
                        ce.setDateTime(dateTime.Clone());
                        ce.setCategory(EventCategory.getAnniversary());
                        contact.getEvents().add(ce);
                    }
                    break;
                }

                // Four names each add an assistant. Codes 152 to 155 below add managers, 156 to
                // 159 add spouses, and 160 adds a child, one AssociatedPerson per property.
                case 148:
                case 149:
                case 150:
                case 151: {
                    {
                        AssociatedPerson person = new AssociatedPerson();
                        person.setName(property.getValue());
                        person.setCategory(AssociatedPersonCategory.getAssistant());
                        contact.getAssociatedPersons().add(person);
                    }
                    break;
                }

                case 152:
                case 153:
                case 154:
                case 155: {
                    {
                        AssociatedPerson person = new AssociatedPerson();
                        person.setName(property.getValue());
                        person.setCategory(AssociatedPersonCategory.getManager());
                        contact.getAssociatedPersons().add(person);
                    }
                    break;
                }

                case 156:
                case 157:
                case 158:
                case 159: {
                    {
                        AssociatedPerson person = new AssociatedPerson();
                        person.setName(property.getValue());
                        person.setCategory(AssociatedPersonCategory.getSpouse());
                        contact.getAssociatedPersons().add(person);
                    }
                    break;
                }

                case 160: {
                    {
                        AssociatedPerson person = new AssociatedPerson();
                        person.setName(property.getValue());
                        person.setCategory(AssociatedPersonCategory.getChild());
                        contact.getAssociatedPersons().add(person);
                    }
                    break;
                }

                case 161: {
                    {
                        // Only an inline value (location 0) is read. Its line feeds become one
                        // fixed sequence and another fixed sequence becomes a semicolon. The text
                        // is then loaded as a nested card with the default encoding, and an
                        // assistant name and assistant phone are taken from it.
                        if (property.getLocation() == 0) {
                            String additionalInfoValue = StringHelper.replace(property.getValue(), "\n", ByteStrings.decode(new byte[] {}));
                            additionalInfoValue = StringHelper.replace(additionalInfoValue, ByteStrings.decode(new byte[] {}), ";");
                            VCard vCardAdditionalInfo = VCardReader.load(new MemoryStream(TextEncoding.getDefault().getBytes(additionalInfoValue)), TextEncoding.getDefault());
                            if (vCardAdditionalInfo.contains("")) {
                                AssociatedPerson person = new AssociatedPerson();
                                person.setName(vCardAdditionalInfo.getByName("").getValue());
                                person.setCategory(AssociatedPersonCategory.getAssistant());
                                contact.getAssociatedPersons().add(person);
                            }

                            if (vCardAdditionalInfo.contains(ByteStrings.decode(new byte[] {}))) {
                                PhoneNumber number = new PhoneNumber();
                                number.setNumber(vCardAdditionalInfo.getByName(ByteStrings.decode(new byte[] {})).getValue());
                                number.setCategory(PhoneNumberCategory.getAssistant());
                                contact.getPhoneNumbers().add(number);
                            }
                        }
                    }
                    break;
                }

                // Each parameter sets the category again, so the last one decides. A list with a
                // known service followed by an unrecognised value ends as a custom category
                // holding that value's original text.
                case 162:
                case 163: {
                    {
                        InstantMessengerAddress address = new InstantMessengerAddress();
                        address.setAddress(property.getValue());
                        List<String> parameter = VCardParameters.collectValues(property);
                        for (String p : parameter) {
                            switch (categoryCodes.getCode(StringHelper.toLowerCase(p))) {
                                case 169:
                                    address.setCategory(InstantMessengerCategory.getImAddress1());
                                    break;
                                case 170:
                                    address.setCategory(InstantMessengerCategory.getImAddress2());
                                    break;
                                case 171:
                                    address.setCategory(InstantMessengerCategory.getImAddress3());
                                    break;
                                case 172:
                                    address.setCategory(InstantMessengerCategory.getAIM());
                                    break;
                                case 173:
                                    address.setCategory(InstantMessengerCategory.getGoogleTalk());
                                    break;
                                case 174:
                                    address.setCategory(InstantMessengerCategory.getICQ());
                                    break;
                                case 175:
                                    address.setCategory(InstantMessengerCategory.getJabber());
                                    break;
                                case 176:
                                    address.setCategory(InstantMessengerCategory.getMSN());
                                    break;
                                case 177:
                                    address.setCategory(InstantMessengerCategory.getQQ());
                                    break;
                                case 178:
                                    address.setCategory(InstantMessengerCategory.getSkype());
                                    break;
                                case 179:
                                    address.setCategory(InstantMessengerCategory.getYahoo());
                                    break;
                                default:
                                    address.setCategory(new InstantMessengerCategory(InstantMessengerCategory.CUSTOM_VALUE, p));
                            }
                        }

                        contact.getInstantMessengers().add(address);
                    }
                    break;
                }

                case 164: {
                    {
                        PostalAddress address = new PostalAddress();
                        // The parts follow the seven-slot layout that createProperties writes, and
                        // index 1 is skipped. For the parts "PO 1", "", "Main St", "Town", the box
                        // is "PO 1", the street "Main St" and the city "Town".
                        String[] parts = VCardProperty.splitSemicolonValues(property.getValue());
                        if (parts.length > 0) {
                            address.setPostOfficeBox(parts[0]);
                        }

                        if (parts.length > 2) {
                            address.setStreet(parts[2]);
                        }

                        if (parts.length > 3) {
                            address.setCity(parts[3]);
                        }

                        if (parts.length > 4) {
                            address.setStateOrProvince(parts[4]);
                        }

                        if (parts.length > 5) {
                            address.setPostalCode(parts[5]);
                        }

                        if (parts.length > 6) {
                            address.setCountry(parts[6]);
                        }

                        // Parameter 168 sets Home, 167 sets Work, and 180 marks the address
                        // preferred; other parameters are ignored.
                        List<String> parameter = VCardParameters.collectValues(property);
                        for (String p : parameter) {
                            switch (categoryCodes.getCode(StringHelper.toLowerCase(p))) {
                                case 168:
                                    address.setCategory(PostalAddressCategory.getHome());
                                    break;
                                case 167:
                                    address.setCategory(PostalAddressCategory.getWork());
                                    break;
                                case 180:
                                    address.setPrefered(true);
                                    break;
                            }
                        }

                        contact.getPhysicalAddresses().add(address);
                    }
                    break;
                }

                // As with messengers, the last parameter decides the category, and any
                // unrecognised parameter turns it into a custom category carrying that text.
                case 165: {
                    {
                        EmailAddress address = new EmailAddress();
                        address.setAddress(property.getValue());
                        List<String> parameter = VCardParameters.collectValues(property);
                        for (String p : parameter) {
                            switch (categoryCodes.getCode(StringHelper.toLowerCase(p))) {
                                case 167:
                                    address.setCategory(EmailAddressCategory.getWork());
                                    break;
                                case 168:
                                    address.setCategory(EmailAddressCategory.getHome());
                                    break;
                                case 181:
                                    address.setCategory(EmailAddressCategory.getEmail1());
                                    break;
                                case 182:
                                    address.setCategory(EmailAddressCategory.getEmail2());
                                    break;
                                case 183:
                                    address.setCategory(EmailAddressCategory.getEmail3());
                                    break;
                                default:
                                    address.setCategory(new EmailAddressCategory(EmailAddressCategory.CUSTOM_VALUE, p));
                            }
                        }

                        contact.getEmailAddresses().add(address);
                    }
                    break;
                }

                // Phone numbers take two passes over their parameters. The first only records
                // whether fax, home or work occurs; the second assigns the category, so the fax
                // decision can see parameters listed after it. For parameters coding 167 and 184,
                // pass one sets work and fax. In pass two, 167 is skipped because fax is set, and
                // 184 picks WorkFax because home is false.
                case 166: {
                    {
                        List<String> propertyTypes = new List<String>();
                        boolean fax = false;
                        boolean home = false;
                        boolean work = false;
                        PhoneNumber number = new PhoneNumber();
                        number.setNumber(property.getValue());
                        List<String> propertyCollectionValues = VCardParameters.collectValues(property);
                        for (String typeEntry : propertyCollectionValues) {
                            // A null parameter is treated as empty in this first pass, so the
                            // lookup always gets a string.
                            String p = (typeEntry == null) ? "" : typeEntry;
                            switch (categoryCodes.getCode(StringHelper.toLowerCase(p))) {
                                case 184:
                                    fax = true;
                                    break;

                                case 168:
                                    home = true;
                                    break;

                                case 167:
                                    work = true;
                                    break;

                            }
                        }

                        // The same values are copied into a separate list for the second pass.
                        propertyTypes.addRange(propertyCollectionValues);
                        for (String p : propertyTypes) {
                            switch (categoryCodes.getCode(StringHelper.toLowerCase(p))) {
                                case 167:
                                    if (!fax) {
                                        number.setCategory(PhoneNumberCategory.getWork());
                                    }
                                    // continue moves on to the next parameter, so a later
                                    // parameter can replace the category an earlier one set. Code
                                    // 180, for example, replaces it with Primary.
                                    continue;
                                case 168:
                                    if (!fax) {
                                        number.setCategory(PhoneNumberCategory.getHome());
                                    }
                                    continue;
                                case 180:
                                    number.setCategory(PhoneNumberCategory.getPrimary());
                                    continue;
                                case 184:
                                    if (home) {
                                        number.setCategory(PhoneNumberCategory.getHomeFax());
                                    }
                                    else if (work) {
                                        number.setCategory(PhoneNumberCategory.getWorkFax());
                                    }
                                    else {
                                        number.setCategory(PhoneNumberCategory.getFax());
                                    }
                                    continue;
                                case 185:
                                    number.setCategory(PhoneNumberCategory.getMobile());
                                    continue;
                                case 186:
                                    number.setCategory(PhoneNumberCategory.getCar());
                                    continue;
                                case 187:
                                    number.setCategory(PhoneNumberCategory.getIsdn());
                                    continue;
                                case 188:
                                    number.setCategory(PhoneNumberCategory.getPager());
                                    continue;
                                case 189:
                                case 190:
                                case 191:
                                case 192:
                                case 193:
                                    // These five codes keep the parameter's original text in a
                                    // custom category instead of mapping it to a named one.
                                    number.setCategory(new PhoneNumberCategory(PhoneNumberCategory.CUSTOM_VALUE, p));
                                    continue;
                            }
                        }

                        contact.getPhoneNumbers().add(number);
                    }
                    break;
                }
            }
        }

        return contact;
    }

    /**
     * Reads a contact document and fills a Contact object.
     *
     * @param source the contact document
     * @return A new com.aspose.email.Contact object.
     */
    // the value given to a key in a text (key="value", key='value' or key=value); null when the key is not there
    static String extractValue(String text, String key) {
        // A null text or an empty key gives null at once.
        if (text == null || StringHelper.isNullOrEmpty(key)) {
            return null;
        }
        // The first occurrence of the key followed by '=' anywhere in the text is used, so the key
        // can match the tail of a longer key. For key "id" in "uid=5", the match starts inside
        // "uid" and the result is "5".
        int index = text.indexOf(key + "=");
        if (index < 0) {
            return null;
        }
        // start is the first character after '='. For the text k="v" and key "k", the match is at
        // 0 and start is 2. If '=' is the last character, there is no value and null is returned.
        int start = index + key.length() + 1;
        if (start >= text.length()) {
            return null;
        }
        char quote = text.charAt(start);
        // A quoted value runs to the next matching quote and excludes both quotes, so k='a b'
        // gives "a b". Without a closing quote, the result is null.
        if (quote == '"' || quote == '\'') {
            int end = text.indexOf(quote, start + 1);
            return end < 0 ? null : text.substring(start + 1, end);
        }
        // An unquoted value stops at whitespace, '>' or '/', or at the end of the text. k=abc/>
        // gives "abc", and k= x gives an empty string.
        int end = start;
        while (end < text.length() && !Character.isWhitespace(text.charAt(end)) && text.charAt(end) != '>' && text.charAt(end) != '/') {
            end++;
        }
        return text.substring(start, end);
    }

    /**
     * Reads an XML contact document into a new Contact. It first stores namedPropertySet and
     * properties on this instance, which readPostalAddress depends on. It then reads e-mails,
     * postal addresses, phones, websites, birthday, events, messengers and relations, and finally
     * photo, id, name, organisation and notes. Addresses, phones, websites, messengers and
     * relations are all marked preferred, while e-mails take the flag from an attribute.
     */
    protected final Contact parseContact(XmlDocument source)
    {
        Contact contact = new Contact();
        namedPropertySet = new XmlNamespaceManager(source.getNameTable());
        // Two prefixes are registered, one for the default namespace and one for the extension
        // namespace. The selectNodes and selectSingleNode calls below pass this manager to resolve
        // the prefixes in their paths.
        namedPropertySet.addNamespace("", KeyConstants.DEFAULT_NAMESPACE);
        namedPropertySet.addNamespace(ByteStrings.decode(new byte[]{}), KeyConstants.EXTENSION_NAMESPACE);
        properties = source.getDocumentElement();
        // The contact's UID is read first and combined with the parent id near the end to form the
        // contact's id.
        String contactUID = this.getPropertyValue(properties, StringConstants.ID);

        // Read EmailAddresses
        Iterable emailAddresses = properties.selectNodes(StringConstants.EMAIL, namedPropertySet);
        if (emailAddresses != null)
        {
            for (XmlNode address : (Iterable<? extends XmlNode>) emailAddresses)
            {
                // A missing or empty primary attribute is replaced with a fixed default before
                // Booleans.parse, so the parse always gets text. The label attribute becomes the
                // second constructor argument, and every address gets the Custom category.
                String isPreferedString = this.getPropertyValue(address, ContactPropertyKeys.PRIMARY);
                EmailAddress emailAddress = new EmailAddress(this.getPropertyValue(address, ContactPropertyKeys.ADDRESS), this.getPropertyValue(address, ContactPropertyKeys.LABEL));
                emailAddress.setPrefered(com.aspose.email.internal.core.Booleans.parse(StringHelper.isNullOrEmpty(isPreferedString) ? ByteStrings.decode(new byte[]{}) : isPreferedString));
                emailAddress.setCategory(EmailAddressCategory.getCustom());
                contact.getEmailAddresses().add(emailAddress);
            }
        }

        // Read PostalAddresses
        Iterable postalAddresses = properties.selectNodes(StringConstants.POSTAL_ADDRESS, namedPropertySet);
        if (postalAddresses != null)
        {
            for (XmlNode address : (Iterable<? extends XmlNode>) postalAddresses)
            {
                PostalAddress postalAddress = this.readPostalAddress(address);
                // Preferred is forced to true here, replacing the value readPostalAddress parsed
                // from the address's own attribute.
                postalAddress.setPrefered(true);
                contact.getPhysicalAddresses().add(postalAddress);
            }
        }

        // Read PhoneNumbers
        Iterable phoneNumbers = properties.selectNodes(StringConstants.PHONE_NUMBER, namedPropertySet);
        if (phoneNumbers != null)
        {
            for (XmlNode phone : (Iterable<? extends XmlNode>) phoneNumbers)
            {
                PhoneNumber phoneNumber = new PhoneNumber();
                // The number is the element's inner text, not an attribute.
                phoneNumber.setNumber(phone.getInnerText());

                String phoneType = this.getPropertyValue(phone, ContactPropertyKeys.REL);
                // A missing rel attribute becomes an empty string, so normalize and indexOf always
                // get a string. An empty or unknown rel reaches the default branch.
                if (phoneType == null) phoneType = StringHelper.EMPTY;

                // category keys are mapped to fixed codes by categoryCodes
                switch (categoryCodes.indexOf(StringHelper.normalize(phoneType)))
                {
                    case 194:
                        phoneNumber.setCategory(PhoneNumberCategory.getWork());
                        break;
                    case 195:
                        phoneNumber.setCategory(PhoneNumberCategory.getMobile());
                        break;
                    case 196:
                        phoneNumber.setCategory(PhoneNumberCategory.getHome());
                        break;
                    case 197:
                        phoneNumber.setCategory(PhoneNumberCategory.getPager());
                        break;
                    // Code 198 gives Custom and also marks the number preferred.
                    case 198:
                        phoneNumber.setCategory(PhoneNumberCategory.getCustom());
                        phoneNumber.setPrefered(true);
                        break;
                    case 199:
                        phoneNumber.setCategory(PhoneNumberCategory.getIsdn());
                        break;
                    case 200:
                        phoneNumber.setCategory(PhoneNumberCategory.getCar());
                        break;
                    case 201:
                        phoneNumber.setCategory(PhoneNumberCategory.getCallback());
                        break;
                    case 202:
                        phoneNumber.setCategory(PhoneNumberCategory.getCustom());
                        break;
                    case 203:
                        phoneNumber.setCategory(PhoneNumberCategory.getAssistant());
                        break;
                    case 204:
                        phoneNumber.setCategory(PhoneNumberCategory.getTtyTdd());
                        break;
                    case 205:
                        phoneNumber.setCategory(PhoneNumberCategory.getCompany());
                        break;
                    case 206:
                        phoneNumber.setCategory(PhoneNumberCategory.getTelex());
                        break;
                    case 207:
                        phoneNumber.setCategory(PhoneNumberCategory.getWorkFax());
                        break;
                    case 208:
                        phoneNumber.setCategory(PhoneNumberCategory.getHomeFax());
                        break;
                    // Any other rel text is kept as a custom category, so unknown types survive
                    // the conversion unchanged.
                    default:
                        phoneNumber.setCategory(new PhoneNumberCategory(PhoneNumberCategory.CUSTOM_VALUE, phoneType));
                        break;
                }
                // Every number leaves this loop preferred, whatever its category.
                phoneNumber.setPrefered(true);
                contact.getPhoneNumbers().add(phoneNumber);
            }
        }

        Iterable urls = properties.selectNodes(StringConstants.WEBSITE, namedPropertySet);
        if (urls != null)
        {
            for (XmlNode address : (Iterable<? extends XmlNode>) urls)
            {
                Url url = new Url();

                // The link is taken from the href attribute and the type from rel, with the same
                // empty-string fallback as phones.
                url.setHref(this.getPropertyValue(address, ContactPropertyKeys.HREF));
                String webSiteType = this.getPropertyValue(address, ContactPropertyKeys.REL);
                if (webSiteType == null) webSiteType = StringHelper.EMPTY;
                switch (categoryCodes.indexOf(StringHelper.normalize(webSiteType)))
                {
                    case 209:
                        url.setCategory(UrlCategory.getProfile());
                        break;
                    case 210:
                        url.setCategory(UrlCategory.getWork());
                        break;
                    case 211:
                        url.setCategory(UrlCategory.getBlog());
                        break;
                    case 212:
                        url.setCategory(UrlCategory.getHome());
                        break;
                    case 213:
                        url.setCategory(UrlCategory.getHomePage());
                        break;
                    default:
                        // Unknown website types become a UrlCategory built from the rel text.
                        url.setCategory(new UrlCategory(webSiteType));
                        break;
                }
                url.setPrefered(true);
                contact.getUrls().add(url);
            }
        }

        XmlNode birthday = properties.selectSingleNode(StringConstants.BIRTHDAY, namedPropertySet);
        if (birthday != null)
        {
            CustomerEvent customerEvent = new CustomerEvent();
            customerEvent.setCategory(EventCategory.getBirthday());
            // DateTime.parse, not tryParse, reads the when attribute, so a birthday element must
            // carry a parsable date.
            customerEvent.setDateTime(DateTime.parse(this.getPropertyValue(birthday, ContactPropertyKeys.WHEN)).Clone());
            contact.getEvents().add(customerEvent);
        }

        Iterable customEvents = properties.selectNodes(StringConstants.EVENT, namedPropertySet);
        if (customEvents != null)
        {
            for (XmlNode address : (Iterable<? extends XmlNode>) customEvents)
            {
                CustomerEvent customEvent = new CustomerEvent();
                XmlNode startDate = address.selectSingleNode(StringConstants.EVENT_DATE, namedPropertySet);

                // An event without a date child is skipped entirely, before its rel is even read.
                if (startDate == null) continue;

                customEvent.setDateTime(DateTime.parse(this.getPropertyValue(startDate, ContactPropertyKeys.START_TIME)).Clone());
                String eventType = this.getPropertyValue(address, ContactPropertyKeys.REL);
                if (eventType == null) eventType = StringHelper.EMPTY;
                switch (categoryCodes.indexOf(StringHelper.normalize(eventType)))
                {
                    case 214:
                        customEvent.setCategory(EventCategory.getAnniversary());
                        break;
                    default:
                        // Code 214 is the only named event type. Any other rel text becomes the
                        // name of a new EventCategory with an empty second argument.
                        customEvent.setCategory(new EventCategory(eventType, StringHelper.EMPTY));
                        break;
                }
                contact.getEvents().add(customEvent);
            }
        }

        Iterable imAddresses = properties.selectNodes(StringConstants.INSTANT_MESSENGER, namedPropertySet);
        if (imAddresses != null)
        {
            for (XmlNode address : (Iterable<? extends XmlNode>) imAddresses)
            {
                InstantMessengerAddress messengerAddress = new InstantMessengerAddress();

                messengerAddress.setAddress(this.getPropertyValue(address, ContactPropertyKeys.ADDRESS));

                // The service comes from the protocol attribute. A missing one becomes empty,
                // falls to the default branch, and yields a category built from that text.
                String imAdressCategory = this.getPropertyValue(address, ContactPropertyKeys.PROTOCOL);
                if (imAdressCategory == null) imAdressCategory = StringHelper.EMPTY;

                switch (categoryCodes.indexOf(StringHelper.normalize(imAdressCategory)))
                {
                    case 215:
                        messengerAddress.setCategory(InstantMessengerCategory.getAIM());
                        break;
                    case 216:
                        messengerAddress.setCategory(InstantMessengerCategory.getGoogleTalk());
                        break;
                    case 217:
                        messengerAddress.setCategory(InstantMessengerCategory.getICQ());
                        break;
                    case 218:
                        messengerAddress.setCategory(InstantMessengerCategory.getJabber());
                        break;
                    case 219:
                        messengerAddress.setCategory(InstantMessengerCategory.getMSN());
                        break;
                    case 220:
                        messengerAddress.setCategory(InstantMessengerCategory.getQQ());
                        break;
                    case 221:
                        messengerAddress.setCategory(InstantMessengerCategory.getSkype());
                        break;
                    case 222:
                        messengerAddress.setCategory(InstantMessengerCategory.getYahoo());
                        break;
                    default:
                        messengerAddress.setCategory(new InstantMessengerCategory(imAdressCategory));
                        break;
                }
                messengerAddress.setPrefered(true);
                contact.getInstantMessengers().add(messengerAddress);
            }
        }

        Iterable relatedAddresses = properties.selectNodes(StringConstants.RELATION, namedPropertySet);
        if (relatedAddresses != null)
        {
            for (XmlNode address : (Iterable<? extends XmlNode>) relatedAddresses)
            {
                AssociatedPerson identityAddress = new AssociatedPerson();

                // The related person's name is the element's inner text, while the relation type
                // comes from rel.
                identityAddress.setName(address.getInnerText());

                String relatedAdressCategory = this.getPropertyValue(address, ContactPropertyKeys.REL);

                if (relatedAdressCategory == null)
                    relatedAdressCategory = StringHelper.EMPTY;

                switch (categoryCodes.indexOf(StringHelper.normalize(relatedAdressCategory)))
                {
                    case 223:
                        identityAddress.setCategory(AssociatedPersonCategory.getAssistant());
                        break;
                    case 224:
                        identityAddress.setCategory(AssociatedPersonCategory.getBrother());
                        break;
                    case 225:
                        identityAddress.setCategory(AssociatedPersonCategory.getChild());
                        break;
                    // Codes 226 and 227 both map to DomesticPartner, and 234 and 235 below both
                    // map to ReferredBy, so two keys are accepted for each.
                    case 226:
                    case 227:
                        identityAddress.setCategory(AssociatedPersonCategory.getDomesticPartner());
                        break;
                    case 228:
                        identityAddress.setCategory(AssociatedPersonCategory.getFather());
                        break;
                    case 229:
                        identityAddress.setCategory(AssociatedPersonCategory.getFriend());
                        break;
                    case 230:
                        identityAddress.setCategory(AssociatedPersonCategory.getManager());
                        break;
                    case 231:
                        identityAddress.setCategory(AssociatedPersonCategory.getMother());
                        break;
                    case 232:
                        identityAddress.setCategory(AssociatedPersonCategory.getParent());
                        break;
                    case 233:
                        identityAddress.setCategory(AssociatedPersonCategory.getPartner());
                        break;
                    case 234:
                    case 235:
                        identityAddress.setCategory(AssociatedPersonCategory.getReferredBy());
                        break;
                    case 236:
                        identityAddress.setCategory(AssociatedPersonCategory.getRelative());
                        break;
                    case 237:
                        identityAddress.setCategory(AssociatedPersonCategory.getSister());
                        break;
                    case 238:
                        identityAddress.setCategory(AssociatedPersonCategory.getSpouse());
                        break;
                    default:
                        identityAddress.setCategory(new AssociatedPersonCategory(relatedAdressCategory));
                        break;
                }
                identityAddress.setPrefered(true);
                contact.getAssociatedPersons().add(identityAddress);
            }
        }

        // The photo link path is built from a template, the link element name and the photo
        // relation key. The node is used only if it has attributes and both one fixed attribute
        // and an href are present.
        String imageUid = StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{StringConstants.LINK, ContactPropertyKeys.PHOTO_RELATION});
        XmlNode pictureProperty = properties.selectNode(imageUid);
        if (pictureProperty != null && pictureProperty.getAttributes() != null && pictureProperty.getAttributes().get(ByteStrings.decode(new byte[]{})) != null
                && pictureProperty.getAttributes().get(ContactPropertyKeys.HREF) != null)
        {
            // The photo is created without image data; only its id is set, to the href value.
            contact.setPhoto(new ContactPhoto());
            contact.getPhoto().getId().setGoogleId(this.getPropertyValue(pictureProperty, ContactPropertyKeys.HREF));
        }

        // The parent id is read from a child element's text and encoded together with the UID by
        // IdGenerator.toEncoded into the contact's id.
        String parentId = this.getPropertyText(properties, "");
        contact.getId().setGoogleId(IdGenerator.toEncoded(new IdGenerator(parentId, contactUID)));

        // Name fields are read from children of the name element. getScopedPropertyText returns an
        // empty string for any missing child, so absent parts become empty strings rather than
        // null. Without a name element these fields stay unset.
        XmlNode name = properties.selectSingleNode(StringConstants.NAME, namedPropertySet);
        if (name != null)
        {
            contact.setPrefix(this.getScopedPropertyText(name, StringConstants.NAME_PREFIX, namedPropertySet));
            contact.setGivenName(this.getScopedPropertyText(name, StringConstants.GIVEN_NAME, namedPropertySet));
            contact.setSurname(this.getScopedPropertyText(name, StringConstants.FAMILY_NAME, namedPropertySet));
            contact.setMiddleName(this.getScopedPropertyText(name, StringConstants.ADDITIONAL_NAME, namedPropertySet));
            contact.setDisplayName(this.getScopedPropertyText(name, StringConstants.FULL_NAME, namedPropertySet));
            contact.setSuffix(this.getScopedPropertyText(name, StringConstants.NAME_SUFFIX, namedPropertySet));
        }

        // Organisation children fill job title, department, company and profession the same way,
        // with empty strings for missing children.
        XmlNode organizationContact = properties.selectSingleNode(StringConstants.ORGANIZATION, namedPropertySet);
        if (organizationContact != null)
        {
            contact.setJobTitle(this.getScopedPropertyText(organizationContact, StringConstants.ORGANIZATION_TITLE, namedPropertySet));
            contact.setDepartmentName(this.getScopedPropertyText(organizationContact, StringConstants.ORGANIZATION_DEPARTMENT, namedPropertySet));
            contact.setCompanyName(this.getScopedPropertyText(organizationContact, StringConstants.ORGANIZATION_NAME, namedPropertySet));
            contact.setProfession(this.getScopedPropertyText(organizationContact, StringConstants.ORGANIZATION_JOB_DESCRIPTION, namedPropertySet));
        }

        contact.setNotes(this.getPropertyText(properties, StringConstants.NOTES));
        // The notes format comes from one fixed attribute of the root: code 239 sets format 1, 240
        // sets 0, and any other value leaves the Contact's default.
        String noteFormat = this.getPropertyValue(properties, ByteStrings.decode(new byte[]{}));
        if (noteFormat != null)
        {
            switch (categoryCodes.indexOf(StringHelper.normalize(noteFormat)))
            {
                case 239:
                    contact.setNotesFormat(1);
                    break;
                case 240:
                    contact.setNotesFormat(0);
                    break;
                default:
                    break;
            }
        }
        return contact;
    }

    /**
     * Fills a Contact from a contact record.
     *
     * @param contactData the contact record
     * @return A new com.aspose.email.Contact object.
     */
    protected final Contact fromContactData(AddressBookEntry contactData)
    {
        // Copies the entry's names, work phone, company details, office location and job title
        // into a new Contact.
        Contact contact = new Contact();
        contact.setGivenName(contactData.getGivenName());
        contact.setSurname(contactData.getSurname());
        contact.setDisplayName(contactData.getDisplayName());
        contact.setNickname(contactData.getNickname());

        contact.getPhoneNumbers().setWork(contactData.getWorkPhone());
        contact.setCompanyName(contactData.getCompanyName());
        contact.setDepartmentName(contactData.getDepartmentName());
        contact.setOfficeLocation(contactData.getOfficeLocation());
        contact.setJobTitle(contactData.getJobTitle());

        // One Email1 address, marked preferred, is always added, even when the entry's address is
        // null or empty, so the list never comes back empty.
        EmailAddress address = new EmailAddress();
        address.setCategory(EmailAddressCategory.getEmail1());
        address.setPrefered(true);
        address.setAddress(contactData.getEmailAddress());
        contact.getEmailAddresses().add(address);
        return contact;
    }

	/**
	 * Builds a Contact from extended properties. Each property's name gives a group code (241, 242
	 * or 243) and its tag gives a field code, and unknown names or tags are ignored. Postal
	 * addresses are created on first use, and the mailing address is chosen only after the whole
	 * list has been read.
	 */
	protected final Contact toContact(Iterable<ExchangeExtendedProperty> event)
	{
		Contact contact = new Contact();
		PostalAddress mailingAddress = null;
		PostalAddress workAddress = null;
		PostalAddress homeAddress = null;
		PostalAddress otherAddress = null;
		// Stays 0 unless code 311 appears, and 0 means no address is marked as mailing after the
		// loop.
		int postalAddressId = 0;
		
		Iterator iterator = event.iterator();

		while (iterator.hasNext())
		{
			
			ExchangeExtendedProperty property = (ExchangeExtendedProperty)iterator.next();

			
			// The value is decoded once per property, and the same text is used by every branch
			// below.
			String pValue = ExchangeValueReader.readValue(property.getValue());
			switch (categoryCodes.lookup(StringHelper.normalize(property.getName())))
			{
				case 241:
					switch (categoryCodes.lookup(StringHelper.normalize(property.getTag())))
					{
						case 244:
							contact.getId().setValue(pValue);
							break;
						case 245:
							// For field 245 the normalized raw value must equal one of two fixed
							// strings; otherwise conversion stops with InvalidOperationException
							// carrying a fixed message.
							if (!ResourceStringDecoder.decode(new byte[]{}).equals(StringHelper.normalize(property.getValue())) && !ResourceStringDecoder.decode(new byte[]{}).equals(StringHelper.normalize(property.getValue())))
								throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
							break;
					}
					break;
				// Group 242 has one known field, 246, which fills the notes; other tags in the
				// group are ignored.
				case 242:
					switch (categoryCodes.lookup(StringHelper.normalize(property.getTag())))
					{
						case 246:
							contact.setNotes(pValue);
							break;
					}
					break;
				case 243:
					// date is created for each property of this group and shared by the two
					// event-date branches below.
					DateTime date = new DateTime();
					MailAddressCollection mailaddrColl;
					switch (categoryCodes.lookup(StringHelper.normalize(property.getTag())))
					{
						case 230:
							contact.getAssociatedPersons().setManager(pValue);
							break;
						case 235:
							contact.getAssociatedPersons().setReferredBy(pValue);
							break;
						case 247:
						case 248:
						case 249:
							// Only the first address parsed from the value is used. An empty parse
							// result leaves all three slots unchanged.
							mailaddrColl = new MailAddressCollection();
							mailaddrColl.addAddresses(pValue);									
							if(mailaddrColl.size() == 0)
								break;
							MailAddress mailaddr = mailaddrColl.get_Item(0);
							EmailAddress emailAddress = new EmailAddress(mailaddr.getAddress(), mailaddr.getDisplayName());
							
							// the sixth character of the tag holds the e-mail slot number
							switch (property.getTag().charAt(5))
							{
								// Any sixth character other than '1', '2' or '3' discards the
								// address, and a tag shorter than six characters throws
								// StringIndexOutOfBoundsException.
								case '1': contact.getEmailAddresses().set_Item(EmailAddressCategory.getEmail1(), emailAddress); break;
								case '2': contact.getEmailAddresses().set_Item(EmailAddressCategory.getEmail2(), emailAddress); break;
								case '3': contact.getEmailAddresses().set_Item(EmailAddressCategory.getEmail3(), emailAddress); break;
							}									
							break;
						case 250:
							contact.setFileAs(pValue);
							break;
						case 251:
							// The value must parse as an int; otherwise fileAsMapping is left as
							// it was. Values 1 to 5 map to fixed mapping ids and anything else to
							// 0xFFFFFFFF. exportToStream maps these back: "3" becomes 14870 here
							// and 14870 becomes 3 there, while 0xFFFFFFFF cast to int is -1 and
							// becomes 0.
							int[] valsObj = new int[]{0};
							boolean convRet = !IntParser.tryParse(pValue, valsObj);
							int val = valsObj[0];
							if (convRet)
								break;
							long longVal;
							switch (val)
							{
								case (1): longVal = 32791; break;
								case (2): longVal = 32823; break;
								case (0x03): longVal = 14870; break;
								case (0x04): longVal = 32793; break;
								case (0x05): longVal = 32792; break;
								default: longVal = 0xFFFFFFFFL; break;
							}
							contact.setFileAsMapping(longVal);
							break;
						case 252:
							contact.setAccount(pValue);
							break;
						case 253:
							contact.getUrls().setBusinessHomePage(pValue);
							break;
						case 254:
							contact.setDisplayName(pValue);
							break;
						case 255:
							contact.setCustomerId(pValue);
							break;
						case 256:
							contact.setDepartmentName(pValue);
							break;
						case 257:
							contact.getUrls().setFtp(pValue);
							break;
						case 258:
							contact.setGender(Booleans.parseInt(pValue));
							break;
						case 259:
							contact.setGivenName(pValue);
							break;
						case 260:
							contact.setGovernmentIdNumber(pValue);
							break;
						case 261:
							contact.setHobbies(pValue);
							break;
						case 262:
							contact.setInitials(pValue);
							break;
						case 263:
							contact.setLanguage(pValue);
							break;
						case 264:
							contact.setLocation(pValue);
							break;
						case 265:
							contact.getUrls().setProfile(pValue);
							break;
						case 266:
							contact.setMiddleName(pValue);
							break;
						case 267:
							contact.setSuffix(pValue);
							break;
						case 268:
							contact.setNickname(pValue);
							break;
						case 269:
							contact.setCompanyName(pValue);
							break;
						case 270:
							contact.getUrls().setHomePage(pValue);
							break;
						case 271:
							contact.setPrefix(pValue);
							break;
						case 272:
							contact.setProfession(pValue);
							break;
						case 273:
							contact.setOfficeLocation(pValue);
							break;
						case 274:
							contact.getAssociatedPersons().setAssistant(pValue);
							break;
						case 275:
							contact.setSurname(pValue);
							break;
						case 276:
							contact.getAssociatedPersons().setSpouse(pValue);
							break;
						case 277:
							contact.setJobTitle(pValue);
							break;
						case 278:
							// A date that parses is converted to UTC before it is stored; one that
							// does not clears the first event date by passing null.
							DateTime[] datetimes = new DateTime[]{date};
							boolean success = DateTime.tryParse(pValue, datetimes);
							if (success)
							{
								datetimes[0].toUniversalTime().CloneTo(date);
									contact.getEvents().setFirstEventDate(date);
							}
							else
							{
									contact.getEvents().setFirstEventDate((DateTime) null);
							}
							break;
						case 279:
							// Same handling as the first event date, applied to the second one.
							datetimes = new DateTime[]{date};
							success = DateTime.tryParse(pValue, datetimes);
							if (success)
							{
								datetimes[0].toUniversalTime().CloneTo(date);
									contact.getEvents().setSecondEventDate(date);
							}
							else
							{
									contact.getEvents().setSecondEventDate(null);
							}
							break;
						case 280:
							// The work address is created on the first work field that arrives and
							// registered on the contact at once, so later work fields fill the
							// same object. If a work city and a work street both arrive, they land
							// in one PostalAddress that is registered once. Home and other
							// addresses follow the same pattern below.
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
									contact.getPhysicalAddresses().setWorkAddress(workAddress);
							}
							workAddress.setAddress(pValue);
							break;
						case 281:
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
									contact.getPhysicalAddresses().setWorkAddress(workAddress);
							}
							workAddress.setCountryCode(pValue);
							break;
						case 282:
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
									contact.getPhysicalAddresses().setWorkAddress(workAddress);
							}
							workAddress.setCountry(pValue);
							break;
						case 283:
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
									contact.getPhysicalAddresses().setWorkAddress(workAddress);
							}
							workAddress.setCity(pValue);
							break;
						case 284:
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
									contact.getPhysicalAddresses().setWorkAddress(workAddress);
							}
							workAddress.setPostalCode(pValue);
							break;
						case 285:
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
									contact.getPhysicalAddresses().setWorkAddress(workAddress);
							}
							workAddress.setPostOfficeBox(pValue);
							break;
						case 286:
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
									contact.getPhysicalAddresses().setWorkAddress(workAddress);
							}
							workAddress.setStateOrProvince(pValue);
							break;
						case 287:
							if (workAddress == null)
							{
								workAddress = new PostalAddress();
									contact.getPhysicalAddresses().setWorkAddress(workAddress);
							}
							workAddress.setStreet(pValue);
							break;
						case 288:
							if (homeAddress == null)
							{
								homeAddress = new PostalAddress();
									contact.getPhysicalAddresses().setHomeAddress(homeAddress);
							}
							homeAddress.setCity(pValue);
							break;
						case 289:
							if (homeAddress == null)
							{
								homeAddress = new PostalAddress();
									contact.getPhysicalAddresses().setHomeAddress(homeAddress);
							}
							homeAddress.setCountry(pValue);
							break;
						case 290:
							if (homeAddress == null)
							{
								homeAddress = new PostalAddress();
									contact.getPhysicalAddresses().setHomeAddress(homeAddress);
							}
							homeAddress.setAddress(pValue);
							break;
						case 291:
							if (homeAddress == null)
							{
								homeAddress = new PostalAddress();
									contact.getPhysicalAddresses().setHomeAddress(homeAddress);
							}
							homeAddress.setPostalCode(pValue);
							break;
						case 292:
							if (homeAddress == null)
							{
								homeAddress = new PostalAddress();
									contact.getPhysicalAddresses().setHomeAddress(homeAddress);
							}
							homeAddress.setPostOfficeBox(pValue);
							break;
						case 293:
							if (homeAddress == null)
							{
								homeAddress = new PostalAddress();
									contact.getPhysicalAddresses().setHomeAddress(homeAddress);
							}
							homeAddress.setStateOrProvince(pValue);
							break;
						case 294:
							if (homeAddress == null)
							{
								homeAddress = new PostalAddress();
									contact.getPhysicalAddresses().setHomeAddress(homeAddress);
							}
							homeAddress.setStreet(pValue);
							break;
						// The other address is built the same way, through its own lazily created
						// PostalAddress.
						case 295:
							if (otherAddress == null)
							{
								otherAddress = new PostalAddress();
									contact.getPhysicalAddresses().setOtherAddress(otherAddress);
							}
							otherAddress.setCountryCode(pValue);
							break;
						case 296:
							if (otherAddress == null)
							{
								otherAddress = new PostalAddress();
									contact.getPhysicalAddresses().setOtherAddress(otherAddress);
							}
							otherAddress.setCity(pValue);
							break;
						case 297:
							if (otherAddress == null)
							{
								otherAddress = new PostalAddress();
									contact.getPhysicalAddresses().setOtherAddress(otherAddress);
							}
							otherAddress.setCountry(pValue);
							break;
						case 298:
							if (otherAddress == null)
							{
								otherAddress = new PostalAddress();
									contact.getPhysicalAddresses().setOtherAddress(otherAddress);
							}
							otherAddress.setAddress(pValue);
							break;
						case 299:
							if (otherAddress == null)
							{
								otherAddress = new PostalAddress();
									contact.getPhysicalAddresses().setOtherAddress(otherAddress);
							}
							otherAddress.setPostalCode(pValue);
							break;
						case 300:
							if (otherAddress == null)
							{
								otherAddress = new PostalAddress();
									contact.getPhysicalAddresses().setOtherAddress(otherAddress);
							}
							otherAddress.setPostOfficeBox(pValue);
							break;
						case 301:
							if (otherAddress == null)
							{
								otherAddress = new PostalAddress();
									contact.getPhysicalAddresses().setOtherAddress(otherAddress);
							}
							otherAddress.setStateOrProvince(pValue);
							break;
						case 302:
							if (otherAddress == null)
							{
								otherAddress = new PostalAddress();
									contact.getPhysicalAddresses().setOtherAddress(otherAddress);
							}
							otherAddress.setStreet(pValue);
							break;
						case 303:
								contact.getPhoneNumbers().setCustom(pValue);
							break;
						case 304:
								// Codes 304 to 315 have no Contact field of their own and are
								// stored under their KnownPropertyList keys in the contact's
								// property collection.
								contact.getProperties().addItem(KnownPropertyList.LOCALITY, pValue);
							break;
						case 305:
								contact.getProperties().addItem(KnownPropertyList.COUNTRY, pValue);
							break;
						case 306:
								contact.getProperties().addItem(KnownPropertyList.POSTAL_ADDRESS, pValue);
							break;
						case 307:
								contact.getProperties().addItem(KnownPropertyList.POSTAL_CODE, pValue);
							break;
						case 308:
								contact.getProperties().addItem(KnownPropertyList.POST_OFFICE_BOX, pValue);
							break;
						case 309:
								contact.getProperties().addItem(KnownPropertyList.STATE_OR_PROVINCE, pValue);
							break;
						case 310:
								contact.getProperties().addItem(KnownPropertyList.STREET_ADDRESS, pValue);
							break;
						case 311:
								// The postal address id is parsed to an int, stored as a property,
								// and kept for choosing the mailing address after the loop: 1 is
								// home, 2 is work, 3 is other.
								postalAddressId = Booleans.parseInt(pValue);
								contact.getProperties().addItem(KnownPropertyList.POSTAL_ADDRESS_ID, TypeCast.fromInt(postalAddressId));
							break;
						case 312:
								contact.getProperties().addItem(KnownPropertyList.ORIGINAL_AUTHOR_NAME, pValue);
							break;
						case 313:
								contact.getProperties().addItem(KnownPropertyList.COMPUTER_NETWORK_NAME, pValue);
							break;
						case 314:
								contact.getProperties().addItem(KnownPropertyList.BILLING, pValue);
							break;
						case 315:
								contact.getProperties().addItem(KnownPropertyList.MESSAGE_HANDLING_SYSTEM_COMMON_NAME, pValue);
							break;
						case 316:
								contact.setOrganizationalIdNumber(pValue);
								contact.getProperties().addItem(KnownPropertyList.ORGANIZATIONAL_ID_NUMBER, pValue);
							break;
						case 317:
							// The number is added only when NumberParser.tryParse succeeds;
							// unparsable text adds nothing.
							long[] longs = new long[]{0};
							boolean res = NumberParser.tryParse(pValue, longs);
							long latitude = longs[0];
								if (res)
								contact.getProperties().addItem(KnownPropertyList.CALENDAR_GEO_LATITUDE, TypeCast.fromLong(latitude));
							break;
						case 318:
							longs = new long[]{0};
							res = NumberParser.tryParse(pValue, longs);
							latitude = longs[0];
								if (res)
								contact.getProperties().addItem(KnownPropertyList.CALENDAR_GEO_LATITUDE, TypeCast.fromLong(latitude));
							break;
						case 326:
							contact.getProperties().addItem(KnownPropertyList.USER_CERTIFICATE, pValue);
							break;
						// The setter cases from here on replace the main number of their kind,
						// while the cases that build a PhoneNumber append an extra entry.
						case 330:
								contact.getPhoneNumbers().setCallback(pValue);
							break;
						case 331:
								contact.getPhoneNumbers().setWorkFax(pValue);
							break;
						case 332:
								contact.getPhoneNumbers().setHomeFax(pValue);
							break;
						case 333:

								contact.getPhoneNumbers().setHome(pValue);
							break;
						// 333 sets the main home number, while 334 appends a further home number
						// marked not preferred.
						case 334:
							PhoneNumber pn = new PhoneNumber();
							pn.setNumber(pValue);
							pn.setCategory(PhoneNumberCategory.getHome());
							pn.setPrefered(false);
								contact.getPhoneNumbers().add(pn);
							break;
						case 335:
								contact.getPhoneNumbers().setIsdn(pValue);
							break;
						case 336:
								contact.getPhoneNumbers().setMobile(pValue);
							break;
						// 337 and 338 both add an Office number; 338 marks it preferred, while 337
						// leaves the PhoneNumber's default.
						case 337:
							PhoneNumber pn1 = new PhoneNumber();
							pn1.setNumber(pValue);
							pn1.setCategory(PhoneNumberCategory.getOffice());

								contact.getPhoneNumbers().add(pn1);
							break;
						case 338:
							PhoneNumber pn2 = new PhoneNumber();
							pn2.setNumber(pValue);
							pn2.setCategory(PhoneNumberCategory.getOffice());
							pn2.setPrefered(true);																
								contact.getPhoneNumbers().add(pn2);
							break;
						case 339:
								contact.getPhoneNumbers().setCompany(pValue);
							break;
						case 340:
								contact.getPhoneNumbers().setFax(pValue);
							break;
						case 341:
								contact.getPhoneNumbers().setCar(pValue);
							break;
						// 342 appends a pager number as an extra entry, while 343 sets the main
						// pager number.
						case 342:
							PhoneNumber pn3 = new PhoneNumber();
							pn3.setCategory(PhoneNumberCategory.getPager());
							pn3.setNumber(pValue);
								contact.getPhoneNumbers().add(pn3);
							break;
						case 343:
								contact.getPhoneNumbers().setPager(pValue);
							break;
						case 344:
								contact.getPhoneNumbers().setAssistant(pValue);
							break;
						case 345:
								contact.getPhoneNumbers().setWork(pValue);
							break;
						case 346:
							PhoneNumber pn4 = new PhoneNumber();
							pn4.setCategory(PhoneNumberCategory.getWork());
							pn4.setNumber(pValue);
								contact.getPhoneNumbers().add(pn4);
							break;
						case 347:
								contact.getPhoneNumbers().setTelex(pValue);
							break;
						case 348:
								contact.getPhoneNumbers().setTtyTdd(pValue);
							break;						
					}
					break;			
			}
		}
		// the postal address id selects which physical address is the mailing address
		switch (postalAddressId)
		{
            case 1:
				mailingAddress = contact.getPhysicalAddresses().getHomeAddress();
				break;
			case 2:
				mailingAddress = contact.getPhysicalAddresses().getWorkAddress();	
				break;
			case 3:
				mailingAddress = contact.getPhysicalAddresses().getOtherAddress();
				break;				
		}
		// If the chosen address was never created because none of its fields arrived, nothing is
		// marked.
		if (mailingAddress != null)
		{
            mailingAddress.setMailingAddress(true);
		}
		return contact;
	}

    /**
     * Writes a Contact as an XML document into a new MemoryStream and returns that stream. A fixed
     * header, the card start, the root element and its attributes come first. Then follow name and
     * note values, the file-as index, addresses, phones, e-mails, work fields, people, events,
     * URLs and the remaining personal fields.
     */
    protected final Stream exportToStream(Contact contact) {
        MemoryStream outputStream = new MemoryStream();
        XmlWriter xwriter = new XmlWriter(outputStream, TextEncoding.getDefaultEncoding());
        try {
            // The header and the card start must be written before the root element, which every
            // later value sits inside.
            xwriter.writeHeader(1);
            xwriter.writeBeginCard();
            xwriter.writeStartElement("", ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
            xwriter.writeProperty(ByteStrings.decode(new byte[]{}), "", null, ByteStrings.decode(new byte[]{}));
            xwriter.writeProperty(ByteStrings.decode(new byte[]{}), "", null, ByteStrings.decode(new byte[]{}));
            xwriter.writeProperty(ByteStrings.decode(new byte[]{}), "", null, ByteStrings.decode(new byte[]{}));
            xwriter.writeProperty(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), null, ByteStrings.decode(new byte[]{}));
            xwriter.writeProperty(ByteStrings.decode(new byte[]{}), "", null, ByteStrings.decode(new byte[]{}));
            xwriter.writeProperty(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), null, ByteStrings.decode(new byte[]{}));
            xwriter.writeProperty(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), null, ByteStrings.decode(new byte[]{}));
            xwriter.writeAttribute(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
            xwriter.writeAttribute(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getDisplayName());
            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getGivenName());
            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getMiddleName());
            xwriter.writeValue("", ByteStrings.decode(new byte[]{}), contact.getSurname());
            xwriter.writeValue("", ByteStrings.decode(new byte[]{}), contact.getDisplayName());
            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getFileAs());
            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getNotes());
            // The Contact's mapping id is folded back to a small index. 14870 gives 3; 32791,
            // 32816 and 32817 give 1; 32792, 32818 and 32819 give 5; 32793, 32820 and 32821 give
            // 4; 32823 gives 2; anything else gives 0. The cast turns 0xFFFFFFFF into -1, which
            // falls to 0.
            int fileAsMappingValue;
            switch ((int) contact.getFileAsMapping())
            {
                case 14870:
                    fileAsMappingValue = 3;
                    break;
                case 32791:
                case 32816:
                case 32817:
                    fileAsMappingValue = 1;
                    break;
                case 32792:
                case 32818:
                case 32819:
                    fileAsMappingValue = 5;
                    break;
                case 32793:
                case 32820:
                case 32821:
                    fileAsMappingValue = 4;
                    break;
                case 32823:
                    fileAsMappingValue = 2;
                    break;
                default:
                    fileAsMappingValue = 0;
                    break;
            }
            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), IntParser.toString(fileAsMappingValue));
            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getInitials());
            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getNickname());
            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getPrefix());
            if (contact.getPhysicalAddresses() != null)
            {
                // The flag keeps the last address marked as mailing, checked in the order home,
                // work, other, so if home and other are both marked the result is 3. writeContact
                // keeps the first marked one instead.
                int mailingAddress = 0;
                PostalAddress homeAddress = contact.getPhysicalAddresses().getHomeAddress();
                if (homeAddress != null)
                {
                    // Each address writes six fields in the order street, box, city, state, postal
                    // code, country.
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), homeAddress.getStreet());
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), homeAddress.getPostOfficeBox());
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), homeAddress.getCity());
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), homeAddress.getStateOrProvince());
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), homeAddress.getPostalCode());
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), homeAddress.getCountry());
                    if (homeAddress.isMailingAddress())
                    {
                        mailingAddress = 1;
                    }
                }

                PostalAddress businessAddress = contact.getPhysicalAddresses().getWorkAddress();
                if (businessAddress != null)
                {
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), businessAddress.getStreet());
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), businessAddress.getPostOfficeBox());
                    xwriter.writeValue("", ByteStrings.decode(new byte[]{}), businessAddress.getCity());
                    xwriter.writeValue("", ByteStrings.decode(new byte[]{}), businessAddress.getStateOrProvince());
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), businessAddress.getPostalCode());
                    xwriter.writeValue("", ByteStrings.decode(new byte[]{}), businessAddress.getCountry());
                    if (businessAddress.isMailingAddress())
                    {
                        mailingAddress = 2;
                    }
                }

                PostalAddress otherAddress = contact.getPhysicalAddresses().getOtherAddress();
                if (otherAddress != null)
                {
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), otherAddress.getStreet());
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), otherAddress.getPostOfficeBox());
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), otherAddress.getCity());
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), otherAddress.getStateOrProvince());
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), otherAddress.getPostalCode());
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), otherAddress.getCountry());
                    if (otherAddress.isMailingAddress())
                    {
                        mailingAddress = 3;
                    }
                }

                // The index is written only when some address is marked, whereas writeContact
                // writes it even when it is 0.
                if (mailingAddress != 0)
                {
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), IntParser.toString(mailingAddress));
                }
            }

            // A stored postal address id is written too, in its toString form.
            if (contact.getProperties().containsKey(KnownPropertyList.POSTAL_ADDRESS_ID))
            {
                xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getProperties().get_Item(KnownPropertyList.POSTAL_ADDRESS_ID).toString());
            }

            if (contact.getPhoneNumbers() != null)
            {
                // counts how many numbers of each category were seen so far
                Dictionary<Object, Object> phoneNumberHash = new Dictionary<Object, Object>();
                // Numbers are visited in list order, so which number of a category counts as the
                // first depends on its position. Empty numbers are skipped before counting and
                // never take a slot.
                for (PhoneNumber phoneNumber : contact.getPhoneNumbers())
                {
                    // skip phone number with empty value
                    if (StringHelper.isNullOrEmpty(phoneNumber.getNumber()))
                        continue;

                    // The first number of a category stores 0 and each later one adds 1, so
                    // instanceCount runs 0, 1, 2 by occurrence. With three numbers coding 0x56,
                    // the counts are 0, 1 and 2, and the third writes nothing.
                    if (phoneNumberHash.containsKey(phoneNumber.getCategory().getValue()))
                        phoneNumberHash.set_Item(phoneNumber.getCategory().getValue(), ((Integer)phoneNumberHash.get_Item(phoneNumber.getCategory().getValue())).intValue() + 1);
                    else
                        phoneNumberHash.addItem(phoneNumber.getCategory().getValue(), 0);

                    int instanceCount = ((Integer)phoneNumberHash.get_Item(phoneNumber.getCategory().getValue())).intValue();
                    int phoneNumberValue = categoryCodes.lookup(phoneNumber.getCategory().getValue());
                    switch (phoneNumberValue)
                    {
                        // Codes 0x56 and 0x57 (86 and 87) have two output fields each, for the
                        // first and second number of the category. All remaining codes write only
                        // their first number and skip later ones.
                        case 0x56:
                            switch (instanceCount)
                            {
                                case 0:
                                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), phoneNumber.getNumber());
                                break;
                                case 1:
                                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), phoneNumber.getNumber());
                                    break;
                            }
                            break;
                        case 0x57: 
                            switch(instanceCount) {
                                case 0:
                                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), phoneNumber.getNumber());
                                break;
                                case 1:
                                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), phoneNumber.getNumber());
                                break;
                            }
                        break;
                        case 0x5b: 
                            if (instanceCount > 0) 
                                break;
                            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), phoneNumber.getNumber());
                        break;
                        case 0x5c: 
                            if (instanceCount > 0) 
                                break;
                            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), phoneNumber.getNumber());
                        break;
                        case 0x5d: 
                            if (instanceCount > 0) 
                                break;
                            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), phoneNumber.getNumber());
                        break;
                        case 0x5e: 
                            if (instanceCount > 0) 
                                break;
                            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), phoneNumber.getNumber());
                        break;
                        case 0x5f: 
                            if (instanceCount > 0) 
                                break;
                            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), phoneNumber.getNumber());
                        break;
                        case 0x60:
                            if (instanceCount > 0) 
                                break;
                            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), phoneNumber.getNumber());
                        break;
                        case 0x61:
                            if (instanceCount > 0) 
                                break;
                            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), phoneNumber.getNumber());
                        break;
                        case 0x62: 
                            if (instanceCount > 0) 
                                break;
                            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), phoneNumber.getNumber());
                        break;
                        case 0x63: 
                            if (instanceCount > 0) 
                                break;
                            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), phoneNumber.getNumber());
                        break;
                        case 0x66:
                            if (instanceCount > 0) 
                                break;
                            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), phoneNumber.getNumber());
                        break;
                        case 0x67:
                            if (instanceCount > 0) 
                                break;
                            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), phoneNumber.getNumber());
                        break;
                        // 0x15d is 349, the code that toMapiContact sends to the other telephone
                        // slot.
                        case 0x15d: 
                            if (instanceCount > 0) 
                                break;
                            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), phoneNumber.getNumber());
                        break;
                    }
                }
            }

            if (contact.getEmailAddresses() != null)
            {
                // A fixed "1" is written whenever the list exists, before any slot, even if all
                // three slots turn out to be empty.
                xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), "1");
                // Only the three numbered slots are looked up by category, so addresses filed
                // under any other category are not written.
                EmailAddress emailAddress = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail1());
                if (emailAddress != null)
                {
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), emailAddress.getAddress());
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), emailAddress.getDisplayName());
                }

                emailAddress = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail2());
                if (emailAddress != null)
                {
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), emailAddress.getAddress());
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), emailAddress.getDisplayName());
                }

                emailAddress = contact.getEmailAddresses().get_Item(EmailAddressCategory.getEmail3());
                if (emailAddress != null)
                {
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}));
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), emailAddress.getAddress());
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), emailAddress.getDisplayName());
                }
            }

            // Company, department, profession and job title are written without null checks on the
            // values.
            xwriter.writeValue("", ByteStrings.decode(new byte[]{}), contact.getCompanyName());
            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getDepartmentName());
            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getProfession());
            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getJobTitle());
            if (contact.getAssociatedPersons() != null)
            {
                xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getAssociatedPersons().getManager());
                xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getAssociatedPersons().getAssistant());
                xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getAssociatedPersons().getSpouse());
            }

            if (contact.getEvents() != null)
            {
                // Presence is tested with getBirthday, while the text comes from
                // getBirthdayInternal formatted with a fixed pattern. The anniversary below is
                // handled the same way.
                if (contact.getEvents().getBirthday() != null)
                {
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getEvents().getBirthdayInternal().toString(ByteStrings.decode(new byte[]{})));
                }

                if (contact.getEvents().getAnniversary() != null)
                {
                    xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getEvents().getAnniversaryInternal().toString(ByteStrings.decode(new byte[]{})));
                }
            }

            // urls
            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getUrls().getHomePage());
            // The three URL fields are read through the Urls collection's named getters rather
            // than by walking the list.
            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getUrls().getBusinessHomePage());
            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getUrls().getFtp());

            // Additional
            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getHobbies());
            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getCustomerId());

            // Misc Info
            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getAccount());
            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getLanguage());
            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getLocation());
            xwriter.writeValue(ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{}), contact.getGovernmentIdNumber());

            xwriter.writeEnd();
            xwriter.writeEndDocument();
        }
        finally {
            // The writer is disposed in the finally block whether or not a write failed, and the
            // memory stream is returned afterwards.
            if (xwriter!=null) {
             xwriter.dispose();
            }
        }

        return outputStream; 
    }

    /**
     * Copies a MapiContact into a new Contact one property set at a time, checking each set for
     * null. Most entries are marked preferred. The second business and second home numbers are
     * marked not preferred, which toMapiContact uses to send them back to their second slots.
     */
    private Contact convertContact(MapiContact mapiContact) {
        Contact contact = new Contact();
        if (mapiContact.getElectronicAddresses() != null) {
            // addEmailAddress skips a slot unless it has both a display name and an address, so a
            // slot with only an address is dropped.
            addEmailAddress(contact.getEmailAddresses(), EmailAddressCategory.getEmail1(), mapiContact.getElectronicAddresses().getEmail1());
            addEmailAddress(contact.getEmailAddresses(), EmailAddressCategory.getEmail2(), mapiContact.getElectronicAddresses().getEmail2());
            addEmailAddress(contact.getEmailAddresses(), EmailAddressCategory.getEmail3(), mapiContact.getElectronicAddresses().getEmail3());
        }
        if (mapiContact.getPhysicalAddresses() != null) {
            if (mapiContact.getPhysicalAddresses().getHomeAddress() != null) {
                contact.getPhysicalAddresses().add(createPostalAddress(mapiContact.getPhysicalAddresses().getHomeAddress(), PostalAddressCategory.getHome()));
            }
            if (mapiContact.getPhysicalAddresses().getWorkAddress() != null) {
                contact.getPhysicalAddresses().add(createPostalAddress(mapiContact.getPhysicalAddresses().getWorkAddress(), PostalAddressCategory.getWork()));
            }
            if (mapiContact.getPhysicalAddresses().getOtherAddress() != null) {
                // The other address is filed under the Custom category.
                contact.getPhysicalAddresses().add(createPostalAddress(mapiContact.getPhysicalAddresses().getOtherAddress(), PostalAddressCategory.getCustom()));
            }
        }
        if (mapiContact.getTelephones() != null) {
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getAssistantTelephoneNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getAssistantTelephoneNumber(), PhoneNumberCategory.getAssistant()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getBusiness2TelephoneNumber())) {
                // Business2 and Home2 are added with preferred false and the main numbers with
                // true; toMapiContact uses that flag to route each back to its slot.
                contact.getPhoneNumbers().add(createPreferredPhoneNumber(mapiContact.getTelephones().getBusiness2TelephoneNumber(), PhoneNumberCategory.getWork(), false));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getBusinessTelephoneNumber())) {
                contact.getPhoneNumbers().add(createPreferredPhoneNumber(mapiContact.getTelephones().getBusinessTelephoneNumber(), PhoneNumberCategory.getWork(), true));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getCallbackTelephoneNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getCallbackTelephoneNumber(), PhoneNumberCategory.getCallback()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getCarTelephoneNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getCarTelephoneNumber(), PhoneNumberCategory.getCar()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getCompanyMainTelephoneNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getCompanyMainTelephoneNumber(), PhoneNumberCategory.getCompany()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getHome2TelephoneNumber())) {
                contact.getPhoneNumbers().add(createPreferredPhoneNumber(mapiContact.getTelephones().getHome2TelephoneNumber(), PhoneNumberCategory.getHome(), false));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getHomeTelephoneNumber())) {
                contact.getPhoneNumbers().add(createPreferredPhoneNumber(mapiContact.getTelephones().getHomeTelephoneNumber(), PhoneNumberCategory.getHome(), true));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getIsdnNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getIsdnNumber(), PhoneNumberCategory.getIsdn()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getMobileTelephoneNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getMobileTelephoneNumber(), PhoneNumberCategory.getMobile()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getOtherTelephoneNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getOtherTelephoneNumber(), PhoneNumberCategory.getCustom()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getPrimaryTelephoneNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getPrimaryTelephoneNumber(), PhoneNumberCategory.getPrimary()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getPagerTelephoneNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getPagerTelephoneNumber(), PhoneNumberCategory.getPager()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getRadioTelephoneNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getRadioTelephoneNumber(), PhoneNumberCategory.getRadio()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getTelexNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getTelexNumber(), PhoneNumberCategory.getTelex()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getTelephones().getTtyTddPhoneNumber())) {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getTelephones().getTtyTddPhoneNumber(), PhoneNumberCategory.getTtyTdd()));
            }
        }
        if (mapiContact.getElectronicAddresses() != null) {
            // Fax entries are added whenever the fax object exists, without checking that its
            // number is non-empty.
            if (mapiContact.getElectronicAddresses().getBusinessFax() != null) {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getElectronicAddresses().getBusinessFax().getFaxNumber(), PhoneNumberCategory.getWorkFax()));
            }
            if (mapiContact.getElectronicAddresses().getHomeFax() != null) {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getElectronicAddresses().getHomeFax().getFaxNumber(), PhoneNumberCategory.getHomeFax()));
            }
            if (mapiContact.getElectronicAddresses().getPrimaryFax() != null) {
                contact.getPhoneNumbers().add(createPhoneNumber(mapiContact.getElectronicAddresses().getPrimaryFax().getFaxNumber(), PhoneNumberCategory.getFax()));
            }
        }
        if (mapiContact.getPersonalInfo() != null) {
            // The work URL takes the business home page first and falls back to the Html value.
            // toMapiContact writes the same href to both fields when converting back.
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getBusinessHomePage()) || !StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getHtml())) {
                String businessHomePage = mapiContact.getPersonalInfo().getBusinessHomePage();
                if (StringHelper.isNullOrEmpty(businessHomePage)) {
                    businessHomePage = mapiContact.getPersonalInfo().getHtml();
                }
                contact.getUrls().add(createUrl(businessHomePage, UrlCategory.getWork(), true));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getPersonalHomePage())) {
                contact.getUrls().add(createUrl(mapiContact.getPersonalInfo().getPersonalHomePage(), UrlCategory.getHome(), true));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getFtpSite())) {
                contact.getUrls().add(createUrl(mapiContact.getPersonalInfo().getFtpSite(), UrlCategory.getFtp(), true));
            }
        }
        if (mapiContact.getEvents() != null) {
            // Only dates later than DateTime.MinValue become events, so an unset birthday or
            // anniversary adds nothing.
            if (DateTime.op_GreaterThan(mapiContact.getEvents().getBirthdayDateTime(), DateTime.MinValue)) {
                contact.getEvents().add(createEvent(mapiContact.getEvents().getBirthdayDateTime().Clone(), EventCategory.getBirthday()));
            }
            if (DateTime.op_GreaterThan(mapiContact.getEvents().getWeddingAnniversaryDateTime(), DateTime.MinValue)) {
                contact.getEvents().add(createEvent(mapiContact.getEvents().getWeddingAnniversaryDateTime().Clone(), EventCategory.getAnniversary()));
            }
        }
        // The IM address is added here with the Custom category; the personal-info block further
        // down adds the same address again with category ImAddress1.
        if (mapiContact.getPersonalInfo() != null && !StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getInstantMessagingAddress())) {
            contact.getInstantMessengers().add(createInstantMessenger(mapiContact.getPersonalInfo().getInstantMessagingAddress(), InstantMessengerCategory.getCustom()));
        }
        if (mapiContact.getAttachments() != null) {
            Iterator it = mapiContact.getAttachments().iterator();
            while (it.hasNext()) {
                MapiAttachment mapiAttachment = (MapiAttachment) it.next();
                // Attachments with null or empty data are skipped, and the rest are copied into
                // new attachments by convertAttachment.
                if (mapiAttachment != null && mapiAttachment.getBinaryData() != null && mapiAttachment.getBinaryData().length > 0) {
                    contact.getAttachments().addItem(convertAttachment(mapiAttachment));
                }
            }
        }
        if (mapiContact.getPhoto() != null) {
            // The photo bytes are copied into a new array, so the Contact does not share them with
            // the MapiContact. With no data, the photo is kept with an empty array.
            byte[] bArr = new byte[0];
            if (mapiContact.getPhoto().getData() != null && mapiContact.getPhoto().getData().length > 0) {
                bArr = new byte[mapiContact.getPhoto().getData().length];
                Array.boxing(mapiContact.getPhoto().getData()).copyTo(Array.boxing(bArr), 0);
            }
            contact.setPhoto(new ContactPhoto(bArr, mapiContact.getPhoto().getPhotoImageFormat()));
        }
        if (mapiContact.getProfessionalInfo() != null) {
            if (!StringHelper.isNullOrEmpty(mapiContact.getProfessionalInfo().getAssistant())) {
                contact.getAssociatedPersons().add(createAssociatedPerson(mapiContact.getProfessionalInfo().getAssistant(), AssociatedPersonCategory.getAssistant()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getProfessionalInfo().getManagerName())) {
                contact.getAssociatedPersons().add(createAssociatedPerson(mapiContact.getProfessionalInfo().getManagerName(), AssociatedPersonCategory.getManager()));
            }
        }
        if (mapiContact.getPersonalInfo() != null) {
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getSpouseName())) {
                contact.getAssociatedPersons().add(createAssociatedPerson(mapiContact.getPersonalInfo().getSpouseName(), AssociatedPersonCategory.getSpouse()));
            }
            if (!StringHelper.isNullOrEmpty(mapiContact.getPersonalInfo().getReferredByName())) {
                contact.getAssociatedPersons().add(createAssociatedPerson(mapiContact.getPersonalInfo().getReferredByName(), AssociatedPersonCategory.getReferredBy()));
            }
            // Each child name becomes its own associated person in the Child category.
            if (mapiContact.getPersonalInfo().getChildren() != null) {
                for (String str : mapiContact.getPersonalInfo().getChildren()) {
                    contact.getAssociatedPersons().add(createAssociatedPerson(str, AssociatedPersonCategory.getChild()));
                }
            }
        }
        if (mapiContact.getNameInfo() != null) {
            contact.setDisplayName(mapiContact.getNameInfo().getDisplayName());
            contact.setPrefix(mapiContact.getNameInfo().getDisplayNamePrefix());
            contact.setGivenName(mapiContact.getNameInfo().getGivenName());
            contact.setMiddleName(mapiContact.getNameInfo().getMiddleName());
            contact.setSurname(mapiContact.getNameInfo().getSurname());
            contact.setInitials(mapiContact.getNameInfo().getInitials());
            contact.setSuffix(mapiContact.getNameInfo().getGeneration());
            contact.setNickname(mapiContact.getNameInfo().getNickname());
            contact.setFileAs(mapiContact.getNameInfo().getFileUnder());
            // The mask keeps only the low 32 bits, so a mapping id read as -1 becomes 4294967295.
            contact.setFileAsMapping(mapiContact.getNameInfo().getFileUnderID() & 4294967295L);
        }
        if (mapiContact.getPersonalInfo() != null) {
            contact.setComputerNetworkName(mapiContact.getPersonalInfo().getComputerNetworkName());
            contact.setFreeBusyLocation(mapiContact.getPersonalInfo().getFreeBusyLocation());
            contact.setGender(mapiContact.getPersonalInfo().getGender());
            contact.setNotes(mapiContact.getPersonalInfo().getNotes());
            // Body types 0 and 1 map to notes formats 0 and 1. Type 2 also sets format 1 and
            // replaces the notes with the output of TextCodec.decompressString. Any other body
            // type leaves the format as it was.
            switch (mapiContact.getPersonalInfo().getBodyType()) {
                case 0:
                    contact.setNotesFormat(0);
                    break;
                case 1:
                    contact.setNotesFormat(1);
                    break;
                case 2:
                    contact.setNotesFormat(1);
                    contact.setNotes(TextCodec.decompressString(mapiContact.getPersonalInfo().getNotes()));
                    break;
            }
            contact.setAccount(mapiContact.getPersonalInfo().getAccount());
            contact.setCustomerId(mapiContact.getPersonalInfo().getCustomerId());
            contact.setGovernmentIdNumber(mapiContact.getPersonalInfo().getGovernmentIdNumber());
            contact.setHobbies(mapiContact.getPersonalInfo().getHobbies());
            contact.setLanguage(mapiContact.getPersonalInfo().getLanguage());
            contact.setLocation(mapiContact.getPersonalInfo().getLocation());
            contact.setOrganizationalIdNumber(mapiContact.getPersonalInfo().getOrganizationalIdNumber());
            String instantMessagingAddress = mapiContact.getPersonalInfo().getInstantMessagingAddress();
            if (instantMessagingAddress == null) {
                instantMessagingAddress = "";
            }
            // The null guard above turns a null address into an empty string, so only a non-empty
            // IM address is added here.
            if (!StringHelper.isNullOrEmpty(instantMessagingAddress)) {
                InstantMessengerAddress instantMessengerAddress = new InstantMessengerAddress();
                instantMessengerAddress.setAddress(mapiContact.getPersonalInfo().getInstantMessagingAddress());
                instantMessengerAddress.setPrefered(true);
                instantMessengerAddress.setCategory(InstantMessengerCategory.getImAddress1());
                contact.getInstantMessengers().add(instantMessengerAddress);
            }
        }
        if (mapiContact.getProfessionalInfo() != null) {
            contact.setCompanyName(mapiContact.getProfessionalInfo().getCompanyName());
            contact.setProfession(mapiContact.getProfessionalInfo().getProfession());
            contact.setJobTitle(mapiContact.getProfessionalInfo().getTitle());
            contact.setDepartmentName(mapiContact.getProfessionalInfo().getDepartmentName());
            contact.setOfficeLocation(mapiContact.getProfessionalInfo().getOfficeLocation());
        }
        // The item id, change key and folder id are copied into the Contact's id whether or not
        // they are set.
        contact.getId().setEWSId(mapiContact.getItemId());
        contact.getId().setChangeKey(mapiContact.getChangeKey());
        contact.getId().setFolderId(mapiContact.getFolderId());
        return contact;
    }

    /**
     * Builds a preferred associated person with the given name and category.
     */
    private AssociatedPerson createAssociatedPerson(String str, AssociatedPersonCategory associatedPersonCategory) {
        AssociatedPerson associatedPerson = new AssociatedPerson();
        associatedPerson.setCategory(associatedPersonCategory);
        associatedPerson.setName(str);
        associatedPerson.setPrefered(true);
        return associatedPerson;
    }

    /**
     * Wraps the attachment's bytes in a MemoryStream and names it with the long file name.
     */
    private Attachment convertAttachment(MapiAttachment mapiAttachment) {
        return new Attachment(new MemoryStream(mapiAttachment.getBinaryData()), mapiAttachment.getLongFileName());
    }

    /**
     * Builds a preferred instant messenger address with the given category.
     */
    private InstantMessengerAddress createInstantMessenger(String im, InstantMessengerCategory category) {
        InstantMessengerAddress instMsg = new InstantMessengerAddress();
        instMsg.setCategory(category);
        instMsg.setAddress(im);
        instMsg.setPrefered(true);
        return instMsg;
    }

    /**
     * Stores a clone of the time, so later changes to the argument do not reach the event.
     */
    private CustomerEvent createEvent(DateTime time, EventCategory category) {
        CustomerEvent date = new CustomerEvent();
        date.setDateTime(time.Clone());
        date.setCategory(category);
        return date;
    }

    /**
     * Builds a Url whose preferred flag is passed in rather than fixed.
     */
    private Url createUrl(String url, UrlCategory category, boolean prefered) {
        Url webAddr = new Url();
        webAddr.setHref(url);
        webAddr.setCategory(category);
        webAddr.setPrefered(prefered);
        return webAddr;

    }

    /**
     * Shorthand for a preferred phone number.
     */
    private PhoneNumber createPhoneNumber(String number, PhoneNumberCategory category) {
        return this.createPreferredPhoneNumber(number, category, true);
    }

    /**
     * The preferred flag is what toMapiContact later uses to choose between the main and second
     * work or home slots.
     */
    private PhoneNumber createPreferredPhoneNumber(String number, PhoneNumberCategory category, boolean preferred) {
        PhoneNumber phoneNum = new PhoneNumber();
        phoneNum.setCategory(category);
        phoneNum.setNumber(number);
        phoneNum.setPrefered(preferred);
        return phoneNum;
    }

    /**
     * Copies every field of the address, including the mailing flag, and marks the result
     * preferred.
     */
    private PostalAddress createPostalAddress(
            MapiContactPhysicalAddress address, PostalAddressCategory category) {

        PostalAddress addr = new PostalAddress();
        addr.setAddress(address.getAddress());
        addr.setCity(address.getCity());
        addr.setCountry(address.getCountry());
        addr.setCountryCode(address.getCountryCode());
        addr.setPostOfficeBox(address.getPostOfficeBox());
        addr.setPostalCode(address.getPostalCode());
        addr.setStateOrProvince(address.getStateOrProvince());
        addr.setStreet(address.getStreet());
        addr.setMailingAddress(address.isMailingAddress());
        addr.setCategory(category);
        addr.setPrefered(true);
        return addr;
    }

    /**
     * Shorthand that adds the address as preferred.
     */
    private void addEmailAddress(EmailAddressList emailList,
                                 EmailAddressCategory category, MapiContactElectronicAddress emailAddress) {
        this.addPreferredEmailAddress(emailList, category, emailAddress, true);
    }

    private void addPreferredEmailAddress(EmailAddressList emailList,
                                          EmailAddressCategory category, MapiContactElectronicAddress emailAddress,
                                          boolean preferred) {
        // Both the display name and the address must be non-empty; otherwise nothing is added and
        // the list is unchanged.
        if (emailAddress != null
                && !StringHelper.IsNullOrEmpty(emailAddress.getDisplayName())
                && !StringHelper.IsNullOrEmpty(emailAddress.getEmailAddress())) {
            EmailAddress mailAddress = new EmailAddress(emailAddress.getEmailAddress(),
                    emailAddress.getDisplayName());
            // The address type becomes the routing type, which toMapiContact copies back into the
            // address type.
            mailAddress.setRoutingType(emailAddress.getAddressType());
            mailAddress.setCategory(category);
            mailAddress.setPrefered(preferred);
            emailList.add(mailAddress);
        }
    }

    /**
     * Looks up a direct child without a namespace manager.
     */
    private String getPropertyText(XmlNode searchFilter, String propName){
        return getScopedPropertyText(searchFilter, propName, null);
    }

    private String getScopedPropertyText(XmlNode searchFilter, String propName, XmlNamespaceManager nameSet){
        // With a manager the child is found through its prefixed name, without one by plain name.
        // A missing child gives an empty string, and a found child has its text decoded by
        // ByteConverter.decodeText.
        XmlNode prop = nameSet != null ? searchFilter.findChild(propName, nameSet) : searchFilter.findChild(propName);
        return prop == null ? "" : ByteConverter.decodeText(prop.getText());
    }

    static String getPropertyValue(XmlNode searchFilter, String propName) {
        // A null node is rejected with ArgumentNullException. A node without attributes, or
        // without the named attribute, gives an empty string.
        if (searchFilter == null)
            throw new ArgumentNullException(ByteStrings.decode(new byte[]{}));

        if (searchFilter.getAttributes() == null){
            return StringHelper.Empty;
        }
        else {
            PropertyAttribute propEx =
                    searchFilter.getAttributes().getNamedItem(propName);
            return propEx != null ? propEx.getValue() : StringHelper.Empty;
        }
    }

    /**
     * Reads one postal address element. It uses namedPropertySet, so it only works while
     * parseContact(XmlDocument) is running, after that method has set the manager.
     */
    private PostalAddress readPostalAddress(XmlNode contactItem) {
        PostalAddress address = new PostalAddress();
        String addrType = ContactConverter.getPropertyValue(contactItem,
                ContactPropertyKeys.ADDRESS_TYPE);
        // The address type is normalized and coded: 196 gives Home, 194 gives Work, and anything
        // else gives Custom. These are the same codes parseContact(XmlDocument) uses for home and
        // work phones.
        if (addrType == null)
            addrType = StringHelper.Empty;
        String prefStr = ContactConverter.getPropertyValue(contactItem,
                ContactPropertyKeys.PREFERRED);
        // An empty preferred attribute falls back to a fixed default before parsing;
        // parseContact(XmlDocument) later overrides the flag with true.
        address.setPrefered(com.aspose.email.internal.core.Booleans.parse(StringHelper.IsNullOrEmpty(prefStr) ? ByteStrings
                .decode(new byte[]{}) : prefStr));

        switch (categoryCodes.lookup(StringHelper.normalize(addrType))) {
            case 196:
                address.setCategory(PostalAddressCategory.getHome());
                break;

            case 194:
                address.setCategory(PostalAddressCategory.getWork());
                break;

            default:
                address.setCategory(PostalAddressCategory.getCustom());
        }

        // Each component comes from a namespaced child element, and missing ones become empty
        // strings.
        address.setStreet(getScopedPropertyText(
                contactItem, AddressElementNames.STREET, namedPropertySet));
        address.setPostOfficeBox(getScopedPropertyText(
                contactItem, AddressElementNames.POST_OFFICE_BOX, namedPropertySet));
        address.setCity(
                getScopedPropertyText(contactItem, AddressElementNames.CITY,
                        namedPropertySet));
        address.setStateOrProvince(getScopedPropertyText(
                contactItem, AddressElementNames.STATE_OR_PROVINCE, namedPropertySet));
        address.setPostalCode(getScopedPropertyText(
                contactItem, AddressElementNames.POSTAL_CODE, namedPropertySet));
        address.setCountry(getScopedPropertyText(
                contactItem, AddressElementNames.COUNTRY, namedPropertySet));
        address.setAddress(getScopedPropertyText(
                contactItem, AddressElementNames.ADDRESS, namedPropertySet));
        return address;
    }

    /**
     * Builds a MapiContact from a Contact, filling the name, telephone, professional, electronic,
     * physical, event and personal sets in that order, then photo, attachments and ids. When
     * several list entries map to one slot, later entries overwrite earlier ones. Entries whose
     * category has no slot are dropped.
     */
    private MapiContact toMapiContact(Contact contact) {
        MapiContact mapiContact = new MapiContact();
        MapiContactNamePropertySet mapiContactNamePropertySet = new MapiContactNamePropertySet();
        mapiContactNamePropertySet.setDisplayName(contact.getDisplayName());
        mapiContactNamePropertySet.setDisplayNamePrefix(contact.getPrefix());
        mapiContactNamePropertySet.setGeneration(contact.getSuffix());
        mapiContactNamePropertySet.setFileUnder(contact.getFileAs());
        // The mask keeps the low 32 bits, so the unsigned mapping id passes into the name set
        // unchanged.
        mapiContactNamePropertySet.setFileUnderID(contact.getFileAsMapping() & 0xffffffffL);
        mapiContactNamePropertySet.setGivenName(contact.getGivenName());
        mapiContactNamePropertySet.setMiddleName(contact.getMiddleName());
        mapiContactNamePropertySet.setSurname(contact.getSurname());
        mapiContactNamePropertySet.setNickname(contact.getNickname());
        mapiContactNamePropertySet.setInitials(contact.getInitials());
        mapiContact.setNameInfo(mapiContactNamePropertySet);
        MapiContactTelephonePropertySet mapiContactTelephonePropertySet = new MapiContactTelephonePropertySet();

        Iterator<PhoneNumber> enumerator256 = contact.getPhoneNumbers().iterator();
        while (enumerator256.hasNext()) {
            PhoneNumber phoneNumber = enumerator256.next();
            // Work (87) and home (86) numbers go to the main slot when preferred and to the second
            // slot otherwise, and the other codes each have one slot. Fax categories are handled
            // in the electronic-address loop below instead.
            switch (categoryCodes.lookup(phoneNumber.getCategory().getValue())) {
                case 87:
                    if (phoneNumber.getPrefered())
                        mapiContactTelephonePropertySet.setBusinessTelephoneNumber(phoneNumber.getNumber());
                    else
                        mapiContactTelephonePropertySet.setBusiness2TelephoneNumber(phoneNumber.getNumber());
                    break;
                case 86:
                    if (phoneNumber.getPrefered())
                        mapiContactTelephonePropertySet.setHomeTelephoneNumber(phoneNumber.getNumber());
                    else
                        mapiContactTelephonePropertySet.setHome2TelephoneNumber(phoneNumber.getNumber());
                    break;
                case 95:
                    mapiContactTelephonePropertySet.setMobileTelephoneNumber(phoneNumber.getNumber());
                    break;
                case 96:
                    mapiContactTelephonePropertySet.setPagerTelephoneNumber(phoneNumber.getNumber());
                    break;
                case 97:
                    mapiContactTelephonePropertySet.setCarTelephoneNumber(phoneNumber.getNumber());
                    break;
                case 101:
                    mapiContactTelephonePropertySet.setRadioTelephoneNumber(phoneNumber.getNumber());
                    break;
                case 349:
                    mapiContactTelephonePropertySet.setOtherTelephoneNumber(phoneNumber.getNumber());
                    break;
                case 94:
                    mapiContactTelephonePropertySet.setIsdnNumber(phoneNumber.getNumber());
                    break;
                case 350:
                    mapiContactTelephonePropertySet.setPrimaryTelephoneNumber(phoneNumber.getNumber());
                    break;
                case 102:
                    mapiContactTelephonePropertySet.setTelexNumber(phoneNumber.getNumber());
                    break;
                case 103:
                    mapiContactTelephonePropertySet.setTtyTddPhoneNumber(phoneNumber.getNumber());
                    break;
                case 98:
                    mapiContactTelephonePropertySet.setAssistantTelephoneNumber(phoneNumber.getNumber());
                    break;
                case 99:
                    mapiContactTelephonePropertySet.setCallbackTelephoneNumber(phoneNumber.getNumber());
                    break;
                case 100:
                    mapiContactTelephonePropertySet.setCompanyMainTelephoneNumber(phoneNumber.getNumber());
                    break;
            }
        }

        mapiContact.setTelephones(mapiContactTelephonePropertySet);
        MapiContactProfessionalPropertySet mapiContactProfessionalPropertySet = new MapiContactProfessionalPropertySet();
        mapiContactProfessionalPropertySet.setAssistant(contact.getAssociatedPersons().getAssistant());
        mapiContactProfessionalPropertySet.setManagerName(contact.getAssociatedPersons().getManager());
        mapiContactProfessionalPropertySet.setCompanyName(contact.getCompanyName());
        mapiContactProfessionalPropertySet.setProfession(contact.getProfession());
        mapiContactProfessionalPropertySet.setTitle(contact.getJobTitle());
        mapiContactProfessionalPropertySet.setDepartmentName(contact.getDepartmentName());
        mapiContactProfessionalPropertySet.setOfficeLocation(contact.getOfficeLocation());
        mapiContact.setProfessionalInfo(mapiContactProfessionalPropertySet);
        MapiContactElectronicAddressPropertySet mapiContactElectronicAddressPropertySet = new MapiContactElectronicAddressPropertySet();
        // Only the three numbered slots (codes 88, 89 and 90) are kept; the display name and
        // routing type travel with the address.
        Iterator<EmailAddress> enumerator257 = contact.getEmailAddresses().iterator();
        while (enumerator257.hasNext()) {
            EmailAddress emailAddress = enumerator257.next();
            MapiContactElectronicAddress mapiElectronicAddress = new MapiContactElectronicAddress();
            mapiElectronicAddress.setEmailAddress(emailAddress.getAddress());
            mapiElectronicAddress.setDisplayName(emailAddress.getDisplayName());
            mapiElectronicAddress.setAddressType(emailAddress.getRoutingType());
            switch (categoryCodes.lookup(emailAddress.getCategory().getValue())) {
                case 88:
                    mapiContactElectronicAddressPropertySet.setEmail1(mapiElectronicAddress);
                    break;
                case 89:
                    mapiContactElectronicAddressPropertySet.setEmail2(mapiElectronicAddress);
                    break;
                case 90:
                    mapiContactElectronicAddressPropertySet.setEmail3(mapiElectronicAddress);
                    break;
            }
        }

        // The phone list is walked a second time for faxes: codes 92, 93 and 91 become the home,
        // business and primary fax. Other numbers get an electronic-address object that is not
        // kept.
        Iterator<PhoneNumber> enumerator258 = contact.getPhoneNumbers().iterator();
        while (enumerator258.hasNext()) {
            PhoneNumber phoneNumber = enumerator258.next();
            MapiContactElectronicAddress mapiElectronicAddress = new MapiContactElectronicAddress();
            mapiElectronicAddress.setFaxNumber(phoneNumber.getNumber());
            switch (categoryCodes.lookup(phoneNumber.getCategory().getValue())) {
                case 92:
                    mapiContactElectronicAddressPropertySet.setHomeFax(mapiElectronicAddress);
                    break;
                case 93:
                    mapiContactElectronicAddressPropertySet.setBusinessFax(mapiElectronicAddress);
                    break;
                case 91:
                    mapiContactElectronicAddressPropertySet.setPrimaryFax(mapiElectronicAddress);
                    break;
            }
        }

        mapiContact.setElectronicAddresses(mapiContactElectronicAddressPropertySet);
        MapiContactPhysicalAddressPropertySet mapiContactPhysicalAddressPropertySet = new MapiContactPhysicalAddressPropertySet();
        // Work (87), home (86) and other (349) addresses fill the three slots with every field and
        // the mailing flag; any other category is dropped.
        Iterator<PostalAddress> enumerator259 = contact.getPhysicalAddresses().iterator();
        while (enumerator259.hasNext()) {
            PostalAddress address = enumerator259.next();
            MapiContactPhysicalAddress mapiContactPhysicalAddress = new MapiContactPhysicalAddress();
            mapiContactPhysicalAddress.setAddress(address.getAddress());
            mapiContactPhysicalAddress.setCity(address.getCity());
            mapiContactPhysicalAddress.setCountry(address.getCountry());
            mapiContactPhysicalAddress.setCountryCode(address.getCountryCode());
            mapiContactPhysicalAddress.setPostOfficeBox(address.getPostOfficeBox());
            mapiContactPhysicalAddress.setPostalCode(address.getPostalCode());
            mapiContactPhysicalAddress.setStateOrProvince(address.getStateOrProvince());
            mapiContactPhysicalAddress.setStreet(address.getStreet());
            mapiContactPhysicalAddress.setMailingAddress(address.isMailingAddress());
            switch (categoryCodes.lookup(address.getCategory().getValue())) {
                case 87:
                    mapiContactPhysicalAddressPropertySet.setWorkAddress(mapiContactPhysicalAddress);
                    break;
                case 86:
                    mapiContactPhysicalAddressPropertySet.setHomeAddress(mapiContactPhysicalAddress);
                    break;
                case 349:
                    mapiContactPhysicalAddressPropertySet.setOtherAddress(mapiContactPhysicalAddress);
                    break;
            }
        }

        mapiContact.setPhysicalAddresses(mapiContactPhysicalAddressPropertySet);
        MapiContactEventPropertySet mapiContactEventPropertySet = new MapiContactEventPropertySet();
        // Each event date is copied only when present, and it is cloned so the MapiContact does
        // not share it with the Contact.
        DateTime anniversary = contact.getEvents().getAnniversary();
        if (anniversary != null)
            mapiContactEventPropertySet.setAnniversaryTime(anniversary.Clone());
        DateTime birthday = contact.getEvents().getBirthday();
        if (birthday != null)
            mapiContactEventPropertySet.setBirthdayTime(birthday.Clone());
        mapiContact.setEvents(mapiContactEventPropertySet);
        MapiContactPersonalInfoPropertySet mapiContactPersonalInfoPropertySet = new MapiContactPersonalInfoPropertySet();
        // Children are gathered in list order and stored as an array.
        List children = new List<>();

        Iterator<AssociatedPerson> enumerator260 = contact.getAssociatedPersons().iterator();
        while (enumerator260.hasNext()) {
            AssociatedPerson asscPerson = enumerator260.next();
            // Spouse (104), child (106) and referred-by (112) are copied. Assistant and manager
            // already went into the professional set above through the associated-person getters.
            switch (categoryCodes.lookup(asscPerson.getCategory().getValue())) {
                case 104:
                    mapiContactPersonalInfoPropertySet.setSpouseName(asscPerson.getName());
                    break;
                case 106:
                    children.addItem(asscPerson.getName());
                    break;
                case 112:
                    mapiContactPersonalInfoPropertySet.setReferredByName(asscPerson.getName());
                    break;
            }
        }

        mapiContactPersonalInfoPropertySet.setChildren((String[]) children.toArray(new String[0]));
        Iterator<Url> enumerator261 = contact.getUrls().iterator();
        while (enumerator261.hasNext()) {
            Url webAddress = enumerator261.next();
            // A work URL (87) fills both Html and BusinessHomePage, and convertContact reads them
            // back with BusinessHomePage first.
            switch (categoryCodes.lookup(webAddress.getCategory().getValue())) {
                case 87:
                    mapiContactPersonalInfoPropertySet.setHtml(webAddress.getHref());
                    mapiContactPersonalInfoPropertySet.setBusinessHomePage(webAddress.getHref());
                    break;
                case 86:
                    mapiContactPersonalInfoPropertySet.setPersonalHomePage(webAddress.getHref());
                    break;
                case 351:
                    mapiContactPersonalInfoPropertySet.setFtpSite(webAddress.getHref());
                    break;
            }
        }

        Iterator<InstantMessengerAddress> enumerator262 = contact.getInstantMessengers().iterator();
        while (enumerator262.hasNext()) {
            InstantMessengerAddress instantMessenger = enumerator262.next();
            // Only a messenger with code 117 is copied, as the single instant messaging address; a
            // later one with that code overwrites it.
            switch (categoryCodes.lookup(instantMessenger.getCategory().getValue())) {
                case 117:
                    mapiContactPersonalInfoPropertySet.setInstantMessagingAddress(instantMessenger.getAddress());
                    break;
            }
        }

        mapiContactPersonalInfoPropertySet.setNotes(contact.getNotes());
        // Notes formats 0 and 1 become body types 0 and 1; any other format leaves the body type
        // at its default.
        switch (contact.getNotesFormat()) {
            case 0:
                mapiContactPersonalInfoPropertySet.setBodyType(0);
                break;
            case 1:
                mapiContactPersonalInfoPropertySet.setBodyType(1);
                break;
        }

        mapiContactPersonalInfoPropertySet.setAccount(contact.getAccount());
        mapiContactPersonalInfoPropertySet.setCustomerId(contact.getCustomerId());
        mapiContactPersonalInfoPropertySet.setGovernmentIdNumber(contact.getGovernmentIdNumber());
        mapiContactPersonalInfoPropertySet.setHobbies(contact.getHobbies());
        mapiContactPersonalInfoPropertySet.setLanguage(contact.getLanguage());
        mapiContactPersonalInfoPropertySet.setGender(contact.getGender());
        mapiContactPersonalInfoPropertySet.setLocation(contact.getLocation());
        mapiContactPersonalInfoPropertySet.setOrganizationalIdNumber(contact.getOrganizationalIdNumber());
        mapiContactPersonalInfoPropertySet.setComputerNetworkName(contact.getComputerNetworkName());
        mapiContactPersonalInfoPropertySet.setFreeBusyLocation(contact.getFreeBusyLocation());
        mapiContact.setPersonalInfo(mapiContactPersonalInfoPropertySet);

        if (contact.getPhoto() != null) {
            // Photo bytes are copied into a new array; without data, an empty array is used with
            // the original image format.
            byte[] photoData = new byte[0];

            if (contact.getPhoto().getData() != null && contact.getPhoto().getData().length > 0) {
                photoData = new byte[contact.getPhoto().getData().length];
                Array.boxing(contact.getPhoto().getData()).copyTo(Array.boxing(photoData), 0);
            }

            MapiContactPhoto photo = new MapiContactPhoto(photoData, contact.getPhoto().getPhotoImageFormat());
            mapiContact.setPhoto(photo);
        }

        for (Attachment itemAttachment : contact.getAttachments()) {
            // The number of attachments is passed as the primaryType argument of toMapiAttachment
            // for every attachment, and a null result is skipped.
            MapiAttachment attachment = toMapiAttachment(itemAttachment, contact.getAttachments().size());
            if (attachment != null) {
                mapiContact.getAttachments().addMapiAttachment(attachment);
            }
        }

        // The item id, WebDav id and uid come from the Contact's id object, and only when that
        // object exists.
        if (contact.getId() != null) {
            mapiContact.setItemId(contact.getId().getEWSId());
            mapiContact.setWebDavId(contact.getId().getWebDavId());
            mapiContact.setUid(contact.getId().getGoogleId());
        }

        return mapiContact;
    }

    /**
     * <p>Converts a VCard to MapiContact</p>
     */
    private MapiContact fromVCard(VCard vCard) {
        // Builds a MapiContact from a VCard, property by property. Each property set is created
        // and attached before it is filled, so every set exists on the result even when the card
        // has none of its fields. Where several property names feed one field, they are checked in
        // a fixed order and the last one present wins.
        MapiContact mContact = new MapiContact();
        //set name and tittle
        MapiContactNamePropertySet nameinfo = new MapiContactNamePropertySet();
        mContact.setNameInfo(nameinfo);
        if (vCard.contains("")) {
            VCardProperty nProperty = vCard.getByName("");
            // Name parts are nested, so each later part is read only when all earlier ones exist.
            // The parts "Doe", "Jane", "Q" set surname, given name and middle name only.
            String[] parts = VCardProperty.splitSemicolonValues(nProperty.getValue());
            if (parts.length > 0) {
                nameinfo.setSurname(parts[0]);
                if (parts.length > 1) {
                    nameinfo.setGivenName(parts[1]);
                    if (parts.length > 2) {
                        nameinfo.setMiddleName(parts[2]);
                        if (parts.length > 3) {
                            nameinfo.setDisplayNamePrefix(parts[3]);
                            if (parts.length > 4) {
                                nameinfo.setGeneration(parts[4]);
                            }
                        }
                    }
                }
            }
        }
        //set personal 
        MapiContactPersonalInfoPropertySet personalinfo = new MapiContactPersonalInfoPropertySet();
        mContact.setPersonalInfo(personalinfo);
        // Hobbies, spouse name and the messenger below can each come from more than one property
        // name, and the last name checked that is present wins.
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            personalinfo.setHobbies(vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue());
        }
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            personalinfo.setHobbies(vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue());
        }
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            personalinfo.setSpouseName(vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue());
        }
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            personalinfo.setSpouseName(vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue());
        }
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            personalinfo.setSpouseName(vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue());
        }
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            personalinfo.setSpouseName(vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue());
        }
        // The notes go through the same six replacements as in parseContact(VCard), except that
        // the line break comes from PlatformInfo.getNewLine.
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            String val = vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue();
            val = StringHelper.replace(val, EncodedStrings.decode(new byte[]{}), StringHelper.EMPTY);
            val = StringHelper.replace(val, EncodedStrings.decode(new byte[]{}), PlatformInfo.getNewLine());
            val = StringHelper.replace(val, EncodedStrings.decode(new byte[]{}), ".");
            val = StringHelper.replace(val, EncodedStrings.decode(new byte[]{}), ",");
            val = StringHelper.replace(val, EncodedStrings.decode(new byte[]{}), ":");
            val = StringHelper.replace(val, EncodedStrings.decode(new byte[]{}), ";");

            personalinfo.setNotes(val);
        }
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            personalinfo.setInstantMessagingAddress(vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue());
        }
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            personalinfo.setInstantMessagingAddress(vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue());
        }
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            VCardProperty gro = vCard.getByName(EncodedStrings.decode(new byte[]{}));
            // The gender value is tested with startsWith against one fixed string in mode 5. A
            // match sets 2, and anything else sets 1.
            if (StringHelper.startsWith(gro.getValue(), EncodedStrings.decode(new byte[]{}), (short) 5)) {
                personalinfo.setGender(2);
            } else {
                personalinfo.setGender(1);
            }
        }
        {
            // Each URL property is sorted by its parameters: 168 makes it the personal page and
            // 167 the business page, and a URL with both sets both. An untyped URL fills the
            // business page if that is still empty, and the personal page otherwise.
            VCardProperty[] urls = vCard.getAllByName(EncodedStrings.decode(new byte[]{}));
            if (urls != null) {
                for (VCardProperty url : urls) {
                    if (url.getValues() != null) {
                        boolean isWork = false;
                        boolean isPersonal = false;
                        List<String> categories = VCardParameters.collectValues(url);
                        for (String category : categories) {
                            switch (ContactConverter.categoryCodes.lookup(StringHelper.toLower(category))) {
                                case 168: {
                                    isPersonal = true;
                                    break;
                                }
                                case 167: {
                                    isWork = true;
                                    break;
                                }
                            }
                        }
                        if (isPersonal) {
                            personalinfo.setPersonalHomePage(url.getValue());
                        }
                        if (isWork) {
                            personalinfo.setBusinessHomePage(url.getValue());
                        }
                        if (!isWork && !isPersonal) {
                            if (StringHelper.isNullOrEmpty(personalinfo.getBusinessHomePage())) {
                                personalinfo.setBusinessHomePage(url.getValue());
                            } else {
                                personalinfo.setPersonalHomePage(url.getValue());
                            }
                        }
                    }
                }
            }
        }
        //business
        //profession 
        MapiContactProfessionalPropertySet professionalinfo = new MapiContactProfessionalPropertySet();
        mContact.setProfessionalInfo(professionalinfo);
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            professionalinfo.setTitle(vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue());
        }
        // The organisation value splits into company and, if present, department.
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            VCardProperty porg = vCard.getByName(EncodedStrings.decode(new byte[]{}));
            String[] part = VCardProperty.splitSemicolonValues(porg.getValue());
            if (part.length > 0) {
                professionalinfo.setCompanyName(part[0]);
                if (part.length > 1) {
                    professionalinfo.setDepartmentName(part[1]);
                }
            }
        }
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            professionalinfo.setManagerName(vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue());
        }
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            professionalinfo.setManagerName(vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue());
        }
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            professionalinfo.setManagerName(vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue());
        }
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            professionalinfo.setManagerName(vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue());
        }
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            professionalinfo.setAssistant(vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue());
        }
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            professionalinfo.setAssistant(vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue());
        }
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            professionalinfo.setAssistant(vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue());
        }
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            professionalinfo.setAssistant(vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue());
        }
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            professionalinfo.setProfession(vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue());
        }
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            professionalinfo.setProfession(vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue());
        }

        //telephon
        MapiContactTelephonePropertySet phoneinfo = new MapiContactTelephonePropertySet();
        mContact.setTelephones(phoneinfo);
        {
            // Phone properties whose parameters contain one fixed value are skipped here. For the
            // rest, each parameter routes the number: 180 to primary, 187 to ISDN, 188 to pager,
            // 186 to car, 185 to mobile, and 189 to 193 to other. A number with several parameters
            // is written to each matching slot.
            VCardProperty[] tels = vCard.getAllByName(EncodedStrings.decode(new byte[]{}));
            if (tels != null) {
                for (VCardProperty tel : tels) {
                    List<String> categories = VCardParameters.collectValues(tel);
                    if (categories.containsItem(EncodedStrings.decode(new byte[]{}))) {
                        continue;
                    }
                    for (String category : categories) {
                        switch (ContactConverter.categoryCodes.lookup(StringHelper.toLower(category))) {
                            case 180: {
                                phoneinfo.setPrimaryTelephoneNumber(tel.getValue());
                                break;
                            }
                            // The first work number fills the business slot and later ones go to
                            // business2, each replacing the previous one, so with three work
                            // numbers the third replaces the second. Home numbers behave the same
                            // way.
                            case 167: {
                                if (StringHelper.isNullOrEmpty(phoneinfo.getBusinessTelephoneNumber())) {
                                    phoneinfo.setBusinessTelephoneNumber(tel.getValue());
                                    break;
                                }
                                phoneinfo.setBusiness2TelephoneNumber(tel.getValue());
                                break;
                            }
                            case 168: {
                                if (StringHelper.isNullOrEmpty(phoneinfo.getHomeTelephoneNumber())) {
                                    phoneinfo.setHomeTelephoneNumber(tel.getValue());
                                    break;
                                }
                                phoneinfo.setHome2TelephoneNumber(tel.getValue());
                                break;
                            }
                            case 187: {
                                phoneinfo.setIsdnNumber(tel.getValue());
                                break;
                            }
                            case 188: {
                                phoneinfo.setPagerTelephoneNumber(tel.getValue());
                                break;
                            }
                            case 186: {
                                phoneinfo.setCarTelephoneNumber(tel.getValue());
                                break;
                            }
                            case 185: {
                                phoneinfo.setMobileTelephoneNumber(tel.getValue());
                                break;
                            }
                            case 189:
                            case 190:
                            case 191:
                            case 192:
                            case 193: {
                                phoneinfo.setOtherTelephoneNumber(tel.getValue());
                                break;
                            }
                        }
                    }
                }
            }
        }
        {
            // A second property name carries the extra phone kinds: assistant, radio, TTY, company
            // main, callback and telex.
            VCardProperty[] vtels = vCard.getAllByName(EncodedStrings.decode(new byte[]{}));
            if (vtels != null) {
                for (VCardProperty tel : vtels) {
                    List<String> categories = VCardParameters.collectValues(tel);
                    if (categories.containsItem(EncodedStrings.decode(new byte[]{}))) {
                        continue;
                    }
                    for (String category : categories) {
                        switch (ContactConverter.categoryCodes.lookup(StringHelper.toLower(category))) {
                            case 352: {
                                phoneinfo.setAssistantTelephoneNumber(tel.getValue());
                                break;
                            }
                            case 353: {
                                phoneinfo.setRadioTelephoneNumber(tel.getValue());
                                break;
                            }
                            case 356: {
                                phoneinfo.setTtyTddPhoneNumber(tel.getValue());
                                break;
                            }
                            case 355: {
                                phoneinfo.setCompanyMainTelephoneNumber(tel.getValue());
                                break;
                            }
                            case 354: {
                                phoneinfo.setCallbackTelephoneNumber(tel.getValue());
                                break;
                            }
                            case 357: {
                                phoneinfo.setTelexNumber(tel.getValue());
                                break;
                            }
                        }
                    }
                }
            }
        }
        // Single properties for callback, radio, telex and TTY are read last and replace anything
        // the loops above set.
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            phoneinfo.setCallbackTelephoneNumber(vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue());
        }
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            phoneinfo.setRadioTelephoneNumber(vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue());
        }
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            phoneinfo.setTelexNumber(vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue());
        }
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            phoneinfo.setTtyTddPhoneNumber(vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue());
        }

        //E-mail      
        MapiContactElectronicAddressPropertySet emailinfo = new MapiContactElectronicAddressPropertySet();
        mContact.setElectronicAddresses(emailinfo);
        {
            // The first three e-mail properties, in card order, fill slots 1 to 3 with the address
            // only; any further ones are ignored.
            VCardProperty[] emails = vCard.getAllByName(EncodedStrings.decode(new byte[]{}));
            if (emails.length > 0) {
                emailinfo.setEmail1(new MapiContactElectronicAddress());
                emailinfo.getEmail1().setEmailAddress(emails[0].getValue());

                if (emails.length > 1) {
                    emailinfo.setEmail2(new MapiContactElectronicAddress());
                    emailinfo.getEmail2().setEmailAddress(emails[1].getValue());

                    if (emails.length > 2) {
                        emailinfo.setEmail3(new MapiContactElectronicAddress());
                        emailinfo.getEmail3().setEmailAddress(emails[2].getValue());
                    }
                }
            }
        }

        {
            // Only properties whose parameters contain one fixed value are treated as faxes. Each
            // of their parameters then routes the number to the primary (180), business (167) or
            // home (168) fax.
            VCardProperty[] faxs = vCard.getAllByName(EncodedStrings.decode(new byte[]{}));
            if (faxs != null) {
                for (VCardProperty fax : faxs) {
                    List<String> categories = VCardParameters.collectValues(fax);
                    if (categories.containsItem(EncodedStrings.decode(new byte[]{}))) {
                        for (String category : categories) {
                            MapiContactElectronicAddress faxinfo = new MapiContactElectronicAddress();
                            faxinfo.setFaxNumber(fax.getValue());
                            switch (ContactConverter.categoryCodes.lookup(StringHelper.toLower(category))) {
                                case 180: {
                                    emailinfo.setPrimaryFax(faxinfo);
                                    break;
                                }
                                case 167: {
                                    emailinfo.setBusinessFax(faxinfo);
                                    break;
                                }
                                case 168: {
                                    emailinfo.setHomeFax(faxinfo);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

        MapiContactPhysicalAddressPropertySet physicalinfo = new MapiContactPhysicalAddressPropertySet();
        mContact.setPhysicalAddresses(physicalinfo);
        // All three addresses are created up front, empty, so the mailing index step below can
        // mark any of them without a null check.
        physicalinfo.setWorkAddress(new MapiContactPhysicalAddress());
        physicalinfo.setHomeAddress(new MapiContactPhysicalAddress());
        physicalinfo.setOtherAddress(new MapiContactPhysicalAddress());
        {
            VCardProperty[] addresses = vCard.getAllByName(EncodedStrings.decode(new byte[]{}));
            if (addresses != null) {
                for (VCardProperty adr : addresses) {
                    boolean isPrimary = false;
                    boolean isWork = false;
                    boolean isPersonal = false;
                    List<String> categories = VCardParameters.collectValues(adr);
                    for (String category : categories) {
                        switch (ContactConverter.categoryCodes.lookup(StringHelper.toLower(category))) {
                            case 180: {
                                isPrimary = true;
                                break;
                            }
                            case 167: {
                                isWork = true;
                                break;
                            }
                            case 168: {
                                isPersonal = true;
                                break;
                            }
                        }
                    }
                    // Each address string is parsed by MapiContactPhysicalAddress.parse, and its
                    // mailing flag is set from parameter 180. Work and home can both apply,
                    // putting the same object in two slots; with neither, it goes to the other
                    // slot. Later addresses replace earlier ones in their slot.
                    MapiContactPhysicalAddress addressinfo = MapiContactPhysicalAddress.parse(adr.getValue());
                    addressinfo.setMailingAddress(isPrimary);
                    if (isWork) {
                        physicalinfo.setWorkAddress(addressinfo);
                    }
                    if (isPersonal) {
                        physicalinfo.setHomeAddress(addressinfo);
                    }
                    if (!isWork && !isPersonal) {
                        physicalinfo.setOtherAddress(addressinfo);
                    }
                }
            }
        }

        // A numeric mailing index marks 1 home, 2 work or 3 other, and an unparsable or other
        // value is ignored. It runs after the loop, so it adds to the flags set from parameters
        // but does not clear them.
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            int[] parsed = { 0 };
            boolean bf = IntParser.tryParse(vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue(), parsed);
            int t = parsed[0];
            if (bf) {
                switch (t) {
                    case 1: {
                        physicalinfo.getHomeAddress().setMailingAddress(true);
                        break;
                    }
                    case 2: {
                        physicalinfo.getWorkAddress().setMailingAddress(true);
                        break;
                    }
                    case 3: {
                        physicalinfo.getOtherAddress().setMailingAddress(true);
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        }
        MapiContactEventPropertySet eventinfo = new MapiContactEventPropertySet();
        mContact.setEvents(eventinfo);
        DateTime dt = new DateTime();
        //Date
        DateTime[] t1 = { dt };
        // The && stops before tryParseDate when the property is missing, and the birthday is
        // stored only when the parse succeeds.
        boolean btime = vCard.contains(EncodedStrings.decode(new byte[]{}))
                && vCard.getByName(EncodedStrings.decode(new byte[]{})).tryParseDate(t1);
        t1[0].CloneTo(dt);
        if (btime) {
            eventinfo.setBirthdayTime(dt.Clone());
        }

        // Four property names can hold the anniversary, and the last one present supplies the
        // text. That text is parsed freely first and then with one fixed pattern.
        String str = StringHelper.EMPTY;
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            str = vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue();
        }
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            str = vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue();
        }
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            str = vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue();
        }
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            str = vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue();
        }
        if (!(StringHelper.isNullOrEmpty(str))) {
            t1[0] = dt;
            btime = DateTime.tryParse(str, t1);
            t1[0].CloneTo(dt);
            if (btime) {
                eventinfo.setAnniversaryTime(dt.Clone());
            } else {
                t1[0] = dt;
                btime = DateTime.tryParseExact(str, EncodedStrings.decode(new byte[]{}), null, 0, t1);
                t1[0].CloneTo(dt);
                if (btime) {
                    eventinfo.setAnniversaryTime(dt.Clone());
                }
            }
        }

        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            VCardPhoto photo = new VCardPhoto(vCard.getByName(EncodedStrings.decode(new byte[]{})));
            // Only inline photo data is used. The photo type goes through mapCode, and -1 there
            // means no mapping, so ImageFormatDetector.detect inspects the bytes instead.
            if (photo.getValueLocation() == 0) {
                byte[] array = TypeCast.cast(Array.boxing(photo.getData()).deepClone(), byte[].class);
                int imageFormat = this.mapCode(photo.getPhotoType());
                if (imageFormat == -1) {
                    imageFormat = ImageFormatDetector.detect(array);
                }
                mContact.setPhoto(new MapiContactPhoto(array, imageFormat));

            }

        }
        if (vCard.contains(EncodedStrings.decode(new byte[]{}))) {
            VCardProperty pos = vCard.getByName(EncodedStrings.decode(new byte[]{}));
            // An inline nested card is rebuilt the same way as in parseContact(VCard): line feeds
            // become one fixed sequence, another sequence becomes a semicolon, and the text is
            // loaded with the default encoding. The stream is disposed even if loading fails.
            if (pos.getLocation() == 0) {
                String posText = StringHelper.replace(vCard.getByName(EncodedStrings.decode(new byte[]{})).getValue(), "\n", EncodedStrings.decode(new byte[]{}));
                posText = StringHelper.replace(posText, EncodedStrings.decode(new byte[]{}), ";");
                MemoryStream stream = new MemoryStream(TextEncoding.getDefault().getBytes(posText));
                VCard vo = null;
                try {
                    vo = VCardReader.load(stream, TextEncoding.getDefault());
                } finally {
                    if (stream != null) {
                        stream.dispose();
                    }
                }

                // Only the assistant's name and phone number are taken from the nested card.
                if (vo.contains("")) {
                    mContact.getProfessionalInfo().setAssistant(vo.getByName("").getValue());
                }
                if (vo.contains(EncodedStrings.decode(new byte[]{}))) {
                    mContact.getTelephones().setAssistantTelephoneNumber(vo.getByName(EncodedStrings.decode(new byte[]{})).getValue());
                }
            }
        }

        // The message class, body and subject are set last, from the notes and display name filled
        // above.
        mContact.setsIMapiMessageItemMembers(MapiContact.messageClass, mContact.getPersonalInfo().getNotes(), mContact.getNameInfo().getDisplayName());
        return mContact;
    }

    /**
     * <p>Converts a collection of properties to MapiContact</p>
     */
    private  MapiContact fromPropertyCollection(Iterable<ExchangeExtendedProperty> props) {
        // Turns the properties into a MapiPropertyCollection through toPropertyCollection, then
        // lets each property set read its own fields from that collection.
        MapiPropertyCollection mapiProp = this.toPropertyCollection(props);
        MapiContact mContact = new MapiContact();
        mContact.setNameInfo(new MapiContactNamePropertySet(mapiProp));
        mContact.setTelephones(new MapiContactTelephonePropertySet(mapiProp));

        mContact.setProfessionalInfo(new MapiContactProfessionalPropertySet(mapiProp));
        mContact.setPhysicalAddresses(new MapiContactPhysicalAddressPropertySet(mapiProp));
        mContact.setEvents(new MapiContactEventPropertySet(mapiProp));
        mContact.setPersonalInfo(new MapiContactPersonalInfoPropertySet(mapiProp));
        mContact.setsIMapiMessageItemMembers(MapiContact.messageClass, StringHelper.EMPTY, StringHelper.EMPTY); //Replace, update the message class

        // The subject and body come from two fixed tags when present. A third tag, when present,
        // replaces the body content with format 0.
        if (mapiProp.get_Item(3604510L) != null) {
            mContact.setSubject(mapiProp.get_Item(3604510L).getString());
        }
        if (mapiProp.get_Item(268435486L) != null) {
            mContact.setBody(mapiProp.get_Item(268435486L).getString());
        }
        if (mapiProp.containsKey(1728512030L)) {
            mContact.setBodyContent(mapiProp.get_Item(1728512030L).getString(), 0);
        }

        return mContact;
    }

    /**
     * <p>Converts an AddressBookEntry to MapiContact.</p>
     */
    private MapiContact fromContactRecord(AddressBookEntry contact) {
        // Only the name fields are always set. Telephones, professional info and electronic
        // addresses are created only when the entry has a value for them; otherwise those sets
        // stay unset on the result.
        MapiContact mContact = new MapiContact();

        mContact.setNameInfo(new MapiContactNamePropertySet(contact.getFirstName(), StringHelper.EMPTY, contact.getLastName()));
        mContact.getNameInfo().setDisplayName(contact.getDisplayName());

        mContact.getNameInfo().setNickname(contact.getNickname());

        // The telephone set holds only the business number, and only when that number is
        // non-empty.
        if (!StringHelper.isNullOrEmpty(contact.getBusinessPhone())) {
            mContact.setTelephones(new MapiContactTelephonePropertySet());
            mContact.getTelephones().setBusinessTelephoneNumber(contact.getBusinessPhone());
        }

        if (!StringHelper.isNullOrEmpty(contact.getTitle()) || !StringHelper.isNullOrEmpty(contact.getCompanyName()) || !StringHelper.isNullOrEmpty(contact.getDepartmentName()) || !StringHelper.isNullOrEmpty(contact.getOfficeLocation())) {
            // Title, company, department and office location fill the professional set, and the
            // last three constructor arguments are null.
            mContact.setProfessionalInfo(new MapiContactProfessionalPropertySet(contact.getTitle(), contact.getCompanyName(), contact.getDepartmentName(), contact.getOfficeLocation(), null, null, null));
        }
        if (!StringHelper.isNullOrEmpty(contact.getEmailAddress())) {
            mContact.setElectronicAddresses(new MapiContactElectronicAddressPropertySet(contact.getEmailAddress()));
        }

        mContact.setsIMapiMessageItemMembers(MapiContact.messageClass, StringHelper.EMPTY, StringHelper.EMPTY); //Replace, update the message class       
        return mContact;
    }

	/// Writes the fields of the Mapi contact into a new memory stream
	private Stream writeContact(MapiContact contact) 
	{
		// Writes a MapiContact as an indented XML document into a new MemoryStream. The element
		// order follows exportToStream, but the values come from the MapiContact's property sets,
		// and each set is skipped when null.
		MemoryStream stream = new MemoryStream();
		XmlWriter writer = new XmlWriter(stream, TextEncoding.getWriterEncoding());
		try
		{
			// Formatting mode 1 is set before the document starts, so it applies to every element
			// written.
			writer.setFormatting(1);
			writer.writeStartDocument();
			{
				writer.writeStartElement("", ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
				writer.writeAttributeString(ResourceStringDecoder.decode(new byte[] {}), "", null, ResourceStringDecoder.decode(new byte[] {}));
				writer.writeAttributeString(ResourceStringDecoder.decode(new byte[] {}), "", null, ResourceStringDecoder.decode(new byte[] {}));
				writer.writeAttributeString(ResourceStringDecoder.decode(new byte[] {}), "", null, ResourceStringDecoder.decode(new byte[] {}));
				writer.writeAttributeString(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), null, ResourceStringDecoder.decode(new byte[] {}));
				writer.writeAttributeString(ResourceStringDecoder.decode(new byte[] {}), "", null, ResourceStringDecoder.decode(new byte[] {}));
				writer.writeAttributeString(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), null, ResourceStringDecoder.decode(new byte[] {}));
				writer.writeAttributeString(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), null, ResourceStringDecoder.decode(new byte[] {}));

				writer.writeElementString(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
				writer.writeElementString(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));

				writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
				writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
				writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getSubject());
				if (contact.getNameInfo() != null)
				{
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getNameInfo().getGivenName());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getNameInfo().getMiddleName());
					writer.writeValueElement("", ResourceStringDecoder.decode(new byte[] {}), contact.getNameInfo().getSurname());
					writer.writeValueElement("", ResourceStringDecoder.decode(new byte[] {}), contact.getNameInfo().getDisplayName());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getNameInfo().getFileUnder());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getNameInfo().getInitials());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getNameInfo().getNickname());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getNameInfo().getDisplayNamePrefix());
				}
				if (contact.getPhysicalAddresses() != null)
				{
					// 0 = none, 1 = home, 2 = work, 3 = other
					int mailingAddress = 0;
					// Each address writes six fields in the order street, box, city, state, postal
					// code, country, as in exportToStream.
					if (contact.getPhysicalAddresses().getHomeAddress() != null)
					{
						writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getPhysicalAddresses().getHomeAddress().getStreet());
						writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getPhysicalAddresses().getHomeAddress().getPostOfficeBox());
						writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getPhysicalAddresses().getHomeAddress().getCity());
						writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getPhysicalAddresses().getHomeAddress().getStateOrProvince());
						writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getPhysicalAddresses().getHomeAddress().getPostalCode());
						writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getPhysicalAddresses().getHomeAddress().getCountry());
						// Only the first address marked as mailing is kept, checked in the order
						// home, work, other; exportToStream keeps the last one instead.
						if (mailingAddress == 0 && contact.getPhysicalAddresses().getHomeAddress().isMailingAddress() == true)
							mailingAddress = 1;
					}
					if (contact.getPhysicalAddresses().getWorkAddress() != null)
					{
						writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getPhysicalAddresses().getWorkAddress().getStreet());
						writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getPhysicalAddresses().getWorkAddress().getPostOfficeBox());
						writer.writeValueElement("", ResourceStringDecoder.decode(new byte[] {}), contact.getPhysicalAddresses().getWorkAddress().getCity());
						writer.writeValueElement("", ResourceStringDecoder.decode(new byte[] {}), contact.getPhysicalAddresses().getWorkAddress().getStateOrProvince());
						writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getPhysicalAddresses().getWorkAddress().getPostalCode());
						writer.writeValueElement("", ResourceStringDecoder.decode(new byte[] {}), contact.getPhysicalAddresses().getWorkAddress().getCountry());
						if (mailingAddress == 0 && contact.getPhysicalAddresses().getWorkAddress().isMailingAddress() == true)
							mailingAddress = 2;
					}
					if (contact.getPhysicalAddresses().getOtherAddress() != null)
					{
						writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getPhysicalAddresses().getOtherAddress().getStreet());
						writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getPhysicalAddresses().getOtherAddress().getPostOfficeBox());
						writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getPhysicalAddresses().getOtherAddress().getCity());
						writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getPhysicalAddresses().getOtherAddress().getStateOrProvince());
						writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getPhysicalAddresses().getOtherAddress().getPostalCode());
						writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getPhysicalAddresses().getOtherAddress().getCountry());
						if (mailingAddress == 0 && contact.getPhysicalAddresses().getOtherAddress().isMailingAddress() == true)
							mailingAddress = 3;
					}
					// The mailing index is written even when it is 0, as long as the address set
					// exists.
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), IntParser.toDecimalString(mailingAddress));
				}
				// All thirteen numbers are written, empty or not, because only the telephone set
				// itself is checked for null.
				if (contact.getTelephones() != null)
				{
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getTelephones().getAssistantTelephoneNumber());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getTelephones().getBusinessTelephoneNumber());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getTelephones().getBusiness2TelephoneNumber());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getTelephones().getHomeTelephoneNumber());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getTelephones().getHome2TelephoneNumber());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getTelephones().getOtherTelephoneNumber());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getTelephones().getPagerTelephoneNumber());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getTelephones().getMobileTelephoneNumber());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}),ResourceStringDecoder.decode(new byte[] {}), contact.getTelephones().getCarTelephoneNumber());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}),ResourceStringDecoder.decode(new byte[] {}), contact.getTelephones().getIsdnNumber());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getTelephones().getTelexNumber());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getTelephones().getTtyTddPhoneNumber());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getTelephones().getCallbackTelephoneNumber());
				}
				if (contact.getElectronicAddresses() != null)
				{
					// Each fax is written only when its electronic-address object exists.
					if (contact.getElectronicAddresses().getBusinessFax() != null)
						writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getElectronicAddresses().getBusinessFax().getFaxNumber());
					if (contact.getElectronicAddresses().getHomeFax() != null)
						writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getElectronicAddresses().getHomeFax().getFaxNumber());
					if (contact.getElectronicAddresses().getPrimaryFax() != null)
						writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getElectronicAddresses().getPrimaryFax().getFaxNumber());
					// A fixed "1" is written whenever the electronic-address set exists, before
					// the three e-mail slots.
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), "1");
					if (contact.getElectronicAddresses().getEmail1() != null)
					{
						writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getElectronicAddresses().getEmail1().getEmailAddress());
						writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getElectronicAddresses().getEmail1().getDisplayName());
					}
					if (contact.getElectronicAddresses().getEmail2() != null)
					{
						writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getElectronicAddresses().getEmail2().getEmailAddress());
						writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getElectronicAddresses().getEmail2().getDisplayName());
					}
					if (contact.getElectronicAddresses().getEmail3() != null)
					{
						writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getElectronicAddresses().getEmail3().getEmailAddress());
						writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getElectronicAddresses().getEmail3().getDisplayName());
					}
				}
				if (contact.getProfessionalInfo() != null)
				{
					writer.writeValueElement("", ResourceStringDecoder.decode(new byte[] {}), contact.getProfessionalInfo().getCompanyName());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getProfessionalInfo().getDepartmentName());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getProfessionalInfo().getTitle());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getProfessionalInfo().getManagerName());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getProfessionalInfo().getAssistant());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getProfessionalInfo().getProfession());
				}
				if (contact.getEvents() != null)
				{
					// Both dates are formatted with one fixed pattern whenever the event set
					// exists, even if they were never set.
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getEvents().getBirthdayTime().toString(ResourceStringDecoder.decode(new byte[] {})));
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getEvents().getAnniversaryTime().toString(ResourceStringDecoder.decode(new byte[] {})));
				}
				if (contact.getPersonalInfo() != null)
				{
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getPersonalInfo().getSpouseName());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getPersonalInfo().getPersonalHomePage());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getPersonalInfo().getBusinessHomePage());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getPersonalInfo().getHobbies());
					// The gender number is written as its MapiContactGender name through
					// EnumExtensions.toString.
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), EnumExtensions.toString(MapiContactGender.class, contact.getPersonalInfo().getGender()));
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getPersonalInfo().getCustomerId());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getPersonalInfo().getAccount());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getPersonalInfo().getFtpSite());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getPersonalInfo().getLanguage());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getPersonalInfo().getLocation());
					writer.writeValueElement(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}), contact.getPersonalInfo().getGovernmentIdNumber());
				}

				// The root element is closed before the document end is written.
				writer.writeEndElement();
			}
			writer.writeEndDocument();
		}
		finally
		{
			// The writer is disposed whether or not a write failed, and the stream is returned
			// afterwards.
			if (writer != null)
				writer.dispose();
		}
		return stream;
	}

    /**
     * Converts extended properties into a MapiPropertyCollection. Each property is first offered
     * to addProperty, which handles pairs listed in knownValues. Only the properties it rejects
     * reach the category switch, which covers the e-mail slots and the file-as mapping.
     */
    private MapiPropertyCollection toPropertyCollection(
            Iterable<ExchangeExtendedProperty> props)
    {
        MapiPropertyCollection converted = new MapiPropertyCollection();
        for (ExchangeExtendedProperty prop : props)
        {
            // first check already known properties
            if (addProperty(prop, converted))
            {
                continue;
            }
            switch (ContactConverter.categoryCodes.indexOf(StringHelper.normalize(prop.getName())))
            // by category
            {
                case 241:
                    switch (ContactConverter.categoryCodes.indexOf(StringHelper.normalize(prop.getTag())))
                    {
                        case 245:
                            // The same check as in toContact(Iterable): field 245 must hold one of
                            // two fixed values, otherwise InvalidOperationException stops the
                            // conversion.
                            if (!ByteStrings.decode(new byte[]{}).equals(StringHelper.normalize(prop.getValue())) && !ByteStrings.decode(new byte[]{}).equals(StringHelper.normalize(prop.getValue())))
                            {
                                throw new InvalidOperationException(ByteStrings.decode(new byte[]{}));
                            }
                            break;
                    }
                    break;
                case 243:
                    String val = ByteConverter.decodeValue(prop.getValue());
                    long l;
                    MapiProperty gc;
                    switch (ContactConverter.categoryCodes.indexOf(StringHelper.normalize(prop.getTag())))
                    // by tag
                    {
                        case 247:
                        case 248:
                        case 249:
                            MailAddressCollection mac = new MailAddressCollection();
                            mac.addAddresses(val);
                            // continue moves on to the next property, so an e-mail value with no
                            // parsable address adds nothing.
                            if (mac.size() == 0)
                            {
                                continue;
                            }
                            MailAddress ma = mac.get_Item(0);
                            // '1' and '2' pick the first two tags, and any other sixth character
                            // picks the third. The address is stored as bytes in the fallback
                            // encoding.
                            switch (prop.getTag().charAt(5))
                            {
                                case 49: // '1'
                                    l = 2156068894L;
                                    break;
                                case 50: // '2'
                                    l = 2157117470L;
                                    break;
                                default:
                                    l = 2158166046L;
                                    break;
                            }
                            gc = new MapiProperty(l, TextEncoding.getFallback()
                                    .getBytes(ma.getAddress()));
                            converted.add(l, gc);
                            break;
                        case 251:
                            // A parsed number is mapped to a fixed id: 1 to 0x8017, 3 to 0x3A16, 4
                            // to 0x8019, 5 to 0x8018, 6 to 0x8030, and so on. 0 stays 0, and any
                            // unlisted value, including 2, becomes 4294967293. These ids match
                            // toContact(Iterable), where 3 also becomes 14870, which is 0x3A16.
                            long[] imLong = new long[]{0};
                            boolean numParseOk = NumberParser.tryParse(val, imLong);
                            if (numParseOk)
                            {
                                switch ((int) imLong[0])
                                {
                                    case 0:
                                        break;
                                    case 1:
                                        imLong[0] = 0x8017;
                                        break;
                                    case 3:
                                        imLong[0] = 0x3A16;
                                        break;
                                    case 4:
                                        imLong[0] = 0x8019;
                                        break;
                                    case 5:
                                        imLong[0] = 0x8018;
                                        break;
                                    case 6:
                                        imLong[0] = 0x8030;
                                        break;
                                    case 7:
                                        imLong[0] = 0x8034;
                                        break;
                                    case 8:
                                        imLong[0] = 0x8032;
                                        break;
                                    case 10:
                                        imLong[0] = 0x8035;
                                        break;
                                    case 11:
                                        imLong[0] = 0x8033;
                                        break;
                                    case 12:
                                        imLong[0] = 0x8031;
                                        break;
                                    default:
                                        imLong[0] = 4294967293l;
                                        break;
                                }
                                // The 32-bit value goes into the first four bytes of an 8-byte
                                // buffer and is stored under tag 0x80060003, whose low word 0x0003
                                // is the int type.
                                byte[] _b = new byte[8];
                                Array.boxing(BitConverter.getBytesUInt32(imLong[0])).copyTo(Array.boxing(_b), 0);
                                converted.add(0x80060003L, new MapiProperty(0x80060003L,
                                        _b));
                            }
                            break;
                    }
                    break;
            }
        }
        return converted;
    }

    /**
     * The lookup key is the tag followed by the name, and both must match an entry of knownValues
     * exactly; a pair that is not listed returns false at once.
     */
    private boolean addProperty(ExchangeExtendedProperty prop,
            MapiPropertyCollection props)
    {
        StringPair propStrings = new StringPair(prop.getTag(), prop.getName());

        if (ContactConverter.knownValues.containsKey(propStrings)) // check if it is a known property
        {
            // get the property tag
            long l = Booleans.toLong(ContactConverter.knownValues.get_Item(propStrings));
            MapiProperty gc = null;
            boolean success = true;
            String valString = ByteConverter.decodeValue(prop.getValue());
            // and add it depending on the property type
            switch ((int) l & 0xFFFF)
            {
                case 0x1E: // string MAPI property types
                case 0x101E:
                    // Text is stored as bytes in the fallback encoding, and this branch always
                    // succeeds.
                    gc = new MapiProperty(l, TextEncoding.getFallback().getBytes(valString));
                    break;
                case 0x02: // short and boolean MAPI property types
                case 0x0B:
                    // Short and boolean values are parsed as Int16, and their two bytes are placed
                    // at the start of an 8-byte buffer. An unparsable value makes success false.
                    short[] shortBuf = new short[]{0};
                    success = Int16Parser.tryParse(valString, shortBuf);
                    short shortVal = shortBuf[0];
                    byte[] bytes = new byte[8];
                    Array.boxing(BitConverter.getBytesInt16(shortVal)).copyTo(Array.boxing(bytes), 0);
                    gc = new MapiProperty(l, bytes);
                    break;
                case 0x03: // int MAPI property type
                    // Int values fill the first four bytes of an 8-byte buffer in the same way.
                    int[] intBuf = new int[]{0};
                    success = IntParser.tryParse(valString, intBuf);
                    int intVal = intBuf[0];
                    bytes = new byte[8];
                    Array.boxing(BitConverter.getBytesInt32(intVal)).copyTo(Array.boxing(bytes), 0);
                    gc = new MapiProperty(l, bytes);
                    break;
                case 0x40: // date MAPI property type
                    DateTime dt = new DateTime();
                    DateTime[] dtBuf = new DateTime[]{dt};
                    // A date produces a property only when DateTime.tryParse accepts it.
                    success = DateTime.tryParse(valString, dtBuf);
                    dtBuf[0].CloneTo(dt);
                    if (success)
                    {
                        gc = MapiProperty.fromDateTime(l, dt.Clone());
                    }
                    break;
                default:
                    // Any other type is not handled, so the property falls through to the caller's
                    // category switch.
                    success = false;
                    break;
            }
            // On success the property is added, and true stops the caller from handling it again.
            // On failure, false lets toPropertyCollection apply its own rules.
            if (success)
            {
                // add the property to the collection
                props.add(l, gc);
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a VCard by letting each present property set of the MapiContact write itself, then
     * adds the body, the subject and one entry from a binary multi-valued property. Sets that are
     * null are skipped.
     */
    private VCard buildVCard(MapiContact mc)
    {
        VCard vc = new VCard();
        // if present, add sub properties to the vcard
        if (mc.getNameInfo() != null)
        {
            mc.getNameInfo().writeTo(vc);
        }

        if (mc.getPersonalInfo() != null)
        {
            mc.getPersonalInfo().writeTo(vc);
        }

        if (mc.getProfessionalInfo() != null)
        {
            mc.getProfessionalInfo().writeTo(vc);
        }

        if (mc.getTelephones() != null)
        {
            mc.getTelephones().writeTo(vc);
        }

        if (mc.getElectronicAddresses() != null)
        {
            mc.getElectronicAddresses().writeTo(vc);
        }

        if (mc.getPhysicalAddresses() != null)
        {
            // pass the office location from the professional info to the address collection
            String officeLocation = (mc.getProfessionalInfo() != null && !StringHelper
                    .isNullOrEmpty(mc.getProfessionalInfo().getOfficeLocation())) ? mc
                    .getProfessionalInfo().getOfficeLocation() : StringHelper.EMPTY;
            // The office location is passed to the address writer only when professional info
            // exists and has one; otherwise an empty string is passed.
            mc.getPhysicalAddresses().addItems(vc, officeLocation);
        }

        if (mc.getEvents() != null)
        {
            mc.getEvents().writeTo(vc);
        }

        if (mc.getOtherFields() != null)
        {
            mc.getOtherFields().writeTo(vc);
        }

        if (mc.getPhoto() != null)
        {
            mc.getPhoto().writeTo(vc);
        }

        // move the body and subject, then the first tag-3 block of the multi-valued binary property
        if (!StringHelper.isNullOrEmpty(mc.getBody()))
        {
            // The body replaces any property of the same name, with encoding type 0.
            VCardProperty body = new VCardProperty();
            body.setName(ByteStrings.decode(new byte[]{}));
            body.setEncodingType(0);
            body.setValue(mc.getBody());
            vc.setByName(ByteStrings.decode(new byte[]{}), body);
        }
        // The subject is written only when the card has no property under that name yet, so a
        // value already written by a property set is kept.
        if (!StringHelper.isNullOrEmpty(mc.getSubject())
                && !vc.contains(""))
        {
            VCardProperty subject = new VCardProperty();
            subject.setName("");
            subject.setValue(mc.getSubject());
            vc.setByName("", subject);
        }
        if (mc
                .getProperties() != null
                && mc.getProperties().containsKey(0x3A701102L))
        {
            MapiProperty binaryProperty = mc.getProperties().get_Item(0x3A701102L);
            if (binaryProperty.getMVEntries().size() > 0)
            {
                // Entries of the binary property are scanned in order. The first one holding a
                // tag-3 block produces a property, and the loop then stops.
                for (byte[] entry : (Iterable<byte[]>) (Object) binaryProperty.getMVEntries())
                {
                    byte[] v = null;
                    int val;
                    // walk the tag/length blocks of the entry
                    for (int i = 0; i < entry.length - 4;)
                    {
                        // Each block starts with a 2-byte tag and a 2-byte size that includes the
                        // 4-byte header. If the first block has tag 1 and size 6, i moves from 0
                        // to 6. A tag-3 block of size 8 there yields the four payload bytes at
                        // offsets 10 to 13.
                        val = BitConverter.toUInt16(entry, i);
                        int size = BitConverter.toUInt16(entry, i + 2);
                        // A size below 4 would not move i past the header, and a size of zero
                        // would not move it at all, so such a block ends the scan, as does a size
                        // past the end of the entry.
                        if ((size & 0xFFFF) < 4 || (size & 0xFFFF) > entry.length - i)
                        {
                            break;
                        }
                        if ((val & 0xFFFF) == 0x03)
                        {
                            v = new byte[(size & 0xFFFF) - 4];
                            ArrayExtensions.copy(Array.boxing(entry), i + 4, Array.boxing(v), 0, (size & 0xFFFF) - 4);

                            break;
                        }

                        i += size & 0xFFFF;
                    }
                    if (v != null)
                    {
                        VCardProperty entryProperty = new VCardProperty();
                        entryProperty.setName(ByteStrings.decode(new byte[]{}));
                        entryProperty.addValue(ByteStrings.decode(new byte[]{}));
                        // The payload is written with encoding type 1 and the fallback charset.
                        // Its raw value is the bytes turned into text in mode 1, with one fixed
                        // sequence replaced, placed between a fixed prefix and suffix.
                        entryProperty.setEncodingType(1);
                        entryProperty.setCharset(TextEncoding.getFallback());
                        entryProperty.setRawValue(StringHelper.concat(new String[]{
                                ByteStrings.decode(new byte[]{}),
                                StringHelper.replace(
                                        Booleans.bytesToString(v, 1),
                                        ByteStrings.decode(new byte[]{}), ByteStrings.decode(new byte[]{})),
                                ByteStrings.decode(new byte[]{}),}));

                        vc.setByName(ByteStrings.decode(new byte[]{}), entryProperty);
                        break;
                    }
                }
            }
        }
        return vc;
    }

    /**
     * Maps a photo type code to an image format code: 3 to 3, 8 to 4, 2 to 2, 0 to 1, and 11 to 0.
     * Any other code returns -1, which tells fromVCard to detect the format from the bytes.
     */
    private int mapCode(int code)
    {
        switch (code)
        {
            case 3:
                return 0x03;
            case 8:
                return 0x04;
            case 2:
                return 0x02;
            case 0:
                return 0x01;
            case 11:
                return 0x00;
            default:
                return -1;
        }
    }

    /**
     * Builds a MapiAttachment from an Attachment. The content is written to a memory stream and
     * copied out as bytes, and the attachment's encoding decides the charset flag and the code
     * page.
     */
    private MapiAttachment toMapiAttachment(Attachment a,
            int primaryType)
    {
        MemoryStream stream = new MemoryStream();
        a.writeContent(stream);
        byte[] bytes = stream.toArray();
        TextEncoding encoding = a.resolvePreferredEncoding();
        // Without an encoding of its own, the attachment uses the fallback encoding, which leaves
        // both attachCharset and codePage at 0.
        if (encoding == null)
        {
            encoding = TextEncoding.getFallback();
        }
        int attachCharset = 0;
        int codePage = 0;
        // The alternate encoding sets attachCharset to 1. Any other encoding that is not the
        // fallback records its code page instead.
        if (EncodingHelper.areEncodingsEqual(encoding, TextEncoding.getAlternate()))
        {
            attachCharset = 1;
        }
        else if (!EncodingHelper.areEncodingsEqual(encoding, TextEncoding.getFallback()))
        {
            codePage = encoding.getCodePage();
        }
        // create base mapi attachment
        MapiAttachment result = new MapiAttachment(a.getName(),
                bytes, primaryType, attachCharset, true,
                codePage);
        // add content type to mapi properties
        if (a.getContentType() != null && !StringHelper.isNullOrEmpty(a.getContentType().getMediaType()))
        {
            // The media type is stored only when both the content type and its media type are set.
            result.setPropertyString(0x370E001EL, a.getContentType().getMediaType(), attachCharset);
        }
        // store the trimmed header value and set flag 4 if the content disposition is inline
        String fileName = a.part.getHeaders().get_Item(
                HeaderNames.getNameByCode(5));
        // The header value is trimmed, and a value that trims to nothing stores no name and sets
        // no flag.
        if (!StringHelper.isNullOrEmpty(fileName))
        {
            String name = StringHelper.trimEnd(StringHelper.trimStart(fileName, new char[]{}), new char[]{});
            if (name.length() > 0)
            {
                result.setPropertyString(0x3712001EL, name, attachCharset);
                if (a.getContentDisposition() != null
                        && a.getContentDisposition().getInline())
                {
                    result.setPropertyLong(0x37140003L, 4L);
                }
            }

        }
        // The last property written holds the property count plus 4, counted after all the other
        // properties are set.
        result.setPropertyLong(0x0E200003L, (result.getPropertyCount() + 4));
        return result;
    }

    // Fills the lookup table from name pairs to property tags
    private static void initTable()
    {
        // Fills knownValues with (tag, name) pairs and their property tags, clearing it first so
        // it holds only the entries below. The low 16 bits of each tag tell addProperty how to
        // parse the value: 0x1E or 0x101E as text, 2 or 0x0B as a short, 3 as an int, and 0x40 as
        // a date.
        knownValues.clear();

        // 907214878 is 0x3613001E, so the value for this pair is stored as text.
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 907214878L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 1703966L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 2234843166L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 2149187614L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 2149318686L);
        // 2149711875 is 0x80220003, and its low word 3 sends the value through the int parser.
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 2149711875L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 2148401182L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 2149253150L);
        knownValues.addItem(new StringPair("", ResourceStringDecoder.decode(new byte[]{})), 2152071198L);
        knownValues.addItem(new StringPair("", ResourceStringDecoder.decode(new byte[]{})), 2152267806L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 2152202270L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 2152333342L);
        knownValues.addItem(new StringPair("", ResourceStringDecoder.decode(new byte[]{})), 2152136734L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 2152005662L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 973078558L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 976224286L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 976093214L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 977403968L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 974848030L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 975437854L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 978386974L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 973602846L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 973209630L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 975044638L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 978780190L);
        knownValues.addItem(new StringPair("", ResourceStringDecoder.decode(new byte[]{})), 974520350L);
        // Two different pairs map to the same tag, 974520350, so either pair sets the same
        // property.
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 974520350L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 975568926L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 977928222L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 974651422L);
        knownValues.addItem(new StringPair("", ResourceStringDecoder.decode(new byte[]{})), 805371934L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 977600542L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 978059294L);
        // 978124802 is 0x3A4D0002, so this value is parsed as a short.
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 978124802L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 973406238L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 973471774L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 973537310L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 977469470L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 976158750L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 978911262L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 978976798L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 979042334L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 979238942L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 979107870L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 979173406L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 975503390L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 973668382L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 973733918L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 976027678L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 973864990L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 975634462L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 973930526L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 978190366L);
        knownValues.addItem(new StringPair("", ResourceStringDecoder.decode(new byte[]{})), 974061598L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 977535006L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 974913566L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 978255902L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 974716958L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 974127134L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 979304478L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 979370014L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 979435550L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 979632158L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 979501086L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 979566622L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 975110174L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 975241246L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 978321438L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 974454814L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 975831070L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 975896606L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 975372318L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 977666078L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 977797150L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 975699998L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 975765534L);
        knownValues.addItem(new StringPair("", ResourceStringDecoder.decode(new byte[]{})), 974192670L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 977993758L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 975962142L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 974585886L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 975306782L);
        // 977338432 is 0x3A410040, a date tag, so the value is added only if DateTime.tryParse
        // accepts it.
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 977338432L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 268435486L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 284360734L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 1728512030L);
        // 284557323 is 0x10F6000B, a boolean tag, and its value is parsed through Int16Parser like
        // a short.
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 284557323L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 236650507L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 241762315L);
        // 805765184 is 0x30070040, another date tag; the entry after it follows the same pattern.
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 805765184L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 805830720L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 3604510L);
        // 2161836062 is 0x80DB001E, so the value for this pair is stored as text.
        knownValues.addItem(new StringPair("", ResourceStringDecoder.decode(new byte[]{})), 2161836062L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 2161901598L);
        knownValues.addItem(new StringPair(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{})), 2147811358L);
    }
}
