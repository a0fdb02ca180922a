/*
 * Listens for block breaks, kills of non-player entities and finished food use, and for each one
 * rolls a random number to decide whether to send the acting server-side player a trigger packet
 * through NetworkHandler. Every handler returns early while BravoriaMod.MECHANIC_ENABLED is false,
 * so the command's enable and disable switch all three at once.
 */
package com.bravoria.mod.event;

import com.bravoria.mod.BravoriaMod;
import com.bravoria.mod.network.NetworkHandler;

import java.util.Random;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class BravoriaTriggerEvents {

    /**
     * Each chance is compared against nextDouble, which is uniform in [0, 1); a roll of 0.07
     * passes this check but 0.12 does not, so about one break in ten fires.
     */
    private static final double CHANCE_BREAK_BLOCK = 0.10;
    private static final double CHANCE_KILL_MOB = 0.20;
    private static final double CHANCE_EAT = 0.05;

    private static final Random RANDOM = new Random();

    @SubscribeEvent
    public void onBlockBreak(BlockEvent.BreakEvent event) {
        if (!BravoriaMod.MECHANIC_ENABLED) return;
        if (event.getPlayer() instanceof ServerPlayer serverPlayer) {
            if (RANDOM.nextDouble() < CHANCE_BREAK_BLOCK) {
                NetworkHandler.sendBravoriaToPlayer(serverPlayer);
            }
        }
    }

    @SubscribeEvent
    public void onLivingDeath(LivingDeathEvent event) {
        if (!BravoriaMod.MECHANIC_ENABLED) return;
        LivingEntity entity = event.getEntity();
        // Player deaths are skipped, so only kills of other entities by a player count.
        if (entity instanceof ServerPlayer) return;
        if (event.getSource().m_7639_() instanceof ServerPlayer serverPlayer) {
            if (RANDOM.nextDouble() < CHANCE_KILL_MOB) {
                NetworkHandler.sendBravoriaToPlayer(serverPlayer);
            }
        }
    }

    @SubscribeEvent
    public void onItemUseFinish(LivingEntityUseItemEvent.Finish event) {
        if (!BravoriaMod.MECHANIC_ENABLED) return;
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            // Only items with food properties pass, so finishing a non-food item never rolls.
            if (event.getItem().getFoodProperties(serverPlayer) != null) {
                if (RANDOM.nextDouble() < CHANCE_EAT) {
                    NetworkHandler.sendBravoriaToPlayer(serverPlayer);
                }
            }
        }
    }
}
