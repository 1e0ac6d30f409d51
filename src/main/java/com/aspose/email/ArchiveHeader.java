package com.aspose.email;

import com.aspose.email.internal.b.ArrayCopier;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentException;

/// <summary>
/// Contains the data of an encoded file header: key, version, sizes and checksum.
/// </summary>
class ArchiveHeader implements Cloneable {
    private int keyLength;
    private int version;
    private byte[] key;
    private int windowSize;
    private long originalSize;
    private long packedSize;
    private int pageSize;
    private int checksumValue;
    private int flags;

    /// <summary>
    /// Returns initialized instance of the class.
    /// </summary>
    public ArchiveHeader() {
    }

    /// <summary>
    /// Reifies an instance of the class.
    /// </summary>
    /// <param name="data">Packed header content.</param>
    public ArchiveHeader(byte[] data) {
        ArgumentChecks.checkNotNull(data, ResourceStringDecoder.decode(new byte[] {}));
        if (data.length < 23) {
            throw new ArgumentException(ResourceStringDecoder.decode(new byte[] {}));
        }

        //Key length check
        int keySize = 0xFF & data[0];
        if (data.length - 22 < keySize) {
            throw new EmailFormatException(ResourceStringDecoder.decode(new byte[] {}));
        }
        if (63 < keySize || 1 > keySize) {
            throw new EmailFormatException(ResourceStringDecoder.decode(new byte[] {}));
        }

        int dataStart = keySize + 18 + 2;

        //CRC checksum check
        int crcSumCalc = BinHexUtil.computeCrc(data, dataStart);
        int crcSumIncoming = BinHexUtil.readUInt16(data, dataStart);
        if (crcSumCalc != crcSumIncoming) {
            throw new EmailFormatException(ResourceStringDecoder.decode(new byte[] {}));

        }

        //Must be 0
        if (data[1 + keySize] != 0) {
            throw new EmailFormatException(ResourceStringDecoder.decode(new byte[] {}));
        }

        keyLength = keySize;
        key = new byte[keyLength];

        ArrayCopier.copy(Array.boxing(data), 1, Array.boxing(key), 0, keyLength);
        version = data[keyLength + 1] & 0xFF;

        windowSize = BinHexUtil.readUInt32(data, dataStart - 18);
        flags = BinHexUtil.readUInt32(data, dataStart - 14);
        pageSize = BinHexUtil.readUInt16(data, dataStart - 10) & 0xFFFF;
        originalSize = BinHexUtil.readUInt32(data, dataStart - 8);
        packedSize = BinHexUtil.readUInt32(data, dataStart - 4);

        checksumValue = crcSumIncoming;
    }

    /// <summary>
    /// Creates a copy of the internal data structure
    /// </summary>
    public final ArchiveHeader copy() {
        ArchiveHeader copy = (ArchiveHeader)cloneObject();
        copy.key = (key == null) ? null : TypeCast.cast(Array.boxing(key).deepClone(), byte[].class);
        return copy;
    }

    /// <summary>
    /// Convert the header to bytes array
    /// </summary>
    public final byte[] toBytes() {
        int headerSize = keyLength;

        byte[] data = new byte[1  // key length
            + headerSize          // key data
            + 1                   // version
            + 4                   // window size
            + 4                   // flags
            + 2                   // page size
            + 4                   // original size
            + 4                   // packed size
            + 2];                 // checksum

        int pos = 0;

        data[pos++] = (byte)keyLength;
        ArrayCopier.copy(Array.boxing(key), 0, Array.boxing(data), pos, keyLength);
        pos += getKeyLength();

        data[pos++] = (byte)version;

        pos += BinHexUtil.writeUInt32(data, pos, (long)windowSize);
        pos += BinHexUtil.writeUInt32(data, pos, (long)flags);

        pos += BinHexUtil.writeUInt16(data, pos, pageSize);
        pos += BinHexUtil.writeUInt32(data, pos, originalSize);

        pos += BinHexUtil.writeUInt32(data, pos, packedSize);

        checksumValue = BinHexUtil.computeCrc(data, pos);
        BinHexUtil.writeUInt16(data, pos, checksumValue);

        return data;
    }

    /// <summary>
    /// Gets the original file size in bytes.
    /// </summary>
    public final long getOriginalSize() {
        return originalSize;
    }

    /// <summary>
    /// Gets key length.
    /// </summary>
    public final int getKeyLength() {
        return keyLength;
    }

    /// <summary>
    /// Gets the packed size.
    /// </summary>
    public final long getPackedSize() {
        return packedSize;
    }

    protected Object cloneObject() {
        try {
            return super.clone();
        }
        catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
