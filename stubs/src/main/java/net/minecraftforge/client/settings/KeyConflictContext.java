// Stand-in for Forge 47 (not served here): only what the mod calls.
package net.minecraftforge.client.settings;

import net.minecraft.client.Minecraft;

public enum KeyConflictContext {
    /** Active only while no screen is open. */
    IN_GAME;

    public boolean isActive() {
        return Minecraft.m_91087_().screen == null;
    }
}
