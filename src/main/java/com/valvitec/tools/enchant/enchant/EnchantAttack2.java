/*
 * Defines a rare weapon-category enchantment made only of constant overrides, with its equipment
 * slots supplied by whoever constructs it.
 */
package com.valvitec.tools.enchant.enchant;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class EnchantAttack2 extends Enchantment {
    public EnchantAttack2(EquipmentSlot... slotsIn) {
        // The rarity and category are fixed here, so only the slot list varies between instances.
        super(Rarity.RARE, EnchantmentCategory.WEAPON, slotsIn);
    }

    @Override
    public int m_6586_() {
        return 1;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack) {
        return false;
    }

    @Override
    public boolean m_6081_(ItemStack stack) {
        return true;
    }

    @Override
    public boolean m_6592_() {
        return false;
    }

    @Override
    public boolean m_6594_() {
        return false;
    }

    @Override
    public boolean m_6591_() {
        return true;
    }
}
