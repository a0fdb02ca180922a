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
 * Manages the pool of user-provided bravoria images.
 *
 * On first launch, it copies the 10 default PNG images bundled with the mod
 * into {@code config/screamermod/images/} so that the user can replace images
 * by just dropping files in it. It maintains a per-image enabled flag
 * persisted in {@code config.json} in the same folder, and dynamically loads
 * the PNGs as textures registered with Minecraft's TextureManager.
 *
 * The toggle refuses to disable the last remaining enabled image.
 */
@OnlyIn(Dist.CLIENT)
public class BravoriaImageManager {

    /**
     * Sizes every per-slot array and the file names bravoria_0.png through bravoria_9.png; a saved
     * enabled array of any other length is discarded.
     */
    public static final int IMAGE_COUNT = 10;

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Random RANDOM = new Random();

    private static final Path IMAGES_DIR =
            FMLPaths.CONFIGDIR.get().resolve("screamermod").resolve("images");
    private static final Path CONFIG_FILE = IMAGES_DIR.resolve("config.json");

    /** Built-in fallback textures used if a config-folder image fails to load. */
    private static final ResourceLocation[] FALLBACK_TEXTURES = new ResourceLocation[IMAGE_COUNT];
    static {
        for (int i = 0; i < IMAGE_COUNT; i++) {
            FALLBACK_TEXTURES[i] = new ResourceLocation("screamermod",
                    "textures/bravoria/bravoria_" + i + ".png");
        }
    }

    /** Default render size (used if the real size can't be determined). */
    private static final int FALLBACK_SIZE = 512;

    /** Dynamic textures for user-provided images; null where the bundled fallback is used. */
    private static final ResourceLocation[] dynamicTextures = new ResourceLocation[IMAGE_COUNT];
    /** Real dimensions of each loaded image. */
    private static final int[] textureWidth = new int[IMAGE_COUNT];
    private static final int[] textureHeight = new int[IMAGE_COUNT];
    /** true = image included in the random pool, false = disabled. */
    private static boolean[] enabled = new boolean[IMAGE_COUNT];
    static {
        // Every image counts as enabled until loadConfig replaces this array.
        Arrays.fill(enabled, true);
    }

    private static boolean initialized = false;

    /** Maximum size in bytes of an image that may be sent. */
    private static final int MAX_SEND_BYTES = 3145728;

    private BravoriaImageManager() {}

    /** Creates the folder, copies defaults and loads textures; only runs once. */
    public static void init() {
        if (initialized) return;
        // The flag is set before loading, so a later call never reruns loading even if this one
        // threw partway through.
        initialized = true;
        // Defaults are copied before loading so that slots without a user file get the bundled
        // image as a real file.
        ensureDefaultFiles();
        loadConfig();
        reloadAll();
    }

    /**
     * Copies the 10 default PNGs bundled in the mod's client resources into
     * the config folder, but only for files that don't already exist (so the
     * user's replaced/edited images are never overwritten).
     */
    private static void ensureDefaultFiles() {
        try {
            Files.createDirectories(IMAGES_DIR);
        } catch (IOException e) {
            BravoriaMod.LOGGER.error("Impossible de creer le dossier d'images bravoria : {}", IMAGES_DIR, e);
            // Without the folder no copies are attempted; loadOne then finds no files and every
            // slot uses its bundled texture.
            return;
        }

        for (int i = 0; i < IMAGE_COUNT; i++) {
            Path target = IMAGES_DIR.resolve("bravoria_" + i + ".png");
            // Existing files, including images the user replaced, are never overwritten.
            if (Files.exists(target)) continue;

            String resourcePath = "/assets/screamermod/textures/bravoria/bravoria_" + i + ".png";
            try (InputStream in = BravoriaImageManager.class.getResourceAsStream(resourcePath)) {
                if (in == null) {
                    BravoriaMod.LOGGER.warn("Ressource par defaut introuvable : {}", resourcePath);
                    continue;
                }
                // REPLACE_EXISTING only matters if the file appeared after the exists check above.
                Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                BravoriaMod.LOGGER.error("Impossible de copier l'image par defaut vers {}", target, e);
            }
        }
    }

    /** (Re)loads every image slot from disk into memory as dynamic textures. */
    public static void reloadAll() {
        for (int i = 0; i < IMAGE_COUNT; i++) {
            loadOne(i);
        }
        BravoriaMod.LOGGER.info("Images bravoria (re)chargees depuis {}", IMAGES_DIR);
    }

    /** Loads (or reloads) a single image slot; falls back to the bundled texture if unavailable. */
    private static void loadOne(int index) {
        Path file = IMAGES_DIR.resolve("bravoria_" + index + ".png");
        // A missing file leaves the slot on its bundled texture at the default 512x512 size.
        if (!Files.exists(file)) {
            dynamicTextures[index] = null;
            textureWidth[index] = FALLBACK_SIZE;
            textureHeight[index] = FALLBACK_SIZE;
            return;
        }

        try (InputStream in = Files.newInputStream(file)) {
            NativeImage image = NativeImage.m_85058_(in);
            DynamicTexture texture = new DynamicTexture(image);

            // Each slot always uses the same location, so a reload registers under the name used
            // before.
            ResourceLocation location = new ResourceLocation("screamermod", "dynamic_bravoria_" + index);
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

    /** @return the texture to render for the given slot (dynamic if loaded, otherwise bundled fallback). */
    public static ResourceLocation getTexture(int index) {
        // An out-of-range index maps to slot 0 here; the width, height, isEnabled and toggle
        // methods do not clamp and need 0 to IMAGE_COUNT-1.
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
     * Toggles an image's enabled state and persists the config.
     * Refuses (returns false) to disable the LAST remaining enabled image, so the
     * mechanic never ends up with no bravoria to pick.
     */
    public static boolean toggle(int index) {
        // Only disabling is guarded; enabling always succeeds and is saved.
        if (enabled[index]) {
            int stillEnabled = 0;
            for (boolean b : enabled) if (b) stillEnabled++;
            if (stillEnabled <= 1) return false;
        }
        enabled[index] = !enabled[index];
        saveConfig();
        return true;
    }

    /** @return a uniformly random index among the currently-enabled images (local pool only). */
    public static int pickRandomEnabledIndex() {
        List<Integer> candidates = new ArrayList<>();
        for (int i = 0; i < IMAGE_COUNT; i++) {
            if (enabled[i]) candidates.add(i);
        }
        // Only reached when every flag is false, for example from a hand-edited config.json; then
        // any slot may be picked.
        if (candidates.isEmpty()) return RANDOM.nextInt(IMAGE_COUNT); // safety net
        return candidates.get(RANDOM.nextInt(candidates.size()));
    }

    /**
     * Picks a random enabled image and reads its raw PNG bytes (from the config
     * folder, or from the bundled resources as a fallback) so they can be sent
     * over the network. Returns null if the image can't be read, is empty or
     * exceeds the maximum send size.
     */
    public static byte[] pickImageBytesToSend() {
        int index = pickRandomEnabledIndex();
        Path file = IMAGES_DIR.resolve("bravoria_" + index + ".png");
        try {
            byte[] bytes;
            if (Files.exists(file)) {
                bytes = Files.readAllBytes(file);
            } else {
                // The bundled copy is read only when the file is missing; an existing but
                // unreadable file gives null through the catch below.
                String resourcePath = "/assets/screamermod/textures/bravoria/bravoria_" + index + ".png";
                try (InputStream in = BravoriaImageManager.class.getResourceAsStream(resourcePath)) {
                    if (in == null) return null;
                    bytes = in.readAllBytes();
                }
            }
            // MAX_SEND_BYTES is 3145728 = 3 x 1024 x 1024 bytes, so a 3 MiB file passes and one
            // byte more does not.
            if (bytes.length == 0 || bytes.length > MAX_SEND_BYTES) {
                BravoriaMod.LOGGER.warn("Image bravoria_{}.png trop lourde ou vide pour etre envoyee ({} octets, max {}).",
                        index, bytes.length, MAX_SEND_BYTES);
                return null;
            }
            return bytes;
        } catch (IOException e) {
            BravoriaMod.LOGGER.error("Impossible de lire l'image a envoyer (bravoria_{}.png).", index, e);
            return null;
        }
    }

    /** Opens the images folder in the OS file explorer so the user can manage their own PNGs. */
    public static void openImagesFolder() {
        try {
            // A failure here is logged but the folder is still passed on to be opened.
            Files.createDirectories(IMAGES_DIR);
        } catch (IOException e) {
            BravoriaMod.LOGGER.error("Impossible de creer le dossier d'images bravoria.", e);
        }
        Util.m_137581_().m_137644_(IMAGES_DIR.toFile());
    }

    public static Path getImagesDir() {
        return IMAGES_DIR;
    }

    // --- Config persistence ---

    private static void loadConfig() {
        if (Files.exists(CONFIG_FILE)) {
            try (Reader reader = Files.newBufferedReader(CONFIG_FILE)) {
                ConfigData data = GSON.fromJson(reader, ConfigData.class);
                // A null, malformed or wrong-length array falls through to the all-enabled
                // defaults, which are then written back to disk.
                if (data != null && data.enabled != null && data.enabled.length == IMAGE_COUNT) {
                    enabled = data.enabled;
                    return;
                }
            } catch (Exception e) {
                BravoriaMod.LOGGER.error("Config des images bravoria illisible, valeurs par defaut utilisees.", e);
            }
        }
        Arrays.fill(enabled, true);
        saveConfig();
    }

    public static void saveConfig() {
        try {
            Files.createDirectories(IMAGES_DIR);
            ConfigData data = new ConfigData();
            // The live array is written, so the file always matches the current toggles.
            data.enabled = enabled;
            try (Writer writer = Files.newBufferedWriter(CONFIG_FILE)) {
                GSON.toJson(data, writer);
            }
        } catch (IOException e) {
            BravoriaMod.LOGGER.error("Impossible de sauvegarder la config des images bravoria.", e);
        }
    }

    /**
     * The field name is the key in config.json; renaming it makes existing files load as defaults.
     */
    private static class ConfigData {
        boolean[] enabled;
    }
}
