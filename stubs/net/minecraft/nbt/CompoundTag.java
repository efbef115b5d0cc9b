// Stand-in for Minecraft's CompoundTag, holding long values by key.
package net.minecraft.nbt;

import java.util.*;

public record CompoundTag(Map<String, Long> values) {
    public CompoundTag() { this(new HashMap<>()); }
    public void putLong(String key, long value) { values.put(key, value); }
    public long getLong(String key) { return values.getOrDefault(key, 0L); }
    public boolean contains(String key) { return values.containsKey(key); }
    public CompoundTag copy() { return new CompoundTag(new HashMap<>(values)); }
}
