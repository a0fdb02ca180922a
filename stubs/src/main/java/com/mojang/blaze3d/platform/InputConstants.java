// Stand-in for the game (Minecraft 1.20.1 is not served here): only what the mod calls.
package com.mojang.blaze3d.platform;

public class InputConstants {
    /**
     * Only KEYSYM here; the game's Type also has SCANCODE and MOUSE.
     */
    public enum Type {
        KEYSYM
    }
}
