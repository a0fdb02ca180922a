// Stand-in for the game (Minecraft 1.20.1 is not served here): only what the mod calls.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import standin.StandInGame;

public class TextureManager {
    public final Map<ResourceLocation, DynamicTexture> textures = new HashMap<>();

    public void m_118495_(ResourceLocation location, DynamicTexture texture) {
        textures.put(location, texture);
        StandInGame.print("texture " + location + " " + texture.image.m_84982_() + "x" + texture.image.m_85084_());
    }
}
