// Stand-in for Minecraft's server.
package net.minecraft.server;

import com.google.gson.*;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import net.minecraft.commands.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.*;

public class MinecraftServer {
    private final Level level;
    private final Commands commands;
    public MinecraftServer() {
        Registry<Enchantment> enchantments = new Registry<>();
        read("data", "enchantment").forEach((id, json) -> enchantments.register(ResourceKey.create(Registries.ENCHANTMENT, id), new Enchantment(json)));
        level = new Level(new RegistryAccess(Map.of(Registries.ENCHANTMENT, enchantments)));
        commands = new Commands();
    }
    public RegistryAccess registryAccess() { return level.registryAccess(); }
    public Level overworld() { return level; }
    public Commands getCommands() { return commands; }
    public static Map<ResourceLocation, JsonObject> read(String root, String folder) {
        Map<ResourceLocation, JsonObject> found = new LinkedHashMap<>();
        try {
            for (URL url : Collections.list(MinecraftServer.class.getClassLoader().getResources(root))) {
                Path base = Path.of(url.toURI());
                // Walking three levels and matching a single name segment reads only
                // data/<namespace>/<folder>/<name>.json, whereas Minecraft's data packs also load
                // files in subfolders, with the subpath in the id.
                try (Stream<Path> files = Files.walk(base, 3)) {
                    for (Path file : (Iterable<Path>) files::iterator) {
                        Matcher name = Pattern.compile("([^/]+)/" + folder + "/([^/]+)\\.json").matcher(base.relativize(file).toString());
                        if (name.matches()) found.put(ResourceLocation.fromNamespaceAndPath(name.group(1), name.group(2)), JsonParser.parseString(Files.readString(file)).getAsJsonObject());
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }
}
