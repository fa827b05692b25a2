// Stand-in for Minecraft's WorldType.
package net.minecraft.world;

public class WorldType {
    public static final WorldType DEFAULT = new WorldType("default");
    private final String name;

    public WorldType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
