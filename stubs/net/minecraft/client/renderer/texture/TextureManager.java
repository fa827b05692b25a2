// Stand-in for Minecraft's TextureManager: binding fails when the texture is not on the classpath.
package net.minecraft.client.renderer.texture;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    /**
     * Throws here; Minecraft binds its missing texture instead.
     */
    public void func_110577_a(ResourceLocation resource) {
        if (TextureManager.class.getResource("/assets/" + resource.toString().replace(':', '/')) == null) {
            throw new IllegalStateException("Missing texture " + resource);
        }
    }
}
