// Stand-in for Minecraft's ItemEnchantments.
package net.minecraft.world.item.enchantment;

import java.util.*;
import net.minecraft.core.*;

public record ItemEnchantments(Map<Holder<Enchantment>, Integer> levels) {
    public record Mutable(Map<Holder<Enchantment>, Integer> levels) {
        /**
         * Level 0 is stored here; Minecraft's removes the entry.
         */
        public void set(Holder<Enchantment> enchantment, int level) { levels.put(enchantment, level); }
    }
}
