package com.aspose.email;

class StringConstants {
    static final String firstValue = ByteStrings.decode(new byte[]{});

    static final String secondValue = ByteStrings.decode(new byte[]{});

    static final String thirdValue = ByteStrings.decode(new byte[]{});

    static final String fourthValue = ByteStrings.decode(new byte[]{});

    static final String fifthValue = ByteStrings.decode(new byte[]{});

    static final String sixthValue = ByteStrings.decode(new byte[]{});

    static final String seventhValue = ByteStrings.decode(new byte[]{});
}
