// Stand-in for the game (Minecraft 1.20.1 is not served here): only what the mod calls.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;

public class ItemStack {
    private final FoodProperties food;

    /** food is null for an item that is not food. */
    public ItemStack(FoodProperties food) {
        this.food = food;
    }

    public FoodProperties getFoodProperties(LivingEntity entity) {
        // The entity is ignored here, while in Forge the item may answer differently for each
        // entity.
        return food;
    }
}
