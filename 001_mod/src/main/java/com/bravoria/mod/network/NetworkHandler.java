/*
 * Defines the mod's single network channel and registers the four packet types on it. It also
 * gives the server helpers that each send one packet to one player. A plain trigger goes straight
 * to the target with a random sound index. For an image, the server first sends an id to the
 * sender's client, then relays the image that comes back to the target.
 */
package com.bravoria.mod.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Client and server each accept only a peer whose version string equals "1", so packet format
     * changes need a new PROTOCOL_VERSION.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("screamermod", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    private static int packetId = 0;

    /**
     * Ids come from call order, 0 through 3, so both sides must register in the same order;
     * reordering these calls changes the ids.
     */
    public static void register() {
        CHANNEL.registerMessage(packetId++,
                BravoriaTriggerPacket.class,
                BravoriaTriggerPacket::encode,
                BravoriaTriggerPacket::new,
                BravoriaTriggerPacket::handle);
        CHANNEL.registerMessage(packetId++,
                RequestSenderImagePacket.class,
                RequestSenderImagePacket::encode,
                RequestSenderImagePacket::new,
                RequestSenderImagePacket::handle);
        CHANNEL.registerMessage(packetId++,
                SendImageDataPacket.class,
                SendImageDataPacket::encode,
                SendImageDataPacket::new,
                SendImageDataPacket::handle);
        CHANNEL.registerMessage(packetId++,
                BravoriaImageDataPacket.class,
                BravoriaImageDataPacket::encode,
                BravoriaImageDataPacket::new,
                BravoriaImageDataPacket::handle);
    }

    public static void sendBravoriaToPlayer(ServerPlayer player) {
        // Math.random() is in [0,1), so this gives 0, 1 or 2; for example 0.7 times 3 is 2.1,
        // which casts to 2.
        int soundIndex = (int) (Math.random() * 3);
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new BravoriaTriggerPacket(soundIndex));
    }

    public static void sendImageRequestToSender(ServerPlayer sender, long requestId) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> sender), new RequestSenderImagePacket(requestId));
    }

    /**
     * Relays the sender's image to the target's client in a BravoriaImageDataPacket.
     */
    public static void relayImageToTarget(ServerPlayer target, byte[] imageBytes, int soundIndex) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> target),
                new BravoriaImageDataPacket(imageBytes, soundIndex));
    }
}
