/*
 * A container with no slots whose func_75145_c returns true for every player.
 */
package red.stu.mc.mod.codeblock.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;

/**
 * 代码方块界面的容器，没有物品槽
 */
public class ContainerCodeBlock extends Container {

    @Override
    public boolean func_75145_c(EntityPlayer playerIn) {
        return true;
    }
}
