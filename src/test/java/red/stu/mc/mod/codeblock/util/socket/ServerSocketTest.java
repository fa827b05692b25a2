/*
 * Checks that a client which connects and leaves at once is reported through onClientJoin and then
 * exactly once through onClientExit, with the same ClientSocket object.
 */
package red.stu.mc.mod.codeblock.util.socket;

import static org.junit.Assert.assertEquals;

import java.net.InetAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

public class ServerSocketTest {

    @Test
    public void aClientThatLeavesExitsOnceAfterItJoined() throws Exception {
        // CopyOnWriteArrayList because the callbacks run on the server's threads while the test
        // thread reads the lists.
        List<ServerSocket.ClientSocket> joined = new CopyOnWriteArrayList<>();
        List<ServerSocket.ClientSocket> exited = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, read back through getServerSocket.
        ServerSocket server = new ServerSocket(0, new ServerSocketCallback() {
            @Override
            public boolean onBeforeClientJoin(Socket socket) {
                return true;
            }

            @Override
            public void onClientJoin(ServerSocket.ClientSocket socket) {
                joined.add(socket);
            }

            @Override
            public void onClientExit(ServerSocket.ClientSocket socket) {
                exited.add(socket);
            }

            @Override
            public void onClientData(ServerSocket.ClientSocket socket, String data) {
            }
        });
        new Socket(InetAddress.getLoopbackAddress(), server.getServerSocket().getLocalPort()).close();
        // Polls up to 300 times at 10 ms, about 3 seconds, for the join callback.
        for (int i = 0; i < 300 && joined.isEmpty(); i++) {
            Thread.sleep(10);
        }
        // Waits up to 3 seconds for that client to end, so its exit has been handled before the
        // server closes.
        joined.get(0).join(3000);
        server.close();
        // Equal lists mean one exit per join, so closing the server must not report the already
        // departed client a second time.
        assertEquals(joined, exited);
    }
}
