// Stand-in for Forge 47 (not served here): only what the mod calls.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    /** The stand-in is a client with its own integrated server. */
    public static final Dist dist = Dist.CLIENT;
}
