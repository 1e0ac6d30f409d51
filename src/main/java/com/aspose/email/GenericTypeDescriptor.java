/*
 * Holds a named generic type reference with its element type and type arguments over a start and
 * end position, all set once by the constructor.
 */
package com.aspose.email;

class GenericTypeDescriptor extends ExchangeRangedValue {

    public GenericTypeDescriptor(int startPos, int endPos, ExchangeRangedValue elementType, String Name, ExchangeRangedValue[] typeArguments) {
        super(startPos, endPos);
        this.name = Name;
        this.typeArguments = typeArguments;
        this.elementType = elementType;
    }

    private final String name;
    private final ExchangeRangedValue elementType;
    private final ExchangeRangedValue[] typeArguments;

    public final ExchangeRangedValue getElementType() {
        return elementType;
    }

    /**
     * Returns the stored array itself, so a caller's changes show through this object.
     */
    public final ExchangeRangedValue[] getTypeArguments() {
        return typeArguments;
    }

    public final String getName() {
        return name;
    }
}
