/*
 * Echoes the server's request id back through the sender's client, so the server can match the
 * image reply to the pending target.
 */
package com.bravoria.mod.network;

import com.bravoria.mod.client.BravoriaImageManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server → sender. Asks the sender's client to send its image.
 * The client calls BravoriaImageManager.pickImageBytesToSend
 * and sends a SendImageDataPacket back to the server.
 */
public class RequestSenderImagePacket {
    private final long requestId;

    public RequestSenderImagePacket(long requestId) {
        this.requestId = requestId;
    }

    public RequestSenderImagePacket(FriendlyByteBuf buf) {
        this.requestId = buf.readLong();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeLong(requestId);
    }

    public boolean handle(Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> handleClientSide(requestId));
        ctx.setPacketHandled(true);
        return true;
    }

    @OnlyIn(Dist.CLIENT)
    private static void handleClientSide(long requestId) {
        // A null from pickImageBytesToSend becomes available=false with an empty array, so encode
        // always gets a non-null array and the server falls back to a plain bravoria.
        byte[] bytes = BravoriaImageManager.pickImageBytesToSend();
        // The sender's client picks the sound index, 0, 1 or 2, and the server passes it on to the
        // target.
        int soundIndex = (int) (Math.random() * 3);
        boolean available = bytes != null;
        NetworkHandler.CHANNEL.sendToServer(
                new SendImageDataPacket(requestId, available, available ? bytes : new byte[0], soundIndex));
    }
}
