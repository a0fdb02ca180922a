package com.bravoria.mod.client;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Menu de selection des images bravoria.
 *
 * Grille 5 x 2 => 10 cases. Chaque case affiche l'image dans un carre qui
 * remplit le plus de place possible. Le layout s'adapte a la hauteur/largeur
 * de la fenetre pour garder la rangee de boutons basse dans l'ecran.
 */
@OnlyIn(Dist.CLIENT)
public class BravoriaConfigScreen extends Screen {

    /**
     * COLS * ROWS must cover IMAGE_COUNT (10). A higher count would place cells on a third row
     * that computeLayout does not size for.
     */
    private static final int COLS = 5;
    private static final int ROWS = 2;
    private static final int MAX_THUMB_SIZE = 64;   // plafond (grande image)
    private static final int MIN_THUMB_SIZE = 28;   // plancher (petit, encore cliquable)
    private static final int BUTTON_HEIGHT = 16;
    private static final int GAP_THUMB_TO_BUTTON = 3;
    private static final int GAP_AFTER_ROW = 8;
    private static final int PADDING_X = 12;

    // Marges fixes.
    private static final int TOP_MARGIN = 38;       // espace pour le titre
    private static final int BOTTOM_MARGIN = 26;    // espace pour la rangee de boutons basse

    private int thumbSize;       // taille de l'image (carree)
    private int gridStartX;
    private int gridStartY;
    private int rowStride;       // hauteur totale d'une rangee (image + bouton + marges)

    public BravoriaConfigScreen() {
        super(Component.m_237113_("Bravoria Image Settings"));
    }

    /**
     * The layout is recomputed from f_96543_/f_96544_ each time this runs, so the widgets follow
     * the current window size.
     */
    @Override
    protected void m_7856_() {
        super.m_7856_();
        BravoriaImageManager.init();

        computeLayout();

        // --- 10 boutons On/Off sous chaque image ---
        for (int i = 0; i < BravoriaImageManager.IMAGE_COUNT; i++) {
            int col = i % COLS;
            int row = i / COLS;
            int x = gridStartX + col * (thumbSize + PADDING_X);
            // This position formula must match the one in m_88315_, or the buttons drift away from
            // their thumbnails.
            int y = gridStartY + row * rowStride;

            final int index = i;
            // The label is rebuilt from isEnabled after the toggle. If the last enabled image
            // refuses to switch off, it therefore still reads ON.
            Button btn = Button.m_253074_(stateLabel(index), b -> {
                BravoriaImageManager.toggle(index);
                b.m_93666_(stateLabel(index));
            }).m_252987_(x, y + thumbSize + GAP_THUMB_TO_BUTTON, thumbSize, BUTTON_HEIGHT).m_253136_();
            m_142416_(btn);
        }

        // --- Rangee de boutons bas (clamp au bas de l'ecran) ---
        int gridBottom = gridStartY + (ROWS - 1) * rowStride + thumbSize + GAP_THUMB_TO_BUTTON + BUTTON_HEIGHT;
        // Example with thumb 61 and stride 88: gridBottom = 38+88+61+3+16 = 206, so bottomY = 220.
        int bottomY = gridBottom + 14;
        int bottomMax = f_96544_ - 24;   // il doit tenir au moins 24 px du bas de l'ecran
        bottomY = Math.min(bottomY, bottomMax);
        // max runs after min, so on short screens the 2 px gap to the grid wins and the row may
        // sit closer than 24 px to the bottom. In the example, min(220, 216) = 216.
        bottomY = Math.max(bottomY, gridBottom + 2); // pas colle a la grille

        int openW = 110;
        int reloadW = 90;
        int closeW = 60;
        int gap = 6;
        int totalW = openW + reloadW + closeW + gap * 2;
        // Buttons of 110, 90 and 60 plus two gaps of 6 give a total of 272, centred.
        int bx = (f_96543_ - totalW) / 2;

        m_142416_(Button.m_253074_(Component.m_237113_("Open Folder"),
                b -> BravoriaImageManager.openImagesFolder())
                .m_252987_(bx, bottomY, openW, 20).m_253136_());

        m_142416_(Button.m_253074_(Component.m_237113_("Reload"),
                b -> BravoriaImageManager.reloadAll())
                .m_252987_(bx + openW + gap, bottomY, reloadW, 20).m_253136_());

        m_142416_(Button.m_253074_(Component.m_237113_("Close"),
                b -> this.m_7379_())
                .m_252987_(bx + openW + gap + reloadW + gap, bottomY, closeW, 20).m_253136_());
    }

    /**
     * Calcule thumbSize/rowStride pour que les 2 rangees tiennent dans la
     * hauteur de l'ecran, et centre la grille horizontalement.
     */
    private void computeLayout() {
        // Hauteur disponible entre le titre et la rangee de boutons bas (avec un minimum par rangee).
        int minRowHeight = 55;
        // The floor of 2 * 55 = 110 gives rowAvail 55 and thumbFromHeight 28, exactly
        // MIN_THUMB_SIZE.
        int availHeight = Math.max(f_96544_ - TOP_MARGIN - BOTTOM_MARGIN, ROWS * minRowHeight);

        // 1) Image = partie de chaque rangee laissee apres boutons + marges.
        int rowAvail = availHeight / ROWS;
        int thumbFromHeight = rowAvail - GAP_THUMB_TO_BUTTON - BUTTON_HEIGHT - GAP_AFTER_ROW;

        // 2) Limite aussi par la largeur : tout doit tenir horizontalement.
        int availWidth = f_96543_ - 20; // petite marge laterale
        int thumbFromWidth = (availWidth - (COLS - 1) * PADDING_X) / COLS;

        // Example for 427 x 240: height gives (176/2) - 27 = 61, width gives (407 - 48)/5 = 71, so
        // thumbSize is 61.
        thumbSize = Math.min(thumbFromHeight, thumbFromWidth);
        // MIN wins over the width limit. On a very narrow window the grid is wider than the screen
        // and gridStartX goes negative.
        thumbSize = Math.max(MIN_THUMB_SIZE, Math.min(MAX_THUMB_SIZE, thumbSize));

        // 27 px of button and gaps per row; in the example, rowStride is 88.
        rowStride = thumbSize + GAP_THUMB_TO_BUTTON + BUTTON_HEIGHT + GAP_AFTER_ROW;

        // Centrage de la grille dans la largeur reelle.
        int gridWidth = COLS * thumbSize + (COLS - 1) * PADDING_X;
        gridStartX = (f_96543_ - gridWidth) / 2;
        gridStartY = TOP_MARGIN;
    }

    private static Component stateLabel(int index) {
        boolean en = BravoriaImageManager.isEnabled(index);
        return Component.m_237113_("#" + index + " ").m_7220_(
                Component.m_237113_(en ? "ON" : "OFF")
                        .m_130940_(en ? ChatFormatting.GREEN : ChatFormatting.RED));
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(g);

        g.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 10, 0xFFFFFF);
        g.m_280653_(this.f_96547_,
                Component.m_237113_("Replace bravoria_N.png in the folder, then click Reload"),
                this.f_96543_ / 2, 22, 0xA0A0A0);

        for (int i = 0; i < BravoriaImageManager.IMAGE_COUNT; i++) {
            int col = i % COLS;
            int row = i / COLS;
            int x = gridStartX + col * (thumbSize + PADDING_X);
            int y = gridStartY + row * rowStride;

            ResourceLocation tex = BravoriaImageManager.getTexture(i);
            int texW = BravoriaImageManager.getTextureWidth(i);
            int texH = BravoriaImageManager.getTextureHeight(i);

            // Image entiere redimensionnee dans le carre.
            g.m_280411_(tex, x, y, thumbSize, thumbSize, 0.0F, 0.0F, texW, texH, texW, texH);

            // Voile sombre si desactivee.
            if (!BravoriaImageManager.isEnabled(i)) {
                // ARGB black with partial alpha is drawn over the image, so disabled cells still
                // show dimmed.
                g.m_280509_(x, y, x + thumbSize, y + thumbSize, 0x99000000);
            }
        }

        // super is called last, so the buttons draw over the thumbnails.
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public void m_7379_() {
        // The flags are written before the parent implementation runs, even though each successful
        // toggle already saved them.
        BravoriaImageManager.saveConfig();
        super.m_7379_();
    }
}
