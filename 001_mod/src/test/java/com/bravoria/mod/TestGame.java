/*
 * Reads and writes the files the tests share with the game: the images folder under
 * config/screamermod/images, its config.json holding an enabled array, and PNG bytes of a chosen
 * length. Flags are written through a Map and read back into Flags with Gson, so both sides use
 * the same enabled key.
 */
package com.bravoria.mod;

import com.google.gson.Gson;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Map;

import javax.imageio.ImageIO;

/** Files of a test's game directory. */
final class TestGame {
    private TestGame() {
    }

    static Path images(Path gameDir) {
        return gameDir.resolve("config/screamermod/images");
    }

    /** A w x h PNG, padded with zeros after its end up to size bytes. */
    static byte[] png(int w, int h, int size) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", out);
        // Arrays.copyOf pads with zero bytes, and max keeps the whole PNG when size is smaller.
        // For example, an 8x8 PNG asked for at 3 MiB comes out at exactly 3,145,728 bytes.
        return Arrays.copyOf(out.toByteArray(), Math.max(size, out.size()));
    }

    static boolean[] flags(Path gameDir) throws IOException {
        // A config without an enabled key gives null here.
        return new Gson().fromJson(Files.readString(images(gameDir).resolve("config.json")), Flags.class).enabled;
    }

    static void writeFlags(Path gameDir, boolean... enabled) throws IOException {
        Files.createDirectories(images(gameDir));
        // Replaces any existing config; the boolean array becomes a JSON array under enabled.
        Files.writeString(images(gameDir).resolve("config.json"), new Gson().toJson(Map.of("enabled", enabled)));
    }

    private static class Flags {
        boolean[] enabled;
    }
}
