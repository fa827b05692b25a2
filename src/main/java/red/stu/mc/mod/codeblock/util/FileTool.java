/*
 * File helpers: create a file together with missing parent folders, write a string as UTF-8
 * replacing the old contents, and read a file back in a named charset.
 */
package red.stu.mc.mod.codeblock.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FileTool {

    /**
     * 文件不存在时创建它（及缺少的父目录）
     */
    public static File tryCreateFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            try {
                // getAbsoluteFile ensures a parent exists even for a bare file name; an
                // IOException is printed and the File is returned anyway.
                file.getAbsoluteFile().getParentFile().mkdirs();
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    public static void writeToString(File file, String text) {
        try {
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * @return 文件内容，读取失败时返回null
     */
    public static String readToString(File file, String charset) {
        try {
            return new String(Files.readAllBytes(file.toPath()), charset);
        } catch (IOException e) {
            // An unknown charset name raises UnsupportedEncodingException, an IOException, so it
            // also gives null.
            return null;
        }
    }
}
