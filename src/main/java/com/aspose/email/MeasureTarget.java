package com.aspose.email;

/**
 * What a measuring callback (CallbackDelegate) measures. No caller reads anything of it, so it
 * carries nothing.
 */
class MeasureTarget
{
}
