/*
 * Returns the MD5 of a string as 32 lowercase hex digits, via Commons Codec.
 */
package red.stu.mc.mod.codeblock.util;

import org.apache.commons.codec.digest.DigestUtils;

public class MD5 {

    /**
     * UTF-8 字节的 MD5，32 位小写十六进制
     */
    public static String encoderMd5(String str) {
        return DigestUtils.md5Hex(str);
    }
}
