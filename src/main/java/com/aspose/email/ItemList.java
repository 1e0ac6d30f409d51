/*
 * Ordered list of calendar components. Its text form is every component's text joined in order
 * with no separator. Components can be looked up by name: the first match, or all matches in a new
 * list.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.system.collections.generic.List;

import java.util.Iterator;

class ItemList extends List<ICalComponent> {
	public ItemList() {
	}

	@Override
	public String toString() {
		TextBuilder builder = new TextBuilder();
		Iterator iterator = this.iterator();

		while (iterator.hasNext()) {
			ICalComponent component = (ICalComponent) iterator.next();
			builder.append(component.toString());
		}

		return builder.toString();
	}

	final ICalComponent getByName(String name) {
		return findByName(name);
	}

	/**
	 * Returns the first component whose name equals name under StringHelper.areEqual, or null when
	 * none matches or the list is empty.
	 */
	public final ICalComponent findByName(String name) {
		Iterator iterator = this.iterator();

		ICalComponent component;
		do {
			if (!iterator.hasNext()) {
				return null;
			}

			component = (ICalComponent) iterator.next();
		} while (!StringHelper.areEqual(component.getName(), name));

		return component;
	}

	/**
	 * Builds a new list, possibly empty, of every matching component in the original order; the
	 * components themselves are shared, not copied.
	 */
	public final ItemList filterByName(String name) {
		ItemList result = new ItemList();
		Iterator iterator = this.iterator();

		while (iterator.hasNext()) {
			ICalComponent component = (ICalComponent) iterator.next();
			if (StringHelper.areEqual(component.getName(), name)) {
				result.addItem(component);
			}
		}

		return result;
	}
}
