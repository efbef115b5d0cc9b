/*
 * Defines a rare armor-category enchantment whose level-based overrides return the same number at
 * every level, with a zero result for any damage source.
 */
package com.valvitec.tools.enchant.enchant;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class EnchantFly extends Enchantment {
    public EnchantFly(EquipmentSlot... slotsIn) {
        super(Rarity.RARE, EnchantmentCategory.ARMOR, slotsIn);
    }

    public int m_6586_() {
        return 1;
    }

    @Override
    public int m_6183_(int level) {
        return 1;
    }

    @Override
    public int m_6175_(int level) {
        return 20;
    }

    @Override
    public int m_7205_(int level, DamageSource source) {
        return 0;
    }

    @Override
    public boolean m_6594_() {
        return false;
    }

    @Override
    public boolean m_6592_() {
        return false;
    }
}
