/*
 * Checks that the target always gets one bravoria, whatever happens to the sender's image. A PNG
 * of exactly 3 MiB is relayed, but one byte more or an empty file gives only the sound. The server
 * relays nothing over 5 MiB, and a sender that never answers gives the sound at the fortieth tick
 * and no more. Bytes that do not decode show local image 0. The tests share one game, so some of
 * them tick first to let an earlier bravoria end.
 */
package com.bravoria.mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bravoria.mod.client.BravoriaImageManager;
import com.bravoria.mod.client.ClientBravoriaHandler;
import com.bravoria.mod.network.NetworkHandler;
import com.bravoria.mod.network.SendImageDataPacket;
import com.bravoria.mod.server.PendingBravoriaRequests;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInGame;

/** Job 3: whatever goes wrong with the sender's image, the target gets one bravoria. */
class ImageSharingFallbackTest {
    private static final String RELAYED = "texture screamermod:incoming_bravoria_image";
    private static final int MIB = 1024 * 1024;

    @TempDir
    static Path dir;

    @BeforeAll
    static void start() throws Exception {
        // Only flag 0 is on, so each bravoria reads bravoria_0.png, the file that sendWithImage
        // overwrites.
        TestGame.writeFlags(dir, true, false, false, false, false, false, false, false, false, false);
        StandInGame.start(dir);
    }

    private static String sendWithImage(byte[] image) throws Exception {
        Files.write(TestGame.images(dir).resolve("bravoria_0.png"), image);
        return StandInGame.run("/bravoria Dev");
    }

    @Test
    void anImageOverThreeMibOrEmptyGivesAPlainBravoria() throws Exception {
        // png pads with zeros after the image data, so an image of exactly 3 MiB still decodes and
        // is relayed; one byte more, or an empty file, gives only the sound.
        assertTrue(sendWithImage(TestGame.png(8, 8, 3 * MIB)).contains(RELAYED + " 8x8"));
        for (byte[] image : new byte[][] {TestGame.png(8, 8, 3 * MIB + 1), new byte[0]}) {
            String out = sendWithImage(image);
            assertFalse(out.contains(RELAYED), out);
            assertTrue(out.contains("sound screamermod:bravoria"), out);
        }
    }

    @Test
    void theServerRelaysNoImageOverFiveMib() throws Exception {
        // Thirty ticks let a bravoria left by an earlier test run out first.
        StandInGame.run("tick 30");
        long id = PendingBravoriaRequests.register(StandInGame.dev);
        // A request registered by hand is answered with 5 MiB + 1 bytes; the target is then
        // expected to show local texture 0 instead of the relayed image.
        NetworkHandler.CHANNEL.sendToServer(new SendImageDataPacket(id, true, TestGame.png(8, 8, 5 * MIB + 1), 0));
        assertEquals(BravoriaImageManager.getTexture(0), ClientBravoriaHandler.getCurrentImage());
    }

    @Test
    void aSenderThatNeverAnswersGivesThePlainBravoriaAtTheFortiethTickOnce() {
        StandInGame.run("join Steve op");
        // The request id may be negative, hence the optional minus sign.
        Matcher m = Pattern.compile("packet RequestSenderImagePacket\\{requestId=(-?\\d+)} -> Steve")
                .matcher(StandInGame.run("as Steve /bravoria Dev"));
        assertTrue(m.find());
        // Nothing for 39 ticks, the sound on the 40th, then nothing for 60 more: the timeout fires
        // exactly once.
        assertEquals("", StandInGame.run("tick 39"));
        assertTrue(StandInGame.run("tick").startsWith("sound screamermod:bravoria"));
        assertEquals("", StandInGame.run("tick 60"));
        // The timed-out request is removed, so resolving its id gives null.
        assertNull(PendingBravoriaRequests.resolve(Long.parseLong(m.group(1))));
    }

    @Test
    void receivedBytesThatDoNotDecodeShowALocalImage() {
        StandInGame.run("tick 30");
        // Three bytes that are not a PNG, sent straight to Dev, must still end with local texture
        // 0.
        NetworkHandler.relayImageToTarget(StandInGame.dev, new byte[] {1, 2, 3}, 1);
        assertEquals(BravoriaImageManager.getTexture(0), ClientBravoriaHandler.getCurrentImage());
    }
}
