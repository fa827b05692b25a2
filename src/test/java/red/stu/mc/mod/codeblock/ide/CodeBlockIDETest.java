/*
 * Tests CodeBlockIDE's availability check: a launched IDE answers within a few checks and stops
 * answering after close, and an IDE whose API server cannot bind its port reports failure.
 */
package red.stu.mc.mod.codeblock.ide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;

import org.junit.Test;

public class CodeBlockIDETest {

    @Test
    public void theLaunchedIdeAnswersUntilItIsClosed() {
        CodeBlockIDE ide = new CodeBlockIDE();
        int state = CodeBlockIDE.TESTING_IDE_FAIL;
        // Up to five checks give the launched program time to connect; the loop stops at the first
        // result other than FAIL.
        for (int i = 0; i < 5 && state == CodeBlockIDE.TESTING_IDE_FAIL; i++) {
            state = ide.testingIDE();
        }
        assertEquals(CodeBlockIDE.TESTING_IDE_AVAILABLE, state);
        assertTrue(ide.setWindow(true));
        assertTrue(ide.lockMinecraft());
        ide.close();
        // Once closed, the check reports FAIL and lockMinecraft is refused.
        assertEquals(CodeBlockIDE.TESTING_IDE_FAIL, ide.testingIDE());
        assertFalse(ide.lockMinecraft());
    }

    @Test
    public void whenItsServerCannotStartTheIdeAnswersLikeAnUnconnectedOne() throws Exception {
        int port = 52000;
        while (CodeBlockIDEApi.isHostConnectable(InetAddress.getLoopbackAddress().getHostAddress(), port)) {
            port++;
        }
        // Free on the loopback address, so the API picks it, but taken on another loopback address, so its server cannot bind.
        try (ServerSocket taken = new ServerSocket(port, 1, InetAddress.getByName("127.0.0.2"))) {
            CodeBlockIDE ide = new CodeBlockIDE();
            assertEquals(CodeBlockIDE.TESTING_IDE_FAIL, ide.testingIDE());
            // With no IDE connected, writing the code file returns false.
            assertFalse(ide.writeCodeFile());
            ide.close();
        }
    }
}
