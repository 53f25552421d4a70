/*
 * Defines the two custom packets of the check. The request carries only a villager's entity id,
 * encoded as a variable-length int. The result carries the report as an ordered list of UTF-8
 * strings.
 */
package de.tornerio.breedcheck;

import io.netty.buffer.ByteBuf;

import java.util.List;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public class Payloads {

    public record CheckRequest(int villagerId) implements CustomPacketPayload {
        public static final Type<CheckRequest> TYPE = new Type<>(
                Identifier.fromNamespaceAndPath("breedcheck", "check_request"));

        /**
         * map turns the int codec into a record codec: decoding builds the record from the int,
         * and encoding reads villagerId back.
         */
        public static final StreamCodec<ByteBuf, CheckRequest> CODEC = ByteBufCodecs.VAR_INT
                .map(CheckRequest::new, CheckRequest::villagerId);

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }

    public record CheckResult(List<String> lines) implements CustomPacketPayload {
        public static final Type<CheckResult> TYPE = new Type<>(
                Identifier.fromNamespaceAndPath("breedcheck", "check_result"));

        /**
         * Each line is written as a UTF-8 string inside a list codec, so the line order survives
         * the round trip.
         */
        public static final StreamCodec<ByteBuf, CheckResult> CODEC = ByteBufCodecs.STRING_UTF8
                .apply(ByteBufCodecs.list())
                .map(CheckResult::new, CheckResult::lines);

        @Override
        public Type<? extends CustomPacketPayload> type() {
            return TYPE;
        }
    }
}
