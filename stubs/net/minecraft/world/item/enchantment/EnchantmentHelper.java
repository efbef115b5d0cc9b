// Stand-in for Minecraft's EnchantmentHelper.
package net.minecraft.world.item.enchantment;

import java.util.*;
import java.util.function.*;
import net.minecraft.core.component.*;
import net.minecraft.world.item.*;

public class EnchantmentHelper {
    /**
     * Always uses ENCHANTMENTS; Minecraft picks stored enchantments for books.
     */
    public static void updateEnchantments(ItemStack stack, Consumer<ItemEnchantments.Mutable> updater) {
        ItemEnchantments before = stack.get(DataComponents.ENCHANTMENTS);
        ItemEnchantments.Mutable mutable = new ItemEnchantments.Mutable(new LinkedHashMap<>(before == null ? Map.of() : before.levels()));
        updater.accept(mutable);
        stack.set(DataComponents.ENCHANTMENTS, new ItemEnchantments(Map.copyOf(mutable.levels())));
    }
}
