// Stand-in for the game (Minecraft 1.20.1 is not served here): only what the mod calls.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

/** Packet data over Netty's ByteBuf: var-ints (7 bits a byte), byte arrays, longs and booleans. */
public class FriendlyByteBuf {
    private final ByteBuf buf;

    public FriendlyByteBuf(ByteBuf buf) {
        this.buf = buf;
    }

    public int m_130242_() {
        int value = 0;
        for (int shift = 0; shift < 35; shift += 7) {
            byte b = buf.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
        throw new IllegalStateException("VarInt too big");
    }

    public FriendlyByteBuf m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            buf.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        buf.writeByte(value);
        return this;
    }

    public byte[] m_130052_() {
        // Here a length past the readable bytes is not checked, while the game's reader throws
        // first.
        byte[] bytes = new byte[m_130242_()];
        buf.readBytes(bytes);
        return bytes;
    }

    public FriendlyByteBuf m_130087_(byte[] bytes) {
        m_130130_(bytes.length);
        buf.writeBytes(bytes);
        return this;
    }

    public long readLong() {
        return buf.readLong();
    }

    public ByteBuf writeLong(long value) {
        return buf.writeLong(value);
    }

    public boolean readBoolean() {
        return buf.readBoolean();
    }

    public ByteBuf writeBoolean(boolean value) {
        return buf.writeBoolean(value);
    }
}
