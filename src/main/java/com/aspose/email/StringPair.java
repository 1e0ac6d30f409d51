/*
 * A pair of strings set by the constructor, with both null from the no-argument one, compared by
 * value. Equality needs both parts equal under StringHelper.areEqual, and the hash comes from the
 * second string followed by the first.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

class StringPair
{
    StringPair()
    {
    }

    StringPair(String sFirst, String sSecond)
    {
        first = sFirst;
        second = sSecond;

    }

    private String first;

    final String getFirst()
    {
        return first;
    }

    private String second;

    final String getSecond()
    {
        return second;
    }

    // a property name of a PROPFIND: the tag first, its namespace second
    final String getTag()
    {
        return getFirst();
    }

    final String getName()
    {
        return getSecond();
    }

    @Override
    public boolean equals(Object obj)
    {
        // instanceof is false for null, so a null argument returns false here, before the cast.
        if (!(obj instanceof StringPair))
        {
            return false;
        }
        StringPair pair = (StringPair)obj;
        return (obj != null
                && StringHelper.areEqual(getFirst(), pair.getFirst())
                && StringHelper.areEqual(getSecond(), pair.getSecond()));
    }
    @Override
    public int hashCode()
    {
        // Concatenation drops the boundary, so a pair with first "c" and second "ab" and a pair
        // with first "bc" and second "a" both hash "abc". They are unequal, which hashCode allows.
        return StringHelper.concat(new String[]{ getSecond(), getFirst()}).hashCode();
    }
}
