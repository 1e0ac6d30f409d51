package com.aspose.email;

import com.aspose.email.internal.ae.TextBuilder;

abstract class TagFormatterBase {
    public final void setLevel(int value) {
        mLevel = value;
    }

    protected int mLevel = 0;

    public final void setCount(int value) {
        mCount = value;
    }

    protected int mCount;

    public final void setDelimiter(String value) {
        mDelimiter = value;
    }

    protected String mDelimiter;

    public final void setIncludeExtra(boolean value) {
        mIncludeExtra = value;
    }

    protected boolean mIncludeExtra;

    public abstract String applyAffix(String text);

    protected abstract String getDelimiter();

    protected final void appendDelimiters(TextBuilder result) {
        for (int i = 0; i < (mIncludeExtra ? mCount + 1 : mCount); i++) {
            result.append(getDelimiter());
        }
    }
}
