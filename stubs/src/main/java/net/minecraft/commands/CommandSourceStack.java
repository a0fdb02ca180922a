// Stand-in for the game (Minecraft 1.20.1 is not served here): only what the mod calls.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import standin.StandInGame;

/** Who runs a command: a player (its entity) or the console (no entity), with a permission level. */
public class CommandSourceStack {
    public final MinecraftServer server;
    private final Entity entity;
    private final int level;

    public CommandSourceStack(MinecraftServer server, Entity entity, int level) {
        this.server = server;
        this.entity = entity;
        this.level = level;
    }

    public boolean m_6761_(int level) {
        return this.level >= level;
    }

    public Entity m_81373_() {
        return entity;
    }

    /**
     * broadcastToOps is ignored here, while the game also relays the message to operators when it
     * is true.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) {
        StandInGame.print("chat: " + message.get().getString());
    }
}
