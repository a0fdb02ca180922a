// Stand-in for the game (Minecraft 1.20.1 is not served here): only what the mod calls.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import standin.StandInGame;

public class Screen {
    public int f_96543_;
    public int f_96544_;
    protected final Font f_96547_ = new Font();
    public final Component f_96539_;
    /** The buttons in the order the screen added them. */
    public final List<Button> buttons = new ArrayList<>();

    protected Screen(Component title) {
        f_96539_ = title;
    }

    /** Lays the screen out at the window's size. */
    public void open(int width, int height) {
        f_96543_ = width;
        f_96544_ = height;
        buttons.clear();
        m_7856_();
    }

    protected void m_7856_() {
    }

    protected <T extends Button> T m_142416_(T button) {
        buttons.add(button);
        return button;
    }

    /**
     * Prints each button, numbered from 1, instead of rendering the screen's widgets as the game
     * does.
     */
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        for (int i = 0; i < buttons.size(); i++) {
            Button b = buttons.get(i);
            StandInGame.print("button " + (i + 1) + " \"" + b.message.getString() + "\" at " + b.x + "," + b.y
                    + " size " + b.width + "x" + b.height);
        }
    }

    public void m_280273_(GuiGraphics g) {
        StandInGame.print("background");
    }

    public boolean m_7043_() {
        return true;
    }

    public void m_7379_() {
        Minecraft.m_91087_().m_91152_(null);
    }
}
