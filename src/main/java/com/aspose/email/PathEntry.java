/*
 * Base for the entries OlmArchiveReader produces, holding a name plus the integer code its
 * classify method assigned.
 */
package com.aspose.email;

class PathEntry {
    private String name;
    private int depth;


    public PathEntry() {
    }

    PathEntry(String name, int depth) {
        this.name = name;
        this.depth = depth;
    }

    final String getName() {
        return name;
    }


    final int getDepth() {
        return depth;
    }

}
