// Stand-in for Minecraft's I18n: the en_us.lang files of the loaded domains.
package net.minecraft.util.text.translation;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class I18n {
    private static final Properties LANGUAGE = new Properties();

    public static String func_74838_a(String key) {
        return LANGUAGE.getProperty(key, key);
    }

    public static String func_74837_a(String key, Object... format) {
        return String.format(func_74838_a(key), format);
    }

    public static void load(String domain) throws IOException {
        InputStream in = I18n.class.getResourceAsStream("/assets/" + domain + "/lang/en_us.lang");
        if (in != null) {
            try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                LANGUAGE.load(reader);
            }
        }
    }
}
