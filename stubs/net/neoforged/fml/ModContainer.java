// Stand-in for NeoForge's ModContainer.
package net.neoforged.fml;

import java.nio.file.*;
import net.neoforged.fml.config.*;
import net.neoforged.neoforge.common.*;

public record ModContainer(Path configDir) {
    /**
     * Loads the file at once; NeoForge loads it later.
     */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec, String fileName) { spec.load(configDir.resolve(fileName)); }
}
