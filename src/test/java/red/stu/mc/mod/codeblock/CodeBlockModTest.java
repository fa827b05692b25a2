/*
 * Tests mod loading and block breaking through ModHost. The first test checks that loading puts
 * the block, its item, the key, both inventory models, the tile entity id and the GUI handler into
 * the registries under the codeblock domain. The second captures System.out while a placed block
 * is broken.
 */
package red.stu.mc.mod.codeblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;
import org.junit.Test;
import red.stu.mc.mod.codeblock.block.BlockLoader;
import red.stu.mc.mod.codeblock.inventory.GuiElementLoader;
import red.stu.mc.mod.codeblock.item.ItemLoader;
import red.stu.mc.mod.codeblock.tileentity.TileEntityCodeBlock;

public class CodeBlockModTest {

    @Test
    public void loadingRegistersTheBlockTheKeyTheirModelsTheTileEntityAndTheGuiHandler() {
        // ModHost's static block loads the mod once per class loader, so this only creates a
        // world, and the registries stay filled across tests.
        new ModHost();
        Item blockItem = ForgeRegistries.ITEMS.getValue(new ResourceLocation("codeblock:code_block"));
        Item key = ForgeRegistries.ITEMS.getValue(new ResourceLocation("codeblock:code_block_key"));
        assertSame(BlockLoader.codeBlock, ForgeRegistries.BLOCKS.getValue(new ResourceLocation("codeblock:code_block")));
        // The block's item must map back to the very same Block object, not only to one with the
        // same name.
        assertSame(BlockLoader.codeBlock, Block.func_149634_a(blockItem));
        assertSame(ItemLoader.itemCodeBlockKey, key);
        assertEquals(new ResourceLocation("codeblock:code_block#inventory"), ModelLoader.MODELS.get(blockItem));
        assertEquals(new ResourceLocation("codeblock:code_block_key#inventory"), ModelLoader.MODELS.get(key));
        assertSame(TileEntityCodeBlock.class, GameRegistry.TILE_ENTITIES.get("codeblock:code_block"));
        assertTrue(NetworkRegistry.INSTANCE.getGuiHandler(CodeBlockMod.instance) instanceof GuiElementLoader);
    }

    @Test
    public void breakingABlockLogsItsNameOnce() {
        ModHost host = new ModHost();
        host.placeCodeBlock();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            host.player.breakBlock(ModHost.CODE_BLOCK);
        } finally {
            // Restoring System.out in finally keeps later output out of the buffer even when
            // breaking throws.
            System.setOut(out);
        }
        // Splitting with limit -1 keeps empty trailing parts, so one mention of Code Block gives
        // two parts; two mentions give three and fail.
        assertEquals(2, printed.toString().split("Code Block", -1).length);
    }
}
