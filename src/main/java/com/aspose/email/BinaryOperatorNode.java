package com.aspose.email;

/**
 * A node of a template expression that applies a binary operator (and, or, comparisons) to two nodes.
 */
class BinaryOperatorNode extends ExchangeRangedValue
{
    private final ExchangeRangedValue left;
    private final int operator;
    private final ExchangeRangedValue right;

    /**
     * Operands and operator are set once here and never change; null operands are not checked.
     */
    BinaryOperatorNode(int line, int column, ExchangeRangedValue left, int operator, ExchangeRangedValue right)
    {
        super(line, column);
        this.left = left;
        this.operator = operator;
        this.right = right;
    }

    final ExchangeRangedValue getLeft()
    {
        return left;
    }

    // the token kind of the operator
    final int getOperator()
    {
        return operator;
    }

    final ExchangeRangedValue getRight()
    {
        return right;
    }
}
