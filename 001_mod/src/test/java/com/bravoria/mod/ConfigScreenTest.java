/*
 * Opens the image settings screen with key O and reads its printed frame: ten 61x61 image tiles,
 * thirteen buttons, and the positions of tile 9 and the Open Folder button. Clicking the ten
 * toggles in turn switches each off except the last one, and config.json follows. Button 12
 * rereads the folder and picks up new and broken files, button 11 opens the folder, and button 13
 * closes the screen and writes the flags again. All steps share one screen and one game directory,
 * so their order matters.
 */
package com.bravoria.mod;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInGame;

/** Job 7: the image settings screen, opened with key O. */
class ConfigScreenTest {
    @TempDir
    static Path dir;

    @BeforeAll
    static void start() throws Exception {
        StandInGame.start(dir);
    }

    @Test
    void keyOOpensTheScreenWhoseButtonsWork() throws Exception {
        StandInGame.run("key o");
        // Key O only counts a click; the screen opens on the next client tick, which drains that
        // click.
        assertEquals("screen opened: Bravoria Image Settings\n", StandInGame.run("tick"));
        String frame = StandInGame.run("look");
        // The number of pieces minus one counts the matches: ten 61x61 tiles and thirteen buttons,
        // which are ten toggles plus three more.
        assertEquals(10, frame.split("size 61x61").length - 1, frame);
        assertEquals(13, frame.split("\nbutton ").length - 1, frame);
        assertTrue(frame.contains("draw screamermod:dynamic_bravoria_9 (512x512) at 329,126 size 61x61"), frame);
        assertTrue(frame.contains("button 11 \"Open Folder\" at 77,216 size 110x20"), frame);

        // Switching all ten off leaves the last one on.
        for (int i = 1; i <= 10; i++) StandInGame.run("click " + i);
        frame = StandInGame.run("look");
        // Image 0 at 37,38 is covered by a translucent black fill, which marks a switched-off
        // image.
        assertTrue(frame.contains("fill 37,38 to 98,99 colour 0x99000000\n"), frame);
        assertTrue(frame.contains("\"#0 OFF\"") && frame.contains("\"#9 ON\""), frame);
        // The one image left on gets no such fill.
        assertFalse(frame.contains("fill 329,126"), frame);
        assertArrayEquals(new boolean[] {false, false, false, false, false, false, false, false, false, true},
                TestGame.flags(dir));

        Path images = TestGame.images(dir);
        Files.write(images.resolve("bravoria_2.png"), TestGame.png(32, 16, 0));
        // Image 2 becomes a real 32x16 PNG and image 4 becomes three bytes that are not a PNG.
        Files.write(images.resolve("bravoria_4.png"), new byte[] {1, 2, 3});
        StandInGame.run("click 12");
        frame = StandInGame.run("look");
        // After button 12 the new image 2 is drawn at its own size, while the broken image 4 shows
        // the bundled texture at 512x512.
        assertTrue(frame.contains("draw screamermod:dynamic_bravoria_2 (32x16) at 183,38"), frame);
        assertTrue(frame.contains("draw screamermod:textures/bravoria/bravoria_4.png (512x512) at 329,38"), frame);

        assertTrue(StandInGame.run("click 11").startsWith("open folder " + images.toAbsolutePath() + "\n"));
        StandInGame.run("key o");
        // Pressing O while the screen is open is expected to open nothing.
        assertEquals("", StandInGame.run("tick"));
        // config.json is deleted first, so finding ten flags after button 13 proves that closing
        // the screen writes them.
        Files.delete(images.resolve("config.json"));
        assertTrue(StandInGame.run("click 13").startsWith("screen closed\n"));
        assertEquals(10, TestGame.flags(dir).length);
    }
}
