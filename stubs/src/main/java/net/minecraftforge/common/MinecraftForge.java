// Stand-in for Forge 47 (not served here): only what the mod calls.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    /** The game's events: commands, server start, ticks, player actions, rendering. */
    public static final IEventBus EVENT_BUS = new IEventBus();
}
