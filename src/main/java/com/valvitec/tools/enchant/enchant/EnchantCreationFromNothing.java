/*
 * Defines a rare weapon-category enchantment that the enchanting table never offers; every
 * override returns a fixed constant, so instances keep no state of their own.
 */
package com.valvitec.tools.enchant.enchant;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class EnchantCreationFromNothing extends Enchantment {
    /**
     * Only the equipment slots come from the caller; rarity and category are fixed for every
     * instance.
     */
    public EnchantCreationFromNothing(EquipmentSlot... slotTypes) {
        super(Rarity.RARE, EnchantmentCategory.WEAPON, slotTypes);
    }

    public int m_6586_() {
        return 3;
    }

    @Override
    public boolean canApplyAtEnchantingTable(ItemStack stack){
        // Returns false for every stack.
        return false;
    }

    @Override
    public boolean m_6081_(final ItemStack stack) {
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
