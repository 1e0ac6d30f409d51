/*
 * Forwards one item-moved event to every handler in the owner's invocationList, in list order,
 * passing sender and arguments unchanged.
 */
package com.aspose.email;

class ItemMovedForwarder extends ItemMovedEventHandler
{
    final FolderInfo$2 owner;

    ItemMovedForwarder(FolderInfo$2 o)
    {
        owner = o;
    }

    @Override
    public void invoke(Object sender, ItemMovedEventArgs e)
    {
        for (ItemMovedEventHandler h : owner.invocationList)
        {
            h.invoke(sender, e);
        }
    }
}
