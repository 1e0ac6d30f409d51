package com.aspose.email;

import java.nio.charset.StandardCharsets;

/**
 * The texts of the evaluation notice. They are hidden strings, handed back as they stand.
 */
final class EvaluationInfo
{
    /**
     * No instances; the class only holds the notice texts.
     */
    private EvaluationInfo()
    {
    }

    private static final String subjectNotice = StringDecoder.decode(new byte[]{});
    private static final String noticeText = StringDecoder.decode(new byte[]{});
    private static final String noticeDetail = StringDecoder.decode(new byte[]{});
    private static final String noticeDetailArgument = StringDecoder.decode(new byte[]{});

    static String getSubjectNotice()
    {
        return subjectNotice;
    }

    static String getNoticeText()
    {
        return noticeText;
    }

    static String getNoticeDetail()
    {
        return noticeDetail;
    }

    static String getNoticeDetailArgument()
    {
        return noticeDetailArgument;
    }

    /**
     * The notice text carried in licence data: the bytes as text, with no key; null for no data.
     */
    static String decodeText(byte[] data)
    {
        // ISO-8859-1 maps each byte to one char in 0..255, so any byte array converts without
        // replacement characters.
        return data == null ? null : new String(data, StandardCharsets.ISO_8859_1);
    }
}
