package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * Defines a class for formatted traversal of a <see cref="FormatTree"/>.
 */
abstract class FormatOutput
{

    private String name;
    private OutputStackEntry current = new OutputStackEntry();
    private FormatTree source;
    private OutputStackEntry[] stack;
    private int stackDepth;
    private FormatNode pending = new FormatNode();
    private int level;

    static
    {
        com.aspose.email.internal.hu.TypeCast.register(OutputStackEntry.class,
                new com.aspose.email.internal.types.ObjectFactory()
                {
                    public OutputStackEntry create()
                    {
                        return new OutputStackEntry();
                    }

                    @Override
                    public Object createObject()
                    {
                        return create();
                    }
                });
    }

    /// <summary>
    /// Detects whether the instance can be used.
    /// </summary>
    /// <returns>True if the instance can be used, otherwise false.</returns>
    boolean canContinue()
    {
        return isComplete();
    }

    /// <summary>
    /// Returns false in this base class.
    /// </summary>
    boolean isTerminal()
    {
        return false;
    }

    /// <summary>
    /// Not supported by this class; always throws.</summary>
    /// <param name="encoding">Not used.</param>
    void beginFormat(TextEncoding encoding)
    {
        throw new InvalidOperationException();
    }

    /// <summary>Gets the name.</summary>
    protected final String getName()
    {
        return name;
    }

    /// <summary>
    /// Gets the <see cref="FormatTree"/> being traversed.
    /// </summary>
    protected final FormatTree getSource()
    {
        return source;
    }

    /// <summary>Gets the level passed to <see cref="start"/>.
    /// </summary>
    protected final int getLevel()
    {
        return level;
    }

    /// <summary>
    /// Gets the current traversal stack entry.
    /// </summary>
    protected final OutputStackEntry getCurrent()
    {
        return current;
    }

    /// <summary>
    /// Advances the <see cref="FormatOutput"/> instance through its current execution frame.
    /// </summary>
    /// <returns>True if the current entry has reached the ended state, otherwise false.</returns>
    public boolean process()
    {
        while (canContinue() && getCurrent().state != OutputState.Ended)
        {
            switch (getCurrent().state)
            {
                case OutputState.NotStarted:
                {
                    boolean preValue = dispatchPredicate();
                    if (preValue)
                    {
                        enterChild();
                    }
                    else
                    {
                        pushAndDescend();
                    }
                    break;
                }

                case OutputState.Started:
                {
                    boolean predResult = executeCondition();
                    if (predResult)
                    {
                        current.state = OutputState.EndPending;
                    }
                    break;
                }

                default:
                    dispatchCallback();
                    current.state = OutputState.Ended;
                    if (stackDepth != 0)
                    {
                        pushAndDescend();
                    }
                    break;
            }
        }

        return getCurrent().state == OutputState.Ended;
    }

    /// <summary>
    /// Initializes the <see cref="FormatOutput"/> instance.</summary>
    /// <param name="source">A <see cref="FormatTree"/> object that is the target of traversal.</param>
    /// <param name="level">The level assigned to this output.</param>
    void start(FormatTree source, int level, String name)
    {
        this.level = level;
        this.name = name;
        this.source = source;
        resetState(this.source.getRoot().duplicate());
    }

    /// <summary>
    /// Prepares traversal of the specified <paramref name="node"/>.</summary>
    /// <param name="node">The <see cref="FormatNode"/> instance to be traversed.</param>
    final void resetState(FormatNode node)
    {
        stackDepth = 0;
        node.copyTo(current.buffer);
        current.state = OutputState.NotStarted;
        node.copyTo(pending);
    }

    /// <summary>
    /// Called while a node is in the started state; returning true moves it to the end-pending state.</summary>
    /// <param name="node">The <see cref="FormatNode"/> being processed.</param>
    /// <param name="level">The position of <paramref name="node"/> among its siblings.</param>
    protected boolean canEnter(FormatNode node, int level)
    {
        return true;
    }

    /// <summary>
    /// The onEvent methods are called for a node of the matching kind once it and all its children have been processed.</summary>
    /// <param name="node">The <see cref="FormatNode"/> being processed.</param>
    /// <param name="level">The position of <paramref name="node"/> among its siblings.</param>
    protected void onEvent6(FormatNode node, int level)
    {
        afterInline(new DocumentNode(node), level);
    }

    protected void onEvent3(FormatNode node, int level)
    {
        leaveDocument(new DocumentNode(node), level);
    }

    protected void onEvent4(FormatNode node, int level)
    {
    }

    protected void onEvent26(FormatNode node, int level)
    {
    }

    protected void onEvent2(FormatNode node, int level)
    {
    }

    protected void onEvent19(FormatNode node, int level)
    {
    }

    protected void onEvent18(FormatNode node, int level)
    {
    }

    protected void onEvent15(FormatNode node, int level)
    {
    }

    protected void onEvent16(FormatNode node, int level)
    {
    }

    protected void onEvent24(FormatNode node, int level)
    {
    }

    protected void onEvent28(FormatNode node, int level)
    {
    }

    protected void onEvent1(FormatNode node, int level)
    {
    }

    protected void onEvent27(FormatNode node, int level)
    {
    }

    protected void onEvent7(FormatNode node, int level)
    {
    }

    protected void onEvent8(FormatNode node, int level)
    {
    }

    protected void onEvent14(FormatNode node, int level)
    {
    }

    protected void onEvent9(FormatNode node, int level)
    {
    }

    protected void onEvent13(FormatNode node, int level)
    {
    }

    protected void onEvent30(FormatNode node, int level)
    {
    }

    protected void onEvent32(FormatNode node, int level)
    {
    }

    /// <summary>
    /// Allows a derived class to stop traversal in its current configuration and prepare for new traversal to begin.</summary>
    protected void restart()
    {
        resetState(pending.duplicate());
    }

    /// <summary>
    /// The canEvent methods are called when a node of the matching kind is reached;
    /// returning true descends into its children, false moves on to the next sibling.</summary>
    protected boolean canEvent6(FormatNode node, int level)
    {
        return enterBlock(new DocumentNode(node), level);
    }

    protected boolean canEvent3(FormatNode node, int level)
    {
        return enterDocument(new DocumentNode(node), level);
    }

    protected boolean canEvent4(FormatNode node, int level)
    {
        return false;
    }

    /// <summary>
    /// Called when a node of the matching kind is reached; the node is then skipped.</summary>
    protected void onEvent23(FormatNode node, int level)
    {
    }

    protected void onEvent25(FormatNode node, int level)
    {
    }

    protected void onEvent22(FormatNode node, int level)
    {
    }

    protected void onEvent20(FormatNode node, int level)
    {
    }

    protected void onEvent10(FormatNode node, int level)
    {
    }

    protected boolean canEvent26(FormatNode node, int level)
    {
        return true;
    }

    protected boolean canEvent2(FormatNode node, int level)
    {
        return true;
    }

    protected boolean canEvent19(FormatNode node, int level)
    {
        return true;
    }

    protected boolean canEvent18(FormatNode node, int level)
    {
        return true;
    }

    protected boolean canEvent15(FormatNode node, int level)
    {
        return true;
    }

    protected boolean canEvent16(FormatNode node, int level)
    {
        return true;
    }

    protected boolean canEvent24(FormatNode node, int level)
    {
        return true;
    }

    protected boolean canEvent28(FormatNode node, int level)
    {
        return true;
    }

    protected boolean canEvent1(FormatNode node, int level)
    {
        return true;
    }

    protected boolean canEvent27(FormatNode node, int level)
    {
        return true;
    }

    protected boolean canEvent7(FormatNode node, int level)
    {
        return true;
    }

    protected boolean canEvent8(FormatNode node, int level)
    {
        return true;
    }

    protected boolean canEvent14(FormatNode node, int level)
    {
        return true;
    }

    protected boolean canEvent9(FormatNode node, int level)
    {
        return true;
    }

    protected boolean canEvent13(FormatNode node, int level)
    {
        return true;
    }

    protected boolean canEvent30(FormatNode node, int level)
    {
        return visitText(new DocumentNode(node), level);
    }

    protected boolean canEvent32(FormatNode node, int level)
    {
        return true;
    }

    // The events by the kind of node: 3 is the document, 6 a block, 30 a run of text (the kinds
    // an ExpressionBuilder builds); the other events have no kind of node wired to them yet.

    /// <summary>Gets the document being traversed.</summary>
    protected final PropertyTable document()
    {
        return (PropertyTable) source;
    }

    /// <summary>Gets the position of the traversal: the node being traversed.</summary>
    protected final NodeCursor cursor()
    {
        NodeCursor result = new NodeCursor();
        result.current = new DocumentNode(current.buffer);
        return result;
    }

    /// <summary>A position of the traversal.</summary>
    static final class NodeCursor
    {
        DocumentNode current;
    }

    /// <summary>The level passed to <see cref="start"/>.</summary>
    protected final int mode()
    {
        return getLevel();
    }

    /// <summary>The name passed to <see cref="start"/>: a header text, or null.</summary>
    protected final String headerText()
    {
        return getName();
    }

    /// <summary>Initializes the output for traversal of the document, as <see cref="start"/>.</summary>
    void applyKeyword(PropertyTable properties, int level, String name)
    {
        start(properties, level, name);
    }

    /// <summary>Whether the output can take more: true in this base class.</summary>
    boolean isComplete()
    {
        return true;
    }

    /// <summary>Whether the output takes an encoding through <see cref="beginFormat"/>: not in this base class.</summary>
    boolean acceptsEncoding()
    {
        return isTerminal();
    }

    /// <summary>Stops traversal and prepares it to begin again.</summary>
    void reset()
    {
        restart();
    }

    /// <summary>Writes characters of the text.</summary>
    abstract void write(char[] chars, int offset, int count);

    protected boolean enterDocument(DocumentNode node, int level)
    {
        return true;
    }

    protected void leaveDocument(DocumentNode node, int level)
    {
    }

    protected boolean enterBlock(DocumentNode node, int level)
    {
        return true;
    }

    protected void afterInline(DocumentNode node, int level)
    {
    }

    protected boolean visitText(DocumentNode node, int level)
    {
        return true;
    }

    protected boolean enterBody(DocumentNode node, int level)
    {
        return true;
    }

    protected boolean enterDivision(DocumentNode node, int level)
    {
        return true;
    }

    protected boolean enterHyperlink(DocumentNode node, int level)
    {
        return true;
    }

    protected void leaveHyperlink(DocumentNode node, int level)
    {
    }

    protected boolean enterList(DocumentNode node, int level)
    {
        return true;
    }

    protected void leaveList(DocumentNode node, int level)
    {
    }

    protected boolean enterListItem(DocumentNode node, int level)
    {
        return true;
    }

    protected void leaveListItem(DocumentNode node, int level)
    {
    }

    protected boolean enterTable(DocumentNode node, int level)
    {
        return true;
    }

    protected void leaveTable(DocumentNode node, int level)
    {
    }

    protected boolean enterRow(DocumentNode node, int level)
    {
        return true;
    }

    protected void leaveRow(DocumentNode node, int level)
    {
    }

    protected void leaveCell(DocumentNode node, int level)
    {
    }

    protected boolean enterSection(DocumentNode node, int level)
    {
        return true;
    }

    protected boolean enterSpan(DocumentNode node, int level)
    {
        return true;
    }

    protected void leaveSpan(DocumentNode node, int level)
    {
    }

    protected void leaveInline(DocumentNode node, int level)
    {
    }

    protected void leaveField(DocumentNode node, int level)
    {
    }

    protected void leaveObject(DocumentNode node, int level)
    {
    }

    protected boolean visitSeparator(DocumentNode node, int level)
    {
        return true;
    }

    protected void visitBreak(DocumentNode node, int level)
    {
    }

    protected void visitImage(DocumentNode node, int level)
    {
    }

    /// <summary>
    /// Evaluates <see cref="canEnter"/> for the current entry.</summary>
    private boolean executeCondition()
    {
        return canEnter(getCurrent().buffer.duplicate(), getCurrent().position);
    }

    private void dispatchCallback()
    {
        switch (getCurrent().buffer.getKind())
        {
            case 1:
                onEvent1(getCurrent().buffer.duplicate(), getCurrent().position);
                break;

            case 2:
                onEvent2(getCurrent().buffer.duplicate(), getCurrent().position);
                break;

            case 3:
                onEvent3(getCurrent().buffer.duplicate(), getCurrent().position);
                break;

            case 4:
                onEvent4(getCurrent().buffer.duplicate(), getCurrent().position);
                break;

            case 6:
                onEvent6(getCurrent().buffer.duplicate(), getCurrent().position);
                break;

            case 7:
                onEvent7(getCurrent().buffer.duplicate(), getCurrent().position);
                break;

            case 8:
                onEvent8(getCurrent().buffer.duplicate(), getCurrent().position);
                break;

            case 9:
                onEvent9(getCurrent().buffer.duplicate(), getCurrent().position);
                break;

            case 13:
                onEvent13(getCurrent().buffer.duplicate(), getCurrent().position);
                break;

            case 14:
                onEvent14(getCurrent().buffer.duplicate(), getCurrent().position);
                break;

            case 15:
                onEvent15(getCurrent().buffer.duplicate(), getCurrent().position);
                break;

            case 16:
                onEvent16(getCurrent().buffer.duplicate(), getCurrent().position);
                break;

            case 18:
                onEvent18(getCurrent().buffer.duplicate(), getCurrent().position);
                break;

            case 19:
                onEvent19(getCurrent().buffer.duplicate(), getCurrent().position);
                break;

            case 24:
                onEvent24(getCurrent().buffer.duplicate(), getCurrent().position);
                break;

            case 26:
                onEvent26(getCurrent().buffer.duplicate(), getCurrent().position);
                break;

            case 27:
                onEvent27(getCurrent().buffer.duplicate(), getCurrent().position);
                break;

            case 28:
                onEvent28(getCurrent().buffer.duplicate(), getCurrent().position);
                break;

            case 30:
                onEvent30(getCurrent().buffer.duplicate(), getCurrent().position);
                break;

            case 32:
                onEvent32(getCurrent().buffer.duplicate(), getCurrent().position);
                break;

            default:
                break;
        }
    }

    /// <summary>
    /// Clears the pending flag of the current node and restores the top entry of <see cref="stack"/> as the current entry.
    /// </summary>
    private void popStack()
    {
        if (stackDepth != 0)
        {
            source.entries[getCurrent().buffer.getIndex()].flags &= 0xfd;
            stack[--stackDepth].CloneTo(current);
        }
    }

    /// <summary>
    /// Advances to the next node in the current FormatNode.
    /// </summary>
    private void pushAndDescend()
    {
        FormatNode temp = getCurrent().buffer.getNext().duplicate();
        popStack();
        current.repeatCount++;
        if (!temp.isEmpty())
        {
            pushStack(temp.duplicate());
        }
        else
        {
            current.state = OutputState.EndPending;
        }
    }

    /// <summary>
    /// Saves the current entry on the <see cref="stack"/> and makes <paramref name="state"/> the current node.
    /// </summary>
    private void pushStack(FormatNode state)
    {
        if (stack == null)
        {
            stack = (OutputStackEntry[]) Array
                    .unboxing(Array.createInstance
                            (com.aspose.email.internal.hu.TypeCast.toClass(OutputStackEntry.class), 32));
        }
        else if (stackDepth == stack.length)
        {
            OutputStackEntry[] temp = (OutputStackEntry[]) Array
                    .unboxing(Array.createInstance
                            (com.aspose.email.internal.hu.TypeCast.toClass(OutputStackEntry.class),
                                    stack.length * 2));
            Array.copy(Array.boxing(stack),
                    0,
                    Array.boxing(temp),
                    0,
                    stackDepth);
            stack = temp;
        }

        getCurrent().CloneTo(stack[stackDepth++]);
        state.copyTo(current.buffer);
        current.state = OutputState.NotStarted;
        current.position = getCurrent().repeatCount;
        current.repeatCount = 0;
        source.entries[state.getIndex()].flags |= 2;
    }

    private void enterChild()
    {
        FormatNode next = getCurrent().buffer.getChild().duplicate();
        if (!next.isEmpty())
        {
            current.state = OutputState.Started;
            pushStack(next.duplicate());
        }
        else if (getCurrent().buffer.isRepeatable())
        {
            current.state = OutputState.Started;
        }
        else
        {
            current.state = OutputState.EndPending;
        }
    }

    /// <summary>
    /// Executes a predicate depending on the current state of this <see cref="FormatOutput"/> object.
    /// </summary>
    /// <returns>The return value from the executed predicate, or true if no predicate is available.</returns>
    private boolean dispatchPredicate()
    {
        switch (getCurrent().buffer.getKind())
        {
            case 1:
                return canEvent1(getCurrent().buffer.duplicate(), getCurrent().position);

            case 2:
                return canEvent2(getCurrent().buffer.duplicate(), getCurrent().position);

            case 3:
                return canEvent3(getCurrent().buffer.duplicate(), getCurrent().position);

            case 4:
                return canEvent4(getCurrent().buffer.duplicate(), getCurrent().position);

            case 6:
                return canEvent6(getCurrent().buffer.duplicate(), getCurrent().position);

            case 7:
                return canEvent7(getCurrent().buffer.duplicate(), getCurrent().position);

            case 8:
                return canEvent8(getCurrent().buffer.duplicate(), getCurrent().position);

            case 9:
                return canEvent9(getCurrent().buffer.duplicate(), getCurrent().position);

            case 13:
                return canEvent13(getCurrent().buffer.duplicate(), getCurrent().position);

            case 14:
                return canEvent14(getCurrent().buffer.duplicate(), getCurrent().position);

            case 15:
                return canEvent15(getCurrent().buffer.duplicate(), getCurrent().position);

            case 16:
                return canEvent16(getCurrent().buffer.duplicate(), getCurrent().position);

            case 18:
                return canEvent18(getCurrent().buffer.duplicate(), getCurrent().position);

            case 19:
                return canEvent19(getCurrent().buffer.duplicate(), getCurrent().position);

            case 24:
                return canEvent24(getCurrent().buffer.duplicate(), getCurrent().position);

            case 26:
                return canEvent26(getCurrent().buffer.duplicate(), getCurrent().position);

            case 27:
                return canEvent27(getCurrent().buffer.duplicate(), getCurrent().position);

            case 28:
                return canEvent28(getCurrent().buffer.duplicate(), getCurrent().position);

            case 30:
                return canEvent30(getCurrent().buffer.duplicate(), getCurrent().position);

            case 32:
                return canEvent32(getCurrent().buffer.duplicate(), getCurrent().position);

            case 20:
                onEvent20(getCurrent().buffer.duplicate(), getCurrent().position);
                return false;

            case 22:
                onEvent22(getCurrent().buffer.duplicate(), getCurrent().position);
                return false;

            case 23:
                onEvent23(getCurrent().buffer.duplicate(), getCurrent().position);
                return false;

            case 25:
                onEvent25(getCurrent().buffer.duplicate(), getCurrent().position);
                return false;

            case 10:
                onEvent10(getCurrent().buffer.duplicate(), getCurrent().position);
                return false;

            default:
                return true;
        }
    }

    /// <summary>
    /// Traversal state of a stack entry.
    /// </summary>
    protected static final class OutputState extends com.aspose.email.system.Enum
    {
        public static final byte Ended = 3;
        public static final byte EndPending = 2;
        public static final byte NotStarted = 0;
        public static final byte Started = 1;

        static
        {
            com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(
                    OutputState.class, Byte.class)
            {
                {
                    addConstant("Ended", 3L);
                    addConstant("EndPending", 2L);
                    addConstant("NotStarted", 0L);
                    addConstant("Started", 1L);
                }
            });
        }

        private OutputState()
        {
            super();
        }
    }

    /// <summary>Represents an entry in the traversal stack.
    /// </summary>
    protected static class OutputStackEntry extends Struct<OutputStackEntry>
    {
        /// <summary>The <see cref="OutputState"/> value of the <see cref="buffer"/> node.</summary>
        byte state;

        public OutputStackEntry()
        {
        }

        /// <summary>The <see cref="FormatNode"/> this entry refers to.</summary>
        FormatNode buffer = new FormatNode();
        /// <summary>The index of <see cref="buffer"/> among its siblings.</summary>
        int position;
        /// <summary>The number of child nodes processed so far.</summary>
        int repeatCount;

        @Override
        public void CloneTo(OutputStackEntry that)
        {
            that.state = state;
            buffer.copyTo(that.buffer);
            that.position = position;
            that.repeatCount = repeatCount;
        }

        @Override
        public OutputStackEntry Clone()
        {
            OutputStackEntry entry = new OutputStackEntry();
            this.CloneTo(entry);
            return entry;
        }

        @Override
        public Object clone()
        {
            return Clone();
        }


        private boolean sameAs(OutputStackEntry entry)
        {
            return (
                    (entry.state == state) && (
                            (com.aspose.email.internal.core.ObjectHelper.nodeEquals(entry.buffer, buffer) && ((entry.position == position) && (entry.repeatCount == repeatCount)))));
        }

        @Override
        public int hashCode()
        {
            final int prime = 31;
            int result = 1;
            result = prime * result + repeatCount;
            result = prime * result + position;
            result = prime * result + ((buffer == null) ? 0 : buffer.hashCode());
            result = prime * result + state;
            return result;
        }

        @Override
        public boolean equals(Object obj)
        {
            assert obj != null;
            if (com.aspose.email.internal.core.ObjectHelper.referenceEquals(null, obj))
            {
                return false;
            }

            if (com.aspose.email.internal.core.ObjectHelper.referenceEquals(this, obj))
            {
                return true;
            }

            if (!(obj instanceof OutputStackEntry))
            {
                return false;
            }
            return sameAs((OutputStackEntry) obj);

        }

        public static boolean equals(OutputStackEntry obj1, OutputStackEntry obj2)
        {
            return obj1.equals(obj2);
        }
    }
}
