/*
 * Creates the single code block instance when the class loads and registers it with Forge,
 * together with an ItemBlock that shares its registry name. On the client, initRenders binds that
 * item's metadata 0 to the block's "inventory" model variant. That step reads the registry name
 * set during registration, so it runs after the constructor.
 */
package red.stu.mc.mod.codeblock.block;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BlockLoader {

    /* ******************************************************* Code Block 代码方块 ********************************************************** */

    public static BlockCodeBlock codeBlock = new BlockCodeBlock();


    /* ******************************************************* Loader 加载器 ********************************************************** */

    public BlockLoader(FMLPreInitializationEvent event) {
        register(codeBlock, "code_block");//代码方块
    }

    @SideOnly(Side.CLIENT)
    public void initRenders() {
        registerRender(codeBlock);//代码方块
    }

    private void register(Block block, String name) {
        ForgeRegistries.BLOCKS.register(block.setRegistryName(name));
        // The ItemBlock copies the block's func_149739_a name and its registry name, so block and
        // item both register as "code_block".
        ForgeRegistries.ITEMS.register(new ItemBlock(block).func_77655_b(block.func_149739_a()).setRegistryName(block.getRegistryName()));
    }

    @SideOnly(Side.CLIENT)
    private void registerRender(Block block) {
        ModelLoader.setCustomModelResourceLocation(Item.func_150898_a(block), 0, new ModelResourceLocation(block.getRegistryName(), "inventory"));
    }

}
