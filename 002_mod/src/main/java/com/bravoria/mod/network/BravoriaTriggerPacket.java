/*
 * Carries one int from server to client: encode writes it, the buffer constructor reads it back,
 * and handle schedules the client-side trigger with that value.
 */
package com.bravoria.mod.network;

import com.bravoria.mod.client.ClientBravoriaHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkEvent;

public class BravoriaTriggerPacket {

    private final int soundIndex;

    public BravoriaTriggerPacket(int soundIndex) {
        this.soundIndex = soundIndex;
    }

    public BravoriaTriggerPacket(FriendlyByteBuf buf) {
        // This read must match what encode writes, or the index and any later bytes would be
        // misread.
        this.soundIndex = buf.m_130242_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(soundIndex);
    }

    public boolean handle(Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // The work is queued rather than run here, and the packet is then marked handled.
        ctx.enqueueWork(() -> handleClientSide(soundIndex));
        ctx.setPacketHandled(true);
        return true;
    }

    /**
     * Client-only, so the server never loads ClientBravoriaHandler.
     */
    @OnlyIn(Dist.CLIENT)
    private static void handleClientSide(int soundIndex) {
        ClientBravoriaHandler.trigger(soundIndex);
    }
}
