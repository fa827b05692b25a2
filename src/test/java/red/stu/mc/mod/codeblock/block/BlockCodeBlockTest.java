/*
 * Drives the code block through ModHost: which hands and keys open it and how the first named key
 * sets its group, running its script once per redstone rising edge with CodeVar kept between runs,
 * script errors sent to every player, a run where client classes cannot load, the script API
 * acting on the world, and saving and loading.
 */
package red.stu.mc.mod.codeblock.block;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;
import org.junit.Test;
import red.stu.mc.mod.codeblock.ModHost;
import red.stu.mc.mod.codeblock.client.gui.GuiContainerCodeBlock;
import red.stu.mc.mod.codeblock.tileentity.TileEntityCodeBlock;

public class BlockCodeBlockTest {
    private static final String KEY_ERROR = "This key does not fit the lock of this code block.";
    /**
     * COUNT adds one to CodeVar.n, starting from 0, and posts it, so the chat shows how many runs
     * happened and whether CodeVar kept its value: two runs give n=1 then n=2.
     */
    private static final String COUNT = "CodeVar.n = (CodeVar.n || 0) + 1; Code.sendMsg('n=' + CodeVar.n);";

    @Test
    public void onlyAKeyOfTheBlocksGroupOpensIt() {
        ModHost host = new ModHost();
        TileEntityCodeBlock tile = host.placeCodeBlock();
        Minecraft minecraft = Minecraft.func_71410_x();
        // With an empty hand the use still succeeds but writes nothing to chat.
        assertTrue(host.player.useBlock(ModHost.CODE_BLOCK));
        assertEquals(Collections.emptyList(), host.player.chat);

        host.player.heldItem = new ItemStack(Item.func_150898_a(Block.func_149684_b("stone")));
        host.player.useBlock(ModHost.CODE_BLOCK);
        assertEquals(Arrays.asList("The Code Block opens only with a Code Block Key, not with Stone."), host.player.chat);

        // An unnamed key opens the GUI and leaves the group at its initial NONE.
        host.useWithKey(null);
        assertTrue(minecraft.currentScreen instanceof GuiContainerCodeBlock);
        assertEquals("NONE", tile.getGroup());
        minecraft.displayGuiScreen(null);

        // The first named key on a NONE block sets the group to that name, so later keys must
        // match it.
        host.useWithKey("Alpha");
        assertTrue(minecraft.currentScreen instanceof GuiContainerCodeBlock);
        assertEquals("Alpha", tile.getGroup());
        minecraft.displayGuiScreen(null);

        // A differently named key opens nothing, and the key error becomes the second chat line,
        // after the Stone message.
        host.useWithKey("Beta");
        assertNull(minecraft.currentScreen);
        assertEquals(KEY_ERROR, host.player.chat.get(1));

        // Sneaking makes the use return false and open nothing, even with the matching key.
        host.player.sneaking = true;
        assertFalse(host.useWithKey("Alpha"));
        assertNull(minecraft.currentScreen);
    }

    @Test
    public void redstoneRunsTheCodeOnceARisingEdgeAndKeepsCodeVar() {
        ModHost host = new ModHost();
        TileEntityCodeBlock tile = host.placeCodeBlock();
        // An on and off edge before any code is set adds nothing to chat, as the final list shows.
        host.setRedstone(true);
        host.setRedstone(false);
        // Besides counting, the script places getBlockById(1) at 0,70,0, which the last assert
        // expects to be stone.
        tile.setCode(COUNT + "Code.setBlock(Java.type('red.stu.mc.api.Code').getBlockById(1).func_176223_P(), 0, 70, 0);");
        host.setRedstone(true);
        // A block change next to the code block while it stays powered must not count as a new
        // rising edge; only the following off and on runs the script again, giving exactly n=1 and
        // n=2.
        host.world.func_175656_a(new BlockPos(0, 65, 0), Block.func_149684_b("stone").func_176223_P());
        host.setRedstone(false);
        host.setRedstone(true);
        assertEquals(Arrays.asList("n=1", "n=2"), host.player.chat);
        assertSame(Block.func_149684_b("stone"), host.world.func_180495_p(new BlockPos(0, 70, 0)).func_177230_c());
    }

    @Test
    public void aScriptErrorReachesEveryPlayerAndTheNextPowerUpRunsAgain() {
        ModHost host = new ModHost();
        EntityPlayer other = new EntityPlayer(host.world);
        // The unterminated call is a syntax error, so every run fails.
        host.placeCodeBlock().setCode("Code.sendMsg(");
        host.setRedstone(true);
        host.setRedstone(false);
        // On, off, on is two rising edges, so two error lines show that a failed run does not stop
        // the next one.
        host.setRedstone(true);
        assertEquals(2, host.player.chat.size());
        for (String message : host.player.chat) {
            // Each error line names the block position as x-y-z after CODE>.
            assertTrue(message, message.startsWith("[CODE>0-64-0]: "));
        }
        // The second player gets the same lines as the first, so errors go to every player.
        assertEquals(host.player.chat, other.chat);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aDedicatedServerWithoutTheClientsClassesOpensNoGuiAndSendsScriptErrorsToThePlayers() throws Exception {
        List<URL> classPath = new ArrayList<>();
        for (String path : System.getProperty("java.class.path").split(File.pathSeparator)) {
            classPath.add(new File(path).toURI().toURL());
        }
        // The parent is the system loader's parent, so the test and mod classes load again here
        // with their own static state, and any class name containing .client. fails to load, as on
        // a dedicated server.
        try (URLClassLoader server = new URLClassLoader(classPath.toArray(new URL[0]), ClassLoader.getSystemClassLoader().getParent()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (name.contains(".client.")) {
                    throw new ClassNotFoundException(name);
                }
                return super.loadClass(name, resolve);
            }
        }) {
            // The helper runs inside that loader and returns the player's chat; List comes from
            // the boot loader, so the cast works across the two loaders.
            List<String> chat = (List<String>) server.loadClass(getClass().getName()).getMethod("useAndPowerOnADedicatedServer").invoke(null);
            // One line only: the key use opens no GUI and adds nothing, and the single rising edge
            // gives one error.
            assertEquals(1, chat.size());
            assertTrue(chat.get(0), chat.get(0).startsWith("[CODE>0-64-0]: "));
        }
    }

    public static List<String> useAndPowerOnADedicatedServer() {
        // The side must be SERVER before ModHost is built, so its constructor never touches the
        // client's Minecraft class.
        FMLCommonHandler.instance().side = Side.SERVER;
        ModHost host = new ModHost();
        host.placeCodeBlock().setCode("Code.sendMsg(");
        host.useWithKey(null);
        host.setRedstone(true);
        return host.player.chat;
    }

    @Test
    public void theScriptApiActsOnTheWorldAndReachesEveryPlayer() {
        ModHost host = new ModHost();
        EntityPlayer other = new EntityPlayer(host.world);
        host.placeCodeBlock().setCode("var C = Java.type('red.stu.mc.api.Code');\n"
                + "var stone = C.getBlockFromName('minecraft:stone');\n"
                + "Code.setBlock(stone.func_176223_P(), 0, 66, 0);\n"
                + "var seen = [stone === C.getBlockById(1), stone === C.getBlockFromItem(Java.type('net.minecraft.item.Item').func_150898_a(stone)),\n"
                + "    Code.getBlockState(0, 66, 0).func_177230_c() === stone, Code.getBlockLightOpacity(0, 66, 0)];\n"
                + "Code.setBlockToAir(0, 66, 0);\n"
                + "seen.push(Code.getBlockLightOpacity(0, 66, 0), Code.getWorldType(), C.getMC() != null);\n"
                + "Code.sendMessage(seen.join(' '));");
        host.setRedstone(true);
        // Expected words: three identity checks hold, stone's light opacity is 255, air's is 0
        // after clearing, the world type is default, and getMC is not null.
        assertEquals(Arrays.asList("true true true 255 0 default true"), host.player.chat);
        assertEquals(host.player.chat, other.chat);
    }

    @Test
    public void codeGroupAndCodeVarSurviveSavingAndLoading() {
        ModHost host = new ModHost();
        TileEntityCodeBlock tile = host.placeCodeBlock();
        tile.setCode(COUNT);
        tile.setGroup("Alpha");
        host.setRedstone(true);
        // Saved after one run, so the compound holds group Alpha and a CodeVar with n=1.
        NBTTagCompound saved = tile.func_189515_b(new NBTTagCompound());

        ModHost loaded = new ModHost();
        // Loading into a new world's block restores Alpha, so the Beta key is refused, and
        // restores CodeVar, so the next run prints n=2, not n=1.
        loaded.placeCodeBlock().func_145839_a(saved);
        loaded.useWithKey("Beta");
        loaded.setRedstone(true);
        assertEquals(Arrays.asList(KEY_ERROR, "n=2"), loaded.player.chat);
    }
}
