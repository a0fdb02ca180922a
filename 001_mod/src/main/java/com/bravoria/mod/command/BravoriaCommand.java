package com.bravoria.mod.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.bravoria.mod.BravoriaMod;
import com.bravoria.mod.network.NetworkHandler;
import com.bravoria.mod.server.PendingBravoriaRequests;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * /bravoria command implementation:
 * - /bravoria <player>  -> triggers the bravoria on the target player
 * - /bravoria enable    -> enables the bravoria mechanic
 * - /bravoria disable   -> disables the bravoria mechanic
 */
public class BravoriaCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Without permission level 2 none of the subcommands can be run.
        dispatcher.register(Commands.m_82127_("bravoria")
                .requires(source -> source.m_6761_(2)) // permission level 2 (op)
                // /bravoria <player> : triggers the bravoria on that player.
                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                        .executes(BravoriaCommand::triggerOnPlayer))
                // /bravoria enable
                .then(Commands.m_82127_("enable")
                        .executes(BravoriaCommand::enableMechanic))
                // /bravoria disable
                .then(Commands.m_82127_("disable")
                        .executes(BravoriaCommand::disableMechanic))
        );
    }

    private static int triggerOnPlayer(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        ServerPlayer target = EntityArgument.m_91474_(context, "player");
        // Only a ServerPlayer counts as sender; anything else, including null, fails instanceof
        // and takes the direct path below.
        ServerPlayer sender = context.getSource().m_81373_() instanceof ServerPlayer sp ? sp : null;

        if (sender != null) {
            // Register a pending request for the target and ask the sender's
            // client to provide the image.
            long requestId = PendingBravoriaRequests.register(target);
            // The request is registered before the sender is asked, so the id exists before any
            // reply can arrive.
            NetworkHandler.sendImageRequestToSender(sender, requestId);
        } else {
            // No player executing the command: send the bravoria directly to the target.
            NetworkHandler.sendBravoriaToPlayer(target);
        }

        context.getSource().m_288197_(
                () -> Component.m_237113_("Bravoria triggered for " + target.m_7755_().getString() + "!"), true);
        // Success and feedback are reported right away, even though in the sender path the image
        // has not been sent yet.
        return 1;
    }

    private static int enableMechanic(CommandContext<CommandSourceStack> context) {
        // The flag is set no matter its current value, so running enable or disable twice changes
        // nothing further.
        BravoriaMod.MECHANIC_ENABLED = true;
        context.getSource().m_288197_(
                () -> Component.m_237113_("The Bravoria mechanic is now ENABLED."), true);
        return 1;
    }

    private static int disableMechanic(CommandContext<CommandSourceStack> context) {
        BravoriaMod.MECHANIC_ENABLED = false;
        context.getSource().m_288197_(
                () -> Component.m_237113_("The Bravoria mechanic is now DISABLED."), true);
        return 1;
    }
}
