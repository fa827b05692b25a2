/*
 * Lets the player edit a code block's text in an external IDE process by passing it through a
 * temporary file. onIdeGuiOpen stores the target tile entity in a static field. The setup override
 * then locks the IDE, writes the code to a fresh file and sends only that file's name to the IDE.
 * The closing override asks the IDE to save, reads the file back into the tile entity and deletes
 * the file. Every instance shares one static CodeBlockIDE and one tile entity reference, so only
 * one block is edited at a time.
 */
package red.stu.mc.mod.codeblock.client.gui;

import java.io.File;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.inventory.Container;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import red.stu.mc.mod.codeblock.ide.CodeBlockIDE;
import red.stu.mc.mod.codeblock.tileentity.TileEntityCodeBlock;
import red.stu.mc.mod.codeblock.util.FileTool;

@SideOnly(Side.CLIENT)
public class GuiContainerCodeBlock extends GuiContainer {
	private static final String SYSTEM_TEMP_DIR = System.getProperty("java.io.tmpdir") + "\\codeBlockIDETemp\\";
	private static final ResourceLocation BACKGROUND = new ResourceLocation("codeblock:textures/gui/container/code_block_background.png");
	/**
	 * Created once when the class loads; its constructor builds a CodeBlockIDEApi, which picks a
	 * port and launches the IDE process.
	 */
	private static CodeBlockIDE codeBlockIDE = new CodeBlockIDE();
	/**
	 * Static, so once a lock succeeds, later screens skip the retry loop.
	 */
	private static volatile boolean lockWindow = false;
    private static TileEntityCodeBlock tileentity;

    //与IDE交换代码用的临时文件名
    private String tempFileName = "";

    public GuiContainerCodeBlock(Container inventorySlotsIn) {
        super(inventorySlotsIn);
        this.field_146999_f = 248;
        this.field_147000_g = 166;
    }

	public static void initIDEGUI() {
		codeBlockIDE.lockMinecraft();
	}

    /**
     * Must be called before the screen is set up, because the setup step reads the code through
     * this static field.
     */
    public static void onIdeGuiOpen(TileEntityCodeBlock tileentity){
        GuiContainerCodeBlock.tileentity = tileentity;
    }

	@Override
	public void func_73866_w_() {
		if (!lockWindow){
			int i = 5;
			// The assignment runs before the counter check, so the lock is tried 7 times (counter
			// 5 down to -1) with 6 pauses of 100 ms, and each attempt can also wait up to 3000 ms
			// for a reply.
			while(!(lockWindow = codeBlockIDE.lockMinecraft())&&i>=0){
				i --;
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}

        String code = tileentity.getCode();
		// The millisecond timestamp gives each session a distinct name; tempFileName keeps that
		// name so the closing step reads the same file.
		tempFileName = String.valueOf(System.currentTimeMillis()) + ".y";
		File tempFile = FileTool.tryCreateFile(SYSTEM_TEMP_DIR + tempFileName);

		if (!code.equals("")){
			FileTool.writeToString(tempFile, code);
		}

		codeBlockIDE.readCodeFile(tempFileName);
		super.func_73866_w_();
	}

	@Override
	public void func_146281_b() {
		//让IDE把代码写回临时文件，失败时重试
		for(int i = 2;i>0&&!codeBlockIDE.writeCodeFile();i--){
			Thread.yield();
		}

        File tempFile = FileTool.tryCreateFile(SYSTEM_TEMP_DIR + tempFileName);
        String code = FileTool.readToString(tempFile, "UTF-8");
        // A null read is stored as an empty string rather than null.
        tileentity.setCode(code==null?"":code);

        tempFile.delete();

        super.func_146281_b();
    }

	@Override
    protected void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        GlStateManager.func_179124_c(50.0F, 50.0F, 50.0F);
        this.field_146297_k.func_110434_K().func_110577_a(BACKGROUND);
        // Centres the 248 by 166 panel: with field_146294_l at 400, offsetX is (400 - 248) / 2 =
        // 76.
        int offsetX = (this.field_146294_l - this.field_146999_f) / 2;
        int offsetY = (this.field_146295_m - this.field_147000_g) / 2;
        this.func_73729_b(offsetX, offsetY, 0, 0, this.field_146999_f, this.field_147000_g);
    }
}
