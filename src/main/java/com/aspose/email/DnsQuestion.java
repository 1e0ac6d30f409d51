/*
 * Represents one DNS question, a name plus 16-bit type and class values that both default to 1,
 * and writes it to or reads it from wire form.
 */
package com.aspose.email;

import com.aspose.email.internal.b.StringHelper;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.system.io.MemoryStream;

final class DnsQuestion {
	private String name;

	/**
	 * Drops one trailing dot, so "host." becomes "host" and "host.." becomes "host.".
	 */
	public final void setName(String value) {
		name = value;
		if (name != null && StringHelper.endsWith(name, ".")) {
			name = StringHelper.remove(name, name.length() - 1, 1);
		}
	}

	private int type;

	public final void setType(int value) {
		type = value;
	}

	private int qclass;

	public final void setQclass(int value_) {
		qclass = value_;
	}

	public DnsQuestion() {
		setName(ByteStrings.decode(new byte[] {}));
		setType(1);
		setQclass(1);
	}

	public DnsQuestion(String hostOrDomainName, int type) {
		this.setName(hostOrDomainName);
		this.setType(type);
		this.setQclass(1);
	}

	final void write(MemoryStream stream) {
		// A null or empty name writes nothing at all, not even the type and class.
		if (!StringHelper.isNullOrEmpty(name)) {
			BinaryWriter writer = new BinaryWriter(stream);
			try {
				String[] labels = StringHelper.split(name, new char[] {});
				for (String label : labels) {
					writer.writeBytes(DomainNameCodec.encodeLabel(label));
				}

				// A zero byte ends the label sequence before the type and class are written.
				writer.writeByte((byte) 0);
				DomainNameCodec.writeUInt16Stream(writer, this.type & '\uffff');
				DomainNameCodec.writeUInt16Stream(writer, this.qclass & '\uffff');
			} finally {
				if (writer != null) {
					writer.dispose();
				}
			}
		}

	}

	static DnsQuestion parse(byte[] data, int[] offset, int[] remaining) {
		DnsQuestion question = new DnsQuestion();
		question.name = DomainNameCodec.readName(data, offset, remaining);
		// The reader starts at the offset readName left behind, just past the encoded name. The
		// two 16-bit fields read here then move the position on by 4.
		BinaryReader reader = new BinaryReader(new MemoryStream(data, offset[0],
				remaining[0]));
		try {
			question.type = DomainNameCodec.readUInt16(reader) & '\uffff';
			question.qclass = DomainNameCodec.readUInt16(reader) & '\uffff';
			offset[0] += 4;
			remaining[0] -= 4;
		} finally {
			if (reader != null) {
				reader.dispose();
			}
		}

		return question;
	}
}
