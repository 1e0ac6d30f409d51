package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/**
 
 Represents a list of EmailAddress objects. The list is used to 
 get the different email address categories exists in the
 mail message object.
 
 This list may be used for
 the different email address categories like
 Home.
 Work.
 Email1
 Email2
 Email3
 Custom (to use for other email address categories).
 
 Note: Items inside this collection must not be replaced, instead use add method for any update/set operation.
*/
public class EmailAddressList implements IGenericList<EmailAddress>
{
    private final List<EmailAddress> items = new List<EmailAddress>();
    /**
     Returns the preferred EmailAddress of the work category from the list.
     
     @return EmailAddress
    */
    public final EmailAddress getWork()
    {
        EmailAddress email = null;
        java.util.Iterator<EmailAddress> it = this.iterator();
        while(it.hasNext())
        {
            EmailAddress em = it.next();
            if (EmailAddressCategory.op_Equality(em.getCategory(), EmailAddressCategory.getWork()) && em.getPrefered())
            {
                email = em;
                break;
            }
        }
        return email;
    }

    /**
     Adds an email to this list as the preferred address of the work category.
     Any address already preferred in that category stops being preferred.
     
     @param value The address to set.
    */
    public final void setWork(EmailAddress value)
    {
        ArgumentChecks.checkNotNull(value, ResourceStringDecoder.decode(new byte[]{}));
        value.setCategory(EmailAddressCategory.getWork());
        value.setPrefered(true);
        this.add(value);
    }

    /**
     Returns the preferred EmailAddress of the home category from the list.
     
     @return EmailAddress
    */
    public final EmailAddress getHome()
    {
        EmailAddress email = null;
        java.util.Iterator<EmailAddress> it = this.iterator();
        while(it.hasNext())
        {
            EmailAddress em = it.next();
            if (EmailAddressCategory.op_Equality(em.getCategory(), EmailAddressCategory.getHome()) && em.getPrefered())
            {
                email = em;
                break;
            }
        }
        return email;
    }

    /**
     Adds an email to this list as the preferred address of the home category.
     Any address already preferred in that category stops being preferred.
     
     @param value The address to set.
    */
    public final void setHome(EmailAddress value)
    {
        value.setCategory(EmailAddressCategory.getHome());
        value.setPrefered(true);
        this.add(value);
    }

    /**
     Returns the preferred EmailAddress of the email 1 category from the list.
     
     @return EmailAddress
    */
    public final EmailAddress getEmail1()
    {
        EmailAddress email = null;
        java.util.Iterator<EmailAddress> it = this.iterator();
        while(it.hasNext())
        {
            EmailAddress em = it.next();
            if (EmailAddressCategory.op_Equality(em.getCategory(), EmailAddressCategory.getEmail1()) && em.getPrefered())
            {
                email = em;
                break;
            }
        }
        return email;
    }

    /**
     Adds an email to this list as the preferred address of the email 1 category.
     Any address already preferred in that category stops being preferred.
     
     @param value The address to set.
    */
    public final void setEmail1(EmailAddress value)
    {
        value.setCategory(EmailAddressCategory.getEmail1());
        value.setPrefered(true);
        this.add(value);
    }

    /**
     Returns the preferred EmailAddress of the email 2 category from the list.
     
     @return EmailAddress
    */
    public final EmailAddress getEmail2()
    {
        EmailAddress email = null;
        java.util.Iterator<EmailAddress> it = this.iterator();
        while(it.hasNext())
        {
            EmailAddress em = it.next();
            if (EmailAddressCategory.op_Equality(em.getCategory(), EmailAddressCategory.getEmail2()) && em.getPrefered())
            {
                email = em;
                break;
            }
        }
        return email;
    }

    /**
     Adds an email to this list as the preferred address of the email 2 category.
     Any address already preferred in that category stops being preferred.
     
     @param value The address to set.
    */
    public final void setEmail2(EmailAddress value)
    {
        value.setCategory(EmailAddressCategory.getEmail2());
        value.setPrefered(true);
        this.add(value);
    }

    /**
     Returns the preferred EmailAddress of the email 3 category from the list.
     
     @return EmailAddress
    */
    public final EmailAddress getEmail3()
    {
        EmailAddress email = null;
        java.util.Iterator<EmailAddress> it = this.iterator();
        while(it.hasNext())
        {
            EmailAddress em = it.next();
            if (EmailAddressCategory.op_Equality(em.getCategory(), EmailAddressCategory.getEmail3()) && em.getPrefered())
            {
                email = em;
                break;
            }
        }
        return email;
    }

    /**
     Adds an email to this list as the preferred address of the email 3 category.
     Any address already preferred in that category stops being preferred.
     
     @param value The address to set.
    */
    public final void setEmail3(EmailAddress value)
    {
        value.setCategory(EmailAddressCategory.getEmail3());
        value.setPrefered(true);
        this.add(value);
    }

    /**
     Returns the preferred EmailAddress of the specified email address category from the list.
     
     @param category The category to look up.
     @return EmailAddress
    */
    public final EmailAddress get_Item(EmailAddressCategory category)
    {
        EmailAddress email = null;

        java.util.Iterator<EmailAddress> it = this.iterator();
        while(it.hasNext())
        {
            EmailAddress em = it.next();
            if (EmailAddressCategory.op_Equality(em.getCategory(), category) && em.getPrefered())
            {
                email = em;
                break;
            }
        }
        return email;
    }

    /**
     Adds an email to this list as the preferred address of the specified category.
     Any address already preferred in that category stops being preferred.
     
     @param category The category of the address.
     @param value The address to set.
    */
    public final void set_Item(EmailAddressCategory category, EmailAddress value)
    {
        value.setCategory(category);
        value.setPrefered(true);
        this.add(value);
    }

    /**
     Adds an EmailAddress to the EmailAddressList.
     
     @param item The EmailAddress to add.
    */
    public final void add(EmailAddress item)
    {
        if (item.getPrefered())
        {
            java.util.Iterator<EmailAddress> it = items.iterator();
            while(it.hasNext())
            {
                EmailAddress em = it.next();
                if (EmailAddressCategory.op_Equality(em.getCategory(), item.getCategory()))
                {
                    em.setPrefered(false);
                }
            }
        }
        items.addItem(item);
    }

    /**
     Inserts an EmailAddress to the EmailAddressList
     at a specified index.
     
     @param index The zero-based index at which value should be inserted.
     @param item The EmailAddress to insert.
    */
    public final void insert(int index, EmailAddress item)
    {
        if (item.getPrefered())
        {
            java.util.Iterator<EmailAddress> it = items.iterator();
            while(it.hasNext())
            {
                EmailAddress em = it.next();
                if (EmailAddressCategory.op_Equality(em.getCategory(), item.getCategory()))
                {
                    em.setPrefered(false);
                }
            }
        }
        items.insertItem(index, item);
    }
    
    /**
     Gets the item at the specified zero-based index of this list.
     
     @param index The zero-based index of the designated item.
     @return EmailAddress
    */
    @Override
    public final EmailAddress get_Item(int index)
    {
        return items.get_Item(index);
    }

    /**
     Sets the item at the specified zero-based index 
     of this list to the value specified.
     
     @param index The zero-based index of the item to change.
     @param value The address to set.
    */
    @Override
    public final void set_Item(int index, EmailAddress value)
    {
        if (value.getPrefered())
        {
            java.util.Iterator<EmailAddress> it = items.iterator();
            while(it.hasNext())
            {
                EmailAddress em = it.next();
                if (EmailAddressCategory.op_Equality(em.getCategory(), value.getCategory()))
                {
                    em.setPrefered(false);
                }
            }
        }
        items.set_Item(index, value);
    }

    /**
     Determines whether the EmailAddressList 
     contains a specific element.
     
     @param item The EmailAddress to locate.
     @return true if the EmailAddress 
         is found in the EmailAddressList; 
         otherwise, false.
    */
    public final boolean contains(EmailAddress item)
    {
        return items.containsItem(item);
    }

    /**
     Clears the EmailAddressList.
    */
    @Override
    public final void clear()
    {
        items.clear();
    }

    /**
     Determines the index of a specific element in the EmailAddressList.
     
     @param item The EmailAddress to locate in the EmailAddressList.
     @return int
    */
    public final int indexOf(EmailAddress item)
    {
        return items.indexOf(item);
    }

    /**
     Removes the first occurrence of a specific element from the EmailAddressList.
     
     @param item The EmailAddress to remove from the EmailAddressList.
     @return true if the EmailAddress was removed successfully 
         from the EmailAddressList; otherwise, false.
         Returns false if the EmailAddress was not found in the EmailAddressList.
    */
    public final boolean remove(EmailAddress item)
    {
        return items.removeItem(item);
    }

    /**
     Removes the element at the specified zero-based index of the EmailAddressList.
     
     @param index The zero-based index of the element to remove.
    */
    @Override
    public final void removeAt(int index)
    {
        items.removeAt(index);
    }

    /**
     Indicates whether the EmailAddressList is read-only.
     
     @return true if the EmailAddressList is read-only; otherwise, false.
    */
    @Override
    public final boolean isReadOnly()
    {
        return items.isReadOnly();
    }

    /**
     Copies the elements of the EmailAddressList to an Array,
     starting at a particular index.
     
     @param array The one-dimensional Array that is the destination of the elements copied from
     the EmailAddressList. The Array must have zero-based indexing.
     @param arrayIndex The zero-based index in array at which copying begins.
    */
    public final void copyTo(EmailAddress[] array, int arrayIndex)
    {
        items.copyToTArray(array, arrayIndex);
    }

    /**
     Gets the number of elements contained in the EmailAddressList.
     
     @return int
    */
    @Override
    public final int size()
    {
        return items.size();
    }

    /**
     Gets an object that can be used to synchronize access to the EmailAddressList.
     
     @return The synchronization object of the EmailAddressList.
    */
    public final Object getSyncRoot()
    {
        return syncRoot;
    }

    private final Object syncRoot = new Object();

    /**
     Returns an enumerator that iterates through the EmailAddressList.
     
     @return The IGenericEnumerator&lt;EmailAddress&gt; for the EmailAddressList.
    */
    @Override
    public final IGenericEnumerator<EmailAddress> iterator()
    {
        return items.iterator();
    }

    @Override
    public void addItem(EmailAddress item) {add(item);}

    @Override
    public boolean removeItem(EmailAddress item) {return remove(item);}

    @Override
    public void insertItem(int index, EmailAddress item) {insert(index, item);}

    @Override
    public int indexOfItem(EmailAddress item) {return indexOf(item);}

    @Override
    public boolean containsItem(EmailAddress item) {return contains(item);}

    @Override
    public void copyToTArray(EmailAddress[] array, int arrayIndex) {copyTo(array, arrayIndex);}
}
