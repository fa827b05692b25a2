// Stand-in for Minecraft's Block.
package net.minecraft.block;

import host.RegistryEntry;
import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.translation.I18n;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class Block extends RegistryEntry<Block> {
    public int lightOpacity = 255;
    private final IBlockState defaultState = () -> this;
    private String unlocalizedName;

    /**
     * Material and map colour are discarded here, whereas Minecraft's Block keeps them.
     */
    public Block(Material materialIn, MapColor blockMapColorIn) {
    }

    public static Block func_149684_b(String name) {
        return ForgeRegistries.BLOCKS.getValue(new ResourceLocation(name));
    }

    public static Block func_149729_e(int id) {
        return ForgeRegistries.BLOCKS.getValue(id);
    }

    public static Block func_149634_a(Item itemIn) {
        return itemIn instanceof ItemBlock ? ((ItemBlock) itemIn).block : func_149729_e(0);
    }

    public Block func_149663_c(String name) {
        unlocalizedName = name;
        return this;
    }

    public String func_149739_a() {
        return "tile." + unlocalizedName;
    }

    public String func_149732_F() {
        return I18n.func_74838_a(func_149739_a() + ".name");
    }

    public IBlockState func_176223_P() {
        return defaultState;
    }

    /**
     * func_149711_c, func_149752_b, func_149715_a, func_149672_a and func_149647_a ignore their
     * argument here; Minecraft's Block stores each value.
     */
    public Block func_149711_c(float hardness) {
        return this;
    }

    public Block func_149752_b(float resistance) {
        return this;
    }

    public Block func_149715_a(float value) {
        return this;
    }

    /**
     * Empty here; Forge's Block records the tool class and level.
     */
    public void setHarvestLevel(String toolClass, int level) {
    }

    public Block func_149672_a(SoundType sound) {
        return this;
    }

    public Block func_149647_a(CreativeTabs tab) {
        return this;
    }

    public EnumBlockRenderType func_149645_b(IBlockState state) {
        return EnumBlockRenderType.MODEL;
    }

    public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state, EntityPlayer playerIn, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        return false;
    }

    public void func_189540_a(IBlockState state, World worldIn, BlockPos pos, Block blockIn, BlockPos fromPos) {
    }

    public int func_149738_a(World worldIn) {
        return 10;
    }
}
