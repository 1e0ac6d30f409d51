package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * Represents a collection of {@link DataColumnMapping} objects.
 */
public class DataColumnMappingCollection extends List<DataColumnMapping> {
    /**
     * Initializes a new, empty instance of the {@link DataColumnMappingCollection} class.
     */
    public DataColumnMappingCollection() {
    }

    /**
     * Adds a mapping of a source column to the name its value is bound under.
     *
     * @param sourceColumn The name of the column of the data source.
     * @param dataSetColumn The name the value is bound under.
     * @return The added mapping.
     */
    public DataColumnMapping add(String sourceColumn, String dataSetColumn) {
        // Each call makes a new mapping and nothing looks for an existing one with the same names,
        // so repeated calls add duplicates.
        DataColumnMapping mapping = new DataColumnMapping(sourceColumn, dataSetColumn);
        addItem(mapping);
        return mapping;
    }
}
