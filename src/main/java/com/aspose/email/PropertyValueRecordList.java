/*
 * Typed list of PropertyValueRecord items with no added behavior.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class PropertyValueRecordList extends List<PropertyValueRecord> {
	public PropertyValueRecordList() {
	}
}
