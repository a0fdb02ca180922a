// Stand-in for the game (Minecraft 1.20.1 is not served here): only what the mod calls.
package net.minecraft.sounds;

public enum SoundSource {
    /**
     * The game's enum has many more sources.
     */
    MASTER
}
