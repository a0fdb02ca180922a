// Stand-in for the game (Minecraft 1.20.1 is not served here): only what the mod calls.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.entity.player.Player;
import standin.StandInGame;

/** The client: its player, open screen, registered key mappings, textures and sounds. */
public class Minecraft {
    /** The window's size in GUI units. */
    public static final int GUI_WIDTH = 427;
    public static final int GUI_HEIGHT = 240;
    private static final Minecraft INSTANCE = new Minecraft();

    public Player f_91074_;
    public Screen screen;
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    private final TextureManager textureManager = new TextureManager();
    private final SoundManager soundManager = new SoundManager();

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public TextureManager m_91097_() {
        return textureManager;
    }

    public SoundManager m_91106_() {
        return soundManager;
    }

    /**
     * Null only closes the screen here, and removed() is never called on the screen being
     * replaced; with no world loaded, the game opens the title screen instead.
     */
    public void m_91152_(Screen newScreen) {
        screen = newScreen;
        if (newScreen == null) {
            StandInGame.print("screen closed");
            return;
        }
        newScreen.open(GUI_WIDTH, GUI_HEIGHT);
        StandInGame.print("screen opened: " + newScreen.f_96539_.getString());
    }
}
