/*
 * Evaluates Nashorn's Rhino compatibility script in the given engine so later scripts there can
 * use it; a ScriptException is only printed.
 */
package red.stu.mc.mod.codeblock.test;

import javax.script.ScriptEngine;
import javax.script.ScriptException;

public class ScriptEngineBuffer {

    /**
     * 载入 Nashorn 的 Rhino 兼容脚本
     */
    public static void upgradeScriptEngine(ScriptEngine scriptEngine) {
        try {
            scriptEngine.eval("load('nashorn:mozilla_compat.js');");
        } catch (ScriptException e) {
            e.printStackTrace();
        }
    }
}
