package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/**
 
 Represents a list of PhoneNumber objects of a contact, in categories like
 Home, Work, Mobile or Fax. One number of a category is the preferred one.
 
*/
public class PhoneNumberList implements IGenericList<PhoneNumber>
{
    private final List<PhoneNumber> items = new List<PhoneNumber>();

    /**
     Adds a number to this list as the preferred number of the work category.
     
     @param number The number to set.
    */
    public final void setWork(String number)
    {
        setPreferred(PhoneNumberCategory.getWork(), number);
    }

    /**
     Adds a number to this list as the preferred number of the custom category.
     
     @param number The number to set.
    */
    public final void setCustom(String number)
    {
        setPreferred(PhoneNumberCategory.getCustom(), number);
    }

    /**
     Adds a number to this list as the preferred number of the callback category.
     
     @param number The number to set.
    */
    public final void setCallback(String number)
    {
        setPreferred(PhoneNumberCategory.getCallback(), number);
    }

    /**
     Adds a number to this list as the preferred number of the work fax category.
     
     @param number The number to set.
    */
    public final void setWorkFax(String number)
    {
        setPreferred(PhoneNumberCategory.getWorkFax(), number);
    }

    /**
     Adds a number to this list as the preferred number of the home fax category.
     
     @param number The number to set.
    */
    public final void setHomeFax(String number)
    {
        setPreferred(PhoneNumberCategory.getHomeFax(), number);
    }

    /**
     Adds a number to this list as the preferred number of the home category.
     
     @param number The number to set.
    */
    public final void setHome(String number)
    {
        setPreferred(PhoneNumberCategory.getHome(), number);
    }

    /**
     Adds a number to this list as the preferred number of the ISDN category.
     
     @param number The number to set.
    */
    public final void setIsdn(String number)
    {
        setPreferred(PhoneNumberCategory.getIsdn(), number);
    }

    /**
     Adds a number to this list as the preferred number of the mobile category.
     
     @param number The number to set.
    */
    public final void setMobile(String number)
    {
        setPreferred(PhoneNumberCategory.getMobile(), number);
    }

    /**
     Adds a number to this list as the preferred number of the company category.
     
     @param number The number to set.
    */
    public final void setCompany(String number)
    {
        setPreferred(PhoneNumberCategory.getCompany(), number);
    }

    /**
     Adds a number to this list as the preferred number of the fax category.
     
     @param number The number to set.
    */
    public final void setFax(String number)
    {
        setPreferred(PhoneNumberCategory.getFax(), number);
    }

    /**
     Adds a number to this list as the preferred number of the car category.
     
     @param number The number to set.
    */
    public final void setCar(String number)
    {
        setPreferred(PhoneNumberCategory.getCar(), number);
    }

    /**
     Adds a number to this list as the preferred number of the pager category.
     
     @param number The number to set.
    */
    public final void setPager(String number)
    {
        setPreferred(PhoneNumberCategory.getPager(), number);
    }

    /**
     Adds a number to this list as the preferred number of the assistant category.
     
     @param number The number to set.
    */
    public final void setAssistant(String number)
    {
        setPreferred(PhoneNumberCategory.getAssistant(), number);
    }

    /**
     Adds a number to this list as the preferred number of the telex category.
     
     @param number The number to set.
    */
    public final void setTelex(String number)
    {
        setPreferred(PhoneNumberCategory.getTelex(), number);
    }

    /**
     Adds a number to this list as the preferred number of the TTY/TDD category.
     
     @param number The number to set.
    */
    public final void setTtyTdd(String number)
    {
        setPreferred(PhoneNumberCategory.getTtyTdd(), number);
    }

    /**
     * Each setter adds a new number and replaces none: calling setHome twice leaves both numbers
     * of the home category in the list, and only the second is preferred.
     */
    private void setPreferred(PhoneNumberCategory category, String number)
    {
        PhoneNumber phoneNumber = new PhoneNumber();
        phoneNumber.setNumber(number);
        phoneNumber.setCategory(category);
        phoneNumber.setPrefered(true);
        this.add(phoneNumber);
    }

    /**
     Adds a PhoneNumber to the PhoneNumberList. A preferred number stops the other numbers
     of its category being preferred.
     
     @param item The PhoneNumber to add.
    */
    public final void add(PhoneNumber item)
    {
        // Only a preferred item clears marks, and only those of numbers in its own category; other
        // categories keep theirs. A null item throws a NullPointerException here.
        if (item.getPrefered())
        {
            java.util.Iterator<PhoneNumber> it = items.iterator();
            while(it.hasNext())
            {
                PhoneNumber number = it.next();
                if (PhoneNumberCategory.op_Equality(number.getCategory(), item.getCategory()))
                {
                    number.setPrefered(false);
                }
            }
        }
        // Added after the loop, so the new item's own mark is not cleared and it stays the one
        // preferred number of its category.
        items.addItem(item);
    }

    /**
     Gets the item at the specified zero-based index of this list.
     
     @param index The zero-based index of the designated item.
     @return PhoneNumber
    */
    @Override
    public final PhoneNumber get_Item(int index)
    {
        return items.get_Item(index);
    }

    @Override
    public final void set_Item(int index, PhoneNumber value)
    {
        // Goes straight to the inner list and, unlike add, leaves the preferred marks of the other
        // numbers as they are.
        items.set_Item(index, value);
    }

    /**
     Gets the number of elements contained in the PhoneNumberList.
     
     @return int
    */
    @Override
    public final int size()
    {
        return items.size();
    }

    @Override
    public final boolean isReadOnly()
    {
        return items.isReadOnly();
    }

    @Override
    public final void clear()
    {
        items.clear();
    }

    @Override
    public final void removeAt(int index)
    {
        items.removeAt(index);
    }

    /**
     Returns an enumerator that iterates through the PhoneNumberList.
     
     @return The IGenericEnumerator&lt;PhoneNumber&gt; for the PhoneNumberList.
    */
    @Override
    public final IGenericEnumerator<PhoneNumber> iterator()
    {
        return items.iterator();
    }

    /**
     * Routed through add, so numbers added through the list interface clear the preferred marks
     * the same way.
     */
    @Override
    public void addItem(PhoneNumber item) {add(item);}

    @Override
    public boolean removeItem(PhoneNumber item) {return items.removeItem(item);}

    /**
     * Like set_Item, this inserts without touching the preferred marks of the other numbers.
     */
    @Override
    public void insertItem(int index, PhoneNumber item) {items.insertItem(index, item);}

    @Override
    public int indexOfItem(PhoneNumber item) {return items.indexOfItem(item);}

    @Override
    public boolean containsItem(PhoneNumber item) {return items.containsItem(item);}

    @Override
    public void copyToTArray(PhoneNumber[] array, int arrayIndex) {items.copyToTArray(array, arrayIndex);}
}
