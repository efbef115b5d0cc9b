/*
 * Defines /valvitec enchant, which puts one mod enchantment on an item the calling player holds or
 * wears. register builds a Brigadier tree with a name argument and an optional level, and both
 * branches end in executeEnchant. That method checks for a player source, asks canUse against the
 * shared ValvitecConfig values, resolves the name through mapEnchant, picks a target slot and
 * level by enchantment kind, and writes the enchantment through the server's enchantment registry.
 * Every failure sends a translatable error and returns 0, and success returns 1.
 */
package com.valvitec.tools.enchant.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.valvitec.tools.enchant.config.ValvitecConfig;
import com.valvitec.tools.enchant.registry.ModEnchantments;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

public class CommandValvitec {
    /**
     * Only these names are suggested; mapEnchant also accepts the aliases creation,
     * creationfromnothing and 飞行, which work when typed but are never offered.
     */
    private static final List<String> ENCHANT_NAMES = Arrays.asList("base", "attack", "attack2", "creation_from_nothing", "fly");

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        SuggestionProvider<CommandSourceStack> enchSuggestions = (ctx, builder) -> {
            for (String n : ENCHANT_NAMES) builder.suggest(n);
            return builder.buildFuture();
        };

        LiteralArgumentBuilder<CommandSourceStack> root = Commands.literal("valvitec")
                .then(Commands.literal("enchant")
                        .then(Commands.argument("enchant", StringArgumentType.string())
                                .suggests(enchSuggestions)
                                .executes(ctx -> executeEnchant(ctx, StringArgumentType.getString(ctx, "enchant"), 1))
                                .then(Commands.argument("level", IntegerArgumentType.integer(1))
                                        .executes(ctx -> executeEnchant(ctx, StringArgumentType.getString(ctx, "enchant"), IntegerArgumentType.getInteger(ctx, "level")))
                                )
                        )
                );

        dispatcher.register(root);
    }

    /**
     * The incoming level is only honoured for creation_from_nothing, where it is clamped to 1..3;
     * every other enchantment is forced to level 1, so /valvitec enchant attack 5 applies level 1.
     */
    private static int executeEnchant(CommandContext<CommandSourceStack> ctx, String enchantName, int level) {
        CommandSourceStack src = ctx.getSource();
        ServerPlayer player = src.getPlayer();
        if (player == null) {
            src.sendFailure(Component.translatable("command.valvitec.err.player_only"));
            return 0;
        }
        if (!canUse(player, src)) {
            src.sendFailure(Component.translatable("command.valvitec.err.no_permission"));
            return 0;
        }

        Enchantment ench = mapEnchant(src, enchantName);
        if (ench == null) {
            src.sendFailure(Component.translatable("command.valvitec.err.unknown_enchant", enchantName));
            return 0;
        }

        ItemStack target;
        String nLower = enchantName.toLowerCase(Locale.ROOT);
        // Creation prefers the main hand and falls back to the off hand; level 7 is clamped to 3
        // and level 2 stays 2. The toss handler reads this enchantment only from the off hand.
        if (nLower.equals("creation_from_nothing") || nLower.equals("creation") || nLower.equals("creationfromnothing")) {
            ItemStack main = player.getItemBySlot(EquipmentSlot.MAINHAND);
            ItemStack off = player.getItemBySlot(EquipmentSlot.OFFHAND);
            target = !main.isEmpty() ? main : off;
            if (target.isEmpty()) {
                src.sendFailure(Component.translatable("command.valvitec.err.empty_hand"));
                return 0;
            }
            // 创世可多级
            level = Math.max(1, Math.min(level, 3));
        } else if (nLower.equals("attack")) {
            ItemStack main = player.getItemBySlot(EquipmentSlot.MAINHAND);
            if (main.isEmpty()) {
                src.sendFailure(Component.translatable("command.valvitec.err.empty_hand"));
                return 0;
            }
            target = main; // 攻击1仅手持
            level = 1;
        } else if (nLower.equals("fly") || nLower.equals("飞行")) {
            ItemStack[] armors = new ItemStack[]{
                    player.getItemBySlot(EquipmentSlot.HEAD),
                    player.getItemBySlot(EquipmentSlot.CHEST),
                    player.getItemBySlot(EquipmentSlot.LEGS),
                    player.getItemBySlot(EquipmentSlot.FEET)
            };
            ItemStack found = null;
            for (ItemStack a : armors) if (!a.isEmpty()) { found = a; break; }
            if (found == null) {
                src.sendFailure(Component.translatable("command.valvitec.err.empty_armor"));
                return 0;
            }
            target = found;
            level = 1;
        } else {
            ItemStack main = player.getItemBySlot(EquipmentSlot.MAINHAND);
            if (main.isEmpty()) {
                src.sendFailure(Component.translatable("command.valvitec.err.empty_hand"));
                return 0;
            }
            target = main;
            level = 1; // base/其它默认1级
        }

        // 获取注册表并设置单一附魔
        Registry<Enchantment> reg = src.getServer().registryAccess().registryOrThrow(Registries.ENCHANTMENT);
        // updateEnchantments needs a Holder, not the raw Enchantment value, so the value's key is
        // looked up first; a value the registry does not know is reported as an unknown enchant.
        var keyOpt = reg.getResourceKey(ench);
        if (keyOpt.isEmpty()) {
            src.sendFailure(Component.translatable("command.valvitec.err.unknown_enchant", enchantName));
            return 0;
        }
        var holder = reg.getHolderOrThrow(keyOpt.get());
        // An effectively-final copy is needed because level is reassigned above and the lambdas
        // capture it.
        int finalLevel = level;
        // set replaces any existing level of this enchantment on the stack and leaves its other
        // enchantments in place; this method does no compatibility or max-level check.
        EnchantmentHelper.updateEnchantments(target, mut -> {
            mut.set(holder, finalLevel);
        });

        // The false argument keeps the success message from being broadcast to other operators.
        src.sendSuccess(() -> Component.translatable("command.valvitec.ok.applied", enchantName, finalLevel), false);
        return 1;
    }

    /**
     * Any one of three routes grants access: permission level 2 while allowCheats is on, creative
     * mode while allowCreative is on, or the player's UUID string appearing in uuidWhitelist. The
     * whitelist test is an exact string match against UUID.toString, which is lower-case with
     * hyphens.
     */
    private static boolean canUse(ServerPlayer player, CommandSourceStack src) {
        if (ValvitecConfig.ALLOW_CHEATS.get() && src.hasPermission(2)) return true;
        if (ValvitecConfig.ALLOW_CREATIVE.get() && player.isCreative()) return true;
        String uid = player.getUUID().toString();
        return ValvitecConfig.UUID_WHITELIST.get().contains(uid);
    }

    /**
     * Returns null for unmatched names, and reg.get also returns null for an unregistered key;
     * executeEnchant reports both as an unknown enchant.
     */
    private static Enchantment mapEnchant(CommandSourceStack src, String name) {
        Registry<Enchantment> reg = src.getServer().registryAccess().registryOrThrow(Registries.ENCHANTMENT);
        String n = name.toLowerCase(Locale.ROOT);
        if (n.equals("base")) return reg.get(ModEnchantments.BASE);
        if (n.equals("attack")) return reg.get(ModEnchantments.ATTACK);
        if (n.equals("attack2")) return reg.get(ModEnchantments.ATTACK2);
        if (n.equals("creation_from_nothing") || n.equals("creation") || n.equals("creationfromnothing"))
            return reg.get(ModEnchantments.CREATION_FROM_NOTHING);
        if (n.equals("fly") || n.equals("飞行")) return reg.get(ModEnchantments.FLY);
        return null;
    }
}
