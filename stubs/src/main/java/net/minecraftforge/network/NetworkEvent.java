// Stand-in for Forge 47 (not served here): only what the mod calls.
package net.minecraftforge.network;

public class NetworkEvent {
    public static class Context {
        /** The stand-in receives packets on the game's thread, so the work runs at once. */
        public void enqueueWork(Runnable work) {
            work.run();
        }

        /**
         * Does nothing here, while Forge records the flag.
         */
        public void setPacketHandled(boolean handled) {
        }
    }
}
