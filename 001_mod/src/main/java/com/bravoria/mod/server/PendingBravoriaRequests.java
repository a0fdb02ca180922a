package com.bravoria.mod.server;

import com.bravoria.mod.network.NetworkHandler;

import java.util.Iterator;
import java.util.Map;
import java.security.SecureRandom;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "screamermod", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PendingBravoriaRequests {
    /**
     * 40 ticks is 2 seconds at the standard 20 ticks per second.
     */
    private static final long TIMEOUT_TICKS = 40L; // 2 seconds
    private static final SecureRandom RANDOM = new SecureRandom();
    private static long currentTick = 0;

    private static class Entry {
        final ServerPlayer target;
        final long expiryTick;
        Entry(ServerPlayer target, long expiryTick) {
            this.target = target;
            this.expiryTick = expiryTick;
        }
    }

    private static final Map<Long, Entry> PENDING = new ConcurrentHashMap<>();

    /** Registers a pending request for target and returns its id. */
    public static long register(ServerPlayer target) {
        Entry entry = new Entry(target, currentTick + TIMEOUT_TICKS);
        long id;
        // A random 64-bit id is hard to guess. putIfAbsent retries on the rare collision, so a
        // live request is never overwritten.
        do {
            id = RANDOM.nextLong();
        } while (PENDING.putIfAbsent(id, entry) != null);
        return id;
    }

    /** Removes the request with this id; null if it expired or is unknown. */
    public static ServerPlayer resolve(long requestId) {
        // Each id is single-use. Whichever removes the entry first, the reply or the expiry,
        // decides what the target gets, so the target gets exactly one bravoria.
        Entry e = PENDING.remove(requestId);
        return e != null ? e.target : null;
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        currentTick++;
        if (PENDING.isEmpty()) return;
        Iterator<Map.Entry<Long, Entry>> it = PENDING.entrySet().iterator();
        while (it.hasNext()) {
            var me = it.next();
            // An entry registered at tick T expires at the first END phase where currentTick
            // reaches T + 40.
            if (currentTick >= me.getValue().expiryTick) {
                ServerPlayer target = me.getValue().target;
                // The entry is removed before sending, so a late reply can no longer resolve it.
                it.remove();
                NetworkHandler.sendBravoriaToPlayer(target);
            }
        }
    }
}
