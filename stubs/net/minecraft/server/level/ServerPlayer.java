// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

public class ServerPlayer extends Player {
    public ServerPlayer(Level level, String name) { super(level, name); }
    /**
     * Always true here; Minecraft's returns false when the mode is unchanged.
     */
    public boolean setGameMode(GameType mode) {
        gameMode = mode;
        getAbilities().mayfly = mode != GameType.SURVIVAL;
        getAbilities().flying = mode == GameType.SPECTATOR || getAbilities().flying && getAbilities().mayfly;
        onUpdateAbilities();
        return true;
    }
    public void onUpdateAbilities() {
        // no client here to tell
    }
}
