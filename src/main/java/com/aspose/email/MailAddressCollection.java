package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.MulticastDelegate;
import com.aspose.email.system.collections.objectmodel.Collection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Iterator;

/**
 * Represents a collection of e-mail addresses.
 * 
 */
public class MailAddressCollection extends Collection<MailAddress> {
	private TextEncoding encoding;

	CollectionChangeListener changeListener;
	
	private final Object lock = new Object();
	private boolean suppressNotify;

	private void notifyChanged() {
		synchronized (lock) {
			if (changeListener != null && !suppressNotify) {
				changeListener.onChanged(this);
			}
		}
	}

	/**
	 * Converts a MailAddress to a MailAddressCollection.
	 * @param address
	 *            The MailAddress.
	 * @return The MailAddressCollection.
	 */
	public static MailAddressCollection to_MailAddressCollection(MailAddress address) {
		MailAddressCollection collection = new MailAddressCollection();
		if (address != null) {
			collection.addMailAddress(address);
		}
		return collection;
	}

	/**
	 * Converts a string of e-mail addresses to a MailAddressCollection.
	 * @param str
	 *            The string of e-mail addresses.
	 * @return The MailAddressCollection.
	 */
	public static MailAddressCollection to_MailAddressCollection(String str) {
		if (StringHelper.isNullOrEmpty(str))
			return null;

		MailAddressCollection collection = new MailAddressCollection();
		collection.parseAddresses(str, false);
		return collection;
	}

	/**
	 * Creates a copy of the current MailAddressCollection.
	 * 
	 * @return A MailAddressCollection that is a copy of the current
	 *         MailAddressCollection.
	 */
	public final MailAddressCollection copy() {
		return deepCopy();
	}

	/**
	 * Returns a comma-separated list of the email addresses stored in the
	 * MailAddressCollection.
	 * 
	 * @return A comma-separated list of email addresses.
	 */
	public String toString() {
		TextBuilder builder = new TextBuilder();
		boolean flag = true;
		for (MailAddress address : this) {
			if (!flag) {
				builder.append(", ");
			}
			builder.append(address.toString());
			flag = false;
		}
		return builder.toString();
	}

	/**
	 * Adds a MailAddress class instance to the end of the
	 * MailAddressCollection.
	 * 
	 * @param item
	 *            The MailAddress class to be added to the MailAddressCollection.
	 */
	public final void addMailAddress(MailAddress item) {

		if (encoding != null) {
			item.setEncoding(encoding);
		}

		super.addItem(item);

		notifyChanged();
	}

	/**
	 * Adds the contents of a string to the list of email addresses.
	 * 
	 * @param item
	 *            A comma-delimited string listing of names and email addresses
	 *            that can be used to create a MailAddress instance and add it to
	 *            the MailAddressCollection.
	 */
	public final void add(String item) {
		addParsed(item, true);
	}

	final void addParsed(String item, boolean strict) {
		if (item == null)
			throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));

		if (StringHelper.isEqual(item, StringHelper.EMPTY))
			throw new ArgumentException(StringHelper.format("The parameter '{0}' cannot be an empty string.",
					new Object[] {}),
					ByteStrings.decode(new byte[] {}));

		parseAddresses(item, strict);

		notifyChanged();
	}

	final MailAddressCollection deepCopy() {
		// create new collection
		MailAddressCollection collection = new MailAddressCollection();

		// copy addresses to new collection
		for (int addr = 0; addr < this.size(); addr++) {
			collection.addMailAddress(get_Item(addr).copyAddress());
		}

		return collection;
	}

	final void setEncoding(TextEncoding value) {
		encoding = value;
		Iterator<MailAddress> iter = iterator();
		while (iter.hasNext()) {
			iter.next().setEncoding(value);
		}
	}

	final void addAddresses(String str) {
		parseAddresses(str, true);
	}

	final void parseAddresses(String str, boolean smtpCheck) {
		ArgumentChecks.checkNotNull(str, ByteStrings.decode(new byte[] {}));

		// read from string
		int[] index = new int[] { 0 };
		try {
			while (index[0] < str.length()) {
				// extract address at current reading position
				MailAddress address = AddressParser.parseNext(str, index, smtpCheck);
				// address was not extracted
				if (address == null)
					break;

				// add extracted address to collection
				this.addMailAddress(address);

				// check if after address no more to read
				index[0] = index[0];
				boolean flag1 = AddressParser.skipComma(str, index);
				// check if other letters exist
				index[0] = index[0];
				boolean flag2 = AddressParser.skipSemicolon(str, index);
				// store current index
				index[0] = index[0];

				// if no letters after comma
				if (!flag1 && !flag2)
					index[0]++;
			}
		} catch (RuntimeException exc) {
			// if smtp was needed to use, rethrow exception
			if (smtpCheck) {
				throw exc;
			}

			// return as address set
			addMailAddress(new MailAddress(str, true));
		}
	}

	final String toDisplayString() {
		TextBuilder builder = new TextBuilder();
		boolean flag = true;
		for (MailAddress address : this) {
			if (!flag) {
				builder.append(", ");
			}
			builder.append(address.toEncodedString());
			flag = false;
		}
		return builder.toString();
	}

	/**
	 * Adds list of MailAddress instances to the end of the
	 * MailAddressCollection.
	 * 
	 * @param mailAddresses
	 *            The list of MailAddress instances.
	 */
	public final void addRange(MailAddressCollection mailAddresses) {
		addRange((Iterable<MailAddress>) mailAddresses);
	}

	/**
	 * Adds list of MailAddress instances to the end of the
	 * MailAddressCollection.
	 * 
	 * @param mailAddresses
	 *            The list of MailAddress instances.
	 */
	public final void addRange(Iterable<MailAddress> mailAddresses) {
		
		suppressNotify = true;
		try {
			if (mailAddresses != null) {
				for (MailAddress address : mailAddresses) {
					addMailAddress(address);
				}
			}	
		} finally {
			suppressNotify = false;
		}

		notifyChanged();
	}

	final String toAddressString() {
		TextBuilder builder = new TextBuilder();

		for (int addr = 0; addr < this.size(); addr++) {
			if (StringHelper.isNullOrEmpty(get_Item(addr).getDisplayName())) {
				builder.append(get_Item(addr).getAddress());
			} else {
				builder.append(StringHelper.format(ByteStrings.decode(new byte[] {}),
						new Object[] { get_Item(addr).getDisplayName(), get_Item(addr).getAngleAddress() }));
			}

			if (this.size() > 1 && addr < this.size() - 1) {
				builder.append(", ");
			}
		}

		return builder.toString();
	}

	/**
	 * Replaces the element at the specified position in the collection with the
	 * specified element.
	 * @param index
	 *            The zero-based index of the element to replace.
	 * @param item
	 *            The new value for the element at the specified index.
	 * 
	 * 
	 */
	protected void setItem(int index, MailAddress item) {

		if (item == null)
			throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));

		super.setItem(index, item);
		notifyChanged();
	}

	/**
	 * Inserts an element into the collection at the specified index.
	 * @param index
	 *            The zero-based index at which item should be inserted.
	 * @param item
	 *            The object to insert.
	 * 
	 */
	public void insertItem(int index, MailAddress item) {

		if (item == null)
			throw new ArgumentNullException(ByteStrings.decode(new byte[] {}));

		super.insertItem(index, item);

		notifyChanged();
	}

	/**
	 * Removes all elements from the collection.
	 */
	protected void clearItems() {
		super.clear();
		notifyChanged();
	}

	/**
	 * Removes the element at the specified index of the collection.
	 * @param index
	 *            The zero-based index of the element to remove.
	 */
	protected void removeItem(int index) {
		super.removeAt(index);
		notifyChanged();
	}

	abstract static class CollectionChangeListener extends MulticastDelegate {
		
		public abstract void onChanged(MailAddressCollection mailAddressCollection);
		
	}

}
