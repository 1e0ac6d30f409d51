/*
 * IMAP session command that runs one query in one of six forms, chosen by the constructor overload
 * used. Each form has overloads for a connection, an email client and a session. Each overload
 * stores a fixed mode number and that form's arguments and leaves the other argument fields at
 * their defaults. execute builds an ImapMailboxListCommand for modes 1 to 3 or an IntListProperty
 * for modes 4 to 6, runs it and sets the command's reported value as the task result.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.TypeCast;

class MessageQueryTask extends ImapSessionCommand
{
    private final String query;
    /**
     * Mode 1 uses a single name, 2 a folder name and uid, 3 a sequence of names, 4 one index, 5 a
     * start and end, and 6 a sequence of integer ids.
     */
    private final int mode;
    /**
     * Argument of mode 1 only.
     */
    private String value;
    /**
     * Folder name for mode 2; secondValue holds the uid for the same mode.
     */
    private String firstValue;
    private String secondValue;
    /**
     * Names for mode 3.
     */
    private Iterable<String> values;
    /**
     * Index for mode 4; start and end serve mode 5 and ids serves mode 6.
     */
    private int id;
    private int start;
    private int end;
    private Iterable<Integer> ids;

    public MessageQueryTask(IConnection connection, String query, String mailboxName)
    {
        super(zblb.a(new byte[]{}), connection);
        this.mode = 1;
        this.query = query;
        this.value = mailboxName;
    }

    public MessageQueryTask(EmailClient client, String query, String mailboxName)
    {
        super(zblb.a(new byte[]{}), client);
        this.mode = 1;
        this.query = query;
        this.value = mailboxName;
    }

    public MessageQueryTask(ImapSession session, String query, String mailboxName)
    {
        super(zblb.a(new byte[]{}), session);
        this.mode = 1;
        this.query = query;
        this.value = mailboxName;
    }

    public MessageQueryTask(IConnection connection, String query, String folderName, String uid)
    {
        super(zblb.a(new byte[]{}), connection);
        this.mode = 2;
        this.query = query;
        this.firstValue = folderName;
        this.secondValue = uid;
    }

    public MessageQueryTask(EmailClient client, String query, String folderName, String uid)
    {
        super(zblb.a(new byte[]{}), client);
        this.mode = 2;
        this.query = query;
        this.firstValue = folderName;
        this.secondValue = uid;
    }

    public MessageQueryTask(ImapSession session, String query, String folderName, String uid)
    {
        super(zblb.a(new byte[]{}), session);
        this.mode = 2;
        this.query = query;
        this.firstValue = folderName;
        this.secondValue = uid;
    }

    public MessageQueryTask(IConnection connection, String query, Iterable<String> descendingIds, boolean uid)
    {
        super(zblb.a(new byte[]{}), connection);
        this.mode = 3;
        this.query = query;
        this.values = descendingIds;
    }

    public MessageQueryTask(EmailClient client, String query, Iterable<String> folders, boolean recursive)
    {
        super(zblb.a(new byte[]{}), client);
        this.mode = 3;
        this.query = query;
        this.values = folders;
    }

    public MessageQueryTask(ImapSession session, String query, Iterable<String> mailboxNames, boolean singleChunk)
    {
        super(zblb.a(new byte[]{}), session);
        this.mode = 3;
        this.query = query;
        this.values = mailboxNames;
    }

    public MessageQueryTask(IConnection connection, String query, int messageIndex)
    {
        super(zblb.a(new byte[]{}), connection);
        this.mode = 4;
        this.query = query;
        this.id = messageIndex;
    }

    public MessageQueryTask(EmailClient client, String query, int index)
    {
        super(zblb.a(new byte[]{}), client);
        this.mode = 4;
        this.query = query;
        this.id = index;
    }

    public MessageQueryTask(ImapSession session, String query, int messageIndex)
    {
        super(zblb.a(new byte[]{}), session);
        this.mode = 4;
        this.query = query;
        this.id = messageIndex;
    }

    /**
     * Mode 5 stores both ends of a range as given, with no check that from is less than or equal
     * to to.
     */
    public MessageQueryTask(IConnection connection, String query, int from, int to)
    {
        super(zblb.a(new byte[]{}), connection);
        this.mode = 5;
        this.query = query;
        this.start = from;
        this.end = to;
    }

    public MessageQueryTask(EmailClient client, String query, int from, int to)
    {
        super(zblb.a(new byte[]{}), client);
        this.mode = 5;
        this.query = query;
        this.start = from;
        this.end = to;
    }

    public MessageQueryTask(ImapSession session, String query, int start, int end)
    {
        super(zblb.a(new byte[]{}), session);
        this.mode = 5;
        this.query = query;
        this.start = start;
        this.end = end;
    }

    public MessageQueryTask(IConnection connection, String query, Iterable<Integer> uids, int unused)
    {
        super(zblb.a(new byte[]{}), connection);
        this.mode = 6;
        this.query = query;
        this.ids = uids;
    }

    public MessageQueryTask(EmailClient client, String query, Iterable<Integer> ids, int unused)
    {
        super(zblb.a(new byte[]{}), client);
        this.mode = 6;
        this.query = query;
        this.ids = ids;
    }

    public MessageQueryTask(ImapSession session, String query, Iterable<Integer> ids, int unused)
    {
        super(zblb.a(new byte[]{}), session);
        this.mode = 6;
        this.query = query;
        this.ids = ids;
    }

    @Override
    void execute()
    {
        ImapCommand command;

        // Every constructor sets the final mode to a value from 1 to 6, so the default branch is
        // reached only if a constructor assigns some other number.
        switch (mode)
        {
            case 1:
                command = new ImapMailboxListCommand(this, value, query);
                break;

            case 2:
                command = new ImapMailboxListCommand(this, firstValue, secondValue, query);
                break;

            case 3:
                command = new ImapMailboxListCommand(this, values, query);
                break;

            case 4:
                command = new IntListProperty(this, id, query);
                break;

            case 5:
                command = new IntListProperty(this, start, end, query);
                break;

            case 6:
                command = new IntListProperty(this, ids, query);
                break;

            default:
                throw new AsposeArgumentOutOfRangeException("Unexpected value is discovered: {0}", this.mode);
        }

        // The command is run first because its result is read from it afterwards.
        command.run();

        // The list command exists only for modes 1 to 3; any other command was built as an
        // IntListProperty by modes 4 to 6, which is what makes the cast below hold.
        ImapMailboxListCommand listCommand = TypeCast.as(command, ImapMailboxListCommand.class);

        if (listCommand != null)
        {
            setResult(listCommand.getResponseValue());
        }
        else
        {
            setResult(((IntListProperty) command).getResultText());
        }
    }
}
