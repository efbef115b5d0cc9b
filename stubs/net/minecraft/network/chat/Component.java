// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

import java.util.*;
import net.minecraft.server.*;

public record Component(String key, Object[] args) {
    private static final Map<String, String> ENGLISH = new HashMap<>();
    static {
        MinecraftServer.read("assets", "lang").forEach((id, json) -> {
            if (id.path().equals("en_us")) json.entrySet().forEach(e -> ENGLISH.put(e.getKey(), e.getValue().getAsString()));
        });
    }
    public static Component translatable(String key, Object... args) { return new Component(key, args); }
    /**
     * Arguments go through String.format; Minecraft renders Component arguments as their text.
     */
    public String getString() { return ENGLISH.containsKey(key) ? String.format(ENGLISH.get(key), args) : key; }
}
