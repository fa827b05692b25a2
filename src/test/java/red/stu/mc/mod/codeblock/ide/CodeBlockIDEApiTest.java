/*
 * Plays the IDE side of CodeBlockIDEApi's socket protocol: reads the private port by reflection,
 * connects first, sends a key line, then answers every message with its 6-character id plus 1,
 * preceded by the MD5 of that reply. The tests cover the id wrapping round after 999999, refusal
 * of a second connection while the IDE is connected, and dropping a reply whose MD5 does not
 * match.
 */
package red.stu.mc.mod.codeblock.ide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import red.stu.mc.mod.codeblock.util.MD5;

/**
 * The test connects as the IDE, before the program that the API launches, and answers "1" to each message.
 */
public class CodeBlockIDEApiTest {
    private static CodeBlockIDEApi api;
    private static int port;
    /**
     * volatile because the responder thread and the test thread each write and read these two
     * fields.
     */
    private static volatile boolean wrongMd5;
    private static volatile String lastId;

    @BeforeClass
    public static void connectAsTheIde() throws Exception {
        api = new CodeBlockIDEApi();
        Field portField = CodeBlockIDEApi.class.getDeclaredField("port");
        portField.setAccessible(true);
        port = portField.getInt(api);
        Socket socket = new Socket(InetAddress.getLoopbackAddress(), port);
        InputStream in = socket.getInputStream();
        OutputStream out = socket.getOutputStream();
        out.write("CLIENT_KEY_PLACEHOLDER\n".getBytes(StandardCharsets.UTF_8));
        Thread ide = new Thread(() -> {
            byte[] buffer = new byte[4096];
            try {
                for (int length; (length = in.read(buffer)) > 0; ) {
                    // Bytes 32 to 37 are taken as the message id, which assumes a 32-character hex
                    // MD5 comes first and that one message arrives in one read.
                    lastId = new String(buffer, 32, 6, StandardCharsets.UTF_8);
                    String reply = lastId + "1";
                    // The reply is the MD5 hex of id plus 1, then the id, then 1, then a newline;
                    // with wrongMd5 the hash covers an extra x, so it cannot match.
                    out.write(((wrongMd5 ? MD5.encoderMd5(reply + "x") : MD5.encoderMd5(reply)) + reply + "\n").getBytes(StandardCharsets.UTF_8));
                }
            } catch (Exception ignored) {
            }
        });
        ide.setDaemon(true);
        ide.start();
        // Repeats until a request is answered within 500 ms, meaning the API has taken this socket
        // as its IDE.
        while (api.sendMsg(500, ApiList.IDEVer) == null) {
        }
    }

    @AfterClass
    public static void close() {
        api.close();
    }

    @Test
    public void theIdAfter999999Is1AndItsMessageReachesTheIde() throws Exception {
        // Uses up ids until getNewMsgID reaches 999999, so the next message gets id 1, sent
        // zero-padded as 000001.
        while (api.getNewMsgID() < 999999) {
        }
        lastId = null;
        assertEquals("1", api.sendMsg(3000, ApiList.IDEVer));
        assertEquals("000001", lastId);
    }

    @Test
    public void aSecondConnectionIsClosedWhileTheIdeIsConnected() throws Exception {
        try (Socket second = new Socket(InetAddress.getLoopbackAddress(), port)) {
            second.setSoTimeout(3000);
            // A read of -1 means the server closed the extra connection without sending anything.
            assertEquals(-1, second.getInputStream().read());
        }
    }

    @Test
    public void aReplyWhoseMd5DoesNotMatchIsDropped() throws Exception {
        wrongMd5 = true;
        try {
            assertNull(api.sendMsg(1000, ApiList.IDEVer));
        } finally {
            wrongMd5 = false;
        }
        // After the dropped reply, a request with a correct hash is answered again.
        assertEquals("1", api.sendMsg(3000, ApiList.IDEVer));
    }
}
