package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.b.Booleans;
import com.aspose.email.internal.lang.StringComparer;
import com.aspose.email.internal.hu.ExtensionTable;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.m.CodePageFactory;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericEqualityComparer;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.NotImplementedException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * 
 * <p>Represents a collection of header name/value pairs associated with a MailMessage.</p>
 */
public class HeaderCollection implements ICollection<String> {
	private static final StringComparer defaultComparer = StringComparer.getNameComparer();
	private final boolean readOnly = false;
	private final IGenericEqualityComparer<String> comparer;
	private List<String> keys;
	private List<String> orderedKeys;
	private com.aspose.email.system.collections.generic.List<Object> nullKeyValues;
	private Map<String, com.aspose.email.system.collections.generic.List<Object>> valueMap;
	private int modCount;

	/**
	 *  Initializes a new instance of the HeaderCollection class by using the specified
	 *             HeaderCollection.
	 * 
	 * @param col Specifies the HeaderCollection to add.
	 */
	public HeaderCollection(HeaderCollection col) {
		this(col != null ? col.comparer : null);
		add(col);
	}

	/**
	 *  Initializes a new instance of the HeaderCollection class. 
	 */
	public HeaderCollection() {
		this(defaultComparer);
	}

	HeaderCollection(IGenericEqualityComparer<String> equalityComparer) {
		comparer = equalityComparer == null ? defaultComparer : equalityComparer;
		initialize();
	}

	/**
	 *  Represents the array of headers keys.
	 */
	public String[] getAllKeys() {
		return orderedKeys.toArray(new String[0]);
	}

	/**
	 *  Represents the collection of header keys.
	 */
	public List<String> getKeys() {
		return keys;
	}

	/**
	 *  Represents the value associated with the specified header.
	 */	
	public final String get_Item(String name) {
		return getValue(name);
	}

	/**
	 *  Represents the value associated with the specified header.
	 */
	public final void set_Item(String name, String value) {
		replaceValue(name, value);
	}

	/**
	 *  Represents the header value by index.
	 */	
	public final String get_Item(int index) {
		return get(index);
	}

	/**
	 * Return the key of the specified header by index from the HeaderCollection.
	 *            Returns String.
	 * 
	 * @param index The index of the header to return.
	 * @return The key of the specified header.
	 * @ Exception thrown when index is less than zero or greater than or equal to the number of headers in the collection.
	 */
	public String getKey(int index) {
		return orderedKeys.get(index);
	}

	/**
	 * Returns the string value of the specified header with the specified index.
	 *            Returns String.
	 * 
	 * @param index The index of the header to return.
	 * @return A String representing the value of the specified header.
	 * @ Exception thrown when index is less than zero or greater than or equal to the number of headers in the collection.
	 */
	public String get(int index) {
		return get(getKey(index));
	}

	/**
	 * Returns the string value of the specified header.
	 *            Returns String.
	 * 
	 * @param name The header name of the value to return.
	 * @return A String representing the value of the specified header.
	 * @ Exception is thrown when name is a null reference.
	 * @ Exception is thrown when name is an empty string.
	 */
	public final String get(String name) {
		if (name == null) {
			throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
		}
		if (StringHelper.equals(name, StringHelper.EMPTY)) {
			throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[] { ByteStrings.decode(new byte[] {})}), ByteStrings.decode(new byte[] {}));
		}
		return getValue(name);
	}

	// Formats every header as a line; headers of one special name get one line per value.
	final String toHeaderString() {
		TextBuilder builder = new TextBuilder();
		for (String name : getKeys()) {
			if (ByteStrings.decode(new byte[] {}).equals(name)) {
				String[] values = getValues(name);
				if (values != null) {
					for(String value : values) {
						builder.appendFormat(ByteStrings.decode(new byte[] {}), new Object[] { name, value });
					}
				}
			} else {
				builder.appendFormat(ByteStrings.decode(new byte[] {}), new Object[] { name, get(name) });
			}
		}
		return builder.toString();
	}

	/**
	 * Returns the value of the specified header.
	 *            Returns String.
	 * 
	 * @param name The header name of the value to return.
	 * @return A String representing the value of the specified header.
	 * @ Exception is thrown when name is a null reference.
	 * @ Exception is thrown when name is an empty string.
	 */
	public final String getDecodedValue(String name) {
		if (name == null) {
			throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
		}
		if (StringHelper.equals(name, StringHelper.EMPTY)) {
			throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[] { ByteStrings.decode(new byte[] {})}), ByteStrings.decode(new byte[] {}));
		}
		Object o = getFirstValue(name);
		if (o == null)
			return null;
		EncodedText encoded = TypeCast.as(o, EncodedText.class);
		if (encoded == null) {
			encoded = new EncodedText(o.toString());
		}
		return encoded.getText();
	}

	/**
	 * Returns the values of the specified header.
	 *            Returns String[].
	 * 
	 * @param name The header name of the value to return.
	 * @return A String array representing the values of the specified header.
	 * @ Exception is thrown when name is a null reference.
	 * @ Exception is thrown when name is an empty string.
	 */
	public final String[] getValues(String name) {
		if (name == null) {
			throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
		}
		if (StringHelper.equals(name, StringHelper.EMPTY)) {
			throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[] { ByteStrings.decode(new byte[] {})}), ByteStrings.decode(new byte[] {}));
		}
		String sArray[] = toStringArray(findValues(name));
		if (sArray != null) {
			for (int i = 0; i < sArray.length; i++) {
				sArray[i] = decodeValue(name, sArray[i]);
			}
		}
		return sArray;
	}

	/**
	 * Add the specified header value to the MailMessage without performing any validation.
	 * @param name The name of the header to be added.
	 * @param value The value of the header to be added.
	 */
	public void add_(String name, String value) {
		addOrInsert(name, value, false);
	}

	private void addOrInsert(String name, String value, boolean insert) {
		Object raw;
		if (StringHelper.isNullOrEmpty(name)) {
			raw = value;
		} else {
			Object o = HeaderValueFactory.createValue(name, value);
			if (o == null) {
				raw = value;
			} else {
				raw = o;
			}
		}
		com.aspose.email.system.collections.generic.List list = findValues(name);
		if (list == null) {
			com.aspose.email.system.collections.generic.List newList = new com.aspose.email.system.collections.generic.List(1);
			if (value != null) {
				newList.addItem(raw);
			}
			putValues(name, newList);
		} else if (value != null) {
			if (insert) {
				list.insertItem(0, raw);
			} else {
				list.addItem(raw);
			}
		}
	}

	/**
	 * Inserts the elements from a specified HeaderCollection to the current collection.
	 * @param c A HeaderCollection whose elements should be added to the end of the current collection.
	 * @ Exception thrown when c is a null reference.
	 */
	public final void add(HeaderCollection c) {
		if (c == null) {
			throw new ArgumentNullException("");
		}
		for(String s : c.orderedKeys) {
			com.aspose.email.system.collections.generic.List list = convertValues(c.findValues(s), findValues(s));
			if (list == null) {
				add_(s, null);
			} else if (s == null) {
				if (!orderedKeys.contains(null)) {
					orderedKeys.add((String)null);
				}
				nullKeyValues = list;
			} else if (valueMap.containsKey(s)) {
				valueMap.put(s, list);
			} else {
				orderedKeys.add(s);
				valueMap.put(s, list);
			}
		}
	}

	// Appends copies of the source values to the target list, creating the target when needed.
	private com.aspose.email.system.collections.generic.List<Object> convertValues(com.aspose.email.system.collections.generic.List<Object> list, com.aspose.email.system.collections.generic.List<Object> list1) {
		com.aspose.email.system.collections.generic.List list2 = list1;
		if (list != null) {
			if (list2 == null) {
				list2 = new com.aspose.email.system.collections.generic.List();
			}
			for(Object o : list) {
				EncodedText encoded = TypeCast.as(o, EncodedText.class);
				if (encoded != null) {
					list2.addItem(encoded.duplicate());
				} else if (TypeCast.is(o, ContentType.class)) {
					list2.addItem(((ContentType)o).copy());
				} else if (TypeCast.is(o, ContentDisposition.class)) {
					list2.addItem(((ContentDisposition)o).copy());
				} else if (TypeCast.is(o, MailAddressCollection.class)) {
					list2.addItem(((MailAddressCollection)o).deepCopy());
				} else if (TypeCast.is(o, MailAddress.class)) {
					list2.addItem(((MailAddress)o).copyAddress());
				} else {
					list2.addItem(o);
				}
			}
		}
		return list2;
	}

	/**
	 * Adds the specified name/value header pair to the MailMessage.
	 * @param name The name of the header to be added.
	 * @param value The value of the header to be added.
	 * @ Exception is thrown when name or value is a null reference.
	 * @ Exception is thrown when name is an empty string.
	 */
	public final void add(String name, String value) {
		addChecked(name, value, false);
	}

	/**
	 * Inserts the specified name/value header pair to the MailMessage.
	 * @param name The name of the header to be added.
	 * @param value The value of the header to be added.
	 * @ Exception is thrown when name or value is a null reference.
	 * @ Exception is thrown when name is an empty string.
	 */
	public final void insert(String name, String value) {
		addChecked(name, value, true);
	}

	private void addChecked(String name, String value, boolean insert) {
		if (name == null) {
			throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
		}
		if (value == null) {
			throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
		}
		if (StringHelper.equals(name, StringHelper.EMPTY)) {
			throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[] { ByteStrings.decode(new byte[] {})}), ByteStrings.decode(new byte[] {}));
		}
		HeaderNameValidator.validate(name);
		// Values with characters not allowed in a header are re-encoded with a detected charset.
		if (!UriParser.isLatin1Safe(value, false)) {
			CharsetDetector buffer = new CharsetDetector();
			buffer.setInput(value);
			TextEncoding encoding = EncodingHelper.getEncodingByName(buffer.getCharset());
			buffer.close();
			value = StringHelper.format(ByteStrings.decode(new byte[] {}), new Object[] { encoding.getHeaderName(), Booleans.toBase64String(encoding.getBytes(value)) });
		}
		String canonical = HeaderNames.getCanonicalName(name);
		if (HeaderNames.isNameFlagged(canonical)) {
			replaceValue(canonical, value);
		} else {
			if (insert) {
				addOrInsert(canonical, value, true);
			} else {
				add_(canonical, value);
			}
		}
	}

	/**
	 * Adds the specified name/value header pair to the MailMessage. If this header already exists - will replace it.
	 * @param name The name of the header to be added.
	 * @param value The value of the header to be added.
	 * @ Exception is thrown when name or value is a null reference.
	 * @ Exception is thrown when name or value are empty strings.
	 * @ Exception is thrown when name or value contains a forbidden symbol.
	 */
	public final void set(String name, String value) {
		if (name == null) {
			throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
		}
		if (value == null) {
			throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
		}
		if (StringHelper.equals(name, StringHelper.EMPTY)) {
			throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[] { ByteStrings.decode(new byte[] {})}), ByteStrings.decode(new byte[] {}));
		}
		if (StringHelper.equals(value, StringHelper.EMPTY)) {
			throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[] { ByteStrings.decode(new byte[] {})}), ByteStrings.decode(new byte[] {}));
		}
		if (!UriParser.isAsciiSafe(name, false)) {
			throw new FormatException("An invalid character was found in header name.");
		}
		if (!UriParser.isLatin1Safe(value, false)) {
			throw new FormatException("An invalid character was found in header value.");
		}
		name = HeaderNames.getCanonicalName(name);
		replaceValue(name, value);
	}

	/**
	 * Checks whether the header collection has any elements.
	 * @return Bool value.
	 */
	public final boolean hasKeys() {
		return orderedKeys.size() > 0;
	}

	// Stores a parsed header; repeated headers are appended unless the name allows only a single value.
	final void setEntry(NamedPayload payload, TextEncoding encoding) {
		if (payload == null) {
			throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
		}
		if (StringHelper.isNullOrEmpty(payload.getName())) {
			throw new ArgumentException(ByteStrings.decode(new byte[] {}));
		}
		Object raw = HeaderValueFactory.parseValue(payload, encoding);
		if (raw == null) {
			raw = (Object)StringHelper.EMPTY;
		}
		Object o = null;
		if (!valueMap.containsKey(payload.getName())) {
			com.aspose.email.system.collections.generic.List list = new com.aspose.email.system.collections.generic.List();
			valueMap.put(payload.getName(), list);
			orderedKeys.add(payload.getName());
			list.addItem(raw);
		} else {
			com.aspose.email.system.collections.generic.List list = valueMap.get(payload.getName());
			if ((!(orderedKeys.contains(payload.getName()))) || (HeaderNames.hasAnyFlag(payload.getName(), 7))) {
				list.set_Item(0, raw);
			} else {
				list.addItem(raw);
			}
		}
	}

	final void removeKey(String name) {
		if (name != null) {
			valueMap.remove(name);
			for(int i = orderedKeys.size() - 1; i >= 0; i--) {
				if (comparer.equals(name, getKey(i))) {
					orderedKeys.remove(i);
				}
			}
		} else {
			nullKeyValues = null;
			for (int i = orderedKeys.size() - 1; i >= 0; i--) {
				if (getKey(i) == null) {
					orderedKeys.remove(i);
				}
			}
		}
		modCount++;
	}

	final void replaceValue(String name, String value) {
		Object raw = StringHelper.isNullOrEmpty(name) ? value : HeaderValueFactory.createValue(name, value);
		if (raw == null) {
			removeKey(name);
		} else {
			com.aspose.email.system.collections.generic.List list = new com.aspose.email.system.collections.generic.List(1);
			list.addItem(raw);
			if (findValues(name) != null) {
				if (name == null) {
					nullKeyValues = list;
				} else {
					valueMap.put(name, list);
					modCount++;
				}
			} else {
				putValues(name, list);
			}
		}
	}

	private static final ExtensionTable encodingPair = new ExtensionTable(ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}));

	final Object getFirstValue(String name) {
		com.aspose.email.system.collections.generic.List list = getValueList(name);
		if (list == null || list.size() < 1)
			return null;
		return list.get_Item(0);
	}

	final com.aspose.email.system.collections.generic.List<Object> getValueList(String name) {
		if (StringHelper.isNullOrEmpty(name)) {
			throw new ArgumentException(ByteStrings.decode(new byte[] {}));
		}
		com.aspose.email.system.collections.generic.List list = null;
		if (valueMap.containsKey(name)) {
			list = valueMap.get(name);
		}
		return list;
	}

	final void setSingleValue(String name, Object value) {
		if (StringHelper.isNullOrEmpty(name)) {
			throw new ArgumentException(ByteStrings.decode(new byte[] {}));
		}
		com.aspose.email.system.collections.generic.List list = findValues(name);
		if (list == null) {
			com.aspose.email.system.collections.generic.List newList = new com.aspose.email.system.collections.generic.List(1);
			newList.addItem(value);
			putValues(name, newList);
		} else {
			list.clear();
			list.addItem(value);
		}
	}

	final void addRawValue(String name, Object value) {
		com.aspose.email.system.collections.generic.List list = findValues(name);
		if (list == null) {
			com.aspose.email.system.collections.generic.List newList = new com.aspose.email.system.collections.generic.List(1);
			if (value != null) {
				newList.addItem(value);
			}
			putValues(name, newList);
		} else if (value != null) {
			list.addItem(value);
		}
	}

	// the names callers give the parsed-value accessors above
	final Object getHeaderValue(String name) {
		return getFirstValue(name);
	}

	final Object getParsedValue(String name) {
		return getFirstValue(name);
	}

	final Object getParsedHeader(String name) {
		return getFirstValue(name);
	}

	final Object getObject(String name) {
		return getFirstValue(name);
	}

	final Object findHeader(String name) {
		return getFirstValue(name);
	}

	final com.aspose.email.system.collections.generic.List<Object> getHeaderValues(String name) {
		return getValueList(name);
	}

	final void setHeaderValue(String name, Object value) {
		setSingleValue(name, value);
	}

	final void setParsedValue(String name, Object value) {
		setSingleValue(name, value);
	}

	final void setObject(String name, Object value) {
		setSingleValue(name, value);
	}

	final void setValue(String name, Object value) {
		setSingleValue(name, value);
	}

	final void putHeaderValue(String name, Object value) {
		setSingleValue(name, value);
	}

	final void addObject(String name, Object value) {
		addRawValue(name, value);
	}

	final void addAddress(String name, MailAddress value) {
		addRawValue(name, value);
	}

	// Joins all values of a header with commas; null when there are none.
	private static String joinValues(com.aspose.email.system.collections.generic.List<Object> list) {
		if (list != null && list.size() >= 1) {
			if (list.size() == 1) {
				return HeaderValueFactory.toStringValue(list.get_Item(0));
			} else {
				TextBuilder builder = new TextBuilder(HeaderValueFactory.toStringValue(list.get_Item(0)));
				for (int i = 1; i < list.size(); i++) {
					builder.append(',');
					builder.append(HeaderValueFactory.toStringValue(list.get_Item(i)));
				}
				return builder.toString();
			}
		}
		return null;
	}

	private static String[] toStringArray(com.aspose.email.system.collections.generic.List<Object> list) {
		if (list != null && list.size() >= 1) {
			String sArray[] = new String[list.size()];
			for (int i = 0; i < list.size(); i++) {
				sArray[i] = HeaderValueFactory.toStringValue(list.get_Item(i));
			}
			return sArray;
		}
		return null;
	}

	// Applies name-specific text replacements to a header value.
	private static String decodeValue(String name, String value) {
		if (name == null )
			return value;
		switch (encodingPair.indexOf(StringHelper.toLowerInvariant(name))) {
		case 0:
			value = StringHelper.replace(value, ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}));
			value = StringHelper.replace(value, ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}));
			break;
		case 1:
			value = StringHelper.replace(value, ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}));
			break;
		default:
			break;
		}
		return value;
	}

	private String getValue(String name) {
		return decodeValue(name, joinValues(findValues(name)));
	}

	private com.aspose.email.system.collections.generic.List<Object> findValues(String name) {
		if (name != null) {
			return valueMap.get(name);
		} else {
			return nullKeyValues;
		}
	}

	private void initialize() {
		orderedKeys = new ArrayList<String>();
		keys = Collections.unmodifiableList(orderedKeys);
		valueMap = new ConcurrentSkipListMap<String, com.aspose.email.system.collections.generic.List<Object>>(String.CASE_INSENSITIVE_ORDER);
		nullKeyValues = null;
		modCount++;
	}

	private void putValues(String name, com.aspose.email.system.collections.generic.List<Object> values) {
		if (name != null) {
			if (!valueMap.containsKey(name)) {
				valueMap.put(name, values);
			}
		} else if (nullKeyValues == null) {
			nullKeyValues = values;
		}
		if (!orderedKeys.contains(name)) {
			orderedKeys.add(name);
		}
		modCount++;
	}

	/**
	 * Returns the number of headers in the collection.
	 * @return The number of headers in the collection.
	 */
	@Override
	public int size() {
		return orderedKeys.size();
	}

	/**
	 * Not implemented; always throws NotImplementedException.
	 */
	public final boolean isReadOnly() {
		throw new com.aspose.email.system.exceptions.NotImplementedException();
	}

	/**
	 * Adds the specified named header to the MailMessage.
	 * @param item Name of the header to add to the collection.
	 */	
	public final void add(String item) {
		add_(item, null);
	}

	/**
	 * Removes all headers from the collection.
	 */
	public void clear() {
		initialize();
	}

	/**
	 * Determines whether the HeaderCollection contains a specific name key.
	 * @param item The header to locate in the HeaderCollection.
	 * @return true if HeaderCollection contains the specific header name key; otherwise, false.
	 */	
	public final boolean contains(String item) {
		return valueMap.containsKey(item) || (item == null && nullKeyValues != null);
	}

	/**
	 * Copies the elements of the HeaderCollection to a String array, starting at the specified index of the target array.
	 * @param array The String array that is the destination of the elements copied from HeaderCollection. 
	 * The array must have zero-based indexing.
	 * @param arrayIndex The zero-based index in array at which copying begins.
	 * @ Exception is thrown if array is a null reference.
	 * @ Exception is thrown if array's rank is not 1-dimensional.
	 * @ Exception is thrown if index is less than zero.
	 * @ Exception is thrown if array capacity is not enough to copy all the values.
	 */	
	public final void copyTo(String[] array, int arrayIndex) {
		if (array == null) {
			throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
		}
		if (Array.boxing(array).getRank() != 1) {
			throw new ArgumentException("Rank should be 1.");
		}
		if (arrayIndex < 0) {
			throw new ArgumentOutOfRangeException(ByteStrings.decode(new byte[] {}), StringHelper.format("Index out of range: {0}", 
					new Object[] { IntParser.format(arrayIndex, CodePageFactory.getCurrentCulture())}));
		}
		if ((array.length - arrayIndex) < size()) {
			throw new ArgumentException("array.Length - index < _entriesArray.Count");
		}
		for(int i=0; i < size(); i++) {
			array[i+arrayIndex] = get(i);
		}
	}

	/**
	 * Removes the specified header from the collection.
	 * @param item The name of the header to remove.
	 * @return true if item is successfully removed; otherwise, false. This method also returns false if item was not found in the collection.
	 */	
	public final boolean remove(String item) {
		if (item == null) {
			throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));
		}
		if (item.length() == 0) {
			throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.", new Object[] { ByteStrings.decode(new byte[] {})}), ByteStrings.decode(new byte[] {}));
		}
		boolean contains = contains(item);
		removeKey(item);
		return contains;
	}

	/**
	 * Returns an enumerator that iterates through the collection.
	 * 
	 * @return An IEnumerator object that can be used to iterate through the collection.
	 */
	@Override
	public final IGenericEnumerator<String> iterator() {
		return com.aspose.email.system.collections.generic.List.fromJava(getKeys()).iterator();
	}

	/**
	 * Copies the elements of the HeaderCollection to a String array, starting at the specified index of the target array.
	 * @param dest The one-dimensinal String array that is the destination of the elements copied from HeaderCollection. 
	 * The array must have zero-based indexing.
	 * @param index The zero-based index in array at which copying begins.
	 */	
	@Override
	public void copyTo(Array dest, int index) {
		copyTo((String[])Array.unboxing(dest), index);
	}

	/**
	 * Returns null; no synchronization object is provided.
	 */
	@Override
	public Object getSyncRoot() {
		return null;
	}

	/**
	 * Gets a value indicating whether access to the HeaderCollection is synchronized (thread safe).
	 * @return This property always returns false.
	 */	
	@Override
	public boolean isSynchronized() {
		return false;
	}
}
