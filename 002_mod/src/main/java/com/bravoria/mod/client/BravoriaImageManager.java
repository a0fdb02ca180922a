package com.bravoria.mod.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mojang.blaze3d.platform.NativeImage;
import com.bravoria.mod.BravoriaMod;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Gere les images bravoria DYNAMIQUES (10) chargees depuis un dossier
 * du disque : config/screamermod/images/bravoria_0.png .. bravoria_9.png
 *
 * Les fichiers sont COPIES depuis les .png livres avec le mod si un fichier
 * est absent. Ils peuvent etre remplaces (meme nom) ; un fichier absent ou
 * illisible retombe automatiquement sur l'image par defaut du mod.
 */
@OnlyIn(Dist.CLIENT)
public class BravoriaImageManager {

    /** Nombre de cases supportees dans le menu de réglages. */
    public static final int IMAGE_COUNT = 10;

    /**
     * Pretty printing keeps config.json easy to edit by hand.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Random RANDOM = new Random();

    private static final Path IMAGES_DIR =
            FMLPaths.CONFIGDIR.get().resolve(BravoriaMod.MOD_ID).resolve("images");
    private static final Path CONFIG_FILE = IMAGES_DIR.resolve("config.json");

    /** Ressources par defaut fournies avec le mod (utilisees si le fichier joueur est absent/illisible). */
    private static final ResourceLocation[] FALLBACK_TEXTURES = new ResourceLocation[IMAGE_COUNT];
    /**
     * Size reported for every fallback texture. The bundled images are not measured.
     */
    private static final int FALLBACK_SIZE = 512;
    static {
        for (int i = 0; i < IMAGE_COUNT; i++) {
            FALLBACK_TEXTURES[i] = new ResourceLocation(BravoriaMod.MOD_ID,
                    "textures/bravoria/bravoria_" + i + ".png");
        }
    }

    /** Enregistrements chauds renvoyes aux UI/in-game (peut etre null => fallback). */
    private static final ResourceLocation[] dynamicTextures = new ResourceLocation[IMAGE_COUNT];
    /** Dimensions reelles de chaque image (FALLBACK_SIZE si fallback). */
    private static final int[] textureWidth = new int[IMAGE_COUNT];
    private static final int[] textureHeight = new int[IMAGE_COUNT];

    /** true = image eligible pour etre tiree au hasard. */
    private static boolean[] enabled = new boolean[IMAGE_COUNT];
    static {
        Arrays.fill(enabled, true);
    }

    private static boolean initialized = false;

    private BravoriaImageManager() {
    }

    /** A appeler au montage du client ou a l'ouverture du menu. */
    public static void init() {
        // The flag is set before the work, so a partly failed load is never retried here;
        // reloadAll can be called on its own.
        if (initialized) return;
        initialized = true;

        ensureDefaultFiles();
        loadConfig();
        reloadAll();
    }

    private static void ensureDefaultFiles() {
        try {
            Files.createDirectories(IMAGES_DIR);
        } catch (IOException e) {
            BravoriaMod.LOGGER.error("Impossible de creer le dossier d'images bravoria : {}", IMAGES_DIR, e);
            return;
        }

        for (int i = 0; i < IMAGE_COUNT; i++) {
            Path target = IMAGES_DIR.resolve("bravoria_" + i + ".png");
            // Existing files are never overwritten, so a player's replacement survives restarts.
            if (Files.exists(target)) continue;

            String resourcePath = "/assets/" + BravoriaMod.MOD_ID + "/textures/bravoria/bravoria_" + i + ".png";
            try (InputStream in = BravoriaImageManager.class.getResourceAsStream(resourcePath)) {
                // A missing bundled resource leaves no file, and loadOne then falls back to
                // FALLBACK_TEXTURES for that slot.
                if (in == null) {
                    BravoriaMod.LOGGER.warn("Ressource par defaut introuvable : {}", resourcePath);
                    continue;
                }
                Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                BravoriaMod.LOGGER.error("Impossible de copier l'image par defaut vers {}", target, e);
            }
        }
    }

    /** Recharge toutes les images depuis le disque (bouton Reload du menu). */
    public static void reloadAll() {
        for (int i = 0; i < IMAGE_COUNT; i++) {
            loadOne(i);
        }
        BravoriaMod.LOGGER.info("Images bravoria (re)chargees depuis {}", IMAGES_DIR);
    }

    private static void loadOne(int index) {
        Path file = IMAGES_DIR.resolve("bravoria_" + index + ".png");

        // Before init the size arrays hold 0, which the getters also map to FALLBACK_SIZE.
        if (!Files.exists(file)) {
            dynamicTextures[index] = null;
            textureWidth[index] = FALLBACK_SIZE;
            textureHeight[index] = FALLBACK_SIZE;
            return;
        }

        // Any exception during decoding or registration falls back to the default. The location
        // name is the same on every reload, so callers keep a stable id.
        try (InputStream in = Files.newInputStream(file)) {
            NativeImage image = NativeImage.m_85058_(in);
            DynamicTexture texture = new DynamicTexture(image);
            ResourceLocation location = new ResourceLocation(BravoriaMod.MOD_ID, "dynamic_bravoria_" + index);
            Minecraft.m_91087_().m_91097_().m_118495_(location, texture);
            dynamicTextures[index] = location;
            textureWidth[index] = image.m_84982_();
            textureHeight[index] = image.m_85084_();
        } catch (Exception e) {
            BravoriaMod.LOGGER.error("Image bravoria_{}.png illisible, utilisation de l'image par defaut.", index, e);
            dynamicTextures[index] = null;
            textureWidth[index] = FALLBACK_SIZE;
            textureHeight[index] = FALLBACK_SIZE;
        }
    }

    /** Texture a utiliser pour la case 'index' (fallback si fichier absent). */
    public static ResourceLocation getTexture(int index) {
        // Only getTexture clamps its index. getTextureWidth/Height, isEnabled and toggle need
        // 0..9.
        if (index < 0 || index >= IMAGE_COUNT) index = 0;
        ResourceLocation loc = dynamicTextures[index];
        return loc != null ? loc : FALLBACK_TEXTURES[index];
    }

    public static int getTextureWidth(int index) {
        return textureWidth[index] > 0 ? textureWidth[index] : FALLBACK_SIZE;
    }

    public static int getTextureHeight(int index) {
        return textureHeight[index] > 0 ? textureHeight[index] : FALLBACK_SIZE;
    }

    public static boolean isEnabled(int index) {
        return enabled[index];
    }

    /**
     * Active/desactive une image. Une image doit toujours rester activee :
     * si c'est la derniere restante, on ignore le clic (renvoie false).
     */
    public static boolean toggle(int index) {
        // Only disabling is checked; enabling always succeeds. If #3 is the sole enabled image,
        // toggle(3) returns false and nothing is saved.
        if (enabled[index]) {
            // Verifie qu'il reste au moins une autre image activee.
            int stillEnabled = 0;
            for (boolean b : enabled) if (b) stillEnabled++;
            if (stillEnabled <= 1) return false;
        }
        enabled[index] = !enabled[index];
        saveConfig();
        return true;
    }

    /** Tire au hasard l'index d'une image parmi les activees. */
    public static int pickRandomEnabledIndex() {
        List<Integer> candidates = new ArrayList<>();
        for (int i = 0; i < IMAGE_COUNT; i++) {
            if (enabled[i]) candidates.add(i);
        }
        // This is reachable only through config.json, since loadConfig accepts ten false values.
        if (candidates.isEmpty()) {
            // Securite : si tout est desactive (config manuelle), on prend n'importe quelle image.
            return RANDOM.nextInt(IMAGE_COUNT);
        }
        return candidates.get(RANDOM.nextInt(candidates.size()));
    }

    /** Ouvre le dossier d'images dans l'explorateur de fichiers du systeme. */
    public static void openImagesFolder() {
        try {
            Files.createDirectories(IMAGES_DIR);
        } catch (IOException e) {
            BravoriaMod.LOGGER.error("Impossible de creer le dossier d'images bravoria.", e);
        }
        // Opening is attempted even if creating the folder failed.
        Util.m_137581_().m_137644_(IMAGES_DIR.toFile());
    }

    public static Path getImagesDir() {
        return IMAGES_DIR;
    }

    // =================== Config JSON ===================

    private static void loadConfig() {
        if (Files.exists(CONFIG_FILE)) {
            try (Reader reader = Files.newBufferedReader(CONFIG_FILE)) {
                ConfigData data = GSON.fromJson(reader, ConfigData.class);
                // Exactly IMAGE_COUNT entries are required. A file with 9 entries, or one that
                // fails to parse, is reset to all true and rewritten.
                if (data != null && data.enabled != null && data.enabled.length == IMAGE_COUNT) {
                    // The parsed array replaces the field, so later toggles modify it and
                    // saveConfig writes it back.
                    enabled = data.enabled;
                    return;
                }
            } catch (Exception e) {
                BravoriaMod.LOGGER.error("Config des images bravoria illisible, valeurs par defaut utilisees.", e);
            }
        }
        // Defaut : tout active.
        Arrays.fill(enabled, true);
        saveConfig();
    }

    public static void saveConfig() {
        try {
            Files.createDirectories(IMAGES_DIR);
            ConfigData data = new ConfigData();
            data.enabled = enabled;
            try (Writer writer = Files.newBufferedWriter(CONFIG_FILE)) {
                GSON.toJson(data, writer);
            }
        } catch (IOException e) {
            BravoriaMod.LOGGER.error("Impossible de sauvegarder la config des images bravoria.", e);
        }
    }

    /** Structure serialisee en JSON. */
    private static class ConfigData {
        boolean[] enabled;
    }
}
