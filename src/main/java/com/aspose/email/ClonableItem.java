package com.aspose.email;

/**
 * An item that makes new items of its own kind from itself.
 */
abstract class ClonableItem
{
    abstract ClonableItem clonePrototype();
}
