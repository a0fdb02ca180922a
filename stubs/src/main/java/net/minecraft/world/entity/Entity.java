// Stand-in for the game (Minecraft 1.20.1 is not served here): only what the mod calls.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;

public class Entity {
    private final String name;

    public Entity(String name) {
        this.name = name;
    }

    public Component m_7755_() {
        return Component.m_237113_(name);
    }
}
