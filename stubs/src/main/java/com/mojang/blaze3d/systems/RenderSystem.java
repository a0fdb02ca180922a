// Stand-in for the game (Minecraft 1.20.1 is not served here): only what the mod calls.
package com.mojang.blaze3d.systems;

import standin.StandInGame;

public class RenderSystem {
    /**
     * This only prints; the game turns on GL blending.
     */
    public static void enableBlend() {
        StandInGame.print("blend on");
    }

    public static void disableBlend() {
        StandInGame.print("blend off");
    }
}
