// Stand-in for Minecraft's player Inventory.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.item.*;

public class Inventory {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
    /** Moves what fits into like stacks, then empty slots; shrinks the stack and says whether any moved. */
    public boolean add(ItemStack stack) {
        int before = stack.getCount();
        for (boolean intoEmpty : new boolean[] {false, true}) {
            for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
                ItemStack slot = items.get(i);
                if (intoEmpty != slot.isEmpty() || !intoEmpty && !ItemStack.isSameItemSameComponents(slot, stack)) continue;
                int held = slot.getCount(), moved = Math.min(stack.getCount(), stack.getMaxStackSize() - held);
                if (intoEmpty) items.set(i, slot = stack.copy());
                slot.setCount(held + moved);
                stack.setCount(stack.getCount() - moved);
            }
        }
        return stack.getCount() < before;
    }
}
