package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/**
 
 Represents a list of the persons associated with a contact, in categories like
 Spouse, Manager or Assistant. One person of a category is the preferred one.
 
*/
public class AssociatedPersonsList implements IGenericList<AssociatedPerson>
{
    private final List<AssociatedPerson> items = new List<AssociatedPerson>();

    /**
     Gets the name of the preferred spouse, or null.
     @return String
    */
    public final String getSpouse()
    {
        return getPreferred(AssociatedPersonCategory.getSpouse());
    }

    /**
     Adds a person to this list as the preferred person of the spouse category.
     @param name The name of the person.
    */
    public final void setSpouse(String name)
    {
        setPreferred(AssociatedPersonCategory.getSpouse(), name);
    }

    /**
     Gets the name of the preferred manager, or null.
     @return String
    */
    public final String getManager()
    {
        return getPreferred(AssociatedPersonCategory.getManager());
    }

    /**
     Adds a person to this list as the preferred person of the manager category.
     @param name The name of the person.
    */
    public final void setManager(String name)
    {
        setPreferred(AssociatedPersonCategory.getManager(), name);
    }

    /**
     Gets the name of the preferred assistant, or null.
     @return String
    */
    public final String getAssistant()
    {
        return getPreferred(AssociatedPersonCategory.getAssistant());
    }

    /**
     Adds a person to this list as the preferred person of the assistant category.
     @param name The name of the person.
    */
    public final void setAssistant(String name)
    {
        setPreferred(AssociatedPersonCategory.getAssistant(), name);
    }

    /**
     Gets the name of the preferred person who referred the contact, or null.
     @return String
    */
    public final String getReferredBy()
    {
        return getPreferred(AssociatedPersonCategory.getReferredBy());
    }

    /**
     Adds a person to this list as the preferred person of the referred-by category.
     @param name The name of the person.
    */
    public final void setReferredBy(String name)
    {
        setPreferred(AssociatedPersonCategory.getReferredBy(), name);
    }

    // the name of the preferred person of the category, else of the first one, else null
    private String getPreferred(AssociatedPersonCategory category)
    {
        AssociatedPerson first = null;
        for (AssociatedPerson person : items)
        {
            if (!AssociatedPersonCategory.op_Equality(person.getCategory(), category))
                continue;
            if (person.getPrefered())
                return person.getName();
            if (first == null)
                first = person;
        }
        return first == null ? null : first.getName();
    }

    private void setPreferred(AssociatedPersonCategory category, String name)
    {
        AssociatedPerson person = new AssociatedPerson();
        person.setName(name);
        person.setCategory(category);
        person.setPrefered(true);
        this.add(person);
    }

    /**
     Adds an AssociatedPerson to the list. A preferred person stops the other persons
     of its category being preferred.
     @param item The AssociatedPerson to add.
    */
    public final void add(AssociatedPerson item)
    {
        if (item.getPrefered())
        {
            for (AssociatedPerson person : items)
            {
                if (AssociatedPersonCategory.op_Equality(person.getCategory(), item.getCategory()))
                    person.setPrefered(false);
            }
        }
        items.addItem(item);
    }

    /**
     Gets the item at the specified zero-based index of this list.
     @param index The zero-based index of the designated item.
     @return AssociatedPerson
    */
    @Override
    public final AssociatedPerson get_Item(int index)
    {
        return items.get_Item(index);
    }

    @Override
    public final void set_Item(int index, AssociatedPerson value)
    {
        items.set_Item(index, value);
    }

    /**
     Gets the number of elements contained in the AssociatedPersonsList.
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
     Returns an enumerator that iterates through the AssociatedPersonsList.
     @return The IGenericEnumerator&lt;AssociatedPerson&gt; for the AssociatedPersonsList.
    */
    @Override
    public final IGenericEnumerator<AssociatedPerson> iterator()
    {
        return items.iterator();
    }

    @Override
    public void addItem(AssociatedPerson item) {add(item);}

    @Override
    public boolean removeItem(AssociatedPerson item) {return items.removeItem(item);}

    @Override
    public void insertItem(int index, AssociatedPerson item) {items.insertItem(index, item);}

    @Override
    public int indexOfItem(AssociatedPerson item) {return items.indexOfItem(item);}

    @Override
    public boolean containsItem(AssociatedPerson item) {return items.containsItem(item);}

    @Override
    public void copyToTArray(AssociatedPerson[] array, int arrayIndex) {items.copyToTArray(array, arrayIndex);}
}
