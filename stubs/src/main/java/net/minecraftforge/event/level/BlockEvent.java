// Stand-in for Forge 47 (not served here): only what the mod calls.
package net.minecraftforge.event.level;

import net.minecraft.world.entity.player.Player;

public class BlockEvent {
    public static class BreakEvent extends BlockEvent {
        private final Player player;

        public BreakEvent(Player player) {
            this.player = player;
        }

        public Player getPlayer() {
            return player;
        }
    }
}
