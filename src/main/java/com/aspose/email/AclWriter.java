/*
 * Formats an AccessControlRule, with its optional scope, as nested brace-delimited text using the
 * writeNested and writeStringField helpers inherited from FieldWriter. formatRule starts
 * writeRuleEntry at depth 0 on a fresh TextBuilder. The rule's body calls writeScope, which passes
 * on to writeScopeEntry, so a scope appears as a block nested inside the rule. Each body is an
 * anonymous Action that receives its depth boxed as an Integer and reaches the builder and the
 * item through captured final parameters.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.system.Action;
import com.aspose.email.system.EnumExtensions;

/// <summary>A collection of string formatters for ACL rules.</summary>
class AclWriter
        extends FieldWriter {
    /// <summary>Writes an ACL scope.</summary>
    public final void writeScope(TextBuilder builder, int depth, String title, AclScope scope) {
        // A scope is always written with isLast set to true.
        writeScopeEntry(builder, depth, true, title, scope);
    }

    public final void writeScopeEntry(final TextBuilder builder, int depth, boolean isLast, String title, final AclScope scope) {
        Action body =
                new Action() {
                    @Override
                    public void invoke(Object depth1) {
                        invokeItem((Integer) depth1);
                    }


                    public void invokeItem(Integer depth) {
                        boolean hasScopeValue;
                        // A scope type of 0 counts as having no value. The type field then gets a
                        // decoded constant instead of the AclScopeType name, and the value field
                        // is left out.
                        hasScopeValue = scope.getType() != 0;
                        AclWriter.this.writeStringField(builder, (int) (depth), false, ByteStrings.decode(new byte[]{}), hasScopeValue ? EnumExtensions.toString(AclScopeType.class, scope.getType())
                                : ByteStrings.decode(new byte[]{}));

                        if (hasScopeValue) {
                            AclWriter.this.writeStringField(builder, (int) (depth), true, ByteStrings.decode(new byte[]{}), scope.getValue());
                        }
                    }
                };
        // A null or empty title opens the block with a bare "{". Otherwise the title is formatted
        // into the opening text, and "}" closes the block either way.
        writeNested(builder, depth, isLast, StringHelper.isNullOrEmpty(title) ? "{" : StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{title}), "}", body);
    }

    /// <summary>Writes a rule entry.</summary>
    public final void writeRuleEntry(final TextBuilder builder, int depth, boolean isLast, String title, final AccessControlRule rule) {
        Action body =
                new Action() {
                    @Override
                    public void invoke(Object depth) {
                        invokeItem((Integer) depth);
                    }

                    public void invokeItem(Integer depth) {
                        // The fields are written in a fixed order: the kind constant, then the id,
                        // the scope block and the role.
                        AclWriter.this.writeStringField(builder, (int)(depth), false, ByteStrings.decode(new byte[]{}), AccessControlRule.ACCESS_CONTROL_RULE_KIND);

                        // The id is written only when it is neither null nor empty. This call uses
                        // the writeStringField overload without the boolean flag.
                        if (!StringHelper.isNullOrEmpty(rule.getId())) {
                            AclWriter.this.writeStringField(builder, (int)(depth), "", rule.getId());
                        }

                        // A null scope writes no nested block at all.
                        if (rule.getScope() != null) {
                            AclWriter.this.writeScope(builder, (int)(depth), ByteStrings.decode(new byte[]{}), rule.getScope());
                        }

                        // The role is always written, as the name of its AccessRole value.
                        AclWriter.this.writeStringField(builder, (int)(depth), ByteStrings.decode(new byte[]{}), EnumExtensions.toString(AccessRole.class, rule.getRole()));
                    }
                };
        writeNested(builder, depth, isLast, StringHelper.isNullOrEmpty(title) ? "{" : StringHelper.format(ByteStrings.decode(new byte[]{}), new Object[]{title}), "}", body);
    }

    /// <summary>Converts an access control rule to text.</summary>
    public final String formatRule(AccessControlRule rule) {
        TextBuilder writer = new TextBuilder();
        // Depth 0 and a null title make the outermost block open with a bare "{".
        writeRuleEntry(writer, 0, false, null, rule);
        return writer.toString();
    }
}
