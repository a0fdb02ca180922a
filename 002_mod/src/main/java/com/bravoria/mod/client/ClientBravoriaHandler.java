package com.bravoria.mod.client;

import com.bravoria.mod.BravoriaMod;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Cote client : declenche l'image plein ecran overlay + le son.
 * L'affichage dure {@link #DISPLAY_DURATION_TICKS} ticks (~1.5 seconde).
 */
@OnlyIn(Dist.CLIENT)
public class ClientBravoriaHandler {

    /** Duree d'affichage : 30 ticks = 1.5 seconde. */
    public static final int DISPLAY_DURATION_TICKS = 30;

    private static ResourceLocation currentImage = null;
    private static int ticksRemaining = 0;

    /** Sons disponibles. soundIndex est ramene a 0 s'il sort de cette liste. */
    private static final ResourceLocation[] SOUNDS = {
            new ResourceLocation(BravoriaMod.MOD_ID, "bravoria1"),
            new ResourceLocation(BravoriaMod.MOD_ID, "bravoria2"),
            new ResourceLocation(BravoriaMod.MOD_ID, "bravoria3"),
    };

    /**
     * An out-of-range soundIndex plays sound 0 instead of failing. Calling again while an image is
     * showing replaces it and restarts the 30-tick countdown.
     */
    public static void trigger(int soundIndex) {
        if (soundIndex < 0 || soundIndex >= SOUNDS.length) {
            soundIndex = 0;
        }

        // 1) Image parmi les activees (selection au hasard, multi-images).
        BravoriaImageManager.init();
        // init() does nothing after its first call. It is repeated here so a trigger that arrives
        // before client setup still has textures.
        int idx = BravoriaImageManager.pickRandomEnabledIndex();
        currentImage = BravoriaImageManager.getTexture(idx);
        ticksRemaining = DISPLAY_DURATION_TICKS;

        // 2) Son (sans attenuation : reste audible partout, comme un effet global).
        Minecraft mc = Minecraft.m_91087_();
        // When f_91074_ is null only the sound is skipped; the image still shows.
        if (mc.f_91074_ != null) {
            mc.m_91106_().m_120367_(new SimpleSoundInstance(
                    SOUNDS[soundIndex],
                    SoundSource.MASTER,
                    1.0F,                       // volume
                    1.0F,                       // pitch
                    RandomSource.m_216327_(),
                    false,                      // pas de boucle
                    0,                          // pas de delai
                    SoundInstance.Attenuation.NONE,
                    0.0D, 0.0D, 0.0D,           // position ignoree (NONE => aucune distance)
                    true                        // son "relatif" au joueur
            ));
        }
    }

    /** Decompte de l'affichage, a appeler a chaque tick client. */
    public static void tick() {
        // At 0 nothing happens. The image clears on the call that reaches 0, which is the 30th
        // call after trigger.
        if (ticksRemaining > 0) {
            ticksRemaining--;
            if (ticksRemaining <= 0) {
                currentImage = null;
            }
        }
    }

    public static boolean isActive() {
        return currentImage != null;
    }

    public static ResourceLocation getCurrentImage() {
        return currentImage;
    }

    /** Alpha pour un leger fondu de sortie sur les 5 derniers ticks. */
    public static float getAlpha() {
        if (ticksRemaining <= 0) return 0.0F;
        // Linear fade: 5 gives 1.0, 4 gives 0.8, 1 gives 0.2.
        if (ticksRemaining <= 5) return ticksRemaining / 5.0F;
        return 1.0F;
    }
}
