// Stand-in for Forge 47 (not served here): only what the mod calls.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;

    /** Set by the stand-in game before the mod loads. */
    public static Path gameDir = Path.of("").toAbsolutePath();

    public Path get() {
        return gameDir.resolve("config");
    }
}
