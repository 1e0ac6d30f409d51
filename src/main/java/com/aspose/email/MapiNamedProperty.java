/*
 * Models a named MAPI property: a base MapiProperty (tag, data, name) plus a name identifier and a
 * property-set GUID. The identifier is either numeric (kind 0) or a string (kind 1). Every
 * constructor, and cloneProperty, ends in initialize. initialize copies the base state, stores
 * nameId and the GUID, fills the shared knownNames table once, and sets oom from it. load, toBytes
 * and toRawBytes read and write an 8-byte entry made of an identifier or name hash, an
 * index-and-kind word and a property type, and getPropertyId derives a tag from the same fields.
 * kind must be set before initialize runs.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.ArrayCopier;
import com.aspose.email.internal.b.Booleans;
import com.aspose.email.internal.b.Guid;
import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.b.NameHasher;
import com.aspose.email.internal.core.NumberParser;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 Represents an extended MAPI property of a message or an attachment.

 This class allows you to work with extended properties MAPI. The property has:
 * <code>tag</code> A 32-bit unsigned number, which describes the property’s type, the property’s
 identifier, and indicates whether the property is named. The first word of the tag is
 the property identifier, and the second half is a sum of the following property
 types:
    * PT_SHORT (0x0002)
    * PT_LONG (0x0003)
    * PT_FLOAT (0x0004)
    * PT_DOUBLE (0x0005)
    * PT_STRING (0x001F)
    * PT_BINARY (0x0102)

    If the property is not multi-valued, the value of its type has to be added to
 0x00000000.
    If the property is multi-valued, the value has to be added to the
 0x40000000.

 * <code>name</code> A string or a 16-bit unsigned number which uniquely identifies the property.

 * <code>propertyGuid</code> A 16-byte GUID that identifies the interface to which the property
 belongs.
The property’s <code>value</code> must correspond to the property’s <code>tag</code>.

 @see MapiProperty */
public final class MapiNamedProperty extends MapiProperty {
	/**
	 * Monitor for the one-time fill of knownNames; it is taken only inside initialize, and only
	 * while knownNamesFilled is still false.
	 */
	private static final Object lock = new Object();
	/**
	 * Static table shared by all instances, from integer identifiers to strings. initKnownNames
	 * fills it once, and after that it is only read, by initialize when it picks oom for kind-0
	 * properties.
	 */
	private static final Dictionary<Integer, String> knownNames = new Dictionary<Integer, String>();
	/**
	 * Volatile, so a thread that sees true in the unsynchronized check in initialize also sees the
	 * entries added before the flag was set. It is set only after initKnownNames returns.
	 */
	private static volatile boolean knownNamesFilled;
	/**
	 Holds property name.
	*/
	private String nameId;
	/**
	 * Property-set GUID. initialize copies into this existing object with copyTo instead of
	 * replacing the reference, so the field never becomes null.
	 */
	private Guid guid = new Guid();
	/**
	 * 0 for a numeric name identifier and 1 for a string one. Constructors set it before
	 * initialize, and load sets it from the low bit of the entry's 16-bit word. It picks the
	 * branch in getPropertyId, toBytes and initialize.
	 */
	private int kind;
	/**
	 * For kind 0 it comes from knownNames, and for kind 1 it is set to empty. It stays null for
	 * kind 0 when no entry matches, or when initialize has never run.
	 */
	private String oom;

	/**
	 * 16-bit field that load reads from bytes 6-7 of an entry; toBytes and toRawBytes write it
	 * back to the same place.
	 */
	int propertyType;
	/**
	 * Held in the upper 15 bits of the entry word (word >> 1), and also mixed into the
	 * getPropertyId checksum.
	 */
	int index;
	/**
	 * Unsigned 32-bit value from bytes 0-3 of an entry, held in a long so values above 0x7FFFFFFF
	 * stay positive.
	 */
	long numericId;

	/**
	 Initializes a new instance.
	*/
	public MapiNamedProperty() {
	}

	/**
	 Initializes a new instance with specific <code>tag</code>, <code>name</code>, <code>propertyGuid</code> and
	 <code>value</code>.

	 @param propertyTag A 32-bit unsigned number, which describes the property’s type, the
	 property’s identifier, and indicates whether the property is named. The
	 first word of the tag is the property identifier, and the second half is a
	 sum of the following property types:
	 <ul>
	 <li>PT_SHORT (0x0002)</li>
	 <li>PT_LONG (0x0003)</li>
	 <li>PT_FLOAT (0x0004)</li>
	 <li>PT_DOUBLE (0x0005)</li>
	 <li>PT_STRING (0x001F)</li>
	 <li>PT_BINARY (0x0102)</li>
	 </ul>
	 If the property is not multi-valued, the value of its type has to be added
	 to 0x00000000.
	 If the property is multi-valued, the value has to be added to the
	 0x40000000.
	 @param nameIdentifier A string or a 16-bit unsigned number which uniquely identifies the
	 property.
	 @param propertyGuid A 16-byte GUID that identifies the interface to which the property
	 belongs.
	 @param propertyValue A property value of corresponding type described by the <i>tag</i>.
	*/
	public MapiNamedProperty(long propertyTag, String nameIdentifier,
			java.util.UUID propertyGuid, byte[] propertyValue) {
		// Converts the UUID to the internal Guid and hands off to the package-private overload,
		// which wraps tag and value in a plain MapiProperty.
		this(propertyTag, nameIdentifier, Guid.fromUuid(propertyGuid), propertyValue);
	}

	MapiNamedProperty(long propertyTag, String nameIdentifier, Guid propertyGuid, byte[] propertyValue) {
		// Builds a base MapiProperty from the tag and the raw value bytes, then goes to the string
		// constructor. That constructor rejects a null or empty name and sets kind to 1.
		this(nameIdentifier, propertyGuid.copy(), new MapiProperty(propertyTag, propertyValue));
	}

	/**
	 Initializes a new instance with specific <code>tag</code>, <code>name</code>, <code>propertyGuid</code> and
	 <code>value</code>.

	 @param propertyTag A 32-bit unsigned number, which describes the property’s type, the
	 property’s identifier, and indicates whether the property is named. The
	 first word of the tag is the property identifier, and the second half is a
	 sum of the following property types:
	 <ul>
	 <li>PT_SHORT (0x0002)</li>
	 <li>PT_LONG (0x0003)</li>
	 <li>PT_FLOAT (0x0004)</li>
	 <li>PT_DOUBLE (0x0005)</li>
	 <li>PT_STRING (0x001F)</li>
	 <li>PT_BINARY (0x0102)</li>
	 </ul>
	 If the property is not multi-valued, the value of its type has to be added
	 to 0x00000000.
	 If the property is multi-valued, the value has to be added to the
	 0x40000000.
	 @param nameIdentifier A string or a 16-bit unsigned number which uniquely identifies the
	 property.
	 @param propertyGuid A 16-byte GUID that identifies the interface to which the property
	 belongs.
	 @param propertyValue A property value of corresponding type described by the <i>tag</i>.
	*/
	public MapiNamedProperty(long propertyTag, long nameIdentifier,
			java.util.UUID propertyGuid, byte[] propertyValue) {
		// Numeric counterpart of the UUID constructor above; the conversion is the same, and kind
		// ends up 0.
		this(propertyTag, nameIdentifier, Guid.fromUuid(propertyGuid), propertyValue);
	}

	MapiNamedProperty(long propertyTag, long nameIdentifier, Guid propertyGuid, byte[] propertyValue) {
		// Goes to the long constructor, which sets kind 0 and stores the identifier in nameId as
		// the text NumberParser.format gives.
		this(nameIdentifier, propertyGuid.copy(), new MapiProperty(propertyTag, propertyValue));
	}

	/**
	 @param taggedPropertiesProvider Namedproperty provider used get or generate property tag to
	 identify the property.
	 @param descriptor Property descriptor which contains extra information about property.
	 @param value Value of the property.
	*/
	public MapiNamedProperty(INamedPropertyTagProvider taggedPropertiesProvider,
			PidLidPropertyDescriptor descriptor, Object value) {
		// Asks the provider for a tag already mapped to this long id. A result of 1 is treated as
		// no existing tag, and a new one is then generated for the descriptor's data type.
		long tag = taggedPropertiesProvider.getTagFromNamedProperty(descriptor.getLongId());
		if (tag == 1) {
			tag = taggedPropertiesProvider.generateNamedPropertyTag(descriptor.getDataType());
		}

		// Must come before initialize, which reads kind to decide whether oom is looked up in
		// knownNames.
		this.kind = 0;

		// The descriptor's serializer turns the value into bytes, so the value's type has to suit
		// that descriptor.
		byte[] propertyValue = PropertyDescriptor.serialize(descriptor, value);
		// The long id is stored as formatted text, and initialize parses it back to an integer for
		// the knownNames lookup.
		initialize(descriptor.getInternalPropertySet().copy(), NumberParser.format(descriptor.getLongId(), ""),
				new MapiProperty(tag, propertyValue));
	}

	/**
	 @param taggedPropertiesProvider Namedproperty provider used get or generate property tags for
	 named properties.
	 @param descriptor Property descriptor which contains extra information about property.
	 @param value Value of the property.
	*/
	public MapiNamedProperty(INamedPropertyTagProvider taggedPropertiesProvider,
			PidNamePropertyDescriptor descriptor, Object value) {
		// Same lookup-or-generate step as the long-id constructor, here keyed by the descriptor's
		// name; 1 again means no tag yet.
		long tag = taggedPropertiesProvider.getTagFromNamedProperty(descriptor.getName());
		if (tag == 1) {
			tag = taggedPropertiesProvider.generateNamedPropertyTag(descriptor.getDataType());
		}

		// String kind, so initialize sets oom to empty without looking in knownNames.
		this.kind = 1;

		byte[] propertyValue = PropertyDescriptor.serialize(descriptor, value);
		// The canonical name becomes nameId, and toBytes and getPropertyId hash it.
		initialize(descriptor.getInternalPropertySet().copy(), descriptor.getCanonicalName(),
				new MapiProperty(tag, propertyValue));
	}

	MapiNamedProperty(String nameIdentifier, Guid propertyGuid, MapiProperty property) {
		// Null and empty names are both refused with ArgumentNullException, so string-kind
		// properties built here always have a non-empty nameId.
		if (StringHelper.isNullOrEmpty(nameIdentifier)) {
			throw new ArgumentNullException(ResourceStringDecoder.decode((new byte[] {})));
		}

		this.kind = 1;
		initialize(propertyGuid.copy(), nameIdentifier, property);
	}

	MapiNamedProperty(long nameIdentifier, Guid propertyGuid, MapiProperty property) {
		// Set before initialize so the knownNames branch runs; the identifier is kept only as text
		// in nameId, and numericId is not set here.
		this.kind = 0;
		initialize(propertyGuid.copy(), NumberParser.format(nameIdentifier, ""), property);
	}

	/**
	 Gets the name ID.

	 @return The name ID.
	*/
	public final String getNameId() {
		// For kind 0 this is the numeric identifier as text, and for kind 1 the string name. It is
		// null on an instance made with the no-argument constructor until initialize or setNameId
		// runs.
		return this.nameId;
	}

	/**
	 Gets the kind.

	 @return The kind.
	*/
	public final int getKind() {
		// Returns 0 for a numeric identifier and 1 for a string one, as set by the constructors or
		// by load.
		return this.kind;
	}

	/**
	 Gets the oom.

	 @return The oom.
	*/
	public final String getOom() {
		// May be null, as described at the field; callers should not assume a string.
		return this.oom;
	}

	/**
	 Gets the unique ID of the interface to which the property belongs.

	 @return A unique ID of the interface to which the property belongs.
	*/
	public final java.util.UUID getGuid() {
		// Converts on each call, so callers get a UUID and not the Guid object this property
		// holds.
		return Guid.toUuid(internalGuid());
	}

	Guid internalGuid() {
		// Returns the field itself; changes made to the returned Guid show up in this property.
		return guid;
	}

	// the names other classes give the property set, the values and the date value
	final Guid getPropertySet() {
		// Same object as internalGuid returns; getPropertySetGuid below is the same again.
		return internalGuid();
	}

	final Guid getPropertySetGuid() {
		return internalGuid();
	}

	final void setTagValue(long value) {
		// Only the base tag changes; nameId, kind and the entry fields stay as they were.
		setTag(value);
	}

	final void applyName(String value) {
		// Delegates to setNameId, so oom is not recomputed for the new name.
		setNameId(value);
	}

	final void importEntry(byte[] buffer, int startIndex) {
		// Reads one 8-byte entry at startIndex into numericId, index, kind and propertyType; see
		// load.
		load(buffer, startIndex);
	}

	final void setMultiValues(IGenericList<Object> values) {
		// Replaces the multi-value entries held by the base property; initialize does the same
		// step last.
		setMvEntries(values);
	}

	final DateTime getDateValue() {
		// Returns the base property's getDateTime unchanged.
		return getDateTime();
	}

	@Override
	MapiProperty cloneProperty() {
		// Starts from the empty constructor, then sets kind before initialize so the clone takes
		// the same oom branch as the source.
		MapiNamedProperty op = new MapiNamedProperty();
		op.kind = this.kind;
		// Data, tag and name come from MapiProperty.cloneProperty. numericId, index and
		// propertyType are not carried over and stay 0 in the clone.
		op.initialize(this.guid.copy(), this.nameId, super.cloneProperty());
		return op;
	}

	/**
	 * Fills knownNames with integer identifiers mapped to decoded resource strings. It is called
	 * only from initialize, under lock and while knownNamesFilled is false, so it runs once per
	 * class load. Keys rise from small values, then run through 32770 to 35589, and 9000 is added
	 * last.
	 */
	static void initKnownNames() {
		knownNames.addItem(1, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(2, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(3, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(4, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(5, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(6, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(7, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(8, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(9, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(10, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(11, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(12, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(17, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(18, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(19, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(20, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(26, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(28, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(29, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(36, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(38, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(40, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(41, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(42, ResourceStringDecoder.decode((new byte[] {})));
		// From here on every key is above 32768, the lower end of the numeric ids this table
		// covers in that range.
		knownNames.addItem(32770, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32773, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32774, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32775, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32782, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32784, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32789, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32794, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32795, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32796, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32802, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32803, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32805, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32806, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32807, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32808, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32809, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32811, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32812, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32813, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32832, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32833, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32837, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32838, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32839, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32840, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32841, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32842, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32844, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32845, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32846, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32847, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32848, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32849, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32850, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32851, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32852, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32853, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32866, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32896, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32898, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32899, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32900, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32901, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32903, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32912, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32913, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32914, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32915, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32916, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32917, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32928, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32929, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32930, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32931, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32932, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32933, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32946, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32947, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32948, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32949, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32962, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32963, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32964, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32965, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32978, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32979, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32980, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32981, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32984, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32986, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32987, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32988, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(32989, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33025, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33026, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33027, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33028, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33029, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33031, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33032, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33033, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33039, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33040, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33041, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33042, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33043, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33045, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33046, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33047, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33049, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33050, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33051, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33052, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33054, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33055, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33056, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33057, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33058, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33059, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33060, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33061, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33062, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33063, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33065, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33066, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33068, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33280, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33281, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33282, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33283, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33284, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33285, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33286, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33287, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33288, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33289, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33290, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33292, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33293, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33294, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33299, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33300, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33301, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33302, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33303, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33304, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33312, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33315, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33316, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33320, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33321, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33323, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33328, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33329, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33330, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33331, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33332, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33333, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33334, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33335, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33336, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33338, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33339, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33340, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33341, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33344, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33345, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33346, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33347, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33348, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33349, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33350, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33351, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33352, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33353, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33360, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33361, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33366, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33367, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33369, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33370, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33374, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33375, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(33376, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34049, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34050, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34051, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34054, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34062, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34064, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34068, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34070, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34071, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34072, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34073, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34074, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34076, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34077, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34078, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34079, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34080, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34084, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34096, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34100, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34101, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34102, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34103, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34104, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34105, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34106, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34115, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34116, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34117, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34130, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34132, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34144, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34176, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34177, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34178, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34180, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34181, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34182, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34204, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34208, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34209, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34212, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34225, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34229, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34230, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34231, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34232, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34234, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34237, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34239, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34240, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34560, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34566, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34567, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34568, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34572, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34574, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34575, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34576, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34577, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(34578, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35072, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35073, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35074, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35075, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35076, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35077, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35078, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35328, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35329, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35330, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35331, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35332, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35333, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35334, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35335, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35336, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35337, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35338, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35339, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35340, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35341, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35342, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35343, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35344, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35347, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35348, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35349, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35351, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35352, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35353, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35354, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35355, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35356, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35357, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35358, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35359, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35361, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35362, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35363, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35364, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35365, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35366, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35367, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35368, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35369, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35370, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35371, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35372, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35373, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35374, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35375, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35392, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35393, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35394, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35395, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35396, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35397, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35398, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35399, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35400, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35401, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35403, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35404, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35405, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35406, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35407, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35409, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35413, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35414, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35419, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35420, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35424, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35584, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35586, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35587, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35588, ResourceStringDecoder.decode((new byte[] {})));
		knownNames.addItem(35589, ResourceStringDecoder.decode((new byte[] {})));
		// Added after the ascending run; the place it is inserted has no effect on lookups by key.
		knownNames.addItem(9000, ResourceStringDecoder.decode((new byte[] {})));
	}

	/**
	 * Decodes one 8-byte entry at startIndex: bytes 0-3 go to numericId, bytes 4-5 to the
	 * index/kind word and bytes 6-7 to propertyType. The buffer must hold at least startIndex + 8
	 * bytes.
	 */
	final void load(byte[] buffer, int startIndex) {
		numericId = BitConverter.toUInt32(buffer, startIndex);
		// The mask keeps the word in 0..65535 before it is split.
		int bits = BitConverter.toUInt16(buffer, 4 + startIndex) & 0xFFFF;

		// Example: word 0x0005 gives index 2 and kind 1, and word 0x000A gives index 5 and kind 0.
		index = (bits & 0xFFFF) >> 1;
		kind = (bits & 0xFFFF) & 1;
		propertyType = BitConverter.toUInt16(buffer, 6 + startIndex);
	}

	final void setNameId(String value) {
		// Only nameId changes. For kind 1, toBytes and getPropertyId hash the new value, but oom
		// is left as it was.
		nameId = value;
	}

	/**
	 * Derives a tag from the entry. A checksum of index and identifier is reduced mod 31 and added
	 * to 4096. That value goes through Booleans.reduce, is masked to 16 bits and put in the high
	 * half, with 0x0102 in the low half. For kind 0 the result depends on numericId, and for kind
	 * 1 on nameId.
	 */
	final long getPropertyId() {
		long hcsum;
		if (getKind() == 0) {
			// Compute checksum from numeric identifier
			hcsum = index << 1;
			// Example: index 3 and numericId 32773 (0x8005) give 6 ^ 0x8005 = 0x8003 = 32771, and
			// 32771 % 31 = 4, so the base before reduce is 4100.
			hcsum = hcsum ^ (numericId & 0xFFFFFFFFL);
		} else {
			// Compute checksum from string name
			byte[] wname = TextEncoding.getDefault().getBytes(nameId);

			// The low bit is set to 1 here, matching the word toBytes writes for a string kind.
			// The name bytes come from the default TextEncoding, so the checksum depends on that
			// encoding.
			hcsum = index << 1 | 1;
			// Masking the hash to 32 bits keeps hcsum non-negative for a non-negative index, so
			// hcsum % 31 is 0..30 and the base is 4096..4126.
			hcsum = hcsum ^ (NameHasher.hash(wname) & 0xFFFFFFFFL);
		}

		//Compute Property ID base value.
		return (((Booleans.reduce(Long.valueOf(4096 + (hcsum % 31)))) & 0xffff) << 16) | (0x0102 & 0xFFFF);
	}

	/**
	 * Writes the same layout load reads. For kind 1, bytes 0-3 hold NameHasher.hash of nameId and
	 * not numericId, so loading this output yields the hash as numericId and not the name.
	 */
	final byte[] toBytes() {
		byte[] buffer = new byte[8];

		if (getKind() == 0) {
			// Kind 0: the identifier is written as an unsigned 32-bit value.
			ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt32(numericId)), 0, Array.boxing(buffer), 0, 4);
		} else {
			byte[] wname = TextEncoding.getDefault().getBytes(nameId);
			// A null nameId reaches getBytes here, so kind 1 needs a name set first.
			ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt32(NameHasher.hash(wname))), 0, Array.boxing(buffer), 0, 4);
		}

		// Writes the two fields into disjoint ranges, 6-7 then 4-5, so the order of the two copies
		// has no effect.
		ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt16(propertyType)), 0, Array.boxing(buffer), 6, 2);
		// Rebuilds the word that load split. For example, index 2 with kind 1 gives 5. index must
		// fit in 15 bits and kind must be 0 or 1 for this to stay within 16 bits.
		ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt16(index << 1 | kind)), 0, Array.boxing(buffer), 4, 2);

		return buffer;
	}

	/**
	 * Same layout as toBytes, but bytes 0-3 always take numericId whatever the kind, so a
	 * string-kind entry read by load is written back with the hash it was read with.
	 */
	final byte[] toRawBytes() {
		byte[] buffer = new byte[8];

		ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt32(numericId)), 0, Array.boxing(buffer), 0, 4);
		ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt16(propertyType)), 0, Array.boxing(buffer), 6, 2);
		// Same word as in toBytes; index must fit in 15 bits.
		ArrayCopier.copy(Array.boxing(BitConverter.getBytesUInt16(index << 1 | kind)), 0, Array.boxing(buffer), 4, 2);

		return buffer;
	}

	/**
	 * Shared end of every constructor and of cloneProperty. It copies the base state from prop,
	 * stores the name and GUID, makes sure knownNames is filled, then sets oom from the current
	 * kind. kind must already hold its final value when this is called.
	 */
	final void initialize(Guid guid, String name, MapiProperty prop) {
		// prop must be non-null; the check runs before any field is touched.
		ArgumentChecks.checkNotNull(prop, ResourceStringDecoder.decode((new byte[] {})));

		// Base data, tag and name are copied from prop, so the wrapped MapiProperty is not kept as
		// a separate object.
		setData(prop.getData());
		setTag(prop.getTag());
		setName(prop.getName());
		this.nameId = name;

		// Copies into the existing guid field, which keeps its identity; getPropertySet and
		// getPropertySetGuid return that same object.
		guid.copyTo(this.guid);
		// Double-checked: the unsynchronized read skips the lock once the table is ready, and the
		// second check inside the lock stops two threads from filling it twice.
		if (!knownNamesFilled) {
			synchronized (lock) {
				if (!knownNamesFilled) {
					initKnownNames();
					knownNamesFilled = true;
				}
			}
		}
		// Kind 0: nameId is passed to IntParser.parse with 0x00000200, and the integer it returns
		// is the knownNames key. nameId holds numeric text here, because the kind-0 constructors
		// fill it from NumberParser.format.
		if (this.kind == 0) {
			if (knownNames.containsKey(IntParser.parse(nameId, 0x00000200))) {
				String tmp = knownNames.get_Item(IntParser.parse(nameId, 0x00000200));
				// A null value stored in the table becomes an empty string. When the key is
				// missing, oom is left untouched.
				oom = tmp != null ? tmp : StringHelper.Empty;
			}
		} else {
			// String-named properties never use the table; oom is always empty for them.
			oom = StringHelper.Empty;
		}
		// Multi-value entries are taken from prop last, after the base data and tag are in place.
		setMvEntries(prop.getMVEntries());
	}
}
