package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;

/**
 * Provides the time zones of the time zone database to the calendar code: the local zone, and the zones looked up by
 * their names, their aliases or the key names that other systems give them.
 */
final class DefaultSettingsProvider {
    /**
     * An eager singleton with no state; every lookup goes to TimeZoneRegistry.
     */
    private static final DefaultSettingsProvider instance = new DefaultSettingsProvider();

    private DefaultSettingsProvider() {
    }

    /**
     * Gets the provider.
     */
    static DefaultSettingsProvider getInstance() {
        return instance;
    }

    /**
     * Gets the identifier of the local time zone.
     */
    final String getTimeZoneId() {
        // This goes through getLocalTimeZone, so it fails in the same way when no local zone is
        // known.
        return getLocalTimeZone().getId();
    }

    /**
     * Gets the local time zone.
     *
     * @throws com.aspose.email.system.exceptions.ArgumentException The database knows no zone for the local one.
     */
    static EntryGroup getLocalTimeZone() {
        return TimeZoneRegistry.getLocalTimeZone();
    }

    /**
     * Gets the local time zone.
     */
    static EntryGroup getTimeZone() {
        return getLocalTimeZone();
    }

    /**
     * Gets the time zone that new appointments are in: the local one.
     */
    static EntryGroup getDefault() {
        return getLocalTimeZone();
    }

    /**
     * Gets the local time zone; null when the database knows no zone for it.
     */
    static EntryGroup getDefaultZone() {
        // This is the only method that turns a failed local lookup into null. Any RuntimeException
        // from the lookup yields null, while the other methods that use getLocalTimeZone let it
        // propagate.
        try {
            return getLocalTimeZone();
        } catch (RuntimeException ex) {
            return null;
        }
    }

    /**
     * Finds a zone by its name or by an alias of the database; null if none.
     */
    static EntryGroup findTimeZone(String name) {
        // A null or empty name returns null without asking the registry.
        return StringHelper.isNullOrEmpty(name) ? null : TimeZoneRegistry.findZone(name);
    }

    /**
     * Finds a zone by its name or by an alias of the database; null if none.
     */
    static EntryGroup find(String name) {
        return findTimeZone(name);
    }

    /**
     * Finds a zone also by the other names that systems give it; a zone found by another name keeps that name as
     * its identifier. Null if none.
     */
    static EntryGroup findTimeZoneByAlias(String name) {
        return StringHelper.isNullOrEmpty(name) ? null : TimeZoneRegistry.findZoneAliased(name);
    }

    /**
     * Finds a zone also by the other names that systems give it; null if none.
     */
    static EntryGroup findAlternative(String name) {
        return findTimeZoneByAlias(name);
    }

    /**
     * Finds a zone also by the other names that systems give it; null if none.
     *
     * @param name The name.
     * @param aliased Whether a zone found by another name keeps that name as its identifier.
     */
    static EntryGroup lookupTimeZone(String name, boolean aliased) {
        // aliased is passed through unchanged; findByKeyName and findEntryGroup always pass false.
        return StringHelper.isNullOrEmpty(name) ? null : TimeZoneRegistry.findZone(name, aliased);
    }

    /**
     * Finds a zone by the name that another system (such as the key name of a Windows time zone) gives it;
     * null if none.
     */
    static EntryGroup findByKeyName(String keyName) {
        return lookupTimeZone(keyName, false);
    }

    /**
     * Finds a zone by the name that another system (such as the key name of a Windows time zone) gives it;
     * null if none.
     */
    static EntryGroup findEntryGroup(String keyName) {
        return lookupTimeZone(keyName, false);
    }

    /**
     * Finds a zone by any of its names; the local zone when none answers to the name.
     */
    static EntryGroup resolveTimeZone(String name) {
        // A null, empty or unknown name falls back to the local zone, so this can still throw when
        // the local zone is unknown.
        EntryGroup zone = findTimeZoneByAlias(name);
        return zone != null ? zone : getLocalTimeZone();
    }
}
