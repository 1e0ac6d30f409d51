package com.aspose.email;

/// The status of a task; the status of a new task stands as a static instance.
class TaskStatusProperty extends ContentLine {
    public static final TaskStatusProperty DEFAULT = new TaskStatusProperty(StringDecoder.decode(new byte[]{}));
    private String value;


    public TaskStatusProperty(String value) {
        super(STATUS);
        this.value = value;
    }


    @Override
    protected void setValue(String value) {
        this.value = value;
    }

    @Override
    protected String getValue() {
        return this.value;
    }
}
