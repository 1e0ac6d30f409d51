package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

class ReportEntry {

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
