package com.aspose.email;

import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.io.BinaryReader;

/**
 * Represents PST header
 * 
 * 
 */
class PstHeader {
	/// <summary>
	/// Version code
	/// </summary>
	private int versionCode;

	/// <summary>
	/// 1 for byte order 0x4F53 with an OST client version, otherwise 0
	/// </summary>
	private int unicodeFlag;

	/// <summary>
	/// Gets magic number (1313096225)
	/// </summary>
	private long magicNumber;

	/// <summary>
	/// Gets checksum of 471 bytes at offset 8
	/// </summary>
	private long storedCheckValue;

	/// <summary>
	/// Gets byte order (0x4D53 or 0x4F53)
	/// </summary>
	private int byteOrderMark;

	/// <summary>
	/// Gets format version
	/// </summary>
	private int formatVersion;

	/// <summary>
	/// Gets client's file format version
	/// </summary>
	private int clientFileFormatVersion;

	/// <summary>
	/// Gets platform create version
	/// </summary>
	private byte platformCreateVersion;

	/// <summary>
	/// Gets platform access version
	/// </summary>
	private byte platformAccessVersion;

	private long contentOffset;

	private long nodeOffset;

	private long freeSpaceOffset;

	/// <summary>
	/// Gets page indexes.
	/// </summary>
	private long[] pageIndexes;

	private long sequenceNumber;

	/// <summary>
	/// Gets BlockTree.
	/// </summary>
	private PstBlockTree blockTree;

	private long contentSize;

	/// <summary>
	/// Encryption flag used by PST encoding mechanism
	/// </summary>
	private byte encryptFlag;

	/// <summary>
	/// Gets type of encryption
	/// </summary>
	private byte encryptionType;

	/// <summary>
	/// Gets checksum of 516 bytes at offset 8
	/// </summary>
	private long storedCrc;

	public static final class ClientFileFormatVersion extends com.aspose.email.system.Enum {
		public static final int OstVersion = 12;

		public static final int OstVersion55 = 11;

		/// <summary>
		/// PST
		/// </summary>
		public static final int PstVersion = 19;

		static {
			com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(ClientFileFormatVersion.class,
					Integer.class) {
				{
					addConstant(ByteStrings.decode(new byte[] {}), OstVersion);
					addConstant(ByteStrings.decode(new byte[] {}), OstVersion55);
					addConstant(ByteStrings.decode(new byte[] {}), PstVersion);
				}
			});
		}

		private ClientFileFormatVersion() {
		}
	}

	public static final class PlatformCreateVersion extends com.aspose.email.system.Enum {
		public static final int NdbPlatformNt = 1;

		public static final int NdbPlatformChi = 2;

		public static final int NdbPlatformNew = 4;

		static {
			com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(PlatformCreateVersion.class,
					Integer.class) {
				{
					addConstant(ByteStrings.decode(new byte[] {}), NdbPlatformNt);
					addConstant(ByteStrings.decode(new byte[] {}), NdbPlatformChi);
					addConstant(ByteStrings.decode(new byte[] {}), NdbPlatformNew);
				}
			});
		}

		private PlatformCreateVersion() {
		}
	}

	public static final class PlatformAccessVersion extends com.aspose.email.system.Enum {
		public static final int NdbPlatformNt = 1;

		public static final int NdbPlatformChi = 2;

		public static final int NdbPlatformNt1 = 3;

		public static final int NdbPlatformNew = 5;

		static {
			com.aspose.email.system.Enum.register(new com.aspose.email.system.Enum.SimpleEnum(PlatformAccessVersion.class,
					Integer.class) {
				{
					addConstant(ByteStrings.decode(new byte[] {}), NdbPlatformNt);
					addConstant(ByteStrings.decode(new byte[] {}), NdbPlatformChi);
					addConstant(ByteStrings.decode(new byte[] {}), NdbPlatformNt1);
					addConstant(ByteStrings.decode(new byte[] {}), NdbPlatformNew);
				}
			});
		}

		private PlatformAccessVersion() {
		}
	}

	/// <summary>
	/// Sets checksum of 516 bytes at offset 8
	/// </summary>
	public final void setStoredCrc(long value) {
		this.storedCrc = value;
	}

	public final int getEncryptionType() {
		return encryptionType & 0xff;
	}

	public final void setEncryptionType(int value) {
		this.encryptionType = (byte) value;
	}

	/// <summary>
	/// Sets encryption flag used by PST encoding mechanism
	/// </summary>
	public final void setEncryptFlag(byte value) {
		if (value != (byte) 0x80) {
			throw new FormatNotSupportedException(
					ByteStrings.decode(new byte[] {}));
		}
		this.encryptFlag = value;
	}

	public final void setContentSize(long value) {
		this.contentSize = value;
	}

	public final PstBlockTree getBlockTree() {
		return this.blockTree;
	}

	public final void setBlockTree(PstBlockTree value) {
		this.blockTree = value;
	}

	public final void setSequenceNumber(long value) {
		this.sequenceNumber = value;
	}

	public final long[] getPageIndexes() {
		return this.pageIndexes;
	}

	public final void setPageIndexes(long[] value) {
		this.pageIndexes = value;
	}

	public final long getFreeSpaceOffset() {
		return this.freeSpaceOffset;
	}

	public final void setFreeSpaceOffset(long value) {
		this.freeSpaceOffset = value;
	}

	public final long getNodeOffset() {
		return this.nodeOffset;
	}

	public final void setNodeOffset(long value) {
		this.nodeOffset = value;
	}

	public final long getContentOffset() {
		return this.contentOffset;
	}

	public final void setContentOffset(long value) {
		this.contentOffset = value;
	}

	public final void setPlatformAccessVersion(byte value) {
		if (!isValidPlatformAccess(value)) {
			throw new FormatNotSupportedException(
					ByteStrings.decode(new byte[] {}));
		}
		this.platformAccessVersion = value;

	}

	public final void setPlatformCreateVersion(byte value) {
		if (!isValidPlatformCreate(value)) {
			throw new FormatNotSupportedException(
					ByteStrings.decode(new byte[] {}));
		}
		this.platformCreateVersion = value;
	}

	public final void setClientFileFormatVersion(int value) {
		if (!isValidClientVersion(value)) {
			throw new FormatNotSupportedException(
					ByteStrings.decode(new byte[] {}));
		}
		this.clientFileFormatVersion = value;
		this.unicodeFlag = byteOrderMark == 0x4F53
				&& isLegacyVersion(clientFileFormatVersion) ? (byte) 1 : 0;
	}

	/// <summary>
	/// Gets format version value
	/// </summary>
	public final int getFormatVersion() {
		return this.formatVersion;
	}

	public final void setFormatVersion(int value) {
		if (value != (short) 0x000f && value != (short) 0x000e
				&& value != (short) 0x0017 && value != (short) 0x0024) {
			throw new FormatNotSupportedException(
					ByteStrings.decode(new byte[] {}));
		}
		this.formatVersion = value;

		this.versionCode = (formatVersion == (short) 0x000f
				|| formatVersion == (short) 0x000e
				|| formatVersion == (short) 0x0017) ? formatVersion & 0xffff
				: (short) 0x0017;
	}

	/// <summary>
	/// Sets byte order (0x4D53 or 0x4F53)
	/// </summary>
	public final void setByteOrderMark(int value) {
		if (!isValidByteOrder(value)) {
			throw new FormatNotSupportedException(
					ByteStrings.decode(new byte[] {}));
		}

		this.byteOrderMark = value;
	}

	/// <summary>
	/// Sets checksum of 471 bytes at offset 8
	/// </summary>
	public final void setStoredCheckValue(long value) {
		this.storedCheckValue = value;
	}

	/// <summary>
	/// Sets magic number (1313096225)
	/// </summary>
	public final void setMagicNumber(long value) {
		if (value != 0x4E444221) {
			throw new FormatNotSupportedException(
					ByteStrings.decode(new byte[] {}));
		}

		this.magicNumber = value;
	}

	public final int getFormatKind() {
		return (versionCode == 0x000F || versionCode == 0x000E) ? 1 : 0;
	}

	public final int getUnicodeFlag() {
		return unicodeFlag;
	}

	public final int getPageTreeOffset() {
		return (getFormatKind() == 0) ? 200 : 176;
	}

	public final int getPageMapOffset() {
		return (getFormatKind() == 0) ? 208 : 180;
	}

	public final int getFreeMapOffset() {
		return (getFormatKind() == 0) ? 184 : 168;
	}

	public final int getFreeMapSize() {
		return (getFormatKind() == 0) ? 192 : 172;
	}

	public final int getPageRefOffset() {
		return (getFormatKind() == 0) ? 216 : 184;
	}

	public final int getAllocMapOffset() {
		return (getFormatKind() == 0) ? 232 : 192;
	}

	public final int getNodeTreeOffset() {
		return (getFormatKind() == 0) ? 248 : 200;
	}

	public final int getRootCountOffset() {
		return (getFormatKind() == 0) ? 44 : 36;
	}

	public final int getRootPageOffset() {
		return (getFormatKind() == 0) ? 32 : 28;
	}

	public final int getHeaderSizeOffset() {
		return (getFormatKind() == 0) ? 516 : 24;
	}

	final boolean isValidHeader(BinaryReader reader) {
		ArgumentChecks
				.checkNotNull(reader,
						ByteStrings.decode(new byte[] {}));
		reader.getBaseStream().seek(8L, 0);

		if (PstChecksum.compute(reader.readBytes(471)) != this.storedCheckValue) {
			return false;
		}

		if (getFormatKind() == 0) {
			reader.getBaseStream().seek(8L, 0);
			return PstChecksum.compute(reader.readBytes(516)) == this.storedCrc;
		}

		return true;
	}

	/// <summary>
	/// Checks bytes of PST header in order to validate correctness of
	/// them(byteOrder = {0x4D53, 0x4F53}).
	/// </summary>
	private boolean isValidByteOrder(int byteOrder) {
		return byteOrder == 0x4D53 || byteOrder == 0x4F53;
	}

	/// <summary>
	/// Checks value of current field against ClientFileFormatVersion values.
	/// </summary>
	private boolean isValidClientVersion(int version) {
		return com.aspose.email.system.Enum.isDefined(
				TypeCast.of(ClientFileFormatVersion.class),
				version & 0xffff);
	}

	/// <summary>
	/// Checks value of current field (0x01, 0x02, 0x04 valid values).
	/// </summary>
	private boolean isValidPlatformCreate(int version) {
		return com.aspose.email.system.Enum
				.isDefined(TypeCast.of(PlatformCreateVersion.class),
						version & 0xffff);
	}

	/// <summary>
	/// Checks value of current field (0x01, 0x02, 0x03, 0x05 valid values).
	/// </summary>
	private boolean isValidPlatformAccess(int version) {
		return com.aspose.email.system.Enum
				.isDefined(TypeCast.of(PlatformAccessVersion.class),
						version & 0xffff);
	}

	private boolean isLegacyVersion(int clientFileFormatVersion) {
		return clientFileFormatVersion == ClientFileFormatVersion.OstVersion
				|| clientFileFormatVersion == ClientFileFormatVersion.OstVersion55;
	}
}
