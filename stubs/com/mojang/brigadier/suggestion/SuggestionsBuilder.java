// Stand-in for Brigadier's SuggestionsBuilder.
package com.mojang.brigadier.suggestion;

import java.util.*;
import java.util.concurrent.*;

public class SuggestionsBuilder {
    private final List<String> suggestions = new ArrayList<>();
    public SuggestionsBuilder suggest(String text) { suggestions.add(text); return this; }
    /**
     * Keeps insertion order and duplicates; Brigadier sorts and dedupes suggestions.
     */
    public CompletableFuture<Suggestions> buildFuture() { return CompletableFuture.completedFuture(new Suggestions(List.copyOf(suggestions))); }
}
