package com.aspose.email;

/// The status of a task; the status of a new task stands as a static instance.
class TaskStatusProperty extends TextHeader {
    public static final TaskStatusProperty DEFAULT = new TaskStatusProperty(StringDecoder.decode(new byte[]{}));

    public TaskStatusProperty(String value) {
        // Shares the STATUS name with StatusProperty and has no parameter list.
        super(STATUS, null, value);
    }
}
