package com.aspose.email;

/**
 * Maps an alias of a licensed product name to that name.
 */
final class AliasEntry
{
    final String Alias;
    final String name;

    AliasEntry(String alias, String name)
    {
        this.Alias = alias;
        this.name = name;
    }
}
