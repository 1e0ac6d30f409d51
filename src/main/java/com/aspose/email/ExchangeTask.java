package com.aspose.email;

import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.internal.ht.StreamCallbackRunner;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.io.Stream;

import java.io.OutputStream;
import java.util.Date;

/**
 
     Represents MAPI Task item that is stored within Exchange mailbox.
   .
*/

public final class ExchangeTask extends Task
{
    private int status = 0;

    /**
     Gets the status of the task. 
    */
    public final int getStatus()
    {
        return status;
    }
    /**
     Sets the status of the task. 
    */
    public final void setStatus(int value)
    {
        status = value;
    }

    private int totalWork;

    /**
     Gets the total amount work of estimated taken by the Task.
    */
    public final int getTotalWork()
    {
        return totalWork;
    }
    /**
     Sets the total amount work of estimated taken by the Task.
    */
    public final void setTotalWork(int value)
    {
        totalWork = value;
    }

    private DateTime completionDate = new DateTime();

    /**
     Gets the completion date of the task.
    */
    public final Date getCompletionDate()
    {
        return DateTime.toJava(getCompletionDateTime());
    }

    DateTime getCompletionDateTime()
    {
        return completionDate;
    }
    /**
     Sets the completion date of the task.
    */
    public final void setCompletionDate(Date value)
    {
        setCompletionDateTime(DateTime.fromJava(value));
    }

    void setCompletionDateTime(DateTime value)
    {
        value.CloneTo(completionDate);
    }

    private int actualWork;

    /**
     Gets the actual work taken by the task.
    */
    public final int getActualWork()
    {
        return actualWork;
    }
    /**
     Sets the actual work taken by the task.
    */
    public final void setActualWork(int value)
    {
        actualWork = value;
    }

    private String mileage;

    /**
     Gets the mileage of the task
    */
    public final String getMileage()
    {
        return mileage;
    }
    /**
     Sets the mileage of the task.
    */
    public final void setMileage(String value)
    {
        mileage = value;
    }

    private String billingInformation;

    /**
     Gets the billing information of the task.
    */
    public final String getBillingInformation()
    {
        return billingInformation;
    }
    /**
     Sets the billing information of the task. 
    */
    public final void setBillingInformation(String value)
    {
        billingInformation = value;
    }

    private StringCollection companies = new StringCollection();

    /**
     Gets the companies related to the task.
    */
    public final StringCollection getCompanies()
    {
        return companies;
    }
    /**
     Sets the companies related to the task.
    */
    public final void setCompanies(StringCollection value)
    {
        companies = value;
    }

    private RecurrencePattern recurrencePattern;

    /**
     Gets the recurrence pattern for the ExchangeTask.
    */
    public final RecurrencePattern getRecurrencePattern()
    {
        return recurrencePattern;
    }
    /**
     Sets the recurrence pattern for the ExchangeTask.
    */
    public final void setRecurrencePattern(RecurrencePattern value)
    {
        recurrencePattern = value;
    }

    private DateTime reminderDateTime = new DateTime();

    /**
     Gets the date-time of Reminder.
    */
    public final Date getReminderDate()
    {
        return DateTime.toJava(getReminderDateTime());
    }
    /**
     Sets the date-time of Reminder.
    */
    public final void setReminderDate(Date value)
    {
        setReminderDateTime(DateTime.fromJava(value));
    }

    DateTime getReminderDateTime()
    {
        return reminderDateTime;
    }

    void setReminderDateTime(DateTime value)
    {
        value.CloneTo(reminderDateTime);
    }

    private boolean bodyHtml;

    /**
     Gets a value indicating whether task body is html.
    */
    public final boolean isBodyHtml()
    {
        return bodyHtml;
    }
    /**
     Sets a value indicating whether task body is html.
    */
    public final void setBodyHtml(boolean value)
    {
        bodyHtml = value;
    }

    private String uniqueUri;

    /**
     Gets a unique identifier of task
    */
    public final String getUniqueUri()
    {
        return uniqueUri;
    }
    /**
     Sets a unique identifier of task
    */
    public final void setUniqueUri(String value)
    {
        uniqueUri = value;
    }








    /** 
     Save the item into the specified stream.
     
     @param stream The stream to save to.
     @param options The save format.
    */
    @Override
    public void save(OutputStream stream, int options)
    {
        final int saveFormat = options;
        StreamCallbackRunner.run(new StreamCallback(stream)
        {
            @Override
            public void invoke(Stream s)
            {
                ExchangeTask.this.writeWithFormat(s, saveFormat);
            }
        });
    }

    @Override
    void writeWithFormat(Stream stream, int saveFormat)
    {
        TaskWriter taskWriter = new TaskWriter(this);
        taskWriter.getTask().writeWithFormat(stream, saveFormat);
    }

    /** 
     Saves the task in Ics format.
     
     @param filePath The file path.
     @param saveFormat Save as.
     <p><b>See also</b></p>
     - class <b>TaskSaveOptions</b>
     - class <b>Task</b>
    */
    @Override
    public void save(String filePath, int saveFormat)
    {
        TaskWriter taskWriter = new TaskWriter(this);
        taskWriter.getTask().save(filePath, saveFormat);
    }

}
