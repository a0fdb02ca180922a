// Stand-in for the game (Minecraft 1.20.1 is not served here): only what the mod calls.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SoundInstance;
import standin.StandInGame;

/** Nothing is heard: each sound played is printed. */
public class SoundManager {
    public void m_120367_(SoundInstance sound) {
        StandInGame.print("sound " + sound.location);
    }
}
