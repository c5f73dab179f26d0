// Plain stand-in for Minecraft's CompoundTag: float entries only.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {

    private final Map<String, Float> floats = new HashMap<>();

    /** Puts a float under the key. */
    public void m_128350_(String key, float value) {
        floats.put(key, value);
    }

    /** Whether the key is there. */
    public boolean m_128441_(String key) {
        return floats.containsKey(key);
    }

    /** The float under the key, 0 when absent. */
    public float m_128457_(String key) {
        return floats.getOrDefault(key, 0f);
    }
}
