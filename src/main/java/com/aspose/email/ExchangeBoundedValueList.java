/*
 * A List of ExchangeRangedValue whose toArray returns a newly allocated ExchangeRangedValue array,
 * filled by index from the list, instead of a plain Object array.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

class ExchangeBoundedValueList extends List<ExchangeRangedValue>
{
    public ExchangeBoundedValueList()
    {
    }

    public ExchangeRangedValue[] asArray()
    {
        ExchangeRangedValue[] arrayOfExchangeRangedValue = new ExchangeRangedValue[size()];
        for (int i = 0; i < size(); i++)
        {
            arrayOfExchangeRangedValue[i] = get_Item(i);
        }
        return arrayOfExchangeRangedValue;

    }

    @Override
    public Object[] toArray()
    {
        return asArray();
    }

}
