// Stand-in for Minecraft's CommandSourceStack.
package net.minecraft.commands;

import java.util.function.*;
import net.minecraft.network.chat.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;

public record CommandSourceStack(Consumer<Component> output, MinecraftServer getServer, ServerPlayer getPlayer, int permissionLevel) {
    /**
     * Only feeds the output; Minecraft may also broadcast the message to operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean allowLogging) { output.accept(message.get()); }
    public void sendFailure(Component message) { output.accept(message); }
    public boolean hasPermission(int level) { return permissionLevel >= level; }
}
