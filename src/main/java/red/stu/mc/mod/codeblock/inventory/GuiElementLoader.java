/*
 * Maps GUI id 1 to a ContainerCodeBlock on the server and to a GuiContainerCodeBlock wrapping a
 * new ContainerCodeBlock on the client; any other id gives null on both sides. The constructor
 * registers this handler for the object held in CodeBlockMod.instance.
 */
package red.stu.mc.mod.codeblock.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;
import net.minecraftforge.fml.common.network.NetworkRegistry;

import red.stu.mc.mod.codeblock.CodeBlockMod;
import red.stu.mc.mod.codeblock.client.gui.GuiContainerCodeBlock;

public class GuiElementLoader implements IGuiHandler {

    public static final int GUI_CODE_BLOCK = 1;//代码方块

    public GuiElementLoader() {
        NetworkRegistry.INSTANCE.registerGuiHandler(CodeBlockMod.instance, this);
    }

    @Override
    public Object getServerGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z) {
        // Each side builds its own ContainerCodeBlock, and since it adds no slots there is nothing
        // the two must keep in step.
        return ID == GUI_CODE_BLOCK ? new ContainerCodeBlock() : null;
    }

    @Override
    public Object getClientGuiElement(int ID, EntityPlayer player, World world, int x, int y, int z) {
        return ID == GUI_CODE_BLOCK ? new GuiContainerCodeBlock(new ContainerCodeBlock()) : null;
    }
}
