// Stand-in for the game (Minecraft 1.20.1 is not served here): only what the mod calls.
package net.minecraft;

import java.io.File;

import standin.StandInGame;

public class Util {
    /**
     * Always UNKNOWN here; the game returns the running operating system.
     */
    public static OS m_137581_() {
        return OS.UNKNOWN;
    }

    /** Opening a folder in the system's file browser is only printed. */
    public enum OS {
        UNKNOWN;

        public void m_137644_(File file) {
            StandInGame.print("open folder " + file);
        }
    }
}
