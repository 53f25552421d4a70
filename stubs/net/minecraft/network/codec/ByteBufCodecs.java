// Stand-in for Minecraft: codecs of the wire format, VarInt counts and lengths first.
package net.minecraft.network.codec;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class ByteBufCodecs {
    public static final StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of(ByteBufCodecs::writeVarInt, ByteBufCodecs::readVarInt);

    /**
     * Minecraft's STRING_UTF8 throws on strings over 32767 characters; this stub takes any length.
     */
    public static final StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of(
            (buf, text) -> {
                byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
                writeVarInt(buf, bytes.length);
                buf.writeBytes(bytes);
            },
            buf -> buf.readCharSequence(readVarInt(buf), StandardCharsets.UTF_8).toString());

    public static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list() {
        return element -> StreamCodec.of(
                (buf, values) -> {
                    writeVarInt(buf, values.size());
                    for (V value : values) element.encode(buf, value);
                },
                buf -> {
                    int count = readVarInt(buf);
                    List<V> values = new ArrayList<>(count);
                    for (int i = 0; i < count; i++) values.add(element.decode(buf));
                    return values;
                });
    }

    /** Seven bits a byte, lowest first; the high bit says that another byte follows. */
    private static void writeVarInt(ByteBuf buf, int value) {
        while ((value & ~0x7F) != 0) {
            buf.writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        buf.writeByte(value);
    }

    /**
     * Minecraft's reader throws once a VarInt runs past five bytes; this stub has no limit.
     */
    private static int readVarInt(ByteBuf buf) {
        int value = 0;
        int shift = 0;
        byte b;
        do {
            b = buf.readByte();
            value |= (b & 0x7F) << shift;
            shift += 7;
        } while ((b & 0x80) != 0);
        return value;
    }
}
