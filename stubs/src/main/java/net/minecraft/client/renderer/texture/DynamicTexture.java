// Stand-in for the game (Minecraft 1.20.1 is not served here): only what the mod calls.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

public class DynamicTexture {
    public final NativeImage image;

    /**
     * Only holds the image; the game uploads it to the GPU.
     */
    public DynamicTexture(NativeImage image) {
        this.image = image;
    }
}
