/** Stand-in for DBFlow 4.0's QueryBuilder (not served by Maven Central): only the members this app calls. */
package com.raizlabs.android.dbflow.sql;

/**
 * Backtick quoting of SQL names.
 */
public final class QueryBuilder {
    private static final char QUOTE = '`';

    private QueryBuilder() {
    }

    public static boolean isQuoted(String name) {
        return name != null && name.length() >= 2 && name.charAt(0) == QUOTE
                && name.charAt(name.length() - 1) == QUOTE;
    }

    /**
     * Wraps the name in backticks, doubling any backtick inside it.
     */
    public static String quote(String name) {
        return QUOTE + name.replace("`", "``") + QUOTE;
    }

    /**
     * Quotes the name unless it already is quoted; null stays null.
     */
    public static String quoteIfNeeded(String name) {
        if (name == null || isQuoted(name)) {
            return name;
        }
        return quote(name);
    }

    /**
     * Removes one pair of surrounding backticks, if present.
     */
    public static String stripQuotes(String name) {
        if (!isQuoted(name)) {
            return name;
        }
        return name.substring(1, name.length() - 1).replace("``", "`");
    }
}
