/*
 * Forwards one message-added event to every handler in the owner's invocationList, in list order,
 * passing sender and arguments unchanged.
 */
package com.aspose.email;

class MessageAddedForwarder extends MessageAddedEventHandler
{
    final FolderInfo$1 owner;

    MessageAddedForwarder(FolderInfo$1 o)
    {
        owner = o;
    }

    @Override
    public void invoke(Object sender, MessageAddedEventArgs e)
    {
        for (MessageAddedEventHandler h : owner.invocationList)
        {
            h.invoke(sender, e);
        }
    }
}
