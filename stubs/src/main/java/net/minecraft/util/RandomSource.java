// Stand-in for the game (Minecraft 1.20.1 is not served here): only what the mod calls.
package net.minecraft.util;

public class RandomSource {
    public static RandomSource m_216327_() {
        return new RandomSource();
    }
}
