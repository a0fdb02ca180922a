// Stand-in for Forge 47 (not served here): only what the mod calls.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.StringJoiner;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import standin.StandInGame;

/**
 * Each message is encoded, decoded from those bytes and handled on the receiving side: the host's
 * client or the server. Packets to players without a client here are only printed.
 */
public class SimpleChannel {
    private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder,
                                    BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        // The index is ignored and messages are told apart by their class, while Forge writes the
        // index as a discriminator byte before the payload and reads it back to choose the
        // decoder.
        messages.put(type, new Message<>(encoder, decoder, handler));
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        FriendlyByteBuf buf = encode(message);
        ServerPlayer player = target.player();
        if (player.hasClient) {
            receive(message, buf);
        } else {
            StandInGame.print("packet " + describe(message) + " -> " + player.m_7755_().getString());
        }
    }

    public <M> void sendToServer(M message) {
        receive(message, encode(message));
    }

    @SuppressWarnings("unchecked")
    private <M> Message<M> lookup(M message) {
        Message<M> m = (Message<M>) messages.get(message.getClass());
        if (m == null) {
            throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on " + name);
        }
        return m;
    }

    private <M> FriendlyByteBuf encode(M message) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        lookup(message).encoder().accept(message, buf);
        return buf;
    }

    private <M> void receive(M message, FriendlyByteBuf buf) {
        Message<M> m = lookup(message);
        NetworkEvent.Context context = new NetworkEvent.Context();
        // The handler runs inside the send call on the caller's thread, while in Forge it runs on
        // the receiving side after the packet has crossed the connection.
        m.handler().accept(m.decoder().apply(buf), () -> context);
    }

    /** The message's type and fields, byte arrays by their length. */
    private static String describe(Object message) {
        StringJoiner fields = new StringJoiner(", ", message.getClass().getSimpleName() + "{", "}");
        for (Field f : message.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers())) continue;
            f.setAccessible(true);
            try {
                Object v = f.get(message);
                fields.add(f.getName() + "=" + (v instanceof byte[] b ? "byte[" + b.length + "]" : v));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return fields.toString();
    }
}
