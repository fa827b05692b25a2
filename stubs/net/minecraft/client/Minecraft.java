// Stand-in for Minecraft's client: its player, the open screen and a texture manager.
package net.minecraft.client;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.player.EntityPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final TextureManager textureManager = new TextureManager();
    public EntityPlayer field_71439_g;
    public GuiContainer currentScreen;

    public static Minecraft func_71410_x() {
        return INSTANCE;
    }

    public TextureManager func_110434_K() {
        return textureManager;
    }

    public void func_175600_c() {
    }

    public void displayGuiScreen(GuiContainer screen) {
        if (currentScreen != null) {
            currentScreen.func_146281_b();
        }
        currentScreen = screen;
        if (screen != null) {
            screen.field_146297_k = this;
            // Fixed 427 by 240 size, where Minecraft takes it from the scaled window resolution.
            screen.field_146294_l = 427;
            screen.field_146295_m = 240;
            screen.func_73866_w_();
        }
    }

    public void drawFrame() {
        if (currentScreen != null) {
            currentScreen.drawScreen();
        }
    }
}
