/*
 * Hands out typed comparison fields for the custom extended properties of a query. get_Item builds
 * a field name from the descriptor, chooses the field class from the descriptor's data type, and
 * caches that field per descriptor. Each lookup then wraps the field in a ComparisonFieldAdapter,
 * and every field is bound to the same owning query builder.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.Booleans;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.collections.generic.Dictionary;

/** 
 Represents field to retrieve custom extended properties.
*/
public class ExtendedPropertiesComparisonField extends ComparisonField
{
    static final String propertyPrefix = ResourceStringDecoder.decode(new byte [] {});
    /**
     * One field per descriptor, so repeated lookups of the same descriptor reuse the same field
     * instance.
     */
    private final Dictionary<PropertyDescriptor, ComparisonField> fieldCache = new Dictionary<>();

    /** 
     Initializes new instance of the <b>ExtendedPropertiesComparisonField</b> class.
     
     @param query The owning query builder.
    */
    ExtendedPropertiesComparisonField(ExchangeQueryBuilder query)
    {
        super(ResourceStringDecoder.decode(new byte [] {}), query);
    }

    /** 
     Gets an extended property by descriptor.
     
     @param pd The property descriptor.
     @return <b>ComparisonField</b> instance which provides access to a property.
    */
    public final ComparisonFieldAdapter get_Item(PropertyDescriptor pd)
    {
        if (pd == null)
            throw new AsposeArgumentNullException("Parameter '{0}' can not be null", ResourceStringDecoder.decode(new byte [] {}));
        // The name is propertyPrefix followed by the descriptor's text, encoded with the default
        // TextEncoding, turned into text by Booleans.toText and passed through
        // ExchangeValueReader.readValue; it is computed even on a cache hit.
        String prop = pd.toString();
        String propHex = Booleans.toText(TextEncoding.getDefault().encode(prop));
        propHex = ExchangeValueReader.readValue(propHex);
        String fieldName = StringHelper.concat(new String[] { propertyPrefix, propHex });
        ComparisonField field = null;
        if (fieldCache.containsKey(pd))
            field = fieldCache.get_Item(pd);
        else
        {
            // Data type codes map to field classes: 30 and 31 to string, 64 to date, 2, 3 and 20
            // to long, 4 and 5 to double, 11 to boolean, and 258 to binary.
            switch (pd.getDataType())
            {
                case 30:
                case 31:
                    field = new StringComparisonField(fieldName, owner);
                    break;

                case 64:
                    field = new DateComparisonField(fieldName, owner);
                    break;

                case 3:
                case 2:
                case 20:
                    field = new LongComparisonField(fieldName, owner);
                    break;

                case 4:
                case 5:
                    field = new DoubleComparisonField(fieldName, owner);
                    break;

                case 11:
                    field = new BoolComparisonField(fieldName, owner);
                    break;

                case 258:
                    field = new BinaryComparisonField(fieldName, owner);
                    break;

                default:
                    // Thrown before caching, so an unsupported type is never stored and fails on
                    // every call.
                    throw new AsposeNotSupportedException();
            }

            fieldCache.addItem(pd, field);
        }


        // Creates a new adapter on each call, but always around the cached field.
        return new ComparisonFieldAdapter(field);
    }
}
