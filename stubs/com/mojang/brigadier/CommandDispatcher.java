// Stand-in for Brigadier's CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import com.mojang.brigadier.suggestion.*;
import java.util.*;
import java.util.concurrent.*;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");
    public void register(LiteralArgumentBuilder<S> command) { root.then(command); }
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        Command<S> command = walk(split(input), arguments).getCommand();
        if (command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return command.run(new CommandContext<>(source, arguments));
    }
    @SuppressWarnings("unchecked")
    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) {
        SuggestionsBuilder builder = new SuggestionsBuilder();
        Map<String, Object> arguments = new HashMap<>();
        try {
            List<String> words = split(input);
            words.remove(words.size() - 1);
            // Only argument children that have a provider are asked, and the half-typed last word
            // is dropped; Brigadier also suggests literals and passes the remaining text to the
            // builder.
            for (ArgumentBuilder<S, ?> child : walk(words, arguments).getChildren()) {
                if (child instanceof RequiredArgumentBuilder<?, ?> argument && argument.getSuggestionsProvider() != null)
                    ((RequiredArgumentBuilder<S, ?>) child).getSuggestionsProvider().getSuggestions(new CommandContext<>(source, arguments), builder);
            }
        } catch (CommandSyntaxException e) {
            // no suggestions
        }
        return builder.buildFuture();
    }
    private ArgumentBuilder<S, ?> walk(List<String> words, Map<String, Object> arguments) throws CommandSyntaxException {
        ArgumentBuilder<S, ?> node = root;
        for (String word : words) node = match(node, word, arguments);
        return node;
    }
    private ArgumentBuilder<S, ?> match(ArgumentBuilder<S, ?> node, String word, Map<String, Object> arguments) throws CommandSyntaxException {
        CommandSyntaxException failure = new CommandSyntaxException("Unknown command at '" + word + "'");
        for (ArgumentBuilder<S, ?> child : node.getChildren()) {
            if (child instanceof LiteralArgumentBuilder<?> literal && literal.getLiteral().equals(word)) return child;
            if (child instanceof RequiredArgumentBuilder<?, ?> argument) {
                try {
                    arguments.put(argument.getName(), argument.getType().parse(word));
                    return child;
                } catch (CommandSyntaxException e) {
                    failure = e;
                }
            }
        }
        throw failure;
    }
    private static List<String> split(String input) {
        // Splits at spaces outside double quotes and deletes every quote, with no escapes, unlike
        // Brigadier's StringReader.
        return new ArrayList<>(Arrays.stream(input.split(" (?=([^\"]*\"[^\"]*\")*[^\"]*$)", -1)).map(word -> word.replace("\"", "")).toList());
    }
}
