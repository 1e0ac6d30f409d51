/*
 * Orders MessageObjectProperty values by ascending id by returning the difference of the two ids;
 * writeNamedProperties sorts its list with it.
 */
package com.aspose.email;

import java.util.Comparator;

class PropertyIdComparator implements Comparator {

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareById((com.aspose.email.MessageObjectProperty)arg0, (com.aspose.email.MessageObjectProperty)arg1);
	}

	public int compareById(com.aspose.email.MessageObjectProperty mp_1, com.aspose.email.MessageObjectProperty mp_2) {
		return mp_1.getId() - mp_2.getId();
	}

}
