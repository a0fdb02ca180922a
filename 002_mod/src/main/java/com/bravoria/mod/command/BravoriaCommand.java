/*
 * Builds an operator-only bravoria command: naming a player sends that player the trigger packet
 * at once, while enable and disable set BravoriaMod.MECHANIC_ENABLED, the flag the random event
 * triggers read. The player branch never checks that flag, so it still works while the mechanic is
 * disabled. Each handler returns 1 to report one success.
 */
package com.bravoria.mod.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.bravoria.mod.BravoriaMod;
import com.bravoria.mod.network.NetworkHandler;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class BravoriaCommand {

    /**
     * The player argument and the two word branches sit side by side under the root, so each
     * invocation reaches at most one of the three handlers.
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(
            Commands.m_82127_("bravoria")
                .requires(source -> source.m_6761_(2)) // Requires operator permission level 2
                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                    .executes(BravoriaCommand::triggerOnPlayer)
                )
                .then(Commands.m_82127_("enable")
                    .executes(BravoriaCommand::enableMechanic)
                )
                .then(Commands.m_82127_("disable")
                    .executes(BravoriaCommand::disableMechanic)
                )
        );
    }

    private static int triggerOnPlayer(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        // A CommandSyntaxException from resolving the argument propagates out, so no packet is
        // sent and no feedback is shown.
        ServerPlayer player = EntityArgument.m_91474_(context, "player");
        NetworkHandler.sendBravoriaToPlayer(player);
        // The message is built lazily from the player's name, only when the feedback is actually
        // produced.
        context.getSource().m_288197_(() -> Component.m_237113_("Bravoria triggered for " + player.m_7755_().getString() + "!"), true);
        return 1;
    }

    /**
     * Flips the shared flag that each handler in BravoriaTriggerEvents checks first.
     */
    private static int enableMechanic(CommandContext<CommandSourceStack> context) {
        BravoriaMod.MECHANIC_ENABLED = true;
        context.getSource().m_288197_(() -> Component.m_237113_("The Bravoria mechanic is now ENABLED."), true);
        return 1;
    }

    private static int disableMechanic(CommandContext<CommandSourceStack> context) {
        BravoriaMod.MECHANIC_ENABLED = false;
        context.getSource().m_288197_(() -> Component.m_237113_("The Bravoria mechanic is now DISABLED."), true);
        return 1;
    }
}
