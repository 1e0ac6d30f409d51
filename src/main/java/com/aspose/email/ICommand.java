package com.aspose.email;

/**
 * A command that can be executed while it is enabled.
 */
abstract class ICommand
{
    /**
     * Whether the command can be executed now.
     */
    public abstract boolean canExecute();

    /**
     * Executes the command.
     * @return The command.
     */
    public abstract ICommand execute();
}
