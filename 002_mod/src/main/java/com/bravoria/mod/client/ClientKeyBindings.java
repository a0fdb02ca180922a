/*
 * Registers the client-only key mapping that opens the image settings menu, during the mod bus
 * key-mapping event.
 */
package com.bravoria.mod.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.bravoria.mod.BravoriaMod;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

/**
 * Enregistre la touche d'ouverture du menu de config d'images (par defaut "O").
 */
@Mod.EventBusSubscriber(modid = BravoriaMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD,
        value = Dist.CLIENT)
public class ClientKeyBindings {

    /**
     * The key defaults to O. Its name and category are translation keys, and IN_GAME limits
     * conflicts to other in-game bindings.
     */
    public static final KeyMapping OPEN_MENU = new KeyMapping(
            "key.screamermod.open_menu",
            KeyConflictContext.IN_GAME,
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_O,
            "key.categories.screamermod"
    );

    @SubscribeEvent
    public static void onRegisterKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(OPEN_MENU);
    }
}
