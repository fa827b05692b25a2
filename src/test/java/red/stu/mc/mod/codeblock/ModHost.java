/*
 * Gives each test a new world and player on top of a mod loaded once, plus helpers that place the
 * code block at 0,64,0, put a redstone block or air beside it at 1,64,0, and use the block while
 * holding a key.
 */
package red.stu.mc.mod.codeblock;

import host.Loader;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.FMLCommonHandler;
import red.stu.mc.mod.codeblock.block.BlockLoader;
import red.stu.mc.mod.codeblock.item.ItemLoader;
import red.stu.mc.mod.codeblock.tileentity.TileEntityCodeBlock;

/**
 * CodeBlock loaded once through the stand-in loader, and a new world whose player is the client's, if the side is a client.
 */
public class ModHost {
    public static final BlockPos CODE_BLOCK = new BlockPos(0, 64, 0);
    public static final BlockPos REDSTONE = new BlockPos(1, 64, 0);

    static {
        try {
            Loader.load(CodeBlockMod.class);
        } catch (Exception e) {
            // A loading failure turns into ExceptionInInitializerError, so the first use of
            // ModHost fails and every later use gets NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
        }
    }

    public final World world = new World();
    public final EntityPlayer player = new EntityPlayer(world);

    public ModHost() {
        if (FMLCommonHandler.instance().getSide().isClient()) {
            // On a server-side run this branch is skipped, so no client class gets loaded, which
            // the dedicated server test depends on.
            Minecraft.func_71410_x().field_71439_g = player;
        }
    }

    public TileEntityCodeBlock placeCodeBlock() {
        world.func_175656_a(CODE_BLOCK, BlockLoader.codeBlock.func_176223_P());
        return (TileEntityCodeBlock) world.func_175625_s(CODE_BLOCK);
    }

    public void setRedstone(boolean on) {
        // The tests call this with true, false, true to make two rising edges of power at the code
        // block.
        world.func_175656_a(REDSTONE, Block.func_149684_b(on ? "redstone_block" : "air").func_176223_P());
    }

    public boolean useWithKey(String name) {
        // Each call holds a new key, so a name from an earlier call never carries over; null
        // leaves the key unnamed.
        player.heldItem = new ItemStack(ItemLoader.itemCodeBlockKey);
        if (name != null) {
            player.heldItem.setStackDisplayName(name);
        }
        return player.useBlock(CODE_BLOCK);
    }
}
