package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of usage report entries: its id, its name and its entries.
 */
class ReportGroup {

    /**
     * Created once and handed out as is: entries added through the getter belong to the group.
     */
    private final List<ReportEntry> entries = new ArrayList<>();
    private long id;
    private String name;

    public List<ReportEntry> getEntries() {
        return entries;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
