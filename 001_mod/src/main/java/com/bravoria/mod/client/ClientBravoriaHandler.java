package com.bravoria.mod.client;

import com.mojang.blaze3d.platform.NativeImage;
import com.bravoria.mod.BravoriaMod;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Client-side handler responsible for:
 * - Tracking whether the bravoria overlay should currently be displayed.
 * - Choosing a random bravoria image + sound when triggered.
 * - Tracking the display duration so the overlay disappears after 1.5 seconds.
 */
@OnlyIn(Dist.CLIENT)
public class ClientBravoriaHandler {

    /** Duration in ticks for which the bravoria overlay is displayed (1.5 seconds = 30 ticks). */
    public static final int DISPLAY_DURATION_TICKS = 30;

    private static final ResourceLocation INCOMING_IMAGE_LOCATION =
            new ResourceLocation("screamermod", "incoming_bravoria_image");

    // Internal state (not synced with server, purely client-side)
    private static ResourceLocation currentImage = null;
    private static int ticksRemaining = 0;

    // Paths to the 3 bravoria sound files (must match sounds.json keys/files).
    private static final ResourceLocation[] SOUNDS = {
            new ResourceLocation("screamermod", "bravoria1"),
            new ResourceLocation("screamermod", "bravoria2"),
            new ResourceLocation("screamermod", "bravoria3")
    };

    /**
     * Triggers the bravoria locally. Picks a random image from the enabled pool
     * and plays the requested sound.
     */
    public static void trigger(int soundIndex) {
        // init returns at once after its first run, so calling it on every trigger costs little
        // and makes sure the pool is loaded before the first pick.
        BravoriaImageManager.init();
        int imageIndex = BravoriaImageManager.pickRandomEnabledIndex();
        showImageAndPlaySound(BravoriaImageManager.getTexture(imageIndex), soundIndex);
    }

    /**
     * Triggers the bravoria with an image received as raw bytes. The image is
     * uploaded to a dynamic texture at runtime; if decoding fails, falls back
     * to a locally-picked image.
     */
    public static void triggerWithImageBytes(byte[] imageBytes, int soundIndex) {
        // Any failure here, including null or undecodable bytes, is caught below so the target
        // still gets a bravoria from the local pool.
        try (InputStream in = new ByteArrayInputStream(imageBytes)) {
            NativeImage image = NativeImage.m_85058_(in);
            DynamicTexture texture = new DynamicTexture(image);
            Minecraft.m_91087_().m_91097_().m_118495_(INCOMING_IMAGE_LOCATION, texture);
            showImageAndPlaySound(INCOMING_IMAGE_LOCATION, soundIndex);
        } catch (Exception e) {
            BravoriaMod.LOGGER.error("Image recue illisible, repli sur le pool local.", e);
            trigger(soundIndex);
        }
    }

    private static void showImageAndPlaySound(ResourceLocation image, int soundIndex) {
        // An out-of-range sound index plays the first sound instead of throwing; for example -1 or
        // 3 both play bravoria1.
        if (soundIndex < 0 || soundIndex >= SOUNDS.length) soundIndex = 0;

        // Re-triggering while an overlay is showing swaps the image and restarts the full 30-tick
        // timer.
        currentImage = image;
        ticksRemaining = DISPLAY_DURATION_TICKS;

        Minecraft mc = Minecraft.m_91087_();
        // Only the sound depends on this check; the overlay state above is set either way.
        if (mc.f_91074_ != null) {
            mc.m_91106_().m_120367_(new SimpleSoundInstance(SOUNDS[soundIndex], SoundSource.MASTER, 1.0F, 1.0F,
                    RandomSource.m_216327_(), false, 0, SoundInstance.Attenuation.NONE, 0.0, 0.0, 0.0, true));
        }
    }

    /**
     * Called every client tick to decrement the display timer.
     * When it reaches 0, the overlay stops rendering.
     */
    public static void tick() {
        if (ticksRemaining > 0) {
            ticksRemaining--;
            // This is the only place currentImage is cleared, so isActive turns false on the tick
            // the counter reaches 0.
            if (ticksRemaining <= 0) {
                currentImage = null;
            }
        }
    }

    /** @return true if the bravoria overlay should be currently visible */
    public static boolean isActive() {
        return currentImage != null;
    }

    /** @return the texture to draw as a fullscreen overlay */
    public static ResourceLocation getCurrentImage() {
        return currentImage;
    }

    /** @return the overall alpha of the overlay (1.0 fully visible -> 0.0 faded out) based on remaining ticks */
    public static float getAlpha() {
        if (ticksRemaining <= 0) return 0.0F;
        // Fade out in the last 5 ticks (~250ms) for a smoother disappearance
        if (ticksRemaining <= 5) return ticksRemaining / 5.0F;
        return 1.0F;
    }
}
