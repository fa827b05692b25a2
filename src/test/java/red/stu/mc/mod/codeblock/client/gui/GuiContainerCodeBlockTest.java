/*
 * Checks that opening and then closing the code block's GUI copies what the IDE typed into the
 * block's code and leaves the IDE temp folder's file list as it was.
 */
package red.stu.mc.mod.codeblock.client.gui;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.Minecraft;
import org.junit.Test;
import red.stu.mc.mod.codeblock.ModHost;
import red.stu.mc.mod.codeblock.tileentity.TileEntityCodeBlock;

public class GuiContainerCodeBlockTest {

    @Test
    public void closingTheGuiStoresWhatWasTypedInTheIdeAndDeletesTheTempFile() throws Exception {
        ModHost host = new ModHost();
        TileEntityCodeBlock tile = host.placeCodeBlock();
        tile.setCode("Code.sendMsg('old');");
        File tempFiles = new File(System.getProperty("java.io.tmpdir") + "\\codeBlockIDETemp\\x").getAbsoluteFile().getParentFile();
        Set<String> before = new HashSet<>(Arrays.asList(tempFiles.list()));

        host.useWithKey(null);
        Minecraft.func_71410_x().drawFrame();
        Minecraft.func_71410_x().displayGuiScreen(null);

        // CODEBLOCK_IDE_INPUT names the file holding the text the IDE types; that text, read as
        // UTF-8, must replace the old code.
        byte[] typed = Files.readAllBytes(Paths.get(System.getenv("CODEBLOCK_IDE_INPUT")));
        assertEquals(new String(typed, StandardCharsets.UTF_8), tile.getCode());
        // The same set of names before and after shows that any temp file made for the edit was
        // removed.
        assertEquals(before, new HashSet<>(Arrays.asList(tempFiles.list())));
    }
}
