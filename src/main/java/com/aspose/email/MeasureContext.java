package com.aspose.email;

/**
 * The context a measuring callback (CallbackDelegate) is called in. No caller reads anything of
 * it, so it carries nothing.
 */
class MeasureContext
{
}
