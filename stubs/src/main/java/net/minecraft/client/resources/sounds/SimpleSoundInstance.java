// Stand-in for the game (Minecraft 1.20.1 is not served here): only what the mod calls.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public class SimpleSoundInstance extends SoundInstance {
    public SimpleSoundInstance(ResourceLocation location, SoundSource source, float volume, float pitch,
                               RandomSource random, boolean looping, int delay, Attenuation attenuation,
                               double x, double y, double z, boolean relative) {
        // Keeps only the location, unlike the game's class, which also keeps volume, pitch,
        // position and the other arguments.
        super(location);
    }
}
