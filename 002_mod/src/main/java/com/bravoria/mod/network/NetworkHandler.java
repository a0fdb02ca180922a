/*
 * Sets up one channel on which both sides accept only protocol "1", registers the trigger packet
 * on it, and sends a chosen player a packet carrying a random index. register has to run before
 * sendBravoriaToPlayer so the packet class has an id on the channel.
 */
package com.bravoria.mod.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkHandler {
    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("screamermod", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    private static int packetId = 0;

    public static void register() {
        CHANNEL.registerMessage(
                packetId++,
                BravoriaTriggerPacket.class,
                BravoriaTriggerPacket::encode,
                BravoriaTriggerPacket::new,
                BravoriaTriggerPacket::handle
        );
    }

    public static void sendBravoriaToPlayer(ServerPlayer player) {
        // Determine the sound to play randomly
        int soundIndex = (int) (Math.random() * 3);
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new BravoriaTriggerPacket(soundIndex));
    }
}
