// Stand-in for what the host's blocks and items share: a registry name, in the active mod's domain.
package host;

import net.minecraft.util.ResourceLocation;

public class RegistryEntry<T> {
    private ResourceLocation registryName;

    public T setRegistryName(String name) {
        return setRegistryName(new ResourceLocation(Loader.activeModId, name));
    }

    @SuppressWarnings("unchecked")
    public T setRegistryName(ResourceLocation name) {
        // Renaming overwrites here; Forge throws once a name is set.
        registryName = name;
        return (T) this;
    }

    public ResourceLocation getRegistryName() {
        return registryName;
    }
}
