/*
 * Formats localized text through Minecraft's I18n, first replacing each Block, Item or ItemStack
 * argument with its display name.
 */
package red.stu.mc.mod.codeblock.util;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.translation.I18n;

public class LanguageTool {

    /**
     * 本地化的文本，方块、物品与物品堆参数以其显示名代入
     */
    public static String getDispalyName(String key, Object... args) {
        // The args array is changed in place, so a caller that passes an array sees names instead
        // of objects afterwards; an Item is named through a new stack of one.
        for (int i = 0; i < args.length; i++) {
            if (args[i] instanceof Block) {
                args[i] = ((Block) args[i]).func_149732_F();
            } else if (args[i] instanceof Item) {
                args[i] = ((Item) args[i]).func_77653_i(new ItemStack((Item) args[i]));
            } else if (args[i] instanceof ItemStack) {
                args[i] = ((ItemStack) args[i]).func_82833_r();
            }
        }
        return I18n.func_74837_a(key, args);
    }

    /**
     * 物品堆未改名时的默认显示名
     */
    public static String getDispalyName(ItemStack itemStack) {
        return itemStack.func_77973_b().func_77653_i(itemStack);
    }
}
