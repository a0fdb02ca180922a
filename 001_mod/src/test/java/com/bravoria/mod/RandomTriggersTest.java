/*
 * Counts the bravorias given by the break, kill and eat lines of StandInGame, first with the
 * mechanic disabled and then enabled. A second test posts Forge events for a player's death and
 * for finishing a non-food item, and checks that neither triggers. bravorias counts only the runs
 * whose output holds the bravoria sound. The enabled state is shared by both tests, so the second
 * test turns it on again itself.
 */
package com.bravoria.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bravoria.mod.client.ClientBravoriaHandler;

import java.nio.file.Path;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInGame;

/** Jobs 4 and 5: the random triggers, switched off and on. */
class RandomTriggersTest {
    @TempDir
    static Path dir;

    @BeforeAll
    static void start() throws Exception {
        StandInGame.start(dir);
    }

    /** How many bravorias the line gives Dev, done n times. */
    private static int bravorias(String line, int n) {
        int count = 0;
        for (int i = 0; i < n; i++) {
            if (StandInGame.run(line).contains("sound screamermod:bravoria")) count++;
        }
        return count;
    }

    @Test
    void triggersFireOnlyWhileEnabled() {
        assertEquals("chat: The Bravoria mechanic is now DISABLED.\n", StandInGame.run("/bravoria disable"));
        // No bravoria at all across 1200 tries while the mechanic is disabled.
        assertEquals(0, bravorias("break", 300) + bravorias("kill", 200) + bravorias("eat", 700));
        assertEquals("chat: The Bravoria mechanic is now ENABLED.\n", StandInGame.run("/bravoria enable"));
        // Misses at 10 %, 20 % and 5 % are below one in 10^13.
        assertTrue(bravorias("break", 300) > 0);
        assertTrue(bravorias("kill", 200) > 0);
        assertTrue(bravorias("eat", 700) > 0);
    }

    @Test
    void aPlayersDeathOrANonFoodItemNeverTriggers() {
        StandInGame.run("/bravoria enable");
        // Thirty ticks end any bravoria left by the first test, so isActive reflects only the
        // events posted below.
        StandInGame.run("tick 30");
        ServerPlayer victim = new ServerPlayer("Alex", 0, false);
        for (int i = 0; i < 700; i++) {
            // Dev kills a player, a death that is expected never to trigger.
            MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(victim, new DamageSource(StandInGame.dev)));
            // Finishing use of ItemStack(null), a non-food item, must not trigger either.
            MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(StandInGame.dev, new ItemStack(null)));
        }
        // After 700 of each event, posted straight on the event bus, no bravoria is active.
        assertFalse(ClientBravoriaHandler.isActive());
    }
}
