/*
 * Holds the client-only Forge handlers. At the end of each client tick it advances
 * ClientBravoriaHandler and opens BravoriaConfigScreen once for each pending press of the menu
 * key. After the GUI is drawn, it stretches the current bravoria image over the whole GUI with the
 * handler's alpha. The tick is what counts down and fades the bravoria, while rendering only reads
 * isActive, getAlpha and getCurrentImage.
 */
package com.bravoria.mod.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.bravoria.mod.BravoriaMod;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Cote client : decompte et affichage plein ecran du bravoria, et touche du menu d'images.
 */
@Mod.EventBusSubscriber(modid = BravoriaMod.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE,
        value = Dist.CLIENT)
public class ClientBravoriaEvents {

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase is used, so the countdown moves once per tick rather than twice.
        if (event.phase != TickEvent.Phase.END) return;
        ClientBravoriaHandler.tick();
        // Un clic par appui sur la touche (O par defaut).
        while (ClientKeyBindings.OPEN_MENU.m_90859_()) {
            // Each drained click opens a new screen, so several presses in one tick replace the
            // screen several times.
            Minecraft.m_91087_().m_91152_(new BravoriaConfigScreen());
        }
    }

    /** Image etiree sur tout l'ecran, avec le fondu de sortie. */
    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        if (!ClientBravoriaHandler.isActive()) return;
        GuiGraphics g = event.getGuiGraphics();
        int w = g.m_280182_();
        int h = g.m_280206_();
        // The colour carries the alpha into the blit; resetting it afterwards keeps the fade from
        // reaching later GUI drawing.
        g.m_280246_(1.0F, 1.0F, 1.0F, ClientBravoriaHandler.getAlpha());
        RenderSystem.enableBlend();
        // The texture size is given as w by h, the same as the drawn area, so the whole image is
        // stretched to the screen whatever its real size.
        g.m_280411_(ClientBravoriaHandler.getCurrentImage(), 0, 0, w, h, 0.0F, 0.0F, w, h, w, h);
        g.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.disableBlend();
    }
}
