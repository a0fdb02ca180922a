// Stand-in for the game (Minecraft 1.20.1 is not served here): only what the mod calls.
package net.minecraft.commands;

import com.mojang.brigadier.ArgumentBuilder;
import com.mojang.brigadier.ArgumentType;

public class Commands {
    public static ArgumentBuilder<CommandSourceStack> m_82127_(String literal) {
        return new ArgumentBuilder<>(literal, null);
    }

    public static ArgumentBuilder<CommandSourceStack> m_82129_(String name, ArgumentType<?> type) {
        return new ArgumentBuilder<>(name, type);
    }
}
