/*
 * Fixed 4096-byte pooled byte writer with little-endian integers and an optional tagged frame.
 * obtain takes an instance from POOL and marks it in use, and release clears it and offers it
 * back. For framing, startTag sets the tag and reset writes a header; finishTag patches the
 * payload size into that header, and endTag appends a closing byte derived from the tag. Writes
 * that fail hasRoom are silently skipped, except writeBytes and endTag, which check nothing.
 */
package app.tracking;

import app.cellinfo.ApiModule;
import com.google.android.gms.internal.measurement.J1_2;
import persist.BundleStore;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PacketBuffer {
    public static final J1_2 POOL = new J1_2(new ApiModule(13));

    public final byte[] data;

    public int length;

    public short tag;

    /**
     * True while idle, false after obtain. release acts only on the false-to-true change, so a
     * second release does nothing.
     */
    public final AtomicBoolean pooled = new AtomicBoolean();

    public PacketBuffer() {
        this.length = 0;
        this.tag = -1;
        this.data = new byte[4096];
        pooled.set(true);
    }

    public static PacketBuffer obtain() {
        PacketBuffer obj = (PacketBuffer) POOL.x();
        obj.pooled.set(false);
        return obj;
    }

    public final void append(PacketBuffer other) {
        if (other != null && hasRoom(other.length)) {
            writeBytes(other.length, other.data);
        }
    }

    public final void writeByte(byte value) {
        if (hasRoom(1)) {
            this.length += 1;
            this.data[this.length - 1] = value;
        }
    }

    /**
     * No room check: if count exceeds the free space or data.length, System.arraycopy throws
     * IndexOutOfBoundsException and length stays unchanged.
     */
    public final void writeBytes(int count, byte[] data) {
        if (data != null) {
            System.arraycopy(data, 0, this.data, this.length, count);
            this.length += count;
        }
    }

    public final void writeInt(int value) {
        // Low byte first, so 0x01020304 is stored as 04 03 02 01. A value that does not fit is
        // skipped whole.
        if (hasRoom(4)) {
            this.length += 1;
            this.data[this.length - 1] = (byte) (value & 0xff);
            this.length += 1;
            this.data[this.length - 1] = (byte) (value >>> 8 & 0xff);
            this.length += 1;
            this.data[this.length - 1] = (byte) (value >>> 16 & 0xff);
            this.length += 1;
            this.data[this.length - 1] = (byte) (value >>> 24 & 0xff);
        }
    }

    public final void writeLong(long value) {
        if (hasRoom(8)) {
            this.length += 1;
            this.data[this.length - 1] = (byte) ((int) (value & 0xffL));
            this.length += 1;
            this.data[this.length - 1] = (byte) ((int) (value >>> 8 & 0xffL));
            this.length += 1;
            this.data[this.length - 1] = (byte) ((int) (value >>> 16 & 0xffL));
            this.length += 1;
            this.data[this.length - 1] = (byte) ((int) (value >>> 24 & 0xffL));
            this.length += 1;
            this.data[this.length - 1] = (byte) ((int) (value >>> 32 & 0xffL));
            this.length += 1;
            this.data[this.length - 1] = (byte) ((int) (value >>> 40 & 0xffL));
            this.length += 1;
            this.data[this.length - 1] = (byte) ((int) (value >>> 48 & 0xffL));
            this.length += 1;
            this.data[this.length - 1] = (byte) ((int) (value >>> 56 & 0xffL));
        }
    }

    public final void endTag() {
        if (tag == -1) {
            throw new IllegalStateException("ending non-tagged buffer");
        }
        this.length += 1;
        // The closing byte is 117 minus the tag, for example 113 for tag 4 and 115 for tag 2.
        this.data[this.length - 1] = (byte) (117 - tag);
    }


    public final void writeShort(short value) {
        if (hasRoom(2)) {
            this.length += 1;
            this.data[this.length - 1] = (byte) (value & 0xff);
            this.length += 1;
            this.data[this.length - 1] = (byte) (value >>> 8 & 0xff);
        }
    }

    public final void writeString(String value) {
        // The prefix is the UTF-8 byte count as a little-endian short; "hé" gives 03 00 followed
        // by three bytes. A null string, or one over 32767 chars, writes just 00 00.
        if (value != null && value.length() <= 32767) {
            try {
                byte[] bytes = value.getBytes("UTF-8");
                writeShort((short) bytes.length);
                writeBytes(bytes.length, bytes);
            } catch (UnsupportedEncodingException e) {
                writeShort((short) 0);
            }
        } else {
            writeShort((short) 0);
        }
    }

    public final boolean hasRoom(int size) {
        // Example: at length 4093, hasRoom(4) is false because only 3 bytes remain.
        return data.length - length >= size;
    }

    public final void release() {
        if (pooled.compareAndSet(false, true)) {
            length = 0;
            tag = -1;
            ((BundleStore)POOL.b).offer(this);
        }
    }

    public final void reset() {
        length = 0;
        // Tag -1 leaves the buffer empty, and tag 0 reserves a 2-byte size slot. Any other tag
        // writes the tag short followed by a 2-byte size slot.
        if (tag != -1) {
            if (tag != 0) {
                writeShort(tag);
            }
            writeShort((short) 0);
        }
    }

    public final void startTag(short tag) {
        this.tag = tag;
        reset();
    }

    // Writes the payload size into the header reserved by reset().
    public final void finishTag(){
        if (tag != -1) {
            if(tag == 0) {
                // The size counts everything after the header written so far, so calling this
                // before endTag leaves the closing byte out. Example: tag 4 with 10 payload bytes
                // has length 14, so bytes 2 and 3 become 10 and 0.
                int size = length - 2;
                this.data[0] = (byte) (size & 0xff);
                this.data[1] = (byte) (size >>> 8 & 0xff);
            } else {
                int size = length - 4;
                this.data[2] = (byte) (size & 0xff);
                this.data[3] = (byte) (size >>> 8 & 0xff);
            }
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PacketBuffer)) {
            return false;
        } else {
            PacketBuffer p = (PacketBuffer) other;
            if (tag != p.tag) {
                return false;
            } else if (length != p.length) {
                return false;
            } else {
                // Only the first length bytes are compared; anything beyond is leftover and
                // ignored.
                for (int i = 0; i < length; i++) {
                    if (data[i] != p.data[i]) {
                        return false;
                    }
                }
                return true;
            }
        }
    }

    @Override
    public final String toString() {
        byte[] output = Arrays.copyOf(data, length);
        return Arrays.toString(output);
    }
}
