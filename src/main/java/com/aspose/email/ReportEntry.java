/*
 * A plain holder for a report entry: a list of ReportLine items plus an id, a group id, a
 * last-modified value, an offset and a name.
 */
package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

class ReportEntry {

    /**
     * getItems and getLines both return this same live list, so lines added through either one
     * show in both.
     */
    private List<ReportLine> items = new ArrayList<>();
    private Long lastModified;
    private long offset;
    private String name;

    /**
     * Gets the items.
     *
     * @return The items.
     */
    public List<ReportLine> getItems() {
        return items;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Boxed so that an id or group id never set reads as null, while the setters take a primitive
     * long.
     */
    private Long id;
    private Long groupId;

    public Long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    // the lines of the entry
    public List<ReportLine> getLines() {
        return items;
    }

    public Long getLastModified() {
        return lastModified;
    }

    public void setLastModified(Long lastModified) {
        this.lastModified = lastModified;
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }
}
