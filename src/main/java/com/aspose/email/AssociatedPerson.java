/*
 * Describes a person linked to a contact by a category, with a name and a preferred flag.
 * Equality, hashing and ordering all work on the text from toString, which formats only the
 * category and the name. So two persons that differ only in the preferred flag are equal and sort
 * the same.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.hu.TypeCast;

public class AssociatedPerson implements Comparable<AssociatedPerson>
{
	private boolean prefered;
	
	public final boolean getPrefered()
	{
		return this.prefered;
	}
		
	public final void setPrefered(boolean value)
	{
		this.prefered = value;
	}
	
	private AssociatedPersonCategory category;
	
	public final AssociatedPersonCategory getCategory()
	{
		return this.category;
	}
	
	public final void setCategory(AssociatedPersonCategory value)
	{
		this.category = value;
	}
	
    private String name;

    public final String getName()
    {
        return this.name;
    }

    public final void setName(String value)
    {
        this.name = value;
    }    
	
	@Override
	public String toString() {
		// A null category or name is passed to the format as null, not replaced.
		return StringHelper.format(ResourceStringDecoder.decode(new byte[] {}), 
				(new Object[]{getCategory(), getName()}) );
	}

	@Override
	public int hashCode() {
		// Built from the same text as equals, so equal persons always get equal hash codes.
		return toString().hashCode();
	}
	
	/**
	 * Unlike equals, this rejects a null argument with an exception.
	 */
	public int hashCode(AssociatedPerson obj) {
		if (obj == null) throw new AsposeArgumentNullException("Parameter can not be null");
		return obj.hashCode();
	}

	@Override
	public boolean equals(Object obj){
		if (obj == null) { return false; }
		if (!TypeCast.isInstance(obj, AssociatedPerson.class)){ return false; }
		return equals((AssociatedPerson) obj);
	}

	/**
	 * Compares the formatted texts, so the category's text and the name decide equality.
	 */
	public final boolean equals(AssociatedPerson obj) {
		if (obj == null) { return false; }
		return StringHelper.equals(toString(),obj.toString());
	}

	public final boolean equals(AssociatedPerson x, AssociatedPerson y) {
		// Two nulls count as equal, and a single null never does.
		if (x == null && y == null) { return true; }
		if (x == null || y == null) { return false; }
		if (!TypeCast.isInstance(x, AssociatedPerson.class)){ 
			throw new AsposeArgumentException("Parameter type is not supported"); 
		}
		return x.equals(y);
	}

	public static boolean op_Equality(AssociatedPerson a, AssociatedPerson b) {
		if (a == null && b == null) { return true; }
		if (a == null || b == null) { return false; }
		return a.equals(b);
	}

	public static boolean op_Inequality(AssociatedPerson a, AssociatedPerson b) {
		return !op_Equality(a, b);
	}

	@Override
	public int compareTo(AssociatedPerson obj) {
		// A null argument sorts before this person.
		if (obj == null)
			return 1;
		if (!TypeCast.isInstance(obj, AssociatedPerson.class)) {
			throw new AsposeArgumentException("Parameter type is not supported");
		}

		// Orders by the formatted text, using the default comparison flags from EncodingHelper.
		return StringHelper.compare(toString(), obj.toString(), EncodingHelper.getDefaultFlags());
	}
}
