package com.aspose.email;

/// A node of a template expression that reads a property of the value of another node.
class PropertyReference extends ExchangeRangedValue {
    /**
     * The owner is the node whose value the property is read from. The property name is kept
     * exactly as written.
     */
    public PropertyReference(int start, int end, ExchangeRangedValue owner, String propertyName) {
        super(start, end);
        _owner = owner;
        _propertyName = propertyName;
    }

    private final ExchangeRangedValue _owner;

    private final String _propertyName;

    public final ExchangeRangedValue getOwner() {
        return _owner;
    }

    public final String getPropertyName() {
        return _propertyName;
    }
}
