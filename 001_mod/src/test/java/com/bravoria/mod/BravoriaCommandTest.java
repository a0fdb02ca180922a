/*
 * Runs /bravoria through StandInGame and checks the printed lines for four senders. A plain line
 * comes from a client that shares its one enabled image, so Dev gets a 32x16 relayed texture and
 * the sound. The console sends a plain trigger instead. Alex, without op, is refused, and an
 * unknown target name gives an error. start writes the flags and the image into the temporary
 * directory before StandInGame.start reads them.
 */
package com.bravoria.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bravoria.mod.client.ClientBravoriaHandler;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInGame;

/** Job 3: /bravoria from a player, the console, a non-operator and for an unknown name. */
class BravoriaCommandTest {
    @TempDir
    static Path dir;

    @BeforeAll
    static void start() throws Exception {
        // Only image 7 is enabled, so it is the one the sender's client must send.
        TestGame.writeFlags(dir, false, false, false, false, false, false, false, true, false, false);
        // The 32x16 size lets the relayed texture be told apart from a bundled image.
        Files.write(TestGame.images(dir).resolve("bravoria_7.png"), TestGame.png(32, 16, 0));
        StandInGame.start(dir);
    }

    @Test
    void playerSendsOneOfItsEnabledImagesToTheTarget() {
        String out = StandInGame.run("/bravoria Dev");
        assertTrue(out.contains("texture screamermod:incoming_bravoria_image 32x16\nsound screamermod:bravoria"), out);
        assertEquals(new ResourceLocation("screamermod", "incoming_bravoria_image"),
                ClientBravoriaHandler.getCurrentImage());
        // The chat confirmation must come last, after the texture and sound lines.
        assertTrue(out.endsWith("chat: Bravoria triggered for Dev!\n"), out);
    }

    @Test
    void consoleSendsAPlainBravoriaAndOthersAreRefused() {
        StandInGame.run("join Alex");
        String out = StandInGame.run("console /bravoria Alex");
        // From the console no image is asked for: Alex gets a BravoriaTriggerPacket with any
        // soundIndex of 0, 1 or 2, then the chat line.
        assertTrue(out.matches("packet BravoriaTriggerPacket\\{soundIndex=[012]} -> Alex\n"
                + "chat: Bravoria triggered for Alex!\n"), out);
        // Alex joined without op, so the command's requirement fails and the dispatcher reports
        // the command as unknown.
        assertTrue(StandInGame.run("as Alex /bravoria Dev").startsWith("error: Unknown or incomplete command"));
        out = StandInGame.run("/bravoria Nobody");
        assertEquals("error: No player was found\n", out);
    }
}
