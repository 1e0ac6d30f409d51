/*
 * Holds a value-type comparison made of an operator code, a FieldType code and an integer, with
 * copying, equality and text conversion. toString emits only the number for operator 0 and
 * otherwise formats the operator text, the field type name and the value. Clone, clone and copy
 * all build a new instance through copyTo.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.FieldType;
import com.aspose.email.internal.b.IntParser;
import com.aspose.email.internal.core.ObjectHelper;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.Struct;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class RelationalCondition extends Struct {
    private int operator;
    private int fieldType;
    private int value;

    public final int getOperator() {
        return operator;
    }

    public final int getValue() {
        return value;
    }

    public final int getFieldType() {
        return fieldType;
    }

    public RelationalCondition() {
    }

    public RelationalCondition(int operator, int fieldType, int value) {
        this.operator = operator;
        this.fieldType = fieldType;
        this.value = value;
    }

    @Override
    public String toString() {
        // Operator 0 skips the formatted form, so the field type does not appear in the text.
        if (operator == 0)
            return IntParser.toText(value);

        return StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                new Object[]{operatorToString(operator), EnumExtensions.toString(FieldType.class, fieldType), Integer.valueOf(value)});
    }
        
    private static String operatorToString(int operator) {
        switch (operator) {
            case 0:
                return " ";
            case 1:
                return ResourceStringDecoder.decode(new byte[]{});
            case 2:
                return ">=";
            case 3:
                return "<=";
            default:
                // Codes outside 0 to 3 throw ArgumentOutOfRangeException, so toString also fails
                // for them.
                throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}));
        }
    }

    public void copyTo(RelationalCondition target) {
        target.operator = operator;
        target.fieldType = fieldType;
        target.value = value;
    }

    public RelationalCondition copy() {
        RelationalCondition cond = new RelationalCondition();
        copyTo(cond);
        return cond;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean isSameAs(RelationalCondition other) {
        return other.operator == operator && other.fieldType == fieldType && other.value == value;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals compares, so equal conditions get equal hash
        // codes.
        final int prime = 31;
        int result = 1;
        result = prime * result + operator;
        result = prime * result + value;
        result = prime * result + fieldType;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // The assert runs only when assertions are enabled; otherwise a null argument reaches the
        // check below and yields false.
        assert (obj != null);

        if (ObjectHelper.referenceEquals(null, obj))
            return false;

        if (ObjectHelper.referenceEquals(this, obj))
            return true;

        if (!(obj instanceof RelationalCondition))
            return false;

        return isSameAs((RelationalCondition)obj);
    }
    
    @Override
    public Object Clone() {
        return this.copy();
    }
    
    @Override
    public void CloneTo(Object target) {
        // Throws ClassCastException when the target is not a RelationalCondition.
        this.copyTo((RelationalCondition)target);
    }
}
