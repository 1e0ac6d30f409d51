/*
 * Holds three public strings as a value struct: every clone path builds a fresh instance through
 * copyTo, and equality compares the three fields pairwise.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.system.Struct;

class StringTriple extends Struct 
{
	public String first;
	public String second;
	public String third;
	
	public StringTriple() {}
	
	public void copyTo(StringTriple p) {
		p.first = first;
		p.second = second;
		p.third = third;
	}
	
	public StringTriple copy() {
		StringTriple p = new StringTriple();
		copyTo(p);
		return p;
	}	

	@Override
	public Object clone() {
		return copy();
	}

	@Override
	public Object Clone() {
		 return copy();		
	}

	@Override
	public void CloneTo(Object dest) {
		// dest must be a StringTriple, or the cast throws ClassCastException.
		copyTo((StringTriple)dest);
	};

	private boolean valuesEqual(StringTriple triple)
	{
	    return ObjectHelper.areEqual(triple.first, first)
	    && ObjectHelper.areEqual(triple.second, second)
	    && ObjectHelper.areEqual(triple.third, third);
	}

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // A null field adds 0, and fields mix in as third, first, second; with all three null the
        // result is 31*31*31 = 29791.
        result = prime * result + ((third == null) ? 0 : third.hashCode());
        result = prime * result + ((first == null) ? 0 : first.hashCode());
        result = prime * result + ((second == null) ? 0 : second.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        // With assertions enabled a null argument fails here; otherwise the next line returns
        // false.
        assert obj != null;
        if (ObjectHelper.isSame(null, obj)) return false;
        if (ObjectHelper.isSame(this, obj)) return true;
        if (!(obj instanceof StringTriple)) return false;
        return valuesEqual((StringTriple)obj);
    }
}
