package com.aspose.email;

/**
 * The evaluation mode. Evaluation stays on: the mode is always 0, under which an unlicensed
 * message gets the evaluation notice.
 */
final class EvaluationMode
{
    /**
     * No instances; the mode comes only from getMode.
     */
    private EvaluationMode()
    {
    }

    /**
     * Returns 0 in every case.
     */
    static int getMode()
    {
        return 0;
    }
}
