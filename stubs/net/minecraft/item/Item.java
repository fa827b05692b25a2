// Stand-in for Minecraft's Item.
package net.minecraft.item;

import java.util.HashMap;
import java.util.Map;

import host.RegistryEntry;
import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.util.text.translation.I18n;

public class Item extends RegistryEntry<Item> {
    static final Map<Block, Item> BLOCK_TO_ITEM = new HashMap<>();
    private String unlocalizedName;

    public static Item func_150898_a(Block blockIn) {
        return BLOCK_TO_ITEM.get(blockIn);
    }

    public Item func_77655_b(String name) {
        unlocalizedName = name;
        return this;
    }

    public String func_77658_a() {
        return "item." + unlocalizedName;
    }

    /**
     * Tab ignored; Minecraft stores it.
     */
    public Item func_77637_a(CreativeTabs tab) {
        return this;
    }

    public String func_77653_i(ItemStack stack) {
        return I18n.func_74838_a(stack.func_77977_a() + ".name").trim();
    }
}
