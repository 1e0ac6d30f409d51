/*
 * Extends ExchangeMessageInfo with a subject, five status flags and a date; only the subject can
 * be read back through this class.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class ExchangeMessageState extends ExchangeMessageInfo
{
    private String subject;

    String getSubject()
    {
        return subject;
    }

    void setSubject(String value)
    {
        subject = value;
    }
    private boolean read;
    final void setRead(boolean value)
    {
        read = value;
    }    
    private boolean flagged;
    final void setFlagged(boolean value)
    {
        flagged = value;
    }    
    private boolean deleted;
    final void setDeleted(boolean value)
    {
        deleted = value;
    }
    private boolean draft;
    final void setDraft(boolean value)
    {
        draft = value;
    }
    private boolean replied;
    final void setReplied(boolean value)
    {
        replied = value;
    }
    /**
     * Starts as a new DateTime and is never reassigned, so setDate writes into this instance
     * through CloneTo instead of keeping the caller's object; a null argument throws
     * NullPointerException.
     */
    private DateTime date = new DateTime();
    final void setDate(DateTime value)
    {
        value.CloneTo(date);
    }
}
