// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;

public class Registry<T> {
    private final Map<ResourceKey<T>, Holder<T>> holders = new LinkedHashMap<>();
    public void register(ResourceKey<T> key, T value) { holders.put(key, Holder.direct(value)); }
    public T get(ResourceKey<T> key) { return holders.containsKey(key) ? holders.get(key).value() : null; }
    /**
     * Throws NullPointerException here; Minecraft throws IllegalStateException for a missing key.
     */
    public Holder<T> getHolderOrThrow(ResourceKey<T> key) { return Objects.requireNonNull(holders.get(key), () -> "Missing key in registry: " + key); }
    public Optional<ResourceKey<T>> getResourceKey(T value) {
        return holders.entrySet().stream().filter(e -> e.getValue().value() == value).map(Map.Entry::getKey).findFirst();
    }
}
