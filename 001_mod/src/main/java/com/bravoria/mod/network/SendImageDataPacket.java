package com.bravoria.mod.network;

import com.bravoria.mod.server.PendingBravoriaRequests;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sender client → server. One packet for both answers:
 *  - available == false, empty array: the sender could not
 *    share an image. The server treats it as a plain bravoria.
 *  - available == true, requestId + byte[]: the image is here.
 *
 * The server resolves PendingBravoriaRequests by requestId and relays the image to target.
 */
public class SendImageDataPacket {
    /**
     * 5 * 1024 * 1024 = 5,242,880 bytes. Larger images are not relayed, and the target gets a
     * plain bravoria.
     */
    private static final int SERVER_MAX_BYTES = 5 * 1024 * 1024;

    private final long requestId;
    private final boolean available;
    private final byte[] imageBytes;
    private final int soundIndex;

    public SendImageDataPacket(long requestId, boolean available, byte[] imageBytes, int soundIndex) {
        this.requestId = requestId;
        this.available = available;
        this.imageBytes = imageBytes;
        this.soundIndex = soundIndex;
    }

    public SendImageDataPacket(FriendlyByteBuf buf) {
        this.requestId = buf.readLong();
        this.available = buf.readBoolean();
        // Read order must match encode: id, flag, bytes, sound index.
        this.imageBytes = buf.m_130052_();
        this.soundIndex = buf.m_130242_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeLong(requestId);
        buf.writeBoolean(available);
        buf.m_130087_(imageBytes);
        buf.m_130130_(soundIndex);
    }

    public boolean handle(Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            // resolve removes the entry, so a repeated reply with the same id is dropped. A reply
            // after the timeout is also dropped, because the tick handler has already sent a plain
            // bravoria.
            ServerPlayer target = PendingBravoriaRequests.resolve(requestId);
            if (target == null) return; // the request expired or is unknown

            // An empty array counts as unavailable even when the flag is true.
            if (available && imageBytes.length > 0 && imageBytes.length <= SERVER_MAX_BYTES) {
                NetworkHandler.relayImageToTarget(target, imageBytes, soundIndex);
            } else {
                // no image could be had: a plain bravoria
                NetworkHandler.sendBravoriaToPlayer(target);
            }
        });
        ctx.setPacketHandled(true);
        return true;
    }
}
