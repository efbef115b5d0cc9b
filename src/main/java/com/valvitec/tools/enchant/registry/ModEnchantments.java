/*
 * Resource keys for the five enchantments in the enchantment registry, all under the mod's MODID
 * namespace; the tests look up enchantment levels through them.
 */
package com.valvitec.tools.enchant.registry;

import com.valvitec.tools.enchant.ValvitecToolsEnchant;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;

/** The mod's enchantments, defined in data/wenxingtools_enchant/enchantment/. */
public class ModEnchantments {
    public static final ResourceKey<Enchantment> BASE = key("base");
    public static final ResourceKey<Enchantment> ATTACK = key("attack");
    public static final ResourceKey<Enchantment> ATTACK2 = key("attack2");
    public static final ResourceKey<Enchantment> CREATION_FROM_NOTHING = key("creation_from_nothing");
    public static final ResourceKey<Enchantment> FLY = key("fly");

    /**
     * A key holds only a registry and a location and creates no entry, so a name with no
     * registered enchantment fails later, at a getHolderOrThrow lookup.
     */
    private static ResourceKey<Enchantment> key(String name) {
        return ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.fromNamespaceAndPath(ValvitecToolsEnchant.MODID, name));
    }
}
