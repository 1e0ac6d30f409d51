/*
 * Walks a parsed template tree and writes its output to a text writer. renderAll goes through the
 * top-level nodes, render sends each node to literal text, an evaluated value or a conditional,
 * and evaluate computes expression values recursively by node kind. Variables live in a scoped
 * store, and routines are kept in a string-keyed dictionary. Member access, method calls and
 * non-array indexing use reflection, either on a value's runtime type or on the static members of
 * a referenced type. Evaluation errors do not propagate: evaluate writes a message with a line and
 * column to the same writer and yields null.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.StringComparer;
import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.b.EnumType;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.ae.TextBuilder;
import com.aspose.email.internal.reflection.FieldInfo;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Iterator;

class TemplateEvaluator {
    final Dictionary<String, TemplateRoutine> getRoutines() {
        return routines;
    }

    /**
     * Returned live by getRoutines, so routines that callers register here become callable by name
     * from NamedNode expressions; lookups use the default string comparer.
     */
    private final Dictionary<String, TemplateRoutine> routines = new Dictionary<>(StringComparer.getDefault());

    final void clearVariables() {
        variables.clear();
    }

    final void setVariable(String label, Object value) {
        variables.set(label, value);
    }

    // An unknown variable yields a message text instead of a value.
    final Object getVariable(String label) {
        if (variables.contains(label)) {
            return variables.get(label);
        } else {
            return StringHelper.format(ByteStrings.decode(new byte[]{}), new java.lang.Object[]{label});
        }
    }

    final void renderAll(com.aspose.email.internal.io.TextWriter writer, RangeList text) {
        // Each element is cast to IndexRange outside any handler, so a list holding other objects
        // fails here instead of writing an error.
        Iterator iterator = text.iterator();
        while (iterator.hasNext()) {
            render(writer, (IndexRange) iterator.next());
        }
    }

    protected final void render(com.aspose.email.internal.io.TextWriter writer, IndexRange node) {
        // TextNode2 is tested first, so a node that also matches another kind renders as literal
        // text; a node of none of the three kinds writes nothing.
        TextNode2 data = TypeCast.as(node, TextNode2.class);
        if (data != null) {
            writeValue(writer, (java.lang.Object) data.getValue());
        } else if (TypeCast.is(node, ExchangeRangedValue.class)) {
            renderValue(writer, (ExchangeRangedValue) node);
        } else if (TypeCast.is(node, ReferenceGroup.class)) {
            renderConditional(writer, (ReferenceGroup) node);
        }
    }

    protected final void renderValue(com.aspose.email.internal.io.TextWriter writer, ExchangeRangedValue node) {
        java.lang.Object value = evaluate(writer, node);
        writeValue(writer, value);
    }

    final java.lang.Object evaluate(com.aspose.email.internal.io.TextWriter writer, ExchangeRangedValue node) {
        // Set before any work so the RuntimeException handler can attach a position. Nested calls
        // overwrite it and do not restore it.
        currentNode = node;
        java.lang.Object value;
        try {
            {
                // Node kinds are tried in a fixed order and the first match wins: literal, label,
                // property, call, ordinal, scale, routine, container, binary operator, index.
                TextNode data = TypeCast.as(node, TextNode.class);
                if (data != null) {
                    value = data.getValue();
                } else {
                    LabeledRange labelNode = TypeCast.as(node, LabeledRange.class);
                    if (labelNode != null) {
                        value = getVariable(labelNode.getLabel());
                    } else {
                        PropertyReference propRef = TypeCast.as(node, PropertyReference.class);
                        if (propRef != null) {
                            // The owner is evaluated recursively first, so a chain such as a.b.c
                            // resolves from left to right before each member lookup.
                            value = getMember(evaluate(writer, propRef.getOwner()), propRef.getPropertyName());
                        } else {
                            GenericTypeDescriptor id = TypeCast.as(node, GenericTypeDescriptor.class);
                            if (id != null) {
                                // The target is evaluated before the arguments, and the arguments'
                                // runtime types then pick the overload in invokeMember.
                                value = invokeMember(evaluate(writer, id.getElementType()), id.getName(), evaluateAll(writer, id.getTypeArguments()));
                            } else {
                                ImapOrdinalRange args;
                                args = TypeCast.as(node, ImapOrdinalRange.class);
                                if (args != null) {

                                    value = TypeCast.box(args.getOrdinal());

                                } else {
                                    ScaledDimension op = TypeCast.as(node, ScaledDimension.class);
                                    if (op != null) {

                                        value = TypeCast.box(op.getScale());

                                    } else {
                                        NamedNode router;
                                        router = TypeCast.as(node, NamedNode.class);
                                        if (router != null) {
                                            NamedNode rRef;
                                            rRef = (NamedNode) node;

                                            // An unregistered routine name is reported at the
                                            // routine node's own line and column instead of
                                            // failing in the dictionary lookup.
                                            if (!routines.containsKey(rRef.getName())) {

                                                throw new TemplateRenderException(StringHelper.format(ByteStrings.decode(new byte[]{}), new java.lang.Object[]{router.getName()}), router.getLine(), router.getColumn());
                                            }
                                            // Arguments are evaluated before the call, so the
                                            // routine receives values rather than nodes, with null
                                            // wherever an argument failed.
                                            value = routines.get_Item(router.getName()).invoke(evaluateAll(writer, router.getChildren()));
                                        } else {
                                            ContainerNode container;
                                            container = TypeCast.as(node, ContainerNode.class);
                                            if (container != null) {
                                                TextBuilder builder;
                                                builder = new TextBuilder();

                                                // Children are appended in order and the result is
                                                // always a string, so a container never yields a
                                                // number or another typed value.
                                                Iterator iterator = container.getChildren().iterator();
                                                while (iterator.hasNext()) {
                                                    builder.append(evaluate(writer, (ExchangeRangedValue) iterator.next()));
                                                }
                                                value = builder.toString();
                                            } else {
                                                if (TypeCast.is(node, BinaryOperatorNode.class)) {
                                                    BinaryOperatorNode bon = TypeCast.as(node, BinaryOperatorNode.class);
                                                    value = evaluateBinaryOperator(writer, bon);
                                                } else {
                                                    if (TypeCast.is(node, RangePair.class)) {
                                                        RangePair ipn = TypeCast.as(node, RangePair.class);
                                                        value = evaluateIndex(writer, ipn);
                                                    } else {
                                                        // Any other node kind raises an error that names the
                                                        // node's runtime type.
                                                        throw new TemplateRenderException(StringHelper.concat(new String[]{ByteStrings.decode(new byte[]{}), com.aspose.email.internal.lang.TypeResolver.getType(node).getName()}), node.getLine(), node.getColumn());
                                                    }
                                                }

                                            }

                                        }

                                    }

                                }

                            }

                        }

                    }

                }


                return value;
            }
        } catch (TemplateRenderException ex) {
            {
                // A TemplateRenderException already carries its position, so it is written
                // unchanged. Both handlers return null so that rendering can go on with the next
                // node.
                writeError(writer, ex);
                return null;
            }
        } catch (java.lang.RuntimeException ex) {
            {

                // Any other runtime failure, including reflection lookups that find nothing, is
                // wrapped with currentNode's position.
                writeError(writer, new TemplateRenderException(ex.getMessage(), currentNode.getLine(), currentNode.getColumn()));
                return null;
            }
        }
    }

    protected final java.lang.Object evaluateIndex(com.aspose.email.internal.io.TextWriter writer, RangePair node) {
        // Both sides are evaluated before any type check, so errors from either side are written
        // before any index error.
        java.lang.Object left = evaluate(writer, node.getLeft());
        java.lang.Object right = evaluate(writer, node.getRight());

        final Array array = TypeCast.as(left, Array.class);
        if (array != null) {

            // Only a boxed Integer indexes an array, so arr[1] returns element 1, while any other
            // index type raises an error at this node.
            if (TypeCast.is(right, Integer.class)) {
                return array.getValue(TypeCast.unbox(right, Integer.TYPE).intValue());
            } else {
                throw new TemplateRenderException(ByteStrings.decode(new byte[]{}), node.getLine(), node.getColumn());
            }

        }

        // Anything other than an array is indexed through a member call.
        return invokeMember(left, ByteStrings.decode(new byte[]{}), new java.lang.Object[]{right});
    }

    protected final java.lang.Object evaluateBinaryOperator(com.aspose.email.internal.io.TextWriter writer, BinaryOperatorNode node) {
        // Operator codes 19 to 26 select the operation; any other code falls through to the error
        // below.
        switch (node.getOperator()) {
            case 19: {
                // Code 19 skips the right side when the left is truthy, so errors on the right are
                // never written. The result is always a boxed boolean, never an operand.
                if (Truthiness.isTrue(evaluate(writer, node.getLeft()))) {
                    return TypeCast.box(true);
                } else {
                    return TypeCast.box(Truthiness.isTrue(evaluate(writer, node.getRight())));
                }


            }
            case 20: {
                // Code 20 mirrors 19: a falsy left side returns false without evaluating the right
                // side.
                if (!Truthiness.isTrue(evaluate(writer, node.getLeft()))) {
                    return TypeCast.box(false);
                } else {
                    return TypeCast.box(Truthiness.isTrue(evaluate(writer, node.getRight())));
                }


            }
            case 21:
                // Equality calls equals on the left value, so a null left, as a failed evaluation
                // yields, raises a NullPointerException that evaluate's handler writes as an
                // error.
                return TypeCast.box(evaluate(writer, node.getLeft()).equals(evaluate(writer, node.getRight())));
            case 22:
                return TypeCast.box(!evaluate(writer, node.getLeft()).equals(evaluate(writer, node.getRight())));
            case 23: {
                // Codes 23 to 26 compare with compareTo only when both sides are Comparable;
                // otherwise, null included, the result is false rather than an error. For example,
                // Integers 2 and 5 give true for 23 and 25 and false for 24 and 26.
                final java.lang.Object last = evaluate(writer, node.getLeft());
                final java.lang.Object afunc = evaluate(writer, node.getRight());
                final java.lang.Comparable lc = TypeCast.as(last, Comparable.class);
                final java.lang.Comparable rc = TypeCast.as(afunc, Comparable.class);
                if (lc != null && rc != null) {
                    return TypeCast.box(lc.compareTo(rc) < 0);
                }
                return TypeCast.box(false);
            }
            case 24: {
                final java.lang.Object last = evaluate(writer, node.getLeft());
                final java.lang.Object afunc = evaluate(writer, node.getRight());
                final java.lang.Comparable lc = TypeCast.as(last, Comparable.class);
                final java.lang.Comparable rc = TypeCast.as(afunc, Comparable.class);
                if (lc != null && rc != null) {
                    return TypeCast.box(lc.compareTo(rc) > 0);
                }
                return TypeCast.box(false);
            }
            case 25: {
                final java.lang.Object last = evaluate(writer, node.getLeft());
                final java.lang.Object afunc = evaluate(writer, node.getRight());
                final java.lang.Comparable lc = TypeCast.as(last, Comparable.class);
                final java.lang.Comparable rc = TypeCast.as(afunc, Comparable.class);
                if (lc != null && rc != null) {
                    return TypeCast.box(lc.compareTo(rc) <= 0);
                }
                return TypeCast.box(false);
            }
            case 26: {
                final java.lang.Object last = evaluate(writer, node.getLeft());
                final java.lang.Object afunc = evaluate(writer, node.getRight());
                final java.lang.Comparable lc = TypeCast.as(last, Comparable.class);
                final java.lang.Comparable rc = TypeCast.as(afunc, Comparable.class);
                if (lc != null && rc != null) {
                    return TypeCast.box(lc.compareTo(rc) >= 0);
                }
                return TypeCast.box(false);
            }
        }
        // Unknown operator codes are reported at the operator node's position.
        throw new TemplateRenderException(StringHelper.concat(new String[]{}), node.getLine(), node.getColumn());
    }

    protected final java.lang.Object[] evaluateAll(com.aspose.email.internal.io.TextWriter writer, ExchangeRangedValue[] list) {
        // Results keep the order and length of the list, and a failed element becomes null while
        // the rest still evaluate; an empty list gives an empty array.
        java.lang.Object[] result = new java.lang.Object[list.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = evaluate(writer, list[i]);
        }
        return result;
    }

    protected static java.lang.Object getMember(java.lang.Object l, String memberName) {
        // A type reference exposes the static members of the referenced type.
        if (TypeCast.is(l, TypeReference.class)) {
            EnumType type = TypeCast.as(l, TypeReference.class).getType();
            FieldInfo field = type.getField(memberName, 4121);
            if (field != null) {
                // A static member is read with a null instance.
                return field.getValue(null, null);
            }

            com.aspose.email.internal.reflection.PropertyInfo property = type.getProperty(memberName, 1049);
            if (property != null) {
                return property.getValue(null);
            }

            throw new InvalidOperationException(StringHelper.concat(new String[]{ByteStrings.decode(new byte[]{}), memberName, ByteStrings.decode(new byte[]{}), type.getName(), "'"}));
        } else {
            {
                // Otherwise the lookup uses the runtime type of l, and the value is read from l
                // itself.
                FieldInfo field = com.aspose.email.internal.lang.TypeResolver.getType(l).getField(memberName, 4117);
                if (field != null) {
                    return field.getValue(l, null);
                }

                com.aspose.email.internal.reflection.PropertyInfo property = com.aspose.email.internal.lang.TypeResolver.getType(l).getProperty(memberName, 1045);
                if (property != null) {
                    return property.getValue(l);
                }

                throw new InvalidOperationException(StringHelper.concat(new String[]{ByteStrings.decode(new byte[]{}), memberName, ByteStrings.decode(new byte[]{}), com.aspose.email.internal.lang.TypeResolver.getType(l).getName(), "'"}));
            }
        }
    }

    static java.lang.Object invokeMember(java.lang.Object l, String memberName, java.lang.Object[] arguments) {
        // Overload choice uses each argument's runtime type, placed at the same position in
        // targets as the argument.
        EnumType[] targets = new EnumType[arguments.length];
        for (int i = 0; i < arguments.length; i++) {
            targets[i] = com.aspose.email.internal.lang.TypeResolver.getType(arguments[i]);
        }

        if (TypeCast.is(l, TypeReference.class)) {
            EnumType type = TypeCast.as(l, TypeReference.class).getType();
            // A type reference is searched for a method on the referenced type, and that method is
            // invoked without an instance.
            com.aspose.email.internal.reflection.MethodInfo method = type.getMethod(memberName, 25, null, targets, null);
            if (method == null) {
                throw new InvalidOperationException(StringHelper.format(ByteStrings.decode(new byte[]{}), new java.lang.Object[]{memberName, type.getName()}));
            }
            return method.invoke(null, arguments);
        } else {
            com.aspose.email.internal.reflection.MethodInfo method = com.aspose.email.internal.lang.TypeResolver.getType(l).getMethod(memberName, 21, null, targets, null);
            if (method == null) {
                throw new InvalidOperationException(StringHelper.format(ByteStrings.decode(new byte[]{}), new java.lang.Object[]{memberName, com.aspose.email.internal.lang.TypeResolver.getType(l).getName()}));
            }
            return method.invoke(l, arguments);
        }
    }

    protected final void renderConditional(com.aspose.email.internal.io.TextWriter writer, ReferenceGroup node) {
        boolean condition;
        try {
            // Most failures are already caught inside evaluate, which returns null. This catch
            // sees only failures that escape it, and it passes the node's start and end as the
            // line and column.
            condition = Truthiness.isTrue(evaluate(writer, node.getDefaultValue()));
        } catch (java.lang.RuntimeException ex) {
            writeErrorDetails(writer, StringHelper.concat(new String[]{}), node.getStart(), node.getEnd());
            return;
        }
        // True renders the property ranges in order. False renders only the target node, which
        // render also accepts when it is another ReferenceGroup.
        if (condition) {
            renderAll(writer, node.getProperties());
        } else {
            render(writer, node.getTarget());
        }
    }

    private boolean suppressErrors;
    private final ScopedVariables variables = new ScopedVariables();
    /**
     * Shared by all recursive evaluate calls, so it holds the node most recently passed to
     * evaluate.
     */
    private ExchangeRangedValue currentNode;

    static void writeValue(com.aspose.email.internal.io.TextWriter writer, java.lang.Object value) {
        // Null, as every failed evaluation yields, is written as a fixed decoded string instead of
        // being passed to the writer.
        if (value == null) {
            writer.write(ByteStrings.decode(new byte[]{}));
        } else {
            writer.write(value);
        }
    }

    private void writeError(com.aspose.email.internal.io.TextWriter writer, com.aspose.email.system.exceptions.Exception ex) {
        TemplateRenderException tre = TypeCast.as(ex, TemplateRenderException.class);
        if (tre != null) {
            writeErrorDetails(writer, tre.getMessage(), tre.getLine(), tre.getColumn());
        } else {
            writeErrorDetails(writer, ex.getMessage(), 0, 0);
        }
    }

    private void writeErrorDetails(com.aspose.email.internal.io.TextWriter writer, String message, int line, int column) {
        // When suppressErrors is true, the error leaves no trace in the output, although the
        // failed evaluation still yields null.
        if (!suppressErrors) {
            // The pattern is filled with the line, the column and the message, in that order.
            writer.write(ByteStrings.decode(new byte[]{}), TypeCast.box(line), TypeCast.box(column), message);
        }
    }
}
