// Stand-in for Minecraft's ItemEntity.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class ItemEntity extends Entity {
    private ItemStack item;
    /**
     * Unlike Minecraft's ItemEntity constructors, this one takes no position.
     */
    public ItemEntity(Level level, ItemStack stack) { super(level); this.item = stack; }
    public ItemStack getItem() { return item; }
    public void setItem(ItemStack stack) { this.item = stack; }
}
