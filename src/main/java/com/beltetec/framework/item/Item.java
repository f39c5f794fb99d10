package com.beltetec.framework.item;

import com.beltetec.framework.util.FileUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * One item of a push message body. On the wire: id (int16), type (int16), payload length
 * (int32), payload bytes; all big-endian. read() starts after id and type, which the message
 * parser has consumed.
 */
public class Item {
	public int type = 0;
	public byte[] data = null;
	protected short id = 0;

	public Item() {
	}

	public final int getType() {
		return type;
	}

	public final void setId(short id) {
		this.id = id;
	}

	/**
	 * Reads the length and the payload into data. Returns the bytes consumed (4 + length), or -1
	 * when the stream ends early.
	 */
	public int read(InputStream stream) {
		byte[] lengthBytes = new byte[4];
		if (FileUtils.readFully(stream, lengthBytes) != lengthBytes.length)
			return -1;
		int length = FileUtils.readInt(lengthBytes, 0);
		if (length < 0)
			return -1;
		data = new byte[length];
		if (length > 0 && FileUtils.readFully(stream, data) != length)
			return -1;
		return 4 + length;
	}

	public void write(OutputStream stream) throws IOException {
		byte[] payload = data == null ? new byte[0] : data;
		stream.write(FileUtils.shortToBytes(id));
		stream.write(FileUtils.shortToBytes((short) type));
		stream.write(FileUtils.intToBytes(payload.length));
		stream.write(payload);
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + " id=" + id + " type=" + type + " length="
				+ (data == null ? 0 : data.length);
	}
}
