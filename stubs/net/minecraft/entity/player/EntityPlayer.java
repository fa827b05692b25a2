// Stand-in for Minecraft's player: holds an item, keeps and prints its chat, uses and breaks blocks, opens GUIs.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.network.IGuiHandler;
import net.minecraftforge.fml.common.network.NetworkRegistry;

public class EntityPlayer {
    public final PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
    public final List<String> chat = new ArrayList<>();
    public final World world;
    public ItemStack heldItem = ItemStack.EMPTY;
    public boolean sneaking;

    public EntityPlayer(World world) {
        this.world = world;
        // Joins the world's player list as soon as it is built; a Minecraft player joins that list
        // only when spawned into the world.
        world.field_73010_i.add(this);
    }

    public boolean func_70093_af() {
        return sneaking;
    }

    public ItemStack func_184586_b(EnumHand hand) {
        return heldItem;
    }

    public void func_145747_a(ITextComponent component) {
        chat.add(component.toString());
        System.out.println("[chat] " + component);
    }

    public void openGui(Object mod, int modGuiId, World world, int x, int y, int z) {
        // Calls both handlers in place, where Forge picks by side and opens the client screen from
        // a network message.
        IGuiHandler handler = NetworkRegistry.INSTANCE.getGuiHandler(mod);
        handler.getServerGuiElement(modGuiId, this, world, x, y, z);
        Minecraft.func_71410_x().displayGuiScreen((GuiContainer) handler.getClientGuiElement(modGuiId, this, world, x, y, z));
    }

    public boolean useBlock(BlockPos pos) {
        IBlockState state = world.func_180495_p(pos);
        return state.func_177230_c().func_180639_a(world, pos, state, this, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 0.5F, 0.5F);
    }

    public void breakBlock(BlockPos pos) {
        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(world.func_180495_p(pos)));
        world.func_175698_g(pos);
    }
}
