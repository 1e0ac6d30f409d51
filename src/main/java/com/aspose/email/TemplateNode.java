/*
 * Parses template text into a tree of named nodes. parse lexes and parses the text into a
 * RangeList, lets TreeBuilder arrange it, and wraps the result in a root TemplateNode. Each
 * constructor walks its ranges and builds a child TemplateNode for every matching GroupNode, so
 * the whole subtree exists once the root is created.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.lang.StringComparer;
import com.aspose.email.system.collections.generic.Dictionary;

import java.util.Iterator;

class TemplateNode {
    private final String name;

    private final RangeList nodes;

    private final TemplateNode parent;

    private Dictionary<String, TemplateNode> childrenByName;

    public TemplateNode(String name, RangeList value) {
        this.name = name;
        this.nodes = value;
        this.parent = null;
        buildChildren();
    }


    public TemplateNode(String name, RangeList value, TemplateNode parent) {
        this.name = name;
        this.nodes = value;
        this.parent = parent;
        buildChildren();
    }

    public static TemplateNode parse(String propertiesName, String text, boolean noOption) {
        // Null text or text that is only whitespace gives no node.
        if ((text == null) || (StringHelper.trim(text).length() == 0)) {
            return null;
        }

        TemplateLexer lexer = new TemplateLexer(text);
        ExpressionParser parser = new ExpressionParser(lexer);
        RangeList nodes = parser.parse();
        // With noOption set, a result that is a single TextNode2 gives null instead of a node.
        if (noOption &&
                nodes.size() == 1 &&
                (com.aspose.email.internal.hu.TypeCast.is(nodes.get_Item(0), TextNode2.class))) {
            return null;
        }

        TreeBuilder composer = new TreeBuilder(nodes);
        nodes = composer.build();
        return new TemplateNode(propertiesName, nodes);
    }


    private void buildChildren() {
        childrenByName = new Dictionary<String, TemplateNode>(StringComparer.getComparer());
        Iterator<IndexRange> iterator = nodes.iterator();
        while (iterator.hasNext()) {
            GroupNode group = com.aspose.email.internal.hu.TypeCast.as(iterator.next(), GroupNode.class);
            if (group != null) {
                // Only groups whose name equals the decoded resource string, ignoring case, become
                // children; all other nodes are skipped.
                if (StringHelper.compare(group.getName(), ResourceStringDecoder.decode(new byte[]{}), true) != 0)
                    continue;

                TextNode nameNode =
                        com.aspose.email.internal.hu.TypeCast.as(group.findChild(ResourceStringDecoder.decode(new byte[]{})), TextNode.class);
                // A group without a TextNode under the looked-up key is stored under "?", and a
                // child with a name already present replaces the earlier one, so the last wins.
                String name = "?";
                if (nameNode != null) {
                    name = nameNode.getValue();
                }

                TemplateNode child = new TemplateNode(name, group.getProperties(), this);
                childrenByName.set_Item(name, child);
            }
        }
    }

    public final RangeList getNodes() {
        return nodes;
    }

}
