/*
 * A session-level command that, when executed, runs a JoinedNamesTask with itself as parent and
 * the same names, then passes that command's result on as its own. The two constructors differ
 * only in building the session from a connection or from an EmailClient.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;

class NamesTask extends ImapSessionCommand {
    private final IGenericEnumerable<String> names;

    public NamesTask(IConnection connection, IGenericEnumerable<String> names) {
        super(ByteStrings.decode(new byte[]{}),
                connection);
        this.names = names;
    }

    public NamesTask(EmailClient parent, IGenericEnumerable<String> names) {
        super(ByteStrings.decode(new byte[]{}), parent);
        this.names = names;
    }

    @Override
    void execute() {
        JoinedNamesTask command = new JoinedNamesTask(this, this.names);
        command.run();
        setResult(command.getResult());
    }
}
