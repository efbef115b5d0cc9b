// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

public class Items {
    public static final Item AIR = new Item("air", 64);
    public static final Item STONE = new Item("stone", 64);
    public static final Item ENDER_PEARL = new Item("ender_pearl", 16);
    public static final Item DIAMOND_SWORD = new Item("diamond_sword", 1);
    public static final Item DIAMOND_HELMET = new Item("diamond_helmet", 1);
    public static final Item DIAMOND_BOOTS = new Item("diamond_boots", 1);
}
