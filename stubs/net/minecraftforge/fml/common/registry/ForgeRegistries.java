// Stand-in for Forge's ForgeRegistries: air 0, stone 1 and redstone_block 152, then the mods' blocks and items.
package net.minecraftforge.fml.common.registry;

import host.Registry;
import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.ResourceLocation;

public class ForgeRegistries {
    public static final Registry<Block> BLOCKS = new Registry<>();
    public static final Registry<Item> ITEMS = new Registry<>();

    static {
        vanilla(0, "air", "air").lightOpacity = 0;
        vanilla(1, "stone", "stone");
        vanilla(152, "redstone_block", "blockRedstone");
    }

    private static Block vanilla(int id, String name, String unlocalizedName) {
        Block block = new Block(null, null).func_149663_c(unlocalizedName).setRegistryName(new ResourceLocation(name));
        BLOCKS.register(id, block);
        ITEMS.register(id, new ItemBlock(block).setRegistryName(block.getRegistryName()));
        return block;
    }
}
