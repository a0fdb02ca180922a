// Stand-in for Forge 47 (not served here): only what the mod calls.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class FMLClientSetupEvent {
    /** Run on the game's thread once the event has been posted. */
    public final List<Runnable> work = new ArrayList<>();

    /**
     * Returns nothing, while Forge's returns a CompletableFuture.
     */
    public void enqueueWork(Runnable runnable) {
        work.add(runnable);
    }
}
