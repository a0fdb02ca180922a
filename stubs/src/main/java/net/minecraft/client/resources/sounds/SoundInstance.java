// Stand-in for the game (Minecraft 1.20.1 is not served here): only what the mod calls.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundInstance {
    public final ResourceLocation location;

    protected SoundInstance(ResourceLocation location) {
        this.location = location;
    }

    /**
     * The game's enum also has LINEAR.
     */
    public enum Attenuation {
        NONE
    }
}
