// Stand-in for the game: loads CodeBlock, opens a code block with its key, edits it in the IDE and powers it.
package host;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import red.stu.mc.mod.codeblock.CodeBlockMod;
import red.stu.mc.mod.codeblock.block.BlockLoader;
import red.stu.mc.mod.codeblock.item.ItemLoader;

public class Start {
    public static void main(String[] args) throws Exception {
        Loader.load(CodeBlockMod.class);
        World world = new World();
        EntityPlayer player = new EntityPlayer(world);
        Minecraft minecraft = Minecraft.func_71410_x();
        minecraft.field_71439_g = player;
        player.heldItem = new ItemStack(ItemLoader.itemCodeBlockKey);
        BlockPos pos = new BlockPos(0, 64, 0);
        world.func_175656_a(pos, BlockLoader.codeBlock.func_176223_P());
        player.useBlock(pos);
        minecraft.drawFrame();
        minecraft.displayGuiScreen(null);
        world.func_175656_a(new BlockPos(1, 64, 0), Block.func_149684_b("redstone_block").func_176223_P());
        System.out.println("Chat received: " + player.chat);
        System.exit(0);
    }
}
