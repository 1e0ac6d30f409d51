/*
 * Translates restriction terms through two fixed string-to-string tables, one for field names and
 * one for operators. Each lookup returns the mapped string, or StringHelper.EMPTY when the key is
 * absent, checking containsKey first so that get_Item is called only for a present key. Both
 * tables are filled once during class initialization, and nothing in the class changes them
 * afterwards.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;

class RestrictionMaps
{
    /**
     * Keys are matched exactly as passed; no trimming or case change is applied here before the
     * lookup.
     */
    public static String mapFieldName(String arbitrary)
    {
        if (fieldNameMap.containsKey(arbitrary))
        {
            return fieldNameMap.get_Item(arbitrary);
        }

        return StringHelper.EMPTY;
    }

    /**
     * Same lookup as mapFieldName, against the operator table.
     */
    public static String mapOperator(String operator)
    {
        if (operatorMap.containsKey(operator))
        {
            return operatorMap.get_Item(operator);
        }

        return StringHelper.EMPTY;
    }

    /**
     * Initialized at its declaration, which runs before the static block below because it comes
     * first in the source; operatorMap is created inside that block before it is filled.
     */
    private static final IGenericDictionary<String, String> fieldNameMap = new Dictionary<String, String>();

    private static final IGenericDictionary<String, String> operatorMap;

    static
    {
        fieldNameMap.addItem("", ResourceStringDecoder.decode(new byte[] {}));
        fieldNameMap.addItem(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
        fieldNameMap.addItem(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
        fieldNameMap.addItem("", ResourceStringDecoder.decode(new byte[] {}));
        fieldNameMap.addItem(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
        fieldNameMap.addItem(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
        fieldNameMap.addItem(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
        fieldNameMap.addItem(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
        fieldNameMap.addItem(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
        fieldNameMap.addItem(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
        fieldNameMap.addItem(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
        fieldNameMap.addItem(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
        fieldNameMap.addItem(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
        fieldNameMap.addItem(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
        fieldNameMap.addItem(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));

        operatorMap = new Dictionary<String, String>();

        operatorMap.addItem(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
        operatorMap.addItem(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
        operatorMap.addItem("|", "");
        operatorMap.addItem("&", ResourceStringDecoder.decode(new byte[] {}));
        // Comparison operators map to themselves and != is rewritten, so mapOperator("!=") returns
        // "<>" while mapOperator("<=") returns "<=".
        operatorMap.addItem("=", "=");
        operatorMap.addItem("<", "<");
        operatorMap.addItem(">", ">");
        operatorMap.addItem("<=", "<=");
        operatorMap.addItem(">=", ">=");
        operatorMap.addItem("!=", "<>");
        operatorMap.addItem(ResourceStringDecoder.decode(new byte[] {}), ResourceStringDecoder.decode(new byte[] {}));
    }
}
