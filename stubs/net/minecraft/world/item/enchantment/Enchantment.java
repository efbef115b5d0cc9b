// Stand-in for Minecraft's Enchantment: its definition as read from the data file.
package net.minecraft.world.item.enchantment;

import com.google.gson.*;

public record Enchantment(JsonObject definition) {
}
