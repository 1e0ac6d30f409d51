package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.FormatException;
import com.aspose.email.system.exceptions.InvalidOperationException;

/** 
 Wrapper for Dictionary&lt;string, string&gt; class to keep track if it was modified or not.
*/
public class TrackingStringDictionary {

	/** 
	 Initializes a new instance of the TrackingStringDictionary class.
	*/
	TrackingStringDictionary() {
		keys = new List<String>();
		values = new Dictionary<String, String>();
	}

	private List<String> keys;
	private final Dictionary<String, String> values;
	private boolean modified;
	private boolean readOnly;

	public final boolean containsKey(String key) {
		return values.containsKey(key);
	}

	/** 
	 Indexer.
	 
	 @param key Key.
	 @return Item value.
	*/
	public final String get_Item(String key) {
		key = StringHelper.toLowerInvariant(key);
		if (!values.containsKey(key)) {
			return null;
		}

		return values.get_Item(key);
	}

	public final void set_Item(String key, String value) {
		if (readOnly) {
			throw new InvalidOperationException("The collection is read-only.");
		}

		if (!keys.containsItem(key)) {
			keys.addItem(key);
		}

		key = StringHelper.toLowerInvariant(key);
		values.set_Item(key, value);
		modified = true;
	}

	/** 
	 Gets a value indicating whether this instance is modified.
	 
	 @return true if modified; otherwise, false.
	*/
	final boolean isModified() {
		return modified;
	}

	/** 
	 Sets the modified.
	 
	 @param value The value.
	*/
	final void setModified(boolean value) {
		modified = value;
	}

	/** 
	 Gets the keys.
	*/
	public final Iterable<String> getKeys() {
		return getKeyList();
	}

	/** 
	 Gets the keys list.
	*/
	List<String> getKeyList() {
		return keys;
	}

	/** 
	 Adds the specified key.
	 
	 @param key The key.
	 @param value The value.
	*/
	public final void add(String key, String value) {
		if (readOnly) {
			throw new InvalidOperationException("The collection is read-only.");
		}

		keys.addItem(key);
		key = StringHelper.toLowerInvariant(key);
		values.addItem(key, value);
		modified = true;
	}

	/** 
	 Removes all entries and marks the collection as modified.
	*/
	public final void clear() {
		if (readOnly) {
			throw new InvalidOperationException("The collection is read-only.");
		}

		values.clear();
		keys = new List<String>();
		modified = true;
	}

	/** 
	 Removes the specified key.
	 
	 @param key The key.
	*/
	public final void remove(String key) {
		if (readOnly) {
			throw new InvalidOperationException("The collection is read-only.");
		}

		values.removeItemByKey(StringHelper.toLowerInvariant(key));
		keys.removeItem(key);
		modified = true;
	}

	/** 
	 Parses the parameters.
	 
	 @param content The content.
	 @param startPos The start position.
	*/
	final void parseParameters(String content, int startPos) {
		while (true) {
			String name = null;
			String value = null;
			boolean error = false;
			int[] pos = new int[] { startPos };
			error = !HeaderTokenizer.skipWhitespace(content, pos, false);
			startPos = pos[0];
			if (error) {
				return;
			}

			int i = StringHelper.indexOf(content, ';', startPos);
			if (i >= 0) {
				for (int k3 = i; k3 < content.length(); k3++) {
					if (content.charAt(k3) == ' ') {
						continue;
					} else if (content.charAt(k3) == ';') {
						i = k3;
					} else {
						break;
					}

				}

			}

			if (i < 0) {
				return;
			}

			i++;
			if (i >= content.length()) {
				return;
			}

			startPos = i;
			pos = new int[] { startPos };
			name = HeaderTokenizer.readToken(content, pos, (TextBuilder)null);
			startPos = pos[0];
			if (StringHelper.isNullOrEmpty(name)) {
				throw new FormatException("An invalid character was found in header value.");
			}

			i = StringHelper.indexOf(content, '=', startPos);
			if (i < 0) {
				return;
			}

			i++;
			if (i >= content.length()) {
				return;
			}

			startPos = i;
			pos = new int[] { startPos };
			error = !HeaderTokenizer.skipWhitespace(content, pos, false);
			startPos = pos[0];
			if (error) {
				throw new FormatException("An invalid character was found in header value.");
			}

			if (content.charAt(startPos) == '\"') {
				startPos++;
				i = StringHelper.indexOf(content, '\"', startPos);
				if (i < 0) {
					i = content.length();
				}

				value = StringHelper.trimChars(StringHelper.substring(content, startPos, i - startPos), ' ', '\t', '\r', '\n');
				i++;
			} else {
				i = StringHelper.indexOf(content, ';', startPos);
				if (i < 0) {
					i = content.length();
				}

				value = StringHelper.trimChars(StringHelper.substring(content, startPos, i - startPos), ' ', '\t', '\r', '\n');
			}

			set_Item(name, value);
			startPos = i;
		}
	}
}
