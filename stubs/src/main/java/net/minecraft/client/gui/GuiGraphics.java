// Stand-in for the game (Minecraft 1.20.1 is not served here): only what the mod calls.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import standin.StandInGame;

/** Nothing is drawn: each draw call is printed with its position, size and colour. */
public class GuiGraphics {
    private final int width;
    private final int height;
    private float red = 1, green = 1, blue = 1, alpha = 1;

    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int m_280182_() {
        return width;
    }

    public int m_280206_() {
        return height;
    }

    public void m_280246_(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    /**
     * u, v, uWidth and vHeight are ignored; the game uses them to pick the region of the texture
     * that is drawn.
     */
    public void m_280411_(ResourceLocation texture, int x, int y, int w, int h, float u, float v,
                          int uWidth, int vHeight, int textureWidth, int textureHeight) {
        StandInGame.print("draw " + texture + " (" + textureWidth + "x" + textureHeight + ") at " + x + "," + y
                + " size " + w + "x" + h + " colour " + red + "," + green + "," + blue + " alpha " + alpha);
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        StandInGame.print("fill " + x1 + "," + y1 + " to " + x2 + "," + y2 + " colour 0x" + Integer.toHexString(argb));
    }

    /**
     * Font and colour are ignored; only the text and its centre are printed.
     */
    public void m_280653_(Font font, Component text, int centerX, int y, int rgb) {
        StandInGame.print("text \"" + text.getString() + "\" centred at " + centerX + "," + y);
    }
}
