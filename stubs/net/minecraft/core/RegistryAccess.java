// Stand-in for Minecraft's RegistryAccess.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;

public record RegistryAccess(Map<ResourceKey<?>, Registry<?>> registries) {
    @SuppressWarnings("unchecked")
    public <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
        // Throws NullPointerException here; Minecraft throws IllegalStateException.
        return (Registry<E>) Objects.requireNonNull(registries.get(key), () -> "Missing registry: " + key);
    }
}
