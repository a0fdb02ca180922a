// Stand-in for the game (Minecraft 1.20.1 is not served here): only what the mod calls.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import javax.imageio.ImageIO;

/** A decoded PNG image; bytes that aren't a PNG throw IOException. */
public class NativeImage {
    private static final byte[] PNG_SIGNATURE = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'};
    private final int width;
    private final int height;

    private NativeImage(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static NativeImage m_85058_(InputStream in) throws IOException {
        byte[] bytes = in.readAllBytes();
        if (bytes.length < 8 || !Arrays.equals(Arrays.copyOf(bytes, 8), PNG_SIGNATURE)) {
            throw new IOException("Bad PNG file signature");
        }
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
        if (image == null) throw new IOException("Unreadable PNG");
        // Only the size is kept, whereas the game's NativeImage holds the decoded pixels.
        return new NativeImage(image.getWidth(), image.getHeight());
    }

    public int m_84982_() {
        return width;
    }

    public int m_85084_() {
        return height;
    }
}
