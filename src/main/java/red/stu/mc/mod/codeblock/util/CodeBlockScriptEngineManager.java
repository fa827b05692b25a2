/*
 * Hands out one Nashorn engine per key group, created on first request and kept for later calls,
 * so blocks sharing a group share one engine and its globals.
 */
package red.stu.mc.mod.codeblock.util;

import java.util.HashMap;
import java.util.Map;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;

/**
 * 每个钥匙组一个 JavaScript 引擎，第一次使用时创建
 */
public class CodeBlockScriptEngineManager {

    private final ScriptEngineManager scriptEngineManager = new ScriptEngineManager();
    private final Map<String, ScriptEngine> scriptEngines = new HashMap<>();

    /**
     * synchronized stops two threads from creating two engines for the same group; a null group is
     * a valid HashMap key.
     */
    public synchronized ScriptEngine getScriptEngine(String group) {
        ScriptEngine scriptEngine = scriptEngines.get(group);
        if (scriptEngine == null) {
            scriptEngine = scriptEngineManager.getEngineByName("nashorn");
            scriptEngines.put(group, scriptEngine);
        }
        return scriptEngine;
    }
}
