// Stand-in for the game (Minecraft 1.20.1 is not served here): only what the mod calls.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;

/** A player on the server; only the host has a client in the stand-in game. */
public class ServerPlayer extends Player {
    public final int permissionLevel;
    public final boolean hasClient;

    public ServerPlayer(String name, int permissionLevel, boolean hasClient) {
        super(name);
        this.permissionLevel = permissionLevel;
        this.hasClient = hasClient;
    }
}
