// Stand-in for the host's registry of blocks or items, by id and by registry name.
package host;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class Registry<T extends RegistryEntry<T>> {
    private final Map<Integer, T> byId = new HashMap<>();
    private final Map<ResourceLocation, T> byName = new HashMap<>();
    private int nextId;

    public void register(T entry) {
        register(nextId, entry);
    }

    public void register(int id, T entry) {
        byId.put(id, entry);
        byName.put(entry.getRegistryName(), entry);
        nextId = id + 1;
    }

    public T getValue(int id) {
        return byId.get(id);
    }

    public T getValue(ResourceLocation name) {
        return byName.get(name);
    }
}
