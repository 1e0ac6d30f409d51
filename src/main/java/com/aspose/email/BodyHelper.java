package com.aspose.email;

/**
 * Body conversions of MAPI messages; the same as BodyConverter.
 */
final class BodyHelper extends BodyConverter
{
    /**
     * The static methods of BodyConverter are reached through this name; the class is never
     * created.
     */
    private BodyHelper()
    {
    }
}
