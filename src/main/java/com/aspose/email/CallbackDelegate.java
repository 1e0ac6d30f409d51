/*
 * Delegate type whose invoke maps a measure context and a target to a Measurement.
 */
package com.aspose.email;

import com.aspose.email.system.MulticastDelegate;

abstract class CallbackDelegate extends MulticastDelegate
{
    public abstract Measurement invoke(MeasureContext source, MeasureTarget sender);
}
