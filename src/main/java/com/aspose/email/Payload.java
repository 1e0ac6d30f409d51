/*
 * Declares a delegate type whose invoke turns an ExpressionToken and an ExpressionBuilder into a
 * Measurement.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class Payload extends MulticastDelegate
{
    public abstract Measurement invoke(ExpressionToken tok, ExpressionBuilder builder);
}
