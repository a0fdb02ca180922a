/*
 * Carries image bytes and a sound index from the server to one client. That client passes both to
 * ClientBravoriaHandler.triggerWithImageBytes on its game thread.
 */
package com.bravoria.mod.network;

import com.bravoria.mod.client.ClientBravoriaHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

public class BravoriaImageDataPacket {
    private final byte[] imageBytes;
    private final int soundIndex;

    public BravoriaImageDataPacket(byte[] imageBytes, int soundIndex) {
        this.imageBytes = imageBytes;
        this.soundIndex = soundIndex;
    }

    /**
     * Reads the two fields in the same order encode writes them, so changing one side alone
     * corrupts every packet.
     */
    public BravoriaImageDataPacket(FriendlyByteBuf buf) {
        this.imageBytes = buf.m_130052_();
        this.soundIndex = buf.m_130242_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130087_(imageBytes);
        buf.m_130130_(soundIndex);
    }

    public boolean handle(Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // enqueueWork moves the client call off the network thread onto the game thread.
        ctx.enqueueWork(() -> handleClientSide(imageBytes, soundIndex));
        ctx.setPacketHandled(true);
        return true;
    }

    @OnlyIn(Dist.CLIENT)
    private static void handleClientSide(byte[] imageBytes, int soundIndex) {
        ClientBravoriaHandler.triggerWithImageBytes(imageBytes, soundIndex);
    }
}
