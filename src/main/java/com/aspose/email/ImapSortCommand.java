/*
 * Runs a sort as a client task: null conditions become a default SortConditions, and execute hands
 * them to an ImapSortThreadCommand, passing itself as the session, then stores that command's
 * result list as its own result.
 */
package com.aspose.email;

class ImapSortCommand extends ImapSessionCommand
{
    public ImapSortCommand(IConnection connection, SortConditions conditions)
    {
        super(ByteStrings.decode(new byte[] {}), connection);

        if (conditions == null)
        {
            conditions = new SortConditions();
        }

        this.conditions = conditions;
    }

    public ImapSortCommand(EmailClient client, SortConditions conditions)
    {
        super(ByteStrings.decode(new byte[] {}), client);

        if (conditions == null)
        {
            conditions = new SortConditions();
        }

        this.conditions = conditions;
    }

    private final SortConditions conditions;

    /**
     * Runs the sort command and stores its results
     */
    @Override
    void execute()
    {
        ImapSortThreadCommand innerExecutor = new ImapSortThreadCommand(this, conditions);
        // getResults is read only after run returns; the list is filled by the inner command's
        // parseResponse.
        innerExecutor.run();
        setResult(innerExecutor.getResults());
    }
}
