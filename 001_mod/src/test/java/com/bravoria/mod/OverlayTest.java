/*
 * Runs one /bravoria and reads the frame after each tick. The incoming image fills the 427x240 GUI
 * at full alpha through tick 25. Its alpha then drops by 0.2 per tick down to 0.2, and from tick
 * 30 nothing is drawn. frame builds the exact lines that ClientBravoriaEvents.onRenderGui prints,
 * with blending switched on around the draw.
 */
package com.bravoria.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInGame;

/** Job 6: the bravoria covers the screen for 30 ticks and fades over the last 5. */
class OverlayTest {
    @TempDir
    static Path dir;

    @BeforeAll
    static void start() throws Exception {
        StandInGame.start(dir);
    }

    private static String frame(String alpha) {
        return "blend on\ndraw screamermod:incoming_bravoria_image (427x240) at 0,0 size 427x240 colour 1.0,1.0,1.0 alpha "
                + alpha + "\nblend off\n";
    }

    @Test
    void theImageCoversTheScreenThenFades() {
        StandInGame.run("/bravoria Dev");
        assertEquals(frame("1.0"), StandInGame.run("look"));
        StandInGame.run("tick 25");
        assertEquals(frame("1.0"), StandInGame.run("look"));
        // Ticks 26 to 29 each take 0.2 off the alpha; tick 30 ends the bravoria.
        for (String alpha : new String[] {"0.8", "0.6", "0.4", "0.2"}) {
            StandInGame.run("tick");
            assertEquals(frame(alpha), StandInGame.run("look"));
        }
        StandInGame.run("tick");
        assertEquals("", StandInGame.run("look"));
    }
}
