package com.aspose.email;

/**
 A token of the text conversion pipeline: its characters and the runs (commands) that describe them.
 A literal run (kind 0xC0000000) holds one code point in its argument instead of characters.
*/
class CommandBuffer
{
    /**
     * Each run that is not literal covers the next length characters of this shared array.
     */
    char[] chars;
    Command[] commands;
    /**
     * ItemEnumerator updates current in place, so this one Position object serves every
     * enumeration of the token.
     */
    final Position current = new Position();
    final End end = new End();
    byte tag;
    int tagData;
    int count;

    static
    {
        // arrays of runs are created filled (see CommandEncoder)
        com.aspose.email.internal.hu.TypeCast.register(Command.class,
                new com.aspose.email.internal.types.ObjectFactory()
                {
                    @Override
                    public Object createObject()
                    {
                        return new Command();
                    }
                });
    }

    /**
     Clears the token.
    */
    void reset()
    {
        this.tag = 0;
        this.tagData = 0;
        this.count = 0;
        // Copies zeros into current instead of replacing it, so references already held to current
        // stay valid.
        this.current.assign(new Position());
        // chars and commands are kept for reuse; only the counts and positions are cleared.
        this.end.commandCount = 0;
        this.end.charOffset = 0;
    }

    /**
     Gets the code page that an encoding token announces.
    */
    final int getCodePage()
    {
        // Meaningful only for a token that announces an encoding; any other token returns its
        // tagData all the same.
        return this.tagData;
    }

    final CommandBuffer getState()
    {
        // Token, state and items are all the same object.
        return this;
    }

    final CommandBuffer getItems()
    {
        return this;
    }

    /**
     Enumerates the runs of the token.
    */
    final ItemEnumerator getEnumerator()
    {
        return new ItemEnumerator(this);
    }

    /**
     Reads the characters of the run at cursors[0] that were not read yet, up to count.
    */
    final int read(Position[] cursors, char[] buffer, int offset, int count)
    {
        // Only cursors[0] is used; any other cursors are ignored.
        Position position = cursors[0];
        Command command = this.commands[position.commandIndex];
        // A literal run has no characters in chars: its code point is expanded here into one or
        // two UTF-16 units.
        if (command.getKind() == 0xC0000000L)
        {
            int length = copyLength(command.getArgument());
            // For code point 0x1F600 the length is 2; with readCount 1 and count 5, n is 1 and
            // only the low surrogate is copied.
            int n = Math.min(count, length - position.readCount);
            for (int i = 0; i < n; i++)
            {
                int index = position.readCount + i;
                // Index 0 gives the first unit and any later index the last one; for a BMP code
                // point both are the same char.
                buffer[offset + i] = index == 0 ? copyFirstChar(command.getArgument()) : copyLastChar(command.getArgument());
            }
            // n is negative when readCount is past the length, and 0 is returned then.
            return Math.max(n, 0);
        }

        // The characters start at charOffset + readCount, and n is cut down to what is left of the
        // run.
        int n = Math.min(count, command.getLength() - position.readCount);
        if (n <= 0)
        {
            return 0;
        }
        // position is left unchanged; unless the caller advances readCount, the same characters
        // are read again.
        System.arraycopy(this.chars, position.charOffset + position.readCount, buffer, offset, n);
        return n;
    }

    /** The number of characters of a literal code point. */
    static int copyLength(int codePoint)
    {
        return Character.charCount(codePoint);
    }

    /** The first character of a literal code point. */
    static char copyFirstChar(int codePoint)
    {
        // Code points above 0xFFFF split into a surrogate pair; all others are a single char.
        return Character.charCount(codePoint) == 2 ? Character.highSurrogate(codePoint) : (char)codePoint;
    }

    /** The last character of a literal code point. */
    static char copyLastChar(int codePoint)
    {
        return Character.charCount(codePoint) == 2 ? Character.lowSurrogate(codePoint) : (char)codePoint;
    }

    /**
     A run: its kind, value, text type (distance), number of characters and argument.
    */
    static final class Command
    {
        private long kind;
        private long value;
        private long distance;
        private int length;
        private int argument;

        void set(long kind, long value, long distance, int length, int argument)
        {
            this.kind = kind;
            this.value = value;
            this.distance = distance;
            this.length = length;
            this.argument = argument;
        }

        long getKind() { return kind; }

        long getValue() { return value; }

        long getDistance() { return distance; }

        int getLength() { return length; }

        int getArgument() { return argument; }
    }

    /**
     A position in the token: a run, the offset of its first character and what was read of it.
    */
    static final class Position
    {
        int commandIndex;
        int charOffset;
        int readCount;

        void assign(Position other)
        {
            this.commandIndex = other.commandIndex;
            this.charOffset = other.charOffset;
            this.readCount = other.readCount;
        }
    }

    /**
     The end of the token: the number of runs and the offset after the last character.
    */
    static final class End
    {
        int commandCount;
        int charOffset;

        Position toPosition()
        {
            Position position = new Position();
            // readCount stays 0, so the end lies before any character of a further run.
            position.commandIndex = commandCount;
            position.charOffset = charOffset;
            return position;
        }
    }

    /**
     One run of an enumeration.
    */
    static final class Item
    {
        private final CommandBuffer owner;

        Item(CommandBuffer owner)
        {
            this.owner = owner;
        }

        Cursor2 getCursor()
        {
            return new Cursor2(owner);
        }
    }

    /**
     Moves the current position of the token from run to run; runs of kind 0 only move the offset.
    */
    static final class ItemEnumerator
    {
        private final CommandBuffer owner;
        /**
         * Starts before the first run so that the first moveNext() lands on index 0.
         */
        private int index = -1;
        /**
         * The offset in chars of the next run's first character, summed over the runs that are not
         * literal.
         */
        private int nextOffset;

        ItemEnumerator(CommandBuffer owner)
        {
            this.owner = owner;
        }

        boolean moveNext()
        {
            while (++index < owner.end.commandCount)
            {
                Command command = owner.commands[index];
                int offset = nextOffset;
                // Literal runs take no room in chars, so they leave the offset where it is.
                if (command.getKind() != 0xC0000000L)
                {
                    nextOffset += command.getLength();
                }
                // Runs of kind 0 are never returned, but they still move the offset by their
                // length.
                if (command.getKind() != 0L)
                {
                    // Writes into the token's shared current position, so two enumerations of one
                    // token overwrite each other.
                    owner.current.commandIndex = index;
                    owner.current.charOffset = offset;
                    owner.current.readCount = 0;
                    return true;
                }
            }
            return false;
        }

        Item current()
        {
            return new Item(owner);
        }
    }
}
