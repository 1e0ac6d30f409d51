package com.aspose.email;

import com.aspose.email.internal.collections.KeyedCollectionBase;
import com.aspose.email.internal.diagnostics.DebugLog;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 <p>Represents a collection of <see cref="MessageObjectProperty"/> objects.</p>
*/
public final class MessageObjectPropertiesCollection extends KeyedCollectionBase<Long, MessageObjectProperty>
{
    @Override
    protected Long getKeyForItem(MessageObjectProperty item)
    {
        if (item == null)
        {
            throw new ArgumentNullException(zblb.a(new byte[]{}));
        }
        return item.getPropertyTag();
    }

    /** 
     <p>Gets the value associated with the specified key.</p>
    
     @param propertyTag The PropertyTag to locate in the <see cref="MessageObjectPropertiesCollection"/>.
     @return The <see cref="MessageObjectProperty"/> whose value is null,
      if PropertyTag is not in the dictionary.
    */
    public final MessageObjectProperty tryGetValue(long propertyTag)
    {
        try
        {
            return this.get_Item(Long.valueOf(propertyTag));
        }
        catch (RuntimeException exc)
        {
            DebugLog.log(exc.getMessage());
            return null;
        }
    }

    /** 
     <p>Adds the <see cref="MessageObjectProperty"/> object to the collection.</p>
    
     @param item The <see cref="MessageObjectProperty"/> to add to the collection.
    */
    public void add(MessageObjectProperty item) 
    { 
        this.addItem(item); 
    }
}
