package com.aspose.email;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

// The text conversion parts that run without a hidden string on their path (see the README)
public class TextConversionTest {

    @Test
    public void builderGrowsPastFourThousandEntries() {
        ExpressionBuilder builder = new ExpressionBuilder() {
            @Override
            public boolean checkDone() {
                return false;
            }

            @Override
            public void pump() {
            }
        };
        builder.beginRoot();
        for (int i = 0; i < 5000; i++) {
            builder.addEntry((byte) 6, false);
        }
        assertEquals(5002, builder.count);
    }
}
