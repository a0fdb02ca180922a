// Stand-in for the game (Minecraft 1.20.1 is not served here): only what the mod calls.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

/** The integrated server: its MOTD, its online players by name and its commands. */
public class MinecraftServer {
    public final Map<String, ServerPlayer> players = new LinkedHashMap<>();
    public final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    private final String motd;

    public MinecraftServer(String motd) {
        this.motd = motd;
    }

    public String m_129916_() {
        return motd;
    }
}
