// Stand-in for Minecraft's ResourceLocation: "domain:path", the domain "minecraft" when none is given.
package net.minecraft.util;

public class ResourceLocation {
    private final String name;

    public ResourceLocation(String resourceName) {
        // Keeps letter case, where Minecraft lowercases domain and path.
        name = resourceName.contains(":") ? resourceName : "minecraft:" + resourceName;
    }

    public ResourceLocation(String resourceDomainIn, String resourcePathIn) {
        this(resourceDomainIn + ":" + resourcePathIn);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResourceLocation && name.equals(other.toString());
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
