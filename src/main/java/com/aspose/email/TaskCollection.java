package com.aspose.email;

import com.aspose.email.system.collections.objectmodel.Collection;

/**
 Represents a collection of tasks.*/
public class TaskCollection extends Collection<ExchangeTask> {
    /**
     Constructor for the class.*/
    public TaskCollection() {
    }
}
