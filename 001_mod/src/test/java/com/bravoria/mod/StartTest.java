/*
 * Starts StandInGame in a fresh JVM on the test's own directory, sends quit, and checks the output
 * and the files. The first start copies the ten bundled images byte for byte and writes ten true
 * flags. A second start keeps a replaced image, registers no dynamic texture for it, and resets a
 * nine-flag config to ten. A third start resets a config that is not JSON. dir is an instance
 * field and every start is a new process, so no state carries over from earlier starts.
 */
package com.bravoria.mod;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Job 1 and 2: each start is the README's start command, in its own JVM. */
class StartTest {
    @TempDir
    Path dir;

    private String start() throws Exception {
        // Reuses this JVM's java binary and class path, so the child process sees the same classes
        // and bundled resources.
        Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", System.getProperty("java.class.path"), "standin.StandInGame", dir.toString())
                .redirectErrorStream(true).start();
        // quit is the only input, and closing the stream after it gives the child the end of its
        // input.
        p.getOutputStream().write("quit\n".getBytes());
        p.getOutputStream().close();
        // All output is read before waitFor, so a full pipe cannot block the child.
        String out = new String(p.getInputStream().readAllBytes());
        // A nonzero exit code fails the test with the child's output as the message.
        assertEquals(0, p.waitFor(), out);
        return out;
    }

    @Test
    void firstStartCopiesTheBundledImagesAndNeverOverwritesThem() throws Exception {
        String out = start();
        assertTrue(out.contains("BravoriaMod pret sur le serveur : Dev's stand-in world"), out);
        Path images = TestGame.images(dir);
        for (int i = 0; i < 10; i++) {
            try (InputStream bundled = getClass().getResourceAsStream(
                    "/assets/screamermod/textures/bravoria/bravoria_" + i + ".png")) {
                assertArrayEquals(bundled.readAllBytes(), Files.readAllBytes(images.resolve("bravoria_" + i + ".png")));
            }
        }
        boolean[] allOn = new boolean[10];
        Arrays.fill(allOn, true);
        assertArrayEquals(allOn, TestGame.flags(dir));

        // A replaced image stays; an unreadable one shows the bundled image; nine flags reset to ten.
        Files.write(images.resolve("bravoria_3.png"), new byte[] {1, 2, 3});
        // Only nine flags are written, which the next start must reset to ten.
        TestGame.writeFlags(dir, false, true, true, true, true, true, true, true, true);
        out = start();
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(images.resolve("bravoria_3.png")));
        // The unreadable image 3 gets no dynamic texture, while image 4 still gets one at 512x512.
        assertFalse(out.contains("texture screamermod:dynamic_bravoria_3"), out);
        assertTrue(out.contains("texture screamermod:dynamic_bravoria_4 512x512"), out);
        assertArrayEquals(allOn, TestGame.flags(dir));

        // A config that does not parse must also be reset to ten true flags.
        Files.writeString(images.resolve("config.json"), "{not json");
        start();
        assertArrayEquals(allOn, TestGame.flags(dir));
    }
}
