/*
 * Returns the stored code unchanged as the code to run.
 */
package red.stu.mc.mod.codeblock.util;

public class CodeStringTool {

    /**
     * 要执行的代码：即存储的代码本身
     */
    public static String analysis(String code) {
        return code;
    }
}
