/*
 * Defines the code block, a container block whose tile entity stores a script, a key group, a
 * persisted variable blob and a last-run marker. Using the block while holding the matching key
 * opens the editor GUI on the client. A neighbour change that leaves the block powered runs the
 * script once per rising edge, through an engine chosen by group. Scripts see a Code object for
 * world access and a CodeVar object whose JSON survives between runs as Base64 in the tile entity.
 * Script errors are broadcast to every player in the world instead of being thrown.
 */
package red.stu.mc.mod.codeblock.block;

import javax.script.ScriptEngine;
import javax.script.ScriptException;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.MapColor;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.FMLCommonHandler;

import org.apache.commons.codec.binary.Base64;

import red.stu.mc.api.Code;
import red.stu.mc.mod.codeblock.CodeBlockMod;
import red.stu.mc.mod.codeblock.client.gui.GuiContainerCodeBlock;
import red.stu.mc.mod.codeblock.inventory.GuiElementLoader;
import red.stu.mc.mod.codeblock.item.ItemLoader;
import red.stu.mc.mod.codeblock.tileentity.TileEntityCodeBlock;
import red.stu.mc.mod.codeblock.util.CodeBlockScriptEngineManager;
import red.stu.mc.mod.codeblock.util.CodeStringTool;
import red.stu.mc.mod.codeblock.util.LanguageTool;

/**
 * 代码方块
 */
public class BlockCodeBlock extends BlockContainer {

    /**
     * One manager is shared by every code block; engines are requested from it by group name.
     */
    private static CodeBlockScriptEngineManager scriptEngineManager = new CodeBlockScriptEngineManager();

    public BlockCodeBlock() {
        super(Material.field_151573_f, MapColor.field_151649_A);
        func_149663_c("code_block");
        func_149711_c(0.6F);//硬度
        func_149752_b(50.0f);//抗爆性
        func_149715_a(0.0f);//亮度
        setHarvestLevel(null, -1);//采集等级
        func_149672_a(SoundType.field_185851_d);
        func_149647_a(CreativeTabs.field_78028_d);
    }

    /**
     * Recreates the manager if the static field was cleared, so callers get either a non-null
     * instance or an exception.
     */
    public static CodeBlockScriptEngineManager getCodeBlockScriptEngineManager() {
        if (scriptEngineManager == null) {
            scriptEngineManager = new CodeBlockScriptEngineManager();
        }
        if (scriptEngineManager == null) {
            throw new RuntimeException("BUG > CodeBlockScriptEngineManager is null!");
        }
        return scriptEngineManager;
    }

    @Override
    public TileEntity func_149915_a(World worldIn, int meta) {
        return new TileEntityCodeBlock();
    }

    @Override
    public EnumBlockRenderType func_149645_b(IBlockState state) {
        return EnumBlockRenderType.MODEL;
    }

    @Override
    public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state, EntityPlayer playerIn, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        // The access check is skipped, returning false, when worldIn.field_72995_K or
        // playerIn.func_70093_af() is true; every other path returns true, even when nothing
        // opens.
        if (!worldIn.field_72995_K && !playerIn.func_70093_af()) {
            TileEntityCodeBlock tileentity = (TileEntityCodeBlock) worldIn.func_175625_s(pos);
            //权限点
            String msg = null;
            //查看玩家持有的物品
            ItemStack nowHandItem = playerIn.func_184586_b(hand);
            // A held stack named "tile.air" gets no message and opens nothing; any other item that
            // is not the code block key is rejected with the mustBeCodeblockKey message.
            if (!nowHandItem.func_77977_a().equals("tile.air")) {
                if (!ItemLoader.itemCodeBlockKey.func_77658_a().equals(nowHandItem.func_77977_a())) {
                    msg = LanguageTool.getDispalyName("codeblockmod.block.codeBlock.mustBeCodeblockKey", BlockLoader.codeBlock, ItemLoader.itemCodeBlockKey, nowHandItem);
                } else {
                    String group = tileentity.getGroup();
                    String nowKeyGroup = nowHandItem.func_82833_r();
                    String nowKeyDefalutName = LanguageTool.getDispalyName(nowHandItem);
                    //持有物组
                    if (group != null && nowKeyGroup != null && nowKeyDefalutName != null) {
                        boolean canOpen = false;
                        //是否是无钥时的钥匙组名
                        if (group.equals("NONE")) {
                            if (!nowKeyGroup.equals(nowKeyDefalutName)) {//非默认名则写入
                                tileentity.setGroup(nowKeyGroup);
                            }
                            canOpen = true;
                        } else if (group.equals(nowKeyGroup)) {
                            canOpen = true;
                        }
                        if (canOpen) {
                            //The GUI reads the tile entity set here in this same game, so a dedicated server opens none.
                            if (FMLCommonHandler.instance().getSide().isClient()) {
                                // The tile entity is handed to the GUI before openGui so the
                                // editor has this block's tile entity when it opens.
                                GuiContainerCodeBlock.onIdeGuiOpen(tileentity);
                                playerIn.openGui(CodeBlockMod.instance, GuiElementLoader.GUI_CODE_BLOCK, worldIn, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
                            }
                        } else {
                            System.out.println("\n" + group + " - " + nowKeyGroup + " - " + nowKeyDefalutName);
                            msg = LanguageTool.getDispalyName("codeblockmod.block.codeBlock.keyerror");
                        }
                    }
                }
            }
            // Key errors go only to the interacting player, while script errors go to everyone.
            if (msg != null) {
                playerIn.func_145747_a(new TextComponentString(msg));
            }
            return true;
        }
        return false;
    }

    @Override
    public void func_189540_a(IBlockState state, World worldIn, BlockPos pos, Block blockIn, BlockPos fromPos) {
        if (!worldIn.field_72995_K) {
            final TileEntityCodeBlock tileentity = (TileEntityCodeBlock) worldIn.func_175625_s(pos);
            if (tileentity != null) {
                // The powered state is stored on every neighbour change, whether or not the script
                // runs.
                boolean powered = worldIn.func_175640_z(pos);
                tileentity.setPowered(powered);//接收到红石时
                //执行代码
                if (powered) {
                    // A lastRunTime of -1 means the script has not run since power was last
                    // removed. Stamping the current time here stops further neighbour changes from
                    // running it again while power stays on. For example, power on runs the
                    // script, another update while still powered does nothing, power off resets
                    // the value to -1, and the next power on runs the script again.
                    if (tileentity.getLastRunTime() == -1) {
                        tileentity.setLastRunTime(System.currentTimeMillis());
                        String code = tileentity.getCode();
                        String group = tileentity.getGroup();
                        // A null or empty script, or a null group, still uses up this rising edge
                        // because the timestamp is already set.
                        if (code != null && group != null && !code.equals("")) {
                            //运行代码
                            ScriptEngine scriptEngine = getCodeBlockScriptEngineManager().getScriptEngine(group);
                            //读取存储变量
                            String codeVar = tileentity.getVar();
                            // Stored variables are Base64 of a JSON string; with nothing stored,
                            // the script starts from the empty object "{}".
                            if (codeVar == null || "".equals(codeVar)) {
                                codeVar = "{}";
                            } else {
                                codeVar = new String(Base64.decodeBase64(codeVar.getBytes()));
                            }
                            scriptEngine.put("CodeVar", codeVar);
                            try {
                                // CodeVar is first bound as a raw string and then replaced by its
                                // parsed object. If parsing fails, the error and the raw text are
                                // broadcast, and the script still runs with CodeVar left as a
                                // string.
                                scriptEngine.eval("CodeVar = JSON.parse(CodeVar);");
                            } catch (Exception e) {
                                TextComponentString textComponentString = new TextComponentString(String.format("[CODE>InitCodeVar>%d-%d-%d]: %s\n%s", pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), e.getMessage(), codeVar));
                                try {
                                    // Broadcast failures are swallowed so a messaging problem
                                    // never stops the run.
                                    worldIn.field_73010_i.forEach(entityPlayer -> entityPlayer.func_145747_a(textComponentString));
                                } catch (Exception ignored) {
                                }
                            }
                            //变量初始化
                            Code codeObject = new Code(state, worldIn, pos, blockIn, fromPos);
                            // Bound after CodeVar; the Code object is built from this update's own
                            // arguments.
                            scriptEngine.put("Code", codeObject);
                            try {
                                //执行代码
                                scriptEngine.eval(CodeStringTool.analysis(code));
                            } catch (ScriptException e) {
                                TextComponentString textComponentString = new TextComponentString(String.format("[CODE>%d-%d-%d]: %s", pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), e.getMessage()));
                                try {
                                    worldIn.field_73010_i.forEach(entityPlayer -> entityPlayer.func_145747_a(textComponentString));
                                } catch (Exception ignored) {
                                }
                            }
                            //写出存储变量
                            try {
                                // CodeVar is turned back into JSON inside the engine so Java can
                                // read it as a string; a script that sets CodeVar.count = 1
                                // starting from "{}" yields {"count":1}.
                                scriptEngine.eval("var __BackCodeVar = JSON.stringify(CodeVar);");
                            } catch (Exception e) {
                                TextComponentString textComponentString = new TextComponentString(String.format("[CODE>ClearCodeVar>%d-%d-%d]: %s", pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(), e.getMessage()));
                                try {
                                    worldIn.field_73010_i.forEach(entityPlayer -> entityPlayer.func_145747_a(textComponentString));
                                } catch (Exception ignored) {
                                }
                            }
                            // The JSON is Base64-encoded before it is stored, and the next run
                            // decodes it the same way. A null result is stored as an empty string,
                            // which the next run reads as "{}".
                            String var = (String) scriptEngine.get("__BackCodeVar");
                            if (var != null && !var.equals("")) {
                                var = new String(Base64.encodeBase64(var.getBytes()));
                            }
                            tileentity.setVar(var == null ? "" : var);
                        }
                    }
                } else {
                    // Losing power re-arms the block for the next powered update.
                    tileentity.setLastRunTime(-1L);
                }
            }
        }
    }

    @Override
    public int func_149738_a(World worldIn) {
        return 1;
    }
}
