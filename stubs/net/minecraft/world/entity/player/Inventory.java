// Stand-in for Minecraft's player Inventory.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.item.*;

public class Inventory {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
    public boolean add(ItemStack stack) {
        int max = stack.getMaxStackSize(), room = 0, left = stack.getCount();
        for (ItemStack slot : items) room += slot.isEmpty() ? max : ItemStack.isSameItemSameComponents(slot, stack) ? max - slot.getCount() : 0;
        if (room < left) return false;
        for (ItemStack slot : items) {
            if (slot.isEmpty() || !ItemStack.isSameItemSameComponents(slot, stack)) continue;
            int moved = Math.min(left, max - slot.getCount());
            slot.setCount(slot.getCount() + moved);
            left -= moved;
        }
        for (int i = 0; i < items.size() && left > 0; i++) {
            if (!items.get(i).isEmpty()) continue;
            items.set(i, stack.copy());
            items.get(i).setCount(Math.min(left, max));
            left -= max;
        }
        return true;
    }
}
