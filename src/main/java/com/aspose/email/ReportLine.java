package com.aspose.email;

/**
 * A line of a usage report entry: its id and its type.
 */
class ReportLine {

    /**
     * Boxed, so an id that was never set stays null rather than 0.
     */
    private Long id;
    private String type;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
