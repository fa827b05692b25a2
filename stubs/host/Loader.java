// Stand-in for Forge's mod loader: starts a @Mod class with its pre-init and init events, as Forge does.
package host;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.minecraft.util.text.translation.I18n;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

public class Loader {
    public static String activeModId = "minecraft";

    public static void load(Class<?> modClass) throws Exception {
        String modId = modClass.getAnnotation(Mod.class).modid();
        I18n.load("minecraft");
        I18n.load(modId);
        Object mod = modClass.newInstance();
        for (Field field : modClass.getFields()) {
            if (field.isAnnotationPresent(Mod.Instance.class)) {
                field.set(null, mod);
            }
        }
        activeModId = modId;
        // Only pre-init and init events are sent here; Forge's loader also sends construction and
        // post-init events.
        for (Object event : new Object[]{new FMLPreInitializationEvent(), new FMLInitializationEvent()}) {
            for (Method method : modClass.getMethods()) {
                if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    method.invoke(mod, event);
                }
            }
        }
        activeModId = "minecraft";
    }
}
