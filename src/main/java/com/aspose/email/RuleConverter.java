/*
 * Converts inbox rules between typed model objects (InboxRule, RuleActions, RulePredicates and
 * SizeRange) and a nested PropertyBag tree whose keys come from ResourceStringDecoder. The to*
 * methods read a bag top-down: toInboxRule hands nested bags to toRuleActions and
 * toRulePredicates, and toRulePredicates hands one to toSizeRange. The from* methods walk the same
 * tree the other way. String lists travel as ValueList entries, and address lists as lists of bags
 * that each wrap an inner address bag. Three enumerations pass through paired parse and toString
 * helpers, and boolean predicates share one integer of flag bits on RulePredicates, mostly as
 * two-bit pairs.
 */
package com.aspose.email;

import com.aspose.email.internal.hw.PropertyBag;
import com.aspose.email.internal.propertybag.ValueList;
import com.aspose.email.system.collections.specialized.StringCollection;

import java.util.Iterator;

/**
 * Holds only static helpers and no instance state. Each to* and from* method builds a new result
 * from its argument alone, so the helpers can be called in any order and from separate conversions
 * without interfering.
 */
class RuleConverter {

    /**
     * Key string decoded once in the static initializer below and shared by the whole class. Being
     * static final, it cannot change after class initialization completes.
     */
    static final String ruleKey;


    static {
        // Runs when the class is first initialized. An exception thrown by ResourceStringDecoder
        // here would surface as a class initialization error on the first use of any helper, not
        // only where this key is read.
        ruleKey = ResourceStringDecoder.decode(new byte[]{});
    }


    /**
     * Builds an InboxRule from one rule bag. Actions, conditions and exceptions are converted only
     * when their keys are present; otherwise those properties keep whatever a new InboxRule holds.
     * The three booleans fall back to false and the priority to 1 when their keys are missing, so
     * a partial bag still yields a usable rule.
     */
    static InboxRule toInboxRule(PropertyBag propertyBag) {
        InboxRule inboxRule = new InboxRule();
        // Actions go through toRuleActions, which also returns null if the nested bag itself is
        // null.
        if (propertyBag.containsKey(ResourceStringDecoder.decode(new byte[]{}))) {
            inboxRule.setActions(toRuleActions(
                    propertyBag.getBag(ResourceStringDecoder.decode(new byte[]{}))));
        }
        // Conditions and exceptions both go through toRulePredicates, so they share the same list,
        // enumeration and flag-bit handling.
        if (propertyBag.containsKey(ResourceStringDecoder.decode(
                new byte[]{})))
        {
            inboxRule.setConditions(toRulePredicates(
                    propertyBag.getBag(
                            ResourceStringDecoder.decode(new byte[]{}))));
        }
        // Display name is read without a containsKey check, unlike its neighbours, so a missing
        // key yields whatever PropertyBag.getString returns for an absent entry.
        inboxRule.setDisplayName(
                propertyBag.getString(ResourceStringDecoder.decode(new byte[]{})));
        if (propertyBag.containsKey(ResourceStringDecoder.decode(
                new byte[]{})))
        {
            inboxRule.setExceptions(toRulePredicates(propertyBag.getBag(
                    ResourceStringDecoder.decode(new byte[]{}))));
        }
        // Each boolean here uses containsKey ? getBoolean : false, so getBoolean is reached only
        // for a key that exists, and an absent key reads as false.
        inboxRule.setInError(propertyBag.containsKey(ResourceStringDecoder.decode(
                new byte[]{})) ? propertyBag.getBoolean(
                ResourceStringDecoder.decode(new byte[]{})) : false);
        // Rule id is read under the same literal key that fromInboxRule writes it to, with no
        // presence check.
        inboxRule.setRuleId(propertyBag.getString(""));
        inboxRule.setEnabled(propertyBag.containsKey(
                ResourceStringDecoder.decode(new byte[]{})) ?
                propertyBag.getBoolean(ResourceStringDecoder.decode(new byte[]{})) : false);
        inboxRule.setReadOnly(propertyBag.containsKey(ResourceStringDecoder.decode(
                new byte[]{})) ?
                propertyBag.getBoolean(ResourceStringDecoder.decode(new byte[]{}))
                : false);
        // Priority defaults to 1, not 0, when absent. A bag holding only a display name therefore
        // gives a rule with priority 1 that is disabled, not read only and not in error.
        inboxRule.setPriority(propertyBag.containsKey(
                ResourceStringDecoder.decode(new byte[]{})) ? propertyBag.getInt(
                ResourceStringDecoder.decode(new byte[]{})) : 1);
        return inboxRule;
    }

    /**
     * Builds RuleActions from an actions bag and returns null for a null bag. Each collection
     * property is set to a new empty collection before its key is tested, so absent keys leave
     * empty collections rather than unset ones. Scalar targets and the importance are assigned
     * only when present, and the booleans default to false.
     */
    static RuleActions toRuleActions(PropertyBag propertyBag) {
        if (propertyBag == null) {
            return null;
        }
        RuleActions ruleActions = new RuleActions();
        // Set before the presence check so that the loop below has a collection to add to, and so
        // that a bag without categories still ends with an empty list.
        ruleActions.setAssignCategories(new StringCollection());
        if (propertyBag.containsKey(
                ResourceStringDecoder.decode(new byte[]{})))
        {
            // Elements are cast to String. A stored list holding any other type would throw
            // ClassCastException part way through, leaving earlier items already added.
            Iterator it = propertyBag.getList(
                    ResourceStringDecoder.decode(new byte[]{})).iterator();
            while (it.hasNext()) {
                ruleActions.getAssignCategories().addItem((String) it.next());
            }
        }
        // Copy and move targets are assigned only when their keys exist, leaving RuleActions' own
        // initial values otherwise.
        if (propertyBag.containsKey(ResourceStringDecoder.decode(
                new byte[]{})))
        {
            ruleActions.setCopyToFolder(
                    propertyBag.getString(ResourceStringDecoder.decode(new byte[]{})));
        }
        // Missing delete flag reads as false, by the same guarded pattern used for every boolean
        // in this method.
        ruleActions.setDelete(propertyBag.containsKey(
                ResourceStringDecoder.decode(new byte[]{})) ?
                propertyBag.getBoolean(ResourceStringDecoder.decode(new byte[]{}))
                : false);
        // Each element of a recipient list must be a PropertyBag wrapping an inner address bag
        // under one key, which is the layout addMailAddresses writes on the way out.
        ruleActions.setForwardAsAttachmentToRecipients(new MailAddressCollection());
        if (propertyBag.containsKey(ResourceStringDecoder.decode(
                new byte[]{})))
        {
            Iterator it = propertyBag.getList(
                    ResourceStringDecoder.decode(new byte[]{})).iterator();
            while (it.hasNext()) {
                // A list element that is not a PropertyBag raises ClassCastException at this cast.
                PropertyBag next = (PropertyBag) it.next();
                // Elements lacking the inner address bag are skipped without error, so the
                // collection can be shorter than the stored list. For example, three elements of
                // which one lacks the key give two addresses.
                if (next.containsKey(
                        ResourceStringDecoder.decode(new byte[]{}))) {
                    // The inner bag is fetched twice, once for each string passed to MailAddress.
                    // The third constructor argument is true for every address built in this
                    // class.
                    ruleActions.getForwardAsAttachmentToRecipients().addMailAddress(
                            new MailAddress(next.getBag(
                                    ResourceStringDecoder.decode(new byte[]{}))
                                    .getString(ResourceStringDecoder.decode(
                                            new byte[]{})), next.getBag(
                                    ResourceStringDecoder.decode(new byte[]{}))
                                    .getString(
                                            ResourceStringDecoder.decode(new byte[]{})), true));
                }
            }
        }
        // Uses the same element layout and skipping rule as the forward-as-attachment list above,
        // into its own new collection.
        ruleActions.setForwardToRecipients(new MailAddressCollection());
        if (propertyBag.containsKey(ResourceStringDecoder.decode(
                new byte[]{})))
        {
            Iterator it = propertyBag.getList(
                    ResourceStringDecoder.decode(new byte[]{})).iterator();
            while (it.hasNext()) {
                PropertyBag next = (PropertyBag) it.next();
                if (next.containsKey(
                        ResourceStringDecoder.decode(new byte[]{}))) {
                    ruleActions.getForwardToRecipients()
                            .addMailAddress(new MailAddress(
                                            next.getBag(
                                                    ResourceStringDecoder.decode(new byte[]{}))
                                                    .getString(ResourceStringDecoder.decode(
                                                            new byte[]{})),
                                            next.getBag(ResourceStringDecoder.decode(
                                                    new byte[]{}))
                                                    .getString(ResourceStringDecoder.decode(
                                                            new byte[]{})),
                                            true));
                }
            }
        }
        // Mark-as-read defaults to false when the key is absent.
        ruleActions.setMarkAsRead(propertyBag.containsKey(ResourceStringDecoder.decode(
                new byte[]{})) ?
                propertyBag.getBoolean(ResourceStringDecoder.decode(new byte[]{}))
                : false);
        // Importance text goes through parseImportance, so an unrecognised string is stored as -1
        // rather than rejected. When the key is absent, MarkImportance is left untouched.
        if (propertyBag.containsKey(
                ResourceStringDecoder.decode(new byte[]{}))) {
            ruleActions.setMarkImportance(parseImportance(
                    propertyBag.getString(
                            ResourceStringDecoder.decode(new byte[]{}))));
        }
        if (propertyBag.containsKey(ResourceStringDecoder.decode(
                new byte[]{})))
        {
            ruleActions.setMoveToFolder(
                    propertyBag.getString(ResourceStringDecoder.decode(new byte[]{})));
        }
        // Permanent delete, like delete, reads as false when absent.
        ruleActions.setPermanentDelete(propertyBag.containsKey(ResourceStringDecoder.decode(
                new byte[]{})) ?
                propertyBag.getBoolean(
                        ResourceStringDecoder.decode(new byte[]{}))
                : false);
        // Redirect recipients use the same bag-within-bag layout and silently skip malformed
        // entries.
        ruleActions.setRedirectToRecipients(new MailAddressCollection());
        if (propertyBag.containsKey(ResourceStringDecoder.decode(
                new byte[]{})))
        {
            Iterator it = propertyBag.getList(
                    ResourceStringDecoder.decode(new byte[]{})).iterator();
            while (it.hasNext()) {
                PropertyBag next = (PropertyBag) it.next();
                if (next.containsKey(
                        ResourceStringDecoder.decode(new byte[]{}))) {
                    ruleActions.getRedirectToRecipients()
                            .addMailAddress(new MailAddress(
                                    next.getBag(ResourceStringDecoder.decode(new byte[]{}))
                                            .getString(
                                                    ResourceStringDecoder.decode(new byte[]{})),
                                    next.getBag(
                                            ResourceStringDecoder.decode(new byte[]{}))
                                            .getString(ResourceStringDecoder.decode(
                                                    new byte[]{})),
                                    true));
                }
            }
        }
        // Stop-processing flag also defaults to false when its key is missing.
        ruleActions.setStopProcessingRules(propertyBag.containsKey(ResourceStringDecoder.decode(
                new byte[]{})) ?
                propertyBag.getBoolean(
                        ResourceStringDecoder.decode(new byte[]{}))
                : false);
        return ruleActions;
    }

    /**
     * Maps an importance string to an integer code. The three strings are tested in order and give
     * 2, 0 and 1; null or any other string gives -1. String.equals makes the match exact and case
     * sensitive.
     */
    static int parseImportance(String str) {
        if (str == null) {
            return -1;
        }
        // Each test returns at once, so only the first matching string decides the result.
        if (str.equals(
                ResourceStringDecoder.decode(new byte[]{}))) {
            return 2;
        }
        if (str.equals(ResourceStringDecoder.decode(
                new byte[]{}))) {
            return 0;
        }
        if (str.equals(
                ResourceStringDecoder.decode(new byte[]{}))) {
            return 1;
        }
        return -1;
    }

    /**
     * Builds RulePredicates from a conditions or exceptions bag and returns null for a null bag.
     * String and address lists start as new empty collections and are filled only when present.
     * Enumerations pass through the parse* helpers. The booleans land in RulePredicateFlags, with
     * pairs of adjacent bits for most predicates and single bits for 24, 25 and 30.
     */
    static RulePredicates toRulePredicates(PropertyBag propertyBag) {
        if (propertyBag == null) {
            return null;
        }
        RulePredicates rulePredicates = new RulePredicates();
        // With an argument, containsBodyStrings stores the collection; without one, it returns it,
        // as the loop below uses it. Other contains* members in this method follow the same
        // pairing.
        rulePredicates.containsBodyStrings(new StringCollection());
        if (propertyBag.containsKey(ResourceStringDecoder.decode(
                new byte[]{})))
        {
            // Items are cast to String as they are added, so a non-string element throws
            // ClassCastException.
            Iterator it = propertyBag.getList(
                    ResourceStringDecoder.decode(new byte[]{})).iterator();
            while (it.hasNext()) {
                rulePredicates.containsBodyStrings().addItem((String) it.next());
            }
        }
        // Subject-or-body strings follow the same create-then-fill pattern, so an absent key
        // leaves an empty collection.
        rulePredicates.containsSubjectOrBodyStrings(new StringCollection());
        if (propertyBag.containsKey(ResourceStringDecoder.decode(
                new byte[]{})))
        {
            Iterator it = propertyBag.getList(ResourceStringDecoder.decode(
                            new byte[]{}))
                    .iterator();
            while (it.hasNext()) {
                rulePredicates.containsSubjectOrBodyStrings()
                        .addItem((String) it.next());
            }
        }
        // Category predicate list is created empty and filled from the stored list when present.
        rulePredicates.setCategories(new StringCollection());
        if (propertyBag.containsKey(ResourceStringDecoder.decode(
                new byte[]{})))
        {
            Iterator it = propertyBag.getList(
                    ResourceStringDecoder.decode(new byte[]{})).iterator();
            while (it.hasNext()) {
                rulePredicates.getCategories().addItem((String) it.next());
            }
        }
        // Sender addresses use the bag-within-bag layout written by addMailAddresses; entries
        // without the inner bag are skipped.
        rulePredicates.setFromAddresses(new MailAddressCollection());
        if (propertyBag.containsKey(ResourceStringDecoder.decode(
                new byte[]{})))
        {
            Iterator it = propertyBag.getList(
                    ResourceStringDecoder.decode(new byte[]{})).iterator();
            while (it.hasNext()) {
                PropertyBag next = (PropertyBag) it.next();
                if (next.containsKey(
                        ResourceStringDecoder.decode(new byte[]{}))) {
                    rulePredicates.getFromAddresses()
                            .addMailAddress(new MailAddress(
                                    next.getBag(ResourceStringDecoder.decode(new byte[]{}))
                                            .getString(ResourceStringDecoder.decode(
                                                    new byte[]{})),
                                    next.getBag(
                                            ResourceStringDecoder.decode(new byte[]{}))
                                            .getString(ResourceStringDecoder.decode(
                                                    new byte[]{})),
                                    true));
                }
            }
        }

        // Boolean predicates are kept as bit pairs in the rule predicate flags.
        if (propertyBag.containsKey(ResourceStringDecoder.decode(
                new byte[]{})))
        {
            // This block handles bits 16 and 17. On true, bit 16 is ORed in and bit 17 is XORed;
            // on false, bit 16 is XORed and bit 17 ORed; an absent key XORs both. Because XOR
            // flips a bit relative to its current value, the result depends on the flags
            // RulePredicates holds when this block runs.
            if (propertyBag.getBoolean(ResourceStringDecoder.decode(
                    new byte[]{})))
            {
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 65536);
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 131072);
            } else {
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 65536);
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 131072);
            }
        } else {
            rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 65536);
            rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 131072);
        }
        // Header strings start empty and are filled only from a stored list.
        rulePredicates.containsHeaderStrings(new StringCollection());
        if (propertyBag.containsKey(ResourceStringDecoder.decode(
                new byte[]{})))
        {
            Iterator it = propertyBag.getList(ResourceStringDecoder.decode(
                            new byte[]{}))
                    .iterator();
            while (it.hasNext()) {
                rulePredicates.containsHeaderStrings().addItem((String) it.next());
            }
        }
        // Importance is mapped by parseImportance when present, giving -1 for unknown text; when
        // absent, the predicate keeps its initial importance.
        if (propertyBag.containsKey(ResourceStringDecoder.decode(
                new byte[]{})))
        {
            rulePredicates.setImportance(parseImportance(
                    propertyBag.getString(
                            ResourceStringDecoder.decode(new byte[]{}))));
        }
        // Pair handling for bits 0 and 1, using the same OR/XOR pattern as the bits 16 and 17
        // block.
        if (propertyBag.containsKey(ResourceStringDecoder.decode(
                new byte[]{}))) {
            if (propertyBag.getBoolean(ResourceStringDecoder.decode(
                    new byte[]{}))) {
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 1);
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 2);
            } else {
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 1);
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 2);
            }
        } else {
            rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 1);
            rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 2);
        }

        // Pair handling for bits 2 and 3.
        if (propertyBag.containsKey(ResourceStringDecoder.decode(
                new byte[]{})))
        {
            if (propertyBag.getBoolean(ResourceStringDecoder.decode(
                    new byte[]{})))
            {
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 4);
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 8);
            } else {
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 4);
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 8);
            }
        } else {
            rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 4);
            rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 8);
        }

        // Pair handling for bits 4 and 5.
        if (propertyBag.containsKey(ResourceStringDecoder.decode(
                new byte[]{})))
        {
            if (propertyBag.getBoolean(ResourceStringDecoder.decode(
                    new byte[]{})))
            {
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 16);
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 32);
            } else {
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 16);
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 32);
            }
        } else {
            rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 16);
            rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 32);
        }
        // Pair handling for bits 6 and 7.
        if (propertyBag.containsKey(ResourceStringDecoder.decode(
                new byte[]{})))
        {
            if (propertyBag.getBoolean(ResourceStringDecoder.decode(
                    new byte[]{})))
            {
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 64);
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 128);
            } else {
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 64);
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 128);
            }
        } else {
            rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 64);
            rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 128);
        }
        // Pair handling for bits 8 and 9.
        if (propertyBag.containsKey(ResourceStringDecoder.decode(
                new byte[]{})))
        {
            if (propertyBag.getBoolean(ResourceStringDecoder.decode(
                    new byte[]{})))
            {
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 256);
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 512);
            } else {
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 256);
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 512);
            }
        } else {
            rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 256);
            rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 512);
        }

        // Pair handling for bits 10 and 11.
        if (propertyBag.containsKey(ResourceStringDecoder.decode(
                new byte[]{})))
        {
            if (propertyBag.getBoolean(ResourceStringDecoder.decode(
                    new byte[]{})))
            {
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 1024);
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 2048);
            } else {
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 1024);
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 2048);
            }
        } else {
            rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 1024);
            rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 2048);
        }

        // Pair handling for bits 12 and 13.
        if (propertyBag.containsKey(ResourceStringDecoder.decode(
                new byte[]{})))
        {
            if (propertyBag.getBoolean(ResourceStringDecoder.decode(
                    new byte[]{})))
            {
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 4096);
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 8192);
            } else {
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 4096);
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 8192);
            }
        } else {
            rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 4096);
            rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 8192);
        }
        // Pair handling for bits 14 and 15. Bits 16 and 17 were already handled earlier in the
        // method.
        if (propertyBag.containsKey(ResourceStringDecoder.decode(
                new byte[]{})))
        {
            if (propertyBag.getBoolean(ResourceStringDecoder.decode(
                    new byte[]{})))
            {
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 16384);
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 32768);
            } else {
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 16384);
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 32768);
            }
        } else {
            rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 16384);
            rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 32768);
        }
        // Pair handling for bits 18 and 19.
        if (propertyBag.containsKey(ResourceStringDecoder.decode(
                new byte[]{})))
        {
            if (propertyBag.getBoolean(ResourceStringDecoder.decode(
                    new byte[]{})))
            {
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 262144);
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 524288);
            } else {
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 262144);
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 524288);
            }
        } else {
            rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 262144);
            rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 524288);
        }
        // Pair handling for bits 20 and 21.
        if (propertyBag.containsKey(ResourceStringDecoder.decode(
                new byte[]{})))
        {
            if (propertyBag.getBoolean(ResourceStringDecoder.decode(
                    new byte[]{})))
            {
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 1048576);
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 2097152);
            } else {
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 1048576);
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 2097152);
            }
        } else {
            rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 1048576);
            rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 2097152);
        }
        // Pair handling for bits 22 and 23.
        if (propertyBag.containsKey(ResourceStringDecoder.decode(
                new byte[]{})))
        {
            if (propertyBag.getBoolean(ResourceStringDecoder.decode(
                    new byte[]{})))
            {
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 4194304);
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 8388608);
            } else {
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 4194304);
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 8388608);
            }
        } else {
            rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 4194304);
            rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 8388608);
        }

        // Flag-for-action text is mapped through parseFlaggedForAction only when present, so
        // unknown text becomes -1.
        if (propertyBag.containsKey(ResourceStringDecoder.decode(
                new byte[]{})))
        {
            rulePredicates.setFlaggedForAction(parseFlaggedForAction(
                    propertyBag.getString(ResourceStringDecoder.decode(new byte[]{}))));
        }
        // Single-bit predicate on bit 25: it is ORed in only when the key exists and holds true. A
        // false or missing value XORs it, flipping whatever it held.
        rulePredicates.setRulePredicateFlags(

                propertyBag.containsKey(
                        ResourceStringDecoder.decode(new byte[]{}))
                        && propertyBag.getBoolean(
                        ResourceStringDecoder.decode(new byte[]{}))
                        ? rulePredicates.getRulePredicateFlags() | 33554432
                        : rulePredicates.getRulePredicateFlags() ^ 33554432);
        // Single-bit predicate on bit 24, handled after bit 25 in the same way.
        rulePredicates.setRulePredicateFlags(

                propertyBag.containsKey(
                        ResourceStringDecoder.decode(new byte[]{}))
                        && propertyBag.getBoolean(
                        ResourceStringDecoder.decode(new byte[]{}))
                        ? rulePredicates.getRulePredicateFlags() | 16777216
                        : rulePredicates.getRulePredicateFlags() ^ 16777216);
        // Recipient strings are created empty and filled from the stored list.
        rulePredicates.containsRecipientStrings(new StringCollection());

        if (propertyBag.containsKey(ResourceStringDecoder.decode(
                new byte[]{})))
        {
            Iterator it = propertyBag.getList(
                    ResourceStringDecoder.decode(new byte[]{})).iterator();
            while (it.hasNext()) {
                rulePredicates.containsRecipientStrings().addItem((String) it.next());
            }
        }
        // Sender strings follow the same pattern.
        rulePredicates.containsSenderStrings(new StringCollection());
        if (propertyBag.containsKey(ResourceStringDecoder.decode(
                new byte[]{})))
        {
            Iterator it = propertyBag.getList(
                    ResourceStringDecoder.decode(new byte[]{})).iterator();
            while (it.hasNext()) {
                rulePredicates.containsSenderStrings().addItem((String) it.next());
            }
        }
        // Sensitivity text is mapped by parseSensitivity when present; unrecognised text gives -1.
        if (propertyBag.containsKey(ResourceStringDecoder.decode(

                new byte[]{})))
        {
            rulePredicates.setSensitivity(parseSensitivity(propertyBag.getString(
                    ResourceStringDecoder.decode(new byte[]{}))));
        }

        // Pair handling for bits 26 and 27.
        if (propertyBag.containsKey(ResourceStringDecoder.decode(
                new byte[]{})))
        {
            if (propertyBag.getBoolean(ResourceStringDecoder.decode(
                    new byte[]{})))
            {
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 67108864);
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 134217728);
            } else {
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 67108864);
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 134217728);
            }
        } else {
            rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 67108864);
            rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 134217728);
        }
        // Pair handling for bits 28 and 29.
        if (propertyBag.containsKey(ResourceStringDecoder.decode(
                new byte[]{})))
        {
            if (propertyBag.getBoolean(ResourceStringDecoder.decode(
                    new byte[]{})))
            {
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 268435456);
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 536870912);
            } else {
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 268435456);
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 536870912);
            }
        } else {
            rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 268435456);
            rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 536870912);
        }
        // Sent-to addresses use the same bag-within-bag layout as the sender list, and skip
        // elements without the inner bag.
        rulePredicates.setSentToAddresses(new MailAddressCollection());

        if (propertyBag.containsKey(ResourceStringDecoder.decode(
                new byte[]{})))
        {
            Iterator it = propertyBag.getList(
                    ResourceStringDecoder.decode(new byte[]{})).iterator();
            while (it.hasNext()) {
                PropertyBag next = (PropertyBag) it.next();
                if (next.containsKey(
                        ResourceStringDecoder.decode(new byte[]{}))) {
                    rulePredicates.getSentToAddresses().addMailAddress(
                            new MailAddress(
                                    next.getBag(ResourceStringDecoder.decode(new byte[]{}))
                                            .getString(
                                                    ResourceStringDecoder.decode(new byte[]{})),
                                    next.getBag(
                                            ResourceStringDecoder.decode(new byte[]{}))
                                            .getString(
                                                    ResourceStringDecoder.decode(new byte[]{})),
                                    true));
                }
            }
        }
        // Single-bit predicate on bit 30, written as nested ifs. Only a present true value ORs it
        // in; false and absent both XOR it.
        if (propertyBag.containsKey(ResourceStringDecoder.decode(
                new byte[]{})))
        {
            if (propertyBag.getBoolean(ResourceStringDecoder.decode(
                    new byte[]{})))
            {
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() | 1073741824);
            } else {
                rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 1073741824);
            }
        } else {
            rulePredicates.setRulePredicateFlags(rulePredicates.getRulePredicateFlags() ^ 1073741824);
        }
        // Subject strings are created empty and filled from the stored list when present.
        rulePredicates.containsSubjectStrings(new StringCollection());
        if (propertyBag.containsKey(ResourceStringDecoder.decode(
                new byte[]{})))
        {
            Iterator it = propertyBag.getList(
                    ResourceStringDecoder.decode(new byte[]{})).iterator();
            while (it.hasNext()) {
                rulePredicates.containsSubjectStrings().addItem((String) it.next());
            }
        }
        // Size range is converted only when present. Otherwise WithinSizeRange keeps its initial
        // value, whereas fromRulePredicates writes whatever fromSizeRange returns.
        if (propertyBag.containsKey(ResourceStringDecoder.decode(
                new byte[]{})))
        {
            rulePredicates.setWithinSizeRange(toSizeRange(
                    propertyBag.getBag(ResourceStringDecoder.decode(new byte[]{}))));
        }
        return rulePredicates;
    }

    /**
     * Maps a flag-for-action string to a code from 0 to 10, or -1 for null or unmatched text. The
     * fifth and sixth strings tested give 5 and 4, so the test order does not follow the
     * numbering; flaggedForActionToString is keyed by code, not by this order.
     */
    static int parseFlaggedForAction(String str) {
        if (str == null) {
            return -1;
        }
        if (str.equals(
                ResourceStringDecoder.decode(new byte[]{}))) {
            return 0;
        }
        if (str.equals(
                ResourceStringDecoder.decode(new byte[]{}))) {
            return 1;
        }
        if (str.equals(ResourceStringDecoder.decode(
                new byte[]{}))) {
            return 2;
        }
        if (str.equals(ResourceStringDecoder.decode(
                new byte[]{}))) {
            return 3;
        }
        if (str.equals(ResourceStringDecoder.decode(
                new byte[]{}))) {
            return 5;
        }
        if (str.equals(ResourceStringDecoder.decode(
                new byte[]{}))) {
            return 4;
        }
        if (str.equals(ResourceStringDecoder.decode(
                new byte[]{}))) {
            return 6;
        }
        if (str.equals(ResourceStringDecoder.decode(
                new byte[]{}))) {
            return 7;
        }
        if (str.equals(ResourceStringDecoder.decode(
                new byte[]{}))) {
            return 8;
        }
        if (str.equals(ResourceStringDecoder.decode(
                new byte[]{}))) {
            return 9;
        }
        if (str.equals(ResourceStringDecoder.decode(
                new byte[]{}))) {
            return 10;
        }
        return -1;
    }


    /**
     * Maps a sensitivity string to a code. The first string tested gives 3, and the next three
     * give 0, 1 and 2; null or anything else gives -1.
     */
    static int parseSensitivity(String str) {
        if (str == null) {
            return -1;
        }
        if (str.equals(
                ResourceStringDecoder.decode(new byte[]{}))) {
            return 3;
        }
        if (str.equals(ResourceStringDecoder.decode(
                new byte[]{}))) {
            return 0;
        }
        if (str.equals(ResourceStringDecoder.decode(
                new byte[]{}))) {
            return 1;
        }
        if (str.equals(
                ResourceStringDecoder.decode(new byte[]{}))) {
            return 2;
        }
        return -1;
    }

    /**
     * Builds a SizeRange from a bag, returning null for a null bag. A missing maximum becomes
     * Integer.MAX_VALUE and a missing minimum 0, so a bag holding only a minimum of 1024 gives
     * 1024 to 2147483647, and an empty bag gives 0 to 2147483647. No check keeps the minimum below
     * the maximum.
     */
    static SizeRange toSizeRange(PropertyBag propertyBag) {
        if (propertyBag == null) {
            return null;
        }
        SizeRange sizeRange = new SizeRange();
        sizeRange.setMaximumSize(propertyBag.containsKey(ResourceStringDecoder.decode(
                new byte[]{})) ?
                propertyBag.getInt(
                        ResourceStringDecoder.decode(new byte[]{})) :
                Integer.MAX_VALUE);
        sizeRange.setMinimumSize(propertyBag.containsKey(ResourceStringDecoder.decode(
                new byte[]{})) ?
                propertyBag.getInt(ResourceStringDecoder.decode(new byte[]{}))
                : 0);
        return sizeRange;
    }

    /**
     * Writes an InboxRule into a new bag, returning null for a null rule. Nested parts are built
     * by fromRuleActions and fromRulePredicates. Every scalar property is written without a
     * presence test, so toInboxRule reading the result finds the flags and priority and does not
     * use its defaults.
     */
    static PropertyBag fromInboxRule(InboxRule inboxRule) {
        if (inboxRule == null) {
            return null;
        }
        PropertyBag propertyBag = new PropertyBag();
        // Actions, conditions and exceptions are passed to set as returned, and each is null when
        // the rule has no such part.
        propertyBag.set(ResourceStringDecoder.decode(new byte[]{}),
                fromRuleActions(inboxRule.getActions()));
        propertyBag.set(ResourceStringDecoder.decode(new byte[]{}),
                fromRulePredicates(inboxRule.getConditions()));
        propertyBag.set(ResourceStringDecoder.decode(new byte[]{}),
                inboxRule.getDisplayName());
        propertyBag.set(ResourceStringDecoder.decode(new byte[]{}),
                fromRulePredicates(inboxRule.getExceptions()));
        // In-error and enabled go through setBoolean, matching the getBoolean reads in
        // toInboxRule.
        propertyBag.setBoolean(ResourceStringDecoder.decode(
                new byte[]{}), inboxRule.isInError());
        // Rule id is written under the literal key that toInboxRule reads.
        propertyBag.set("",
                inboxRule.getRuleId());
        propertyBag.setBoolean(ResourceStringDecoder.decode(new byte[]{}),
                inboxRule.isEnabled());
        // Read-only and priority are stored with set; toInboxRule reads them back with getBoolean
        // and getInt.
        propertyBag.set(ResourceStringDecoder.decode(new byte[]{}),
                inboxRule.isReadOnly());
        propertyBag.set(ResourceStringDecoder.decode(new byte[]{}),
                inboxRule.getPriority());
        return propertyBag;
    }

    /**
     * Writes RuleActions into a new bag, returning null for null actions. Lists are written only
     * when non-null and non-empty. Copy, move and the booleans are always written, and importance
     * is written only when it maps to a string.
     */
    static PropertyBag fromRuleActions(RuleActions ruleActions) {
        if (ruleActions == null) {
            return null;
        }
        PropertyBag propertyBag = new PropertyBag();
        // Because empty and null lists are both omitted, toRuleActions later restores an empty
        // collection in either case.
        if (!(ruleActions.getAssignCategories() == null || ruleActions.getAssignCategories().size() <= 0)) {
            propertyBag.set(ResourceStringDecoder.decode(new byte[]{}),
                    fromStringCollection(ruleActions.getAssignCategories()));
        }
        // Copy-to-folder is written even when null, so the key is handed to set whatever the
        // value.
        propertyBag.set(ResourceStringDecoder.decode(new byte[]{}),
                ruleActions.getCopyToFolder());
        // Delete flag is always written as a boolean.
        propertyBag.setBoolean(ResourceStringDecoder.decode(new byte[]{}),
                ruleActions.getDelete());
        if (!(ruleActions.getForwardAsAttachmentToRecipients() == null
                || ruleActions.getForwardAsAttachmentToRecipients().size() <= 0))
        {
            // The new list is stored under its key first and filled by addMailAddresses
            // afterwards.
            ValueList valueList = new ValueList();
            propertyBag.set(ResourceStringDecoder.decode(
                    new byte[]{}), valueList);
            addMailAddresses(ruleActions.getForwardAsAttachmentToRecipients(), valueList);
        }
        // Forward recipients are written only when at least one address exists.
        if (!(ruleActions.getForwardToRecipients() == null || ruleActions.getForwardToRecipients().size() <= 0)) {
            ValueList valueList = new ValueList();
            propertyBag.set(ResourceStringDecoder.decode(
                    new byte[]{}), valueList);
            addMailAddresses(ruleActions.getForwardToRecipients(), valueList);
        }
        // Mark-as-read is always written.
        propertyBag.setBoolean(ResourceStringDecoder.decode(new byte[]{}),
                ruleActions.getMarkAsRead());
        // Importance key is omitted when the code is outside 0 to 2. For example, -1 from
        // unrecognised input is dropped here, and toRuleActions then leaves MarkImportance
        // untouched.
        String importanceToString = importanceToString(ruleActions.getMarkImportance());
        if (importanceToString != null) {
            propertyBag.set(
                    ResourceStringDecoder.decode(new byte[]{}),
                    importanceToString);
        }
        // Move-to-folder is written unconditionally, like the copy target.
        propertyBag.set(ResourceStringDecoder.decode(new byte[]{}),
                ruleActions.getMoveToFolder());
        propertyBag.setBoolean(
                ResourceStringDecoder.decode(new byte[]{}),
                ruleActions.getPermanentDelete());
        // Redirect recipients are written only when non-empty, using the same layout as the
        // forward lists.
        if (!(ruleActions.getRedirectToRecipients() == null || ruleActions.getRedirectToRecipients().size() <= 0)) {
            ValueList valueList = new ValueList();
            propertyBag.set(ResourceStringDecoder.decode(
                    new byte[]{}),
                    valueList);
            addMailAddresses(ruleActions.getRedirectToRecipients(), valueList);
        }
        // Stop-processing flag is always written.
        propertyBag.setBoolean(
                ResourceStringDecoder.decode(new byte[]{}),
                ruleActions.getStopProcessingRules());
        return propertyBag;
    }

    /**
     * Turns importance codes 0, 1 and 2 into their strings and returns null for any other code,
     * which lets callers skip the key.
     */
    static String importanceToString(int i) {
        switch (i) {
            case 0:
                return ResourceStringDecoder.decode(new byte[]{});
            case 1:
                return ResourceStringDecoder.decode(
                        new byte[]{});
            case 2:
                return ResourceStringDecoder.decode(new byte[]{});
            default:
                return null;
        }
    }

    /**
     * Writes RulePredicates into a new bag, returning null for null predicates. Lists are written
     * only when non-empty. Each bit pair becomes one boolean key, written only when either bit of
     * the pair is set. The single bits 24, 25 and 30 are always written, and the enumerations are
     * written only when they map to a string, except importance.
     */
    static PropertyBag fromRulePredicates(RulePredicates rulePredicates) {
        if (rulePredicates == null) {
            return null;
        }
        PropertyBag propertyBag = new PropertyBag();
        // Body strings are copied into a ValueList only when the collection holds at least one
        // item.
        if (!(rulePredicates.containsBodyStrings() == null || rulePredicates.containsBodyStrings().size() <= 0)) {
            propertyBag.set(
                    ResourceStringDecoder.decode(new byte[]{}),
                    fromStringCollection(rulePredicates.containsBodyStrings()));
        }
        if (!(rulePredicates.containsSubjectOrBodyStrings() == null
                || rulePredicates.containsSubjectOrBodyStrings().size() <= 0))
        {
            propertyBag.set(ResourceStringDecoder.decode(
                    new byte[]{}),
                    fromStringCollection(rulePredicates.containsSubjectOrBodyStrings()));
        }

        if (!(rulePredicates.getCategories() == null || rulePredicates.getCategories().size() <= 0)) {
            propertyBag.set(ResourceStringDecoder.decode(new byte[]{}),
                    fromStringCollection(rulePredicates.getCategories()));
        }
        // Sender addresses go through addMailAddresses into a list stored under its key
        // beforehand.
        if (!(rulePredicates.getFromAddresses() == null || rulePredicates.getFromAddresses().size() <= 0)) {
            ValueList valueList = new ValueList();
            propertyBag.set(ResourceStringDecoder.decode(new byte[]{}),
                    valueList);
            addMailAddresses(rulePredicates.getFromAddresses(), valueList);
        }
        // A pair counts as present when either bit is set, and its value is the low bit. With
        // flags 0x20000 the pair writes false, with 0x10000 or 0x30000 it writes true, and with
        // neither bit set it writes nothing.
        boolean hasBit16Pair = (rulePredicates.getRulePredicateFlags() & 65536) > 0 || (rulePredicates.getRulePredicateFlags()
                & 131072) > 0;
        boolean bit16Set = (rulePredicates.getRulePredicateFlags() & 65536) > 0;
        if (hasBit16Pair) {
            propertyBag.setBoolean(
                    ResourceStringDecoder.decode(new byte[]{}),
                    bit16Set);
        }
        if (!(rulePredicates.containsHeaderStrings() == null || rulePredicates.containsHeaderStrings().size() <= 0)) {
            propertyBag.set(ResourceStringDecoder.decode(
                    new byte[]{}),
                    fromStringCollection(rulePredicates.containsHeaderStrings()));
        }
        // Importance is written without a null check, so a code outside 0 to 2 passes the null
        // from importanceToString straight to set.
        propertyBag.set(
                ResourceStringDecoder.decode(new byte[]{}),
                importanceToString(rulePredicates.getImportance()));
        // Bits 0 and 1 are read the same way as bits 16 and 17: presence from either bit, value
        // from bit 0.
        boolean hasBit0Pair = (rulePredicates.getRulePredicateFlags() & 1) > 0 || (rulePredicates.getRulePredicateFlags() & 2) > 0;
        boolean bit0Set = (rulePredicates.getRulePredicateFlags() & 1) > 0;
        if (hasBit0Pair) {
            propertyBag.setBoolean(
                    ResourceStringDecoder.decode(new byte[]{}),
                    bit0Set);
        }
        // Bits 2 and 3.
        boolean hasBit2Pair = (rulePredicates.getRulePredicateFlags() & 4) > 0 || (rulePredicates.getRulePredicateFlags() & 8) > 0;
        boolean bit2Set = (rulePredicates.getRulePredicateFlags() & 4) > 0;
        if (hasBit2Pair) {
            propertyBag.setBoolean(
                    ResourceStringDecoder.decode(new byte[]{}), bit2Set);
        }
        // Bits 4 and 5.
        boolean hasBit4Pair = (rulePredicates.getRulePredicateFlags() & 16) > 0 || (rulePredicates.getRulePredicateFlags()
                & 32) > 0;
        boolean bit4Set = (rulePredicates.getRulePredicateFlags() & 16) > 0;
        if (hasBit4Pair) {
            propertyBag.setBoolean(
                    ResourceStringDecoder.decode(new byte[]{}),
                    bit4Set);
        }
        // Bits 6 and 7.
        boolean hasBit6Pair = (rulePredicates.getRulePredicateFlags() & 64) > 0 || (rulePredicates.getRulePredicateFlags()
                & 128) > 0;
        boolean bit6Set = (rulePredicates.getRulePredicateFlags() & 64) > 0;
        if (hasBit6Pair) {
            propertyBag.setBoolean(
                    ResourceStringDecoder.decode(new byte[]{}),
                    bit6Set);
        }
        // Bits 8 and 9.
        boolean hasBit8Pair = (rulePredicates.getRulePredicateFlags() & 256) > 0 || (rulePredicates.getRulePredicateFlags()
                & 512) > 0;
        boolean bit8Set = (rulePredicates.getRulePredicateFlags() & 256) > 0;
        if (hasBit8Pair) {
            propertyBag.setBoolean(
                    ResourceStringDecoder.decode(new byte[]{}),
                    bit8Set);
        }
        // Bits 10 and 11.
        boolean hasBit10Pair = (rulePredicates.getRulePredicateFlags() & 1024) > 0 || (rulePredicates.getRulePredicateFlags()
                & 2048) > 0;
        boolean bit10Set = (rulePredicates.getRulePredicateFlags() & 1024) > 0;
        if (hasBit10Pair) {
            propertyBag.setBoolean(
                    ResourceStringDecoder.decode(new byte[]{}),
                    bit10Set);
        }
        // Bits 12 and 13.
        boolean hasBit12Pair = (rulePredicates.getRulePredicateFlags() & 4096) > 0 || (rulePredicates.getRulePredicateFlags()
                & 8192) > 0;
        boolean bit12Set = (rulePredicates.getRulePredicateFlags() & 4096) > 0;
        if (hasBit12Pair) {
            propertyBag.setBoolean(
                    ResourceStringDecoder.decode(new byte[]{}),
                    bit12Set);
        }
        // Bits 14 and 15.
        boolean hasBit14Pair = (rulePredicates.getRulePredicateFlags() & 16384) > 0 || (rulePredicates.getRulePredicateFlags()
                & 32768) > 0;
        boolean bit14Set = (rulePredicates.getRulePredicateFlags() & 16384) > 0;
        if (hasBit14Pair) {
            propertyBag.setBoolean(
                    ResourceStringDecoder.decode(new byte[]{}),
                    bit14Set);
        }
        // Bits 18 and 19.
        boolean hasBit18Pair = (rulePredicates.getRulePredicateFlags() & 262144) > 0 || (rulePredicates.getRulePredicateFlags()
                & 524288) > 0;
        boolean bit18Set = (rulePredicates.getRulePredicateFlags() & 262144) > 0;
        if (hasBit18Pair) {
            propertyBag.setBoolean(
                    ResourceStringDecoder.decode(new byte[]{}),
                    bit18Set);
        }
        // Bits 20 and 21.
        boolean hasBit20Pair = (rulePredicates.getRulePredicateFlags() & 1048576) > 0 || (rulePredicates.getRulePredicateFlags()
                & 2097152) > 0;
        boolean bit20Set = (rulePredicates.getRulePredicateFlags() & 1048576) > 0;
        if (hasBit20Pair) {
            propertyBag.setBoolean(
                    ResourceStringDecoder.decode(new byte[]{}),
                    bit20Set);
        }
        // Bits 22 and 23.
        boolean hasBit22Pair = (rulePredicates.getRulePredicateFlags() & 4194304) > 0 || (rulePredicates.getRulePredicateFlags()
                & 8388608) > 0;
        boolean bit22Set = (rulePredicates.getRulePredicateFlags() & 4194304) > 0;
        if (hasBit22Pair) {
            propertyBag.setBoolean(
                    ResourceStringDecoder.decode(new byte[]{}),
                    bit22Set);
        }
        // Flag-for-action is written only for codes 0 to 10; -1 or any other code leaves the key
        // out.
        String flaggedForActionToString = flaggedForActionToString(rulePredicates.getFlaggedForAction());
        if (flaggedForActionToString != null) {
            propertyBag.set(
                    ResourceStringDecoder.decode(new byte[]{}),
                    flaggedForActionToString);
        }
        // Bits 25 and 24 are always written as plain booleans with no pair test, matching their
        // single-bit handling in toRulePredicates.
        propertyBag.setBoolean(ResourceStringDecoder.decode(new byte[]{}),
                (rulePredicates.getRulePredicateFlags() & 33554432) > 0);
        propertyBag.setBoolean(
                ResourceStringDecoder.decode(new byte[]{}),
                (rulePredicates.getRulePredicateFlags() & 16777216) > 0);
        // Recipient and sender strings are written only when non-empty.
        if (!(rulePredicates.containsRecipientStrings() == null
                || rulePredicates.containsRecipientStrings().size() <= 0))
        {
            propertyBag.set(ResourceStringDecoder.decode(
                    new byte[]{}),
                    fromStringCollection(rulePredicates.containsRecipientStrings()));
        }
        if (!(rulePredicates.containsSenderStrings() == null || rulePredicates.containsSenderStrings().size() <= 0)) {
            propertyBag.set(ResourceStringDecoder.decode(
                    new byte[]{}),
                    fromStringCollection(rulePredicates.containsSenderStrings()));
        }
        // Sensitivity is written only for codes 0 to 3.
        String sensitivityToString = sensitivityToString(rulePredicates.getSensitivity());
        if (sensitivityToString != null) {
            propertyBag.set(ResourceStringDecoder.decode(new byte[]{}),
                    sensitivityToString);
        }
        // Bits 26 and 27.
        boolean hasBit26Pair = (rulePredicates.getRulePredicateFlags() & 67108864) > 0 || (rulePredicates.getRulePredicateFlags()
                & 134217728) > 0;
        boolean bit26Set = (rulePredicates.getRulePredicateFlags() & 67108864) > 0;
        if (hasBit26Pair) {
            propertyBag.setBoolean(
                    ResourceStringDecoder.decode(new byte[]{}),
                    bit26Set);
        }
        // Bits 28 and 29.
        boolean hasBit28Pair = (rulePredicates.getRulePredicateFlags() & 268435456) > 0 || (rulePredicates.getRulePredicateFlags()
                & 536870912) > 0;
        boolean bit28Set = (rulePredicates.getRulePredicateFlags() & 268435456) > 0;
        if (hasBit28Pair) {
            propertyBag.setBoolean(
                    ResourceStringDecoder.decode(new byte[]{}),
                    bit28Set);
        }
        // Sent-to addresses use the bag-within-bag layout and are omitted when the collection is
        // empty.
        if (!(rulePredicates.getSentToAddresses() == null || rulePredicates.getSentToAddresses().size() <= 0)) {
            ValueList valueList = new ValueList();
            propertyBag.set(ResourceStringDecoder.decode(
                    new byte[]{}),
                    valueList);
            addMailAddresses(rulePredicates.getSentToAddresses(), valueList);
        }
        // Bit 30 is always written as a boolean.
        propertyBag.setBoolean(
                ResourceStringDecoder.decode(new byte[]{})
                , (rulePredicates.getRulePredicateFlags() & 1073741824) > 0);
        if (!(rulePredicates.containsSubjectStrings() == null || rulePredicates.containsSubjectStrings().size() <= 0)) {
            propertyBag.set(ResourceStringDecoder.decode(
                    new byte[]{}),
                    fromStringCollection(rulePredicates.containsSubjectStrings()));
        }
        // Size range is written unconditionally, and fromSizeRange returns null when the
        // predicates have none.
        propertyBag.set(ResourceStringDecoder.decode(new byte[]{}),
                fromSizeRange(rulePredicates.getWithinSizeRange()));
        return propertyBag;
    }

    /**
     * Turns sensitivity codes 0 to 3 into strings and returns null otherwise. parseSensitivity
     * tests the string for 3 first, but here the cases are ordered by code.
     */
    static String sensitivityToString(int i) {
        switch (i) {
            case 0:
                return ResourceStringDecoder.decode(new byte[]{});
            case 1:
                return ResourceStringDecoder.decode(
                        new byte[]{});
            case 2:
                return ResourceStringDecoder.decode(
                        new byte[]{});
            case 3:
                return ResourceStringDecoder.decode(new byte[]{});
            default:
                return null;
        }
    }

    /**
     * Turns flag-for-action codes 0 to 10 into strings and returns null for anything else,
     * including -1.
     */
    static String flaggedForActionToString(int i) {
        switch (i) {
            case 0:
                return ResourceStringDecoder.decode(new byte[]{});
            case 1:
                return ResourceStringDecoder.decode(
                        new byte[]{});
            case 2:
                return ResourceStringDecoder.decode(
                        new byte[]{});
            case 3:
                return ResourceStringDecoder.decode(
                        new byte[]{});
            case 4:
                return ResourceStringDecoder.decode(
                        new byte[]{});
            case 5:
                return ResourceStringDecoder.decode(
                        new byte[]{});
            case 6:
                return ResourceStringDecoder.decode(
                        new byte[]{});
            case 7:
                return ResourceStringDecoder.decode(
                        new byte[]{});
            case 8:
                return ResourceStringDecoder.decode(
                        new byte[]{});
            case 9:
                return ResourceStringDecoder.decode(new byte[]{});
            case 10:
                return ResourceStringDecoder.decode(
                        new byte[]{});
            default:
                return null;
        }
    }

    /**
     * Writes the maximum and minimum sizes into a new bag, returning null for a null range. Both
     * keys are always written, so toSizeRange on the result never falls back to its defaults.
     */
    static PropertyBag fromSizeRange(SizeRange sizeRange) {
        if (sizeRange == null) {
            return null;
        }
        PropertyBag propertyBag = new PropertyBag();
        propertyBag.set(
                ResourceStringDecoder.decode(new byte[]{}),
                sizeRange.getMaximumSize());
        propertyBag.set(ResourceStringDecoder.decode(new byte[]{}),
                sizeRange.getMinimumSize());
        return propertyBag;
    }

    /**
     * Copies the items into a new ValueList in iteration order. Callers check for null and empty
     * first, so this never sees a null collection from the shown code.
     */
    private static ValueList fromStringCollection(StringCollection stringCollection) {
        ValueList valueList = new ValueList();
        Iterator it = stringCollection.iterator();
        while (it.hasNext()) {
            valueList.add(it.next());
        }
        return valueList;
    }

    /**
     * Appends one entry per address in index order. Each entry is an outer bag holding a single
     * inner bag with the address and display name, which is the nesting the to* methods unpack.
     * The outer bag joins the list before its inner bag is attached.
     */
    private static void addMailAddresses(MailAddressCollection mailAddressCollection, ValueList valueList) {
        for (int i = 0; i < mailAddressCollection.size(); i++) {
            MailAddress mailAddress = mailAddressCollection.get_Item(i);
            PropertyBag propertyBag = new PropertyBag();
            valueList.add(propertyBag);
            PropertyBag addressBag = new PropertyBag();
            // Address and display name go under the two keys that the reading loops pass to
            // getString for the MailAddress constructor.
            addressBag.set(ResourceStringDecoder.decode(new byte[]{}),
                    mailAddress.getAddress());
            addressBag.set(
                    ResourceStringDecoder.decode(new byte[]{}),
                    mailAddress.getDisplayName());
            propertyBag.set(ResourceStringDecoder.decode(new byte[]{}),
                    addressBag);
        }
    }
}
