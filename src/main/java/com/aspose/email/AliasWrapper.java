/*
 * Gives an existing entry group a second alias: getAlias returns the stored alias, while name,
 * description, level and entries are read from the wrapped group on every call.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.List;

/**
 * Entry group with alias that points to some existing group
 *
 */
class AliasWrapper extends EntryGroup {
    private final String alias;
    private final EntryGroup inner;

    @Override
    String getAlias() {
        return alias;
    }

    @Override
    String getName() {
        return inner.getName();
    }

    @Override
    String getDescription() {
        return inner.getDescription();
    }

    @Override
    int getLevel() {
        return inner.getLevel();
    }

    @Override
    List<ScheduleEntry> getEntries() {
        return inner.getEntries();
    }

    /**
     * The wrapped group is held by reference, so later changes to it show through this wrapper.
     */
    AliasWrapper(EntryGroup inner, String alias) {
        this.alias = alias;
        this.inner = inner;
    }
}
