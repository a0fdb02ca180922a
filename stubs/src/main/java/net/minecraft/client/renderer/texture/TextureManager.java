// Stand-in for the game (Minecraft 1.20.1 is not served here): only what the mod calls.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;
import standin.StandInGame;

/** Nothing is uploaded: each texture registered is printed with its size. */
public class TextureManager {
    /**
     * Not stored; the game keys it by location and closes any texture it replaces.
     */
    public void m_118495_(ResourceLocation location, DynamicTexture texture) {
        StandInGame.print("texture " + location + " " + texture.image.m_84982_() + "x" + texture.image.m_85084_());
    }
}
