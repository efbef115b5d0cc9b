// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import net.minecraft.core.*;

public record Level(RegistryAccess registryAccess) {
}
