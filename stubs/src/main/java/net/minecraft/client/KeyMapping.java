// Stand-in for the game (Minecraft 1.20.1 is not served here): only what the mod calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraftforge.client.settings.KeyConflictContext;

/** A key binding; each press while its context is active counts a click. */
public class KeyMapping {
    public final KeyConflictContext context;
    public final int key;
    private int clicks;

    /**
     * Ignores name, type and category, which the game keeps and indexes by name.
     */
    public KeyMapping(String name, KeyConflictContext context, InputConstants.Type type, int key, String category) {
        this.context = context;
        this.key = key;
    }

    public void click() {
        clicks++;
    }

    public boolean m_90859_() {
        if (clicks == 0) return false;
        clicks--;
        return true;
    }
}
