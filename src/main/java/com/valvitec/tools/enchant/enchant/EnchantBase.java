/*
 * Defines a rare armor-category enchantment whose overrides each return a constant and take no
 * account of the stack or level passed in.
 */
package com.valvitec.tools.enchant.enchant;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class EnchantBase extends Enchantment {
    public EnchantBase(EquipmentSlot... slotsIn) {
        // The armor category and rare rarity are fixed here, and only the caller's slot array
        // varies.
        super(Rarity.RARE, EnchantmentCategory.ARMOR, slotsIn);
    }

    @Override
    public int m_6586_() {
        return 1;
    }

    @Override
    public boolean m_6591_() {
        return true;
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
}
