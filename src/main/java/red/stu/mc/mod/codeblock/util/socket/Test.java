/*
 * Exercises the socket server: run() calls into Minecraft, then starts a server on port 52000
 * whose callback prints events, remembers the newest client and answers every received line with a
 * msg() string. It then pushes a msg() to that client once a second for fifty seconds, waits, and
 * closes the server. main() separately builds a script engine, passes it to
 * ScriptEngineBuffer.upgradeScriptEngine, exposes System.out to it and evaluates a script.
 */
package red.stu.mc.mod.codeblock.util.socket;

import java.io.IOException;
import java.net.Socket;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import net.minecraft.client.Minecraft;

import red.stu.mc.mod.codeblock.test.ScriptEngineBuffer;
import red.stu.mc.mod.codeblock.util.CodeBlockScriptEngineManager;
import red.stu.mc.mod.codeblock.util.MD5;

public class Test {
    /**
     * Only onClientJoin assigns it, on the accept thread, so it names the last client to join,
     * even after that client exits.
     */
    private ServerSocket.ClientSocket testsocket;
    public void run(){
        Minecraft mc = Minecraft.func_71410_x();
        mc.func_175600_c();
        Minecraft.func_71410_x().field_71439_g.field_71075_bZ.field_75101_c = true;

        System.out.println("");
       try {
           ServerSocket serverSocket = new ServerSocket(52000, new ServerSocketCallback() {
               @Override
               public void onClientJoin(ServerSocket.ClientSocket socket) {
                   System.out.println("");
                   testsocket =socket;
               }

               @Override
               public void onClientData(ServerSocket.ClientSocket socket,String data) {
                  System.out.println(""+data);
                  try {
                      // The reply runs on the client's reader thread, so the next line from this
                      // client is not read until the write and flush finish; a failed write is
                      // printed, not rethrown.
                      socket.writeEnd(msg("","",""));
                  } catch (IOException e) {
                      e.printStackTrace();
                  }
               }

               @Override
               public boolean onBeforeClientJoin(Socket socket) {
                   System.out.println(""+socket.getPort());
                   return true;
               }

               @Override
               public void onClientExit(ServerSocket.ClientSocket socket) {
                   System.out.println("");
               }
           });
           // Fifty one-second ticks, each sending to whichever client joined last; nothing is sent
           // while no client has joined.
           for (int i=50;i>0;i--){
               try {
                   Thread.sleep(1000);
               } catch (InterruptedException e) {
                   e.printStackTrace();
               }
               if(testsocket!=null){
                   try {
                       testsocket.writeEnd(msg("","",""));
                   } catch (IOException e) {
                       e.printStackTrace();
                   }
               }
           }
           try {
               // 1,000,000 ms is about 16.7 minutes, during which the server keeps answering data
               // before close() below shuts it down.
               Thread.sleep(1000000);
           } catch (InterruptedException e) {
               e.printStackTrace();
           }
           System.out.println("");
           serverSocket.close();
        }catch (IOException e){
            e.printStackTrace();
        }
    }

    public static void main(String[] args) {
        new CodeBlockScriptEngineManager();
        ScriptEngineManager scriptEngineManager = new ScriptEngineManager();
        ScriptEngine scriptEngine = scriptEngineManager.getEngineByName("");
        ScriptEngineBuffer.upgradeScriptEngine(scriptEngine);
        try {
            // Binds the standard output stream into the engine's scope so the evaluated script can
            // print through it.
            scriptEngine.put("",System.out);
            scriptEngine.eval("");
            System.currentTimeMillis();
        } catch (ScriptException e) {
            e.printStackTrace();
        }
    }

    /**
     * 生成带MD5校验前缀的消息
     */
    public static String msg (String msgId,String head,String data){
        // For msgId "a", head "b" and data "c", str is "abc" and the result is encoderMd5("abc") +
        // "abc"; parts are joined with no separator, so ("ab", "", "c") gives the same message.
        String str = msgId+head+data;
        return MD5.encoderMd5(str)+str;
    }
}
