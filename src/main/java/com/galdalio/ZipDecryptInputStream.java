package com.galdalio;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a zip file whose entries use the zip format's traditional (PKWARE) encryption and gives
 * back the same zip with the entries decrypted, so a ZipInputStream can read it. Each local file
 * header is passed on with its encrypted flag cleared and its compressed size less the 12-byte
 * encryption header; a data descriptor after an entry is dropped, so the sizes must be in the
 * local headers. Everything after the entries (the central directory) is passed on as it is.
 */
public class ZipDecryptInputStream extends InputStream {

	private static final int LOCAL_HEADER = 0x04034b50;
	private static final int DATA_DESCRIPTOR = 0x08074b50;
	private static final int[] CRC_TABLE = new int[256];

	static {
		for (int n = 0; n < 256; n++) {
			int c = n;
			for (int k = 0; k < 8; k++) {
				c = (c & 1) != 0 ? 0xedb88320 ^ (c >>> 1) : c >>> 1;
			}
			CRC_TABLE[n] = c;
		}
	}

	private final InputStream delegate;
	private final byte[] password;

	// Bytes ready to hand out (a rewritten header) and how far they have been read
	private byte[] pending = new byte[0];
	private int pendingPos;
	// Bytes of the current entry's data still to come, and whether they are decrypted
	private long remaining;
	private boolean decrypting;
	private boolean descriptorFollows;
	// Once the entries end, the rest is passed through
	private boolean passThrough;

	private int key0, key1, key2;

	public ZipDecryptInputStream(InputStream stream, String password) {
		this.delegate = stream;
		this.password = password.getBytes();
	}

	@Override
	public int read() throws IOException {
		while (pendingPos == pending.length) {
			if (passThrough) {
				return delegate.read();
			}
			if (remaining > 0) {
				int b = delegate.read();
				if (b == -1) {
					return -1;
				}
				remaining--;
				return decrypting ? decryptByte(b) : b;
			}
			if (!nextSection()) {
				return -1;
			}
		}
		return pending[pendingPos++] & 0xff;
	}

	@Override
	public int read(byte[] b, int off, int len) throws IOException {
		if (len == 0) {
			return 0;
		}
		int n = 0;
		while (n < len) {
			int c = read();
			if (c == -1) {
				return n == 0 ? -1 : n;
			}
			b[off + n++] = (byte) c;
		}
		return n;
	}

	@Override
	public void close() throws IOException {
		delegate.close();
	}

	/**
	 * Reads what follows an entry's data: the data descriptor, if the entry has one, then the next
	 * local header. Returns false at the end of the stream.
	 */
	private boolean nextSection() throws IOException {
		if (descriptorFollows) {
			// The sizes are taken from the local header, so the descriptor is dropped
			descriptorFollows = false;
			if (getInt(readFully(4), 0) == DATA_DESCRIPTOR) {
				readFully(12);
			} else {
				readFully(8);
			}
		}
		byte[] signature = readFully(4);
		if (signature == null) {
			return false;
		}
		if (getInt(signature, 0) != LOCAL_HEADER) {
			// Central directory and end record: nothing more is encrypted
			passThrough = true;
			setPending(signature);
			return true;
		}
		byte[] header = concat(signature, readFully(26));
		int nameLength = getShort(header, 26);
		int extraLength = getShort(header, 28);
		header = concat(header, readFully(nameLength + extraLength));
		int flags = getShort(header, 6);
		long compressedSize = getInt(header, 18) & 0xffffffffL;
		decrypting = (flags & 1) != 0;
		descriptorFollows = (flags & 8) != 0;
		putShort(header, 6, flags & ~9);
		if (decrypting) {
			putInt(header, 18, (int) (compressedSize - 12));
			initKeys();
			byte[] encryptionHeader = readFully(12);
			for (int i = 0; i < 12; i++) {
				decryptByte(encryptionHeader[i] & 0xff);
			}
			compressedSize -= 12;
		}
		remaining = compressedSize;
		setPending(header);
		return true;
	}

	private void initKeys() {
		key0 = 0x12345678;
		key1 = 0x23456789;
		key2 = 0x34567890;
		for (byte b : password) {
			updateKeys(b);
		}
	}

	private void updateKeys(byte b) {
		key0 = CRC_TABLE[(key0 ^ b) & 0xff] ^ (key0 >>> 8);
		key1 = (key1 + (key0 & 0xff)) * 134775813 + 1;
		key2 = CRC_TABLE[(key2 ^ (key1 >>> 24)) & 0xff] ^ (key2 >>> 8);
	}

	private int decryptByte(int cipher) {
		int temp = (key2 | 2) & 0xffff;
		int plain = (cipher ^ ((temp * (temp ^ 1)) >>> 8)) & 0xff;
		updateKeys((byte) plain);
		return plain;
	}

	private void setPending(byte[] bytes) {
		pending = bytes;
		pendingPos = 0;
	}

	// Null when the stream is already at its end; an end part way through is an error
	private byte[] readFully(int length) throws IOException {
		byte[] bytes = new byte[length];
		int read = 0;
		while (read < length) {
			int n = delegate.read(bytes, read, length - read);
			if (n == -1) {
				if (read == 0) {
					return null;
				}
				throw new IOException("Unexpected end of zip stream");
			}
			read += n;
		}
		return bytes;
	}

	private static byte[] concat(byte[] a, byte[] b) throws IOException {
		if (b == null) {
			throw new IOException("Unexpected end of zip stream");
		}
		byte[] out = new byte[a.length + b.length];
		System.arraycopy(a, 0, out, 0, a.length);
		System.arraycopy(b, 0, out, a.length, b.length);
		return out;
	}

	private static int getShort(byte[] b, int off) {
		return (b[off] & 0xff) | ((b[off + 1] & 0xff) << 8);
	}

	private static int getInt(byte[] b, int off) {
		return getShort(b, off) | (getShort(b, off + 2) << 16);
	}

	private static void putShort(byte[] b, int off, int v) {
		b[off] = (byte) v;
		b[off + 1] = (byte) (v >>> 8);
	}

	private static void putInt(byte[] b, int off, int v) {
		putShort(b, off, v);
		putShort(b, off + 2, v >>> 16);
	}
}
