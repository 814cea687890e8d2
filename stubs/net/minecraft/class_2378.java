package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.*;

// Stand-in for the game's Registry.
public class class_2378<T> {

    private final Map<String, T> entries = new HashMap<>();
    private final Map<T, class_2960> ids = new HashMap<>();

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        // Re-registering an id overwrites silently here, unlike the game's registry, which throws.
        registry.entries.put(id.toString(), entry);
        registry.ids.put(entry, id);
        return entry;
    }

    public T method_10223(class_2960 id) {
        return entries.get(id.toString());
    }

    public class_2960 method_10221(T entry) {
        return ids.get(entry);
    }

    public Codec<T> method_39673() {
        return new Codec<>((ops, entry) -> ids.get(entry).toString(), id -> Objects.requireNonNull(entries.get(id)));
    }
}
