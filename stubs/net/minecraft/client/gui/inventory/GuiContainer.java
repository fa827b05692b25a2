// Stand-in for Minecraft's GuiContainer (with what it takes from GuiScreen and Gui); it draws nothing.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.Minecraft;
import net.minecraft.inventory.Container;

public abstract class GuiContainer {
    public Minecraft field_146297_k;
    public int field_146294_l;
    public int field_146295_m;
    protected int field_146999_f = 176;
    protected int field_147000_g = 166;

    /**
     * Ignores the container; GuiContainer keeps it as inventorySlots.
     */
    public GuiContainer(Container inventorySlotsIn) {
    }

    public void func_73866_w_() {
    }

    public void func_146281_b() {
    }

    protected abstract void func_146976_a(float partialTicks, int mouseX, int mouseY);

    public void func_73729_b(int x, int y, int textureX, int textureY, int width, int height) {
    }

    public void drawScreen() {
        func_146976_a(0.0F, 0, 0);
    }
}
