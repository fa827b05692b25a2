/*
 * Mod entry point that Forge drives through two lifecycle handlers. preInit registers the code
 * block, the items, the tile entity, the GUI handler and the event listeners, and init prepares
 * the script editor GUI. Render and GUI setup run only on the client side, so a dedicated server
 * still registers all content but skips every rendering step.
 */
package red.stu.mc.mod.codeblock;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

import red.stu.mc.mod.codeblock.block.BlockLoader;
import red.stu.mc.mod.codeblock.client.gui.GuiContainerCodeBlock;
import red.stu.mc.mod.codeblock.event.EventLoader;
import red.stu.mc.mod.codeblock.inventory.GuiElementLoader;
import red.stu.mc.mod.codeblock.item.ItemLoader;
import red.stu.mc.mod.codeblock.tileentity.TileEntityLoader;

/**
 * 代码方块
 */
@Mod(modid = CodeBlockMod.MODID, name = CodeBlockMod.MODNAME, version = CodeBlockMod.VERSION, acceptedMinecraftVersions = "[1.12.1]")
public class CodeBlockMod {

    public static final String MODID = "codeblock";
    public static final String MODNAME = "CodeBlock";
    public static final String VERSION = "1.0";

    /**
     * Forge fills this with the mod object; BlockCodeBlock passes it to openGui when opening the
     * editor.
     */
    @Mod.Instance(value = MODID)
    public static CodeBlockMod instance;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        //Block
        BlockLoader blockLoader = new BlockLoader(event);
        if (event.getSide().isClient()) {
            blockLoader.initRenders();
        }
        //Item
        ItemLoader itemLoader = new ItemLoader(event);
        if (event.getSide().isClient()) {
            itemLoader.initRender();
        }
        //TileEntity
        new TileEntityLoader(event);
        //GUI
        new GuiElementLoader();
        //Event
        new EventLoader();
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        if (event.getSide().isClient()) {
            GuiContainerCodeBlock.initIDEGUI();
        }
    }

}
