/*
 * Holds a reference to the byte array it is given, without copying it.
 */
package com.aspose.email;

class RawBuffer {
    private byte[] data;
    
    public RawBuffer(byte[] data) {
        this.data = data;
    }
}
