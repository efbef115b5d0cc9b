// Stand-in for Brigadier's IntegerArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;

public class IntegerArgumentType implements ArgumentType<Integer> {
    private final int minimum;
    private IntegerArgumentType(int minimum) { this.minimum = minimum; }
    public static IntegerArgumentType integer(int min) { return new IntegerArgumentType(min); }
    public static int getInteger(CommandContext<?> context, String name) { return context.getArgument(name, Integer.class); }
    public Integer parse(String word) throws CommandSyntaxException {
        // Accepts at most nine digits, so 1000000000 fails here, though Brigadier accepts it.
        if (!word.matches("-?\\d{1,9}") || Integer.parseInt(word) < minimum) throw new CommandSyntaxException("Expected an integer of at least " + minimum + ": " + word);
        return Integer.parseInt(word);
    }
}
