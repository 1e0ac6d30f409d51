package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.system.collections.generic.List;

/**
 * Decides which of the library's exceptions may be ignored while data is processed. An exception is ignored when
 * the registered handler says so; with no handler, when ignoring all is set or its path is in the ignore list.
 * An exception's path is the place it was raised at followed by its stack, parts joined with a backslash.
 */
public final class ExceptionManager {
    /**
     * Decides whether an exception may be ignored.
     */
    public interface IgnoreExceptionsCallback {
        /**
         * @param ex The exception.
         * @param path The path of the exception.
         * @return True to ignore the exception.
         */
        boolean invoke(AsposeException ex, String path);
    }

    /**
     * Is told the message of each exception that has been ignored.
     */
    public interface IgnoreExceptionsLogCallback {
        /**
         * @param message The message of the ignored exception.
         */
        void invoke(String message);
    }

    private static volatile IgnoreExceptionsCallback ignoreExceptionsHandler;
    private static volatile IgnoreExceptionsLogCallback ignoreExceptionsLogHandler;
    private static volatile boolean ignoreAll;
    /**
     * This list is handed out by getIgnoreList. isIgnoredByDefault reads it while holding the
     * list's own monitor, so writers should lock the list as well.
     */
    private static final List<String> ignoreList = new List<String>();

    private ExceptionManager() {
    }

    /**
     * Gets or sets the handler that decides whether an exception may be ignored; null uses the ignore list.
     */
    public static IgnoreExceptionsCallback getIgnoreExceptionsHandler() {
        return ignoreExceptionsHandler;
    }

    public static void setIgnoreExceptionsHandler(IgnoreExceptionsCallback value) {
        ignoreExceptionsHandler = value;
    }

    /**
     * Gets or sets the handler that is told about each ignored exception.
     */
    public static IgnoreExceptionsLogCallback getIgnoreExceptionsLogHandler() {
        return ignoreExceptionsLogHandler;
    }

    public static void setIgnoreExceptionsLogHandler(IgnoreExceptionsLogCallback value) {
        ignoreExceptionsLogHandler = value;
    }

    /**
     * Gets or sets whether all exceptions may be ignored when no handler is set.
     */
    public static boolean getIgnoreAll() {
        return ignoreAll;
    }

    public static void setIgnoreAll(boolean value) {
        ignoreAll = value;
    }

    /**
     * Gets the paths of the exceptions that may be ignored when no handler is set. A path also covers the
     * paths below it.
     */
    public static List<String> getIgnoreList() {
        return ignoreList;
    }

    static boolean isIgnoredByDefault(AsposeException ex, String path) {
        // ignoreAll is checked before the path, so it also covers exceptions with a null path.
        if (ignoreAll) {
            return true;
        }

        if (path == null) {
            return false;
        }

        synchronized (ignoreList) {
            for (String entry : ignoreList) {
                // Null or empty entries are skipped; otherwise an empty entry would match every
                // path that starts with a backslash.
                if (StringHelper.isNullOrEmpty(entry)) {
                    continue;
                }

                // The match is case-insensitive. Entry "A\B" matches "a\b" and "A\B\C" but not
                // "A\BC", because the next character must be a backslash.
                if (path.equalsIgnoreCase(entry)
                        || (path.length() > entry.length() && path.regionMatches(true, 0, entry, 0, entry.length())
                            && path.charAt(entry.length()) == '\\')) {
                    return true;
                }
            }
        }

        return false;
    }
}
