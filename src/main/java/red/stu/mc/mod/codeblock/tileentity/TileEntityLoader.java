/*
 * Registers TileEntityCodeBlock with GameRegistry under MODID + ":code_block", the id the tests
 * look up as codeblock:code_block.
 */
package red.stu.mc.mod.codeblock.tileentity;

import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.GameRegistry;

import red.stu.mc.mod.codeblock.CodeBlockMod;

public class TileEntityLoader {

    public TileEntityLoader(FMLPreInitializationEvent event) {
        GameRegistry.registerTileEntity(TileEntityCodeBlock.class, CodeBlockMod.MODID + ":code_block");//代码方块
    }

}
