// Stand-in for Minecraft's ItemStack.
package net.minecraft.item;

import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(ForgeRegistries.ITEMS.getValue(0));
    private final Item item;
    private String displayName;

    public ItemStack(Item item) {
        this.item = item;
    }

    public Item func_77973_b() {
        return item;
    }

    public String func_77977_a() {
        return item.func_77658_a();
    }

    public String func_82833_r() {
        return displayName != null ? displayName : item.func_77653_i(this);
    }

    public ItemStack setStackDisplayName(String name) {
        displayName = name;
        return this;
    }
}
