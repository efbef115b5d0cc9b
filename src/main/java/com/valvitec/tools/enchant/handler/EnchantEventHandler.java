/*
 * Game-bus listeners that carry out the mod enchantments, each reading levels through the world's
 * enchantment registry and the keys in ModEnchantments. Armour with base cancels fall damage and,
 * every 200 ticks, tops up night vision, water breathing and fire resistance while stripping
 * harmful effects; armour with fly grants flight outside creative and spectator. A main-hand
 * attack enchantment sets a hit target's health to 1, and attack2 adds a huge extra hit. An
 * off-hand creation enchantment multiplies tossed stacks, storing counts past the stack limit in
 * custom data that the pickup listener hands out one stack at a time.
 */
package com.valvitec.tools.enchant.handler;

import com.valvitec.tools.enchant.registry.ModEnchantments;

import java.util.ArrayList;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.enchantment.Enchantment;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.util.TriState;
import net.neoforged.neoforge.event.entity.item.ItemTossEvent;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.ItemEntityPickupEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public class EnchantEventHandler {

    /**
     * Effect length in ticks at 20 per second: 20 * 60 * 60 * 24 = 1,728,000, about one real day.
     */
    private static final int EFFECT_DURATION_TICKS = 20 * 60 * 60 * 24; // ~24h 作为持续时长
    /**
     * 200 ticks is 10 seconds; refreshes run when the player's tickCount is a multiple of 200.
     */
    private static final int REFRESH_INTERVAL_TICKS = 200; // 每 10 秒检查一次
    /**
     * 1200 ticks is 60 seconds; an effect with this much or less left is replaced.
     */
    private static final int REFRESH_THRESHOLD_TICKS = 20 * 60; // 剩余不足 60s 就刷新

    /**
     * Only armour slots are checked, so a base-enchanted item held in hand does not count.
     */
    private static boolean hasBaseEnchantEquipped(Player player) {
        Registry<Enchantment> reg = player.level().registryAccess().registryOrThrow(Registries.ENCHANTMENT);
        Holder<Enchantment> baseHolder = reg.getHolderOrThrow(ModEnchantments.BASE);
        for (ItemStack armor : player.getArmorSlots()) {
            if (armor.getEnchantmentLevel(baseHolder) > 0) return true;
        }
        return false;
    }

    private static boolean hasFlyEnchantEquipped(Player player) {
        Registry<Enchantment> reg = player.level().registryAccess().registryOrThrow(Registries.ENCHANTMENT);
        Holder<Enchantment> flyHolder = reg.getHolderOrThrow(ModEnchantments.FLY);
        for (ItemStack armor : player.getArmorSlots()) {
            if (armor.getEnchantmentLevel(flyHolder) > 0) return true;
        }
        return false;
    }

    // ---------------- 摔落免疫（基础）----------------
    @SubscribeEvent
    public void onPlayerFall(LivingFallEvent event) {
        // Cancelling the fall event blocks fall damage for a player wearing base armour, whatever
        // the fall distance.
        if (event.getEntity() instanceof Player player) {
            if (hasBaseEnchantEquipped(player)) {
                event.setCanceled(true);
            }
        }
    }

    // ---------------- 攻击1：破燎 ----------------
    private static final ThreadLocal<Boolean> isProcessing = ThreadLocal.withInitial(() -> false);

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onLivingHurt(LivingIncomingDamageEvent event) {
        if (isProcessing.get()) return;
        LivingEntity target = event.getEntity();
        // Damage with no causing player, such as falls or lava, is ignored.
        if (!(event.getSource().getEntity() instanceof Player attacker)) return;

        ItemStack main = attacker.getItemBySlot(EquipmentSlot.MAINHAND);
        Registry<Enchantment> reg = attacker.level().registryAccess().registryOrThrow(Registries.ENCHANTMENT);

        // 攻击1：破燎 - 目标生命设为1
        Holder<Enchantment> attackHolder = reg.getHolderOrThrow(ModEnchantments.ATTACK);
        int attackLvl = main.getEnchantmentLevel(attackHolder);
        if (attackLvl > 0) {
            // The identity check keeps a player who hits themselves unaffected. Health is set
            // before the incoming damage applies, so the current hit then lands on a target at 1
            // health.
            if (target != attacker) {
                target.setHealth(1.0f);
            }
        }

        // 攻击2：烈燃
        Holder<Enchantment> attack2Holder = reg.getHolderOrThrow(ModEnchantments.ATTACK2);
        int attack2Lvl = main.getEnchantmentLevel(attack2Holder);
        if (attack2Lvl > 0) {
            if (target != attacker) {
                // The flag is set before hurt and cleared in finally, so an exception cannot leave
                // it on and disable both attack enchantments on this thread.
                isProcessing.set(true);
                try {
                    target.hurt(attacker.damageSources().playerAttack(attacker), 1000000.0f); // Deal massive damage
                } finally {
                    isProcessing.set(false);
                }
            }
        }
    }

    // ---------------- 创世神：无依而为（含无视容量） ----------------
    @SubscribeEvent
    public void onItemToss(ItemTossEvent event) {
        Player player = event.getPlayer();
        if (player == null) return;

        ItemEntity itemEntity = event.getEntity();
        ItemStack stack = itemEntity.getItem();
        if (stack.isEmpty()) return;

        Registry<Enchantment> reg = player.level().registryAccess().registryOrThrow(Registries.ENCHANTMENT);
        Holder<Enchantment> creationHolder = reg.getHolderOrThrow(ModEnchantments.CREATION_FROM_NOTHING);

        // 创世仅副手持有时生效
        int lvl = player.getOffhandItem().getEnchantmentLevel(creationHolder);
        if (lvl <= 0) return;

        // Multiplier by level: 1 gives 10, 2 gives 10000, 3 gives 1000000000, and any other level
        // keeps 1. Tossing 64 at level 2 yields 640000; the product is a long, so 64 at level 3
        // (64,000,000,000) still fits.
        int base = Math.max(1, stack.getCount());
        long multiplier = 1L;
        if (lvl == 1) multiplier = 10L;
        else if (lvl == 2) multiplier = 10000L;
        else if (lvl == 3) multiplier = 1000000000L;
        long totalCount = base * multiplier;

        // 超出堆叠上限时存储总数量到 CustomData
        int maxPerStack = stack.getMaxStackSize();
        // Above the item's stack limit the entity shows a full stack and the real total goes into
        // custom data, so 640000 cobblestone shows 64 and records 640000. This replaces any custom
        // data the stack already had.
        if (totalCount > maxPerStack) {
            stack.setCount(maxPerStack);
            CompoundTag tag = new CompoundTag();
            tag.putLong("VALVITEC_CN_Total", totalCount);
            stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        } else {
            // Here totalCount is at most maxPerStack, so the int cast keeps the value.
            stack.setCount((int) totalCount);
        }

        itemEntity.setItem(stack);
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onItemPickup(ItemEntityPickupEvent.Pre event) {
        final Player player = event.getPlayer();
        ItemEntity itemEntity = event.getItemEntity();
        ItemStack stack = itemEntity.getItem();

        // Stacks without the total key fall through to the normal pickup.
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        if (data == null) return;
        CompoundTag tag = data.copyTag();
        if (!tag.contains("VALVITEC_CN_Total")) return;

        long remaining = tag.getLong("VALVITEC_CN_Total");

        // Dropping the custom data from the template makes inserted items ordinary, so they stack
        // with others of the same kind.
        ItemStack template = stack.copy();
        template.setCount(1);
        template.remove(DataComponents.CUSTOM_DATA);

        // At most one full stack is handed over per pickup event; with 640000 remaining and a
        // limit of 64, give is 64.
        int give = (int) Math.min(remaining, template.getMaxStackSize());
        ItemStack toGive = template.copy();
        toGive.setCount(give);

        if (player.getInventory().add(toGive)) {
            // add shrinks toGive to the part that did not fit.
            remaining -= give - toGive.getCount();
            // Default pickup is blocked once items have been inserted here, so the entity's marked
            // stack never enters the inventory itself.
            event.setCanPickup(TriState.FALSE);

            if (remaining <= 0) {
                itemEntity.discard();
            } else {
                // The entity gets a rebuilt stack with the reduced total so the next pickup event
                // carries on; 640000 minus 64 inserted leaves 639936, and the visible count stays
                // 64.
                ItemStack newStack = stack.copy();
                newStack.setCount((int) Math.min(remaining, template.getMaxStackSize()));
                CompoundTag newTag = new CompoundTag();
                newTag.putLong("VALVITEC_CN_Total", remaining);
                newStack.set(DataComponents.CUSTOM_DATA, CustomData.of(newTag));
                itemEntity.setItem(newStack);
            }
        }
    }

    // ---------------- 飞行 + 夜视（持久刷新） ----------------
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        // Only server players are handled, so ability and effect changes happen on the server and
        // onUpdateAbilities syncs them to the client.
        if (!(player instanceof ServerPlayer sp)) return;

        if (hasFlyEnchantEquipped(player)) {
            // Creative and spectator players are skipped in both branches, so their own flight is
            // never granted or revoked here.
            if (!sp.isCreative() && !sp.isSpectator()) {
                Abilities ab = sp.getAbilities();
                // The flag is only written and synced when it changes, which avoids sending an
                // update every tick.
                if (!ab.mayfly) {
                    ab.mayfly = true;
                    sp.onUpdateAbilities();
                }
            }
        } else {
            if (!sp.isCreative() && !sp.isSpectator()) {
                Abilities ab = sp.getAbilities();
                if (ab.mayfly) {
                    ab.mayfly = false;
                    // Clearing flying as well drops a player who was airborne when the fly armour
                    // came off.
                    ab.flying = false;
                    sp.onUpdateAbilities();
                }
            }
        }

        if (hasBaseEnchantEquipped(player)) {
            // 按间隔检查并刷新
            if (sp.tickCount % REFRESH_INTERVAL_TICKS == 0) {
                applyOrRefreshEffect(sp, MobEffects.NIGHT_VISION, EFFECT_DURATION_TICKS, REFRESH_THRESHOLD_TICKS);
                applyOrRefreshEffect(sp, MobEffects.WATER_BREATHING, EFFECT_DURATION_TICKS, REFRESH_THRESHOLD_TICKS);
                applyOrRefreshEffect(sp, MobEffects.FIRE_RESISTANCE, EFFECT_DURATION_TICKS, REFRESH_THRESHOLD_TICKS);
                removeHarmfulEffects(sp);
            }
        }
    }

    private static void applyOrRefreshEffect(ServerPlayer sp, Holder<MobEffect> effect, int duration, int threshold) {
        MobEffectInstance inst = sp.getEffect(effect);
        // Adds a fresh amplifier-0 ambient effect without particles when the effect is missing or
        // nearly expired; 1000 ticks left is at or below 1200 and gets replaced, while 5000 is
        // kept. An existing effect with more time left stays as it is, whatever its amplifier.
        if (inst == null || inst.getDuration() <= threshold) {
            sp.addEffect(new MobEffectInstance(effect, duration, 0, true, false));
        }
    }

    // 定期移除所有不利效果（毒/虚弱/失明等）
    private static void removeHarmfulEffects(ServerPlayer sp) {
        // 遍历副本，避免边遍历边移除
        for (MobEffectInstance inst : new ArrayList<>(sp.getActiveEffects())) {
            if (inst.getEffect().value().getCategory() == MobEffectCategory.HARMFUL) {
                sp.removeEffect(inst.getEffect());
            }
        }
        // 额外移除黑暗效果
        sp.removeEffect(MobEffects.DARKNESS);
    }
}
