package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerator;

/**
 * A store of the property records of nodes: the named property map of a storage reads and writes
 * its tables through it.
 */
interface PropertyNodeStore
{
	/** Writes the properties over those of the node. */
	void writeProperties(MapiPropertyCollection properties, PackedValue node);

	/** Creates the node with the properties under the parent node. */
	void createProperties(MapiPropertyCollection properties, long nodeId, long parentId);

	/** The property records (MapiPropertyRecord) of the node. */
	IGenericEnumerator getRecords(long nodeId, boolean includeValues);
}
