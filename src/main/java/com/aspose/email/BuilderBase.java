package com.aspose.email;

/**
 The base of the converters that build a format tree step by step.
*/
abstract class BuilderBase implements ContentCopier
{
    /**
     Does the next step of the conversion.
    */
    public abstract void pump();

    /**
     Does what can be done now; tells whether the conversion has ended.
    */
    public abstract boolean checkDone();
}
