package com.aspose.email;

/**
 * Maps a column of the data source to the name under which its value is bound in a template.
 */
public class DataColumnMapping {
    /**
     * Both names stay null after the no-argument constructor until the setters assign them.
     */
    private String sourceColumn;
    private String dataSetColumn;

    /**
     * Initializes a new instance of the {@link DataColumnMapping} class.
     */
    public DataColumnMapping() {
    }

    /**
     * Initializes a new instance of the {@link DataColumnMapping} class.
     *
     * @param sourceColumn The name of the column of the data source.
     * @param dataSetColumn The name the value is bound under.
     */
    public DataColumnMapping(String sourceColumn, String dataSetColumn) {
        // Both names are stored as given; null or empty names are not rejected here.
        this.sourceColumn = sourceColumn;
        this.dataSetColumn = dataSetColumn;
    }

    /**
     * Gets or sets the name of the column of the data source.
     */
    public String getSourceColumn() {
        return sourceColumn;
    }

    public void setSourceColumn(String value) {
        sourceColumn = value;
    }

    /**
     * Gets or sets the name the value is bound under.
     */
    public String getDataSetColumn() {
        return dataSetColumn;
    }

    public void setDataSetColumn(String value) {
        dataSetColumn = value;
    }
}
