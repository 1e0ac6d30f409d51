/*
 * Reads a record's data as a four-byte IP address, a one-byte strength and the bytes that follow
 * as payload, building on the header the PropertyValueRecord constructor has already consumed.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.net.IPAddress;
import com.aspose.email.system.io.MemoryStream;

class AesExtraBlock extends PropertyValueRecord
{
  private byte[] payload;
	private IPAddress address;
	private int strength;

  public AesExtraBlock()
	{
		super();
	}

	public AesExtraBlock(byte[] data, int[] pos, int[] count)
	{
		super(data, pos, count);
		int savedPos = pos[0];
		int savedCount = count[0];
		// The base constructor has moved the cursor past the record data, so the stream window is
		// widened back over that data to read it.
		pos[0] -= super.getDataLength();
		count[0] += super.getDataLength();
		MemoryStream stream = new MemoryStream(data, pos[0], count[0]);
		try
		{
			BinaryReader reader = new BinaryReader(stream);
			try
			{
				address = new IPAddress(reader.readBytes(4));
				strength = reader.readByte() & 255;
				// The address and strength take 5 bytes, so a data length of 21 leaves a 16-byte
				// payload.
				this.payload = reader.readBytes(super.getDataLength() - 5);
				pos[0] += super.getDataLength();
				count[0] -= super.getDataLength();
			}
			finally
			{
				if (reader != null)
				{
					reader.dispose();
				}
			}
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
		// The cursors go back to where the base constructor left them, so the adjustments made for
		// the stream do not reach the caller.
		pos[0] = savedPos;
		count[0] = savedCount;
	}
}
