// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.level.*;

public class Entity {
    private final Level level;
    /**
     * Stays null unless a subclass sets it; Minecraft gives each entity a random one.
     */
    protected UUID uuid;
    private boolean removed;
    public int tickCount;
    public Entity(Level level) { this.level = level; }
    public Level level() { return level; }
    public UUID getUUID() { return uuid; }
    public void discard() { removed = true; }
    public boolean isRemoved() { return removed; }
    public DamageSources damageSources() { return new DamageSources(); }
}
