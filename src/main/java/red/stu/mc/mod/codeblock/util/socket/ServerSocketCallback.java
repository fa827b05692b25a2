/*
 * Receives the server's events for each accepted client: a veto before pooling, then join, each
 * received line and exit.
 */
package red.stu.mc.mod.codeblock.util.socket;

import java.net.Socket;

public interface ServerSocketCallback {

    /**
     * 是否成功加入
     */
    public boolean onBeforeClientJoin(Socket socket);

    public void onClientJoin(ServerSocket.ClientSocket socket);

    public void onClientExit(ServerSocket.ClientSocket socket);

    public void onClientData(ServerSocket.ClientSocket socket, String data);
}
