/*
 * Holds a classification override for a message (Focused or Other) with the message id and sender,
 * and converts it to and from a PropertyBag node. toNode writes a classification string only for
 * the two known values, the item key of an id that ItemReference can parse, and a nested sender
 * node with address and display name. fromNode reads the same entries back and rebuilds the id by
 * encoding an ItemReference around the stored item key.
 */
package com.aspose.email;

public class ClassificationOverride
{
    /**
     * Passed into the ItemReference that fromNode builds.
     */
    static final String defaultValue = ByteStrings.decode(new byte[] {});
    static final String CLASSIFICATION_PATH = ByteStrings.decode(new byte[] {});

    private String id;
    private int classifyAs;
    private MailAddress sender;

    static com.aspose.email.internal.hw.PropertyBag toNode(ClassificationOverride o)
    {
        com.aspose.email.internal.hw.PropertyBag node = new com.aspose.email.internal.hw.PropertyBag();

        // A classifyAs value other than Focused or Other writes no classification entry.
        switch (o.getClassifyAs())
        {
            case ClassificationType.Focused:
                node.setString(ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}));
                break;
            case ClassificationType.Other:
                node.setString(ByteStrings.decode(new byte[] {}), ByteStrings.decode(new byte[] {}));
                break;
            default:
                break;
        }

        // When ItemReference.fromString returns null, no item key entry is written.
        ItemReference reference = ItemReference.fromString(o.getId());
        if (reference != null)
            node.setString("", reference.getItemKey());

        // Without a sender, no nested node is written.
        if (o.getSender() != null)
        {
            com.aspose.email.internal.hw.PropertyBag senderNode = new com.aspose.email.internal.hw.PropertyBag();
            node.setNode(ByteStrings.decode(new byte[] {}), senderNode);
            senderNode.setString(ByteStrings.decode(new byte[] {}), o.getSender().getAddress());
            senderNode.setString(ByteStrings.decode(new byte[] {}), o.getSender().getDisplayName());
        }

        return node;
    }

    static ClassificationOverride fromNode(com.aspose.email.internal.hw.PropertyBag node)
    {
        ClassificationOverride result = new ClassificationOverride();

        // The id is always set, encoded from an ItemReference built around the stored item key.
        result.setId(ItemReference.toEncodedString(new ItemReference(10, node.getString(""), null, defaultValue, 0, null)));

        String type = node.getString(ByteStrings.decode(new byte[] {}));
        // An unrecognized type leaves classifyAs at the int default of 0, which equals Focused.
        if (type.equals(ByteStrings.decode(new byte[] {})))
            result.setClassifyAs(ClassificationType.Focused);
        else if (type.equals(ByteStrings.decode(new byte[] {})))
            result.setClassifyAs(ClassificationType.Other);

        // The sender is restored only when the nested node exists, from two of its string entries.
        if (node.contains(ByteStrings.decode(new byte[] {})))
            result.setSender(new MailAddress(node.getNode(ByteStrings.decode(new byte[] {})).getString(ByteStrings.decode(new byte[] {})), node.getNode(ByteStrings.decode(new byte[] {})).getString(ByteStrings.decode(new byte[] {})), true));

        return result;
    }

    /// Initializes a new instance of ClassificationOverride class
    public ClassificationOverride()
    {
    }

    /// Initializes a new instance of ClassificationOverride class
    ///parameter senderparameter classifyAs
    public ClassificationOverride(MailAddress sender, int classifyAs)
    {
        // The id is left null here.
        this(null, sender, classifyAs);
    }

    /// Initializes a new instance of ClassificationOverride class
    ///parameter id
    ///parameter senderparameter classifyAs
    public ClassificationOverride(String id, MailAddress sender, int classifyAs)
    {
        setId(id);
        setClassifyAs(classifyAs);
        setSender(sender);
    }

    /// Gets ID of the message.
    public final String getId()
    {
        return id;
    }

    /// Sets ID of the message.
    public final void setId(String value)
    {
        id = value;
    }

    /// Gets Classification override for the message.
    public final int getClassifyAs()
    {
        return classifyAs;
    }

    /// Sets Classification override for the message.
    public final void setClassifyAs(int value)
    {
        classifyAs = value;
    }

    /// Gets Sender's information.
    public final MailAddress getSender()
    {
        return sender;
    }

    /// Sets Sender's information.
    public final void setSender(MailAddress value)
    {
        sender = value;
    }
}
