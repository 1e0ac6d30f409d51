/*
 * Declares a public class with no fields or methods of its own, holding no state.
 */
package com.aspose.email.internal.buffers;

public class Chunk
{
}
