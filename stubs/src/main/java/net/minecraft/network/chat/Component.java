// Stand-in for the game (Minecraft 1.20.1 is not served here): only what the mod calls.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/** Plain text; styles are not kept. */
public class Component {
    private final StringBuilder text;

    private Component(String text) {
        this.text = new StringBuilder(text);
    }

    public static Component m_237113_(String text) {
        return new Component(text);
    }

    public Component m_7220_(Component sibling) {
        text.append(sibling.getString());
        return this;
    }

    public Component m_130940_(ChatFormatting format) {
        return this;
    }

    public String getString() {
        return text.toString();
    }
}
