package com.aspose.email;

import com.aspose.email.internal.b.EnumType;

/**
 * Describes a field rendered into MHTML: the name of its template, the property that holds its
 * value and how that value is formatted (0 text, 1 date, 2 percentage, 3 integer or enumeration
 * member, 4 long integer, 5 duration in minutes), with the enumeration that names an integer.
 */
class MhtFieldDescriptor {
    private final String name;
    private final long propertyTag;
    private final int fieldType;
    private final EnumType enumType;

    MhtFieldDescriptor(String name, long propertyTag, int fieldType) {
        this(name, propertyTag, fieldType, null);
    }

    MhtFieldDescriptor(String name, long propertyTag, int fieldType, Class<?> enumClass) {
        this.name = name;
        this.propertyTag = propertyTag;
        this.fieldType = fieldType;
        this.enumType = enumClass == null ? null : new EnumType(enumClass);
    }

    final String getName() {
        return name;
    }

    /**
     * The property tag; a value below 0xFFFF is the id of a named property.
     */
    final long getPropertyTag() {
        return propertyTag;
    }

    final int getFieldType() {
        return fieldType;
    }

    final EnumType getEnumType() {
        return enumType;
    }
}
