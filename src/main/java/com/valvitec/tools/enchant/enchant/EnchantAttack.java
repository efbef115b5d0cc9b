/*
 * Defines a rare weapon-category enchantment whose overrides each return a fixed answer and ignore
 * their arguments, so its behaviour never depends on the item or any state.
 */
package com.valvitec.tools.enchant.enchant;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;

public class EnchantAttack extends Enchantment {
    /**
     * The varargs slots go to the superclass constructor as given, together with the fixed rarity
     * and category.
     */
    public EnchantAttack(EquipmentSlot... slotsIn) {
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

    public boolean m_6594_() {
        return false;
    }

    @Override
    public boolean m_6591_() {
        return true;
    }
}
