package red.stu.mc.mod.codeblock.ide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CodeBlockIDETest {

    @Test
    public void theLaunchedIdeAnswersUntilItIsClosed() {
        CodeBlockIDE ide = new CodeBlockIDE();
        int state = CodeBlockIDE.TESTING_IDE_FAIL;
        for (int i = 0; i < 5 && state == CodeBlockIDE.TESTING_IDE_FAIL; i++) {
            state = ide.testingIDE();
        }
        assertEquals(CodeBlockIDE.TESTING_IDE_AVAILABLE, state);
        assertTrue(ide.setWindow(true));
        assertTrue(ide.lockMinecraft());
        ide.close();
        assertEquals(CodeBlockIDE.TESTING_IDE_FAIL, ide.testingIDE());
        assertFalse(ide.lockMinecraft());
    }
}
