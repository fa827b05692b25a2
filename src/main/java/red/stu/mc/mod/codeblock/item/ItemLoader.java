/*
 * Defines the code block key item and registers it. The constructor, run with the pre-init event,
 * adds the item to Forge's item registry as code_block_key, and initRender, client only, binds its
 * inventory model. The item is built in a static field, so it exists as soon as the class loads,
 * before it is registered.
 */
package red.stu.mc.mod.codeblock.item;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemLoader {

    /* ******************************************************* Code Block Key 代码方块钥匙 ********************************************************** */

    public static Item itemCodeBlockKey = new Item().func_77655_b("code_block_key").func_77637_a(CreativeTabs.field_78028_d);


    /* ******************************************************* Loader 加载器 ********************************************************** */

    public ItemLoader(FMLPreInitializationEvent event) {
        register(itemCodeBlockKey, "code_block_key");//代码方块钥匙
    }

    @SideOnly(Side.CLIENT)
    public void initRender() {
        registerRender(itemCodeBlockKey);//代码方块钥匙
    }

    private void register(Item item, String name) {
        // A bare name gets the active mod's id as its domain, giving codeblock:code_block_key as
        // the tests expect.
        ForgeRegistries.ITEMS.register(item.setRegistryName(name));
    }

    @SideOnly(Side.CLIENT)
    private void registerRender(Item item) {
        // Metadata 0 with the inventory variant points to codeblock:code_block_key#inventory; this
        // reads getRegistryName, so register must have run first.
        ModelLoader.setCustomModelResourceLocation(item, 0, new ModelResourceLocation(item.getRegistryName(), "inventory"));
    }

}
