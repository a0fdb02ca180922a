// Stand-in for the game (Minecraft 1.20.1 is not served here): only what the mod calls.
package net.minecraft.world.food;

/** Marks an item as food. */
public class FoodProperties {
}
